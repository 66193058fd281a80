/*
 * Shows a swipeable set of animal cards in a full-width dialog, lets the user confirm one with a
 * donor name, and carries that choice through an optional merit-owner update and a payment before
 * reporting it to a ReleaseCallback. Cards come from pageAdapter, which binds the shared
 * donaterName to each card's name field and updates it as the user types. A card's confirm click
 * lands in onConfirm, which stores the selection; a changed donor name is first sent through
 * loadMeritOwner, and onPayError then calls submitRelease. Free animals are confirmed at once; for
 * priced ones, onUserResult compares the balance with amount and submits the payment, and
 * onPayResult confirms and dismisses.
 */
package britenex.buddha.pool.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.center.activity.RechargeHomeActivity;
import britenex.buddha.center.interf.ICapitalPayV;
import britenex.buddha.center.presenters.CapitalPayPresenter;
import britenex.buddha.entity.AnimalBean;
import britenex.buddha.entity.CapitalPayResultBean;
import britenex.buddha.entity.CapitalUserBean;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.MeritOwnerBean;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.view.EditTextWithDel;

import com.shizhefei.view.indicator.Indicator;
import com.shizhefei.view.indicator.IndicatorViewPager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 护生放生dialog
 */
public class ReleaseAnimalDialog extends Dialog implements ReleaseCardView.ReleaseClickLisenter, ICapitalPayV {
    private ViewPager viewPager;
    private List<AnimalBean> animals = new ArrayList<>();
    private IndicatorViewPager indicatorViewPager;
    private Indicator indicator;
    /**
     * Page shown first; initPages jumps there without animation.
     */
    private int position = 0;
    private ImageView rightSlide;
    private ImageView leftSlide;
    private List<View> pageViews;
    private ReleasePagerAdapter pagerAdapter;
    private ReleaseCallback callback;
    private CapitalPayPresenter payPresenter;
    private ReleaseCardView currentCard;
    /**
     * Passed to every card as it is built.
     */
    private String cardSource = "";
    /**
     * Donor name shared by all cards: seeded in initPages, replaced by typing in any card or by a
     * successful onMeritOwnerResult, and pushed to a card when it is bound or becomes current.
     */
    private String donaterName = "";
    /**
     * When false, a short balance in onUserResult skips the toast and recharge screen;
     * submitRelease sets it true and a type 424 event sets it false.
     */
    private boolean needsPayment = true;
    /**
     * selectedPosition, count, amount and selectedDonater are saved by onConfirm and read later by
     * submitRelease, onUserResult and onPayResult, holding the last confirmed choice across the
     * asynchronous steps.
     */
    private int selectedPosition = 0;
    private int count = 1;
    private int amount = 0;
    private String selectedDonater = "";
    /**
     * Merit owner given by the caller, replaced when onMeritOwnerResult succeeds; onConfirm
     * compares the typed name against it.
     */
    private MeritOwnerBean meritOwner;

    /**
     * Keeps the caller's list by reference; views are built later, in onCreate.
     */
    public ReleaseAnimalDialog(@NonNull Context context, List<AnimalBean> animals,
                               MeritOwnerBean meritOwnerBean, int position, String cardSource) {
        super(context, R.style.Dialog_Transparent_Bg);
        this.animals   = animals;
        this.position   = position;
        this.cardSource = cardSource;
        this.meritOwner = meritOwnerBean;
    }

