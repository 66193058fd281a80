/*
 * Lists the work items kept on the device together with a list handed in by the caller, and keeps
 * the list and WorkDao in step as items are added or deleted. onCreate merges the two sources,
 * builds WorkAdapter over works and subscribes to EventBus. onEventMainThread then applies each
 * add or delete to both the list and the database, and refreshes the adapter and the empty text.
 */
package britenex.buddha.work.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.db.WorkDao;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.Work;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.manage.DialogManage;
import britenex.buddha.manage.RecyclerViewManage;
import britenex.buddha.work.adapter.WorkAdapter;
import britenex.buddha.work.constant.WorkConstant;

import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * Local making: the work items kept on this device (WorkDao), shown after the list a caller hands
 * in as "AddWorkList". The title button adds a book or a music through DiyWorkActivity, which
 * answers with event 2; a row's delete answers with event 3. "EditWorkReplace" marks the list as
 * one whose rows can be replaced.
 */
public class LocalWorkActivity extends BaseActivity {

    /**
     * Shared with the adapter; handed-in items come first, then the stored ones.
     */
    private List<Work> works = new ArrayList<>();
    private WorkAdapter adapter;
    private WorkDao workDao;
    private TextView emptyText;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_localwork);
        ((TextView) findViewById(R.id.title_name)).setText(getString(R.string.local_work_title));
        TextView addText = (TextView) findViewById(R.id.title_text1);
        addText.setText(getString(R.string.add_work));
        addText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new DialogManage().showLocalWorkDialog(LocalWorkActivity.this);
            }
        });
        findViewById(R.id.title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        emptyText = (TextView) findViewById(R.id.localwork_empty);
        emptyText.setText(getString(R.string.work_empty));
        workDao = new WorkDao(this);
        List<Work> handed = (List<Work>) getIntent().getSerializableExtra(WorkConstant.ADD_WORK_LIST);
        // Handed-in items are only shown; nothing here writes them to WorkDao.
        if (handed != null) {
            works.addAll(handed);
        }
        List<Work> stored = workDao.queryAll();
        if (stored != null) {
            for (Work work : stored) {
                // Stored items equal to a handed-in one are skipped, so each appears once and the
                // handed-in copy is the one kept.
                if (!works.contains(work)) {
                    works.add(work);
                }
            }
        }
        // Any value other than "replace", or none at all, gives adapter mode 12.
        boolean replace = "replace".equals(getIntent().getStringExtra(WorkConstant.EDIT_WORK_REPLACE));
        adapter = new WorkAdapter(this, works, 2, replace ? 11 : 12);
        RecyclerViewManage manage = new RecyclerViewManage(this);
        manage.setupPlainList((SuperRecyclerView) findViewById(R.id.localwork_recyclerview), adapter, manage.createLinearLayoutManager(1));
        // Registered only after the adapter exists, because the handler calls
        // adapter.notifyDataSetChanged.
        EventBus.getDefault().register(this);
        showEmptyState();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void showEmptyState() {
        // Called after every change so the empty text follows the list.
        emptyText.setVisibility(works.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Subscribe
    public void onEventMainThread(EventBusMessage message) {
        try {
            if (!(message.getContent() instanceof Work)) {
                return;
            }
            Work work = (Work) message.getContent();
            if (message.getType() == 2) {
                // An item already listed is neither inserted again nor duplicated.
                if (!works.contains(work)) {
                    workDao.insert(work);
                    works.add(work);
                }
            } else if (message.getType() == 3) {
                // Removes the first equal item from the list and passes the item to
                // WorkDao.delete, even if it was a handed-in item.
                works.remove(work);
                workDao.delete(work);
            } else {
                // Other event types return before the refresh and leave the view as it is.
                return;
            }
            adapter.notifyDataSetChanged();
            showEmptyState();
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }
}
