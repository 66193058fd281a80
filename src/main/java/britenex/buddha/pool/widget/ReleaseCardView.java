/*
 * A card for choosing how many of one animal to release, entering a donor name and confirming the
 * release. The four-argument constructor stores the animal, type and free tip, then inflates the
 * layout, fills it from the animal and wires the clicks, in that order because binding and
 * listeners need the views found during inflation. onClick keeps count between 1 and 3 and updates
 * the shown amount. On confirm it checks the free tip and the name, then passes type, count, total
 * price and name to the listener given to setClickLisenter. Exceptions in setup and clicks go to
 * ExCatch.catchUpLoad instead of propagating.
 */
package britenex.buddha.pool.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import britenex.buddha.R;
import britenex.buddha.entity.AnimalBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.manage.ImageLoadingManage;
import britenex.buddha.view.EditTextWithDel;

public class ReleaseCardView extends RelativeLayout implements View.OnClickListener {
    private ImageView pictureView, subtractView, addView;
    private TextView numbersView, moneyView, nameView, descView, payTipView, confirmButton;
    private EditTextWithDel ownerEditText;

    /**
     * Set only through setClickLisenter; when it is null, a valid confirm does nothing further.
     */
    private ReleaseClickLisenter clickListener;

    /**
     * type is handed back unchanged in onConfirm; count starts at 1 and the click handler keeps it
     * within 1 to 3.
     */
    private int type = 0, count = 1;
    private AnimalBean animal;
    /**
     * donaterName holds the name read at the last confirm. freeTip defaults to empty, so a free
     * animal with no tip goes on to the name check.
     */
    private String donaterName, freeTip = "";

    public ReleaseCardView(Context context) {
        this(context, null);
    }

    public ReleaseCardView(Context context, @Nullable AttributeSet attrs) {
        this(context, null, 0);
    }

    public ReleaseCardView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Only this constructor inflates and binds the content; the other constructors leave the card
     * empty with null view fields, which onClick and setDonaterName both dereference.
     */
    public ReleaseCardView(Context context, int type, AnimalBean animal, String freeTip) {
        this(context, null);
        this.animal = animal;
        this.type = type;
        this.freeTip = freeTip;
        initViews();
        bindData();
        bindListeners();
    }

    private void initViews() {
        try {
            // Attaches to this layout, so the findViewById calls below search the newly inflated
            // children.
            LayoutInflater.from(getContext()).inflate(R.layout.item_release_animl_pager, this, true);
            pictureView = (ImageView) findViewById(R.id.pager_animal_pic);
            descView = (TextView) findViewById(R.id.pager_animal_des);
            nameView = (TextView) findViewById(R.id.pager_animal_name);
            subtractView = (ImageView) findViewById(R.id.pager_animal_subtract);
            numbersView = (TextView) findViewById(R.id.pager_animal_numbers);
            addView = (ImageView) findViewById(R.id.pager_animal_add);
            moneyView = (TextView) findViewById(R.id.pager_animal_money);
            confirmButton = (TextView) findViewById(R.id.pager_animal_confirm_btn);
            ownerEditText = (EditTextWithDel) findViewById(R.id.pager_owner_et);
            payTipView = (TextView) findViewById(R.id.is_pay_tip);
            // Limits the donor name to 16 characters.
            ownerEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(16)});//最长输入16位

        } catch (Exception e) {
            // Errors are reported instead of thrown, so construction continues with whatever views
            // were found.
            ExCatch.catchUpLoad(e);
        }
    }

    private void bindData() {
        try {
            // A null animal throws here; the exception goes to ExCatch and the text views keep
            // their inflated contents.
            ImageLoadingManage.setRoundFaceImage(animal.ImgUrl, pictureView);

            if (!TextUtils.isEmpty(animal.Contents)) {
                descView.setText(animal.Contents);
            }

            if (!TextUtils.isEmpty(animal.Name)) {
                nameView.setText(animal.Name + ":");
            }
            // Matches the starting count of 1.
            numbersView.setText("1");

            // Only a positive Price shows an amount; zero or a negative price shows the free label
            // and the free release tip.
            if (animal.Price > 0) {
                // Integer division truncates: at count 1 with Price 150, 150/100 gives 1 before
                // the currency string; at count 2, 300/100 gives 3.
                moneyView.setText((count * animal.Price) / 100 + getContext().getString(R.string.quan));
                payTipView.setText(getContext().getString(R.string.release_tip));
            } else {
                moneyView.setText(getContext().getString(R.string.mianfei));
                payTipView.setText(getContext().getString(R.string.free_release_tip));
            }
            confirmButton.setEnabled(true);

        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    private void bindListeners() {
        confirmButton.setOnClickListener(this);
        subtractView.setOnClickListener(this);
        addView.setOnClickListener(this);
    }

    public ReleaseClickLisenter getClickListener() {
        return clickListener;
    }

    public EditText getOwnerEditText() {
        return ownerEditText;
    }

    @Override
    public void onClick(View v) {
        try {
            switch (v.getId()) {
                case R.id.pager_animal_add:
                    confirmButton.setEnabled(true);
                    // The limit is 3. A fourth press shows the too-much toast and leaves the count
                    // and amount unchanged.
                    if (count < 3) {
                        count++;
                        numbersView.setText(count + "");
                        // For a free animal, the free label set in bindData stays in place.
                        if (animal.Price > 0) {
                            moneyView.setText((count * animal.Price) / 100 + getContext().getString(R.string.quan));
                        }
                    } else {
                        Toast.makeText(getContext(), getContext().getString(R.string.release_toomuch), Toast.LENGTH_SHORT).show();
                    }
                    break;
                case R.id.pager_animal_subtract:
                    // Decrements only from 2 or more, so count stays at 1 or above.
                    if (count > 1) {
                        count--;
                        numbersView.setText(count + "");
                        if (count > 0) {
                            if (animal.Price > 0) {
                                moneyView.setText((count * animal.Price) / 100 + getContext().getString(R.string.quan));
                            }
                            confirmButton.setEnabled(true);
                        } else {
                            confirmButton.setEnabled(false);
                        }
                    }
                    break;
                case R.id.pager_animal_confirm_btn:
                    // A free animal with a non-empty freeTip only shows that tip and never reaches
                    // the listener. With an empty tip it goes on to the name check.
                    if (animal.Price <= 0 && !TextUtils.isEmpty(freeTip)) {
                        Toast.makeText(getContext(), freeTip, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    donaterName = ownerEditText.getText().toString();
                    // An empty name stops the confirm with a toast.
                    if (TextUtils.isEmpty(donaterName)) {
                        Toast.makeText(getContext(), getContext().getString(R.string.donater_name_not_null), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // money is count * Price without the division by 100 used for display: count 2
                    // at Price 150 passes 300 while the card shows 3.
                    if (clickListener != null)
                        clickListener.onConfirm(type, count, count * animal.Price, donaterName);
                    break;
            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    public void setClickLisenter(ReleaseClickLisenter clickLisenter) {
        this.clickListener = clickLisenter;
    }

    /**
     * Puts the cursor after the name so typing continues at its end; a null or empty name clears
     * the field.
     */
    public void setDonaterName(String donaterName) {
        if (!TextUtils.isEmpty(donaterName)) {
            ownerEditText.setText(donaterName);
            ownerEditText.setSelection(donaterName.length());
        } else {
            ownerEditText.setText("");
        }
    }

    /**
     * Receives the card's type, the chosen count, count multiplied by Price, and the entered name.
     */
    public interface ReleaseClickLisenter {
        void onConfirm(int type, int count, int money, String donater);
    }
}
