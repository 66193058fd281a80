/*
 * Lists exam paper categories, each row built from one JSON string that Gson turns into that
 * category's papers. A row shows a level name chosen from the first paper's classId, a nested
 * ExaminationAdapter with at most five papers, and a "more" link when the category holds more than
 * five. After the nested list is laid out, adjustMoreButton sizes the second layout to the row and
 * shows or hides it based on the current type and the row index. setTypes loads rows and type
 * together, setType changes only the type, and both rebind every row.
 */
package britenex.buddha.buddhism_test.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.entity.DtoExamPaperBean;
import britenex.buddha.interf.OnItemClickListen;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class ExaminationTypeAdapter extends RecyclerView.Adapter<ExaminationTypeAdapter.MyViewHolder> {
    public ExaminationTypeAdapter(Context context, OnItemClickListen itemClickListener) {
        this.itemClickListener = itemClickListener;
        this.context = context;
    }

    /**
     * Gets two kinds of callback: onItemSelected when a category header is tapped, and
     * onItemChildClicked when a paper inside a row is tapped.
     */
    private OnItemClickListen itemClickListener;
    private Context context;
    /**
     * One JSON array string per category; each string is parsed again on every bind rather than
     * kept as beans.
     */
    private List<String> typeJsons = new ArrayList<>();
    /**
     * Replaced on each bind, so it holds only the nested adapter of the latest bound row.
     */
    private ExaminationAdapter papersAdapter;
    /**
     * Compared against 100, 200, 300 and 400 in adjustMoreButton; any other value, including the
     * initial 0, takes the default case.
     */
    private int currentType = 0;

    /**
     * Reports the row index and the first paper's classId, so the list must hold at least one
     * paper.
     */
    private void onTypeClicked(int typeIndex, LinkedList paperList, View view) {
        itemClickListener.onItemSelected(typeIndex,
                ((DtoExamPaperBean) paperList.get(0)).getClassId());
    }

    private void onInnerItemClicked(int paperIndex, Object paper) {
        itemClickListener.onItemChildClicked(paperIndex, paper);
    }

    private void adjustMoreButton(MyViewHolder holder, int typeIndex) {
        RelativeLayout.LayoutParams layoutParams =
                (RelativeLayout.LayoutParams) holder.secondLayout.getLayoutParams();
        // The height is the nested list plus the header plus 30dp, which needs both views already
        // laid out; e.g. a 500px list, a 120px header and 30dp at density 2 give 680px.
        layoutParams.height = holder.recycler.getHeight() + holder.layout.getHeight() + dpToPx(context, 30);
        holder.secondLayout.setLayoutParams(layoutParams);
        // Rows below a cutoff index hide the second layout, and the rest show it and make it
        // clickable. Type 100 hides row 0, 200 hides rows 0–1, 300 hides rows 0–2, 400 hides rows
        // 0–3, and any other type hides only row 0. With type 300 and four rows, only row 3 shows
        // it.
        switch (currentType) {
            case 100:
                if (typeIndex == 0) {
                    holder.secondLayout.setVisibility(View.GONE);
                } else {
                    holder.secondLayout.setVisibility(View.VISIBLE);
                    holder.secondLayout.setClickable(true);
                }
                break;
            case 200:
                if (typeIndex == 0 || typeIndex == 1) {
                    holder.secondLayout.setVisibility(View.GONE);
                } else {
                    holder.secondLayout.setVisibility(View.VISIBLE);
                    holder.secondLayout.setClickable(true);
                }
                break;
            case 300:
                if (typeIndex == 0 || typeIndex == 1 || typeIndex == 2) {
                    holder.secondLayout.setVisibility(View.GONE);
                } else {
                    holder.secondLayout.setVisibility(View.VISIBLE);
                    holder.secondLayout.setClickable(true);
                }
                break;
            case 400:
                if (typeIndex == 0 || typeIndex == 1 || typeIndex == 2 || typeIndex == 3) {
                    holder.secondLayout.setVisibility(View.GONE);
                } else {
                    holder.secondLayout.setVisibility(View.VISIBLE);
                    holder.secondLayout.setClickable(true);
                }
                break;
            default:
                if (typeIndex == 0) {
                    holder.secondLayout.setVisibility(View.GONE);
                } else {
                    holder.secondLayout.setVisibility(View.VISIBLE);
                    holder.secondLayout.setClickable(true);
                }
                break;
        }
    }

    /**
     * Scales by the display density and truncates to int: 30dp at density 1.5 gives 45px.
     */
    public int dpToPx(Context context, int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    /**
     * Rebinds every row so that adjustMoreButton reruns with the new type.
     */
    public void setType(int type) {
        this.currentType = type;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return typeJsons.size();
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int typeIndex) {
        String paperJson = typeJsons.get(typeIndex);
        // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
        // DtoExamPaperBean objects that the casts below rely on.
        Type jsonType = new TypeToken<LinkedList<DtoExamPaperBean>>() {
        }.getType();
        final LinkedList paperList = new Gson().fromJson(paperJson, jsonType);

        // More than five papers means the nested adapter shows only some of them, so the more text
        // and arrow appear; e.g. seven papers show five rows plus the more link.
        if (paperList.size() > 5) {
            holder.moreText.setVisibility(View.VISIBLE);
            holder.rightIntoImage.setVisibility(View.VISIBLE);
            holder.layout.setClickable(true);
        } else {
            holder.moreText.setVisibility(View.GONE);
            holder.rightIntoImage.setVisibility(View.GONE);
            holder.layout.setClickable(false);
        }

        holder.layout.setOnClickListener((view) -> {
            onTypeClicked(typeIndex, paperList, view);
        });

        // Each JSON string must decode to at least one paper, since the label comes from the
        // first; a classId outside 100–400 sets no text here.
        switch (((DtoExamPaperBean) paperList.get(0)).getClassId()) {
            case 100:
                holder.typeName.setText(context.getString(R.string.entry_level));
                break;
            case 200:
                holder.typeName.setText(context.getString(R.string.basic_level));
                break;
            case 300:
                holder.typeName.setText(context.getString(R.string.improver));
                break;
            case 400:
                holder.typeName.setText(context.getString(R.string.senior));
                break;
        }

        // Nested paper taps reach onItemChildClicked with the index inside this row's list, not an
        // index across all categories.
        papersAdapter = new ExaminationAdapter(context, (paperIndex, paper) -> {
            onInnerItemClicked(paperIndex, paper);
        });

        holder.recycler.setLayoutManager(new LinearLayoutManager(context));
        holder.recycler.setAdapter(papersAdapter);
        // refreshData caps the nested list at five papers, matching the more-link rule above.
        papersAdapter.refreshData(paperList);

        // Sizes depend on the laid-out list, so adjust after layout.
        holder.recycler.post(() -> {
            adjustMoreButton(holder, typeIndex);
        });
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View typeView = LayoutInflater.from(context).inflate(R.layout.item_examination_type, parent, false);
        return new MyViewHolder(typeView);
    }

    /**
     * Replaces the rows and the type with a single full rebind.
     */
    public void setTypes(List<String> examsStr, int type) {
        typeJsons.clear();
        typeJsons.addAll(examsStr);
        currentType = type;
        notifyDataSetChanged();
    }

    /**
     * Caches the category row's header, nested list, more link and the second layout that
     * adjustMoreButton resizes.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout layout;
        TextView typeName;
        RecyclerView recycler;
        LinearLayout firstLayout;
        FrameLayout secondLayout;
        TextView moreText;
        ImageView rightIntoImage;

        public MyViewHolder(View itemView) {
            super(itemView);
            layout = itemView.findViewById(R.id.layout);
            typeName = itemView.findViewById(R.id.examination_type_name);
            recycler = itemView.findViewById(R.id.examination_type_recycler_view);
            firstLayout = itemView.findViewById(R.id.first_layout);
            secondLayout = itemView.findViewById(R.id.second_layout);
            moreText = itemView.findViewById(R.id.more_tv);
            rightIntoImage = itemView.findViewById(R.id.right_into_img);
        }
    }
}
