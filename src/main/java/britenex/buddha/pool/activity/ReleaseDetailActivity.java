/*
 * Shows the feedback entries of one release note, passed in as the serializable extra
 * "release_detail", in a list, and shows an empty tip when there are none. onCreate binds the
 * views, sets up the title bar, then reads the note and fills the list; the title bar's text
 * button opens a certificate web page built from the same note.
 */
package britenex.buddha.pool.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.activity.PayCertificateWebActivity;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.constant.HttpConstant;
import britenex.buddha.entity.ReleaseNoteBean;
import britenex.buddha.manage.RecyclerViewManage;
import britenex.buddha.pool.adapter.ReleaseDetailAdapter;
import britenex.buddha.view.EmptyTipView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.util.ArrayList;

public class ReleaseDetailActivity extends BaseActivity {
    @Bind(R.id.release_detail_recyclerView)
    SuperRecyclerView mReleaseDetailRecyclerView;
    @Bind(R.id.empty_layout)
    EmptyTipView mEmptyTipView;
    private ReleaseDetailAdapter adapter;

    /**
     * Set once in initData from the intent extra and read later by onViewClicked; it stays null
     * when the extra is absent.
     */
    private ReleaseNoteBean releaseNote;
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
    @Bind(R.id.app_title_layout)
    RelativeLayout mAppTitleLayout;

    /**
     * Clicks on title_img1 and title_img2 match no case and do nothing; initView hides both
     * anyway.
     */
    @OnClick({R.id.title_back, R.id.title_img1, R.id.title_img2, R.id.title_text1})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.title_text1:
                // The detail URL is the base URL plus the note's ConsumeTypeId, then the first
                // "id=" and every later one get the note Id inserted. Nothing happens if no extra was
                // supplied, because releaseNote is then null.
                if (releaseNote == null) {
                    break;
                }
                String url = HttpConstant.ZS_URL + releaseNote.ConsumeTypeId;
                url = url.replace("id=", "id=" + releaseNote.Id);
                PayCertificateWebActivity.start(this,getString(R.string.certificate),url,"",false,true);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_release_detail, true);
        ButterKnife.bind(this);

        // initView must run first: it hides the empty tip, and initData may then show it again, so
        // swapping the two calls would always leave the tip hidden.
        initView();
        initData();
    }

    private void initData() {
        releaseNote = (ReleaseNoteBean) getIntent().getSerializableExtra("release_detail");

        RecyclerViewManage manage = new RecyclerViewManage(this);
        // With no note at all, the adapter gets a new empty list, so the list setup below still
        // has data to bind.
        adapter = new ReleaseDetailAdapter(this, releaseNote != null ? releaseNote.FeedBackList : new ArrayList<>());

        manage.setupPlainList(mReleaseDetailRecyclerView, adapter, manage.createLinearLayoutManager(1));


        // Returns early only when at least one feedback entry exists; a null note, a null list or
        // a size of 0 all fall through to the empty tip.
        if (releaseNote!=null &&releaseNote.FeedBackList!=null ){
            if (releaseNote.FeedBackList.size()>0){
                return;
            }
        }
        mEmptyTipView.showEmpty(R.string.release_no_feedback);
    }

    private void initView() {
        mTitleName.setText(getString(R.string.release_title));
        mTitleImg1.setVisibility(View.GONE);
        mTitleImg2.setVisibility(View.GONE);
        mTitleText1.setText(getString(R.string.release_detail));
        mEmptyTipView.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the bound view references once the activity is being destroyed.
        ButterKnife.unbind(this);
    }
}