    /**
     * Needs indicator and viewPager, which initViews looks up.
     */
    private void initPages() {
        pageViews = new ArrayList<>();
        for (int i = 0; i < animals.size(); i++) {
            currentCard = new ReleaseCardView(getContext(),i,animals.get(i),cardSource);
            currentCard.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            currentCard.setClickLisenter(this);
            pageViews.add(currentCard);
        }
        pagerAdapter = new ReleasePagerAdapter();
        indicatorViewPager = new IndicatorViewPager(indicator,viewPager);
        // The offscreen limit equals the animal count, so the pager may keep every card around
        // instead of rebuilding it while swiping.
        indicatorViewPager.setPageOffscreenLimit(animals.size());
        indicatorViewPager.setAdapter(pageAdapter);
        indicatorViewPager.setCurrentItem(position,false);
        payPresenter = new CapitalPayPresenter(getContext(),this);
        // The donor name defaults to the app-wide merit owner's name when it is non-empty, else to
        // the logged-in user's name, else it stays empty.
        if (MainApplication.meritOwner != null
                && !TextUtils.isEmpty(MainApplication.meritOwner.getMeritOwnerName())) {
            donaterName = MainApplication.meritOwner.getMeritOwnerName();
        } else if (UserInfo.isLogin()) {
            donaterName = MainApplication.userInfo.getName();
        }
    }

