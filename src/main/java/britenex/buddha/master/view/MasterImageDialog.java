/*
 * Bottom sheet with up to two action rows (photo and album) plus a cancel row, each tap passed to
 * an OnClickListener. The one-argument constructor takes both labels from string resources. The
 * three-argument one accepts custom labels, and a null or empty label hides that row along with
 * its divider line. Labels are applied while views are looked up in onCreate, and the window is
 * then stretched to full width at the bottom. None of the rows dismiss the dialog.
 */
package britenex.buddha.master.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import britenex.buddha.R;

public class MasterImageDialog extends Dialog {

    private MasterImageDialog.OnClickListener listener;
    private TextView photoView, albumsView, cancelView;
    private View photoLine, albumsLine;
    private String photoText;
    private String albumsText;
    private Context context;

    public MasterImageDialog(Context context) {
        // Delegates so both constructors share one initialisation path with the default resource
        // labels.
        this(context, context.getString(R.string.photography),context.getString(R.string.takeInPicture));
    }

    public MasterImageDialog(Context context, String photoText, String albumsText) {
        super(context, R.style.PoolBottomDialog);
        this.context=context;
        this.photoText = photoText;
        this.albumsText = albumsText;
    }

    private void setupWindow() {
        setCanceledOnTouchOutside(true);

        Window window = this.getWindow();
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager.LayoutParams params = window.getAttributes();
        // MATCH_PARENT makes the sheet span the full screen width instead of the theme's default
        // width.
        params.width =  WindowManager.LayoutParams.MATCH_PARENT;

        window.setAttributes(params);
        // Pins the sheet to the bottom edge, matching the bottom-dialog theme given in the
        // constructor.
        this.getWindow().setGravity(Gravity.BOTTOM);
    }

    private void setupListeners() {
        photoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog stays open after a tap; the listener decides whether to dismiss it.
                if (listener != null) {
                    listener.onPhotoClick();
                }
            }
        });

        albumsView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onAlbumsClick();
                }
            }
        });

        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Cancel also only forwards the tap; if no listener is set, this row does
                    // nothing, and the dialog can still be closed by touching outside.
                    listener.onCancelClick();
                }
            }
        });
    }

    private void findViews() {
        photoView = findViewById(R.id.text_photo);
        albumsView = findViewById(R.id.text_albums);
        cancelView = findViewById(R.id.text_cancel);
        photoLine=findViewById(R.id.text_photo_line);
        albumsLine=findViewById(R.id.albums_line);
        // TextUtils.isEmpty is true for both null and "", so either value hides the row; for
        // example, new MasterImageDialog(ctx, null, "Album") shows only the album and cancel rows.
        if(!TextUtils.isEmpty(photoText)){
            photoView.setText(photoText);
        }else{
            photoView.setVisibility(View.GONE);
            photoLine.setVisibility(View.GONE);
        }
        // The album row follows the same rule, independent of the photo row, so both can be hidden
        // and leave only cancel.
        if(!TextUtils.isEmpty(albumsText)){
            albumsView.setText(albumsText);
        }else{
            albumsView.setVisibility(View.GONE);
            albumsLine.setVisibility(View.GONE);
        }
    }

    public void setOnClickListener(MasterImageDialog.OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_modify_image_bottom);
        findViews();
        setupWindow();
        setupListeners();
    }

    public interface OnClickListener {

        void onPhotoClick();

        void onAlbumsClick();

        void onCancelClick();

    }
}
