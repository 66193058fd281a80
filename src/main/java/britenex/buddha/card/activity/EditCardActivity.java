/*
 * Lets the user write and publish a card whose kind comes from the title passed in the
 * "edit_card_title" intent extra. onCreate binds the views, then initView and initData set up the
 * title bar, pick the open/private default and the hint texts from the title, and restore the
 * saved city. Tapping the title bar's text button checks login and runs submitCard, which
 * validates input, saves name and city with SpUtil and starts CommitCardPost in the background.
 * Its onPostExecute shows a toast on failure or a result dialog whose dismissal finishes the
 * activity. openStatus is the shared state: the toggle handlers write it and the background posts
 * read it.
 */
package britenex.buddha.card.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.view.View;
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
import britenex.buddha.center.activity.DonateHomeWebActivity;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.utils.SpUtil;
import britenex.buddha.widget.dialog.ConfirmClicklistener;
import britenex.buddha.widget.dialog.ConfirmDialog;
import britenex.buddha.widget.dialog.TipDialog;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;

import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;

public class EditCardActivity extends BaseActivity {
    private static final String TAG = "EditCardActivity";
    /**
     * These two values are what openStatus holds, and they are sent unchanged to
     * AppCallPost.PostCard.
     */
    private static final int STATE_PRIVATE = 0;
    private static final int STATE_OPEN = 1;
    @Bind(R.id.editcard_image)
    ImageView mEditcardImage;
    @Bind(R.id.editcard_name)
    EditText mEditcardName;
    @Bind(R.id.editcard_namee)
    TextView mEditcardNamee;
    @Bind(R.id.eidtcard_open)
    ImageView mEidtcardOpen;
    @Bind(R.id.eidtcard_openll)
    LinearLayout mEidtcardOpenll;
    @Bind(R.id.eidtcard_private)
    ImageView mEidtcardPrivate;
    @Bind(R.id.eidtcard_privatell)
    LinearLayout mEidtcardPrivatell;
    @Bind(R.id.eidtcard_city)
    EditText mEidtcardCity;
    @Bind(R.id.editcard_open_tv)
    TextView mLifoOpenTv;
    @Bind(R.id.editcard_private_tv)
    TextView mLifoPrivateTv;
    @Bind(R.id.editcard_text1)
    EditText mEditcardText1;
    @Bind(R.id.eidtcard_text2)
    TextView mEidtcardText2;
    @Bind(R.id.title_back)
    ImageView mTitleBack;
    TextView titleTextView;
    @Bind(R.id.title_name)
    TextView mTitleName;
    @Bind(R.id.title_img1)
    ImageView mTitleImg1;
    @Bind(R.id.title_img2)
    ImageView mTitleImg2;
    @Bind(R.id.title_text1)
    TextView mTitleText1;
    @Bind(R.id.title_view)
    View mTitleView;
    @Bind(R.id.eidtcard_cityy)
    TextView mEidtcardCityy;

    /**
     * Starts as open, but initData overwrites it through selectTypeByTitle, so the effective
     * default depends on the title.
     */
    private int openStatus = STATE_OPEN;
    //直接输入的名字
    private String cardName = "";
    /**
     * Restored from the "lifo_card_city" preference in initData and written back under the same
     * key by submitCard once validation passes.
     */
    private String cardCity = "";
    /**
     * Cancelled with interruption in onDestroy when set.
     */
    private AsyncTask publishTalkTask;
    private AsyncTask commitCardTask;

