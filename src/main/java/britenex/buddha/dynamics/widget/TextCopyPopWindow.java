/*
 * Wrap-content popup that offers copy and, optionally, delete actions. The constructor inflates
 * the layout, shows the delete button only when isDeleted is true, and wires both buttons. Each
 * button calls the matching listener method if a listener is set and then dismisses the popup.
 * Clicks read the listener field when they happen, so setListener can be called any time before a
 * tap.
 */
package britenex.buddha.dynamics.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import britenex.buddha.R;

import butterknife.ButterKnife;

public class TextCopyPopWindow extends PopupWindow {
    private TextView copyView;
    private TextView deleteView;
    private TextPoPClickLisenter listener;

    private View contentView;
    private Context context;

    public TextPoPClickLisenter getListener() {
        return listener;
    }

    public void setListener(TextPoPClickLisenter listener) {
        this.listener = listener;
    }

    public TextCopyPopWindow(Context context, int top, int bottom, boolean isDeleted) {
        this.context = context;
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        contentView = View.inflate(context, R.layout.pop_text_cipy, null
        );
        deleteView = (TextView) contentView.findViewById(R.id.pop_text_operation_delete);
        // Delete is only ever made visible here. With isDeleted false it keeps whatever visibility
        // the layout declares.
        if (isDeleted) {
            deleteView.setVisibility(View.VISIBLE);
        }
        // A missing listener only skips the notification, and dismissal still happens.
        deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onDelete();
                dismiss();
            }
        });
        copyView = (TextView) contentView.findViewById(R.id.pop_text_operation_copy);
        copyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onCopy();
                dismiss();
            }
        });
        setContentView(contentView);
        ButterKnife.bind(contentView);
        init();
        // ARGB colour: a partly transparent white behind the action buttons.
        setBackgroundDrawable(new ColorDrawable(0x56FFFFFF));
        setOutsideTouchable(false);
        setFocusable(true);
    }

    private void init() {

    }


    /**
     * Actions reported by the popup, each followed by dismissal.
     */
    public interface TextPoPClickLisenter {
        void onCopy();

        void onDelete();
    }
}
