/*
 * Shows the items of one Continued record as a plain list. newInstance stores the record in a
 * field. After the view is inflated and bound, onViewCreated runs initView, initData and initEvent
 * in that order. initData parses the record's ItemObj JSON array into WorkDetails rows and
 * attaches a ContinuedAdapter to the bound recycler view. onDestroyView unbinds, which clears the
 * view field.
 */
package britenex.buddha.work.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import britenex.buddha.R;
import britenex.buddha.base.BaseFragment;
import britenex.buddha.entity.Continued;
import britenex.buddha.entity.WorkDetails;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.manage.RecyclerViewManage;
import britenex.buddha.work.adapter.ContinuedAdapter;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ContinuedFragment extends BaseFragment {

  @Bind(R.id.continued_recyclerview)
  SuperRecyclerView mContinuedRecyclerview;
  private Continued continued;
  private List<WorkDetails> workDetailsList;

  /**
   * The record is held only in this field, and initData dereferences it, so the fragment has to be
   * created here.
   */
  public static ContinuedFragment newInstance(Continued continued) {
    ContinuedFragment fragment = new ContinuedFragment();
    fragment.continued = continued;
    return fragment;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Inflated with no parent, so the container's layout params are not applied to the root view.
    View view = ViewGroup.inflate(getContext(), R.layout.fragment_continued, null);
    ButterKnife.bind(this, view);

    return view;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    ButterKnife.unbind(this);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    initView();
    // Must come after ButterKnife.bind in onCreateView, because it uses mContinuedRecyclerview.
    initData();
    initEvent();
  }

  private void initEvent() {

  }

  private void initView() {
  }

  private void initData() {
    try {
      workDetailsList = new ArrayList<>();

      // An entry missing ItemName or IsFinish stops the loop; the exception is reported and no
      // adapter is attached. An empty array still attaches an empty list.
      JSONArray workJsonArray = new JSONArray(continued.getItemObj());
      for (int i = 0; i < workJsonArray.length(); i++) {
        JSONObject jsonObject = workJsonArray.getJSONObject(i);
        String itemName = jsonObject.getString("ItemName");
        int isFinish = jsonObject.getInt("IsFinish");
        workDetailsList.add(new WorkDetails(itemName, isFinish));
      }


      RecyclerViewManage manage = new RecyclerViewManage(getContext());
      ContinuedAdapter adapter = new ContinuedAdapter(getContext(), workDetailsList);
      manage.setupPlainList(mContinuedRecyclerview, adapter, manage.createLinearLayoutManager(1));

    } catch (Exception e) {
     ExCatch.catchUpLoad(e);
    }
  }
}
