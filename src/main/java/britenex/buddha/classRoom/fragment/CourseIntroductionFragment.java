/*
 * Shows a course's HTML description and a purchase tip in a fragment. showCourseInfo turns the
 * description into spanned text. For each image, Html.fromHtml asks imageGetter for a drawable,
 * which is returned empty and filled in later once Glide has loaded the bitmap. Views are bound in
 * onCreateView and unbound in onDestroyView, so showCourseInfo must be called between the two.
 */
package britenex.buddha.classRoom.fragment;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.base.BaseFragment;
import britenex.buddha.entity.DtoCoursesInfoBean;
import britenex.buddha.utils.Utils;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

/**
 * 课程简介
 */
public class CourseIntroductionFragment extends BaseFragment {


    @Bind(R.id.course_introduction)
    TextView courseIntroduction;
    @Bind(R.id.purchase_information_tip)
    TextView purchaseInformationTip;
    @Bind(R.id.purchase_information_layout)
    LinearLayout purchaseInformationLayout;
    /**
     * Returns an empty LevelListDrawable at once, so nothing is drawn for the image until the
     * bitmap arrives and is added as level 1.
     */
    Html.ImageGetter imageGetter = new Html.ImageGetter() {
        @SuppressWarnings("deprecation")
        @Override
        public Drawable getDrawable(String source) {

            final LevelListDrawable levelListDrawable = new LevelListDrawable();
            Glide.with(getActivity())
                    .load(source)
                    .asBitmap()
                    .placeholder(R.drawable.default_image)
                    .into(new SimpleTarget<Bitmap>() {

                        @Override
                        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> GlideAnimation) {
                            // The load can finish after onDestroyView, when ButterKnife.unbind has
                            // set courseIntroduction to null, or after the fragment has left its
                            // activity; in both cases the bitmap is dropped.
                            if (courseIntroduction == null || getActivity() == null) {
                                return;
                            }
                            BitmapDrawable bitmapDrawable = new BitmapDrawable(resource);
                            levelListDrawable.addLevel(1, 1, bitmapDrawable);
                            // Scales the image to the screen width less 30dp and keeps its aspect
                            // ratio: on a 1080px screen where 30dp is 90px, a 500x300 bitmap
                            // becomes 990px by 594px.
                            int windowsWidth = Utils.getScreenSize(getActivity()).x - Utils.dpToPx(getActivity(), 30.0F);
                            int height = (int) ((float) windowsWidth / resource.getWidth() * resource.getHeight());
                            levelListDrawable.setBounds(0, 0, windowsWidth, height);
                            levelListDrawable.setLevel(1);
                            courseIntroduction.invalidate();
                            // Setting the same text again makes the TextView lay out its spans
                            // once more, so the new drawable bounds take effect.
                            courseIntroduction.setText(courseIntroduction.getText());
                        }
                    });
            return levelListDrawable;
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_course_introduction, null);
        ButterKnife.bind(this, view);
        initView();
        initData();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    private void initView() {

    }

    private void initData() {

    }




    public  void showCourseInfo(DtoCoursesInfoBean courseInfo){
        // A null or empty description leaves the previous text in place.
        if(courseInfo.getDescriptions()!=null&&!"".equals(courseInfo.getDescriptions())){
            courseIntroduction.setText(Html.fromHtml(courseInfo.getDescriptions(), imageGetter,null ));

        }
        // The tip is formatted from a string resource with the course title and its lesson count.
        purchaseInformationTip.setText(String.format(getString(R.string.purchase_information_tip1),courseInfo.getTitle(),courseInfo.getCourseNums()));
    }
}
