/*
 * Lays out temple background music choices as buttons, plus one extra trailing "add" cell whenever
 * there is at least one song. selectedIds holds the chosen music id in slot 0, and binding
 * compares it with each song to apply the highlighted style. setSelectedIds and setSongs swap in
 * new state and redraw. Taps go to the optional OnItemListener: a song button reports its song
 * with false, and the add cell reports null with true.
 */
package britenex.buddha.fotang.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import britenex.buddha.R;
import britenex.buddha.entity.Song;
import britenex.buddha.exception.ExCatch;

import java.util.List;

/**
 * 寺院背景音效适配器
 */

public class TempleMusicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<Song> songs;
    /**
     * Starts as {-1, -1}, so no song is highlighted unless a real id is -1; binding reads only
     * index 0.
     */
    private int[] selectedIds = new int[]{-1, -1};


    public OnItemListener listener;
    private Context context;

    public void setOnItemListener(OnItemListener listener) {
        this.listener = listener;
    }

    public TempleMusicAdapter(List<Song> songs, Context context) {
        this.songs = songs;
        this.context = context;
    }

    /**
     * The array is stored as given, not copied, so after changing it the caller must call this
     * again for the rows to redraw.
     */
    public void setSelectedIds(int[] selectedIds) {
        this.selectedIds = selectedIds;
        notifyDataSetChanged();
    }

    public void setSongs(List<Song> songs) {
        this.songs = songs;
        notifyDataSetChanged();
    }

    // 有歌曲时末尾多出一个"添加"项
    @Override
    public int getItemCount() {
        return songs == null || songs.size() == 0 ? 0 : songs.size() + 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        try {
            ViewHold viewHold = (ViewHold) holder;
            // A position equal to songs.size() is the extra last cell; with 3 songs, positions 0
            // to 2 are songs and 3 is the add cell.
            if (position == songs.size()) {
                viewHold.button.setVisibility(View.GONE);
                viewHold.addView.setVisibility(View.VISIBLE);
                viewHold.addView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onItemClick(null, true);
                        }
                    }
                });
            } else {
                final Song song = songs.get(position);
                viewHold.button.setVisibility(View.VISIBLE);
                viewHold.addView.setVisibility(View.GONE);
                viewHold.button.setText(song.getName());
                // The default style is set first on every bind, because a recycled button may
                // still carry the highlighted style.
                viewHold.button.setBackgroundResource(R.drawable.temple_music_bg1);
                viewHold.button.setTextColor(context.getResources().getColorStateList(R.color.color_white_7e));
                // Only the song whose music_id matches selectedIds[0] gets the dark text and the
                // second background.
                if (selectedIds[0] == song.getMusic_id()) {
                    viewHold.button.setTextColor(context.getResources().getColor(R.color.color_33));
                    viewHold.button.setBackgroundResource(R.drawable.temple_music_bg2);
                    viewHold.button.setSelected(false);
                } else {
                    viewHold.button.setSelected(false);
                }
                viewHold.button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onItemClick(song, false);
                        }
                    }
                });
            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated with no parent, so layout params on the root of item_temple_music
        // are not applied.
        return new ViewHold(View.inflate(context, R.layout.item_temple_music, null));
    }

    public interface OnItemListener {
        /**
         * number is true for the add cell and false for a song.
         */
        void onItemClick(Song song, boolean number);
    }

    class ViewHold extends RecyclerView.ViewHolder {

        Button button;
        View addView;

        public ViewHold(View itemView) {
            super(itemView);
            button = itemView.findViewById(R.id.tv_title_name);
            addView = itemView.findViewById(R.id.item_fotang_add_music);
        }
    }
}
