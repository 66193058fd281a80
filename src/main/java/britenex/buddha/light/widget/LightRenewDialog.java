/*
 * Shows a full-width renewal dialog offering up to three duration and price options for one light
 * item, and hands the chosen option to an OnConfirmPayback. onCreate inflates the layout, looks up
 * the views, then parses the item's price memo into LightItemPriceBean entries and preselects one.
 * selectPriceType is the single place that moves the selected flag, highlights a slot and updates
 * the total and activity text. The slot clicks call it, and the next button reads the flags back
 * to build the callback arguments. The flags live on the item's own price list, which this dialog
 * mutates.
 */
package britenex.buddha.light.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.entity.LightItemInfoBean;
import britenex.buddha.entity.LightItemPriceBean;
import britenex.buddha.exception.ExCatch;

import java.util.ArrayList;

public class LightRenewDialog extends Dialog implements View.OnClickListener {
    private TextView nextButton;
    private LightItemInfoBean lightItem;

    /**
     * The total and activity texts reflect whichever entry selectPriceType last chose; each typeN
     * view pair is slot N and shows price list entry N-1.
     */
    private TextView totalMoneyDes, totalMoney, activityDes;
    private LinearLayout type1Layout, type2Layout, type3Layout;
    private TextView typeDays1, typePrice1, typeDays2, typePrice2, typeDays3, typePrice3;

    public LightRenewDialog(Context context, LightItemInfoBean item) {
        super(context, R.style.PoolBottomDialog2);
        this.lightItem = item;
    }

    public void setupWindow() {
        Window window = this.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.gravity = 0x51;
        window.setAttributes(layoutParams);
    }

    private OnConfirmPayback confirmCallback;

    public void setOnConfirmPayback(OnConfirmPayback callback) {
        confirmCallback = callback;
    }

    private void setClickListeners() {
        nextButton.setOnClickListener(this);
        type1Layout.setOnClickListener(this);
        type2Layout.setOnClickListener(this);
        type3Layout.setOnClickListener(this);
    }

    private void findViews() {
        nextButton = findViewById(R.id.next_btn);
        totalMoneyDes = findViewById(R.id.light_total_money_des);
        totalMoney = findViewById(R.id.light_total_money);
        activityDes = findViewById(R.id.light_activity_des);

        type3Layout = findViewById(R.id.light_type3);
        typePrice3 = findViewById(R.id.light_type_price3);
        typeDays3 = findViewById(R.id.light_type_days3);

        type2Layout = findViewById(R.id.light_type2);
        typePrice2 = findViewById(R.id.light_type_price2);
        typeDays2 = findViewById(R.id.light_type_days2);

        type1Layout = findViewById(R.id.light_type1);
        typePrice1 = findViewById(R.id.light_type_price1);
        typeDays1 = findViewById(R.id.light_type_days1);
    }

    private void initPriceData() {
        bindPriceList();
    }

    /**
     * Price memo format: entries are separated by ';' and fields by ','. Field 0 is the light time
     * and field 1 the price; every later field is written to des, so the last one wins. For
     * example "30,10,new;90,25" appends (30, 10, "new") and (90, 25). Entries are appended to
     * whatever the list already holds.
     */
    private void bindPriceList() {
        try {
            if (lightItem != null) {
                if (lightItem.getPriceList() == null) {
                    lightItem.setPriceList(new ArrayList<LightItemPriceBean>());
                }
                String[] priceMemos = lightItem.getPriceMemo().split(";");
                for (int i = 0; i < priceMemos.length; i++) {
                    String priceMemo = priceMemos[i];
                    String[] priceItems = priceMemo.split(",");
                    // split never returns null and yields at least one element, so an empty entry
                    // still creates a bean; Integer.valueOf on an empty or non-numeric field
                    // throws, and the catch below ends parsing.
                    if (priceItems != null && priceItems.length > 0) {
                        LightItemPriceBean bean = new LightItemPriceBean();
                        for (int k = 0; k < priceItems.length; k++) {
                            switch (k) {
                                case 0:
                                    bean.setLightTime(Integer.valueOf(priceItems[k]));
                                    break;
                                case 1:
                                    bean.setPrice(Integer.valueOf(priceItems[k]));
                                    break;
                                default:
                                    bean.setDes(priceItems[k]);
                                    break;
                            }
                        }
                        lightItem.getPriceList().add(bean);
                    }
                }
                // Preselection depends on list size: one entry selects slot 1 and hides slots 2
                // and 3, with INVISIBLE keeping their space in the layout.
                if (lightItem.getPriceList().size() == 1) {
                    selectPriceType(0);
                    type2Layout.setVisibility(View.INVISIBLE);
                    type3Layout.setVisibility(View.INVISIBLE);
                } else if (lightItem.getPriceList().size() == 2) {
                    selectPriceType(1);
                    type3Layout.setVisibility(View.INVISIBLE);

                    typeDays1.setText(String.format(getContext().getString(R.string.light_price_type_format), lightItem.getPriceList().get(0).getLightTime()));
                    typePrice1.setText(lightItem.getPriceList().get(0).getPrice() + getContext().getString(R.string.yuan));
                    type1Layout.setSelected(false);
                } else {
                    selectPriceType(1);
                    typeDays1.setText(String.format(getContext().getString(R.string.light_price_type_format), lightItem.getPriceList().get(0).getLightTime()));
                    typePrice1.setText(lightItem.getPriceList().get(0).getPrice() + getContext().getString(R.string.yuan));
                    type1Layout.setSelected(false);

                    typeDays3.setText(String.format(getContext().getString(R.string.light_price_type_format), lightItem.getPriceList().get(2).getLightTime()));
                    typePrice3.setText(lightItem.getPriceList().get(2).getPrice() + getContext().getString(R.string.yuan));
                    type3Layout.setSelected(false);
                }
            }
        } catch (Exception ex) {
            // Failures here, such as a missing memo or a bad number, go to ExCatch.catchUpLoad
            // instead of leaving onCreate, so the dialog still opens with whatever was bound
            // before the failure.
            ExCatch.catchUpLoad(ex);
        }
    }

