/*
 * Binds song sheets into item_music_sheet rows for a SuperBaseAdapter list, showing each sheet's
 * title, a shortened audition count and a rounded background image.
 */
package britenex.buddha.music.adapter;

import android.content.Context;
import android.widget.ImageView;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.entity.SoundSheetModel;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.gongxiu.sendgift.view.GlideRoundTransform;
import britenex.buddha.manage.ImageLoadingManage;
import britenex.buddha.utils.Utils;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.List;

/**
 * 
 * @description 歌单adapter
 *
 */

public class MusicSheetAdapter extends SuperBaseAdapter<SoundSheetModel>{

  private Context context;
  public MusicSheetAdapter(Context context, List<SoundSheetModel> list) {
    super(context, list);
    this.context = context;
  }
  @Override
  protected void convert(BaseViewHolder helper, SoundSheetModel item, int position) {
    try {
      helper.setText(R.id.item_sheet_title, item.getTitle());
      // The total audition count goes through Utils.formatCountShort rather than being shown as a
      // raw number.
      helper.setText(R.id.item_sheet_numbers, Utils.formatCountShort(context,
              item.getTotalAudition()));
      // Loads the background through the application-wide context, center-cropped and rounded by
      // GlideRoundTransform with radius 5.
      ImageLoadingManage.loadCenterCrop(MainApplication.instance,
              item.getBgUrl(), (ImageView) helper.getView(R.id.item_sheet_bg),
              new GlideRoundTransform(context, 5));
    }
    catch (Exception e) {
      ExCatch.catchUpLoad(e);
    }
  }
  @Override
  protected int getItemViewLayoutId(int position, SoundSheetModel item) {
    return R.layout.item_music_sheet;
  }
}
