/*
 * Drives a ListView of animals to release, followed by one footer row that asks for more data each
 * time it is drawn. Each content row shows the name, a paid or free label, a round image and a
 * per-animal count that its plus and minus buttons change. The adapter keeps the selection state
 * in public fields: counts by Id, names picked, total merit and total count. The hosting screen
 * reads these after the add and subtract callbacks fire. Callers pass the list through
 * setAnimalList and then call notifyDataSetChanged, and setErrorMessage blocks further adds while
 * its text is non-empty.
 */
package britenex.buddha.pool.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import britenex.buddha.R;
import britenex.buddha.entity.AnimalBean;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.login.activity.LoginActivity;
import britenex.buddha.manage.ImageLoadingManage;
import britenex.buddha.utils.LogUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <p/>
 * 放生的适配器
 * <p/>
 */
public class AnimalAdapter extends BaseAdapter {

    private static final String TAG = "AnimalAdapter";

    /***************************************类型一：内容***************************************/
    private static final int TYPE_CONTENT = 0;

    /***************************************类型二：底部***************************************/
    private static final int TYPE_BOTTOM = 1;

    /***************************************数据源***************************************/
    private List<AnimalBean> animalList;

    /***************************************添加按钮点击接口***************************************/
    private OnAddListener addListener;

    /***************************************减少按钮点击接口***************************************/
    private OnSubtractListener subtractListener;

    /***************************************底部加载更多接口***************************************/
    private OnLoadMoreListener loadMoreListener;

    /***************************************底部item 个数***************************************/
    private int footerCount = 1;

    /***************************************记录放生的动物以及数量***************************************/
    public Map<Integer, Integer> animalCabinet = new HashMap<>();
    /**
     * Maps each animal name to 1 while its count is above zero. Add puts the name and subtract
     * removes it when the count reaches 0, so the key set is the names currently selected. The
     * counts themselves live in animalCabinet above, keyed by Id.
     */
    public Map<String,Integer> animalMap = new HashMap<>();
    /***************************************功德值***************************************/
    public int meritValue = 0;

    /***************************************放生的总数***************************************/
    public int totalCount = 0;

    /***************************************最大放生数量***************************************/
    public int maxValue = 3;


    /***************************************当前的上下文环境***************************************/
    private Context context;

    /***************************************报错信息***************************************/
    private String message = "";

    /**
     * The context is kept for resource strings, toasts and the login Intent. Data arrives later
     * through setAnimalList.
     */
    public AnimalAdapter(Context context) {
        this.context = context;
    }

    /***************************************获取数据的总个数***************************************/

    public int getDataCount() {
        // A null list and an empty list both count as zero rows, so getCount still returns the
        // single footer.
        if (animalList == null || animalList.size() == 0) {
            return 0;
        }
        return animalList.size();
    }

    /***************************************是否为footer***************************************/

    public boolean isBottomPosition(int position) {
        // With footerCount 1, every position at or past the data size is the footer. For example,
        // 3 animals make positions 0–2 content rows and position 3 the footer.
        return footerCount != 0 && position >= getDataCount();
    }

    /***************************************设置数据源***************************************/

    public void setAnimalList(List<AnimalBean> animalList) {
        // Stores the caller's list reference without notifying, so the caller must call
        // notifyDataSetChanged for the ListView to redraw.
        this.animalList = animalList;
    }

    /***************************************数据的个数***************************************/

    @Override
    public int getCount() {
        // Example: 3 animals plus the footer give 4 rows, and a null or empty list gives 1.
        return getDataCount() + footerCount;
    }

