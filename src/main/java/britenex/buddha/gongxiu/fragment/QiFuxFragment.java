/*
 * Shows a blessing card form inside a host container and submits it. onViewCreated reads the ids
 * from the arguments and the Buddha from the activity intent, then fills the form with the saved
 * name and city, the word-key labels and the hint texts. onClick routes taps to the open or
 * private toggles or to submitBlessing. submitBlessing checks three inputs, starts a background
 * post when a user is logged in, stores name and city for next time, and plays a shrinking,
 * moving, fading animation on the card. When that animation ends and two more seconds pass, the
 * optional EndListener is told; onDestroyView unbinds the views and cancels a pending post.
 */
package britenex.buddha.gongxiu.fragment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import britenex.buddha.R;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.appCenter.Talk;
import britenex.buddha.base.BaseFragment;
import britenex.buddha.db.LiFoCardDao;
import britenex.buddha.entity.Buddha;
import britenex.buddha.entity.LiFoCard;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.gongxiu.constants.GxConstant;
import britenex.buddha.utils.LogUtil;
import britenex.buddha.utils.SpUtil;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;

import java.util.concurrent.Executors;

public class QiFuxFragment extends BaseFragment implements GxConstant , View.OnClickListener {
    private Buddha buddha;
    private int cardType;
    /**
     * Starts as 1, equal to OPEN_MODE; the two select methods switch it between OPEN_MODE and
     * PRIVATE_MODE.
     */
    private int publicFlag = 1;
    private static final int PRIVATE_MODE = 0;
    private static final int OPEN_MODE = 1;
    private String city;
    private String name;
    private String content;
    /**
     * Last-used city and name: read from preferences by restoreSavedInput, shown in the form, and
     * replaced on each valid submit.
     */
    private String savedCity;
    private String savedName;
    private LiFoCardDao cardDao;
    /**
     * Empty until onViewCreated loads the string array; bindWordKeys needs at least eleven
     * entries, indexes 0 to 10.
     */
    private String[] wordKeys = new String[]{};


    /**
     * Both ids come from newInstance and are reloaded from the arguments bundle in onViewCreated;
     * gongxiuId goes into the blessing post and containerId names an activity view that is made
     * visible.
     */
    private int gongxiuId;
    private int containerId;

    private static final String TAG = "QiFuxFragment";
    @Bind(R.id.lifo_cardtitle)
    TextView mLifoCardtitle;
    @Bind(R.id.lifo_card_cityy)
    TextView mLifoCardCityy;
    @Bind(R.id.lifo_card_city)
    EditText mLifoCardCity;
    @Bind(R.id.lifo_card_city_relative)
    RelativeLayout mLifoCardCityRelative;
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
    @Bind(R.id.lifo_rl3)
    RelativeLayout mLifoRl3;
    @Bind(R.id.lifo_cardbtn)
    TextView mLifoCardbtn;
    @Bind(R.id.lifo_tv1)
    TextView mLifoOpenTv;
    @Bind(R.id.lifo_tv2)
    TextView mLifoPrivateTv;

