/*
 * Shows a browsable list of folders and .txt files, starting at external storage, and lets the
 * user drill down and pick one file. The activity only renders the list. FileCatManagePresenter
 * keeps the stack of opened paths and loads listings off the main thread into the list the adapter
 * was built on. It then calls onDataChanged to refresh the list or onFinish to close the screen.
 * Item taps push an entry and reopen the top of the stack, while back presses step up a level and
 * then drop the top entry.
 */
package britenex.buddha.filemanage.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.entity.FileData;
import britenex.buddha.filemanage.adapter.FileCatManageAdapter;
import britenex.buddha.filemanage.interf.IViewFileCatManagePresenter;
import britenex.buddha.filemanage.presenter.FileCatManagePresenter;
import britenex.buddha.manage.RecyclerViewManage;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

public class FileCatManageActivity extends BaseActivity implements IViewFileCatManagePresenter {

    private static final String TAG = "FileCatManageActivity";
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
    @Bind(R.id.recyclerview)
    SuperRecyclerView mRecyclerview;
    private FileCatManagePresenter presenter;
    private FileCatManageAdapter adapter;
    private RecyclerViewManage recyclerManage;

    /**
     * The presenter must exist before the adapter, because the adapter is given the presenter's
     * own list. openCurrent starts the root listing first, but its result arrives later on the
     * main thread, after the adapter is set.
     */
    private void initData() {
        presenter = new FileCatManagePresenter(this, this);
        presenter.openCurrent();
        adapter = new FileCatManageAdapter(this, presenter.getFileList());
        recyclerManage = new RecyclerViewManage(this);
        recyclerManage.setupPlainList(mRecyclerview, adapter, recyclerManage.createLinearLayoutManager(1));
    }

    private void initEvent() {
        adapter.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener<FileData>() {
            @Override
            public void onItemClick(View view, FileData info, int position) {
                // A tapped folder becomes the new top and is listed; a tapped file closes the
                // screen and returns its path as the result.
                presenter.pushEntry(info);
                presenter.openCurrent();
            }
        });
    }

    private void initView() {
        mTitleName.setText(getString(R.string.please_choose_files));
        mTitleImg1.setVisibility(View.GONE);
        mTitleImg2.setVisibility(View.GONE);
        mTitleText1.setVisibility(View.GONE);
    }

    @Override
    public void onDataChanged() {
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filemanage);
        // Binding must follow setContentView so the views exist, and initEvent must follow
        // initData because it uses the adapter.
        ButterKnife.bind(this);
        initView();
        initData();
        initEvent();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        if (presenter != null) {
            // Cancelling stops a pending listing so its result never reaches the unbound views.
            presenter.cancel();
            presenter = null;
        }
    }

    @OnClick(R.id.title_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                // onBack reads the entry below the top before popPathEntry removes the top. With
                // the stack [root, A, B] it lists A and leaves [root, A]; with only root left it
                // finishes.
                presenter.onBack();
                presenter.popPathEntry();
                break;
        }
    }

    @Override
    public void onFinish() {
        this.finish();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            presenter.onBack();
            presenter.popPathEntry();
            // Consuming the key stops the system from closing the screen, so it closes only when
            // the presenter calls onFinish at the root.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
