/*
 * Shows the signed-in user's saved addresses in a swipe-menu list and lets the user add, edit,
 * delete or set a default address. onCreate binds the views and registers with EventBus, then
 * initView sets up the title bar and initData builds the adapter and swipe menu and starts the
 * first ListUserAddress load. Delete and set-default actions run DelUserAddress or
 * UpdateUserAddress off the main thread, and a positive result starts a new list load. That load's
 * onPostExecute refills addressList and the adapter and switches between the list and the empty
 * layout. An EventBus message of type 380 also triggers a reload, and onDestroy cancels the task
 * each task field still holds.
 */
package britenex.buddha.address;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import britenex.buddha.R;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.entity.DtoUserAddressApiBean;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.interf.OnItemClickListen;
import britenex.buddha.interf.OnItemDialog;
import britenex.buddha.login.activity.LoginActivity;
import britenex.buddha.utils.DialogUtil;
import britenex.buddha.utils.Utils;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.yanzhenjie.recyclerview.swipe.widget.DefaultItemDecoration;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class AddressManagementActivity extends BaseActivity {

    /**
     * These fields are filled by ButterKnife.bind in onCreate, so they are null until then, and
     * initView and initData must run after it.
     */
    @Bind(R.id.recycler_view)
    SwipeMenuRecyclerView recyclerView;
    @Bind(R.id.linear_layout)
    LinearLayout linearLayout;
    @Bind(R.id.no_layout_layout)
    RelativeLayout noLayoutLayout;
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
    @Bind(R.id.no_data_img)
    ImageView noDataImg;
    private AddressManagementAdapter adapter;
    /**
     * Mirrors the last successful load and is what swipe-menu taps index into; the adapter keeps
     * its own copy for rendering.
     */
    private List<DtoUserAddressApiBean> addressList;
    /**
     * Each field keeps only the latest dialog of its kind, and a new tap replaces the reference.
     */
    private DialogUtil actionDialog, deleteDialog, defaultDialog;
    /**
     * Each field keeps the latest task of its kind so onDestroy can cancel it; starting another
     * task of the same kind overwrites the reference.
     */
    private AsyncTask listTask, deleteTask, updateTask;

    /**
     * Hides the image and text slots of the shared title bar and shows only the title, set to the
     * address-management string.
     */
    public void initView() {

        titleImg1.setVisibility(View.GONE);
        titleImg2.setVisibility(View.GONE);
        titleName.setVisibility(View.VISIBLE);
        titleView.setVisibility(View.GONE);
        titleText1.setVisibility(View.GONE);
        titleName.setText(getString(R.string.address_management));

    }

    public void initData() {
        addressList = new ArrayList<>();
        // A tap on a row opens EditAddressActivity with the tapped address as the "data" extra. A
        // long press, which the adapter reports as onItemChildClicked, offers set-default or
        // delete.
        adapter = new AddressManagementAdapter(this, new OnItemClickListen() {
            @Override
            public void onItemSelected(int postition, Object item) {
                final DtoUserAddressApiBean userAddress = (DtoUserAddressApiBean) item;
                startActivity(new Intent(AddressManagementActivity.this, EditAddressActivity.class)
                        .putExtra("data", userAddress));
            }

            @Override
            public void onItemChildClicked(int position, final Object item) {
                final DtoUserAddressApiBean bean = (DtoUserAddressApiBean) item;
                actionDialog = new DialogUtil(AddressManagementActivity.this,
                        getString(R.string.please_selete), getString(R.string.set_default), getString(R.string.delete_address), new OnItemDialog() {
                    @Override
                    public void onClick1(Dialog dialog) {
                        // The eight values go in the positional order that
                        // UpdateUserAddress.doInBackground casts them back from: id, name, mobile,
                        // province, city, address, memo, then 1.
                        updateTask = new UpdateUserAddress().executeOnExecutor(Executors.newCachedThreadPool(),
                                bean.getId(), bean.getUserName(), bean.getMobile(), bean.getProvince(),
                                bean.getCity(), bean.getAddress(), bean.getMemo(), 1);
                        dialog.dismiss();
                    }

                    @Override
                    public void onClick2(Dialog dialog) {
                        deleteTask = new DelUserAddress().executeOnExecutor(Executors.newCachedThreadPool(), bean.getId());
                        dialog.dismiss();
                    }
                });
            }

            @Override
            public void onItemLongPressed(int postition, Object item) {

            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));// 布局管理器。
        // Runs for each row and adds "默认" first and "删除" second on the right side, so in the click
        // listener below menuPosition 0 means set-default and 1 means delete.
        recyclerView.setSwipeMenuCreator(new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int position) {
                SwipeMenuItem deleteItem = new SwipeMenuItem(AddressManagementActivity.this);
                SwipeMenuItem setDefault = new SwipeMenuItem(AddressManagementActivity.this);
                deleteItem.setBackgroundColor(Color.parseColor("#F40000")) // 背景颜色
                        .setText("删除") // 文字，还可以设置文字颜色，大小等。。
                        .setTextColor(Color.WHITE)
                        .setTextSize(16)
                        .setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
                        .setWidth(Utils.dpToPx(AddressManagementActivity.this, 80));// 宽度。

                setDefault.setBackgroundColor(Color.parseColor("#CCAD51")) // 背景颜色
                        .setText("默认") // 文字，还可以设置文字颜色，大小等。。
                        .setTextColor(Color.WHITE)
                        .setTextSize(16)
                        .setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
                        .setWidth(Utils.dpToPx(AddressManagementActivity.this, 80));// 宽度。

                rightMenu.addMenuItem(setDefault); // 在Item右侧添加一个菜单。
                rightMenu.addMenuItem(deleteItem);
            }
        });
        // A tap on a swipe button closes the menu and then checks login. A signed-out user gets a
        // toast and is sent to LoginActivity instead of a dialog.
        recyclerView.setSwipeMenuItemClickListener(new SwipeMenuItemClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge) {
                menuBridge.closeMenu(); // 关闭被点击的菜单。
                // position is resolved when the menu is tapped, and the address is taken at that
                // moment, so a reload before the dialog is confirmed does not change its target.
                final int position = menuBridge.getAdapterPosition(); // 被点击的菜单在Item中的position。
                int direction = menuBridge.getDirection(); // 被点击的菜单的方向。, 左侧还是右侧？
                int menuPosition = menuBridge.getPosition(); // 菜单在Item中的Position：
                if (UserInfo.isLogin()) {
                    // The adapter position comes from the list view, so it is checked against
                    // addressList before indexing; an out-of-range or -1 position simply returns.
                    if (position < 0 || position >= addressList.size()) {
                        return;
                    }
                    final DtoUserAddressApiBean bean = addressList.get(position);
                    // Example: swiping the third row and tapping "默认" gives position 2 and
                    // menuPosition 0, which opens the default-address confirmation for
                    // addressList.get(2).
                    switch (menuPosition) {
                        case 0:
                            // onClick1 is the cancel button and only dismisses; onClick2 confirms,
                            // dismisses, and then starts UpdateUserAddress with the same eight
                            // values as the long-press path.
                            defaultDialog = new DialogUtil(AddressManagementActivity.this, getString(R.string.default_address), getString(R.string.cancel), getString(R.string.confirm), new OnItemDialog() {
                                @Override
                                public void onClick1(Dialog dialog) {
                                    dialog.dismiss();
                                }

                                @Override
                                public void onClick2(Dialog dialog) {
                                    dialog.dismiss();
                                    updateTask = new UpdateUserAddress().executeOnExecutor(Executors.newCachedThreadPool(), bean.getId(),
                                            bean.getUserName(), bean.getMobile(),
                                            bean.getProvince(), bean.getCity(), bean.getAddress(), bean.getMemo(), 1);

                                }
                            });
                            break;
                        case 1:
                            // Follows the same pattern with DelUserAddress, which is sent only the
                            // address id.
                            deleteDialog = new DialogUtil(AddressManagementActivity.this, getString(R.string.del_address), getString(R.string.cancel), getString(R.string.delete), new OnItemDialog() {
                                @Override
                                public void onClick1(Dialog dialog) {
                                    dialog.dismiss();
                                }

                                @Override
                                public void onClick2(Dialog dialog) {
                                    dialog.dismiss();
                                    deleteTask = new DelUserAddress()
                                            .executeOnExecutor(Executors.newCachedThreadPool(), bean.getId());
                                }
                            });
                            break;
                    }
                } else {
                    Toast.makeText(AddressManagementActivity.this, getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                    startActivity(new Intent(AddressManagementActivity.this, LoginActivity.class));
                }
            }
        });
        recyclerView.setAdapter(adapter);
        // Adds a divider in colour #f4f4f4 that is 8 dp high between rows.
        recyclerView.addItemDecoration(new DefaultItemDecoration(Color.parseColor("#f4f4f4"), -1, Utils.dpToPx(this, 8)));// 添加分割线。
        // The first load starts only after the adapter is attached, so its result has a view to
        // render into.
        listTask = new ListUserAddress().executeOnExecutor(Executors.newCachedThreadPool());
    }

    @Override
    protected void onCreate(Bundle savedInstanceStatus) {
        super.onCreate(savedInstanceStatus);
        setContentView(R.layout.activity_address_management);
        ButterKnife.bind(this);
        // Registration happens before the first load and is undone in onDestroy, so reload
        // messages only reach a live activity.
        EventBus.getDefault().register(this);
        initView();
        initData();
    }

    @Subscribe
    public void onEventMainThread(EventBusMessage messageEvent) {

        // A message of type 380 clears the backing list and starts a reload; messages of any other
        // type are ignored.
        if (messageEvent.getType() == 380) {
            addressList.clear();
            listTask = new ListUserAddress().executeOnExecutor(Executors.newCachedThreadPool());
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // cancel(true) asks the task to interrupt a running doInBackground; AsyncTask then calls
        // onCancelled instead of onPostExecute, so no result touches the finished activity's
        // views.
        EventBus.getDefault().unregister(this);
        if (listTask != null) {
            listTask.cancel(true);
            listTask = null;
        }
        if (deleteTask != null) {
            deleteTask.cancel(true);
            deleteTask = null;
        }
        if (updateTask != null) {
            updateTask.cancel(true);
            updateTask = null;
        }

    }

    @OnClick({R.id.linear_layout, R.id.title_back, R.id.title_name})
    public void onViewClicked(View view) {
        // title_back and title_name both close the screen, and linear_layout opens
        // AddAddressActivity.
        switch (view.getId()) {
            case R.id.linear_layout:  //添加新地址
                startActivity(new Intent(this, AddAddressActivity.class));
                break;
            case R.id.title_back:
            case R.id.title_name:
                finish();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    /**
     * 获取用户地址列表
     */
    private class ListUserAddress extends AsyncTask<Void, Void, List<DtoUserAddressApiBean>> {
        @Override
        protected List<DtoUserAddressApiBean> doInBackground(Void... params) {
            try {
                return (List<DtoUserAddressApiBean>) new DataHandle<>(new ArrayList<DtoUserAddressApiBean>())
                        .appCallPost(AppCallPost.ListUserAddress(), new TypeToken<List<DtoUserAddressApiBean>>() {
                        }.getType()).getResult();
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(List<DtoUserAddressApiBean> errorlist) {
            super.onPostExecute(errorlist);
            try {
                if (errorlist == null) {
                    Toast.makeText(AddressManagementActivity.this, "加载失败", Toast.LENGTH_SHORT).show();
                    return;
                }
                addressList.clear();
                // A null result (the request threw) is reported above and leaves the current
                // content in place.
                addressList.addAll(errorlist);
                // The adapter is refreshed only when there is at least one address; an empty
                // result hides the RecyclerView and shows noLayoutLayout.
                if (errorlist.size() > 0) {
                    recyclerView.setVisibility(View.VISIBLE);
                    noLayoutLayout.setVisibility(View.GONE);
                    adapter.refreshData(errorlist);
                } else {
                    noLayoutLayout.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }
    }

    /**
     * 删除用户地址
     */
    private class DelUserAddress extends AsyncTask<Integer, Void, Integer> {
        @Override
        protected Integer doInBackground(Integer... paramss) {
            try {
                return new DataHandle<>(Integer.MIN_VALUE)
                        .appCallPost(AppCallPost.DelUserAddress(paramss[0]), new TypeToken<Integer>() {
                        }.getType()).getResult().intValue();
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Integer errorlist) {
            super.onPostExecute(errorlist);
            try {
                if (errorlist > 0) {
                    Toast.makeText(AddressManagementActivity.this, "删除成功", Toast.LENGTH_SHORT).show();
                    listTask = new ListUserAddress().executeOnExecutor(Executors.newCachedThreadPool());
                } else {
                    Toast.makeText(AddressManagementActivity.this, "删除失败", Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }
    }

    /**
     * Builds a dialog from delect_dialog in which the left button sets the given address as
     * default and the right button deletes it, each then dismissing the dialog.
     */
    private void showOptionsDialog(final DtoUserAddressApiBean userAddress) {
        final Dialog dialog = new Dialog(this, R.style.Dialog);
        View v = LayoutInflater.from(this).inflate(R.layout.delect_dialog, null);
        dialog.setContentView(v);
        dialog.setCanceledOnTouchOutside(true);
        TextView cancel = (TextView) v.findViewById(R.id.cancel);
        TextView submit = (TextView) v.findViewById(R.id.submit);
        TextView tip_info = (TextView) v.findViewById(R.id.tip_info);
        cancel.setText(getString(R.string.set_default));
        submit.setText(getString(R.string.delete_address));
        tip_info.setText(getString(R.string.please_selete));
        Window dialogWindow = dialog.getWindow();
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // The width is 60% of the display, truncated to an int; on a display 1080 pixels wide that
        // gives 648.
        int width = (int) (dm.widthPixels * 0.6);
        if (dialogWindow != null) {
            WindowManager.LayoutParams p = dialogWindow.getAttributes();
            p.width = width;
            dialogWindow.setAttributes(p);
        }
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateTask = new UpdateUserAddress().executeOnExecutor(Executors.newCachedThreadPool(),
                        userAddress.getId(), userAddress.getUserName(), userAddress.getMobile(), userAddress.getProvince(),
                        userAddress.getCity(), userAddress.getAddress(), userAddress.getMemo(), 1);
                dialog.dismiss();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteTask = new DelUserAddress().executeOnExecutor(Executors.newCachedThreadPool(), userAddress.getId());
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /***
     * 更新用户地址表
     **/
    private class UpdateUserAddress extends AsyncTask<Object, Void, Integer> {
        @Override
        protected Integer doInBackground(Object... params) {
            try {
                return new DataHandle<>(Integer.MIN_VALUE)
                        .appCallPost(AppCallPost.UpdateUserAddress((Integer) params[0], (String) params[1], (String) params[2],
                                (String) params[3], (String) params[4], (String) params[5],
                                (String) params[6], (Integer) params[7]), new TypeToken<Integer>() {
                        }.getType()).getResult().intValue();
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Integer integer) {
            super.onPostExecute(integer);
            try {
                // As with deletion, only a positive result counts as success and starts a reload;
                // any other value shows "设置失败".
                if (integer > 0) {
                    Toast.makeText(AddressManagementActivity.this, "设置成功", Toast.LENGTH_SHORT).show();
                    listTask = new ListUserAddress().executeOnExecutor(Executors.newCachedThreadPool());
                } else {
                    Toast.makeText(AddressManagementActivity.this, "设置失败", Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }

    }

}
