/*
 * Shows a card form with city, name and free-text fields, an open/private choice and a row of
 * word-key labels, then saves and sends the entry and animates it away. newInstance puts the ids
 * into the arguments; onCreateView inflates and binds the views; onViewCreated restores the last
 * name and city, wires clicks, shows the host view in the activity and fills the form. A commit
 * click runs submitCard, which checks the typed text, starts a local insert task and, when logged
 * in, a network post task, then plays an animation. Once the animation ends, a tip dialog opens,
 * and dismissing it hides the host view and calls the EndListener. The background tasks read
 * openState, wordKeyCount, fotangId and buddha from the fragment while they run.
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

import java.util.concurrent.Executors;

/**
 * Implements FoTangConstants only for its constants, and handles its own view clicks through
 * onClick.
 */
public class FaYuanFragment extends BaseFragment implements FoTangConstants, View.OnClickListener
{
    /**
     * FaYuanFragment$$ViewBinder assigns these fields by name, so they must stay non-private and
     * their ids must match the ones used there.
     */
    @Bind(R.id.temple_content_animation) StrokeTextView mTempleCardnimation;
    @Bind(R.id.lifo_cardtitle) TextView mLifoCardtitle;
    @Bind(R.id.lifo_card_cityy) TextView mLifoCardCityy;
    @Bind(R.id.lifo_card_city) EditText mLifoCardCity;
    @Bind(R.id.lifo_card_city_relative) RelativeLayout mLifoCardCityRelative;
    @Bind(R.id.lifo_card_namee) TextView mLifoCardNamee;
    @Bind(R.id.lifo_card_name) EditText mLifoCardName;
    @Bind(R.id.lifo_card_relative) RelativeLayout mLifoCardRelative;
    @Bind(R.id.lifo_wordkey_title) TextView mLifoWordkeyTitle;
    @Bind(R.id.lifo_wordkey1) TextView mLifoWordkey1;
    @Bind(R.id.lifo_wordkey2) TextView mLifoWordkey2;
    @Bind(R.id.lifo_wordkey3) TextView mLifoWordkey3;
    @Bind(R.id.lifo_wordkey4) TextView mLifoWordkey4;
    @Bind(R.id.lifo_wordkey5) TextView mLifoWordkey5;
    @Bind(R.id.lifo_wordkeyll) LinearLayout mLifoWordkeyll;
    @Bind(R.id.lifo_wordkey6) TextView mLifoWordkey6;
    @Bind(R.id.lifo_wordkey7) TextView mLifoWordkey7;
    @Bind(R.id.lifo_wordkey8) TextView mLifoWordkey8;
    @Bind(R.id.lifo_wordkey9) TextView mLifoWordkey9;
    @Bind(R.id.lifo_wordkey10) TextView mLifoWordkey10;
    @Bind(R.id.lifo_wordkeylll) LinearLayout mLifoWordkeylll;
    @Bind(R.id.lifo_card_text1) EditText mLifoCardText1;
    @Bind(R.id.lifo_card_textll) LinearLayout mLifoCardTextll;
    @Bind(R.id.lifo_card_text2) TextView mLifoCardText2;
    @Bind(R.id.lifo_open) ImageView mLifoOpen;
    @Bind(R.id.lifo_openll) LinearLayout mLifoOpenll;
    @Bind(R.id.lifo_private) ImageView mLifoPrivate;
    @Bind(R.id.lifo_privatell) LinearLayout mLifoPrivatell;
    @Bind(R.id.lifo_rl3) RelativeLayout mLifoRl3;
    @Bind(R.id.lifo_cardbtn) TextView mLifoCardbtn;
    @Bind(R.id.gx_qifu_chengxian) RelativeLayout mLifoCommitBtn;
    @Bind(R.id.lifo_tv1) TextView mLifoOpenTv;
    @Bind(R.id.lifo_tv2) TextView mLifoPrivateTv;
    @Bind(R.id.content_bg) LinearLayout mTempleBGLayout;
    /**
     * Set through newInstance and read back from the arguments in onViewCreated, so it survives
     * recreation through the empty constructor.
     */
    private int fotangId;
    /**
     * Stays null unless setEndListener is called; in that case neither finish path hides the host
     * view or reports completion.
     */
    private EndListener endListener;
    /**
     * Replaced in onViewCreated by a string array resource; fillWordKeys reads indexes 0 to 10, so
     * that array needs at least 11 entries.
     */
    private String[] wordKeys = new String[]{};
    private LiFoCardDao cardDao;
    /**
     * Starts as open, matching no highlight being applied until a choice is tapped; the tasks read
     * this field when they run, not when submit is pressed.
     */
    private int openState = STATE_OPEN;
    /**
     * These raw values, 0 and 1, are what the tasks pass on as the card's visibility state.
     */
    private static final int STATE_PRIVATE = 0;
    private static final int STATE_OPEN = 1;

