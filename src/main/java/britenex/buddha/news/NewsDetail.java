/*
 * Shows one news article, or for two specific title names a URL passed in the intent, in an X5
 * WebView and connects the page to native features. onCreate binds views, initView builds the
 * WebView, loadNewsPage picks the URL from the intent and configures the WebView and its clients,
 * and initEvent wires the collection guide dialog; onNewIntent reruns loadNewsPage. The page calls
 * back through the JSObject bridge, and the title-bar menu starts collect, share and contribute
 * flows. newsId, newsName and newsTypeId are shared state that the intent fills and getNews can
 * overwrite from a background thread. onDestroy cancels the background tasks and tears down the
 * WebView.
 */
package britenex.buddha.news;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import britenex.buddha.MainActivity;
import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.abstr.ShareManageAbstr;
import britenex.buddha.appCenter.AppCall;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.appCenter.MyCollection;
import britenex.buddha.appCenter.News;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.base.SchemaUtil;
import britenex.buddha.constant.HttpConstant;
import britenex.buddha.dynamics.constants.DynamicsConstant;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.gc.GCDialog;
import britenex.buddha.login.activity.LoginActivity;
import britenex.buddha.manage.DialogManage;
import britenex.buddha.manage.ShareManage;
import britenex.buddha.news.activity.ArticlesEditActivity;
import britenex.buddha.news.activity.ContributeArticlesActivity;
import britenex.buddha.update.ApkDownLoadService;
import britenex.buddha.utils.Common;
import britenex.buddha.utils.LogUtil;
import britenex.buddha.utils.PackageJudgeUtil;
import britenex.buddha.utils.PathUtil;
import britenex.buddha.utils.PopUpManger;
import britenex.buddha.utils.SpUtil;
import britenex.buddha.utils.Utils;
import britenex.buddha.view.CollectionBgDialog;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 图文详情
 */
@SuppressLint("SetJavaScriptEnabled")
public class NewsDetail extends BaseActivity {

	@Bind(R.id.title_back)
	ImageView mTitleBack;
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
	@Bind(R.id.web_error)
	ImageView mWebError;
	@Bind(R.id.full_video)
	FrameLayout mFullLayout;
	private WebView webView;
	/**
	 * Intent extra read in loadNewsPage; it defaults to true, and false makes the article URL
	 * replace "t=2" with "t=1".
	 */
	public static final String EXTRA_HAS_EXAMINED= "has_examined";
	public String newsName;
	/**
	 * Set by shareNews once the page-driven share dialog has opened; the share menu's two-second
	 * fallback checks it so the dialog does not open twice.
	 */
	private boolean shared = false;
	private CollectionBgDialog collectionDialog;
	/**
	 * Comes from the extra sanskritSoundTypeId1 (0 when absent), is appended to NEWS_URL and is
	 * used for collect, vote and share; getNews may replace it after in-site navigation.
	 */
	public int newsId;

	public int newsTypeId;
	/**
	 * Labels for the more popup; onClick handles position 0 as collect, 1 as share and 2 as
	 * contribute.
	 */
	private String[] moreMenuItems;

	/**
	 * These fields are kept so onDestroy can cancel them; each holds only the most recently
	 * started task of its kind.
	 */
	private AsyncTask<Integer, Void, Void> newsTask;
	private AsyncTask<String, String, String> collectTask;
	private AsyncTask<Integer, Void, Boolean> thumbTask;

