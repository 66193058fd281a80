/*
 * Lets the user pick how many of each animal to release, shows the running count and merit cost,
 * and submits the selection to the server. onCreate binds views, registers for EventBus messages,
 * then starts three background tasks: a release-permission check, a network fetch of the animal
 * list and a local database read. Whichever list task finishes later decides what the adapter
 * shows. The adapter owns the selection map and totals, which the back key, the back arrow and the
 * release button all read. A successful release posts two EventBus messages, returns the selection
 * as the activity result and closes the screen, while onDestroy cancels any task still running.
 */
package britenex.buddha.pool.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import britenex.buddha.R;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.db.AnimalDao;
import britenex.buddha.entity.AnimalBean;
import britenex.buddha.entity.DtoMeritResult;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.gc.GCDialog;
import britenex.buddha.login.activity.LoginActivity;
import britenex.buddha.manage.DialogManage;
import britenex.buddha.pool.adapter.AnimalAdapter;
import britenex.buddha.utils.Common;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ReleaseAnimalActivity extends BaseActivity {

    private static final String TAG = "ReleaseAnimalActivity";
            @Bind(R.id.animal_morals_total)
    TextView mAnimalMoralsTotal;//总功德水
    @Bind(R.id.animal_swiperefreshlayout)
    SwipeRefreshLayout mAnimalSwipeRefreshLayout;

    @Bind(R.id.animal_listview)
    ListView mAnimalListview;

    @Bind(R.id.animal_count)
    TextView mAnimalCount;//添加数量
    @Bind(R.id.animal_morals_use)
    TextView mAnimalMoralsUse;//使用功德水
    @Bind(R.id.animal_release)
    TextView mAnimalRelease;// 放生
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
    private AnimalAdapter animalAdapter;//动物数据
    private List<AnimalBean> animalList;//动物数据集合
    private List<AnimalBean> dbAnimalList;//本地数据库数据集合
    /**
     * Allows only the first non-empty network response to replace the database contents; later
     * pull-to-refresh results are shown but not stored.
     */
    private boolean firstLoad = true;// 第一次刷新
    /**
     * Holds the same map object as the adapter's animalCabinet, taken at click time; ReleasePost
     * reads it later, so the map must be set before that task starts.
     */
    private Map<Integer, Integer> selectedMap;//选中的动物

    private AnimalDao animalDao;
    private GCDialog cancelDialog;

    /**
     * The four task handles are kept only so onDestroy can cancel them.
     */
    private AsyncTask canPostTask;
    private AsyncTask requestTask;
    private AsyncTask dbTask;
    private AsyncTask releaseTask;
    @Bind(R.id.title_view)
    View mTitleView;

    /**
     * Must run after ButterKnife.bind, because it uses the bound list view.
     */
    private void initData() {
        animalDao = new AnimalDao(this);
        dbAnimalList = new ArrayList<>();
        animalList = new ArrayList<>();
        animalAdapter = new AnimalAdapter(this);
        mAnimalListview.setAdapter(animalAdapter);
        mAnimalListview.setDivider(null);
        mAnimalListview.setEnabled(false);
        // Each task runs on its own new cached pool, so all three start at once and their
        // completion order is not fixed.
        canPostTask = new IsCanPost().executeOnExecutor(Executors.newCachedThreadPool());
        // 网络请求动物列表数据
        requestTask = new AnimalRequest().executeOnExecutor(Executors.newCachedThreadPool());
        dbTask = new AnimalDb().executeOnExecutor(Executors.newCachedThreadPool());

    }

    private void initEvent() {

        // A pull gesture starts a fresh network fetch; AnimalRequest.onPostExecute stops the
        // spinner whether or not data came back.
        mAnimalSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // 下拉刷新重新请求数据
                requestTask = new AnimalRequest().executeOnExecutor(Executors.newCachedThreadPool());
            }
        });

        // Add and subtract both copy the adapter's current totalCount and meritValue into the two
        // counters, so the labels always show the adapter's own totals.
        animalAdapter.setOnAddListener(new AnimalAdapter.OnAddListener() {
            @Override
            public void onAdd() {
                mAnimalCount.setText(String.valueOf(animalAdapter.totalCount));
                mAnimalMoralsUse.setText(String.valueOf(animalAdapter.meritValue));
            }
        });

        animalAdapter.setOnSubtractListener(new AnimalAdapter.OnSubtractListener() {
            @Override
            public void onSubtract() {
                mAnimalCount.setText(String.valueOf(animalAdapter.totalCount));
                mAnimalMoralsUse.setText(String.valueOf(animalAdapter.meritValue));
            }
        });

    }

    private void initView() {

        mTitleName.setText(getString(R.string.choose_animals));
        mTitleImg1.setVisibility(View.GONE);
        mTitleImg2.setVisibility(View.GONE);
        mTitleText1.setVisibility(View.GONE);
    }

    /*显示退出对话框*/
    private void showExitDialog() {

        // The first button gives up the selection and closes the screen, while the second only
        // dismisses the dialog so the user stays.
        cancelDialog = new DialogManage().showDeleteDialog(this, getString(R.string.common_tip_title),
                getString(R.string.release_animal_cancel),
                getString(R.string.release_animal_giveup),
                getString(R.string.release_animal_continue), 0, new DialogManage.OnBtn2Listener() {
                    @Override
                    public void onSecondClick() {
                        if (cancelDialog != null) {
                            cancelDialog.dismissCancel();
                            cancelDialog = null;
                        }
                    }

                    @Override
                    public void onFirstClick() {
                        if (cancelDialog != null) {
                            cancelDialog.dismissCancel();
                            cancelDialog = null;
                        }
                        finish();
                    }
                });
        // The isShowing check keeps a second back press from re-showing a dialog that is already
        // visible.
        if (cancelDialog != null && !cancelDialog.isShowing()) {
            cancelDialog.show();
        }
    }

    @OnClick({R.id.animal_release, R.id.title_back})
    public void onClick(View view) {

        if (animalAdapter == null) return;

        selectedMap = animalAdapter.animalCabinet;
        // counts is the number of entries whose count is zero; if it equals the map size, nothing
        // is really selected. For example, {1=0, 2=0} gives counts 2 against size 2, so nothing is
        // chosen, while {1=0, 2=3} gives 1 against 2, so a selection exists.
        int counts = 0;
        int i;
        for (Integer key : selectedMap.keySet()) {
            i = selectedMap.get(key);
            if (i == 0) {
                counts++;
            }
        }
        switch (view.getId()) {
            case R.id.title_back: {
                // With no real selection the screen closes at once; otherwise the user is asked
                // before the choices are thrown away.
                if (selectedMap == null || selectedMap.size() == 0 || counts == selectedMap.size()) {
                    finish();
                } else {
                    showExitDialog();
                }
                break;
            }

            case R.id.animal_release: {
                // A guest is sent to the login screen and the release is not attempted.
                if (!UserInfo.isLogin()) {
                    Intent intent = new Intent(this, LoginActivity.class);
                    startActivity(intent);
                    Toast.makeText(this, getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                    return;
                }

                if (selectedMap == null || selectedMap.size() == 0 || counts == selectedMap.size()) {
                    Toast.makeText(this, getString(R.string.please_choose_animals), Toast.LENGTH_SHORT)
                            .show();
                } else {
                    // Without a network connection the tap does nothing and shows no message.
                    if (Common.isNetworkAvailable(this)) {
                        releaseTask = new ReleasePost().executeOnExecutor(Executors.newCachedThreadPool());
                    }
                }
                break;
            }
        }

    }

    /*网络请求动物列表数据*/
    private class AnimalRequest extends AsyncTask<Void, Void, List<AnimalBean>> {
        /**
         * Runs off the main thread, so the database write here does not block the UI.
         */
        @Override
        protected List<AnimalBean> doInBackground(Void... params) {
            try {
                Object[] data = AppCallPost.ListAnimal();
                DataHandle<List<AnimalBean>> animalDataHandle = new DataHandle<>(new ArrayList<>());

                animalDataHandle = animalDataHandle.appCallPost(data, new TypeToken<List<AnimalBean>>() {
                }.getType());
                List<AnimalBean> animalList = animalDataHandle.getResult();
                // Only a non-empty result replaces the stored rows, so an empty or failed response
                // leaves the cached list in the database.
                if (firstLoad && animalList != null && animalList.size() != 0) {
                    animalDao.deleteAll();
                    animalDao.insertAll(animalList);//插入数据
                    firstLoad = false;
                }
                return animalList;
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
            // A null result means the request failed; onPostExecute then keeps the current list.
            return null;
        }

        @Override
        protected void onPostExecute(List<AnimalBean> accounts) {
            super.onPostExecute(accounts);
            try {
                // The adapter is given the activity's own list, which is cleared here only when
                // new data has arrived.
                if (accounts != null && accounts.size() != 0) {
                    animalList.clear();
                    animalList.addAll(accounts);

                    animalAdapter.setAnimalList(animalList);
                    animalAdapter.notifyDataSetChanged();

                }
                mAnimalSwipeRefreshLayout.setRefreshing(false);
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }

        }
    }

    /*获得本地数据库动物数据*/
    private class AnimalDb extends AsyncTask<Void, Void, List<AnimalBean>> {
        @Override
        protected List<AnimalBean> doInBackground(Void... params) {

            try {
                // Fills the screen quickly from the last stored list while the network request is
                // still running.
                return animalDao.queryAll();
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(List<AnimalBean> animals) {
            super.onPostExecute(animals);
            try {
                if (animals != null && animals.size() > 0) {
                    dbAnimalList.clear();
                    dbAnimalList.addAll(animals);
                    // The adapter is switched to the database list here; if this finishes after
                    // AnimalRequest, it replaces the network list on screen.
                    animalAdapter.setAnimalList(dbAnimalList);
                    animalAdapter.notifyDataSetChanged();
                }
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }
    }

    private class IsCanPost extends AsyncTask<Void, Void, String> {
        @Override
        protected String doInBackground(Void... params) {

            try {
                // getErrorToast returns the server's refusal text; an empty text means releasing
                // is allowed.
                Object[] data = AppCallPost.IsCanPost();
                String tips = new DataHandle<>(false)
                        .appCallPost(data, new TypeToken<Boolean>() {
                        }.getType()).getErrorToast();
                if("".equals(tips)){
                    // The adapter's error message is set from the background thread, before the
                    // toast is shown on the main thread.
                    if (animalAdapter != null) {
                        animalAdapter.setErrorMessage("");
                    }
                    return "";
                }else {
                    if (animalAdapter != null) {
                        animalAdapter.setErrorMessage(tips);
                    }
                    return tips;
                }
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
            // Null is returned only when an exception was caught, and onPostExecute then shows
            // nothing.
            return null;
        }

        @Override
        protected void onPostExecute(String tips) {
            super.onPostExecute(tips);
            try {
                // 判断是否可以放生，如果不可以根据返回状态显示相应的提示信息
                if(tips!=null && !TextUtils.isEmpty(tips)){
                    Toast.makeText(ReleaseAnimalActivity.this,tips,Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }
    }

    private class ReleasePost extends AsyncTask<Void, Void, DtoMeritResult> {

        /**
         * Both fields are written in doInBackground and read in onPostExecute; errorToast starts
         * empty, so a failure that sets nothing shows an empty toast.
         */
        String animalIds = null;
        String errorToast = "";

        @Override
        protected DtoMeritResult doInBackground(Void... params) {

            try {
                // Builds key:count pairs joined by commas, zero counts included. For example,
                // {3=2, 5=0} yields "3:2,5:0," and the substring removes the trailing comma to
                // give "3:2,5:0".
                StringBuilder sb = new StringBuilder();
                Integer i;
                for (Integer key : selectedMap.keySet()) {
                    i = selectedMap.get(key);// 数量

                    sb.append(key);
                    sb.append(":");
                    sb.append(i);
                    sb.append(",");
                }

                animalIds = sb.toString().substring(0, sb.length() - 1);

                Object[] data = AppCallPost.PostNew(animalIds);

                DataHandle<DtoMeritResult> dataHandle = new DataHandle<>(new DtoMeritResult());
                dataHandle = dataHandle.appCallPost(data, new TypeToken<DtoMeritResult>() {
                }.getType());
                // The result comes back null when the server rejects the post; errorToast then
                // carries the reason for the toast.
                DtoMeritResult result = dataHandle.getResult();
                errorToast = dataHandle.getErrorToast();
                return result;
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(DtoMeritResult result) {
            super.onPostExecute(result);
            try {

                if (result != null) {

                    // The numbers 34 and 90 are message types that subscribers switch on; the
                    // second carries the same id string that was sent to the server.
                    EventBus.getDefault().post(new EventBusMessage(34, result));
                    String stringArr = animalAdapter.animalMap.toString();

                    // Result code 11 and the adapter's animalMap, as text, are returned to the
                    // screen that started this one, just before it closes.
                    setResult(11, getIntent().putExtra("animalData", stringArr));
                    EventBus.getDefault().post(new EventBusMessage(90, animalIds));
                    finish();
                } else {
                    Toast.makeText(ReleaseAnimalActivity.this, errorToast, Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_animal);
        // Binding must come before initView, initData and initEvent, which all touch bound views.
        ButterKnife.bind(this);
        // Registration is paired with the unregister in onDestroy; it lets a type-80 message
        // re-run the permission check.
        EventBus.getDefault().register(this);

        initView();
        initData();
        initEvent();
        initFlow();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // AsyncTask does not call onPostExecute for a cancelled task, so cancelling here keeps
        // results from reaching views that unbind has already cleared.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        if (canPostTask != null) {
            // cancel(true) also interrupts a task that is still running in the background.
            canPostTask.cancel(true);
            canPostTask = null;
        }
        if (requestTask != null) {
            requestTask.cancel(true);
            requestTask = null;
        }
        if (dbTask != null) {
            dbTask.cancel(true);
            dbTask = null;
        }
        if (releaseTask != null) {
            releaseTask.cancel(true);
            releaseTask = null;
        }
    }

    @Subscribe
    public void onEventMainThread(EventBusMessage message) {
        switch (message.getType()) {
            case 80: {
                // Replaces the stored handle with a new check, so onDestroy cancels only the
                // latest one.
                canPostTask = new IsCanPost().executeOnExecutor(Executors.newCachedThreadPool());
                break;
            }

        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // The back key reads the current selection from the adapter and asks before discarding it.
        if (keyCode == KeyEvent.KEYCODE_BACK && animalAdapter != null) {
            // Applies the same zero-count rule as the back arrow in onClick, so both ways out
            // behave alike.
            int counts = 0;
            int i;
            selectedMap = animalAdapter.animalCabinet;
            for (Integer key : selectedMap.keySet()) {
                i = selectedMap.get(key);
                if (i == 0) {
                    counts++;
                }
            }
            if (selectedMap == null || selectedMap.size() == 0 || counts == selectedMap.size()) {
                finish();
            } else {
                showExitDialog();
            }
            // Returning true consumes the key, so the activity closes only through finish or the
            // dialog.
            return true;
        }
        // Other keys fall through to the default handling.
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Empty, and called last from onCreate, after all views and listeners are ready.
     */
    private void initFlow() {
    }

}
