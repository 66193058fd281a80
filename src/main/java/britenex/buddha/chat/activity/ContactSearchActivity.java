/*
 * Puts a user-search fragment and a group-search fragment in a two-tab pager, both created with an
 * empty keyword. It keeps references to both so one search reaches both. The search button and the
 * keyboard's search action both go through search(), which trims the text and passes the same
 * keyword to each fragment.
 */
package britenex.buddha.chat.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.adapter.PagerFragmentAdapter;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.chat.fragment.SearchGroupFragment;
import britenex.buddha.chat.fragment.SearchUserFragment;
import britenex.buddha.manage.ViewPagerManage;

import com.shizhefei.view.indicator.ScrollIndicatorView;

/**
 * Searches users and groups by one keyword; each tab runs the search through its own fragment.
 * An empty keyword is refused.
 */
public class ContactSearchActivity extends BaseActivity implements View.OnClickListener {
    private EditText mSearchEdit;
    /**
     * Kept as fields because search() calls into the same instances shown in the pager.
     */
    private SearchUserFragment userFragment;
    private SearchGroupFragment groupFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_search);
        mSearchEdit = (EditText) findViewById(R.id.contact_search_edit);
        findViewById(R.id.title_back).setOnClickListener(this);
        findViewById(R.id.contact_search_btn).setOnClickListener(this);
        mSearchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed. Returning false leaves other editor actions
                // to their usual handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                    return true;
                }
                return false;
            }
        });
        userFragment = SearchUserFragment.newInstance("");
        groupFragment = SearchGroupFragment.newInstance("");
        Fragment[] fragments = new Fragment[]{userFragment, groupFragment};
        // The tab titles come from a string array whose order must match the fragments.
        String[] titles = getResources().getStringArray(R.array.contact_add_title);
        PagerFragmentAdapter adapter = new PagerFragmentAdapter(getSupportFragmentManager(), this, fragments, titles);
        new ViewPagerManage().setupIndicatorPagerDefault(this, (ViewPager) findViewById(R.id.contact_home_viewpager),
                (ScrollIndicatorView) findViewById(R.id.indicator), adapter, 0, 2);
    }

    private void search() {
        // Trimmed, so a keyword of only spaces counts as empty and shows the toast.
        String keyword = mSearchEdit.getText().toString().trim();
        if (TextUtils.isEmpty(keyword)) {
            showToast(getString(R.string.contact_search_empty));
            return;
        }
        // Both fragments get the same keyword but different boolean flags: true for users and
        // false for groups.
        userFragment.search(keyword, true);
        groupFragment.search(keyword, false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.contact_search_btn:
                search();
                break;
        }
    }
}