    @Override
    public Object getItem(int position) {
        // No row object or stable id is exposed; binding reads animalList by position instead.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /***************************************屏幕滚动 复用 会调用***************************************/

    @Override
    public int getItemViewType(int position) {
        // The type is chosen from the position alone. It can only be one of two values, matching
        // getViewTypeCount, so ListView recycles content and footer views in separate pools.
        int viewType;
        if (isBottomPosition(position)) {
            viewType = TYPE_BOTTOM;
        } else {
            viewType = TYPE_CONTENT;
        }
        return viewType;
    }

    /***************************************ListView的复用体***************************************/

    @Override
    public int getViewTypeCount() {
        // Must equal the number of distinct values getItemViewType returns, TYPE_CONTENT and
        // TYPE_BOTTOM.
        return 2;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final int type = getItemViewType(position);
        ContentViewHolder contentViewHolder = null;
        // A new view is inflated and its holder stored as the tag. A recycled view reuses the
        // holder from its tag, which works because ListView only hands back a view from the pool
        // of the same type.
        if (convertView == null) {
            switch (type) {
                case TYPE_CONTENT:
                    convertView = View.inflate(parent.getContext(), R.layout.item_animal_content, null);
                    contentViewHolder = new ContentViewHolder(convertView);
                    convertView.setTag(contentViewHolder);
                    break;
                case TYPE_BOTTOM:
                    convertView = View.inflate(parent.getContext(), R.layout.item_animal_bottom, null);
                    BottomViewHolder bottomViewHolder = new BottomViewHolder(convertView);
                    convertView.setTag(bottomViewHolder);
                    break;
                default:
                    break;
            }
        } else {
            switch (type) {
                case TYPE_CONTENT:
                    contentViewHolder = (ContentViewHolder) convertView.getTag();
                    break;
                case TYPE_BOTTOM:
                    BottomViewHolder bottomViewHolder = (BottomViewHolder) convertView.getTag();
                    break;
                default:
                    break;
            }
        }
        // Content rows are bound only when the list has data. The footer calls onLoadMore every
        // time it is drawn, so the listener may be invoked many times for the same page.
        switch (type) {
            case TYPE_CONTENT:
                if (animalList != null && animalList.size() != 0) {
                    bindContent(contentViewHolder, position);
                    bindClicks(contentViewHolder, position);
                }
                break;
            case TYPE_BOTTOM:
                if (loadMoreListener != null) {
                    loadMoreListener.onLoadMore();
                }
                break;
            default:
                break;
        }
        return convertView;
    }

    /***************************************绑定中间内容***************************************/

    private void bindContent(ContentViewHolder contentViewHolder, int position) {
        // Logs the whole list on every row bind.
        LogUtil.getInstance().logDebug(TAG, "itemData: " + animalList);
        AnimalBean itemData = animalList.get(position);

        contentViewHolder.itemNameText.setText(itemData.Name);
        // Any positive Price shows the paid label; zero or a negative Price shows the free label.
        if (animalList.get(position).Price > 0) {
            contentViewHolder.itemMoralText.setText(context.getString(R.string.shou_fei));
        } else {
            contentViewHolder.itemMoralText.setText(context.getString(R.string.mianfei));
        }
        // The count text comes from animalCabinet by Id. The minus button and count are made
        // visible only when the stored count is above 0, and an animal with no entry shows "0".
        if (animalCabinet.containsKey(itemData.Id)){
            Integer value = animalCabinet.get(itemData.Id);
            contentViewHolder.itemAnimalCountText.setText(""+value);
            if (value != null && value > 0) {
                contentViewHolder.itemAnimalDelImg.setVisibility(View.VISIBLE);
                contentViewHolder.itemAnimalCountText.setVisibility(View.VISIBLE);
            }
        }else{
            contentViewHolder.itemAnimalCountText.setText("0");
        }

        ImageLoadingManage.setRoundFaceImage(itemData.ImgUrl, contentViewHolder.itemImgImg);
    }

    /***************************************绑定事件的监听***************************************/

    private void bindClicks(final ContentViewHolder contentViewHolder, int position) {
        // The animal is captured at bind time. Each rebind of a recycled view replaces both
        // listeners, so a tap acts on the animal currently shown in that row.
        AnimalBean itemData = animalList.get(position);

        contentViewHolder.itemAddImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //判断是否为登录状态
                if(!UserInfo.isLogin()){
                    // A logged-out user is sent to LoginActivity with a toast and no count
                    // changes. This check runs before the error-message check.
                    context.startActivity(new Intent(context, LoginActivity.class));
                    Toast.makeText(context, context.getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                    return;
                }
                //先判断是否有错误信息
                if (!TextUtils.isEmpty(message)) {
                    // A message set through setErrorMessage is shown instead of adding. The
                    // initial empty string allows adds.
                    Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                    return;
                }

                // A missing entry is treated as 0, so the first tap stores 1.
                Integer value = animalCabinet.get(itemData.Id);

                contentViewHolder.itemAnimalDelImg.setVisibility(View.VISIBLE);//出现减按钮
                contentViewHolder.itemAnimalCountText.setVisibility(View.VISIBLE);//出现数量

                if(value==null){
                    value = 0;
                }
                value++;

                // Clamps at maxValue. With maxValue 3 and a stored 3, a tap computes 4, stores 3
                // again and returns before meritValue, totalCount or onAdd change. The minus
                // button and count were already made visible above.
                if (value>maxValue) {
                    value = maxValue;
                    animalCabinet.put(itemData.Id,value);
                    return;
                }
                animalMap.put(itemData.Name,1);
                animalCabinet.put(itemData.Id,value);

                // Redraws every row so bindContent shows the new count. Merit and total are
                // updated after this but before onAdd, so the listener reads the final totals.
                // Example: an animal with MeritValue 5 tapped twice gives meritValue 10 and
                // totalCount 2.
                notifyDataSetChanged();

                meritValue+=itemData.MeritValue;
                totalCount++;

                if (addListener != null) {
                    addListener.onAdd();
                }


            }
        });

