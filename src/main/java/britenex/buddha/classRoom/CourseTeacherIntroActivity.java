/*
 * Shows a teacher's name and HTML description for a course. onCreate binds the views, then
 * initView reads the course from the intent's "data" extra and trims the title bar. initData puts
 * the teacher name in the title and renders the description through Html.fromHtml. Images inside
 * the HTML come from imageGetter, which returns an empty drawable at once and fills it when Glide
 * finishes loading. It then refreshes the text so that each picture appears at its final size.
 */
package britenex.buddha.classRoom;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.entity.DtoCoursesInfoBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.utils.Utils;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

/**
 * Describe:老师介绍
 */

public class CourseTeacherIntroActivity extends BaseActivity
{
    private DtoCoursesInfoBean courseInfo;
    @Bind( R.id.title_back )
    ImageView titleBack;
    @Bind( R.id.title_name )
    TextView titleName;
    @Bind( R.id.top_layout )
    LinearLayout topLayout;
    @Bind( R.id.title_name_1 )
    TextView titleName1;
    @Bind( R.id.countdown )
    TextView countdown;
    @Bind( R.id.title_img1 )
    ImageView titleImg1;
    @Bind( R.id.title_img2 )
    ImageView titleImg2;
    @Bind( R.id.title_text1 )
    TextView titleText1;
    @Bind( R.id.title_view )
    View titleView;
    @Bind( R.id.app_title_layout )
    RelativeLayout appTitleLayout;
    @Bind( R.id.teacher_intro )
    TextView teacherIntro;

    /**
     * Needs courseInfo, which initView sets. Without a course or a teacher, the title stays as the
     * layout left it and no description is rendered.
     */
    private void initData() {
        try {
            if ( courseInfo != null && courseInfo.getTeacherInfo() != null ) {
                titleName.setText( courseInfo.getTeacherInfo().getTeacherName() );
                if ( courseInfo.getTeacherInfo().getDescriptions() != null &&
                        !"".equals( courseInfo.getTeacherInfo().getDescriptions() ) ) {
                    teacherIntro.setText(
                            Html.fromHtml( courseInfo.getTeacherInfo().getDescriptions(),imageGetter,null));
                }
            }
        } catch ( Exception e ) {
            ExCatch.catchUpLoad( e );
        }
    }

    /**
     * Html.fromHtml calls getDrawable synchronously for each image source in the text, so the
     * actual loading is handed to Glide.
     */
    Html.ImageGetter imageGetter = new Html.ImageGetter() {
        @Override
        public Drawable getDrawable( String source ) {
            // A LevelListDrawable lets the returned object stay the same while the bitmap is
            // attached to it later as level 1.
            final LevelListDrawable drawable = new LevelListDrawable();
            Glide.with(CourseTeacherIntroActivity.this).load(source).asBitmap().placeholder(R.drawable.default_image).into(new SimpleTarget< Bitmap >() {
                @Override
                public void onResourceReady( Bitmap bitmap, GlideAnimation< ? super Bitmap > animation ) {
                    BitmapDrawable bitmapDrawable = new BitmapDrawable( bitmap );
                    drawable.addLevel( 1, 1, bitmapDrawable );
                    // 图片宽度铺满屏幕（两边共留 30dp），高度按比例缩放
                    int width = Utils.getScreenSize( CourseTeacherIntroActivity.this ).x
                            - Utils.dpToPx( CourseTeacherIntroActivity.this, 30.0F );
                    // The height keeps the bitmap's aspect ratio, using float division before the
                    // multiply. With a 1080 px screen and 30 dp equal to 90 px, the width is 990,
                    // and a 500x250 bitmap gives 990 / 500 * 250 = 495.
                    int height = ( int ) ( width / (float) bitmap.getWidth() * bitmap.getHeight() );
                    drawable.setBounds( 0, 0, width, height );
                    drawable.setLevel(1);
                    teacherIntro.invalidate();
                    // Setting the same text again makes the TextView lay out the image span anew.
                    // This is needed because the drawable's bounds changed after fromHtml first
                    // measured it.
                    teacherIntro.setText(teacherIntro.getText());
                }
            });
            return drawable;
        }
    };

    private void initView() {
        Intent intent = getIntent();
        if ( intent != null ) {
            courseInfo = (DtoCoursesInfoBean) intent.getSerializableExtra( "data" );
        }
        //修改标题栏样式
        titleImg1.setVisibility( View.GONE );
        titleImg2.setVisibility( View.GONE );
        titleName1.setVisibility( View.GONE );
        titleText1.setVisibility( View.GONE );
        titleView.setVisibility( View.GONE );
    }

    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.activity_course_teacher_intro );
        ButterKnife.bind( this );
        initView();
        initData();
    }

    @OnClick( { R.id.title_back, R.id.title_name } )
    public void onViewClicked( View view ) {
        switch ( view.getId() ) {
            case R.id.title_back:
                finish();
                break;
            case R.id.title_name:
                finish();
                break;
        }
    }
}