    /**
     * 处理指向事件 更换名字
     */
    private void bindIndicatorListener() {
        // On each page change the view at the new index gets the current donaterName, so a name
        // typed on one card shows on the next.
        indicatorViewPager.setOnIndicatorPageChangeListener(new IndicatorViewPager.OnIndicatorPageChangeListener() {
            @Override
            public void onIndicatorPageChange(int i, int i1) {
                try {
                    ReleaseCardView currentView = (ReleaseCardView)indicatorViewPager.getViewPager().getChildAt(i1);
                    if (currentView != null) {
                        currentView.setDonaterName(donaterName);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void initViews() {
        indicator = (Indicator) findViewById(R.id.banner_indicator);
        viewPager = (ViewPager) findViewById(R.id.release_viewpager);
        rightSlide = (ImageView) findViewById(R.id.right_slide);
        leftSlide = (ImageView) findViewById(R.id.left_slide);
        // Zero decor padding with MATCH_PARENT width lets the dialog span the screen width,
        // centered.
        Window window = getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
        rightSlide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
            }
        });
        leftSlide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
            }
        });
        // Only the right arrow shows at first; onPageSelected adjusts both arrows only after the
        // first page change.
        leftSlide.setVisibility(View.GONE);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Both arrows are shown, then the one pointing past an end is hidden. Example:
                // with three animals, page 1 shows both and page 2 hides the right arrow.
                rightSlide.setVisibility(View.VISIBLE);
                leftSlide.setVisibility(View.VISIBLE);
                if (position == 0) {
                    rightSlide.setVisibility(View.VISIBLE);
                    leftSlide.setVisibility(View.GONE);
                }
                if (position == animals.size() - 1) {
                    rightSlide.setVisibility(View.GONE);
                    leftSlide.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Adapter set on the indicator pager in initPages; it builds a card per page on demand and
     * rebinds donor name, click listener and a text watcher every time a page is bound.
     */
    private IndicatorViewPager.IndicatorViewPagerAdapter pageAdapter =
            new IndicatorViewPager.IndicatorViewPagerAdapter() {
                @Override
                public int getCount() {
                    return animals == null ? 0 : animals.size();
                }

                @Override
                public View getViewForPage(int i, View convertView, ViewGroup viewGroup) {
                    if (convertView == null) {
                        try {
                            convertView = new ReleaseCardView(getContext(),i,animals.get(i),cardSource);
                            convertView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT));
                        } catch (Exception e) {
                            ExCatch.catchUpLoad(e);
                            return convertView;
                        }
                    }
                    try {
                        EditTextWithDel edit
                                = (EditTextWithDel) ((ReleaseCardView)convertView).getOwnerEditText();
                        // drop the watcher left by a recycled page before adding a new one
                        if (edit.getTag() instanceof TextWatcher) {
                            edit.removeTextChangedListener((TextWatcher)edit.getTag());
                        }
                        ((ReleaseCardView)convertView).setClickLisenter(ReleaseAnimalDialog.this);
                        ((ReleaseCardView)convertView).setDonaterName(donaterName);
                        // The watcher copies each edit into donaterName, so the card typed in last
                        // decides the shared name; setImage runs only for non-empty text.
                        TextWatcher watcher = new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                            }

                            @Override
                            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                            }

                            @Override
                            public void afterTextChanged(Editable editable) {
                                if (!editable.equals(donaterName)) {
                                    donaterName = editable.toString();
                                }
                                if (editable.length() > 0) {
                                    edit.setImage();
                                }
                            }
                        };
                        edit.addTextChangedListener(watcher);
                        // Kept in the tag so the next bind of this view can remove it.
                        edit.setTag(watcher);
                    } catch (Exception e) {
                        ExCatch.catchUpLoad(e);
                    }

                    return convertView;
                }

                @Override
                public View getViewForTab(int i, View convertView, ViewGroup viewGroup) {
                    // Reuses the given tab view, inflating tab_guide only when none is passed in.
                    if (convertView == null) {
                        convertView = LayoutInflater.from(getContext()).inflate(
                                R.layout.tab_guide, viewGroup, false);
                    }
                    return convertView;
                }

                @Override
                public int getItemPosition(Object object) {
                    // POSITION_NONE marks every page as changed, so notifyDataSetChanged rebuilds
                    // them through getViewForPage and the new donaterName reaches each card.
                    return PagerAdapter.POSITION_NONE;
                }
            };

    /**
     * Branches on the selected animal's price. Example: Price 0 reports the stored choice and
     * closes; Price 5 sets needsPayment, signals onPayStarted and calls cancelPayment on the pay
     * presenter. On the priced path nothing happens when payPresenter is null.
     */
    private void submitRelease() {
        try {
            if (animals.get(selectedPosition).Price > 0) {
                needsPayment = true;
                if (payPresenter != null) {
                    if (callback != null) {
                        callback.onPayStarted();
                    }
                    payPresenter.cancelPayment();
                }
            } else {
                if (callback != null) {
                    callback.onReleaseConfirmed(selectedPosition, count, amount, selectedDonater);
                }
                dismiss();
            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    /**
     * On success with a non-empty name, that name becomes the shared donor name and all pages are
     * rebound to show it; otherwise nothing changes.
     */
    @Override
    public void onMeritOwnerResult(boolean isSuccess, String msg, MeritOwnerBean bean) {
        if (isSuccess && bean != null) {
            try {
                meritOwner = bean;
                if (!TextUtils.isEmpty(meritOwner.getMeritOwnerName())) {
                    donaterName = meritOwner.getMeritOwnerName();
                    pageAdapter.notifyDataSetChanged();
                }

            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }
    }

    /**
     * Saves the confirmed card's values; selectedDonater takes the typed name, else the merit
     * owner's name, else empty. Example: merit owner "A" and typed "B" count as a change, so a new
     * owner "B" with empty mobile goes to loadMeritOwner and onPayStarted fires. Typed empty gives
     * selectedDonater "A" and runs submitRelease directly, as does any typed name when there is no
     * merit owner.
     */
    @Override
    public void onConfirm(int selectedPosition, int count, int amount, String donaterName) {
        try {
            if (!TextUtils.isEmpty(donaterName)) {
                this.selectedDonater = donaterName;
            } else if (meritOwner != null //设置页面功德主为空，则取默认的功德主
                       && !TextUtils.isEmpty(meritOwner.getMeritOwnerName())) {
                this.selectedDonater = meritOwner.getMeritOwnerName();
            } else {
                this.selectedDonater = "";
            }
            boolean donaterChanged = false;
            if (!TextUtils.isEmpty(donaterName) && meritOwner != null && !donaterName.equals(meritOwner.getMeritOwnerName())) {
                donaterChanged = true;
            }
            this.selectedPosition = selectedPosition;
            this.count  = count;
            this.amount = amount;
            if (donaterChanged) { //如果功德主名字改变，添加功德主
                MeritOwnerBean bean = new MeritOwnerBean();
                bean.setMeritOwnerName(donaterChanged ? donaterName : bean.getMeritOwnerName());
                bean.setMobile("");
                payPresenter.loadMeritOwner(bean);
                if (callback != null) {
                    callback.onPayStarted();
                }
            } else {
                submitRelease();
            }

        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    /**
     * Continues with submitRelease whatever isSuccess is; only on success does it also post a type
     * 333 event carrying donaterName.
     */
    @Override
    public void onPayError(boolean isSuccess, String msg) {
        try {
            submitRelease();
            if (isSuccess) { //添加功德主成功,更新主界面
                EventBus.getDefault().post(new EventBusMessage(333,donaterName));
            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    /**
     * Matching call for the registration on the default bus made in onCreate.
     */
    public void unregister() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * onPayStarted and onPayFinished bracket the merit-owner and payment steps; onReleaseConfirmed
     * carries the final selection and is always followed by dismiss.
     */
    public static interface ReleaseCallback {
        void onReleaseConfirmed(int selectedPosition, int count, int amount, String donaterName);
        void onPayFinished();
        void onPayStarted();
    }

    /**
     * Serves the prebuilt cards in pageViews by index; each view is its own key, so
     * isViewFromObject compares by identity.
     */
    private class ReleasePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return animals == null ? 0 : animals.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }


        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(pageViews.get(position));
            return pageViews.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            return super.getItemPosition(object);
        }
    }

    public void setCallback(ReleaseCallback callback) {
        this.callback = callback;
    }

    public ReleaseCallback getCallback() {
        return callback;
    }

    /**
     * The order matters: initViews finds the pager and indicator, initPages builds the
     * IndicatorViewPager from them, and bindIndicatorListener attaches to that object.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_release_animl);
        setCanceledOnTouchOutside(true);
        EventBus.getDefault().register(this);
        initViews();
        initPages();
        bindIndicatorListener();
    }

    /**
     * A type 424 event starts the pay step with needsPayment false, so a short balance later only
     * reaches the callback, without the toast or recharge screen.
     */
    @Subscribe
    public void onEventMainThread(EventBusMessage msg) {
        if (msg.getType() == 424) {
            if (payPresenter != null) {
                needsPayment = false;
                if (callback != null) {
                    callback.onPayStarted();
                }
                payPresenter.cancelPayment();
            }

        }
    }

    /**
     * On success, a balance below amount ends the flow: a toast and the recharge screen with extra
     * from=14 if needsPayment, and onPayFinished in either case. Example: amount 30 with 20
     * available stops here, while 30 available submits a payment with the selected animal's
     * ConsumeTypeId, amount, count and donor name. A failed result ends with onPayFinished and a
     * toast when msg is non-empty.
     */
    @Override
    public void onUserResult(boolean isSuccess, String msg, CapitalUserBean bean) {
        if (isSuccess) {
            if (bean.getAvailableMoney() < amount) {
                if (needsPayment) {
                    Toast.makeText(getContext(),
                            getContext().getString(R.string.pay_money_not_enough), Toast.LENGTH_SHORT).show();
                    getContext().startActivity(new Intent(getContext(), RechargeHomeActivity.class)
                            .putExtra("from",14));
                }
                if (callback != null) {
                    callback.onPayFinished();
                }
            } else {
                try {
                    if (payPresenter != null) {
                        payPresenter.submitPayment(animals.get(selectedPosition).ConsumeTypeId,
                                amount, 0, "", count, 1,
                                TextUtils.isEmpty(selectedDonater) ? "": selectedDonater);
                    }
                } catch (Exception e) {
                    ExCatch.catchUpLoad(e);
                }
            }
        } else {
            if (callback != null) {
                callback.onPayFinished();
            }
            if (!TextUtils.isEmpty(msg)) {
                Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * onPayFinished fires first in every case; success then reports the stored choice and closes,
     * while failure only shows msg when it is non-empty.
     */
    @Override
    public void onPayResult(boolean isSuccess, String msg, CapitalPayResultBean bean) {
        try {
            if (callback != null) {
                callback.onPayFinished();
            }
            if (isSuccess) {
                if (callback != null) {
                    callback.onReleaseConfirmed(selectedPosition, count, amount, selectedDonater);
                }
                dismiss();
            } else if (!TextUtils.isEmpty(msg)) {
                Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }
}
