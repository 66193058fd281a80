/*
 * Lets the current user attach a mobile number to the account. The user requests an SMS code, then
 * submits phone, code and password; the code is checked on the server and, if accepted, a bind
 * request runs. Each network step is an AsyncTask whose onPostExecute starts the next one, and
 * they share the mobilePhone and verifyCode fields read from the form. If the check fails with a
 * "number exists" message, a dialog offers bind type 1 or 2, and type 2 is followed by a logout
 * and a return to the login screen. A 60-second countdown holds the send button disabled between
 * requests.
 */
package britenex.buddha.login.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.activity.WebViewActivity;
import britenex.buddha.appCenter.AppCall;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.appCenter.User;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.chat.UdpHeartBeat;
import britenex.buddha.chat.UdpSocketClient;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.gc.GCDialog;
import britenex.buddha.utils.PreferencesUtils;
import britenex.buddha.utils.SpUtil;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;

import java.util.concurrent.Executors;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

public class BindMobileActivity extends BaseActivity{

	/**
	 * hidePassword() sets this to true and showPassword() sets it to false. onViewClicked reads it
	 * to choose the opposite action, so each tap on the eye icon toggles the field between masked
	 * and plain.
	 */
	private boolean		passwordVisible = true;
	@Bind(R.id.title_back)
	ImageView				mTitleBack;
	@Bind(R.id.title_name)
	TextView				mTitleName;
	@Bind(R.id.title_img1)
	ImageView				mTitleImg1;
	@Bind(R.id.title_img2)
	ImageView				mTitleImg2;
	@Bind(R.id.title_text1)
	TextView				mTitleText1;
	@Bind(R.id.title_view)
	View					mTitleView;
	@Bind(R.id.register_logo)
	ImageView				mRegisterLogo;
	@Bind(R.id.register_phone)
	EditText				mRegisterPhone;
	@Bind(R.id.register_clear)
	ImageView				mRegisterClear;
	@Bind(R.id.register_view1)
	View					mRegisterView1;
	@Bind(R.id.register_code)
	EditText				mRegisterCode;
	@Bind(R.id.register_sendmsg)
	TextView				mRegisterSendmsg;
	@Bind(R.id.register_view2)
	View					mRegisterView2;
	@Bind(R.id.register_pwd)
	EditText				mRegisterPwd;
	@Bind(R.id.register_pwdshow)
	ImageView				mRegisterPwdshow;
	@Bind(R.id.register_view3)
	View					mRegisterView3;
	@Bind(R.id.register_protocol)
	TextView				mRegisterProtocol;
	@Bind(R.id.register_commit)
	TextView				mRegisterCommit;
	@Bind(R.id.register_mainview)
	LinearLayout			mRegisterMainview;
	@Bind(R.id.skip)
	TextView				skip;

	/**
	 * Written on the UI thread by sendCode() and checkMobileCode(), and read later by the
	 * background tasks and their callbacks. The number used is whatever was in the field at the
	 * last of those calls.
	 */
	private String			mobilePhone;
	private String			verifyCode;
	/**
	 * Held so onDestroy can cancel it before its callbacks touch the label.
	 */
	private CountDownTimer	sendCodeTimer;

	/**
	 * These handles are kept for cancellation in onDestroy; the check and send tasks are cancelled
	 * there.
	 */
	private AsyncTask		checkCodeTask;
	private AsyncTask		sendCodeTask;
	private AsyncTask<String, String,Integer> logOutTask;
	private AsyncTask<String, String, Boolean>	bindTask;
	private AsyncTask		pendingTask;

	private GCDialog		bindDialog;
    /**
     * Set from the "login_bind" intent extra in initView. The value 1 shows the skip button, and
     * any other value hides it.
     */
    private int loginBindMode = 0;//判断是手机登录后跳转而来



