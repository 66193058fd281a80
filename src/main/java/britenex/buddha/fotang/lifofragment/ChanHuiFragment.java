/*
 * Collects one card (title, city, name and free text) from the user, saves it and plays an
 * animation before the screen is handed back to the host. On view creation it reads its arguments,
 * shows the host container, pre-fills name and city from shared preferences and fills the word
 * labels from a string array. Submitting rejects empty text, then starts a server post (logged-in
 * users only) and a local database insert on background executors, and stores name and city for
 * next time. Both the success path and the close control hide the host container and call the
 * EndListener, if one is set. onDestroyView cancels any running tasks.
 */
package britenex.buddha.fotang.lifofragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import britenex.buddha.R;
import britenex.buddha.appCenter.MyPrayPost;
import britenex.buddha.appCenter.Talk;
import britenex.buddha.base.BaseFragment;
import britenex.buddha.db.LiFoCardDao;
import britenex.buddha.entity.Buddha;
import britenex.buddha.entity.LiFoCard;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.fotang.constants.FoTangConstants;
import britenex.buddha.utils.SpUtil;
import britenex.buddha.utils.Utils;
import britenex.buddha.widget.StrokeTextView;
import britenex.buddha.widget.dialog.TipDialog;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.concurrent.Executors;

//忏悔
public class ChanHuiFragment extends BaseFragment implements FoTangConstants {


    @Bind(R.id.lifo_iv1)
    ImageView mLifoIv1;
    @Bind(R.id.lifo_cardtitle)
    TextView mLifoCardtitle;
    @Bind(R.id.lifo_rl6)
    RelativeLayout mLifoRl6;
    @Bind(R.id.lifo_iv2)
    ImageView mLifoIv2;
    @Bind(R.id.lifo_card_cityy)
    TextView mLifoCardCityy;
    @Bind(R.id.lifo_card_city)
    EditText mLifoCardCity;
    @Bind(R.id.lifo_card_city_relative)
    RelativeLayout mLifoCardCityRelative;
    @Bind(R.id.lifo_iv3)
    ImageView mLifoIv3;
    @Bind(R.id.lifo_card_namee)
    TextView mLifoCardNamee;
    @Bind(R.id.lifo_card_name)
    EditText mLifoCardName;
    @Bind(R.id.lifo_card_relative)
    RelativeLayout mLifoCardRelative;
    @Bind(R.id.lifo_wordkey_title)
    TextView mLifoWordkeyTitle;
    @Bind(R.id.lifo_wordkey1)
    TextView mLifoWordkey1;
    @Bind(R.id.lifo_wordkey2)
    TextView mLifoWordkey2;
    @Bind(R.id.lifo_wordkey3)
    TextView mLifoWordkey3;
    @Bind(R.id.lifo_wordkey4)
    TextView mLifoWordkey4;
    @Bind(R.id.lifo_wordkey5)
    TextView mLifoWordkey5;
    @Bind(R.id.lifo_wordkeyll)
    LinearLayout mLifoWordkeyll;
    @Bind(R.id.lifo_wordkey6)
    TextView mLifoWordkey6;
    @Bind(R.id.lifo_wordkey7)
    TextView mLifoWordkey7;
    @Bind(R.id.lifo_wordkey8)
    TextView mLifoWordkey8;
    @Bind(R.id.lifo_wordkey9)
    TextView mLifoWordkey9;
    @Bind(R.id.lifo_wordkey10)
    TextView mLifoWordkey10;
    @Bind(R.id.lifo_wordkeylll)
    LinearLayout mLifoWordkeylll;
    @Bind(R.id.lifo_card_text1)
    EditText mLifoCardText1;
    @Bind(R.id.lifo_card_textll)
    LinearLayout mLifoCardTextll;
    @Bind(R.id.lifo_card_text2)
    TextView mLifoCardText2;
    @Bind(R.id.lifo_open)
    ImageView mLifoOpen;
    @Bind(R.id.lifo_openll)
    LinearLayout mLifoOpenll;
    @Bind(R.id.lifo_private)
    ImageView mLifoPrivate;
    @Bind(R.id.lifo_privatell)
    LinearLayout mLifoPrivatell;
    @Bind(R.id.gx_simi)
    LinearLayout mGxSimi;
    @Bind(R.id.lifo_v1)
    View mLifoV1;
    @Bind(R.id.lifo_cardbtn)
    TextView mLifoCardbtn;
    @Bind(R.id.gx_qifu_chengxian)
    RelativeLayout mGxQifuChengxian;
    @Bind(R.id.lifo_rl3)
    RelativeLayout mLifoRl3;
    @Bind(R.id.lifo_rl5)
    RelativeLayout mLifoRl5;
    @Bind(R.id.content_bg)
    LinearLayout mTempleBGLayout;
    @Bind(R.id.lifo_tv1)
    TextView mLifoOpenTv;
    @Bind(R.id.lifo_tv2)
    TextView mLifoPrivateTv;
    @Bind(R.id.temple_content_animation)
    StrokeTextView mTempleCardnimation;