	private GCDialog gcDialog;
	private View view;
	@Bind(R.id.web_view_layout)
	FrameLayout webViewLayout;
	/**
	 * Plain article text delivered by JSObject.getSource and read by the delayed share fallback.
	 */
	private  String sourceText;
	/**
	 * The article URL actually loaded; onReceivedHttpError compares request URLs with it, and it
	 * stays empty on the intent-URL path.
	 */
	private String currentUrl = "";
	/**
	 * 去除html标签，获取文章内容
	 */
	public static String stripHtmlTags(String html) {
		// Removes content in three passes: whole script blocks, then whole style blocks, then any
		// remaining tag, so script and style bodies do not survive as text; e.g.
		// "<p>a<script>x</script>b</p>" becomes "<p>ab</p>" and then "ab".
		try {
			// [\s\S]*? matches across line breaks lazily, so each block ends at its nearest
			// closing tag.
			String regEx_script = "<script[^>]*?>[\\s\\S]*?<\\/script>";

			Pattern p_script = Pattern.compile(regEx_script,
					Pattern.CASE_INSENSITIVE);
			Matcher m_script = p_script.matcher(html);

			html = m_script.replaceAll("");

			String regEx_style = "<style[^>]*?>[\\s\\S]*?<\\/style>";

			Pattern p_style = Pattern.compile(regEx_style,
					Pattern.CASE_INSENSITIVE);
			Matcher m_style = p_style.matcher(html);

			html = m_style.replaceAll("");

			String htmlStr = "<[^>]+>";
			Pattern p = Pattern.compile(htmlStr, Pattern.CASE_INSENSITIVE);
			Matcher m = p.matcher(html);
			html = m.replaceAll("");

			// Only newline characters are removed; carriage returns and inner spaces remain, and
			// trim drops only the leading and trailing whitespace.
			html = html.replaceAll("\\n", "");

			return html.trim();

		} catch (Exception ex) {
			// A null input makes matcher throw; the exception is reported and html is returned as
			// processed up to the failing step.
			ExCatch.catchUpLoad(ex);
			return html;
		}
	}

	public class JSObject {
		private Context context;

		public JSObject(Context context) {
			this.context = context;
		}

		/**
		 * 点击图片放大
		 */
		@JavascriptInterface
		public void ShowPic(String path, String allPath) {
			try {
				// Nothing opens without the full list, so an empty or null allPath returns
				// quietly.
				if (TextUtils.isEmpty(allPath)) {
					return;
				}

				// allPath is a comma-separated URL list and path picks the starting page; e.g.
				// path "b" with allPath "a,b,c" opens at index 1, and an unmatched path opens at
				// 0.
				String[] images = allPath.split(",");
				ArrayList<String> list = new ArrayList<String>();
				for (String url : images) {
					list.add(url);
				}
				int position = indexOfImage(path, list);

				Common.openImagePager(NewsDetail.this, position, list, true);

			} catch (Exception ex) {
				ExCatch.catchUpLoad(ex);
			}

		}

		/**
		 * 编辑文章，未登录时跳转登录页
		 */
		@JavascriptInterface
		public void GetPubResultAndStrMessage(int s, String s1) {
			try {
				// Both arguments are ignored; the call only routes to the editor, or to login with
				// a toast when the user is logged out.
				if (UserInfo.isLogin()) {
					startActivity(new Intent(NewsDetail.this, ArticlesEditActivity.class));
				} else {
					showToast(getString(R.string.no_login));
					startActivity(new Intent(NewsDetail.this, LoginActivity.class));
				}
			} catch (Exception ex) {
				ExCatch.catchUpLoad(ex);
			}

		}

		/**
		 * 投票
		 */
		@JavascriptInterface
		public void GetPubResultThumbMessage(int s) {
			//执行投票操作
			thumbTask = new Thumb().executeOnExecutor(Executors.newCachedThreadPool(),
					newsId,s);
		}

        @JavascriptInterface
        public void getSource( String html){
		    try {
                // Reached from the share menu's injected script with the innerText of the
                // Article-content element; the text is stripped again and passed straight to
                // shareNews, which sets shared.
                sourceText = stripHtmlTags(html);
                shareNews(sourceText);
                LogUtil.getInstance().logDebug(TAG,sourceText.toString());
            }catch (Exception ex){
                ExCatch.catchUpLoad(ex);
            }
        }

        @JavascriptInterface
        public void GetTurntoResultAndStrMessage(String a, String b) {
            try {
                // a must be a decimal integer, and a NumberFormatException is caught below and
                // only printed. Ids 21, 23, 27 and 31 return to MainActivity with the id in the
                // extra schema_data_tag and close this screen; any other id goes through
                // SchemaUtil and this screen stays open.
                int schemaId = Integer.valueOf(a);
               if(schemaId==21 || schemaId==23||schemaId==27||schemaId==31){
                   startActivity(new Intent(NewsDetail.this, MainActivity.class).putExtra("schema_data_tag",schemaId));
                   finish();
                }else {
                   SchemaUtil.jumpToSchemaPage(NewsDetail.this,schemaId,false);
               }
            }catch (Exception ex){
                ex.printStackTrace();
            }
        }

