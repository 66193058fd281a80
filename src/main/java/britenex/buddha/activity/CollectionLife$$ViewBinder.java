/*
 * Binds the views of CollectionLife's layout to its annotated fields and routes taps on four of
 * those views to the activity's single onClick method. bind runs one lookup per view, casts it
 * into its field, and attaches a click listener where one is needed. unbind later clears the
 * fields that bind set. bind must therefore run after the layout is on screen, and unbind must run
 * only after bind.
 */
package britenex.buddha.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import britenex.buddha.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class CollectionLife$$ViewBinder<T extends britenex.buddha.activity.CollectionLife> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // A single local is reused for every lookup, so each listener is attached to the view found by
    // the lookup just before it.
    View view;
    // findRequiredView fails when the id is absent from source. The quoted text names the field or
    // method, so that failure says which binding broke.
    view = finder.findRequiredView(source, R.id.life_title, "field 'lifeTitle'");
    target.lifeTitle = finder.castView(view, R.id.life_title, "field 'lifeTitle'");
    // lifeImage is bound both as a field and as a click source, which is why its description names
    // both.
    view = finder.findRequiredView(source, R.id.life_image, "field 'lifeImage' and method 'onClick'");
    target.lifeImage = finder.castView(view, R.id.life_image, "field 'lifeImage'");
    // ButterKnife's DebouncingOnClickListener drops taps that arrive before the previous click has
    // finished dispatching, so quick double taps reach onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.text_music_name, "field 'textMusicName'");
    target.textMusicName = finder.castView(view, R.id.text_music_name, "field 'textMusicName'");
    view = finder.findRequiredView(source, R.id.music_frequency, "field 'musicFrequency'");
    target.musicFrequency = finder.castView(view, R.id.music_frequency, "field 'musicFrequency'");
    view = finder.findRequiredView(source, R.id.music_progress, "field 'musicProgress'");
    target.musicProgress = finder.castView(view, R.id.music_progress, "field 'musicProgress'");
    // The play and pause button is the second view wired to onClick. The activity tells the
    // sources apart by view id.
    view = finder.findRequiredView(source, R.id.life_music_state, "field 'lifeMusicState' and method 'onClick'");
    target.lifeMusicState = finder.castView(view, R.id.life_music_state, "field 'lifeMusicState'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_life_music, "field 'llLifeMusic'");
    target.llLifeMusic = finder.castView(view, R.id.ll_life_music, "field 'llLifeMusic'");
    view = finder.findRequiredView(source, R.id.life_content, "field 'lifeContent'");
    target.lifeContent = finder.castView(view, R.id.life_content, "field 'lifeContent'");
    view = finder.findRequiredView(source, R.id.layout_life, "field 'layoutLife'");
    target.layoutLife = finder.castView(view, R.id.layout_life, "field 'layoutLife'");
    view = finder.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onClick'");
    target.titleBack = finder.castView(view, R.id.title_back, "field 'titleBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.title_name, "field 'titleName'");
    target.titleName = finder.castView(view, R.id.title_name, "field 'titleName'");
    view = finder.findRequiredView(source, R.id.title_img1, "field 'titleImg1'");
    target.titleImg1 = finder.castView(view, R.id.title_img1, "field 'titleImg1'");
    view = finder.findRequiredView(source, R.id.title_img2, "field 'titleImg2'");
    target.titleImg2 = finder.castView(view, R.id.title_img2, "field 'titleImg2'");
    view = finder.findRequiredView(source, R.id.title_text1, "field 'titleText1'");
    target.titleText1 = finder.castView(view, R.id.title_text1, "field 'titleText1'");
    // tv_share has no field, so no cast is done. The view is only given a click listener.
    view = finder.findRequiredView(source, R.id.tv_share, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Clears the fields bind assigned so that the activity no longer holds the views. tv_share has
   * no field to clear, and the click listeners stay attached to their views.
   */
  @Override
  public void unbind(T target) {
    target.lifeTitle = null;
    target.lifeImage = null;
    target.textMusicName = null;
    target.musicFrequency = null;
    target.musicProgress = null;
    target.lifeMusicState = null;
    target.llLifeMusic = null;
    target.lifeContent = null;
    target.layoutLife = null;
    target.titleBack = null;
    target.titleName = null;
    target.titleImg1 = null;
    target.titleImg2 = null;
    target.titleText1 = null;
  }
}
