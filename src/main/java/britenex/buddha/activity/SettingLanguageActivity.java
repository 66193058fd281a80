/*
 * Shows a language picker whose rows come from the language_list string array, with a check mark
 * on the row whose code matches the saved preference. Tapping a row saves its code under
 * switch_language, posts the new Locale on the EventBus, applies it through Utils.setLocale and
 * recreates the activity. The next onCreate then reads the saved code and draws the list again in
 * the new language. onCreate must run bind, initView, initData and initEvent in that order,
 * because each step uses fields set by the one before.
 */
package britenex.buddha.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.manage.RecyclerViewManage;
import britenex.buddha.utils.PackageJudgeUtil;
import britenex.buddha.utils.SpUtil;
import britenex.buddha.utils.Utils;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

public class SettingLanguageActivity extends BaseActivity {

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
    @Bind(R.id.language_recyclerview)
    SuperRecyclerView mLanguageRecyclerview;
    //----------
    private String selectedCode = "";
    /**
     * selectedCode holds the code of the checked row and is compared in LanguageAdapter.convert.
     * languageItems is filled in initData and is the list the adapter shows.
     */
    private List<LanguageItem> languageItems = new ArrayList<>();
    //----------
    private LanguageAdapter languageAdapter;

    private void initView() {
        mTitleName.setText(getString(R.string.language_setting));
        mTitleImg1.setVisibility(View.GONE);
        mTitleImg2.setVisibility(View.GONE);
        mTitleText1.setVisibility(View.GONE);
    }

    private void initData() {
      Locale current =   getResources().getConfiguration().locale;
        // Either way the saved code is read, falling back to "system" when nothing has been stored
        // yet.
        if (PackageJudgeUtil.isSeaPackage(SettingLanguageActivity.this)) {
            selectedCode = SpUtil.getStringOrDefault( SettingLanguageActivity.this, "switch_language", "system");
        } else {
            // 默认为系统语言
            selectedCode = SpUtil.getStringOrDefault(SettingLanguageActivity.this, "switch_language", "system");
        }

        String[] languageList = getResources().getStringArray(R.array.language_list);
        for (int i = 0; i < languageList.length; i++) {
            LanguageItem item = new LanguageItem();
            item.label = languageList[i];
            // The code depends on the array position, not the label text. Index 0 maps to
            // "system", index 1 to CN (the country of Locale.SIMPLIFIED_CHINESE) and every later
            // index to TW. A three-entry array thus yields system, CN and TW, and reordering the
            // array would attach a different locale to a label.
            if (i == 0) {
                item.code = "system";
            } else if (i == 1) {
                item.code = Locale.SIMPLIFIED_CHINESE.getCountry();
            } else {
                item.code = Locale.TRADITIONAL_CHINESE.getCountry();
            }
            languageItems.add(item);
        }

        Locale.getDefault();

        Locale.getDefault();
        // The adapter is given this same languageItems list, so its rows are exactly these items.
        languageAdapter = new LanguageAdapter(this, languageItems);
        RecyclerViewManage manage =new RecyclerViewManage(this);
        manage.setupPlainList(mLanguageRecyclerview,languageAdapter,manage.createLinearLayoutManager(1));
        languageAdapter.notifyDataSetChanged();
    }

    private void initEvent() {
        languageAdapter.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener<LanguageItem>() {
            @Override
            public void onItemClick(View v, LanguageItem object, int position) {
                try {
                    LanguageItem item = object;
                    selectedCode = item.code;

                    Locale locale;
                    // "system" maps to the current default Locale. Any other code becomes Chinese
                    // for that country; for example, code TW gives new Locale("zh", "TW").
                    if (item.code.equals("system")){
                        locale = Locale.getDefault();
                    }
                    else{
                        locale = new Locale("zh", item.code);
                    }

                    // The code is saved before recreate because the rebuilt activity reads
                    // switch_language in initData to decide which row to check.
                    SpUtil.putString2(SettingLanguageActivity.this, "switch_language", selectedCode);

                    // Subscribers receive message 334 carrying the chosen Locale object.
                    EventBus.getDefault().post(new EventBusMessage(334, locale));

                    Utils.setLocale(SettingLanguageActivity.this, locale);

                    // No adapter refresh is done here. recreate rebuilds the screen, re-reads the
                    // preference and redraws the list with the new check mark and localized
                    // strings.
                    recreate();

                } catch (Exception e) {
                    // A failure is only printed, and the steps after the failing one are skipped.
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_language);
        // Views must be bound before initView and initData touch them.
        ButterKnife.bind(this);
        initView();
        initData();
        // initEvent must follow initData, which creates languageAdapter.
        initEvent();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields once the activity is destroyed.
        ButterKnife.unbind(this);
    }


    @OnClick({R.id.title_back, R.id.title_img1, R.id.title_img2, R.id.title_text1})
    public void onViewClicked(View view) {
        // Only the back button has a case; clicks forwarded from the other three bound title views
        // match nothing and do nothing.
        switch (view.getId()) {
            case R.id.title_back:
                SettingLanguageActivity.this.finish();
                break;
        }
    }

    /**
     * One picker row: label is displayed and code is compared with selectedCode. tag and selected
     * are not read by the code here.
     */
    static class LanguageItem {
        public String label;
        public String code;
        public String tag;
        public boolean selected;
    }

    /**
     * An inner class, so convert can read the activity's current selectedCode.
     */
    class LanguageAdapter extends SuperBaseAdapter<LanguageItem> {

        public LanguageAdapter(Context context, List<LanguageItem> data) {
            super(context, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, LanguageItem item, int position) {
            try {
                holder.setText(R.id.item_music_time,item.label);
                // The check mark is visible only on the row whose code equals selectedCode; for
                // example, a saved CN marks the second row.
                holder.setVisible(R.id.item_music_time_state,selectedCode.equals(item.code));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        protected int getItemViewLayoutId(int viewType, LanguageItem item) {
            // Every row uses the same layout, which supplies the label view and check view ids
            // used in convert.
            return R.layout.item_music_time_task;
        }
    }
}