    /**
     * Runs after the views are bound and after initView. A missing title becomes "" because
     * selectTypeByTitle calls equals on it and would throw on null; an empty title falls to the
     * default branch, which means open and type 4.
     */
    private void initData() {
        String tittle = getIntent().getStringExtra("edit_card_title");
        if (tittle == null) {
            tittle = "";
        }
        // Only the side effects are used here (toggle icons and openStatus); the returned type
        // number is dropped.
        selectTypeByTitle(tittle);
        mTitleName.setText(tittle);
        cardName = SpUtil.getStringOrDefault(this, "lifo_card_name", "");
        cardCity = SpUtil.getStringOrDefault(this, "lifo_card_city", "");
        // The name field is filled from MainApplication.userInfo, while the city comes from
        // preferences.
        mEditcardName.setText(MainApplication.userInfo.getName());
        mEidtcardCity.setText(cardCity);
        checkTitleType();
        // updateHintByTitle reads the title back from mTitleName, so it has to follow the setText
        // above.
        updateHintByTitle("");
        //使光标定位到文字末尾
        mEditcardText1.setFocusable(true);
        mEditcardText1.setFocusableInTouchMode(true);
        mEditcardText1.requestFocus();
        mEditcardText1.requestFocusFromTouch();
        Editable etext = mEditcardText1.getText();
        Selection.setSelection(etext, etext.length());
    }

    /**
     * title_text1 acts as the submit button: its label is set here, and onClick sends its taps to
     * submitCard.
     */
    private void initView() {
        mTitleImg1.setVisibility(View.GONE);
        mTitleImg2.setVisibility(View.GONE);
        mTitleText1.setText(getString(R.string.cheng_di));
    }

    /**
     * Maps the title to a card type and preselects visibility. For example, the chanhui string
     * gives 3 and private, the huixiang string gives 5 and open, and any other string, ""
     * included, gives 4 and open. CommitCardPost repeats this mapping, so the two must change
     * together.
     */
    private int selectTypeByTitle(String string) {
        int type = 0;
        String luow = getString(R.string.chanhui);
        String huax = getString(R.string.huixiang);
        if (string.equals(luow)) {
            type = 3;
            selectPrivate();
        } else if (string.equals(huax)) {
            type = 5;
            selectOpen();
        } else {
            type = 4;
            selectOpen();
        }
        return type;
    }

    /**
     * Chooses the input hint and the suggestion text in mEidtcardText2 by comparing the current
     * title with the same two strings. That suggestion is later copied into the input on tap and
     * put in front of the content by submitCard.
     */
    private void updateHintByTitle(String string) {
        String str = mEditcardName.getText().toString();
        String title = mTitleName.getText().toString();
        if (title.equals(getString(R.string.chanhui))) {
            mEditcardText1.setHint(getString(R.string.card_input_chanhui));
            mEidtcardText2.setText(getString(R.string.chan_hui_content));
        } else if (title.equals(getString(R.string.huixiang))) {
            mEditcardText1.setHint(getString(R.string.card_input_huixiang));
            mEidtcardText2.setText(getString(R.string.card_content));
        } else {
            mEditcardText1.setHint(getString(R.string.card_input_fayuan));
            mEidtcardText2.setText(getString(R.string.qifu_tishi1));
        }
    }

    /**
     * Posts the text in params[0] through AppCallPost.PublishTalk, but only while openStatus is
     * open. The reply is not read, and any exception is passed to ExCatch.catchUpLoad.
     */
    private class PublishTalkPost extends AsyncTask<String, Void, Void> {
        @Override
        protected Void doInBackground(String... params) {
            try {
                if (openStatus != STATE_OPEN) {//非公开就不发话题
                    return null;
                }
                DataHandle handle = new DataHandle(Integer.MIN_VALUE);
                handle.appCallPost(AppCallPost.PublishTalk(1, params[0], ""), new TypeToken<Integer>() {
                }.getType());
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
            return null;
        }
    }