    private Buddha buddha;
    /**
     * Held only so onDestroyView can cancel them.
     */
    private AsyncTask postTask;
    private AsyncTask publishTask;
    private AsyncTask dbTask;
    /**
     * Set to 4 in onViewCreated and passed unchanged to both the local record and the network
     * post.
     */
    private int wordKeyCount;
    private View rootView;
    /**
     * Loaded from SpUtil in restoreSavedInput, shown in the form, and written back on submit, so
     * the next form opens pre-filled with the last values.
     */
    private String cardName;
    private String cardCity;
    /**
     * Id of a view in the hosting activity's layout, not in this fragment's layout; it is made
     * visible on create and hidden when the flow ends.
     */
    private int hostViewId;
    /**
     * Notified once the user closes the result dialog (or once the fly-away animation finishes, if
     * that runs).
     */
    public interface EndListener
    {
        void onFinish();
    }

    /**
     * Both values go into plain fields and into the arguments, so they survive recreation of the
     * fragment.
     */
    public static FaYuanFragment newInstance(int fotangId, int hostViewId)
    {
        FaYuanFragment faYuanFragment = new FaYuanFragment();
        faYuanFragment.fotangId = fotangId;
        faYuanFragment.hostViewId = hostViewId;
        Bundle args = new Bundle();
        // These keys must match the ones read in onViewCreated, which falls back to the field
        // values if a key is absent.
        args.putInt("fotang_id", fotangId);
        args.putInt("host_view_id", hostViewId);
        faYuanFragment.setArguments(args);
        return faYuanFragment;
    }

    /**
     * Inflates with no parent and binds all fields here, so they are ready before onViewCreated
     * uses them.
     */
    @Nullable @Override public View onCreateView(LayoutInflater inflater,
            @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        rootView = View.inflate(getContext(), R.layout.fragment_fayuan, null);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override public void onDestroyView()
    {
        super.onDestroyView();
        // After this the view fields are null, so later animation or dialog callbacks must not
        // rely on them.
        ButterKnife.unbind(this);

        // cancel(true) may interrupt the worker thread; the tasks have no completion callbacks, so
        // cancelling only stops background work that has not finished.
        if (postTask != null)
        {
            postTask.cancel(true);
            postTask = null;
        }

        if (publishTask != null)
        {
            publishTask.cancel(true);
            publishTask = null;
        }

        if (dbTask != null)
        {
            dbTask.cancel(true);
            dbTask = null;
        }

    }

    /**
     * Arguments are read first so hostViewId is known before it is looked up, and
     * restoreSavedInput runs before cardCity and cardName are put into the fields.
     */
    @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState)
    {
        Bundle args = getArguments();
        if (args != null)
        {
            fotangId = args.getInt("fotang_id", fotangId);
            hostViewId = args.getInt("host_view_id", hostViewId);
        }
        restoreSavedInput();
        bindClickListeners();
        // The activity must contain a view with hostViewId, or this throws when the fragment's
        // view is created.
        getActivity().findViewById(hostViewId).setVisibility(View.VISIBLE);
        wordKeys = this.getResources().getStringArray(R.array.fayuan_ley);
        // The tasks call buddha.getBuddhaId(); if this extra is missing, the resulting exception
        // is caught inside the task and passed to ExCatch.
        buddha = (Buddha) getActivity().getIntent().getSerializableExtra("fotang_buddha");
        cardDao = new LiFoCardDao(getActivity());
        wordKeyCount = 4;
        mLifoCardtitle.setText(getString(R.string.fayuan_wen));
        mLifoCardCity.setText(cardCity);
        mLifoCardName.setText(cardName);
        mLifoCardText1.setHint(getString(R.string.card_input_fayuan));
        mLifoCardText2.setText(getString(R.string.qifu_tishi1));
        fillWordKeys(4);
        mLifoRl3.setVisibility(View.VISIBLE);
        mLifoCardbtn.setVisibility(View.VISIBLE);

        // Focus goes to the free-text field, and its cursor is moved to the end of any text
        // already there so typing appends.
        mLifoCardText1.setFocusable(true);
        mLifoCardText1.setFocusableInTouchMode(true);
        mLifoCardText1.requestFocus();
        mLifoCardText1.requestFocusFromTouch();
        Editable etable = mLifoCardText1.getText();
        Selection.setSelection(etable, etable.length());
    }