        contentViewHolder.itemAnimalDelImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Subtract runs without the login and error-message checks that add performs.
                Integer value = animalCabinet.get(itemData.Id);
                if(value==null){
                    value = 0;
                }
                value--;


                // Reaching 0 hides the minus button and count and removes the name from animalMap.
                // The zero is still stored and the totals are still decremented below.
                if(value==0){
                    //隐藏减按钮
                    contentViewHolder.itemAnimalDelImg.setVisibility(View.GONE);
                    contentViewHolder.itemAnimalCountText.setVisibility(View.GONE);
                    animalMap.remove(itemData.Name);
                }
                // Tapping minus at a stored 0, or with no entry, computes -1, stores 0 and
                // returns. meritValue, totalCount and onSubtract are left untouched, so a count of
                // 0 never lowers the totals.
                if (value<0) {
                    value = 0;
                    animalCabinet.put(itemData.Id,value);
                    return;
                }
                if(value!=0) {
                    animalMap.put(itemData.Name, 1);
                }
                animalCabinet.put(itemData.Id,value);
                notifyDataSetChanged();

                // Example: a count of 2 with MeritValue 5 and meritValue 10 becomes count 1 and
                // meritValue 5. totalCount drops by one, then onSubtract fires.
                meritValue-=itemData.MeritValue;
                totalCount--;

                if (subtractListener != null) {
                    subtractListener.onSubtract();
                }

            }
        });
    }

    /***************************************内容的item***************************************/

    class ContentViewHolder {
        /***************************************加号***************************************/
        ImageView itemAddImg;
        /***************************************数量***************************************/
        TextView itemAnimalCountText;
        /***************************************减号***************************************/
        ImageView itemAnimalDelImg;
        /***************************************图片***************************************/
        ImageView itemImgImg;
        /***************************************动物的名字***************************************/
        TextView itemNameText;
        /***************************************收费或免费***************************************/
        TextView itemMoralText;

        /**
         * Looks up the six row views once per inflated view, so later binds skip findViewById.
         */
        public ContentViewHolder(View convertView) {
            itemAddImg = (ImageView) convertView.findViewById(R.id.item_animal_content_add);
            itemAnimalDelImg = (ImageView) convertView.findViewById(R.id.item_animal_content_subtract);
            itemAnimalCountText = (TextView) convertView.findViewById(R.id.item_animal_content_animalnum);
            itemImgImg = (ImageView) convertView.findViewById(R.id.item_animal_content_img);
            itemNameText = (TextView) convertView.findViewById(R.id.item_animal_content_name);
            itemMoralText = (TextView) convertView.findViewById(R.id.item_animal_content_moraluse);
        }
    }

    /***************************************底部加载更多***************************************/

    class BottomViewHolder {
        /**
         * The footer holder keeps no views; its presence as the tag only marks the view as a
         * footer.
         */
        public BottomViewHolder(View convertView) {
        }
    }

    /***************************************添加的接口回调***************************************/

    public interface OnAddListener {
        void onAdd();
    }

    /**
     * onAdd fires only after a successful increment, never on the login, error-message or
     * max-value paths.
     */
    public void setOnAddListener(OnAddListener listener) {
        this.addListener = listener;
    }

    /***************************************减法的接口回调***************************************/

    public interface OnSubtractListener {
        void onSubtract();
    }

    /**
     * onSubtract fires only when a positive count was decremented.
     */
    public void setOnSubtractListener(OnSubtractListener listener) {
        this.subtractListener = listener;
    }

    /***************************************底部加载更多的接口回调***************************************/

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    /**
     * onLoadMore fires from getView whenever the footer row is bound, including when the list is
     * empty and the footer is the only row.
     */
    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.loadMoreListener = listener;
    }

    /**
     * While this is non-empty, every add tap only shows it as a toast. An empty string or null
     * allows adds again.
     */
    public void setErrorMessage(String message){
        this.message = message;
    }


}