    /**
     * Comes from the arguments and is sent as the first argument of MyPrayPost.PostCard. The
     * database task ignores it and derives its own type from the title text.
     */
    private int cardType = 0;
    private LiFoCardDao cardDao;
    private Buddha buddha;
    private String cardName;
    private String cardCity;
    /**
     * Selects which label set showWordKeys fills. That method handles only the value 3.
     */
    private int defaultType = 3;
    /**
     * Starts as OPEN_FLAG. The background tasks read it when they run, not when submit is tapped,
     * so a choice changed in between is what gets sent.
     */
    private int openFlag = 1;//是否公开
    private final static int PRIVATE_FLAG = 0;
    private final static int OPEN_FLAG = 1;
    /**
     * Id of a view in the hosting activity, not in this fragment's layout. It is shown in initView
     * and hidden on each path that ends the flow.
     */
    private int containerId;

    /**
     * Handles kept only so onDestroyView can cancel work still running when the view goes away.
     */
    private AsyncTask extraTask;
    private AsyncTask commitPostTask;
    private AsyncTask commitDbTask;
    /**
     * Stays null unless the host calls setEndListener. Without it, none of the end paths hide the
     * container or report the end.
     */
    private EndListener endListener;

    /**
     * Called once the card flow finishes, after the host container has been hidden.
     */
    public interface EndListener {
        void onEnd();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = View.inflate(getContext(), R.layout.fragment_fayuan, null);
        // Must run before onViewCreated, because initView reads the bound views.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    private View rootView;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the view fields, so tasks are cancelled right after. Their
        // doInBackground bodies catch exceptions and report them through ExCatch.
        ButterKnife.unbind(this);
        if (commitPostTask != null) {
            commitPostTask.cancel(true);
            commitPostTask = null;
        }
        if (extraTask != null) {
            extraTask.cancel(true);
            extraTask = null;
        }
        if (commitDbTask != null) {
            commitDbTask.cancel(true);
            commitDbTask = null;
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        Bundle args = getArguments();
        if (args != null) {
            // Passing the current field as the default keeps the value set by newInstance when a
            // key is absent. After recreation the Bundle supplies both values.
            cardType = args.getInt("cardType", cardType);
            containerId = args.getInt("containerId", containerId);
        }
        initView();
    }

    private void initView() {
        // containerId must name a view present in the hosting activity; with no such view this
        // call throws.
        getActivity().findViewById(containerId).setVisibility(View.VISIBLE);
        // Must precede the setText calls below, which copy cardCity and cardName into the inputs.
        loadSavedInfo();
        // Must be assigned before showWordKeys, which reads indices 0 to 10. The array therefore
        // needs at least 11 entries.
        wordKeys = getResources().getStringArray(R.array.chanhui_ley);
        cardDao = new LiFoCardDao(getActivity());
        // buddha stays null if the intent lacks the extra. The background tasks then fail on
        // getBuddhaId, and ExCatch records the exception.
        buddha = (Buddha) getActivity().getIntent().getSerializableExtra("fotang_buddha");
        mLifoCardtitle.setText(getString(R.string.chanhui_wen));
        mLifoCardCity.setText(cardCity);
        mLifoCardName.setText(cardName);
        mLifoCardText1.setHint(getString(R.string.card_input_chanhui));
        mLifoCardText2.setText(getString(R.string.chan_hui_content));
        showWordKeys(defaultType);
        mLifoRl3.setVisibility(View.VISIBLE);
        mLifoCardbtn.setVisibility(View.VISIBLE);
        mLifoCardText1.setFocusable(true);
        mLifoCardText1.setFocusableInTouchMode(true);
        mLifoCardText1.requestFocus();
        mLifoCardText1.requestFocusFromTouch();
        Editable etext = mLifoCardText1.getText();
        // Puts the cursor after any existing text in the focused input, so typing appends.
        Selection.setSelection(etext, etext.length());
    }