    /**
     * Checks run on city, then name, then prayer text, and only the first empty one is reported:
     * with city and name both blank, the user sees only the city prompt. The posted content is the
     * fixed lead-in text followed by the typed prayer, so lead-in "A" and input "B" give "AB".
     */
    private void submitBlessing() {
        try {
            name = mLifoCardName.getText().toString();
            city = mLifoCardCity.getText().toString();
            String qifu = mLifoCardText1.getText().toString();
            content = mLifoCardText2.getText().toString() + qifu;
            String qifuzhuanghtai=mLifoCardtitle.getText().toString();
            LogUtil.getInstance().logDebug(TAG, ": " + name + city + content);

             if ( TextUtils.isEmpty(city) ) {
                Toast.makeText(getContext(), getString(R.string.input_ji_guan), Toast.LENGTH_SHORT).show();
                return;
            } else if ( TextUtils.isEmpty(name) ) {
                Toast.makeText(getContext(), getString(R.string.input_xing_ming), Toast.LENGTH_SHORT).show();return;
            }else if ( TextUtils.isEmpty(qifu) ) {
                Toast.makeText(getContext(), getString(R.string.common_input_content), Toast.LENGTH_SHORT).show();return;
            }
            // A logged-out user skips the network post but still gets the save and the animation
            // below. Each submit runs the task on a new cached thread pool, and sumTask keeps only
            // the latest task for cancelling.
            if ( UserInfo.isLogin() ) {
                sumTask = new SumQiFu().executeOnExecutor( Executors.newCachedThreadPool() );
            }
            savedName = name;
            savedCity = city;
            // These are the keys restoreSavedInput reads, so the next form opens with this name
            // and city.
            SpUtil.putString2(getActivity(), "lifo_card_name", name);
            SpUtil.putString2(getActivity(), "lifo_card_city", city);
            // The button is hidden before the animation starts, and nothing in this class shows it
            // again until onViewCreated runs anew.
            mLifoCardbtn.setVisibility(View.GONE);
            playSuccessAnimation(qifuzhuanghtai);
        } catch ( Exception e ) {
            // A failure while reading the form or starting the task is reported to ExCatch, and
            // the click handler returns normally.
            ExCatch.catchUpLoad(e);
        }
    }

    /**
     * Both branches read the same two keys and fall back to an empty string, so the form shows
     * blank fields on first use.
     */
    private void restoreSavedInput() {
        if ( UserInfo.isLogin() ) {
            savedName = SpUtil.getStringOrDefault(getActivity(), "lifo_card_name", "");
            savedCity = SpUtil.getStringOrDefault(getActivity(), "lifo_card_city", "");
        } else {
            savedName = SpUtil.getStringOrDefault(getActivity(), "lifo_card_name", "");
            savedCity = SpUtil.getStringOrDefault(getActivity(), "lifo_card_city", "");
        }
    }

    private class PublishTalkPost extends AsyncTask<String, Void, Void> {
        @Override
        protected Void doInBackground(final String... params) {
            try {
                if ( publicFlag != 1 ) return null;
                Talk.publishTalk(1, params[0], "");
            } catch ( Exception e ) {
                ExCatch.catchUpLoad(e);
            }
            return null;
        }
    }

    private class CommitCardDB extends AsyncTask<String, Void, Void> {
        @Override
        protected Void doInBackground(final String... params) {
            try {
                LiFoCard card = new LiFoCard(0, buddha.getBuddhaId(), params[1], params[2], publicFlag, 4, 0, "", "", params[3] );
                cardDao.insert(card);
            } catch ( Exception e ) {
                ExCatch.catchUpLoad(e);
            }
            return null;
        }
    }

    /**
     * Posts the blessing and logs the outcome; it reads the name, city, content and gongxiuId
     * fields as they stand when the background work starts.
     */
    private class SumQiFu extends AsyncTask<Void, Void, Boolean> {

        private String errorToast;

        @Override
        protected Boolean doInBackground(Void... voids) {

            try {
                // DataHandle starts with false as its result, and the TypeToken tells it to parse
                // the reply as a Boolean; errorToast holds the reason text it returns.
                DataHandle<Boolean> handle = new DataHandle<>( new Boolean( false ) )
                        .appCallPost(AppCallPost.PostBless(gongxiuId, name, city, content), new TypeToken<Boolean>() {
                        }.getType());
                Boolean flag = handle.getResult();
                errorToast = handle.getErrorToast();
                return flag;
            } catch ( Exception e ) {
                // On an exception the task yields false, and errorToast keeps whatever value it
                // had, null if it was never set.
                ExCatch.catchUpLoad(e);
            }
            return false;
        }

        @Override
        protected void onPostExecute(Boolean baseEntity) {
            super.onPostExecute(baseEntity);
            try {
                if (!baseEntity)
                    Log.d("daleita", "祈福卡提交失败,原因是:" + errorToast );
                else Log.d("daleita", "祈福卡提交成功" );
            } catch ( Exception e ) {
                ExCatch.catchUpLoad(e);
            }
        }
    }

