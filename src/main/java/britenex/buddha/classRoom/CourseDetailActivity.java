/*
 * Shows one course's detail page: a header with the course picture, title, price and teacher, two
 * tabs for introduction and lesson list, and a mini player bar for course audio. The course id
 * comes from the launching Intent, and GetCourseInfo fetches the details off the main thread. Its
 * result fills the header, decides which follow button and bottom bar are visible, and feeds both
 * tab fragments. The follow, unfollow and tip (reward) actions run as further AsyncTasks, and they
 * read courseInfo and followerCount from that loaded result. EventBus messages from the music
 * player and the rest of the app keep the player bar in step. Running tasks are cancelled in
 * onDestroy.
 */
package britenex.buddha.classRoom;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.center.activity.RechargeHomeActivity;
import britenex.buddha.center.presenters.CapitalPayPresenter;
import britenex.buddha.classRoom.adapter.ExceptionalAdapter;
import britenex.buddha.classRoom.fragment.CourseIntroductionFragment;
import britenex.buddha.classRoom.fragment.CourseListFragment;
import britenex.buddha.constant.HttpConstant;
import britenex.buddha.entity.DtoCoursesInfoBean;
import britenex.buddha.entity.DtoOrderResultBean;
import britenex.buddha.entity.DtoSanskritSound;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.MoneyBean;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.gongxiu.sendgift.view.GlideCircleTransform;
import britenex.buddha.gongxiu.sendgift.view.GlideRoundTransform;
import britenex.buddha.interf.ItemClickListener;
import britenex.buddha.interf.ShareDialogInterf;
import britenex.buddha.login.activity.LoginActivity;
import britenex.buddha.manage.DialogManage;
import britenex.buddha.manage.ImageLoadingManage;
import britenex.buddha.manage.ShareManage;
import britenex.buddha.music.adapter.MusicHomeNewPagerAdapter;
import britenex.buddha.music.event.MusicEventBusMessage;
import britenex.buddha.music.manage.MusicPlayerManage;
import britenex.buddha.utils.MenuArrayUtils;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 课程
 */
public class CourseDetailActivity extends BaseActivity {


    @Bind(R.id.exceptional)
    TextView exceptional;

