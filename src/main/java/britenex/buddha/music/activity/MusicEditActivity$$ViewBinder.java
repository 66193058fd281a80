/*
 * Wires the edit screen's views into a MusicEditActivity after its layout is set. bind looks up
 * each id in the source, casts it to the field's type and stores it on the target, and unbind
 * clears the same nine fields. Only the back arrow and the commit text get click listeners, and
 * both call the target's onViewClicked, which tells them apart by view id.
 */
package britenex.buddha.music.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import britenex.buddha.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class MusicEditActivity$$ViewBinder<T extends MusicEditActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent, so a layout that lacks any of these ids fails
    // here instead of leaving a null field; the string only labels the error.
    view = finder.findRequiredView(source, R.id.title_back, "field 'mTitleBack' and method 'onViewClicked'");
    target.mTitleBack = finder.castView(view, R.id.title_back, "field 'mTitleBack'");
    // ButterKnife's debouncing listener drops a click that arrives before the previous one has
    // been handled, so a double tap cannot run onViewClicked twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTitleName = finder.castView(finder.findRequiredView(source, R.id.title_name, "field 'mTitleName'"), R.id.title_name, "field 'mTitleName'");
    target.mTitleImg1 = finder.castView(finder.findRequiredView(source, R.id.title_img1, "field 'mTitleImg1'"), R.id.title_img1, "field 'mTitleImg1'");
    target.mTitleImg2 = finder.castView(finder.findRequiredView(source, R.id.title_img2, "field 'mTitleImg2'"), R.id.title_img2, "field 'mTitleImg2'");
    view = finder.findRequiredView(source, R.id.title_text1, "field 'mTitleText1' and method 'onViewClicked'");
    target.mTitleText1 = finder.castView(view, R.id.title_text1, "field 'mTitleText1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Stored as a plain View, so no cast step is needed.
    target.mTitleView = finder.findRequiredView(source, R.id.title_view, "field 'mTitleView'");
    target.mEditMusicName = finder.castView(finder.findRequiredView(source, R.id.edit_music_name, "field 'mEditMusicName'"), R.id.edit_music_name, "field 'mEditMusicName'");
    target.mEditSinger = finder.castView(finder.findRequiredView(source, R.id.edit_singer, "field 'mEditSinger'"), R.id.edit_singer, "field 'mEditSinger'");
    target.mEidtLrc = finder.castView(finder.findRequiredView(source, R.id.eidt_lrc, "field 'mEidtLrc'"), R.id.eidt_lrc, "field 'mEidtLrc'");
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared; the click listeners attached in bind stay on the
    // views.
    target.mTitleBack = null;
    target.mTitleName = null;
    target.mTitleImg1 = null;
    target.mTitleImg2 = null;
    target.mTitleText1 = null;
    target.mTitleView = null;
    target.mEditMusicName = null;
    target.mEditSinger = null;
    target.mEidtLrc = null;
  }
}