	/**
	 * Accepts exactly eleven digits: a 1, then a digit from 3 to 8, then nine more digits. A
	 * number starting "13" with nine more digits matches; one starting "12", or only ten digits
	 * long, fails. A null argument throws inside matcher(), which is reported, and the method
	 * returns false.
	 */
	public static boolean isValidMobile(String mobilePhone) {
		try {
			String regex = "^1[345678]\\d{9}$";
			return Pattern.compile(regex).matcher(mobilePhone).matches();
		} catch (Exception e) {
			ExCatch.catchUpLoad(e);
		}
		return false;
	}

	/**
	 * Reads the phone field untrimmed and checks only its length of 11 and leading '1'. It then
	 * disables the button and starts both the request and the countdown. The button comes back
	 * only through the countdown's onFinish, even when the request fails.
	 */
	private void sendCode()
	{
		try
		{
			mobilePhone = mRegisterPhone.getText().toString();

			if (TextUtils.isEmpty(mobilePhone) || mobilePhone.length() != 11 || mobilePhone.charAt(0) != '1')
			{
				Toast.makeText(this, getResources().getString(R.string.login_phone_ts), Toast.LENGTH_SHORT).show();
				return;
			}
			mRegisterSendmsg.setEnabled(false);

			// A new cached pool is created on each call. The String argument is ignored, because
			// doInBackground reads mobilePhone instead.
			sendCodeTask = new SendMobileCheckCode().executeOnExecutor(Executors.newCachedThreadPool(),
					new String[] { "" });
			// 60000 ms with 1000 ms ticks makes the label count down from 60s before onFinish
			// restores the send text.
			sendCodeTimer = new CountDown(60000, 1000).start();

		}
		catch(Exception e)
		{
			ExCatch.catchUpLoad(e);
		}
	}

	/**
	 * Maps the send outcome to a code. 10001 means the response's Error is empty, 10002 means the
	 * error text is kept in errorMessage, 10003 means there was no response, and 10004 means an
	 * exception was caught. onPostExecute then shows a matching toast on the UI thread.
	 */
	class SendMobileCheckCode extends AsyncTask<String, String, Integer>
	{
		String errorMessage = "";
        public SendMobileCheckCode ()
        {

        }

		@Override
		protected Integer doInBackground(String... params)
		{
			try
			{
				AppCall rb = User.sendMobileCheckCode(mobilePhone,8);
				if (rb != null)
				{
					if ("".equals(rb.Error))
					{
						return 10001;
					}
					else
					{
						errorMessage = rb.Error;
						return 10002;
					}
				}
				else
				{
					return 10003;
				}
			}
			catch (Exception ex)
			{
				ExCatch.catchUpLoad(ex);
			}
			return 10004;
		}

		protected void onPostExecute(Integer result)
		{
			super.onPostExecute(result);
			try
			{
				if (10001 == result)
				{
					Toast.makeText(BindMobileActivity.this, getResources().getString(R.string.register_send_success), Toast.LENGTH_SHORT).show();

					// On success the number is stored under the "LoginActivity" key, the same call
					// BindMobileTask makes after a successful bind.
					PreferencesUtils.setResponseSign(BindMobileActivity.this, "LoginActivity", mobilePhone);
				}
				else if (10002 == result && !TextUtils.isEmpty(errorMessage))
				{
					showToast(errorMessage);
				}
				else
				{
					// A 10002 result with empty text, as well as 10003 and 10004, fall through to
					// the generic send error.
					showToast(getString(R.string.send_error));
				}
			}
			catch (Exception error)
			{
				ExCatch.catchUpLoad(error);
			}
		}
	}

	/**
	 * remainingSeconds starts at millisInFuture / 1000, so 60000 gives 60. Each onTick shows the
	 * current value and then decrements it, so the labels read "60s", "59s" and so on, regardless
	 * of millisUntilFinished.
	 */
	private class CountDown extends CountDownTimer
	{
		int	remainingSeconds = 0;

