/*
 * Card that shows one TributeBean with a picture, name, description, quantity and price, and lets
 * the user choose a quantity from 1 to 3 before confirming. Only the four-argument constructor
 * inflates the layout, binds data and wires listeners, in that order, because bindData and
 * setListeners use the views that initViews finds. The other constructors leave the card empty.
 * Plus and minus clicks update count and the price text, and a confirm click passes type, count
 * and total price to the registered ReleaseClickLisenter.
 */
package britenex.buddha.fotang.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import britenex.buddha.R;
import britenex.buddha.entity.TributeBean;
import britenex.buddha.exception.ExCatch;

public class ExcessCardView extends RelativeLayout implements View.OnClickListener {

    private ImageView tributeImage;
    private TextView tributeDes;
    private TextView tributeName;
    private TextView moneyText;
    private TextView numbersText;
    private TextView confirmButton;
    private ImageView subtractButton;
    private ImageView addButton;
    /**
     * Value supplied by the creator and passed back unchanged in onRelease.
     */
    private int type = 0;
    /**
     * Starts at 1, and onClick keeps it between 1 and 3.
     */
    private int count = 1;
    private TributeBean tribute;
    /**
     * Message shown instead of confirming when the tribute has no positive price. When it is
     * empty, confirmation proceeds.
     */
    private String toast = "";
    private ReleaseClickLisenter clickListener;


    public interface ReleaseClickLisenter {
        /**
         * money is count times the tribute price without the division by 100 used for display.
         * This class always passes an empty string for words.
         */
        void onRelease(int type, int count, int money, String words);
    }

    public ExcessCardView(Context context) {
        this(context, null);
    }

    public ExcessCardView(Context context, @Nullable AttributeSet attrs) {
        this(context, null, 0);
    }

    public ExcessCardView(Context context, int type, TributeBean tribute, String toast) {
        this(context, null);
        this.tribute = tribute;
        this.type = type;
        this.toast = toast;
        initViews();
        // bindData dereferences tribute, so a null tribute leaves the card unfilled and the
        // exception goes to ExCatch.
        bindData();
        setListeners();
    }

    public ExcessCardView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void initViews() {
        try {
            LayoutInflater.from(getContext()).inflate(R.layout.item_excess_tribute, this, true);
            tributeImage = findViewById(R.id.pager_tribute_pic);
            tributeDes = findViewById(R.id.pager_tribute_des);
            tributeName = findViewById(R.id.pager_tribute_name);
            subtractButton = findViewById(R.id.pager_tribute_subtract);
            numbersText = findViewById(R.id.pager_tribute_numbers);
            addButton = findViewById(R.id.pager_tribute_add);
            moneyText = findViewById(R.id.pager_tribute_money);
            confirmButton = findViewById(R.id.pager_tribute_confirm_btn);

        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    private void bindData() {
        try {
            // picture chosen by tribute id
            if (tribute.getId() == 28) {
                tributeImage.setImageResource(R.drawable.excess_gold);
            } else if (tribute.getId() == 29) {
                tributeImage.setImageResource(R.drawable.coloured_glaze);
            } else if (tribute.getId() == 30) {
                tributeImage.setImageResource(R.drawable.agate);
            } else if (tribute.getId() == 33) {
                tributeImage.setImageResource(R.drawable.yellow_paper);
            } else if (tribute.getId() == 34) {
                tributeImage.setImageResource(R.drawable.money);
            } else if (tribute.getId() == 35) {
                tributeImage.setImageResource(R.drawable.excess_gold);
            } else if (tribute.getId() == 36) {
                tributeImage.setImageResource(R.drawable.excess_car);
            } else {
                tributeImage.setImageResource(R.drawable.excess_house);
            }

            if (!TextUtils.isEmpty(tribute.getDescription()))
                tributeDes.setText(tribute.getDescription());
            if (!TextUtils.isEmpty(tribute.getName()))
                tributeName.setText(tribute.getName());
            numbersText.setText("1");
            if (tribute.getPrice() > 0) {
                // Uses integer division. A price of 250 with count 1 shows 2 followed by the
                // R.string.quan text, and the remainder is dropped.
                moneyText.setText(count * tribute.getPrice() / 100 + getContext().getString(R.string.quan));
            } else {
                // A price of zero or less shows the R.string.mianfei text instead of an amount.
                moneyText.setText(getContext().getString(R.string.mianfei));
            }
            confirmButton.setEnabled(true);
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }


    private void setListeners() {
        confirmButton.setOnClickListener(this);
        subtractButton.setOnClickListener(this);
        addButton.setOnClickListener(this);
    }

    public ReleaseClickLisenter getClickListener() {
        return clickListener;
    }

    @Override
    public void onClick(View v) {
        try {
            switch (v.getId()) {
                case R.id.pager_tribute_confirm_btn:
                    // A non-positive price with a toast message set shows that message and skips
                    // the listener. With an empty toast, the listener is still called, with money
                    // 0 or less.
                    if (tribute.getPrice() <= 0 && !TextUtils.isEmpty(toast)) {
                        Toast.makeText(getContext(), toast, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (clickListener != null) {
                        // For example, count 3 and price 250 report money 750, not the divided
                        // value shown on screen.
                        clickListener.onRelease(type, count, count * tribute.getPrice(), "");
                    }
                    break;
                case R.id.pager_tribute_subtract:
                    // This guard keeps count at 1 or more, so at 1 a minus click does nothing.
                    if (count > 1) {
                        count--;
                        numbersText.setText(count + "");
                        if (count > 0) {
                            if (tribute.getPrice() > 0) {
                                // The price text changes only for positive prices, so free
                                // tributes keep their free label.
                                moneyText.setText(count * tribute.getPrice() / 100 + getContext().getString(R.string.quan));
                            }
                            confirmButton.setEnabled(true);
                        } else {
                            confirmButton.setEnabled(false);
                        }
                    }
                    break;
                case R.id.pager_tribute_add:
                    confirmButton.setEnabled(true);
                    // The upper bound is 3. Further clicks still enable the confirm button but
                    // leave count and the texts unchanged.
                    if (count < 3) {
                        count++;
                        numbersText.setText(count + "");
                        if (tribute.getPrice() > 0)
                            moneyText.setText(count * tribute.getPrice() / 100 + getContext().getString(R.string.quan));
                    }
                    break;
            }

        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    public void setClickLisenter(ReleaseClickLisenter clickLisenter) {
        this.clickListener = clickLisenter;
    }

    public void setPlayerBg(String bg) {
    }
}
