/*
 * Binds the six annotated view fields of MeditationBGView1 from a source hierarchy, and unbind
 * clears them again.
 */
package britenex.buddha.view;

import britenex.buddha.R;

import butterknife.ButterKnife;

public class MeditationBGView1$$ViewBinder<T extends MeditationBGView1> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView throws when the id is missing from source, and the field text names the
        // culprit in that error; castView then converts the view to the field's declared type.
        target.mImgMeditationBg = finder.castView(finder.findRequiredView(source, R.id.img_meditation_bg, "field 'mImgMeditationBg'"), R.id.img_meditation_bg, "field 'mImgMeditationBg'");
        target.mImgFogDefault = finder.castView(finder.findRequiredView(source, R.id.img_meditation_fog_default, "field 'mImgFogDefault'"), R.id.img_meditation_fog_default, "field 'mImgFogDefault'");
        target.mMeditationContainer = finder.castView(finder.findRequiredView(source, R.id.meditation_container, "field 'mMeditationContainer'"), R.id.meditation_container, "field 'mMeditationContainer'");
        target.mLeaf1 = finder.castView(finder.findRequiredView(source, R.id.leaf1, "field 'mLeaf1'"), R.id.leaf1, "field 'mLeaf1'");
        target.mLeaf2 = finder.castView(finder.findRequiredView(source, R.id.leaf2, "field 'mLeaf2'"), R.id.leaf2, "field 'mLeaf2'");
        // This is the only field that MeditationBGView1's init does not also look up with
        // findViewById, so it stays null unless this binder runs.
        target.mViewpagerDianLayout = finder.castView(finder.findRequiredView(source, R.id.viewpager_dian_layout, "field 'mViewpagerDianLayout'"), R.id.viewpager_dian_layout, "field 'mViewpagerDianLayout'");
    }

    @Override
    public void unbind(T target) {
        // After unbind every bound field is null, so bind must run again before the target touches
        // these views.
        target.mImgMeditationBg = null;
        target.mImgFogDefault = null;
        target.mMeditationContainer = null;
        target.mLeaf1 = null;
        target.mLeaf2 = null;
        target.mViewpagerDianLayout = null;
    }
}