    /**
     * Runs on the UI thread from the submit tap. Name and typed content must be non-empty after
     * trimming, while city may be empty. The content check uses the typed text rather than
     * cardContent, so the suggestion alone never passes.
     */
    private void submitCard() {
        String nameString = mEditcardName.getText().toString().trim();
        String cityString = mEidtcardCity.getText().toString().trim();
        String contentString = mEditcardText1.getText().toString().trim();
        // The suggestion text is prepended with no separator unless the typed content already
        // starts with it. For example, a suggestion "AB" plus typed "cd" is sent as "ABcd".
        String suggestion = mEidtcardText2.getText().toString().trim();
        String cardContent = contentString.startsWith(suggestion) ? contentString : suggestion + contentString;
        String typeStr = mTitleName.getText().toString();
        if (TextUtils.isEmpty(nameString)) {
            Toast.makeText(this, getString(R.string.input_xing_ming), Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(contentString)) {
            Toast.makeText(this, getString(R.string.common_input_content), Toast.LENGTH_SHORT).show();
            return;
        }

        // Saved before the network call, so the values are kept for next time even when the post
        // fails.
        SpUtil.putString2(this, "lifo_card_name", nameString);
        SpUtil.putString2(this, "lifo_card_city", cityString);
        // Arguments go in the order title, name, content, city, which CommitCardPost reads by
        // index; each call creates a new cached thread pool to run the task.
        commitCardTask = new CommitCardPost().executeOnExecutor(Executors.newCachedThreadPool(),
                typeStr, nameString, cardContent, cityString);//发布心愿卡
    }

    /**
     * Takes the parameters in order: title, name, content, city. A non-empty errorMessage means
     * failure. No answer from the server, or an exception, sets the network error message, so the
     * failure branch runs.
     */
    private class CommitCardPost extends AsyncTask<String, Void, Void> {
        private String errorMessage = "";
        private String cardTitle = "";
        /**
         * Set in doInBackground and read in onPostExecute to choose between the two result
         * dialogs.
         */
        int typePost = 0;

        @Override
        protected Void doInBackground(String... params) {
            try {
                // Repeats the three-way title mapping of selectTypeByTitle, since the task
                // receives only the title text.
                if (params[0].equals(getString(R.string.chanhui))) {
                    typePost = 3;
                } else if (params[0].equals(getString(R.string.huixiang))) {
                    typePost = 5;
                } else {
                    typePost = 4;
                }
                DataHandle handle = new DataHandle(Integer.MIN_VALUE);
                // openStatus is read when this line runs on the background thread, so a toggle
                // tapped after submit but before this point changes what is sent.
                errorMessage = handle.appCallPost(AppCallPost.PostCard(
                        0, 0, params[1], 1, params[2], openStatus, typePost, params[3]),
                        new TypeToken<Integer>() {
                        }.getType()).getErrorToast();
                if (TextUtils.isEmpty(errorMessage) && TextUtils.isEmpty(handle.getAppcall())) {
                    errorMessage = getString(R.string.net_work_error);
                }
                // cardTitle stays "" if the call throws, but errorMessage is then set, so
                // onPostExecute never compares the empty title.
                cardTitle = params[0];
            } catch (Exception e) {
                errorMessage = getString(R.string.net_work_error);
                ExCatch.catchUpLoad(e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            try {
                if (!TextUtils.isEmpty(errorMessage)) {
                    showToast(errorMessage);
                } else {
                    // On success an EventBusMessage with code 18 goes to the default EventBus
                    // before any dialog appears.
                    EventBus.getDefault().post(new EventBusMessage(18));
                    String msg = "";
                    if (cardTitle.equals(getString(R.string.chanhui))) {
                        msg = getString(R.string.card_post_success_chanhui);
                    } else if (cardTitle.equals(getString(R.string.huixiang))) {
                        msg = getString(R.string.card_post_success_huixiang);
                    } else {
                        msg = getString(R.string.card_post_success_fayuan);
                    }
                    // Type 3 gets a two-button ConfirmDialog whose positive result opens
                    // DonateHomeWebActivity; other types get a one-button TipDialog. In both cases
                    // dismissing the dialog finishes this activity.
                    if (typePost == 3) {
                        ConfirmDialog dialog = new ConfirmDialog(EditCardActivity.this, "",
                                msg, EditCardActivity.this.getString(R.string.know), getString(R.string.xing_shan_jide));
                        dialog.show();
                        dialog.setListener(new ConfirmClicklistener() {
                            @Override
                            public void onResult(boolean isClick) {
                                if (isClick) {
                                    Intent intent = new Intent(EditCardActivity.this, DonateHomeWebActivity.class);
                                    startActivity(intent);
                                }
                            }
                        });
                        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialogInterface) {
                                EditCardActivity.this.finish();
                            }
                        });

                    } else {
                        TipDialog dialog = new TipDialog(EditCardActivity.this, "", msg, EditCardActivity.this.getString(R.string.know));
                        dialog.show();
                        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialogInterface) {
                                EditCardActivity.this.finish();
                            }
                        });
                    }

                }
            } catch (Exception e) {
                // Exceptions while showing the result are only printed, and the activity then
                // stays open.
                e.printStackTrace();
            }
        }
    }


    /**
     * ButterKnife.bind must come after setContentView and before initView and initData, which use
     * the bound fields.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_editcard);
        ButterKnife.bind(this);
        initView();
        initData();
    }


    /**
     * Unbinding nulls the view fields, and cancel(true) interrupts a running post and keeps its
     * onPostExecute from running.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        if (commitCardTask != null) {
            commitCardTask.cancel(true);
            commitCardTask = null;
        }
        if (publishTalkTask != null) {
            publishTalkTask.cancel(true);
            publishTalkTask = null;
        }
    }

    /**
     * These five ids match the views that get listeners in EditCardActivity$$ViewBinder, which
     * forwards each click here.
     */
    @OnClick({R.id.eidtcard_openll, R.id.eidtcard_privatell, R.id.eidtcard_text2,
            R.id.title_back,R.id.title_text1})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.eidtcard_openll:
                selectOpen();
                break;
            case R.id.eidtcard_privatell:
                selectPrivate();
                break;
            case R.id.eidtcard_text2:
                // The suggestion is copied only into an input that is empty after trimming, so
                // typed text is never overwritten.
                if (TextUtils.isEmpty(mEditcardText1.getText().toString().trim())) {
                    mEditcardText1.setText(mEidtcardText2.getText().toString());
                }
                break;
            case R.id.title_back:
                finish();
                break;
            case R.id.title_text1:
                // Without login only a toast is shown; nothing is validated or saved.
                if (!UserInfo.isLogin()){
                    Toast.makeText(this,getResources().getString(R.string.no_login),Toast.LENGTH_SHORT).show();
                    return;
                }
                submitCard();
                break;
        }
    }

    /**
     * selectOpen and selectPrivate mirror each other: the gx_add_gou2 icon and highlight color
     * mark the chosen option, gx_add_gou1 and black mark the other, and openStatus is set to
     * match.
     */
    private void selectOpen() {
        mEidtcardOpen.setImageResource(R.drawable.gx_add_gou2);
        mEidtcardPrivate.setImageResource(R.drawable.gx_add_gou1);
        mLifoPrivateTv.setTextColor(ContextCompat.getColor(this, R.color.black));
        mLifoOpenTv.setTextColor(ContextCompat.getColor(this, R.color.color_ffccad52));
        openStatus = STATE_OPEN;
    }

    private void selectPrivate() {
        mEidtcardOpen.setImageResource(R.drawable.gx_add_gou1);
        mEidtcardPrivate.setImageResource(R.drawable.gx_add_gou2);
        mLifoPrivateTv.setTextColor(ContextCompat.getColor(this, R.color.color_ffccad52));
        mLifoOpenTv.setTextColor(ContextCompat.getColor(this, R.color.black));
        openStatus = STATE_PRIVATE;
    }

    private void checkTitleType() {
        switch (mTitleName.getText().toString()) {
            case "发愿":

                break;
            case "回向":

                break;
            case "忏悔":
                break;
        }
    }
}