    /**
     * Empty until initView loads the string array. Calling showWordKeys(3) before that would fail
     * on index 0.
     */
    private String wordKeys[] = {};

    /**
     * Stores type and containerId in fields and in the arguments Bundle, so they survive when the
     * system recreates the fragment.
     */
    public static ChanHuiFragment newInstance(int type, int containerId) {
        ChanHuiFragment chanHuiFragment = new ChanHuiFragment();
        chanHuiFragment.cardType = type;
        chanHuiFragment.containerId = containerId;
        Bundle args = new Bundle();
        args.putInt("cardType", type);
        args.putInt("containerId", containerId);
        chanHuiFragment.setArguments(args);
        return chanHuiFragment;
    }

    @OnClick({R.id.lifo_iv1, R.id.lifo_cardtitle, R.id.lifo_rl6, R.id.lifo_iv2, R.id.lifo_card_cityy, R.id.lifo_card_city
            , R.id.lifo_card_city_relative, R.id.lifo_iv3, R.id.lifo_card_namee, R.id.lifo_card_name, R.id.lifo_card_relative
            , R.id.lifo_wordkey_title, R.id.lifo_wordkey1, R.id.lifo_wordkey2, R.id.lifo_wordkey3, R.id.lifo_wordkey4
            , R.id.lifo_wordkey5, R.id.lifo_wordkeyll, R.id.lifo_wordkey6, R.id.lifo_wordkey7, R.id.lifo_wordkey8
            , R.id.lifo_wordkey9, R.id.lifo_wordkey10, R.id.lifo_wordkeylll, R.id.lifo_card_text1, R.id.lifo_card_textll
            , R.id.lifo_card_text2, R.id.lifo_openll, R.id.lifo_privatell, R.id.gx_simi, R.id.lifo_v1, R.id.lifo_cardbtn
            , R.id.gx_qifu_chengxian, R.id.lifo_rl3, R.id.lifo_rl5})

    public void onViewClicked(View view) {
        // Only six ids are acted on. Every other bound view falls to default, so its tap only
        // passes focus or does nothing.
        switch (view.getId()) {
            case R.id.lifo_openll:
                selectOpenOption();
                break;
            case R.id.lifo_privatell:
                selectPrivateOption();
                break;
            case R.id.lifo_cardbtn:
                submitCard();
                break;
            case R.id.lifo_card_text2:
                // Copies the preset text into the input only when it is empty. submitCard then
                // sees content equal to the preset and does not prepend it a second time.
                if (TextUtils.isEmpty(mLifoCardText1.getText().toString())) {
                    mLifoCardText1.setText(mLifoCardText2.getText().toString());
                }
                break;
            case R.id.gx_qifu_chengxian:
                // A second trigger for the same submit. Hiding mLifoCardbtn in submitCard does not
                // affect this view.
                submitCard();
                break;
            case R.id.lifo_rl5:
                // Closes without submitting. This happens only when a listener is set; otherwise
                // the tap does nothing.
                if (endListener != null) {
                    getActivity().findViewById(containerId).setVisibility(View.GONE);
                    endListener.onEnd();
                }
                break;
            default:
                break;
        }
    }