    /**
     * Holds the latest submit task so onDestroyView can cancel it; the field is a raw type because
     * only cancel is called on it.
     */
    private AsyncTask sumTask;

    /**
     * The ids are set on fields and also kept in arguments, so they are read back when the system
     * recreates the fragment.
     */
    public static QiFuxFragment newInstance(int gongxiuId, int containerId) {
        QiFuxFragment fragment = new QiFuxFragment();
        fragment.gongxiuId = gongxiuId;
        fragment.containerId = containerId;
        Bundle args = new Bundle();
        args.putInt("gongxiuId", gongxiuId);
        args.putInt("containerId", containerId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Marks open as chosen: the open icon and label get the checked drawable and accent colour,
     * and the private ones get the unchecked drawable and black. selectPrivateMode is its mirror,
     * so a change to one must be made to both.
     */
    private void selectOpenMode() {
        mLifoOpen.setImageResource(R.drawable.gx_add_gou2);
        mLifoPrivate.setImageResource(R.drawable.gx_add_gou1);
        mLifoPrivateTv.setTextColor(ContextCompat.getColor(getContext(), R.color.black));
        mLifoOpenTv.setTextColor(ContextCompat.getColor(getContext(), R.color.color_ffccad52));
        publicFlag = OPEN_MODE;
    }

    private void selectPrivateMode() {
        mLifoOpen.setImageResource(R.drawable.gx_add_gou1);
        mLifoPrivate.setImageResource(R.drawable.gx_add_gou2);
        mLifoPrivateTv.setTextColor(ContextCompat.getColor(getContext(), R.color.color_ffccad52));
        mLifoOpenTv.setTextColor(ContextCompat.getColor(getContext(), R.color.black));
        publicFlag = PRIVATE_MODE;
    }

    /**
     * Looks up views on rootView, so onCreateView must have run first; gx_qifu_chengxian has no
     * bound field and can only be reached this way.
     */
    private void bindClickListeners() {
        rootView.findViewById(R.id.lifo_openll).setOnClickListener(this);
        rootView.findViewById(R.id.lifo_privatell).setOnClickListener(this);
        rootView.findViewById(R.id.gx_qifu_chengxian).setOnClickListener(this);
    }

    /**
     * Fills the ten word-key labels and the title from wordKeys indexes 0 to 10. With a shorter
     * array the first missing index throws: labels before it keep their new text, the rest keep
     * the layout text, and the failure goes to ExCatch.
     */
    private  void bindWordKeys(int type) {
        try {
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
        }catch ( Exception e ){
            ExCatch.catchUpLoad(e);
        }
    }


    /**
     * Bound to the looper of the thread that creates the fragment; it only runs the delayed end
     * callback on that thread, so handleMessage adds nothing.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };



    /**
     * Plays three parts together on the card area mLifoRl3. The scale shrinks the card to 15% over
     * 2000 ms around a point at half its width and 80% of its height. At 2100 ms a 2000 ms
     * vertical move of 800 minus half the screen height begins: on a screen 1920 pixels high that
     * is -160, up 160 pixels, and on a 1280 screen it is +160, down. A fade from opaque starts at
     * 2600 ms and lasts 1500 ms, so the whole set ends at 4100 ms.
     */
    private void playSuccessAnimation(String qifuzhuanghtai) {
        try {
            final AnimationSet set = new AnimationSet(true);
            WindowManager wm = this.getActivity().getWindowManager();

            int width = wm.getDefaultDisplay().getWidth();
            int height = wm.getDefaultDisplay().getHeight();

            Animation scAnim = new ScaleAnimation(1.0f, 0.15f, 1.0f, 0.15f,
                    Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.8f);
            scAnim.setDuration(2000);
            scAnim.setInterpolator(new AccelerateInterpolator());
            set.addAnimation(scAnim);

            Animation tlAnim = new TranslateAnimation(Animation.ABSOLUTE, 0,
                    Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0,
                    Animation.ABSOLUTE, -height / 2 + 800);
            tlAnim.setStartOffset(2100);
            tlAnim.setDuration(2000);
            tlAnim.setInterpolator(new AccelerateInterpolator());
            set.addAnimation(tlAnim);

            Animation aAnim = new AlphaAnimation(1, 0);
            aAnim.setStartOffset(2600);
            aAnim.setDuration(1500);
            set.addAnimation(aAnim);
            mLifoRl3.startAnimation(set);
            // The listener is attached just after startAnimation, but the animation only advances
            // on later frames, so the end callback is still received.
            set.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // The card is hidden once the set ends; a worker thread then posts a runnable
                    // to handler that runs two seconds later on the handler's thread.
                    mLifoRl3.setVisibility(View.GONE);
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // endListener is read when the delayed runnable runs, so a
                                    // listener set during the wait is still called; with none set,
                                    // nothing happens.
                                    if ( endListener != null ) {
                                        set.setFillAfter(true);
                                        endListener.onFinish();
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
        } catch ( Exception e ) {
            ExCatch.catchUpLoad(e);
        }
    }

    /**
     * The host sets this before a submit to learn when the card animation and its two-second wait
     * have finished.
     */
    public void setEndListener(EndListener endListener) {
        this.endListener = endListener;
    }

    private EndListener endListener;

    public interface EndListener {
        void onFinish();
    }

    @Override
    public void onClick(View v) {
        switch ( v.getId() ) {
            case R.id.lifo_openll:
                selectOpenMode();
                break;
            case R.id.lifo_privatell:
                selectPrivateMode();
                break;
            case R.id.gx_qifu_chengxian:
                submitBlessing();
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = View.inflate(getContext(), R.layout.fragment_fayuan, null);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        if ( sumTask != null ) {
            sumTask.cancel(true);
            sumTask = null;
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        try {
            if ( getArguments() != null ) {
                gongxiuId = getArguments().getInt("gongxiuId", gongxiuId);
                containerId = getArguments().getInt("containerId", containerId);
            }
            // Must run before the setText calls below, which show savedCity and savedName.
            restoreSavedInput();
            Log.d("daleita", "经过层层传递终于得到的共修id是" + gongxiuId);
            bindClickListeners();//设置点击监听
            // Loaded before bindWordKeys(4) reads it; the labels come from this resource array.
            wordKeys = getResources().getStringArray(R.array.fayuan_ley);
            // The Buddha comes from the host activity's intent extra under this key, and is null
            // if that extra is absent.
            buddha = (Buddha) getActivity().getIntent().getSerializableExtra("fotang_buddha");
            cardDao = new LiFoCardDao(getActivity());
            cardType = 4;
            mLifoCardtitle.setText(getString(R.string.qifu));
            mLifoCardCity.setText(savedCity);
            mLifoCardName.setText(savedName);
            mLifoCardText1.setHint(getString(R.string.qifu_tishi));
            mLifoCardText2.setText(getString(R.string.qifu_tishi1));
            bindWordKeys(4);
            mLifoRl3.setVisibility(View.VISIBLE);
            mLifoCardbtn.setVisibility(View.VISIBLE);
            // Focus goes to the prayer field and the cursor is placed after any text it holds;
            // with empty text the selection is at 0.
            mLifoCardText1.setFocusable(true);
            mLifoCardText1.setFocusableInTouchMode(true);
            mLifoCardText1.requestFocus();
            mLifoCardText1.requestFocusFromTouch();
            Editable text = mLifoCardText1.getText();
            Selection.setSelection(text, text.length());
            // The host container is shown last; if containerId finds no view, the resulting
            // exception goes to ExCatch after the form is already filled.
            getActivity().findViewById(containerId).setVisibility(View.VISIBLE);
        }catch ( Exception e ){
            ExCatch.catchUpLoad(e);
        }
    }

    /**
     * Set in onCreateView and used by bindClickListeners; it is not cleared when the view is
     * destroyed.
     */
    private View rootView;
}