    /**
     * Marks one price entry as the only selected one and redraws the slot highlight, slot texts
     * and totals for it.
     */
    private void selectPriceType(int position) {
        try {
            if (lightItem.getPriceList() == null) {
                lightItem.setPriceList(new ArrayList<LightItemPriceBean>());
            }
            if (lightItem.getPriceList().size() <= 0) return;
            // Out-of-range positions fall back to the first entry: with two entries, a click on
            // slot 3 (position 2) selects position 0.
            if (position >= lightItem.getPriceList().size()) {
                selectPriceType(0);
                return;
            }
            LightItemPriceBean bean = lightItem.getPriceList().get(position);
            if (bean == null) return;
            // Clearing every flag before setting one keeps a single selected entry, which the next
            // button relies on.
            for (int i = 0; i < lightItem.getPriceList().size(); i++) {
                lightItem.getPriceList().get(i).setSelected(false);
            }
            bean.setSelected(true);
            // An empty des leaves the previous activity text in place rather than clearing it.
            if (!TextUtils.isEmpty(bean.getDes())) {
                activityDes.setText(bean.getDes());
            }
            if (position == 0) {
                type1Layout.setSelected(true);
                type2Layout.setSelected(false);
                type3Layout.setSelected(false);

                typeDays1.setText(String.format(getContext().getString(R.string.light_price_type_format), bean.getLightTime()));
                typePrice1.setText(lightItem.getPriceList().get(0).getPrice() + getContext().getString(R.string.yuan));

                totalMoney.setText(lightItem.getPriceList().get(0).getPrice() + getContext().getString(R.string.yuan));
                totalMoneyDes.setText(lightItem.getPriceList().get(0).getPrice() + getContext().getString(R.string.offer_light_num));
            } else if (position == 1) {
                type1Layout.setSelected(false);
                type2Layout.setSelected(true);
                type3Layout.setSelected(false);

                typeDays2.setText(String.format(getContext().getString(R.string.light_price_type_format), bean.getLightTime()));
                typePrice2.setText(lightItem.getPriceList().get(1).getPrice() + getContext().getString(R.string.yuan));

                totalMoney.setText(lightItem.getPriceList().get(1).getPrice() + getContext().getString(R.string.yuan));
                totalMoneyDes.setText(lightItem.getPriceList().get(1).getPrice() + getContext().getString(R.string.offer_light_num));
            } else {
                type1Layout.setSelected(false);
                type2Layout.setSelected(false);
                type3Layout.setSelected(true);

                typeDays3.setText(String.format(getContext().getString(R.string.light_price_type_format), bean.getLightTime()));
                typePrice3.setText(lightItem.getPriceList().get(2).getPrice() + getContext().getString(R.string.yuan));

                totalMoney.setText(lightItem.getPriceList().get(2).getPrice() + getContext().getString(R.string.yuan));
                totalMoneyDes.setText(lightItem.getPriceList().get(2).getPrice() + getContext().getString(R.string.offer_light_num));
            }
        } catch (Exception ex) {
            ExCatch.catchUpLoad(ex);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.donate_close:
                dismiss();
                break;
            case R.id.next_btn:
                int selection = 0;
                int days = 0;
                // The loop has no break, so if several entries were flagged the last one wins;
                // with none flagged, index 0 and 0 days are sent.
                for (int i = 0; i < lightItem.getPriceList().size(); i++) {
                    if (lightItem.getPriceList().get(i).isSelected()) {
                        selection = i;
                        days = lightItem.getPriceList().get(i).getLightTime();
                    }
                }
                if (confirmCallback != null) {
                    confirmCallback.onConfirm(lightItem, selection, days);
                }
                break;
            case R.id.light_type1:
                selectPriceType(0);
                break;
            case R.id.light_type2:
                selectPriceType(1);
                break;
            case R.id.light_type3:
                selectPriceType(2);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_light_renew);
        setCanceledOnTouchOutside(true);
        setupWindow();
        findViews();
        // Price binding needs the views looked up just before it, and listeners are attached only
        // after the initial selection is drawn.
        initPriceData();
        setClickListeners();
    }

    public void onConfigure() {
    }

    /**
     * purchaseIndex is the position in the item's price list, and days is that entry's light time.
     */
    public interface OnConfirmPayback {
        void onConfirm(LightItemInfoBean item, int purchaseIndex, int days);
    }
}