    /**
     * Together with selectPrivateOption this acts like a two-way radio. Each call sets both images
     * and both label colours, so the last one tapped wins.
     */
    private void selectOpenOption() {
        mLifoOpen.setImageResource(R.drawable.gx_add_gou2);
        mLifoPrivate.setImageResource(R.drawable.gx_add_gou1);
        mLifoPrivateTv.setTextColor(ContextCompat.getColor(getContext(), R.color.black));
        mLifoOpenTv.setTextColor(ContextCompat.getColor(getContext(), R.color.color_ffccad52));
        openFlag = OPEN_FLAG;
    }

    private void selectPrivateOption() {
        mLifoOpen.setImageResource(R.drawable.gx_add_gou1);
        mLifoPrivate.setImageResource(R.drawable.gx_add_gou2);
        mLifoPrivateTv.setTextColor(ContextCompat.getColor(getContext(), R.color.color_ffccad52));
        mLifoOpenTv.setTextColor(ContextCompat.getColor(getContext(), R.color.black));
        openFlag = PRIVATE_FLAG;
    }

    /**
     * 展示词条
     */
    private void showWordKeys(int type) {
        // Indices 0 to 9 fill the ten word labels in order, and index 10 becomes the title above
        // them.
        if (type == 3) {
            mLifoWordkey1.setText(wordKeys[0]);
            mLifoWordkey2.setText(wordKeys[1]);
            mLifoWordkey3.setText(wordKeys[2]);
            mLifoWordkey4.setText(wordKeys[3]);
            mLifoWordkey5.setText(wordKeys[4]);
            mLifoWordkey6.setText(wordKeys[5]);
            mLifoWordkey7.setText(wordKeys[6]);
            mLifoWordkey8.setText(wordKeys[7]);
            mLifoWordkey9.setText(wordKeys[8]);
            mLifoWordkey10.setText(wordKeys[9]);
            mLifoWordkeyTitle.setText(wordKeys[10]);
        }
    }

