/*
 * Reuses AddWorkActivity's screen for an existing work and switches its behaviour on the action
 * read in readExtras. readExtras fills the inherited selectedWorks before the adapters exist.
 * initMode then locks or hides views for that action, onItemPicked records new picks in added, and
 * commit chooses the server call and sends it through the inherited CommitPost.
 */
package britenex.buddha.work.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.entity.Work;
import britenex.buddha.manage.DialogManage;
import britenex.buddha.work.constant.WorkConstant;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

/**
 * Changes one work, as the work-operation dialog opens it: the work's items ("EditWorkType"), name
 * and id come with the action ("editwork_type"): ACTION_FIRST adds items
 * (Lessons.AddLessonsItem), ACTION_SECOND renames it and drops or adds items
 * (Lessons.UpdateLessons), ACTION_THIRD deletes it (Lessons.DelLessons).
 */
public class EditWorkActivity extends AddWorkActivity {

    private int action;
    private int workId;
    private String workName;
    /**
     * Items picked on this screen that were not already in the work; only ACTION_FIRST sends them.
     */
    private List<Work> added = new ArrayList<>();

    @Override
    @SuppressWarnings("unchecked")
    protected void readExtras() {
        // With no action extra the screen acts as ACTION_SECOND; the id falls back to 0.
        action = getIntent().getIntExtra(WorkConstant.EDITWORK_TYPE, DialogManage.ACTION_SECOND);
        workId = getIntent().getIntExtra(WorkConstant.EDIT_WORK_ID, 0);
        workName = getIntent().getStringExtra(WorkConstant.EDIT_WORK_NAME);
        List<Work> works = (List<Work>) getIntent().getSerializableExtra(WorkConstant.EDIT_WORK_TYPE);
        if (works != null) {
            selectedWorks.addAll(works);
        }
    }

    @Override
    protected void initMode() {
        nameEt.setText(workName);
        ((TextView) findViewById(R.id.title_name)).setText(workName);
        // Any action other than ACTION_FIRST and ACTION_THIRD gets the update label and leaves the
        // name field enabled.
        switch (action) {
            case DialogManage.ACTION_FIRST:
                nameEt.setEnabled(false);
                selectedAdapter.setEditable(false);
                commitText.setText(getString(R.string.add_work));
                break;
            case DialogManage.ACTION_THIRD:
                nameEt.setEnabled(false);
                selectedAdapter.setEditable(false);
                candidateTitle.setVisibility(View.GONE);
                candidateList.setVisibility(View.GONE);
                commitText.setText(getString(R.string.delete_work));
                break;
            default:
                commitText.setText(getString(R.string.update_work));
                break;
        }
    }

    @Override
    protected void onItemPicked(Work work) {
        // In delete mode a pick changes nothing, neither added nor selectedWorks.
        if (action == DialogManage.ACTION_THIRD) {
            return;
        }
        // Checked before super.onItemPicked adds the item; checked afterwards, contains would be
        // true and added would stay empty.
        if (!selectedWorks.contains(work)) {
            added.add(work);
        }
        super.onItemPicked(work);
    }

    @Override
    protected void commit() {
        Object[] call;
        switch (action) {
            case DialogManage.ACTION_FIRST:
                // Items already in the work do not count, so re-picking only existing items gives
                // the empty-items toast.
                if (added.isEmpty()) {
                    showToast(getString(R.string.work_items_empty));
                    return;
                }
                call = AppCallPost.AddLessonsItem(workId, new Gson().toJson(added));
                break;
            case DialogManage.ACTION_THIRD:
                // Deleting needs no name or item checks.
                call = AppCallPost.DelLessons(workId);
                break;
            default:
                String name = nameEt.getText().toString().trim();
                if (TextUtils.isEmpty(name)) {
                    showToast(getString(R.string.input_work_name));
                    return;
                }
                if (selectedWorks.isEmpty()) {
                    showToast(getString(R.string.work_items_empty));
                    return;
                }
                // Sends the whole current selectedWorks list, not just added, together with the
                // trimmed name.
                call = AppCallPost.UpdateLessons(workId, name, new Gson().toJson(selectedWorks), 0);
                break;
        }
        showLoading();
        // CommitPost's success closes the screen for every action.
        commitTask = new CommitPost().executeOnExecutor(Executors.newCachedThreadPool(), call);
    }
}