    /**
     * Only these four views get click handling; lifo_cardbtn has no case in onClick, so its clicks
     * fall to the default branch and do nothing.
     */
    private void bindClickListeners()
    {
        rootView.findViewById(R.id.lifo_openll).setOnClickListener(this);
        rootView.findViewById(R.id.lifo_privatell).setOnClickListener(this);
        rootView.findViewById(R.id.lifo_cardbtn).setOnClickListener(this);
        rootView.findViewById(R.id.gx_qifu_chengxian).setOnClickListener(this);
    }

    /**
     * Dispatches by view id: the commit layout submits, while the two choice rows switch openState
     * and the matching highlight.
     */
    @Override public void onClick(View v)
    {
        int id = v.getId();

        switch (id)
        {
            case R.id.gx_qifu_chengxian:
                submitCard();
                break;
            case R.id.lifo_openll:
                selectOpen();
                break;
            case R.id.lifo_privatell:
                selectPrivate();
                break;
            default:
                break;
        }
    }

    /**
     * Swaps the two check images and label colours so the open row looks selected, then records
     * STATE_OPEN; selectPrivate does the mirror image.
     */
    private void selectOpen()
    {
        mLifoOpen.setImageResource(R.drawable.gx_add_gou2);
        mLifoPrivate.setImageResource(R.drawable.gx_add_gou1);
        mLifoPrivateTv.setTextColor(ContextCompat.getColor(getContext(), R.color.black));
        mLifoOpenTv.setTextColor(ContextCompat.getColor(getContext(), R.color.color_ffccad52));
        openState = STATE_OPEN;
    }

    private void selectPrivate()
    {
        mLifoOpen.setImageResource(R.drawable.gx_add_gou1);
        mLifoPrivate.setImageResource(R.drawable.gx_add_gou2);
        mLifoPrivateTv.setTextColor(ContextCompat.getColor(getContext(), R.color.color_ffccad52));
        mLifoOpenTv.setTextColor(ContextCompat.getColor(getContext(), R.color.black));
        openState = STATE_PRIVATE;
    }