    @Bind(R.id.already_focus)
    TextView alreadyFocus;
    @Bind(R.id.course_bg)
    ImageView courseBg;
    @Bind(R.id.course_subTitle)
    TextView courseSubTitle;
    @Bind(R.id.course_title)
    TextView courseTitle;
    @Bind(R.id.playOrStop)
    ImageView playOrStop;
    @Bind(R.id.close)
    ImageView close;
    @Bind(R.id.course_list_layout)
    LinearLayout courseListLayout;
    @Bind(R.id.author_introduction)
    TextView authorIntroduction;
    @Bind(R.id.audition)
    TextView audition;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.content)
    TextView content;

    /**
     * Null until a GetCourseInfo request returns a non-null result. The follow, audition and pay
     * clicks skip their action while it is null.
     */
    private DtoCoursesInfoBean courseInfo;

    private CapitalPayPresenter capitalPayPresenter;

    @Bind(R.id.course_return)
    ImageView courseReturn;
    @Bind(R.id.course_share)
    ImageView courseShare;
    @Bind(R.id.face_image)
    ImageView faceImage;
    @Bind(R.id.user_name)
    TextView userName;
    @Bind(R.id.focus_num)
    TextView focusNum;
    @Bind(R.id.focus)
    TextView focus;

    @Bind(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @Bind(R.id.view_pager)
    ViewPager viewPager;

    @Bind(R.id.img_bg)
    ImageView imgBg;
    @Bind(R.id.update_course_nums)
    TextView updateCourseNums;
    @Bind(R.id.pay_course)
    TextView payCourse;
    @Bind(R.id.bottom_layout)
    LinearLayout bottomLayout;

    /**
     * Stays 0 when there is no Intent or it has no "courseId" extra, and that 0 is then sent as
     * the course id in the detail request.
     */
    private int courseId = 0;

    private MusicHomeNewPagerAdapter adapter;
    private CourseIntroductionFragment introFragment;
    private CourseListFragment listFragment;
    /**
     * The order here is the page order: index 0 is the introduction and index 1 is the lesson
     * list. The tab titles from R.array.course_detail are expected in the same order.
     */
    private List<Fragment> pageFragments;
    private List<String> courseTabTitles;

    /**
     * 获取课程详情
     */
    private AsyncTask<Integer, Void, DtoCoursesInfoBean> getCourseInfoTask;

    /**
     * The order of these steps matters. Binding has to come before initData uses magicIndicator
     * and viewPager. initView has to set courseId before initData starts the first detail request,
     * otherwise that request goes out with 0.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_detail, false);
        ButterKnife.bind(this);
        // The registration is matched by the unregister in onDestroy, so both @Subscribe handlers
        // below receive events only while the activity exists.
        EventBus.getDefault().register(this);
        initView();
        initData();
    }

    /**
     * Reads the course id passed by the screen that opened this activity.
     */
    private void initView() {
        //parent是否有传入
        Intent intent = getIntent();
        if (intent != null) {
            courseId = intent.getIntExtra("courseId", 0);
        }
    }

    /**
     * Builds the two tab pages and their indicator, then starts the first detail fetch. Any
     * exception is caught and reported through ExCatch at the end, which can leave later steps
     * undone.
     */
    private void initData() {
        try {

            courseTabTitles = new ArrayList<>();
            //fragment
            introFragment = new CourseIntroductionFragment();
            listFragment = new CourseListFragment();
            pageFragments = new ArrayList<>();
            pageFragments.add(introFragment);
            pageFragments.add(listFragment);
            //tab标题
            String[] languageArray = getResources().getStringArray(R.array.course_detail);
            for (int i = 0; i < languageArray.length; i++) {
                courseTabTitles.add(languageArray[i]);
            }
            //indicator
            CommonNavigator commonNavigator = new CommonNavigator(this);
            // Adjust mode makes the tab titles share the indicator's width instead of scrolling.
            commonNavigator.setAdjustMode(true);
            commonNavigator.setAdapter(new CommonNavigatorAdapter() {
                @Override
                public int getCount() {
                    // The tab count comes from the title list, not from pageFragments, so the
                    // string array and the fragment list have to be kept the same length.
                    return courseTabTitles == null ? 0 : courseTabTitles.size();
                }

                @Override
                public IPagerIndicator getIndicator(Context context) {
                    LinePagerIndicator indicator = new LinePagerIndicator(context);
                    // MODE_EXACTLY draws the underline at the fixed 30dp width set below, whatever
                    // the title's width.
                    indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                    indicator.setColors(Color.parseColor("#F89F20"));
                    indicator.setLineHeight(DensityUtil.dp2px(3));
                    indicator.setLineWidth(DensityUtil.dp2px(30));
                    indicator.setRoundRadius(DensityUtil.dp2px(3));
                    return indicator;
                }

                @Override
                public IPagerTitleView getTitleView(Context context, final int index) {

                    // Each tab inflates its own title layout. On selection the title turns dark
                    // and gets fake bold, and on deselection only its colour is changed back.
                    final CommonPagerTitleView commonPagerTitle = new CommonPagerTitleView(context);
                    commonPagerTitle.setContentView(R.layout.item_magic_indicator_course);
                    final TextView titleView = (TextView) commonPagerTitle.findViewById(R.id.intitle);
                    titleView.setText(courseTabTitles.get(index));

                    commonPagerTitle.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
                        @Override
                        public void onSelected(int index, int totalCount) {
                            titleView.setTextColor(Color.parseColor("#333333"));
                            TextPaint paint = titleView.getPaint();
                            paint.setFakeBoldText(true);
                        }

                        @Override
                        public void onDeselected(int index, int totalCount) {
                            titleView.setTextColor(Color.parseColor("#666666"));
                        }

                        @Override
                        public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {

                        }

                        @Override
                        public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
                        }
                    });

                    commonPagerTitle.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // A tap only moves the pager. The indicator then follows through the
                            // ViewPagerHelper binding below.
                            viewPager.setCurrentItem(index);
                        }
                    });

                    return commonPagerTitle;
                }
            });
            magicIndicator.setNavigator(commonNavigator);
            // This links the indicator to the pager, so swiping the pager moves the underline and
            // updates the selected title.
            ViewPagerHelper.bind(magicIndicator, viewPager);

            adapter = new MusicHomeNewPagerAdapter(getSupportFragmentManager(), courseTabTitles, pageFragments);
            viewPager.setAdapter(adapter);
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                }

                @Override
                public void onPageScrolled(int arg0, float arg1, int arg2) {
                }

                @Override
                public void onPageScrollStateChanged(int arg0) {
                }
            });


            // Each detail fetch runs on a newly created cached thread pool, and its result is
            // applied in onPostExecute on the main thread. onResume starts another fetch, so a
            // fresh launch sends two requests and getCourseInfoTask keeps only the later one.
            getCourseInfoTask = new GetCourseInfo().executeOnExecutor(Executors.newCachedThreadPool(), courseId);
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }


    /**
     * 打赏
     */
    private void showExceptionalDialog() {
        // Builds a new tip dialog on each call, with a new adapter, so no selection carries over
        // from an earlier dialog.
        final Dialog dialog = new Dialog(this, R.style.Dialog);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_exceptional, null);
        dialog.setContentView(view);

        RecyclerView moneyList = (RecyclerView) view.findViewById(R.id.recycler_view);
        final EditText moneyEt = (EditText) view.findViewById(R.id.money_et);
        TextView submit = (TextView)view.findViewById(R.id.submit);
        ImageView delete = (ImageView) view.findViewById(R.id.delete);

        Window dialogWindow = dialog.getWindow();
        DisplayMetrics d = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(d); // 获取屏幕宽、高
        int width = (int) (d.widthPixels * 1.0); // 宽度设置为屏幕的1.0
        if (dialogWindow != null) {
            WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
            p.width = width; // 宽度设置为屏幕的1.0
            dialogWindow.setAttributes(p);
        }

        // The preset amount used if the user submits without picking or typing anything.
        // Submitting at once sends 28 * 100 = 2800 through rewardUser.
        exceptionalMoney = 28;

        // Picking a preset first clears the text field. That triggers the text watcher and sets
        // exceptionalMoney to 0, and only after that is the preset's value assigned. Reversing
        // these steps would leave the amount at 0.
        exceptionalAdapter = new ExceptionalAdapter(this, new ItemClickListener() {

            @Override
            public void onItemClick(int position, Object obj) {
                MoneyBean moneyBean = (MoneyBean) obj;
                moneyEt.setText("");
                // The field loses focus and the keyboard is hidden, so the preset stays in force
                // until the user taps the field again. That tap goes through focusMoneyInput,
                // which restores focusability.
                moneyEt.setFocusable(false);
                InputMethodManager m = (InputMethodManager) moneyEt.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                m.hideSoftInputFromWindow(moneyEt.getWindowToken(), 0);
                exceptionalMoney = moneyBean.getMoney();
            }
        });
        // The presets are laid out in three columns.
        moneyList.setLayoutManager(new GridLayoutManager(this, 3));

        moneyList.setAdapter(exceptionalAdapter);

        menuArrayUtils = new MenuArrayUtils(this);
        // The preset amounts shown in the grid come from MenuArrayUtils.getMoneyList3.
        exceptionalAdapter.refreshData(menuArrayUtils.getMoneyList3());

        // Closing through the delete icon dismisses the dialog without sending a tip.
        delete.setOnClickListener(v -> dialog.dismiss());

        moneyEt.setOnClickListener(v -> {
            focusMoneyInput(moneyEt,v);
        });

        // Typed text overrides any preset. Empty text means 0. Text that is not an int, such as a
        // value beyond int range, also means 0.
        moneyEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (moneyEt.getText().toString().equals("")) {
                    exceptionalMoney = 0;
                } else {
                    try {
                        exceptionalMoney = Integer.parseInt(moneyEt.getText().toString());
                    } catch (NumberFormatException e) {
                        exceptionalMoney = 0;
                    }

                }
            }
        });

        // Submit sends whatever exceptionalMoney holds at that moment: a preset, the parsed typed
        // value, or 0.
        submit.setOnClickListener(v -> {
            confirmReward(dialog, v);
        });
        dialog.show();
    }

    /**
     * 确认打赏
     *
     * @param dialog
     * @param view
     */
    private void confirmReward(final Dialog dialog, View view) {
        // The dialog is closed before the request is sent. rewardConfirmed is set to true here,
        // while the 415 event path sets it to false, and both paths then send the same current
        // exceptionalMoney.
        dialog.dismiss();
        this.rewardConfirmed = true;
        rewardUser(exceptionalMoney);
    }

    /**
     * Switches the dialog from preset mode to typed mode. It restores focusability that a preset
     * click removed, opens the keyboard and clears the grid selection with -1. It also resets the
     * amount to 0, so tapping the field and submitting an empty field sends 0.
     */
    private void focusMoneyInput(final EditText moneyEt, View view) {
        moneyEt.setFocusable(true);
        moneyEt.setFocusableInTouchMode(true);
        moneyEt.requestFocus();
        InputMethodManager m = (InputMethodManager) moneyEt.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        m.showSoftInput(moneyEt, 0);
        exceptionalAdapter.setSelectedPosition(-1);
        exceptionalMoney = 0;
    }

    /**
     * Set anew by each showExceptionalDialog call. focusMoneyInput relies on it being the adapter
     * of the dialog that is currently shown.
     */
    private ExceptionalAdapter exceptionalAdapter;

    /**
     * Each task field holds the most recently started task of its kind, and that is the one
     * cancelled. cancel(true) interrupts its background thread, and AsyncTask then calls
     * onCancelled instead of onPostExecute, so cancelled results never touch the views.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (getCourseInfoTask != null) {
            getCourseInfoTask.cancel(true);
            getCourseInfoTask = null;
        }

        if (rewardTask != null) {
            rewardTask.cancel(true);
            rewardTask = null;
        }
        if (followTask != null) {
            followTask.cancel(true);
            followTask = null;
        }
    }

    @Subscribe
    public void onEventMainThread(EventBusMessage eventBusMessage) {
        int type = eventBusMessage.getType();
        switch (type) {
            case 412: {
                courseListLayout.setVisibility(View.GONE);
                break;
            }
            // Sends the current exceptionalMoney again without opening the dialog. rewardConfirmed
            // is false on this path.
            case 415: {
                this.rewardConfirmed = false;
                rewardUser(exceptionalMoney);
                break;
            }
        }
    }

    /**
     * 获取课程详情
     */
    private class GetCourseInfo extends AsyncTask<Integer, Void, DtoCoursesInfoBean> {

        /**
         * Sends the request for the given course id. Any failure is reported through ExCatch and
         * turned into null, which onPostExecute ignores, so the screen keeps what it last showed.
         */
        @Override
        protected DtoCoursesInfoBean doInBackground(Integer... params) {
            try {
                DataHandle<DtoCoursesInfoBean> dataHandle = new DataHandle<>(new DtoCoursesInfoBean());
                return dataHandle.appCallPost(AppCallPost.getCourseInfo(params[0]), new TypeToken<DtoCoursesInfoBean>() {
                }.getType()).getResult();
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
            return null;
        }

        /**
         * Applies a loaded course to the screen and stores it in courseInfo. Each onResume
         * refetches the course and runs this again, which refreshes the header, the follow state
         * and followerCount from the server.
         */
        @SuppressLint("SetTextI18n")
        @Override
        protected void onPostExecute(DtoCoursesInfoBean dtoCoursesInfoBean) {
            super.onPostExecute(dtoCoursesInfoBean);
            try {
                if (null != dtoCoursesInfoBean) {
                    courseInfo = dtoCoursesInfoBean;
                    // A null or empty picture URL skips loading, so imgBg keeps whatever it showed
                    // before.
                    if (dtoCoursesInfoBean.getPicUrl1() != null && !"".equals(dtoCoursesInfoBean.getPicUrl1())) {
                        ImageLoadingManage.loadCenterCrop(CourseDetailActivity.this, dtoCoursesInfoBean.getPicUrl1(), imgBg, new GlideRoundTransform(CourseDetailActivity.this, 0));
                    }

                    title.setText(dtoCoursesInfoBean.getTitle());
                    content.setText(dtoCoursesInfoBean.getSubTitle());
                    updateCourseNums.setText(String.format(getString(R.string.update_course_num),dtoCoursesInfoBean.getUpdateCourseNums(),dtoCoursesInfoBean.getCourseNums()));
                    // A logged-in user whose classId is not 0 sees the member price. Everyone else
                    // sees the best price. In both cases the value is divided by 100 before it is
                    // formatted.
                    if (UserInfo.isLogin()) {
                        if (MainApplication.userInfo.getClassId() != 0) {
                            payCourse.setText(String.format(getString(R.string.course_price), dtoCoursesInfoBean.getMemberPrice() / 100));
                        } else {
                            payCourse.setText(String.format(getString(R.string.course_price), dtoCoursesInfoBean.getBestPrice() / 100));
                        }
                    } else {
                        payCourse.setText(String.format(getString(R.string.course_price), dtoCoursesInfoBean.getBestPrice() / 100));
                    }


                    // The follow buttons, follower count, introduction and bottom pay bar are
                    // updated only when teacher info is present. Without it, they keep their
                    // previous state.
                    if (null != dtoCoursesInfoBean.getTeacherInfo()) {
                        if (dtoCoursesInfoBean.getTeacherInfo().getPicUrl1() != null && !"".equals(dtoCoursesInfoBean.getTeacherInfo().getPicUrl1())) {
                            ImageLoadingManage.loadCenterCrop(CourseDetailActivity.this, dtoCoursesInfoBean.getTeacherInfo().getPicUrl1(), faceImage, new GlideCircleTransform(CourseDetailActivity.this));
                        }
                        userName.setText(dtoCoursesInfoBean.getTeacherInfo().getTeacherName());
                        // getTotalFans is shown as the follower count and also kept in
                        // followerCount for the +1/-1 updates. getIsFollowed chooses which
                        // follow button is shown.
                        focusNum.setText(dtoCoursesInfoBean.getTeacherInfo().getTotalFans() + "人关注");
                        followerCount = dtoCoursesInfoBean.getTeacherInfo().getTotalFans();
                        authorIntroduction.setText(dtoCoursesInfoBean.getTeacherInfo().getIntro());
                        // An isFollowed value of 0 shows the follow button. Any other value shows
                        // the already-followed button, so exactly one of the two is visible.
                        if (dtoCoursesInfoBean.getTeacherInfo().getIsFollowed() == 0) {
                            focus.setVisibility(View.VISIBLE);
                            alreadyFocus.setVisibility(View.GONE);
                        } else {
                            focus.setVisibility(View.GONE);
                            alreadyFocus.setVisibility(View.VISIBLE);
                        }
                        // The bottom pay bar is shown only when the course is not bought (isBuy 0)
                        // and the best price divided by 100 is not 0. For example, isBuy 0 with
                        // best price 0 hides it, and any non-zero isBuy hides it regardless of
                        // price.
                        if (dtoCoursesInfoBean.getIsBuy() == 0) {
                            if (dtoCoursesInfoBean.getBestPrice() / 100 == 0) {
                                bottomLayout.setVisibility(View.GONE);
                            } else {
                                bottomLayout.setVisibility(View.VISIBLE);
                            }
                        } else {
                            bottomLayout.setVisibility(View.GONE);
                        }
                    }

                    // Both fragments receive the course. The lesson list is passed on only when it
                    // has at least one entry.
                    introFragment.showCourseInfo(dtoCoursesInfoBean);
                    listFragment.setCourseInfo(dtoCoursesInfoBean);
                    if(dtoCoursesInfoBean.getListCourseSubInfo().size()>0){
                        listFragment.setCourseSubInfos(dtoCoursesInfoBean.getListCourseSubInfo());
                    }
                }
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }

        }
    }

    /**
     * Dispatch for the ten ids wired in the binder. Tipping, following, unfollowing, audition and
     * payment first need a logged-in user, and otherwise open LoginActivity and show the no_login
     * toast. The back, share, teacher picture and player-bar clicks have no login check.
     */
    @OnClick({R.id.already_focus, R.id.audition, R.id.face_image, R.id.course_share, R.id.exceptional, R.id.course_return, R.id.focus, R.id.pay_course, R.id.close, R.id.playOrStop})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.course_return:
                finish();
                break;

            case R.id.course_share:
                showShareDialog();
                break;
            case R.id.exceptional:
                if (UserInfo.isLogin()) {
                    showExceptionalDialog();
                } else {
                    startActivity(new Intent(this, LoginActivity.class));
                    Toast.makeText(this, getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.focus:
                if (UserInfo.isLogin()) {
                    if (courseInfo != null) {
                        // The action value 1 asks the server to follow the teacher. PostFollowPost
                        // then switches the buttons and adds 1 to the count.
                        followTask = new PostFollowPost().executeOnExecutor(Executors.newCachedThreadPool(), courseInfo.getTeacherUserCode(), 1);
                    }
                } else {
                    startActivity(new Intent(this, LoginActivity.class));
                    Toast.makeText(this, getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.already_focus:
                if (UserInfo.isLogin()) {
                    if (courseInfo != null) {
                        // The action value 0 asks the server to unfollow. On success the follow
                        // button returns and the count drops by 1.
                        followTask = new PostFollowPost().executeOnExecutor(Executors.newCachedThreadPool(), courseInfo.getTeacherUserCode(), 0);
                    }
                } else {
                    startActivity(new Intent(this, LoginActivity.class));
                    Toast.makeText(this, getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.audition:
                if (UserInfo.isLogin()) {
                    if (courseInfo != null) {
                        // Opens the player at position 0 with the first sub-course, so the
                        // course's sub-course list needs at least one entry here.
                        startActivity(new Intent(this, CoursePlayDetailActivity.class)
                                .putExtra("dtoCoursesInfoBean", courseInfo)
                                .putExtra("listCourseSubInfoBean", (Serializable) courseInfo.getListCourseSubInfo().get(0))
                                .putExtra("position", 0));
                    }
                } else {
                    Intent intent = new Intent(this, LoginActivity.class);
                    startActivity(intent);
                    Toast.makeText(this, getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.pay_course:
                if (UserInfo.isLogin()) {
                    if (courseInfo != null) {
                        Intent intent = new Intent(this, CoursePayActivity.class);
                        intent.putExtra("data", courseInfo);
                        startActivity(intent);
                    }
                } else {
                    Intent intent = new Intent(this, LoginActivity.class);
                    startActivity(intent);
                    Toast.makeText(this, getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.face_image:
                // Opens the teacher page with courseInfo as it is, which is still null if the
                // details have not loaded yet.
                Intent intent = new Intent(this, CourseTeacherIntroActivity.class);
                intent.putExtra("data",courseInfo);
                startActivity(intent);
                break;
            case R.id.playOrStop: {
                try {
                    // Which track call is made depends on the player's isLooping state. The icon
                    // itself is changed by the music events handled below, not here.
                    if (MusicPlayerManage.getInstance(this).isLooping()) {
                        MusicPlayerManage.getInstance(this).playNext();
                    } else {
                        MusicPlayerManage.getInstance(this).playPrevious();
                    }
                } catch (Exception e) {
                    ExCatch.catchUpLoad(e);
                }
                break;
            }
            case R.id.close: {
                // These steps run in order: call playNext, hide the bar, release the player, then
                // call setSleepTimer(-10).
                MusicPlayerManage.getInstance(this).playNext();
                courseListLayout.setVisibility(View.GONE);
                MusicPlayerManage.getInstance(this).release();
                MusicPlayerManage.getInstance(this).setSleepTimer(-10);
                break;
            }
        }
    }

    /**
     * 选中金额
     */
    private int exceptionalMoney = 0;

    /**
     * 显示分享弹窗
     */
    private void showShareDialog() {
        // The final true is passed to DialogManage's share dialog. Sharing does nothing while
        // courseInfo is null.
        new DialogManage().showShareDialogNew(this, new ShareDialogInterf() {
            @Override
            public void shareMedia(int media) {
                //课程分享
                if (courseInfo == null) {
                    return;
                }
                // String.replace rewrites every "id=" in the URL constant. For example, with
                // course 57 a template ending in "?id=" becomes "?id=57".
                shareUrl = HttpConstant.KETANG_INDEX_URL.replace("id=", "id=" + courseInfo.getId());
                new ShareManage().shareWithThumbNoOffset(CourseDetailActivity.this, media, 0,
                        shareUrl, courseInfo.getTitle(), courseInfo.getSubTitle(), 35, 0);
            }

            @Override
            public void shareCancel() {

            }
        }, true);
    }

    private MenuArrayUtils menuArrayUtils;


    /**
     * 打赏
     */
    private AsyncTask<Object, Void, DtoOrderResultBean> rewardTask;
    /*是否打赏*/
    private boolean rewardConfirmed = true;

    /**
     * Takes the teacher's user code (String) and the amount (Integer), in that order. A request
     * failure or a wrong parameter type is reported and returned as null.
     */
    private class RewardUser extends AsyncTask<Object, Void, DtoOrderResultBean> {
        @Override
        protected DtoOrderResultBean doInBackground(Object... params) {
            try {
                DataHandle<DtoOrderResultBean> dataHandle = new DataHandle<>(new DtoOrderResultBean());
                return dataHandle.appCallPost(AppCallPost.RewardUser((String) params[0], (Integer) params[1]), new TypeToken<DtoOrderResultBean>() {
                }.getType()).getResult();
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(DtoOrderResultBean dtoOrderResultBean) {
            super.onPostExecute(dtoOrderResultBean);
            try {
                // A null result shows nothing. Code 0 shows the success toast. Code -110 shows the
                // not-enough-money toast and opens RechargeHomeActivity. Any other code shows the
                // failure toast.
                if (null != dtoOrderResultBean) {
                    //课程打赏
                    if (dtoOrderResultBean.getOrderResultCode() == 0) {
                        Toast.makeText(CourseDetailActivity.this, getString(R.string.exceptional_success), Toast.LENGTH_SHORT).show();
                    } else if (dtoOrderResultBean.getOrderResultCode() == -110) {
                        Toast.makeText(CourseDetailActivity.this, getString(R.string.pay_money_not_enough), Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent(CourseDetailActivity.this, RechargeHomeActivity.class);
                        startActivity(intent);
                    } else {
                        Toast.makeText(CourseDetailActivity.this, getString(R.string.exceptional_fail), Toast.LENGTH_SHORT).show();
                    }
                }
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }


        }
    }

    /**
     * Sends the amount multiplied by 100, so a typed 50 is sent as 5000. It reads courseInfo
     * without a null check, so courseInfo has to be loaded before this runs.
     */
    private void rewardUser(int amount) {
        rewardTask = new RewardUser().executeOnExecutor(Executors.newCachedThreadPool(), courseInfo.getTeacherUserCode(), amount * 100);
    }

    /**
     * 关注
     */
    private AsyncTask<Object, Void, Boolean> followTask;
    private String shareUrl = "";
    /**
     * Starts at 0 and is set from getTotalFans each time course details load. After that, each
     * successful follow adds 1 and each successful unfollow subtracts 1.
     */
    private int followerCount = 0;

    /**
     * The parameters are the teacher's user code and the follow action, 1 or 0. doInBackground
     * stores them in fields so onPostExecute knows which action finished. AsyncTask makes writes
     * in doInBackground visible to onPostExecute.
     */
    private class PostFollowPost extends AsyncTask<Object, Void, Boolean> {
        private String targetUserCode = "";
        private int followAction = 0;

        @Override
        protected Boolean doInBackground(Object... params) {
            try {
                targetUserCode = (String) params[0];
                followAction = (int) (Integer) params[1];
                DataHandle<Boolean> dataHandle = new DataHandle<>(new Boolean(false));
                return dataHandle.appCallPost(AppCallPost.PostFollow(targetUserCode, followAction), new TypeToken<Boolean>() {
                }.getType()).getResult();
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
            // Any exception makes the call count as failed, so onPostExecute leaves the buttons
            // and the count unchanged.
            return false;
        }

        @SuppressLint("SetTextI18n")
        @Override
        protected void onPostExecute(Boolean aBoolean) {
            super.onPostExecute(aBoolean);
            try {
                if (aBoolean) {
                    // An action of 0 means unfollow. Any other value is treated as a follow.
                    if (followAction == 0) {
                        followerCount = followerCount - 1;
                        focus.setVisibility(View.VISIBLE);
                        alreadyFocus.setVisibility(View.GONE);
                        focusNum.setText(followerCount + "人关注");
                        Toast.makeText(CourseDetailActivity.this, getString(R.string.cancel_focus), Toast.LENGTH_SHORT).show();
                    } else {
                        followerCount = followerCount + 1;
                        focus.setVisibility(View.GONE);
                        alreadyFocus.setVisibility(View.VISIBLE);
                        focusNum.setText(followerCount + "人关注");
                        Toast.makeText(CourseDetailActivity.this, getString(R.string.gx_follow_yi), Toast.LENGTH_SHORT).show();
                    }
                }
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }
    }


    /**
     * Runs on every return to the screen, so the player bar and the course details, including the
     * bought and followed state, are refreshed after returning from the pay, login or player
     * screens.
     */
    @Override
    protected void onResume() {
        super.onResume();
        refreshPlayerBar();
        getCourseInfoTask = new GetCourseInfo().executeOnExecutor(Executors.newCachedThreadPool(), courseId);
    }

    /**
     * The bar is shown only when a current sound exists and its music type is 2, otherwise it is
     * hidden. While the player is looping the icon is course_list_play, otherwise
     * course_list_stop. The null checks on playOrStop cover calls made before binding.
     */
    public void refreshPlayerBar() {
        DtoSanskritSound sound = MusicPlayerManage.getInstance(this).getCurrentSound();
        if (null != sound) {
            if (sound.getMusicType() == 2) {
                courseListLayout.setVisibility(View.VISIBLE);
                if (MusicPlayerManage.getInstance(this).isLooping()) {
                    if (playOrStop != null) {
                        playOrStop.setImageResource(R.drawable.course_list_play);
                    }
                } else {
                    if (playOrStop != null) {
                        playOrStop.setImageResource(R.drawable.course_list_stop);
                    }
                }
                if (sound.getCourse_img() != null && !"".equals(sound.getCourse_img())) {
                    ImageLoadingManage.loadCenterCrop(this, sound.getCourse_img(), courseBg, new GlideRoundTransform(this, 4));
                }
                courseSubTitle.setText(sound.getSinger());
                courseTitle.setText(sound.getTitle());
            } else {
                courseListLayout.setVisibility(View.GONE);
            }
        } else {
            courseListLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Handles music player events by type. Type 3 sets the stop icon, type 0 sets the play icon
     * and then rebuilds the bar, and type 6 redraws the bar from the current sound. Any other type
     * is ignored.
     */
    @Subscribe
    public void onEventMainThread(MusicEventBusMessage eventBusMessage) {
        int type = eventBusMessage.getType();
        switch (type) {
            case 3: {
                if (playOrStop != null) {
                    playOrStop.setImageResource(R.drawable.course_list_stop);
                    // Tells other subscribers about the icon state with type 413 and value 1, or
                    // value 0 in the type 0 case. This activity's own EventBusMessage handler
                    // ignores type 413.
                    EventBus.getDefault().post(new EventBusMessage(413, 1));
                }
                break;
            }
            case 0: {
                if (playOrStop != null) {
                    playOrStop.setImageResource(R.drawable.course_list_play);
                    EventBus.getDefault().post(new EventBusMessage(413, 0));
                }
                refreshPlayerBar();
                break;
            }
            case 6: {
                // Same checks as refreshPlayerBar, except that the icon is always set to
                // course_list_play here, whatever the looping state.
                DtoSanskritSound sound = MusicPlayerManage.getInstance(this).getCurrentSound();
                if (null != sound) {
                    if (sound.getMusicType() == 2) {
                        courseListLayout.setVisibility(View.VISIBLE);
                        if (playOrStop != null) {
                            playOrStop.setImageResource(R.drawable.course_list_play);
                        }
                        if (sound.getCourse_img() != null && !"".equals(sound.getCourse_img())) {
                            ImageLoadingManage.loadCenterCrop(this, sound.getCourse_img(), courseBg, new GlideRoundTransform(this, 4));
                        }
                        courseSubTitle.setText(sound.getSinger());
                        courseTitle.setText(sound.getTitle());
                    } else {
                        courseListLayout.setVisibility(View.GONE);
                    }
                } else {
                    courseListLayout.setVisibility(View.GONE);
                }
                break;
            }
        }
    }
}
