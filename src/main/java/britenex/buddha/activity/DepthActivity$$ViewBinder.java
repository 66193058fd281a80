/*
 * Connects each view field of DepthActivity to its view in the inflated layout, and detaches them
 * again. bind looks up each required view by resource id in source, casts it to the field's type
 * and stores it on the target. Four of these views also get a debouncing click listener that
 * forwards to the target's onClick: lifeImage, lifeMusicState, titleBack and titleImg2. unbind
 * clears the same eighteen fields that bind sets.
 */
package britenex.buddha.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.view.EmptyTipView;
import britenex.buddha.view.PullScrollView;
import britenex.buddha.view.PullToRefreshLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class DepthActivity$$ViewBinder<T extends DepthActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The looked-up view is kept in the shared local so the click listener can be set on the
        // same instance after the cast. Fields without a listener do the lookup and cast in one
        // expression instead.
        view = finder.findRequiredView(source, R.id.life_image, "field 'lifeImage'");
        target.lifeImage = (ImageView) finder.castView(view, R.id.life_image, "field 'lifeImage'");
        // DebouncingOnClickListener drops rapid repeat clicks before calling doClick. Every
        // listener here routes to the single onClick, which switches on the view id, so a new
        // clickable view needs both a listener here and a case there.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The description string names the field, so a missing id or a view of the wrong type
        // produces an error that identifies which field failed.
        target.textMusicName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.text_music_name, "field 'textMusicName'"), R.id.text_music_name, "field 'textMusicName'");
        target.musicFrequency = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.music_frequency, "field 'musicFrequency'"), R.id.music_frequency, "field 'musicFrequency'");
        target.musicProgress = (SeekBar) finder.castView((View) finder.findRequiredView(source, R.id.music_progress, "field 'musicProgress'"), R.id.music_progress, "field 'musicProgress'");
        view = finder.findRequiredView(source, R.id.life_music_state, "field 'lifeMusicState'");
        target.lifeMusicState = (ImageView) finder.castView(view, R.id.life_music_state, "field 'lifeMusicState'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.textTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.life_title, "field 'textTitle'"), R.id.life_title, "field 'textTitle'");
        target.textContent = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.life_content, "field 'textContent'"), R.id.life_content, "field 'textContent'");
        target.layout_life = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.layout_life, "field 'layout_life'"), R.id.layout_life, "field 'layout_life'");
        // Field name and id differ here: layout_music binds to R.id.ll_life_music, matching the
        // @Bind on the field, so a rename must change both.
        target.layout_music = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_life_music, "field 'layout_music'"), R.id.ll_life_music, "field 'layout_music'");
        target.pullToRefreshLayout = (PullToRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.life_refresh_view, "field 'pullToRefreshLayout'"), R.id.life_refresh_view, "field 'pullToRefreshLayout'");
        target.mScrollView = (PullScrollView) finder.castView((View) finder.findRequiredView(source, R.id.life_scroll, "field 'mScrollView'"), R.id.life_scroll, "field 'mScrollView'");
        view = finder.findRequiredView(source, R.id.title_back, "field 'titleBack'");
        target.titleBack = (ImageView) finder.castView(view, R.id.title_back, "field 'titleBack'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.titleName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.title_name, "field 'titleName'"), R.id.title_name, "field 'titleName'");
        target.titleImg1 = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.title_img1, "field 'titleImg1'"), R.id.title_img1, "field 'titleImg1'");
        view = finder.findRequiredView(source, R.id.title_img2, "field 'titleImg2'");
        target.titleImg2 = (ImageView) finder.castView(view, R.id.title_img2, "field 'titleImg2'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.titleText1 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.title_text1, "field 'titleText1'"), R.id.title_text1, "field 'titleText1'");
        target.mEmptyView = (EmptyTipView) finder.castView((View) finder.findRequiredView(source, R.id.empty_layout, "field 'mEmptyView'"), R.id.empty_layout, "field 'mEmptyView'");
        target.mContentLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.life_content_layout, "field 'mContentLayout'"), R.id.life_content_layout, "field 'mContentLayout'");
    }

    @Override
    public void unbind(T target) {
        // Nulls every field set in bind, dropping the activity's references to the view tree. Any
        // activity code that runs after this and touches these fields sees null.
        target.lifeImage = null;
        target.textMusicName = null;
        target.musicFrequency = null;
        target.musicProgress = null;
        target.lifeMusicState = null;
        target.textTitle = null;
        target.textContent = null;
        target.layout_life = null;
        target.layout_music = null;
        target.pullToRefreshLayout = null;
        target.mScrollView = null;
        target.titleBack = null;
        target.titleName = null;
        target.titleImg1 = null;
        target.titleImg2 = null;
        target.titleText1 = null;
        target.mEmptyView = null;
        target.mContentLayout = null;
    }
}