    /**
     * Sets the ten word-key labels from indexes 0 to 9 and the title label from index 10; the
     * argument is not read.
     */
    private void fillWordKeys(int wordKeyCount)
    {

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

    /**
     * Plays a three-part animation on mLifoRl3, then hides it and, two seconds later on the
     * handler's thread, hides the host view and notifies the listener.
     */
    private void playFlyAwayAnimation(String imgId)
    {
        try
        {
            AnimationSet set = new AnimationSet(true);
            Animation scaleAnimation = null;
            WindowManager wm = this.getActivity().getWindowManager();
            int width = wm.getDefaultDisplay().getWidth();
            int height = wm.getDefaultDisplay().getHeight();

            // Shrinks to 15% size around a point at half the width and 80% down the view, over the
            // first 2000 ms.
            scaleAnimation = new ScaleAnimation(1.0f, 0.15f, 1.0f, 0.15f, Animation.RELATIVE_TO_SELF,
                    0.5f, Animation.RELATIVE_TO_SELF, 0.8f);

            scaleAnimation.setDuration(2000);
            scaleAnimation.setInterpolator(new AccelerateInterpolator());
            set.addAnimation(scaleAnimation);

            // Offset is integer half the screen height plus 800 px: a 1920 px screen gives -960 +
            // 800 = -160, an upward shift, while a 1000 px screen gives +300, a downward one.
            Animation translateAnimation =
                    new TranslateAnimation(0.0f, 0.0f, 0.0f, -height / 2 + 800.0f);
            // Starts after the scale ends; with the fade starting at 2600 ms for 1500 ms, both
            // movement and fade finish at 4100 ms.
            translateAnimation.setStartOffset(2100);
            translateAnimation.setDuration(2000);
            translateAnimation.setInterpolator(new AccelerateInterpolator());
            set.addAnimation(translateAnimation);

            Animation alphaanimation = new AlphaAnimation(1.0f, 0.0f);
            alphaanimation.setStartOffset(2600);
            alphaanimation.setDuration(1500);
            set.addAnimation(alphaanimation);

            mLifoRl3.startAnimation(set);
            set.setAnimationListener(new Animation.AnimationListener()
            {
                @Override public void onAnimationStart(Animation animation)
                {

                }

                @Override public void onAnimationEnd(Animation animation)
                {
                    mLifoRl3.setVisibility(View.GONE);
                    // The new thread only schedules the delayed runnable; the runnable itself runs
                    // on the thread whose looper the handler was created with.
                    Thread thread = new Thread(new Runnable()
                    {
                        @Override public void run()
                        {
                            handler.postDelayed(new Runnable()
                            {
                                @Override public void run()
                                {
                                    if (endListener != null)
                                    {
                                        getActivity().findViewById(hostViewId)
                                                .setVisibility(View.GONE);
                                        endListener.onFinish();
                                    }
                                }
                            }, 2000);
                        }
                    });
                    thread.start();
                }

                @Override public void onAnimationRepeat(Animation animation)
                {

                }
            });
        }
        catch (Exception e)
        {
            ExCatch.catchUpLoad(e);
        }

    }

    /**
     * Runs on commit click: validates, starts the save tasks, remembers name and city, then starts
     * the result animation without waiting for the tasks.
     */
    private void submitCard()
    {
        try
        {
            String name = mLifoCardName.getText().toString();
            String city = mLifoCardCity.getText().toString();
            String text = mLifoCardText1.getText().toString();
            // The hint text from mLifoCardText2 comes first, so content is never empty when that
            // hint is set. The emptiness check below therefore looks at the typed text.
            String content = mLifoCardText2.getText().toString() + text;
            String wordKeys = mLifoCardtitle.getText().toString();

            // Name and city are optional and go to the tasks as empty strings when blank.
            if (TextUtils.isEmpty(city))
            {
                city = "";
            }

            if (TextUtils.isEmpty(name))
            {
                name = "";
            }

            // Only the typed text is required; an empty entry shows a toast and starts nothing.
            if (TextUtils.isEmpty(text))
            {
                Toast.makeText(getContext(), getString(R.string.common_input_content),
                        Toast.LENGTH_SHORT).show();
                return;
            }

            // The network post runs only for a logged-in user, while the local insert below runs
            // in every case.
            if (UserInfo.isLogin())
            {
                // Each call creates its own cached thread pool; the array holds title text, name,
                // content and city at indexes 0 to 3, and both tasks read indexes 1 to 3.
                postTask = new CommitCardPost().executeOnExecutor(Executors.newCachedThreadPool(),
                        new String[] { wordKeys, name, content, city });
            }

            dbTask = new CommitCardDB().executeOnExecutor(Executors.newCachedThreadPool(),
                    new String[] { wordKeys, name, content, city });

            // Saved so restoreSavedInput pre-fills these fields next time, whether or not the user
            // is logged in.
            cardName = name;
            cardCity = city;
            SpUtil.putString2(getActivity(), "lifo_card_name", name);
            SpUtil.putString2(getActivity(), "lifo_card_city", city);

            // The button is hidden and the typed text is copied into the animation view before the
            // animation starts from it.
            mLifoCardbtn.setVisibility(View.GONE);
            mTempleCardnimation.setText(text);
            mTempleCardnimation.setVisibility(View.VISIBLE);
            showCardResultAnimation();
        }
        catch (Exception e)
        {
            ExCatch.catchUpLoad(e);
        }
    }

    /**
     * Grows the text view to 1.7 times its size over 1500 ms, then from 1600 ms shrinks it and
     * slides it upward for 3000 ms, so the set ends at 4600 ms.
     */
    private void showCardResultAnimation()
    {
        mLifoRl3.setVisibility(View.GONE);
        int screenHeight = getActivity().getWindowManager().getDefaultDisplay().getHeight();
        AnimationSet animationSet = new AnimationSet(true);
        Animation scaleAnimation =
                new ScaleAnimation(1.0f, 1.7f, 1.0f, 1.7f, Animation.RELATIVE_TO_SELF, 0.5f,
                        Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(1500);
        scaleAnimation.setInterpolator(new DecelerateInterpolator());
        animationSet.addAnimation(scaleAnimation);
        scaleAnimation =
                new ScaleAnimation(1.0f, 0.1f, 1.0f, 0.1f, Animation.RELATIVE_TO_SELF, 0.5f,
                        Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setStartOffset(1600);
        scaleAnimation.setDuration(3000);
        scaleAnimation.setInterpolator(new AccelerateInterpolator());
        animationSet.addAnimation(scaleAnimation);

        // Measures the height of the text through Utils.getTextHeightForLines at a 160 dp width
        // with a line argument of 7; half of it moves the target so the block's middle, not its
        // top, lands there.
        int textHeight = Utils.getTextHeightForLines(mTempleCardnimation,
                mTempleCardnimation.getText().toString(), Utils.dpToPx(getContext(), 160), 7);

        // Scales the target against a 2208 px reference height: at 2208 px it is 905 + 100 = 1005;
        // with 100 dp at 300 px and a 200 px text height, 1005 - 300 - 100 gives a 605 px upward
        // move.
        int topY = (int) (screenHeight * 1.0f / 2208 * 905) + 100;
        topY += -Utils.dpToPx(getContext(), 100) - textHeight / 2;

        TranslateAnimation translateAnimation =
                new TranslateAnimation(0.0f, 0.0f, 0.0f, -topY);
        translateAnimation.setStartOffset(1600);
        translateAnimation.setDuration(3000);
        translateAnimation.setInterpolator(new AccelerateInterpolator());
        animationSet.addAnimation(translateAnimation);
        mTempleCardnimation.startAnimation(animationSet);

        animationSet.setAnimationListener(new Animation.AnimationListener()
        {
            @Override public void onAnimationStart(Animation animation)
            {

            }

            // Hides the text view, then shows the success dialog; the rest of the flow waits for
            // that dialog to close.
            @Override public void onAnimationEnd(Animation animation)
            {
                mTempleCardnimation.setVisibility(View.GONE);

                String content = getString(R.string.card_post_success_fayuan);

                Dialog dialog = new TipDialog(getContext(), "", content, getString(R.string.know));
                dialog.show();

                // Setting this after show still takes effect, since dismissal happens only later,
                // when the user closes the dialog.
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener()
                {
                    @Override public void onDismiss(DialogInterface dialog)
                    {
                        if (endListener != null)
                        {
                            getActivity().findViewById(hostViewId).setVisibility(View.GONE);
                            endListener.onFinish();
                        }
                    }
                });
            }

            @Override public void onAnimationRepeat(Animation animation)
            {

            }
        });
    }

    /**
     * Reads the same two SpUtil keys with an empty default whether logged in or not, and leaves
     * the values in cardName and cardCity for onViewCreated.
     */
    private void restoreSavedInput()
    {
        String name;
        String city;
        if (UserInfo.isLogin())
        {
            name = SpUtil.getStringOrDefault(getActivity(), "lifo_card_name", "");
            city = SpUtil.getStringOrDefault(getActivity(), "lifo_card_city", "");
        }
        else
        {
            name = SpUtil.getStringOrDefault(getActivity(), "lifo_card_name", "");
            city = SpUtil.getStringOrDefault(getActivity(), "lifo_card_city", "");
        }
        cardName = name;
        cardCity = city;
    }

    /**
     * Stores the entry locally with name, content and city from params 1 to 3; any failure is
     * passed to ExCatch, so the task never throws out.
     */
    private class CommitCardDB extends AsyncTask<String, Void, Void>
    {
        @Override protected Void doInBackground(String... params)
        {
            try
            {
                // The first argument and the later 0 and empty strings are fixed values; only the
                // buddha id, the three params, openState, wordKeyCount and city vary.
                LiFoCard liFoCard = new LiFoCard(0, buddha.getBuddhaId(), params[1], params[2],
                        openState, wordKeyCount, 0, "", "", params[3]);
                cardDao.insert(liFoCard);
            }
            catch (Exception e)
            {
                ExCatch.catchUpLoad(e);
            }
            return null;
        }
    }

    /**
     * Created along with the fragment instance, so it posts to the looper of the thread that
     * constructed the fragment; playFlyAwayAnimation uses it for its delayed finish.
     */
    Handler handler = new Handler()
    {
        @Override public void handleMessage(Message msg)
        {
            super.handleMessage(msg);
        }
    };

    /**
     * Sends the entry to the server with fotangId, the buddha id, name, a fixed 1, content,
     * openState, wordKeyCount and city; failures go to ExCatch.
     */
    private class CommitCardPost extends AsyncTask<String, Void, Void>
    {
        @Override protected Void doInBackground(String... params)
        {
            try
            {
                MyPrayPost.PostCard(fotangId, buddha.getBuddhaId(), params[1], 1, params[2],
                        openState, wordKeyCount, params[3]);
            }
            catch (Exception e)
            {
                ExCatch.catchUpLoad(e);
            }
            return null;
        }
    }

    /**
     * Publishes params[0] through Talk only when openState is open; otherwise it returns without
     * sending.
     */
    private class PublishTalkPost extends AsyncTask<String, Void, Void>
    {
        @Override protected Void doInBackground(String... params)
        {
            try
            {
                if (openState != STATE_OPEN)
                {
                    return null;
                }
                Talk.publishTalk(1, params[0], "");
            }
            catch (Exception e)
            {
                ExCatch.catchUpLoad(e);
            }
            return null;
        }
    }

    /**
     * Must be set before the user closes the result dialog for the host view to be hidden and
     * completion to be reported.
     */
    public void setEndListener(EndListener endListener)
    {
        this.endListener = endListener;
    }

}