		public CountDown(long millisInFuture, long countDownInterval)
		{
			super(millisInFuture, countDownInterval);
			try{
				remainingSeconds = (int) (millisInFuture / 1000);
			}catch(Exception e){
				ExCatch.catchUpLoad(e);
			}
		}

		@Override
			public void onFinish()
			{
				try
				{
					// The label is only touched when the field is set.
					if (mRegisterSendmsg != null)
					{
						mRegisterSendmsg.setEnabled(true);
						mRegisterSendmsg.setText(getString(R.string.send_msg));
					}
				}
				catch (Exception e)
				{
					ExCatch.catchUpLoad(e);
				}
			}

		@Override
			public void onTick(long millisUntilFinished)
			{
				try
				{
					if (mRegisterSendmsg != null)
					{
						mRegisterSendmsg.setText(remainingSeconds + "s");
					}
					remainingSeconds--;
				}
				catch (Exception e)
				{
					ExCatch.catchUpLoad(e);
				}
			}
	}

	/**
	 * Validation runs in order: the phone (trimmed, 11 characters, leading '1'), then a non-empty
	 * code, then a password of at least 6 trimmed characters. The method stops at the first
	 * failure with its own toast and only then starts MobileCheckCode.
	 */
	private void checkMobileCode()
	{
		try
		{
			verifyCode = mRegisterCode.getText().toString().trim();
			//验证
			mobilePhone = mRegisterPhone.getText().toString().trim(); //手机号码

			if (TextUtils.isEmpty(mobilePhone) || mobilePhone.length() != 11 || mobilePhone.charAt(0) != '1')
			{
				Toast.makeText(this, getString(R.string.register_input_correct_phone), Toast.LENGTH_SHORT).show();
				return;
			}
			else if (TextUtils.isEmpty(verifyCode))
			{
				Toast.makeText(this, getString(R.string.input_codes), Toast.LENGTH_SHORT).show();
				return;
			}
			else if (mRegisterPwd.getText().toString().trim().length() < 6)
			{
				Toast.makeText(this, getString(R.string.password_too_short), Toast.LENGTH_SHORT).show();
				return;
			}

			// The task reads the mobilePhone and verifyCode values assigned just above.
			checkCodeTask = new MobileCheckCode().executeOnExecutor(Executors.newCachedThreadPool(), new String[] { "" });
		}
		catch (Exception e)
		{
			ExCatch.catchUpLoad(e);
		}
	}

