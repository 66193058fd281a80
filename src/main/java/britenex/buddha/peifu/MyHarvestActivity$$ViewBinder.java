/*
 * Connects MyHarvestActivity's view fields to the views in its layout and routes clicks on four of
 * those views to its onViewClicked handler. bind looks up each view by resource id, casts it to
 * the field's type and assigns it; unbind sets the same fields back to null.
 * ButterKnife.bind(this) in the activity's onCreate calls bind, so the layout must already be set,
 * which setContentView does just before.
 */
package britenex.buddha.peifu;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import britenex.buddha.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyHarvestActivity$$ViewBinder<T extends MyHarvestActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView throws when the id is absent, and castView throws when the view has
        // another type. The description string names the field and method, so the error message
        // says which binding failed.
        View view = (View)finder.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onViewClicked'");
        target.titleBack = (ImageView)finder.castView(view, R.id.title_back, "field 'titleBack'");
        // ButterKnife's DebouncingOnClickListener ignores further clicks until the current one has
        // been dispatched, so a quick double tap does not run onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Passes the clicked view, and the activity chooses its action from the view's id.
                target.onViewClicked(v);
            }
        });
        // The local view variable is reused for each view that needs both a field and a click
        // listener.
        view = (View)finder.findRequiredView(source, R.id.title_name, "field 'titleName' and method 'onViewClicked'");
        target.titleName = (TextView)finder.castView(view, R.id.title_name, "field 'titleName'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Views with no click handler are looked up and cast in one expression, and get no
        // listener.
        target.titleName1 = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.title_name_1, "field 'titleName1'"), R.id.title_name_1, "field 'titleName1'");
        target.countdown = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.countdown, "field 'countdown'"), R.id.countdown, "field 'countdown'");
        target.titleImg1 = (ImageView)finder.castView((View)finder.findRequiredView(source, R.id.title_img1, "field 'titleImg1'"), R.id.title_img1, "field 'titleImg1'");
        target.titleImg2 = (ImageView)finder.castView((View)finder.findRequiredView(source, R.id.title_img2, "field 'titleImg2'"), R.id.title_img2, "field 'titleImg2'");
        target.titleText1 = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.title_text1, "field 'titleText1'"), R.id.title_text1, "field 'titleText1'");
        // titleView is assigned as a plain View, so no castView call is needed.
        target.titleView = (View)finder.findRequiredView(source, R.id.title_view, "field 'titleView'");
        target.appTitleLayout = (RelativeLayout)finder.castView((View)finder.findRequiredView(source, R.id.app_title_layout, "field 'appTitleLayout'"), R.id.app_title_layout, "field 'appTitleLayout'");
        target.currentFruit = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.current_fruit, "field 'currentFruit'"), R.id.current_fruit, "field 'currentFruit'");
        target.allFruit = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.all_fruit, "field 'allFruit'"), R.id.all_fruit, "field 'allFruit'");
        target.recyclerView = (RecyclerView)finder.castView((View)finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'"), R.id.recycler_view, "field 'recyclerView'");
        target.smartRefresh = (SmartRefreshLayout)finder.castView((View)finder.findRequiredView(source, R.id.smart_refresh, "field 'smartRefresh'"), R.id.smart_refresh, "field 'smartRefresh'");
        target.currentFruitCount = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.current_fruit_count, "field 'currentFruitCount'"), R.id.current_fruit_count, "field 'currentFruitCount'");
        // currentFruitLayout is the third clickable view. Its clicks reach the same onViewClicked
        // handler.
        view = (View)finder.findRequiredView(source, R.id.current_fruit_layout, "field 'currentFruitLayout' and method 'onViewClicked'");
        target.currentFruitLayout = (LinearLayout)finder.castView(view, R.id.current_fruit_layout, "field 'currentFruitLayout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.payFruit = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.pay_fruit, "field 'payFruit'"), R.id.pay_fruit, "field 'payFruit'");
        // immediatelyExchange is the fourth clickable view, and its click leads the activity to
        // submit the exchange.
        view = (View)finder.findRequiredView(source, R.id.immediately_exchange, "field 'immediatelyExchange' and method 'onViewClicked'");
        target.immediatelyExchange = (TextView)finder.castView(view, R.id.immediately_exchange, "field 'immediatelyExchange'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.titleBack = null;
        target.titleName = null;
        target.titleName1 = null;
        target.countdown = null;
        target.titleImg1 = null;
        target.titleImg2 = null;
        target.titleText1 = null;
        target.titleView = null;
        target.appTitleLayout = null;
        target.currentFruit = null;
        target.allFruit = null;
        target.recyclerView = null;
        target.smartRefresh = null;
        target.currentFruitCount = null;
        target.currentFruitLayout = null;
        target.payFruit = null;
        target.immediatelyExchange = null;
    }
}
