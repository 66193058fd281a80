/*
 * Shows the user's own song sheets and a short list of recommended sheets, plus entry rows whose
 * taps are mostly turned into EventBus messages. Views are bound in onCreateView before initData,
 * which needs the bound RecyclerViews. The own-sheet list comes from MusicSheetMinePresenter,
 * which calls back into showSheets2 or showEmpty2. The recommended list comes from an AsyncTask
 * that posts to the server and trims the reply to five entries. The delete tap sets
 * openManagerAfterLoad and refreshes, and the next showSheets2 reads that flag to open the sheet
 * manager or prompt to create a sheet. onDestroyView undoes binding and registration and cancels
 * both loaders.
 */
package britenex.buddha.music.fragment;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import britenex.buddha.R;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BaseFragment;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.SoundSheetModel;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.interf.ItemClickListener;
import britenex.buddha.login.activity.LoginActivity;
import britenex.buddha.music.activity.CreateSheetActivity;
import britenex.buddha.music.activity.SheetManagerActivity;
import britenex.buddha.music.adapter.CreateMyselfSheetAdapter;
import britenex.buddha.music.adapter.SheetRecommandAdapter;
import britenex.buddha.music.interf.IMusicMySheetV;
import britenex.buddha.music.presenter.MusicSheetMinePresenter;
import britenex.buddha.utils.ActivityUtil;
import britenex.buddha.widget.dialog.ComfirmTipDialog;
import britenex.buddha.widget.dialog.ConfirmClicklistener;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MusicMineNewFragment extends BaseFragment implements IMusicMySheetV {
     @Bind(R.id.music_play_history_layout)
     LinearLayout musicPlayHistoryLayout;
     @Bind(R.id.collection_layout)
     LinearLayout collectionLayout;
     @Bind(R.id.already_download_layout)
     LinearLayout alreadyDownloadLayout;
     @Bind(R.id.download_layout)
     LinearLayout downloadLayout;
     @Bind(R.id.recycler_view)
     RecyclerView recyclerView;
     @Bind(R.id.recommend_recycler_view)
     RecyclerView recommendRecyclerView;
     private SheetRecommandAdapter recommendSheetAdapter;
     private CreateMyselfSheetAdapter mySheetAdapter;
     private MusicSheetMinePresenter presenter;
     /**
      * pageNum and pageSize are passed to the AsyncTask as params[0] and params[1] of the
      * recommend request.
      */
     private int pageNum = 1;
     private int pageSize = 5;
     /**
      * Accumulates the recommended sheets shown by recommendSheetAdapter; it is created fresh in
      * each initData, so each view starts empty.
      */
     private List<SoundSheetModel> sheetList;
     /**
      * Held only so onDestroyView can cancel the running request.
      */
     private AsyncTask loadSheetTask;
     // 等歌单数据返回之后再执行
     private int openManagerAfterLoad = 0;

     public void initView() {

     }

     @Override
     public void showEmpty2() {
          // Called by the presenter when there are no own sheets; showSheets2 makes the list
          // visible again.
          recyclerView.setVisibility(View.GONE);
     }

     public void initData() {
          sheetList = new ArrayList<>();
          // 刷新我的歌单
          presenter = new MusicSheetMinePresenter(getContext(), this);
          // Loads own sheets now; the result arrives later through showSheets2 or showEmpty2.
          presenter.refresh(21);
          // A tap on an own sheet is passed on as message 209 carrying the tapped SoundSheetModel;
          // this fragment does not handle it.
          mySheetAdapter = new CreateMyselfSheetAdapter(getActivity(), new ItemClickListener() {
               @Override
               public void onItemClick(int position, Object model) {
                    SoundSheetModel entity = (SoundSheetModel) model;
                    EventBus.getDefault().post(new EventBusMessage(209, entity));
               }
          });
          recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
          recyclerView.setAdapter(mySheetAdapter);

          // A tap on a recommended sheet is passed on as message 212 with the model.
          recommendSheetAdapter = new SheetRecommandAdapter(getActivity(), new ItemClickListener() {
               @Override
               public void onItemClick(int position, Object model) {
                    SoundSheetModel entity = (SoundSheetModel) model;
                    EventBus.getDefault().post(new EventBusMessage(212, entity));
               }
          });
          recommendRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
          recommendRecyclerView.setAdapter(recommendSheetAdapter);
          // 获取接口数据
          loadSheetTask = new ListAllByTypeNewPost().executeOnExecutor(Executors.newCachedThreadPool(), pageNum, pageSize);
     }

     @Nullable
     @Override
     public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
          // Inflated with no parent, so the fragment container does not receive the view here;
          // Android adds the returned view itself.
          View view = inflater.inflate(R.layout.fragment_music_mine_new, null);
          // Must come before initData, which dereferences recyclerView and recommendRecyclerView.
          ButterKnife.bind(this, view);
          // Paired with the unregister in onDestroyView, so events reach this fragment only while
          // its view exists.
          EventBus.getDefault().register(this);
          initView();
          initData();
          return view;
     }

     @Override
     public void onDestroyView() {
          super.onDestroyView();
          // After unbind the view fields are null, so late callbacks that touch recyclerView would
          // find no view.
          ButterKnife.unbind(this);
          EventBus.getDefault().unregister(this);
          if (presenter != null) {
               // Cancelled and nulled so that event handling and clicks after this point find no
               // presenter; the 210–223 branch checks for null.
               presenter.cancel();
               presenter = null;
          }
          if (loadSheetTask != null) {
               loadSheetTask.cancel(true);
               loadSheetTask = null;
          }
     }

     @Subscribe
     public void onEventMainThread(EventBusMessage message) {
          // Codes 210, 221, 222 and 223 all lead to the same reload of own sheets; other codes are
          // ignored.
          int msgType = message.getType();
          switch (msgType) {
               case 210:
               case 221:
               case 222:
               case 223:
                    if (presenter != null) presenter.refresh(21);
                    break;
               case 378:
                    // Unlike the other codes, 378 builds a new presenter even when one exists,
                    // then reloads.
                    presenter = new MusicSheetMinePresenter(getContext(), this);
                    presenter.refresh(21);
                    break;
          }
     }

     @Override
     public void onResume() {
          super.onResume();
     }

     @OnClick({R.id.create_myself_sheet, R.id.music_play_history_layout, R.id.collection_layout,
             R.id.add_myself_create_sheet, R.id.delete_myself_create_sheet,
             R.id.already_download_layout, R.id.download_layout, R.id.delete_sheet})
     public void onViewClicked(View view) {
          // Create and add go to CreateSheetActivity; most other rows only post an EventBus
          // message with a code for that row.
          switch (view.getId()) {
               case R.id.create_myself_sheet://创建歌单按钮
               case R.id.add_myself_create_sheet:
                    ActivityUtil.startActivity(getContext(), CreateSheetActivity.class);
                    break;
               case R.id.music_play_history_layout://播放记录
                    EventBus.getDefault().post(new EventBusMessage(218));
                    break;
               case R.id.collection_layout://我收藏的
                    // Without login the user gets a toast and LoginActivity instead of the message
                    // 375.
                    if (UserInfo.isLogin()) {
                         EventBus.getDefault().post(new EventBusMessage(375));
                    } else {
                         Toast.makeText(getActivity(), getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                         startActivity(new Intent(getActivity(), LoginActivity.class));
                    }

                    break;
               case R.id.delete_myself_create_sheet://删除歌单
                    // The manager is not opened here; the flag defers it until refresh returns
                    // fresh data to showSheets2.
                    openManagerAfterLoad = 1;
                    presenter.refresh(21);

                    break;
               case R.id.already_download_layout://本地下载
                    EventBus.getDefault().post(new EventBusMessage(371));
                    break;
               case R.id.download_layout://正在缓存
                    EventBus.getDefault().post(new EventBusMessage(370));
                    break;
          }
     }

     @Override
     public void showError2() {

     }

     @Override
     public void showSheets2(List<SoundSheetModel> soundSheets, boolean isPersonal) {
          // Undoes the GONE set by showEmpty2.
          recyclerView.setVisibility(View.VISIBLE);

          mySheetAdapter.refreshData(soundSheets);
          // 等数据返回之后，执行跳转歌单管理
          if (openManagerAfterLoad == 1) {
               // Uses the presenter's list, not the soundSheets argument; an empty or null list
               // falls through to the create-sheet prompt.
               if (presenter != null && presenter.getList() != null && presenter.getList().size() > 0) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("music_my_sheet_list", (Serializable) presenter.getList());
                    bundle.putSerializable("music_my_sheet_type", Boolean.TRUE);
                    ActivityUtil.startActivityWithBundle(getContext(), SheetManagerActivity.class, bundle);

               } else {
                    showCreateSheetTip();
               }

               // Reset in both branches, so later refreshes from events or onCreateView only
               // update the list.
               openManagerAfterLoad = 0;
          }
     }

     /**
      * Fetches recommended sheets off the main thread and shows at most five of them.
      */
     private class ListAllByTypeNewPost extends AsyncTask<Integer, Void, List<SoundSheetModel>> {

          @Override
          protected List<SoundSheetModel> doInBackground(Integer... params) {
               try {
                    // DataHandle starts from an empty list, and appCallPost returns the handler to
                    // read the result from.
                    DataHandle handler = new DataHandle(new ArrayList<SoundSheetModel>());
                    handler = handler.appCallPost(AppCallPost.musicSheetRecommand(params[0], params[1]), new TypeToken<List<SoundSheetModel>>() {
                    }.getType());
                    return (List<SoundSheetModel>) handler.getResult();
               } catch (Exception e) {
                    // A failure is reported through ExCatch and the result becomes null.
                    ExCatch.catchUpLoad(e);
                    return null;
               }
          }

          @Override
          protected void onPostExecute(List<SoundSheetModel> result) {
               super.onPostExecute(result);
               try {
                    // Keeps at most five entries: a reply of 8 adds items 0–4, a reply of 3 adds
                    // all three. A null result throws here and goes to the catch.
                    if (result.size() > 5) {
                         for (int i = 0; i < 5; i++) {
                              sheetList.add(result.get(i));
                         }
                    } else {
                         sheetList.addAll(result);
                    }

                    // The adapter is only refreshed when at least one sheet came back, so an empty
                    // reply leaves it as it was.
                    if (sheetList.size() > 0) recommendSheetAdapter.refreshData(sheetList);
               } catch (Exception e) {
                    ExCatch.catchUpLoad(e);
               }
          }
     }

     // 没有歌单时，提示先创建歌单
     private void showCreateSheetTip() {
          // Buttons read later and ok; only ok opens CreateSheetActivity.
          ComfirmTipDialog dialog = new ComfirmTipDialog(getContext(), getString(R.string.music_create_sheet_tip), getString(R.string.later), getString(R.string.nianfo_cannle_ok));
          dialog.setListener(new ConfirmClicklistener() {
               @Override
               public void onResult(boolean isOK) {
                    if (isOK) ActivityUtil.startActivity(getContext(), CreateSheetActivity.class);
               }
          });
          dialog.show();

     }
}
