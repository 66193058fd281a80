/*
 * Binds each wish into an item_wish_center row, showing a trimmed creation time, the contents, and
 * a state marker when the status is 2. A tag icon is chosen by checking the contents against seven
 * keyword arrays taken from resources. The icon starts as card_6 and each category that matches
 * overwrites it. Categories are tested in a fixed order: career, wealth, love, family, health,
 * academic, die. Because of that order, the last matching category wins. Errors raised during
 * binding are passed to ExCatch.
 */
package britenex.buddha.adapter;

import android.content.Context;
import android.widget.ImageView;

import britenex.buddha.R;
import britenex.buddha.entity.WishBean;
import britenex.buddha.exception.ExCatch;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.List;

public class WishCenterAdapter extends SuperBaseAdapter<WishBean> {

    private String[] careerKeywords;
    private String[] wealthKeywords;
    private String[] loveKeywords;
    private String[] familyKeywords;
    private String[] healthKeywords;
    private String[] academicKeywords;
    private String[] dieKeywords;
    private Context context;
    public WishCenterAdapter(Context context, List<WishBean> datas) {
        super(context,datas);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, WishBean item, int position) {
       try {
           // Keeps the characters from index 5 up to three before the end; for a 19-character time
           // this is indices 5 to 15. A time shorter than eight characters throws here, and the
           // catch below handles it.
           helper.setText(R.id.item_time,item.getCreateTime().substring(5, item.getCreateTime().length()-3));
           helper.setText(R.id.wish_content,item.getContents());
           if(item.getStatus()==2){
               helper.setVisible(R.id.wish_center_state,true);
           }else{
               helper.setVisible(R.id.wish_center_state,false);
           }
           ImageView type = (ImageView) helper.getView(R.id.wish_center_tag);
           // All seven arrays are read from resources again on every bind and stored in the
           // fields.
           careerKeywords = context.getResources().getStringArray(R.array.career);
           wealthKeywords = context.getResources().getStringArray(R.array.wealth);
           loveKeywords = context.getResources().getStringArray(R.array.love);
           familyKeywords = context.getResources().getStringArray(R.array.family);
           healthKeywords = context.getResources().getStringArray(R.array.health);
           academicKeywords = context.getResources().getStringArray(R.array.academic);
           dieKeywords = context.getResources().getStringArray(R.array.die);
           // Sets the default icon first, so a recycled view never keeps the previous row's tag.
           type.setImageResource(R.drawable.card_6);
           // Any keyword in a category gives that category's icon; several hits within one
           // category make no difference.
           for (int i = 0; i < careerKeywords.length; i++) {
               if(item.getContents().contains(careerKeywords[i])){
                   type.setImageResource(R.drawable.card_5);
               }
           }
           for (int i = 0; i < wealthKeywords.length; i++) {
               if(item.getContents().contains(wealthKeywords[i])){
                   type.setImageResource(R.drawable.card_2);
               }

           }
           for (int i = 0; i < loveKeywords.length; i++) {
               if(item.getContents().contains(loveKeywords[i])){
                   type.setImageResource(R.drawable.card_1);
               }

           }
           for (int i = 0; i < familyKeywords.length; i++) {
               if(item.getContents().contains(familyKeywords[i])){
                   type.setImageResource(R.drawable.card_3);
               }

           }
           for (int i = 0; i < healthKeywords.length; i++) {
               if(item.getContents().contains(healthKeywords[i])){
                   type.setImageResource(R.drawable.card_4);
               }
           }
           for (int i = 0; i < academicKeywords.length; i++) {
               if(item.getContents().contains(academicKeywords[i])){
                   type.setImageResource(R.drawable.card_8);
               }

           }
           // The die keywords are checked last, so a match here overrides every other category.
           for (int i = 0; i < dieKeywords.length; i++) {
               if(item.getContents().contains(dieKeywords[i])){
                   type.setImageResource(R.drawable.card_7);
               }
           }
       }catch (Exception e){
           ExCatch.catchUpLoad(e);
       }
    }

    @Override
    protected int getItemViewLayoutId(int position, WishBean item) {
        return R.layout.item_wish_center;
    }


}
