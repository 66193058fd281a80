/*
 * Connects MemberRulesActivity's fields to views in its layout: bind finds each id, casts the view
 * to the field's type and stores it, and for the renewal record row, the renewal button and the
 * return row also installs a click listener that forwards to onViewClicked, which tells them apart
 * by view id. unbind sets every bound field back to null.
 */
package britenex.buddha.member;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.buddha.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tencent.smtt.sdk.WebView;

public class MemberRulesActivity$$ViewBinder<T extends MemberRulesActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each findRequiredView throws with the quoted description if its id is missing, so the layout
    // must contain all eleven ids.
    view = finder.findRequiredView(source, R.id.web_view, "field 'webView'");
    target.webView = finder.castView(view, R.id.web_view, "field 'webView'");
    view = finder.findRequiredView(source, R.id.ll_xiyou_more, "field 'llXiyouMore'");
    target.llXiyouMore = finder.castView(view, R.id.ll_xiyou_more, "field 'llXiyouMore'");
    view = finder.findRequiredView(source, R.id.title_name, "field 'titleName'");
    target.titleName = finder.castView(view, R.id.title_name, "field 'titleName'");
    view = finder.findRequiredView(source, R.id.face_img, "field 'faceImg'");
    target.faceImg = finder.castView(view, R.id.face_img, "field 'faceImg'");
    view = finder.findRequiredView(source, R.id.user_name, "field 'userName'");
    target.userName = finder.castView(view, R.id.user_name, "field 'userName'");
    view = finder.findRequiredView(source, R.id.vip_time, "field 'vipTime'");
    target.vipTime = finder.castView(view, R.id.vip_time, "field 'vipTime'");
    view = finder.findRequiredView(source, R.id.renewal_record, "field 'renewalRecord' and method 'onViewClicked'");
    target.renewalRecord = finder.castView(view, R.id.renewal_record, "field 'renewalRecord'");
    // DebouncingOnClickListener ignores taps that arrive right after one it has just handled,
    // which limits repeat launches from a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.vip_price, "field 'vipPrice'");
    target.vipPrice = finder.castView(view, R.id.vip_price, "field 'vipPrice'");
    view = finder.findRequiredView(source, R.id.renewal, "field 'renewal' and method 'onViewClicked'");
    target.renewal = finder.castView(view, R.id.renewal, "field 'renewal'");
    // A tap here lets onViewClicked start a balance check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.return_linear, "field 'returnLinear' and method 'onViewClicked'");
    // The return row is both stored in a field and made clickable, like the two renewal views.
    target.returnLinear = finder.castView(view, R.id.return_linear, "field 'returnLinear'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.title_right_bg, "field 'titleRightBg'");
    target.titleRightBg = finder.castView(view, R.id.title_right_bg, "field 'titleRightBg'");
  }

  @Override
  public void unbind(T target) {
    target.webView = null;
    target.llXiyouMore = null;
    target.titleName = null;
    target.faceImg = null;
    target.userName = null;
    target.vipTime = null;
    target.renewalRecord = null;
    target.vipPrice = null;
    target.renewal = null;
    target.returnLinear = null;
    target.titleRightBg = null;
  }
}