		@JavascriptInterface
		public void fullscreen() {
			// Flips between portrait and landscape based on the current configuration; the
			// requested orientation then stays fixed until the next call.
			toggleOrientation();
		}
	}

	/**
	 * 判断数据中图片的索引
	 */
	public int indexOfImage(String path, List<String> list) {
		try {
			// Returns 0 both for a null or empty list and for a path that is not found, so a miss
			// opens the first image; matching is exact string equality.
			if (list == null || list.size() == 0) {
				return 0;
			}

			for (int i = 0; i < list.size(); i++) {
				String st = list.get(i);
				if (st.equals(path)) {
					return i;
				}
			}

		} catch (Exception ex) {
			ExCatch.catchUpLoad(ex);
		}
		return 0;
	}

	private void toggleOrientation() {
		int orientation = getResources().getConfiguration().orientation;
		if (orientation == Configuration.ORIENTATION_PORTRAIT) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		} else {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The order matters: bind must run before initView uses the bound views, initView creates
		// the WebView that loadNewsPage configures, and loadNewsPage creates the collectionDialog
		// that initEvent needs.
		setContentView(R.layout.activity_news_detail);
		ButterKnife.bind(this);
		initView();
		loadNewsPage();
		initEvent();
	}

	private void loadNewsPage(){
		try {
			// This is a fallback that dismisses the loading dialog after five seconds even if
			// onPageFinished never fires. The runnable reads gcDialog when it runs, so it acts on
			// whichever dialog is current at that moment.
			Handler handler=new Handler();
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					if (gcDialog != null) {
						gcDialog.dismissCancel();
					}
				}
			},5000);
			collectionDialog = new CollectionBgDialog(NewsDetail.this);
			DialogManage dialogManage = new DialogManage();
			// Each call, including one from onNewIntent, shows a new loading dialog and overwrites
			// gcDialog.
			gcDialog = dialogManage.showLoadingDialog(NewsDetail.this);
			Intent intent = getIntent();
			moreMenuItems = getResources().getStringArray(R.array.news_detail_more);
			// The defaults lead to the regular article path: missing extras give newsId 0 and
			// hasExamined true.
			boolean hasExamined=true;
			if (intent != null) {
				newsName = intent.getStringExtra("name");
				newsId = intent.getIntExtra("sanskritSoundTypeId1" ,0);
				newsTypeId = intent.getIntExtra("sanskritSoundTypeId2" ,0);
				hasExamined=intent.getBooleanExtra(EXTRA_HAS_EXAMINED,true);
			}

			// These two localized titles select the intent-URL path, which takes its title and URL
			// from the home_banner extras and leaves currentUrl unchanged; any other name builds
			// the article URL from newsId.
			if (getString(R.string.activity).equals(newsName)||getString(R.string.question_normal).equals(newsName)) {
				String homeBannerTitle = intent.getStringExtra("home_banner_title");
				String homeBannerUrl = intent.getStringExtra("home_banner_url");
				mTitleName.setText(homeBannerTitle);
				webView.loadUrl(homeBannerUrl);
			} else {
				mTitleName.setText(getString(R.string.detail));
				// For example, newsId 42 gives NEWS_URL followed by "42". Every "t=2" becomes
				// "t=1" when the article is not examined, and then the channel code is inserted
				// after every "p=".
				currentUrl = HttpConstant.NEWS_URL + newsId;
				if (!hasExamined){
					currentUrl=currentUrl.replace("t=2","t=1");
				}
				currentUrl=currentUrl.replace("p=","p="+ PackageJudgeUtil.getChannelCode(this));
				webView.loadUrl(currentUrl);
			}
			//设置js页面支持js使用
			webView.getSettings().setJavaScriptEnabled(true);
			//设置可以支持缩放
			webView.getSettings().setSupportZoom(true);
			//扩大比例的缩放
			webView.getSettings().setLoadWithOverviewMode(true);
			// 设置是否开启应用程序缓存API。
			webView.getSettings().setAppCacheEnabled(true);
			// 告诉在这对DOM存储API的支持网页内容的HTML5 API（包括 localStorage 和 sessionStorage）。
			webView.getSettings().setDomStorageEnabled(true);
			//设置不加载图片
			webView.getSettings().setBlockNetworkImage(true);
			//使网站映射本地方法
			webView.addJavascriptInterface(new JSObject(this), "JSObject");
			//5.0后这个方法专门用来设置webview是否允许混合内容（Mixed Content）
			if (Build.VERSION.SDK_INT >= 21) {
				webView.getSettings().setMixedContentMode(2);
			}
			// This client dismisses the dialog and releases images when a page finishes, logs
			// errors, delegates SSL errors to a dialog, and keeps only same-host links inside the
			// WebView.
			webView.setWebViewClient(new WebViewClient() {

				@Override
				public void onPageFinished(WebView view, String url) {
					super.onPageFinished(view, url);
					if (gcDialog != null) {
						gcDialog.dismissCancel();
					}
					// Network images were blocked during configuration and are released here once
					// the page has finished.
					view.getSettings().setBlockNetworkImage(false);
				}

				@Override
				public void onPageStarted(WebView view, String url, Bitmap favicon) {
					super.onPageStarted(view, url, favicon);
				}

				@Override
				public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
					super.onReceivedError(view, request, error);
					// Neither branch changes the UI; the two differ only in the log prefix.
					if( error.getErrorCode()!=-1&&!error.getDescription().equals("net::net::<unknown>")){
						Log.d(TAG, "204"+error.getDescription()+error.getErrorCode()+"空白页");
					}else {
						Log.d(TAG, ""+error.getDescription()+error.getErrorCode()+"空白页");
					}

				}

				@Override
				public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
					int statusCode = errorResponse.getStatusCode();
					// Codes 401 through 600 on any URL other than currentUrl return before super
					// is called. On currentUrl they are logged and then passed to super, and so is
					// every code outside that range.
					if (statusCode > 400 && statusCode <= 600) {
						Uri uri = request.getUrl();
						String url = uri.toString();
						if (!url.equals(currentUrl)) {
							return;
						}
						Log.d(TAG, "218"+"statusCode:"+statusCode+"空白页");
					}
					super.onReceivedHttpError(view, request, errorResponse);
				}

				@Override
				public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
					DialogManage dialogManage = new DialogManage();
					// The SslErrorHandler is passed to the dialog, and this override does not call
					// proceed or cancel itself.
					dialogManage.showX5SslErrorDialog(NewsDetail.this,sslErrorHandler);
				}

				@Override
				public boolean shouldOverrideUrlLoading(WebView view, String url) {
					// A link with no host, or with a host other than NEWS_URL's, goes to an
					// external ACTION_VIEW activity. Any failure to start it is swallowed, and
					// returning true keeps the WebView from loading it.
					String host = TextUtils.isEmpty(url) ? null : Uri.parse(url).getHost();
					if (host == null || !host.equalsIgnoreCase(Uri.parse(HttpConstant.NEWS_URL).getHost())) {
						try {
							if (!TextUtils.isEmpty(url)) {
								startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
							}
						} catch (Exception e) {
						}
						return true;
					}
					try {
						if (!TextUtils.isEmpty(url)) {
							// Same-host links are taken to end in "=id"; e.g. "a=1&b=57" splits
							// with "57" last, and getNews fetches it to refresh the title and type
							// used by collect and share. A non-numeric tail throws and is ignored,
							// and the URL still loads below.
							String[] s = url.split("=");
							if (s.length > 0) {
								int length = s.length;
								String s1 = s[length-1];
								int id = Integer.parseInt(s1);
								//重新拉去网页中新闻id并保存，以备收藏和分享之用
								newsTask = new getNews().executeOnExecutor(Executors.newCachedThreadPool(), id);
							}
						}
					} catch (Exception e) {
					}
					// Loaded explicitly because returning true stops the WebView's own navigation,
					// so in-site links stay in this WebView.
					view.loadUrl(url);
					return true;
				}
			});
			webView.setDownloadListener(new DownloadListener() {
				@Override
				public void onDownloadStart(String url, String s1, String s2, String s3, long l) {
					try {
						// Only APK URLs are handled, those ending in .apk or having .apk? before a
						// query; other downloads are ignored.
						if (url.endsWith(".apk") || url.contains(".apk?")) {
							// Kept so that onActivityResult can resume the download after the
							// install-permission screen.
							apkUrl = url;
							if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
								// From Android 8 onward the app needs permission to install
								// unknown apps. Without it the user is sent to that settings page
								// with request code 10000, and the download waits for the result.
								boolean b = getPackageManager().canRequestPackageInstalls();
								if (!b) {
									Uri packageURI = Uri.parse("package:" +getPackageName());

									Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES,packageURI);
									startActivityForResult(intent, 10000);
									return;
								}
							}
							// On Wi-Fi the download starts at once; on other networks the user
							// must confirm first.
							if (Utils.isWifiConnected(NewsDetail.this)) {
								startApkDownload(apkUrl);
							} else {
								confirmApkDownload(url);
							}
						}

					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});



		} catch (Exception e) {
			ExCatch.catchUpLoad(e);
		}
	}

	private void shareNews(final String sourceText) {
		try {
			// The dialog gets content built from newsId and newsName, and a null or empty text is
			// sent as an empty string.
			new ShareManage().showShareToDynamicDialogWithTitle(this,
					DynamicsConstant.fromContent(this, newsId,newsName,3),
					newsId,newsName,
					(TextUtils.isEmpty(sourceText)? "" : sourceText), 3,
					newsId, new ShareManageAbstr(){});
			// Set only when the dialog call returns without throwing, so the share fallback can
			// still open it after a failure.
			shared = true;
		} catch (Exception ex) {
			ExCatch.catchUpLoad(ex);
		}

	}

	private void initEvent() {
		// collectionDialog must already exist, and loadNewsPage creates it; its yes button only
		// dismisses it.
		collectionDialog.setOnListener(new CollectionBgDialog.onListener() {
			@Override
			public void onYesClick() {
				collectionDialog.dismiss();
			}
		});
	}

	private void initView() {
		mTitleImg1.setVisibility(View.GONE);
		mTitleText1.setVisibility(View.GONE);
		mTitleImg2.setImageResource(R.drawable.more_black);
		// The WebView is created in code with the application context and added to webViewLayout,
		// and onDestroy removes and destroys it.
		WebView cWebView = new WebView(MainApplication.appContext);
		webViewLayout.addView(cWebView);
		webView = cWebView;
		// This network check only chooses between the error image and the web layout; loadNewsPage
		// still loads the page either way.
		if (Common.isNetworkAvailable(this)) {
			mWebError.setVisibility(View.GONE);
			webViewLayout.setVisibility(View.VISIBLE);
		} else {
			mWebError.setVisibility(View.VISIBLE);
			webViewLayout.setVisibility(View.GONE);
		}
	}

	@OnClick({R.id.title_img2, R.id.title_back,
			R.id.title_name})
	public void onClick(View view) {
		// Both the back arrow and the title text finish the screen, and the second title image
		// opens the more menu.
		switch (view.getId()) {
			case R.id.title_back:
				finish();
				break;
			case R.id.title_name:
				finish();
				break;
			case R.id.title_img2:
				PopUpManger.showMoreMenu(this, mTitleImg2, moreMenuItems, new PopUpManger.OnItemClickListener() {
					@Override
					public void onItemClick(int position) {
						switch (position) {
							case 0:   //收藏
								if (UserInfo.isLogin()) {
									//执行收藏操作
									collectTask = new CollectLifeRecord().executeOnExecutor(Executors.newCachedThreadPool());


									//执行收藏引导的逻辑
									boolean isHasShowCollectionDialog = SpUtil.getBoolean2(NewsDetail.this, "collection_bg");
									// The guide shows on the first collect attempt and is
									// remembered in the preference collection_bg; it does not wait
									// for the task's result.
									if (!isHasShowCollectionDialog) {
										collectionDialog.show();
										SpUtil.putBoolean(NewsDetail.this, "collection_bg", true);
									}
								} else {
									startActivity(new Intent(NewsDetail.this, LoginActivity.class));
									Toast.makeText(NewsDetail.this, getString(R.string.no_login), Toast.LENGTH_SHORT).show();
								}

								break;
							case 1:   //分享
								// Asks the page to send the Article-content element's text to
								// getSource, which opens the share dialog. If shared is still
								// false after two seconds, the fallback opens the dialog with
								// whatever sourceText holds, using an empty string when it is
								// null.
								webView.loadUrl("javascript:window.JSObject.getSource(document.getElementById('Article-content').innerText);void(0)");
								webView.postDelayed(new Runnable() {
									@Override
									public void run() {
										if (!shared) {
											new ShareManage().showShareToDynamicDialogWithTitle(NewsDetail.this,
													DynamicsConstant.fromContent(NewsDetail.this, newsId,newsName,3),
													newsId,newsName,
													(TextUtils.isEmpty(sourceText)? "" : sourceText), 3,
													newsId, new ShareManageAbstr(){});
										}
									}
								},2000);


								break;
							case 2:   //投稿
								// Contributing requires login; otherwise the user gets a toast and
								// is sent to login.
								if (UserInfo.isLogin()) {
									startActivity(new Intent(NewsDetail.this, ContributeArticlesActivity.class));
								} else {
									showToast(getString(R.string.no_login));
									startActivity(new Intent(NewsDetail.this, LoginActivity.class));
								}
								break;
						}
					}
				});
				break;

		}
	}




	private void startApkDownload(String url) {
		// The service receives the URL and the download directory through the extras apk_down_url
		// and apk_down_save_path.
		Intent intent = new Intent(NewsDetail.this, ApkDownLoadService.class);
		Bundle bundle = new Bundle();
		bundle.putString("apk_down_save_path", PathUtil.getDownloadOtherDir());
		bundle.putString("apk_down_url", url);
		intent.putExtras(bundle);
		startService(intent);
	}

	/**
	 * Empty until an APK download is requested; onActivityResult does nothing while it is still
	 * empty.
	 */
	private String apkUrl="";

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Forwarded to UMShareAPI for every request code, so share callbacks are delivered along
		// with the install-permission result.
		UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
		// 10000 is the request code used when opening the unknown-sources settings, and RESULT_OK
		// resumes the pending apkUrl with the same Wi-Fi check.
		if (requestCode == 10000) {
			if (resultCode == RESULT_OK) {
				try {
					if (!TextUtils.isEmpty(apkUrl)) {
						if (Utils.isWifiConnected(NewsDetail.this)) {
							startApkDownload(apkUrl);
						} else {
							confirmApkDownload(apkUrl);
						}
					}
				} catch (Exception ex) {
					ExCatch.catchUpLoad(ex);
				}


			}
		}
	}

	/**
	 * 非wifi下确认是否apk下载
	 */
	private void confirmApkDownload(final String url) {
		// The first button closes the dialog with no action; the second starts the download and
		// shows a toast.
		new DialogManage().showTwoButtonDialog(this, getString(R.string.no_wifi),
				getString(R.string.cancel), getString(R.string.sure),new DialogManage.OnBtn2Listener() {
					@Override
					public void onFirstClick() {

					}

					@Override
					public void onSecondClick() {
						startApkDownload(url);
						showToast(getString(R.string.downloading));
					}
				});
	}




	@Override
	protected void onDestroy() {
		super.onDestroy();
		try {
			// cancel(true) interrupts each task and stops its onPostExecute; work already inside
			// doInBackground may still run to the end.
			if (collectTask != null) {
				collectTask.cancel(true);
				collectTask = null;
			}
			if (newsTask != null) {
				newsTask.cancel(true);
				newsTask = null;
			}
			if (thumbTask != null) {
				thumbTask.cancel(true);
				thumbTask = null;
			}
			if (webView != null) {
				// Empty content and cleared history release the page, and the WebView is detached
				// from its parent before destroy.
				webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);  //置空，以清除可能存在的内存泄漏
				webView.clearHistory();
				((ViewGroup) webView.getParent()).removeView(webView);
				webView.destroy();
				webView = null;
			}
			// Unbinding nulls the bound view fields, so no callback may touch them after this
			// point.
			ButterKnife.unbind(this);
		} catch (Exception e) {
			ExCatch.catchUpLoad(e);

		}

	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent lets getIntent in loadNewsPage see the new extras, and the existing WebView is
		// then reconfigured and reloaded.
		setIntent(intent);
		loadNewsPage();
	}

	//根据新闻id获取标题和类型
	private class getNews extends AsyncTask<Integer, Void, Void> {
		@Override
		protected Void doInBackground(Integer... params) {
			// This runs on a background thread and writes the activity fields directly; the title
			// and type change only when the new value is non-empty or non-zero.
			AppCall appCall = News.getNews(params[0]);
			if (Common.isCallSuccessful(appCall)) {
				Gson gson = new Gson();
				// Result is serialized back to JSON so Title and NewsTypeId can be read by name.
				// getString or getInt throws if a key is missing, which skips the rest, so newsId
				// changes only when both keys parse.
				String json = gson.toJson(appCall.Result);
				try {
					JSONObject jsonObject = new JSONObject(json);
					String title = jsonObject.getString("Title");
					if (!TextUtils.isEmpty(title)) {
						newsName = title;
					}
					int id1 = jsonObject.getInt("NewsTypeId");
					if (id1 != 0) {
						newsTypeId = id1;
					}
					newsId = params[0];
				} catch (JSONException e) {
					ExCatch.catchUpLoad(e);
				}
			}
			return null;
		}
	}

    private class Thumb extends AsyncTask<Integer, Void, Boolean> {
        @Override
        protected Boolean doInBackground(Integer... params) {
            try {
                // Posts the vote with newsId and the value from the page. On an exception it
                // reports the error and returns null, and onPostExecute ignores the result.
                return new DataHandle<>(Boolean.FALSE).appCallPost(AppCallPost.Thumb(params[0],params[1]),
                        new TypeToken<Boolean>() {
                        }.getType()).getResult();
            } catch (Exception ex) {
                ExCatch.catchUpLoad(ex);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
        }
    }


	class CollectLifeRecord extends AsyncTask<String, String, String> {

		/**
		 * Error text from the collect call, which onPostExecute uses to tell "already collected"
		 * and "not logged in" apart.
		 */
		String Reason = "";

		@Override
		protected String doInBackground(String... params) {
			try {
				// Result codes: 10001 when Error is empty, 10002 with Reason set for any other
				// error, 10003 when there is no response, and an empty string after an exception.
				AppCall appCall = MyCollection.CollectNews(newsId, "");
				if (appCall != null) {
					if ("".equals(appCall.Error)) {
						return "10001";
					} else {
						Reason = appCall.Error;
						return "10002";
					}
				} else {
					return "10003";
				}
			} catch (Exception ex) {
				ExCatch.catchUpLoad(ex);
			}
			return "";
		}

		@Override
		protected void onPostExecute(String s) {
			super.onPostExecute(s);
			try {
				if ("10001".equals(s)) {
					Toast.makeText(NewsDetail.this, getString(R.string.collection_success), Toast.LENGTH_SHORT).show();
				} else if (getString(R.string.net_collection_already_this).equals(Reason)) {
					Toast.makeText(NewsDetail.this, getString(R.string.collection_success), Toast.LENGTH_SHORT).show();
				} else if (getString(R.string.net_user_no_login).equals(Reason)) {
					Toast.makeText(NewsDetail.this, getString(R.string.net_user_no_login), Toast.LENGTH_SHORT).show();
				}
			} catch (Exception ex) {
				ExCatch.catchUpLoad(ex);
			}
		}
	}
}
