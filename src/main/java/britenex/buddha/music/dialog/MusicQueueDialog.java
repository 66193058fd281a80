/*
 * Shows the player's current play queue in a bottom sheet: a track count, the current play mode,
 * and a list where the playing track is highlighted and each row has a remove button. onCreate
 * must run initViews before setupAdapter, because loadQueue writes to totalText. setupAdapter must
 * in turn come before setListeners, because setListeners attaches to the adapter. The queue is
 * copied from MusicPlayerManage into the local list handed to the adapter. Removing a row calls
 * removeAt on the manager, and refreshQueue then copies the queue again and redraws it, or closes
 * the dialog once the queue is empty. The manage button opens MultipleActivity with the queue in a
 * Bundle.
 */
package britenex.buddha.music.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.entity.DtoSanskritSound;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.manage.RecyclerViewManage;
import britenex.buddha.music.activity.MultipleActivity;
import britenex.buddha.music.manage.MusicPlayerManage;
import britenex.buddha.music.util.MusicUtil;
import britenex.buddha.utils.ActivityUtil;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MusicQueueDialog extends Dialog implements View.OnClickListener {

    private LinearLayout closeButton;
    private View bottomLine;
    private String title = "";
    private QueueListAdapter adapter;
    private SuperRecyclerView queueList;
    /**
     * Never reassigned; loadQueue clears and refills this same list object, which is the one
     * handed to the adapter.
     */
    private List<DtoSanskritSound> queue = new ArrayList<>();
    private ImageView managerButton, playModeIcon;
    private TextView playModeText, totalText;

    public MusicQueueDialog(Context context) {
        super(context, R.style.PoolBottomDialog);
    }

    /**
     * Copies the manager's queue into the local list and shows its size through the
     * total_music_numbs format string; a queue of 3 tracks formats that string with 3. Any
     * exception, including one from totalText still being null before initViews, is reported
     * through ExCatch.catchUpLoad instead of thrown.
     */
    private void loadQueue() {
        try {
            queue.clear();
            queue.addAll(MusicPlayerManage.getInstance(getContext()).getQueue());
            totalText.setText(String.format(getContext().getString(R.string.total_music_numbs), queue.size()));
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    /**
     * Loads the queue before building the adapter, so the first layout already has its rows.
     */
    private void setupAdapter() {
        loadQueue();
        adapter = new QueueListAdapter(getContext(), queue);
        RecyclerViewManage manage = new RecyclerViewManage(getContext());
        manage.setupPlainList(queueList, adapter, manage.createLinearLayoutManager(LinearLayoutManager.VERTICAL));
    }

    private void setListeners() {
        closeButton.setOnClickListener(this);
        playModeText.setOnClickListener(this);
        playModeIcon.setOnClickListener(this);
        managerButton.setOnClickListener(this);
        // The tapped row's position i is passed to setPlayMode on the manager. Failures are
        // reported through ExCatch rather than propagated.
        adapter.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object o, int i) {
                try {
                    MusicPlayerManage.getInstance(getContext()).setPlayMode(i);
                } catch (Exception e) {
                    ExCatch.catchUpLoad(e);
                }
            }
        });
    }


    /**
     * initialize view
     */
    private void initViews() {
        closeButton = (LinearLayout) findViewById(R.id.music_play_queue_close);
        queueList = (SuperRecyclerView) findViewById(R.id.play_queue_List_view);
        bottomLine = findViewById(R.id.item_bottom_line);
        managerButton = (ImageView) findViewById(R.id.music_manager);
        playModeText = (TextView) findViewById(R.id.play_mode_txt);
        playModeIcon = (ImageView) findViewById(R.id.play_mode_iv);
        totalText = (TextView) findViewById(R.id.play_total_numbers);

        // Shows the current mode right away; updatePlayMode does not read its boolean argument.
        updatePlayMode(false);
    }

    // Refresh playback mode
    private void updatePlayMode(boolean play) {
        try {
            // Mode 0 shows the repeat-one icon and single-loop text, 1 the repeat-list icon and
            // list-loop text, and 2 the random icon and text. Other values leave the icon and text
            // as they were.
            int mode = MusicPlayerManage.getInstance(getContext()).getPlayMode();
            // Guards calls made before initViews has found the views. playModeText is looked up in
            // the same pass, so it is set whenever playModeIcon is.
            if (playModeIcon != null) {
                switch (mode) {
                    case 0:
                        playModeIcon.setImageResource(R.drawable.player_yellow_repeat_one);
                        playModeText.setText(getContext().getString(R.string.single_while));
                        break;
                    case 1:
                        playModeIcon.setImageResource(R.drawable.player_yellow_repeat_list);
                        playModeText.setText(getContext().getString(R.string.list_while));
                        break;
                    case 2:
                        playModeIcon.setImageResource(R.drawable.player_yellow_random);
                        playModeText.setText(getContext().getString(R.string.list_random));
                        break;
                    default:
                        break;
                }
            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    public void setupWindow() {
        Window win = getWindow();
        win.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.BOTTOM | Gravity.CENTER;
        win.setAttributes(lp);
    }

    /**
     * Called after a row is removed. It reloads from the manager and, when the reloaded queue is
     * empty, closes the dialog instead of redrawing; removing the only track leaves 0 and
     * dismisses.
     */
    public void refreshQueue() {
        try {
            loadQueue();
            totalText.setText(String.format(getContext().getString(R.string.total_music_numbs), queue.size()));
            // queue itself is never null here, so only the size check decides.
            if (queue == null || queue.size() <= 0) {
                dismiss();
                return;
            }
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.music_manager:
                // The queue is passed on only when it has at least one track, but the dialog
                // closes whether or not the activity was started.
                if (queue != null && queue.size() > 0) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("music_list_type", 19);
                    bundle.putSerializable("music_list", (Serializable) queue);
                    ActivityUtil.startActivityWithBundle(getContext(), MultipleActivity.class, bundle);
                }
                dismiss();
                break;
            case R.id.music_play_queue_close:
                dismiss();
                break;
            // With no break, a tap on the text falls through to the icon's branch. Either view
            // therefore calls shuffle on the manager and then redraws the mode from whatever
            // getPlayMode now reports.
            case R.id.play_mode_txt:

            case R.id.play_mode_iv:
                MusicPlayerManage.getInstance(getContext()).shuffle();
                updatePlayMode(false);
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_music_play_queue);
        setCanceledOnTouchOutside(true);
        setupWindow();
        initViews();
        setupAdapter();
        setListeners();
    }


    public interface OnQueueItemClick {
        void onFirstAction();

        void onSecondAction();

        void onThirdAction();

        void onFourthAction();
    }


    /**
     * Binds each DtoSanskritSound to item_music_play_queue. As an inner class it reaches the
     * dialog's context and refreshQueue.
     */
    class QueueListAdapter extends SuperBaseAdapter<DtoSanskritSound> {


        public QueueListAdapter(Context context, List<DtoSanskritSound> data) {
            super(context, data);
        }

        @Override
        protected int getItemViewLayoutId(int i, DtoSanskritSound dtoSanskritSound) {
            return R.layout.item_music_play_queue;
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, DtoSanskritSound dtoSound, int i) {
            try {
                baseViewHolder.setText(R.id.item_play_queue_music_name, dtoSound.getTitle());
                // A null or empty singer is shown as an empty string.
                baseViewHolder.setText(R.id.item_play_queue_music_singer, TextUtils.isEmpty(dtoSound.getSinger()) ? "" : dtoSound.getSinger());

                // The playing track gets the accent colour, the moveframe_close icon and a visible
                // play indicator, animated only while isLooping reports true. Every other row gets
                // black and grey text, the login_close icon and a stopped, hidden indicator. Both
                // branches set every styled view because rows are recycled and would otherwise
                // keep a previous track's styling.
                if (MusicPlayerManage.getInstance(MusicQueueDialog.this.getContext()).isCurrentSound(dtoSound)) {
                    baseViewHolder.setImageResource(R.id.item_play_queue_music_delete, R.drawable.moveframe_close);
                    baseViewHolder.setTextColorRes(R.id.item_play_queue_music_name, R.color.color_ffccad52);
                    baseViewHolder.setTextColorRes(R.id.item_play_queue_music_singer, R.color.color_ffccad52);
                    baseViewHolder.setVisible(R.id.item_play_queue_play, true);
                    if (MusicPlayerManage.getInstance(MusicQueueDialog.this.getContext()).isLooping()) {
                        MusicUtil.startPlayAnimation((ImageView) baseViewHolder.getView(R.id.item_play_queue_play));
                    } else {
                        MusicUtil.stopPlayAnimation((ImageView) baseViewHolder.getView(R.id.item_play_queue_play));
                    }
                } else {
                    baseViewHolder.setImageResource(R.id.item_play_queue_music_delete, R.drawable.login_close);
                    baseViewHolder.setTextColorRes(R.id.item_play_queue_music_name, R.color.black);
                    baseViewHolder.setTextColorRes(R.id.item_play_queue_music_singer, R.color.color_BC);
                    MusicUtil.stopPlayAnimation((ImageView) baseViewHolder.getView(R.id.item_play_queue_play));
                    baseViewHolder.setVisible(R.id.item_play_queue_play, false);
                }
                // i is the position captured when the row was bound. After removeAt, refreshQueue
                // reloads and notifies the adapter, so all rows rebind with fresh positions.
                baseViewHolder.setOnClickListener(R.id.item_play_queue_music_delete, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MusicPlayerManage.getInstance(MusicQueueDialog.this.getContext()).removeAt(i);
                        refreshQueue();
                    }
                });

            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }
    }
}