	/**
	 * 选择账号
	 */
	private void showAccountChoiceDialog()
	{
		// The two option views act as a pair: tapping one activates it and deactivates the other,
		// then enables and highlights the confirm button.
		bindDialog = new GCDialog(this).loadLayout(R.layout.gcdialog_bind_mobile)
				.setOnClickListener(R.id.user_current_acount, new View.OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						bindDialog.getView(R.id.user_current_acount).setActivated(true);
						bindDialog.getView(R.id.user_mobile_acount).setActivated(false);
						bindDialog.getView(R.id.bind_comfirm_btn).setEnabled(true);
						bindDialog.getView(R.id.bind_comfirm_btn).setBackgroundResource(R.drawable.shape_ffccad52_4444o);
						((TextView) bindDialog.getView(R.id.bind_comfirm_btn)).setTextColor(ContextCompat.getColor(BindMobileActivity.this, R.color.color_ffccad52));
					}
				})
				.setOnClickListener(R.id.bind_comfirm_btn, new View.OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						showLoading();

						// The activated state of the current-account option is the only record of
						// the choice. If it is activated the bind type is 1, otherwise 2.
						int bindType = bindDialog.getView(R.id.user_current_acount).isActivated() ? 1 : 2;
							bindTask = new BindMobileTask().executeOnExecutor(Executors.newCachedThreadPool(), new String[] { String.valueOf(bindType), "" });

					}
				})
				.setOnClickListener(R.id.user_mobile_acount, new View.OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						bindDialog.getView(R.id.user_current_acount).setActivated(false);
						bindDialog.getView(R.id.user_mobile_acount).setActivated(true);
						bindDialog.getView(R.id.bind_comfirm_btn).setEnabled(true);
						bindDialog.getView(R.id.bind_comfirm_btn).setBackgroundResource(R.drawable.shape_ffccad52_4444o);
						((TextView) bindDialog.getView(R.id.bind_comfirm_btn)).setTextColor(ContextCompat.getColor(BindMobileActivity.this, R.color.color_ffccad52));
					}
				});

		// The confirm button starts disabled so it cannot run before an option has been tapped.
		bindDialog.getView(R.id.bind_comfirm_btn).setEnabled(false);

		if (bindDialog != null)
		{
			bindDialog.show();

		}
	}

	/**
	 * Parses the bind type from params[0] and posts the bind request. DataHandle starts with
	 * false, so a missing result counts as failure. errorMessage takes the handler's error toast
	 * text.
	 */
	class BindMobileTask extends AsyncTask<String, String, Boolean>
	{
		String	errorMessage = "";
		private int bindType = 1;

		@Override
		protected Boolean doInBackground(String... params)
		{
			try
			{
				bindType = Integer.valueOf(params[0]);
				// The TypeToken makes the handler read the response result as a Boolean.
				DataHandle<Boolean> dataHandle = new DataHandle<Boolean>(new Boolean(false)).appCallPost(AppCallPost.bindMobile(bindType, ""), new TypeToken<Boolean>(){}.getType());

				boolean values = dataHandle.getResult();
				errorMessage = dataHandle.getErrorToast();
				return values;
			}
			catch (Exception e)
			{
				ExCatch.catchUpLoad(e);
			}
			// An exception also yields false, so onPostExecute shows the error branch.
			return false;
		}

		protected void onPostExecute(Boolean result)
		{

			super.onPostExecute(result);
			try
			{
				if (result)
				{
					showToast(getString(R.string.bind_mobile_success));
					PreferencesUtils.setResponseSign(BindMobileActivity.this, "LoginActivity", mobilePhone);

					// For type 2 the loading indicator is left showing, and LogOut's onPostExecute
					// dismisses it. finish() below runs in both branches, so the activity closes
					// while LogOut may still be running.
					if(bindType == 2){ // 绑定已存在手机号，退出登录
						logOutTask = new LogOut().executeOnExecutor(Executors.newCachedThreadPool(), new String[]{});
					}else {
						// For type 1 the in-memory user gets the number directly, without fetching
						// it again.
						MainApplication.userInfo.setMobile(mobilePhone);
						dismissLoading();
					}
					finish();
				}
				else
				{
					dismissLoading();

					if (!TextUtils.isEmpty(errorMessage))
					{
						showToast(errorMessage);
					}else{
						showToast(getString(R.string.bind_mobile_error));
					}
				}
			}
			catch (Exception error)
			{
				ExCatch.catchUpLoad(error);
			}
		}
	}

	/**
	 * Uses the same result codes as SendMobileCheckCode, here for the check of mobilePhone and
	 * verifyCode.
	 */
	private class MobileCheckCode extends AsyncTask<String, String, Integer>
	{
		String	errorMessage = "";

		public MobileCheckCode()
		{

		}

		@Override
		protected Integer doInBackground(String... params)
		{

			try
			{
				AppCall rb = User.mobileCheckCode(mobilePhone, verifyCode,8);
				if (rb != null)
				{
					if ("".equals(rb.Error))
					{
						return 10001;
					}
					else
					{
						errorMessage = rb.Error;
						return 10002;
					}
				}
				else
				{
					return 10003;
				}

			}
			catch (Exception error)
			{
				ExCatch.catchUpLoad(error);
			}
			return 10004;
		}

		protected void onPostExecute(Integer result)
		{

			super.onPostExecute(result);
			if (result == null)
			{
				return;
			}

			try
			{
				if (10001 == result)
				{
					// Success binds immediately as type 1, without showing the dialog.
					bindTask = new BindMobileTask().executeOnExecutor(Executors.newCachedThreadPool(), new String[] { "1","" });
				}
				else if (!TextUtils.isEmpty(errorMessage))
				{
					// An error whose text contains the phone_has_exit string opens the account
					// choice dialog instead of a toast. Results 10003 and 10004 leave errorMessage
					// empty, so nothing is shown.
					if(errorMessage.contains(getString(R.string.phone_has_exit))){
						showAccountChoiceDialog();
					}else{
						Toast.makeText(BindMobileActivity.this, errorMessage, Toast.LENGTH_SHORT).show();
					}
				}
			}
			catch (Exception error)
			{
				ExCatch.catchUpLoad(error);
			}
		}
	}

	/**
	 * 退出当前账号
	 */
	class LogOut extends AsyncTask<String, String, Integer>
	{
		String	errorMessage = "";

		/**
		 * The stored "CollectionLifoId" is reset to 0 before the logout request, so the reset
		 * happens even if the request fails. The result codes are the same as in the other tasks.
		 */
		@Override
		protected Integer doInBackground(String... params)
		{
			try
			{
				SpUtil.putInt2(BindMobileActivity.this, "CollectionLifoId", 0);
				AppCall rb = User.logOut();
				if (rb != null)
				{
					if ("".equals(rb.Error))
					{
						return 10001;
					}
					else
					{
						errorMessage = rb.Error;
						return 10002;
					}

				}
				else
				{
					return 10003;
				}
			}
			catch (Exception ex)
			{
				ExCatch.catchUpLoad(ex);
			}
			return 10004;
		}

		protected void onPostExecute(final Integer result)
		{

			super.onPostExecute(result);
			try
			{
				dismissLoading();
				// Local session state is cleared only when the server confirmed the logout. That
				// covers the user info, both stored session values, the UDP heartbeat and socket,
				// and three EventBus messages.
				if (10001 == result)
				{
					MainApplication.userInfo = null;
					PreferencesUtils.setSession(BindMobileActivity.this, "");
					UdpHeartBeat.getInstance(BindMobileActivity.this).stop();
					UdpSocketClient.getInstance(BindMobileActivity.this).stop();
					MainApplication.processName = "";
					PreferencesUtils.setSession(MainApplication.instance, MainApplication.processName);
					EventBus.getDefault().post(new EventBusMessage(74));
					EventBus.getDefault().post(new EventBusMessage(83));
					EventBus.getDefault().post(new EventBusMessage(80));

				}
				else if (!TextUtils.isEmpty(errorMessage))
				{
					showToast(errorMessage);
				}
				// Whatever the result, this message is posted and the login screen is opened, so
				// the user leaves this flow even when the logout failed.
				EventBus.getDefault().post(new EventBusMessage(306));
				startActivity(new Intent(BindMobileActivity.this, LoginActivity.class));
				finish();
			}
			catch (Exception error)
			{
				ExCatch.catchUpLoad(error);
			}
		}
	}

	/**
	 * One handler serves all eight clickable views and dispatches on the view id.
	 */
	@OnClick({ R.id.title_back, R.id.register_clear, R.id.register_sendmsg, R.id.register_protocol, R.id.register_pwdshow, R.id.register_commit, R.id.title_name,R.id.skip })
	public void onViewClicked(View view)
	{
		switch (view.getId())
		{
		case R.id.title_name:
		case R.id.title_back:
        case R.id.skip:
			finish();
			break;
		case R.id.register_clear:
			mRegisterPhone.setText("");
			break;
		case R.id.register_sendmsg:
			sendCode();
			break;
		case R.id.register_pwdshow:
			// After initData the flag is true, so the first tap shows the password and sets the
			// flag to false.
			if (passwordVisible)
			{
				showPassword();
			}
			else
			{
				hidePassword();
			}
			break;
		case R.id.register_protocol:
			startActivity(new Intent(this, WebViewActivity.class).putExtra("protocolType",4));
			break;
		case R.id.register_commit:
			checkMobileCode();
			break;
		default:
			break;
		}
	}

	/**
	 * Swaps the icon to its shown state and removes masking. Clearing the flag makes the next tap
	 * hide the password again.
	 */
	private void showPassword()
	{
		mRegisterPwdshow.setImageResource(R.drawable.login_pwd_show);
		mRegisterPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());

		// 设置光标始终在最后
		mRegisterPwd.setSelection(mRegisterPwd.getText().length());
		passwordVisible = false;
	}

	private void hidePassword()
	{
		mRegisterPwdshow.setImageResource(R.drawable.login_paw_hide);
		mRegisterPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());

		// 设置光标始终在最后
		mRegisterPwd.setSelection(mRegisterPwd.getText().length());
		passwordVisible = true;
	}

	/**
	 * Starts the password masked and puts the toggle into its masked state.
	 */
	private void initData()
	{
		hidePassword();
	}

	/**
	 * Each touch listener highlights the touched field's underline and greys the other two.
	 * Returning false lets the EditText still take focus and handle the touch. Each text watcher
	 * restyles the commit button, highlighting it only when all three fields have text.
	 */
	private void initEvent()
	{
		mRegisterPhone.setOnTouchListener(new View.OnTouchListener()
		{
			@Override
			public boolean onTouch(View v, MotionEvent event)
			{
				mRegisterView1.setBackgroundResource(R.color.color_ffccad52);
				mRegisterView2.setBackgroundResource(R.color.color_ffc4c2be);
				mRegisterView3.setBackgroundResource(R.color.color_ffc4c2be);
				return false;
			}
		});
		mRegisterCode.setOnTouchListener(new View.OnTouchListener()
		{
			@Override
			public boolean onTouch(View v, MotionEvent event)
			{
				mRegisterView2.setBackgroundResource(R.color.color_ffccad52);
				mRegisterView1.setBackgroundResource(R.color.color_ffc4c2be);
				mRegisterView3.setBackgroundResource(R.color.color_ffc4c2be);
				return false;
			}
		});
		mRegisterPwd.setOnTouchListener(new View.OnTouchListener()
		{
			@Override
			public boolean onTouch(View v, MotionEvent event)
			{
				mRegisterView3.setBackgroundResource(R.color.color_ffccad52);
				mRegisterView1.setBackgroundResource(R.color.color_ffc4c2be);
				mRegisterView2.setBackgroundResource(R.color.color_ffc4c2be);

				return false;
			}
		});
		mRegisterPhone.addTextChangedListener(new TextWatcher()
		{
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after)
			{
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count)
			{

			}

			@Override
			public void afterTextChanged(Editable editable)
			{
				if (editable.length() > 0)
				{
					mRegisterClear.setVisibility(View.VISIBLE);
				}
				else
				{
					mRegisterClear.setVisibility(View.INVISIBLE);
				}
				// The edited field is measured untrimmed while the other two are trimmed. This
				// only sets the button's style; checkMobileCode still validates on every tap.
				if (editable.length() > 0 && mRegisterCode.getText().toString().trim().length() > 0
						&& mRegisterPwd.getText().toString().trim().length() > 0)
				{
					mRegisterCommit.setBackgroundResource(R.drawable.shape_ffccad52_4444o);
					mRegisterCommit.setTextColor(getResources().getColor(R.color.color_ffccad52));
				}
				else
				{
					mRegisterCommit.setBackgroundResource(R.drawable.shape_ffc4c2be_4444o);
					mRegisterCommit.setTextColor(getResources().getColor(R.color.color_ffc4c2be));
				}
			}
		});
		mRegisterCode.addTextChangedListener(new TextWatcher()
		{
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after)
			{
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count)
			{

			}

			@Override
			public void afterTextChanged(Editable editable)
			{
				if (editable.length() > 0 && mRegisterPwd.getText().toString().trim().length() > 0
						&& mRegisterPhone.getText().toString().trim().length() > 0)
				{
					mRegisterCommit.setBackgroundResource(R.drawable.shape_ffccad52_4444o);
					mRegisterCommit.setTextColor(getResources().getColor(R.color.color_ffccad52));
				}
				else
				{
					mRegisterCommit.setBackgroundResource(R.drawable.shape_ffc4c2be_4444o);
					mRegisterCommit.setTextColor(getResources().getColor(R.color.color_ffc4c2be));
				}
			}
		});
		mRegisterPwd.addTextChangedListener(new TextWatcher()
		{
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after)
			{
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count)
			{

			}

			@Override
			public void afterTextChanged(Editable editable)
			{
				if (editable.length() > 0 && mRegisterCode.getText().toString().trim().length() > 0
						&& mRegisterPhone.getText().toString().trim().length() > 0)
				{
					mRegisterCommit.setBackgroundResource(R.drawable.shape_ffccad52_4444o);
					mRegisterCommit.setTextColor(getResources().getColor(R.color.color_ffccad52));
				}
				else
				{
					mRegisterCommit.setBackgroundResource(R.drawable.shape_ffc4c2be_4444o);
					mRegisterCommit.setTextColor(getResources().getColor(R.color.color_ffc4c2be));
				}
			}
		});
	}

	private void initView()
	{
		try{
			mTitleImg1.setVisibility(View.GONE);
			mTitleImg2.setVisibility(View.GONE);
			mTitleText1.setVisibility(View.GONE);

			// The title reads mobile_phone_change when a number is already bound, and
			// mobile_phone_bind otherwise.
			if (hasBoundMobile()) {
				mTitleName.setText(getString(R.string.mobile_phone_change));
			} else {
				mTitleName.setText(getResources().getString(R.string.mobile_phone_bind));
			}

            Intent intent = getIntent();
            if(null != intent){
                loginBindMode = intent.getIntExtra("login_bind",0);
                if(loginBindMode ==1){
                    skip.setVisibility(View.VISIBLE);
                }else{
                    skip.setVisibility(View.GONE);
                }
            }
		}catch(Exception e){
			ExCatch.catchUpLoad(e);
		}

	}

	/**
	 * Returns true only when userInfo has a non-zero openTypeId and a non-empty mobile. A null
	 * userInfo throws; the exception is reported and the method returns false.
	 */
	private boolean hasBoundMobile(){
		try
		{
			int openTypeId = MainApplication.userInfo.getOpenTypeId();
			if (openTypeId != 0)
			{
				String mobile = MainApplication.userInfo.getMobile();

				if (!TextUtils.isEmpty(mobile))
				{
					return true;
				}
			}
		}
		catch (Exception e)
		{
			ExCatch.catchUpLoad(e);
		}
		return false;
	}

	/**
	 * setContentView must come before ButterKnife.bind so the ids can be found. Binding must come
	 * before initView, initData and initEvent, which use the bound fields.
	 */
	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bind_mobile_phone);
		ButterKnife.bind(this);
		initView();
		initData();
		initEvent();
	}

	/**
	 * Cancels the countdown so its callbacks stop updating the label, and cancels the send and
	 * check tasks with interruption. Each field is nulled after it is cancelled.
	 */
	@Override
	public void onDestroy()
	{
		super.onDestroy();

		if (this.sendCodeTimer != null)
		{
			this.sendCodeTimer.cancel();
			this.sendCodeTimer = null;
		}

		if (this.checkCodeTask != null)
		{
			this.checkCodeTask.cancel(true);
			this.checkCodeTask = null;
		}

		if (this.sendCodeTask != null)
		{
			this.sendCodeTask.cancel(true);
			this.sendCodeTask = null;
		}

		if (this.pendingTask != null)
		{
			this.pendingTask.cancel(true);
			this.pendingTask = null;
		}
	}

}