    /**
     * Has no message handling. It is used only for postDelayed in playDismissAnimation, and runs
     * on the looper of the thread that built the fragment.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    private void playSuccessAnimation() {
        // Hides the input card straight away, so only the animated text stays visible.
        mLifoRl3.setVisibility(View.GONE);

        WindowManager wm = this.getActivity().getWindowManager();
        int height = wm.getDefaultDisplay().getHeight();
        //变大动画
        AnimationSet zoomInAnimationSet = new AnimationSet(true);
        // First stage: grows the text to 1.7 times its size around its centre over 1.5 seconds.
        Animation alphaAnimation = new ScaleAnimation(1.0f, 1.7f, 1.0f, 1.7f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5F);
        alphaAnimation.setDuration(1500);
        alphaAnimation.setInterpolator(new DecelerateInterpolator());
        zoomInAnimationSet.addAnimation(alphaAnimation);
        //变小消失动画
        Animation zoomOutAnimation = new ScaleAnimation(1.0f, 0.1f, 1.0f, 0.1f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5F);
        // Second stage starts 100 ms after the first ends and runs 3 seconds with the upward move,
        // so the whole set ends at 4.6 seconds.
        zoomOutAnimation.setStartOffset(1600);
        zoomOutAnimation.setDuration(3000);
        zoomOutAnimation.setInterpolator(new AccelerateInterpolator());
        zoomInAnimationSet.addAnimation(zoomOutAnimation);
        //往上飞的动画
        int animationSpace = (int) (1.0f * height / 2208 * 905) + 100;
        //根据文字行数计算应该消失的高度
        int textViewHeight = Utils.getTextHeightForLines(mTempleCardnimation, mTempleCardnimation.getText().toString(),
                Utils.dipToPx(getContext(), 160), 7);
        // Continuing the example: if dipToPx returns 300 for 100dp and the text measures 200
        // pixels, the card rises 1005 − 300 − 100 = 605 pixels.
        animationSpace = animationSpace - Utils.dipToPx(getContext(), 100) - textViewHeight / 2;
        TranslateAnimation moveAnimation = new TranslateAnimation(0, 0, 0, -animationSpace);
        moveAnimation.setStartOffset(1600);
        moveAnimation.setDuration(3000);
        moveAnimation.setInterpolator(new AccelerateInterpolator());
        zoomInAnimationSet.addAnimation(moveAnimation);


        mTempleCardnimation.startAnimation(zoomInAnimationSet);
        // startAnimation only schedules the animation for the next frame, so a listener set right
        // after still receives onAnimationEnd.
        zoomInAnimationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The text is hidden at the end so it does not jump back to its start position
                // once the set stops applying.
                mTempleCardnimation.setVisibility(View.GONE);
                String successStr = getString(R.string.card_post_success_chanhui);
                Dialog dialog = new TipDialog(getContext(), "", successStr,
                        getString(R.string.know));
                dialog.show();
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        // Ending the flow waits for the user to close the success dialog.
                        if (endListener != null) {
                            getActivity().findViewById(containerId).setVisibility(View.GONE);
                            endListener.onEnd();
                        }
                    }
                });

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Shrinks the input card to 15% around a point 80% down its height over 2 seconds. From 2.1 s
     * it moves up for 2 seconds, and from 2.6 s it fades out over 1.5 seconds. Any exception is
     * caught and reported through ExCatch.
     */
    private void playDismissAnimation(String msg) {
        try {
            AnimationSet animationSet = new AnimationSet(true);
            WindowManager wm = this.getActivity().getWindowManager();
            wm.getDefaultDisplay().getWidth();
            int height = wm.getDefaultDisplay().getHeight();
            Animation alphaAnimation = new ScaleAnimation(1.0f, 0.15f, 1.0f, 0.15f,
                    Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.8f);
            alphaAnimation.setDuration(2000);
            alphaAnimation.setInterpolator(new AccelerateInterpolator());//开始慢，然后加速
            animationSet.addAnimation(alphaAnimation);

            // Moves by half the screen height minus 800 pixels. At 1920 pixels high that is 960 −
            // 800 = 160 up; below 1600 the value is negative and the card moves down.
            Animation buFlyAnimation = new TranslateAnimation(0, 0,
                    0, -((height / 2) - 800));
            buFlyAnimation.setStartOffset(2100);
            buFlyAnimation.setDuration(2000);
            buFlyAnimation.setInterpolator(new AccelerateInterpolator());//开始慢，然后加速
            animationSet.addAnimation(buFlyAnimation);

            Animation alphaAnimation1 = new AlphaAnimation(1.0f, 0.0f);
            alphaAnimation1.setStartOffset(2600);
            alphaAnimation1.setDuration(1500);
            animationSet.addAnimation(alphaAnimation1);
            mLifoRl3.startAnimation(animationSet);
            animationSet.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    mLifoRl3.setVisibility(View.GONE);
                    // The delayed runnable goes through the fragment's handler, so the container
                    // is hidden 2 seconds after the animation ends.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (endListener != null) {
                                        getActivity().findViewById(containerId).setVisibility(View.GONE);
                                        endListener.onEnd();
                                    }
                                }
                            }, 2000);
                        }
                    }).start();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    /**
     * 提交卡片
     */
    private void submitCard() {
        // fullcontent puts the preset text in front of the user's words, unless those words are the
        // preset text itself; the animation shows only the user's words. Empty city and name go on
        // as "", but empty content stops the submit with a toast.
        String city = mLifoCardCity.getText().toString();
        String name = mLifoCardName.getText().toString();
        String content = mLifoCardText1.getText().toString();
        // With preset "P" and input "abc", fullcontent is "Pabc". With input "P", from tapping the
        // preset, it stays "P".
        String fullcontent = content.equals(mLifoCardText2.getText().toString()) ? content : mLifoCardText2.getText().toString() + content;
        String cardTitle = mLifoCardtitle.getText().toString();

        if (TextUtils.isEmpty(city)) {
            city = "";
        }
        if (TextUtils.isEmpty(name)) {
            name = "";
        }
        // Only empty content stops the submit. The check comes after the strings are read, so
        // nothing has been sent or saved when it returns.
        if (TextUtils.isEmpty(content)) {
            Toast.makeText(getContext(), getString(R.string.common_input_content), Toast.LENGTH_SHORT).show();
            return;
        }

        //更新卡片表， 卡片数据信息
        if (UserInfo.isLogin()) {
            // Sends the title, name, full content and city in that order. The post task reads them
            // by those indices.
            commitPostTask = new CommitCardPost().executeOnExecutor(Executors.newCachedThreadPool(), cardTitle,
                    name, fullcontent, city);

        }

        // Runs whether or not the user is logged in, so the card is always kept locally.
        commitDbTask = new CommitCardDB().executeOnExecutor(Executors.newCachedThreadPool(),
                cardTitle, name, fullcontent, city);
        cardCity = city;
        cardName = name;
        // Saved under the same keys loadSavedInfo reads, so the next card is pre-filled with this
        // name and city.
        SpUtil.putString2(getActivity(), "lifo_card_name", cardName);
        SpUtil.putString2(getActivity(), "lifo_card_city", cardCity);
        // Hiding the button blocks a repeat submit from that control while the animation plays.
        mLifoCardbtn.setVisibility(View.GONE);
        //动画
        mTempleCardnimation.setText(content);
        mTempleCardnimation.setVisibility(View.VISIBLE);
        playSuccessAnimation();
    }

    /**
     * Uses the fragment's cardType, the buddha id and openFlag as read at run time. The title in
     * objects[0] is not used.
     */
    private class CommitCardPost extends AsyncTask<String, Void, Void> {
        @Override
        protected Void doInBackground(String... objects) {
            try {
                // Failures, including a null buddha or a network error, are caught and reported.
                // The animation and local save continue regardless.
                MyPrayPost.PostCard(cardType, buddha.getBuddhaId(), objects[1], 1,
                        objects[2], openFlag, 3, objects[3]);
            } catch (Exception ex) {
                ExCatch.catchUpLoad(ex);
            }
            return null;
        }
    }


    /**
     * 更新卡片表
     */
    private class CommitCardDB extends AsyncTask<String, Void, Void> {
        /**
         * Stores the card locally. Its type comes from the title text, not from the cardType
         * field.
         */
        @Override
        protected Void doInBackground(String... objects) {
            try {
                int cardType = 0;
                // The local cardType hides the field. initView sets the title to chanhui_wen, so a
                // card submitted from this screen is stored with type 3. Any other title maps to 5
                // or 4.
                if (objects[0].equals(getString(R.string.chanhui_wen))) {
                    cardType = 3;
                } else if (objects[0].equals(getString(R.string.huixiang_wen))) {
                    cardType = 5;
                } else {
                    cardType = 4;
                }
                // The literal 0, "" and "" values fill the remaining LiFoCard constructor
                // arguments. objects[1] to objects[3] are name, full content and city.
                LiFoCard card = new LiFoCard(0, buddha.getBuddhaId(), objects[1],
                        objects[2], openFlag, cardType, 0, "", "", objects[3]);
                cardDao.insert(card);
            } catch (Exception ex) {
                ExCatch.catchUpLoad(ex);
            }
            return null;
        }
    }

    private class PublishTalkPost extends AsyncTask<String, Void, Void> {
        @Override
        protected Void doInBackground(String... params) {
            try {
                // Publishes only when the user chose the open option; a private card returns
                // without posting.
                if (openFlag != OPEN_FLAG) {
                    return null;
                }
                //发表说说
                Talk.publishTalk(1, params[0], "");
            } catch (Exception ex) {
                ExCatch.catchUpLoad(ex);
            }
            return null;
        }
    }

    /**
     * Both login states read the same two keys with "" as the default. A first visit therefore
     * shows empty city and name.
     */
    private void loadSavedInfo() {
        if (UserInfo.isLogin()) {
            cardName = SpUtil.getStringOrDefault(getActivity(), "lifo_card_name", "");
            cardCity = SpUtil.getStringOrDefault(getActivity(), "lifo_card_city", "");

        } else {
            cardName = SpUtil.getStringOrDefault(getActivity(), "lifo_card_name", "");
            cardCity = SpUtil.getStringOrDefault(getActivity(), "lifo_card_city", "");
        }
    }

    /**
     * Must be called before the flow ends, or the end paths leave the host container visible and
     * notify no one.
     */
    public void setEndListener(EndListener endListener) {
        this.endListener = endListener;
    }
}
