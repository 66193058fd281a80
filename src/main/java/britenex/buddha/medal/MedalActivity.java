/*
 * Medal screen with three three-column grids: medals ready to claim, medals already owned, and
 * medals still locked. The locked grid is built locally from the user's current level out of a
 * fixed total of ten. The other two grids come from two ListUserLevelMedal requests, with request
 * type 0 filling the claimable grid and type 1 the owned grid. Tapping a claimable medal opens a
 * dialog whose button starts ReceiveMedal, and a positive result reloads both server lists.
 * Tapping an owned medal only shows it. onDestroy cancels the tasks stored in listTask and
 * receiveTask.
 */
package britenex.buddha.medal;

import android.app.Dialog;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.entity.DtoUserLevelMedalBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.gongxiu.sendgift.view.GlideRoundTransform;
import britenex.buddha.interf.ItemClickListener;
import britenex.buddha.manage.ImageLoadingManage;
import britenex.buddha.medal.adapter.MedalAdapter;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

public class MedalActivity extends BaseActivity {
    @Bind(R.id.title_back)
    ImageView titleBack;
    @Bind(R.id.title_name)
    TextView titleName;
    @Bind(R.id.top_layout)
    LinearLayout topLayout;
    @Bind(R.id.title_name_1)
    TextView titleName1;
    @Bind(R.id.countdown)
    TextView countdown;
    @Bind(R.id.title_img1)
    ImageView titleImg1;
    @Bind(R.id.title_img2)
    ImageView titleImg2;
    @Bind(R.id.title_text1)
    TextView titleText1;
    @Bind(R.id.title_view)
    View titleView;
    @Bind(R.id.app_title_layout)
    RelativeLayout appTitleLayout;
    @Bind(R.id.acting_medal_recycler_view)
    RecyclerView actingMedalRecyclerView;
    @Bind(R.id.has_medal_recycler_view)
    RecyclerView hasMedalRecyclerView;
    @Bind(R.id.medal_record_recycler_view)
    RecyclerView medalRecordRecyclerView;
    @Bind(R.id.medal_count)
    TextView medalCount;
    @Bind(R.id.no_medal_recycler_view)
    RecyclerView noMedalRecyclerView;
    @Bind(R.id.acting_medal)
    TextView actingMedal;
    @Bind(R.id.has_medal)
    TextView hasMedal;
    @Bind(R.id.no_medal)
    TextView noMedal;
    @Bind(R.id.layout)
    LinearLayout layout;
    /**
     * Holds the claim request started from the receive dialog so onDestroy can cancel it.
     */
    private AsyncTask<Integer, Void, Integer> receiveTask;
    /**
     * Reassigned on every list load, so it refers to the most recently started ListUserLevelMedal
     * task.
     */
    private AsyncTask<Integer, Void, List<DtoUserLevelMedalBean>> listTask;
    private MedalAdapter actingAdapter;
    private MedalAdapter noMedalAdapter;
    private MedalAdapter hasAdapter;
    /**
     * Shared by both dialog builders, each of which overwrites it before showing its dialog.
     */
    private String medalName = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // The light-status-bar flag exists only from API 23, so older devices skip this step.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                //清除浅色状态栏标志，使状态栏文字和图标为浅色
                View decorView = getWindow().getDecorView();
                // The mask clears only SYSTEM_UI_FLAG_LIGHT_STATUS_BAR and keeps every other flag
                // that is already set on the decor view.
                int option = decorView.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                decorView.setSystemUiVisibility(option);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        setContentView(R.layout.activity_medal, false);
        // Binding has to happen before initView and initData, because both of them dereference the
        // @Bind fields.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initData() {
        try {
            // Taps in the claimable grid open the receive dialog with the tapped bean.
            actingAdapter = new MedalAdapter(this, (position, data) -> {
                onActingItemClick(position, data);
            });
            actingMedalRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
            actingMedalRecyclerView.setAdapter(actingAdapter);

            hasAdapter = new MedalAdapter(this, (position, data) -> {
                onHasItemClick(position, data);

            });
            hasMedalRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
            hasMedalRecyclerView.setAdapter(hasAdapter);

            // Locked medals get a listener that does nothing, so tapping them has no effect.
            noMedalAdapter = new MedalAdapter(this, new ItemClickListener() {
                @Override
                public void onItemClick(int position, Object data) {

                }
            });

            // The total number of medals is fixed at ten here.
            int medalNumber = 10;
            // The user's current level id is used as the count of medals owned.
            int hasMedalNumber = MainApplication.userInfo.getCurUserLevelId();
            // For example, at level 4 the string is formatted with 4 and 10.
            medalCount.setText(String.format(getString(R.string.get_medal), hasMedalNumber, medalNumber));

            List<DtoUserLevelMedalBean> medalBeanList = new ArrayList<>();
            // Builds placeholder beans for the levels above the current one. At level 4 this makes
            // levels 5 through 10, which is six beans. At level 10 or higher the loop adds
            // nothing.
            for (int i = hasMedalNumber; i < medalNumber; i++) {
                DtoUserLevelMedalBean medalBean = new DtoUserLevelMedalBean();
                medalBean.setLevelId(i + 1);
                medalBeanList.add(medalBean);
            }
            int noMedal = medalNumber - hasMedalNumber;
            // When nothing is locked, both the header and the grid are hidden.
            if (noMedal == 0) {
                this.noMedal.setVisibility(View.GONE);
                noMedalRecyclerView.setVisibility(View.GONE);
            } else {
                this.noMedal.setVisibility(View.VISIBLE);
                noMedalRecyclerView.setVisibility(View.VISIBLE);
            }
            // The locked list is passed with mode 2. The server-loaded lists pass their request
            // type, 0 or 1, instead.
            noMedalAdapter.setMedalList(medalBeanList, 2);
            noMedalRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
            noMedalRecyclerView.setAdapter(noMedalAdapter);
            // Both list requests start right away, each on its own new cached thread pool, so they
            // can finish in either order; each result fills only the grid that matches its type.
            listTask = new ListUserLevelMedal().executeOnExecutor(Executors.newCachedThreadPool(), 0);
            listTask = new ListUserLevelMedal().executeOnExecutor(Executors.newCachedThreadPool(), 1);


        } catch (Exception e) {
            // Any failure during setup is handed to ExCatch rather than rethrown, so the screen
            // stays open with whatever was set up before the failure.
            ExCatch.catchUpLoad(e);
        }

    }

    private void initView() {
        // Hides the title-bar parts this screen does not use and shows only a white back arrow
        // over a transparent bar.
        titleImg1.setVisibility(View.GONE);
        titleImg2.setVisibility(View.GONE);
        titleName1.setVisibility(View.GONE);
        titleText1.setVisibility(View.GONE);
        titleView.setVisibility(View.GONE);
        // The title text is set but then hidden. It stays clickable through the binder once it is
        // made visible.
        titleName.setText(getString(R.string.my_medal));
        titleName.setVisibility(View.GONE);
        titleBack.setImageResource(R.drawable.return_white);
        titleName.setTextColor(Color.parseColor("#FFFFFF"));
        appTitleLayout.setBackgroundColor(Color.TRANSPARENT);

    }

    private void onActingItemClick(int position, Object data) {
        // The adapter must pass a DtoUserLevelMedalBean as data, otherwise this cast throws.
        showReceiveDialog((DtoUserLevelMedalBean) data);
    }

    private void onHasItemClick(int position, Object data) {
        showMedalDialog((DtoUserLevelMedalBean) data);
    }

    private void showMedalDialog(DtoUserLevelMedalBean data) {
        final Dialog dialog = new Dialog(this, R.style.Dialog);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_medal, null);
        dialog.setContentView(view);
        //设置空白处时可以西戏掉对话框
        dialog.setCanceledOnTouchOutside(true);
        ImageView medalImg = view.findViewById(R.id.medal_img);
        TextView medalNameTv = view.findViewById(R.id.medal_name);
        TextView immediatelyReceive = view.findViewById(R.id.immediately_receive);
        // Defaults to the first name and the first image, so a level outside 1 to 10 still shows
        // medal 1.
        String[] medalNameList = getResources().getStringArray(R.array.medal_name);
        medalName = medalNameList[0];
        int img = R.drawable.medal_lighten1;
        // Level n maps to drawable medal_lightenN and name index n-1. For example, level 3 gives
        // medal_lighten3 and medalNameList[2]. The name array needs at least ten entries for level
        // 10 to be shown.
        switch (data.getLevelId()) {
            case 1:
                img = R.drawable.medal_lighten1;
                medalName = medalNameList[0];
                break;
            case 2:
                img = R.drawable.medal_lighten2;
                medalName = medalNameList[1];
                break;
            case 3:
                img = R.drawable.medal_lighten3;
                medalName = medalNameList[2];
                break;
            case 4:
                img = R.drawable.medal_lighten4;
                medalName = medalNameList[3];
                break;
            case 5:
                img = R.drawable.medal_lighten5;
                medalName = medalNameList[4];
                break;
            case 6:
                img = R.drawable.medal_lighten6;
                medalName = medalNameList[5];
                break;
            case 7:
                img = R.drawable.medal_lighten7;
                medalName = medalNameList[6];
                break;
            case 8:
                img = R.drawable.medal_lighten8;
                medalName = medalNameList[7];
                break;
            case 9:
                img = R.drawable.medal_lighten9;
                medalName = medalNameList[8];
                break;
            case 10:
                img = R.drawable.medal_lighten10;
                medalName = medalNameList[9];
                break;
        }

        // A GlideRoundTransform with 0 is applied to the loaded image.
        ImageLoadingManage.loadResourceWithTransform(this,img, medalImg, new GlideRoundTransform(this,0));
        medalNameTv.setText(medalName);
        // In the owned-medal dialog the button only closes it and sends nothing.
        immediatelyReceive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        Window window = dialog.getWindow();
        DisplayMetrics d = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(d);
        // A factor of 1.0 makes the dialog as wide as the screen in pixels.
        int width = (int) (d.widthPixels * 1.0);
        // getWindow can return null, and in that case the dialog keeps its default width.
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = width;
            //将属性设置给窗体
            window.setAttributes(lp);
        }
        dialog.show();
    }

    /**
     * Builds the same image and name as showMedalDialog, but from a different layout, and its
     * button claims the medal.
     */
    private void showReceiveDialog(DtoUserLevelMedalBean data) {
        final Dialog dialog = new Dialog(this, R.style.Dialog);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_receiver_medal, null);
        dialog.setContentView(view);
        //设置空白处时可以西戏掉对话框
        dialog.setCanceledOnTouchOutside(true);
        ImageView medalImg = view.findViewById(R.id.medal_img);
        TextView medalNameTv = view.findViewById(R.id.medal_name);
        TextView immediatelyReceive = view.findViewById(R.id.immediately_receive);
        String[] medalNameList = getResources().getStringArray(R.array.medal_name);
        medalName = medalNameList[0];
        int img = R.drawable.medal_lighten1;
        switch (data.getLevelId()) {
            case 1:
                img = R.drawable.medal_lighten1;
                medalName = medalNameList[0];
                break;
            case 2:
                img = R.drawable.medal_lighten2;
                medalName = medalNameList[1];
                break;
            case 3:
                img = R.drawable.medal_lighten3;
                medalName = medalNameList[2];
                break;
            case 4:
                img = R.drawable.medal_lighten4;
                medalName = medalNameList[3];
                break;
            case 5:
                img = R.drawable.medal_lighten5;
                medalName = medalNameList[4];
                break;
            case 6:
                img = R.drawable.medal_lighten6;
                medalName = medalNameList[5];
                break;
            case 7:
                img = R.drawable.medal_lighten7;
                medalName = medalNameList[6];
                break;
            case 8:
                img = R.drawable.medal_lighten8;
                medalName = medalNameList[7];
                break;
            case 9:
                img = R.drawable.medal_lighten9;
                medalName = medalNameList[8];
                break;
            case 10:
                img = R.drawable.medal_lighten10;
                medalName = medalNameList[9];
                break;
        }

        ImageLoadingManage.loadResourceWithTransform(this,img, medalImg, new GlideRoundTransform(this,0));
        medalNameTv.setText(medalName);
        immediatelyReceive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // The dialog is dismissed first, then the claim for this bean's level runs on a
                // new cached thread pool; the task is kept so onDestroy can cancel it.
                receiveTask = new ReceiveMedal().executeOnExecutor(Executors.newCachedThreadPool(), data.getLevelId());
            }
        });
        Window window = dialog.getWindow();
        DisplayMetrics d = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(d);
        int width = (int) (d.widthPixels * 1.0);
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = width;
            //将属性设置给窗体
            window.setAttributes(lp);
        }
        dialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // cancel(true) may interrupt a running request. Clearing the fields drops the references
        // to the tasks.
        if (listTask != null) {
            listTask.cancel(true);
            listTask = null;
        }
        if (receiveTask != null) {
            receiveTask.cancel(true);
            receiveTask = null;
        }
    }

    /**
     * Sends a claim request for the level passed as params[0] and reports the server's integer
     * result on the UI thread.
     */
    private class ReceiveMedal extends AsyncTask<Integer, Void, Integer> {

        @Override
        protected Integer doInBackground(final Integer... params) {

            try {
                DataHandle<Integer> dataHandle = new DataHandle<>(0);
                return dataHandle.appCallPost(AppCallPost.ReceiveMedal(params[0]), new TypeToken<Integer>() {
                }.getType()).getResult();
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
            // An exception leads to a null result after it is reported to ExCatch.
            return null;
        }

        @Override
        protected void onPostExecute(Integer status) {
            super.onPostExecute(status);
            try {
                // A result above zero counts as success. A null result throws on unboxing here and
                // ends in the catch, so no toast is shown.
                if (status > 0) {
                    Toast.makeText(MedalActivity.this, getString(R.string.receive_success), Toast.LENGTH_SHORT).show();
                    // After a successful claim, both server lists are fetched again so the
                    // claimable and owned grids reflect the new state.
                    listTask = new ListUserLevelMedal().executeOnExecutor(Executors.newCachedThreadPool(), 0);
                    listTask = new ListUserLevelMedal().executeOnExecutor(Executors.newCachedThreadPool(), 1);

                } else {
                    Toast.makeText(MedalActivity.this, getString(R.string.receive_fail), Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }
    }

    /**
     * Fetches one medal list from the server, where params[0] selects which list, and shows it in
     * the matching grid.
     */
    private class ListUserLevelMedal extends AsyncTask<Integer, Void, List<DtoUserLevelMedalBean>> {
        /**
         * Records the request type in doInBackground so that onPostExecute, which runs on the UI
         * thread after it, knows which grid to fill.
         */
        private int type = 0;

        @Override
        protected List<DtoUserLevelMedalBean> doInBackground(final Integer... params) {

            try {
                type = params[0];
                DataHandle<List<DtoUserLevelMedalBean>> dataHandle = new DataHandle<>(new ArrayList<>());
                return dataHandle.appCallPost(AppCallPost.ListUserLevelMedal(params[0]), new TypeToken<List<DtoUserLevelMedalBean>>() {
                }.getType()).getResult();
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
            // Returns null after a failure. The size call in onPostExecute then throws, and the
            // error is reported there, leaving the grid as it was.
            return null;
        }

        @Override
        protected void onPostExecute(List<DtoUserLevelMedalBean> medalBeanList) {
            super.onPostExecute(medalBeanList);
            try {
                // Type 0 drives the claimable section. Any other type drives the owned section.
                if (type == 0) {
                    // An empty list hides both the header and the grid of that section instead of
                    // showing an empty grid.
                    if (medalBeanList.size() > 0) {
                        actingMedal.setVisibility(View.VISIBLE);
                        actingMedalRecyclerView.setVisibility(View.VISIBLE);
                        actingAdapter.setMedalList(medalBeanList, type);
                    } else {
                        actingMedal.setVisibility(View.GONE);
                        actingMedalRecyclerView.setVisibility(View.GONE);
                    }
                } else {
                    if (medalBeanList.size() > 0) {
                        hasMedal.setVisibility(View.VISIBLE);
                        hasMedalRecyclerView.setVisibility(View.VISIBLE);
                        hasAdapter.setMedalList(medalBeanList, type);
                    } else {
                        hasMedal.setVisibility(View.GONE);
                        hasMedalRecyclerView.setVisibility(View.GONE);
                    }
                }

            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }
    }

    /**
     * The back arrow and the title text both close the screen.
     */
    @OnClick({R.id.title_back, R.id.title_name})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back:
            case R.id.title_name:
                this.finish();
                break;
        }
    }
}
