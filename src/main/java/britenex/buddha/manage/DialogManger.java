/*
 * Builds and shows the app's modal dialogs from layout resources inside android.app.Dialog
 * windows: confirmation, exit, version notice, gender choice, temple share form, calendar notice,
 * banner popup, feedback reply, tribute cost notice, wish detail and a playback-duration picker.
 * Most show methods store the new dialog in the shared dialog field, and both their click handlers
 * and setWindowWidth read that field, so one instance in effect manages one visible dialog at a
 * time. Results go out through callbacks passed to each call, or through listeners registered
 * beforehand with setCommitExitListener and setOnDismissListener. The duration picker keeps its
 * views, selection index, context and callback in fields, which lets the click inner class and
 * updateSelection share them.
 */
package britenex.buddha.manage;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import britenex.buddha.R;
import britenex.buddha.base.SchemaUtil;
import britenex.buddha.entity.StudyBannerBean;
import britenex.buddha.entity.TributeBean;
import britenex.buddha.entity.WishBean;
import britenex.buddha.entity.WishTreeBean;
import britenex.buddha.interf.OnCommitListener;
import britenex.buddha.interf.OnSureListener;
import britenex.buddha.utils.PreferencesUtils;
import britenex.buddha.utils.SpUtil;
import britenex.buddha.utils.Utils;

import com.wx.wheelview.adapter.ArrayWheelAdapter;
import com.wx.wheelview.widget.WheelView;

import java.util.ArrayList;
import java.util.List;

public class DialogManger {
    /**
     * Holds the dialog most recently built by a show method; showExitDialog is the exception and
     * uses a local dialog. Anonymous click handlers read this field when they are clicked, not
     * when they are created, so they dismiss whichever dialog was stored last. setWindowWidth
     * resizes it too, which is why every caller assigns it before resizing.
     */
    public Dialog dialog;
    /**
     * Registered through setOnDismissListener and may stay null; showSexSetDialog is the only
     * method that relays its dismiss event here.
     */
    private OnDismiss onDismissListener;
    /**
     * Read only by the commit button of showExitDialog; while it is null, tapping commit neither
     * notifies anyone nor closes the exit dialog.
     */
    private OnCommitExitListener commitExitListener;

    /**
     * Each call returns a fresh manager with its own dialog field and listeners, so listeners set
     * on one instance do not reach another.
     */
    public static DialogManger create() {
        return new DialogManger();
    }

    /**
     * Called after the exit dialog's commit button has already closed that dialog.
     */
    public interface OnCommitExitListener {
        void onCommit();
    }

    /**
     * Each dialog decides which of its controls maps to onSure and which to onCancel; for example,
     * showSexSetDialog reports male as onSure and female as onCancel.
     */
    public interface DialogClick {
        void onSure();

        void onCancel();
    }

    public interface SetTime {
        void onTimeSet(int minute, int second);
    }

    public interface Sure {
        void onSure();
    }

    public interface OnGoToShare {
        void onGoToShare();
    }

    public interface OnDismiss {
        void onDismiss();
    }

    /**
     * Records the open/private choice of showTempleShareDialog. It is reset to true (open) on
     * every showing and sent to the listener as 1 for open or 0 for private.
     */
    boolean isOpenSelected;

    /**
     * On save, indices 0, 1 and 2 become 10, 30 and 60 minutes, and 3 takes the number typed into
     * customTimeEdit; showTimeSetDialog derives the starting index from the stored time with the
     * same mapping.
     */
    private int selectedOption = 0; // 0: 十分钟, 1: 十五分钟, 2: 三十分钟, 3: 自定义

    /**
     * Builds a bottom-anchored confirmation sheet. Each button calls its DialogClick method before
     * closing the dialog, so click must not be null.
     */
    public void showCancelFocusDialog(Context context, final DialogClick click) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.BOTTOM;
        View contentView = View.inflate(context, R.layout.dialog_cancle_focus, null);
        TextView textSure = contentView.findViewById(R.id.text_sure);
        TextView textCancel = contentView.findViewById(R.id.text_cancel);
        textSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                click.onSure();
                dialog.dismiss();
            }
        });
        textCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                click.onCancel();
                dialog.dismiss();
            }
        });
        dialog = new Dialog(context, R.style.Dialog);
        // Bottom gravity on the window, together with the bottom gravity of the layout params,
        // keeps the sheet pinned to the lower screen edge.
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.setContentView(contentView, params);
        // A factor of 1 makes the sheet span the whole display width, e.g. 1080 px on a 1080 px
        // screen. The call must follow the assignment of the dialog field, because setWindowWidth
        // reads that window.
        setWindowWidth(context, 1);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * Leaves the shared field and setWindowWidth untouched. The layout's default text stays when
     * content is null or empty.
     */
    public void showExitDialog(Context context, String content) {
        final Dialog dialog = new Dialog(context, R.style.Dialog);
        dialog.setContentView(R.layout.exit);
        TextView cancel = dialog.findViewById(R.id.cancel);
        TextView commit = dialog.findViewById(R.id.commit);
        TextView tvContent = dialog.findViewById(R.id.tv_content);
        if (!TextUtils.isEmpty(content)) {
            tvContent.setText(content);
        }
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissal happens before onCommit, so the callback runs with the exit dialog
                // already closed.
                if (commitExitListener != null) {
                    dialog.dismiss();
                    commitExitListener.onCommit();
                }
            }
        });
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * Shows the version notice at 80% of display width; the label joins the localized prefix, ": "
     * and appVersion.
     */
    public void showNewVersionDialog(Context context, String appVersion) {
        dialog = new Dialog(context, R.style.Dialog);
        dialog.setContentView(R.layout.dialog_already_news_version);
        TextView tvVersionName = dialog.findViewById(R.id.tv_version_name);
        tvVersionName.setText(context.getString(R.string.current_app_version) + ": " + appVersion);
        TextView knowBtn = dialog.findViewById(R.id.dialog_tv_know);
        knowBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        setWindowWidth(context, 0.8);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    public void setCommitExitListener(OnCommitExitListener commitExitListener) {
        this.commitExitListener = commitExitListener;
    }

    public void setOnDismissListener(OnDismiss onDismissListener) {
        this.onDismissListener = onDismissListener;
    }

    /**
     * Gender picker: tapping either image closes the dialog first and then calls click.
     */
    public void showSexSetDialog(Context context, final DialogClick click) {
        dialog = new Dialog(context, R.style.Dialog);
        dialog.setContentView(R.layout.dialog_sex_set);
        ImageView rbMale = dialog.findViewById(R.id.radio_male);
        ImageView rbFemale = dialog.findViewById(R.id.radio_female);
        rbMale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                click.onSure();
            }
        });
        rbFemale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                click.onCancel();
            }
        });
        dialog.setCanceledOnTouchOutside(true);
        setWindowWidth(context, 0.9);
        dialog.show();
        // Although it is attached after show(), this listener still fires on every later
        // dismissal, whether from a button tap or an outside touch, and relays it to
        // onDismissListener when one is set.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (onDismissListener != null) {
                    onDismissListener.onDismiss();
                }
            }
        });
    }

    /**
     * templeType picks the title from the buddha_three array at index templeType - 3, so it must
     * be at least 3 and below 3 plus the array length; templeType 3, for example, uses the first
     * entry. The name and city fields are prefilled from the SpUtil keys lifo_card_name and
     * lifo_card_city.
     */
    public void showTempleShareDialog(final Context context, final int templeType, final OnCommitListener listener) {
        dialog = new Dialog(context, R.style.Dialog);
        dialog.setContentView(R.layout.dialog_templeshare);
        setWindowWidth(context, 0.9);
        dialog.setCanceledOnTouchOutside(true);
        final String[] strings = context.getResources().getStringArray(R.array.buddha_three);
        final TextView title = dialog.findViewById(R.id.tv_title);
        final EditText templeName = dialog.findViewById(R.id.edit_city);
        final EditText buddhaName = dialog.findViewById(R.id.edit_name);
        final EditText content = dialog.findViewById(R.id.edit_content);
        final LinearLayout privateLayout = dialog.findViewById(R.id.ll_edit_private);
        final LinearLayout openLayout = dialog.findViewById(R.id.ll_edit_open);
        final ImageView privateIv = dialog.findViewById(R.id.edit_private);
        final ImageView openIv = dialog.findViewById(R.id.edit_open);
        final TextView privateTv = dialog.findViewById(R.id.temple_auth_private_tv);
        final TextView openTv = dialog.findViewById(R.id.temple_auth_open_tv);
        TextView commit = dialog.findViewById(R.id.tv_commit);
        TextView contentType = dialog.findViewById(R.id.tv_content_type);
        final LinearLayout ll_container = dialog.findViewById(R.id.ll_container);
        buddhaName.setText(SpUtil.getStringOrDefault(context, "lifo_card_name", ""));
        templeName.setText(SpUtil.getStringOrDefault(context, "lifo_card_city", ""));
        title.setText(strings[templeType - 3] + context.getString(R.string.wen));
        contentType.setText(context.getString(R.string.jin_xiang_pusa) + strings[templeType - 3] + ":");
        // Every showing starts as open, whatever was chosen in an earlier showing.
        isOpenSelected = true;
        commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String cityTxt = templeName.getText().toString().trim();
                String nameTxt = buddhaName.getText().toString().trim();
                // A blank city or name is passed on as an empty string; the content text is the
                // only required field.
                if (TextUtils.isEmpty(cityTxt)) {
                    cityTxt = "";
                }
                if (TextUtils.isEmpty(nameTxt)) {
                    nameTxt = "";
                }
                // Blank content shows a toast and returns, which keeps the dialog open for
                // correction.
                if (TextUtils.isEmpty(content.getText().toString().trim())) {
                    Toast.makeText(context, context.getString(R.string.please_input_content), Toast.LENGTH_SHORT).show();
                    return;
                }
                if (listener != null) {
                    // The listener receives the container view, the type, the trimmed texts and 1
                    // for open or 0 for private. The dialog closes afterwards even when no
                    // listener is set.
                    listener.onCommit(ll_container, templeType, cityTxt, nameTxt, content.getText().toString().trim(), isOpenSelected ? 1 : 0);
                }
                dialog.dismiss();
            }
        });
        // Both the private row and the open row toggle the choice rather than set it, so tapping
        // the row that is already selected flips the choice. The check images and the gold or
        // black text colours are then redrawn from the new value.
        privateLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isOpenSelected = !isOpenSelected;
                openIv.setImageResource(isOpenSelected ? R.drawable.gx_add_gou2 : R.drawable.gx_add_gou1);
                privateIv.setImageResource(isOpenSelected ? R.drawable.gx_add_gou1 : R.drawable.gx_add_gou2);
                openTv.setTextColor(ContextCompat.getColor(context, isOpenSelected ? R.color.color_ffccad52 : R.color.black));
                privateTv.setTextColor(ContextCompat.getColor(context, isOpenSelected ? R.color.black : R.color.color_ffccad52));

            }
        });
        // Runs the same toggle as the private row, so a tap on either row flips the selection.
        openLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isOpenSelected = !isOpenSelected;
                openIv.setImageResource(isOpenSelected ? R.drawable.gx_add_gou2 : R.drawable.gx_add_gou1);
                privateIv.setImageResource(isOpenSelected ? R.drawable.gx_add_gou1 : R.drawable.gx_add_gou2);
                openTv.setTextColor(ContextCompat.getColor(context, isOpenSelected ? R.color.color_ffccad52 : R.color.black));
                privateTv.setTextColor(ContextCompat.getColor(context, isOpenSelected ? R.color.black : R.color.color_ffccad52));
            }
        });
        // Tapping the outer ll_total area closes the dialog without committing.
        dialog.findViewById(R.id.ll_total).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * The dialog is returned, so the caller can dismiss or observe it, and it is also stored in
     * the field.
     */
    public Dialog showCalendarNoticeDialog(Context context, String title, String content) {
        dialog = new Dialog(context, R.style.Dialog);
        dialog.setContentView(R.layout.dialog_calendar_notice);
        setWindowWidth(context, 0.9);
        TextView knowBtn = dialog.findViewById(R.id.dialog_tv_know);
        TextView tvTitle = dialog.findViewById(R.id.dialog_tv_title);
        tvTitle.setText(title);
        TextView tvContent = dialog.findViewById(R.id.dialog_tv_content);
        tvContent.setText(content);
        knowBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        return dialog;
    }

    /**
     * Banner popup with an image loaded from the bean's logo URL. Tapping the image passes the
     * bean's login flag, type, URLs, title and contents to SchemaUtil.handleSchemaWebJump and
     * leaves the dialog open; the close button or an outside touch dismisses it.
     */
    public Dialog showMainActivityDialog(final Context context, final StudyBannerBean bean) {
        dialog = new Dialog(context, R.style.Dialog);
        dialog.setContentView(R.layout.dialog_main_activity);
        setWindowWidth(context, 0.9);
        ImageView adIv = dialog.findViewById(R.id.main_ad_iv);
        ImageView closeBtn = dialog.findViewById(R.id.main_close_btn);
        ImageLoadingManage.loadBitmapNoCrossfade(context, bean.getLogoUrl(), adIv);
        adIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SchemaUtil.handleSchemaWebJump(context, bean.getIsMustLogin(), bean.getTypeId(), bean.getToUrl(), bean.getShareUrl(), bean.getTitle(), bean.getContents(), true);
            }
        });
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        return dialog;
    }

    public void showSuggestReplyDialog(final Context context, final OnSureListener listener) {
        dialog = new Dialog(context, R.style.Dialog);
        dialog.setContentView(R.layout.dialog_suggest_replay);
        TextView sure = dialog.findViewById(R.id.text_suggest_commit);
        final EditText et = dialog.findViewById(R.id.edit_suggest);
        final TextView tv = dialog.findViewById(R.id.suggest_length);
        TextView cancel = dialog.findViewById(R.id.text_suggest_cancel);
        // The counter starts from the current length of the field.
        tv.setText(et.getText().length() + "/140");
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty text shows a toast and keeps the dialog open. Otherwise the untrimmed text
                // goes to the listener before the dialog closes, so input made only of spaces
                // passes the check.
                if (et.getText().length() == 0) {
                    Toast.makeText(context, context.getString(R.string.input_hanzi), Toast.LENGTH_SHORT).show();
                } else {
                    if (listener != null) {
                        listener.onConfirmed(et.getText().toString());
                    }
                    dialog.dismiss();
                }
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // After each edit the counter shows how many characters are left; 12 typed
                // characters, for example, give "128/140".
                tv.setText(140 - et.getText().length() + "/140");
            }
        });
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * Tribute cost notice. The merit count, together with the bean's name, merit cost and
     * validity, is wrapped in blue font tags and rendered through Html.fromHtml. Each button
     * dismisses first and then notifies click when it is non-null.
     */
    public void showTributeWarmDialog(Context context, int meritCount, String validity, TributeBean bean, final DialogClick click) {
        dialog = new Dialog(context, R.style.Dialog);
        dialog.setContentView(R.layout.layout_show_tribute_warm);
        TextView tvCancel = dialog.findViewById(R.id.tv_cancel);
        TextView tvSure = dialog.findViewById(R.id.tv_sure);
        TextView tvMeritValue = dialog.findViewById(R.id.tv_merit_value);
        tvMeritValue.setText(Html.fromHtml(context.getString(R.string.you_current_gongdezhi) + ":<font color='#6EACFF'>" + meritCount + "</font>"));
        TextView tvContent = dialog.findViewById(R.id.tv_content);
        tvContent.setText(Html.fromHtml("     " + context.getString(R.string.jing_li) + "<font color='#6EACFF'>" + bean.getName() + "</font>" + context.getString(R.string.xuyao_xiaohao) + "<font color='#6EACFF'>" + bean.getMeritValue() + "</font>" + context.getString(R.string.gongdezhi_youxiao) + "<font color='#6EACFF'>" + validity + "</font>" + context.getString(R.string.xianhua_tip)));
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (click != null) {
                    click.onSure();
                }
            }
        });
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (click != null) {
                    click.onCancel();
                }
            }
        });
        setWindowWidth(context, 0.9);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * When type is true, object must be a WishBean, read through blessNums and contents; when
     * false, it must be a WishTreeBean, read through blessNum and content. A mismatched object
     * throws ClassCastException at the cast.
     */
    public void showWishDetailDialog(Context context, Object object, boolean type, int iconId, final View.OnClickListener clickListener) {
        View contentView = View.inflate(context, R.layout.dialog_show_wish_detail, null);
        dialog = new Dialog(context, R.style.Dialog_BlackWindowBack);
        dialog.setContentView(contentView);
        setWindowWidth(context, 0.9);
        TextView tvContent = contentView.findViewById(R.id.dialog_tv_content);
        ImageView ivIcon = contentView.findViewById(R.id.wish_center_tag);
        ivIcon.setImageResource(iconId);
        ImageView zufuStateIv = contentView.findViewById(R.id.zhufu_state_iv);
        TextView tvZhuFu = contentView.findViewById(R.id.dialog_tv_zhufu);
        LinearLayout zhuFuLayout = contentView.findViewById(R.id.wish_zhufu_layout);
        if (type) {
            WishBean bean = (WishBean) object;
            zufuStateIv.setImageResource(R.drawable.wish_zhu_fu_press);
            // The bless count is formatted by Utils.formatWanCount and placed into the
            // wish_zhu_fu_other format string.
            tvZhuFu.setText(String.format(context.getString(R.string.wish_zhu_fu_other), Utils.formatWanCount(context, bean.getBlessNums())));
            tvContent.setText(bean.getContents());
        } else {
            WishTreeBean bean = (WishTreeBean) object;
            zufuStateIv.setImageResource(R.drawable.wish_zhu_fu_normal);
            tvZhuFu.setText(String.format(context.getString(R.string.wish_zhu_fu_other), Utils.formatWanCount(context, bean.getBlessNum())));
            tvContent.setText(bean.getContent());
            // Only the WishTreeBean branch makes the blessing row clickable: it forwards the click
            // to clickListener and then dismisses, so clickListener must be non-null here.
            zhuFuLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickListener.onClick(v);
                    dialog.dismiss();
                }
            });
        }
        // Re-applying the view's own layout params requests a new layout pass without changing any
        // size.
        ViewGroup.LayoutParams layoutParams = tvContent.getLayoutParams();
        tvContent.setLayoutParams(layoutParams);
        // Taps on the card area that no child consumes close the dialog.
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * 设置弹窗宽度
     *
     * @param context
     * @param width
     */
    private void setWindowWidth(Context context, double width) {
        // Resizes the dialog held in the field, so that field must already be assigned. context
        // must be an Activity, or the cast throws ClassCastException.
        Window dialogWindow = dialog.getWindow();
        DisplayMetrics d = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(d);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // The width is a fraction of the display width truncated to an int; 0.9 on a 1080 px
        // display gives 972 px.
        lp.width = (int) (d.widthPixels * width);
        dialogWindow.setAttributes(lp);
    }

    /**
     * Stores btnClick and context in fields because the click inner class reads them at save time;
     * the views are kept in fields so that updateSelection can restyle them.
     */
    public void showTimeSetDialog(Context context, BtnClick btnClick) {
        this.btnClick = btnClick;
        this.context = context;

        View view = View.inflate(context, R.layout.dialog_time_set, null);
        dialog = new Dialog(context, R.style.Dialog);

        tenMinuteText = view.findViewById(R.id.text_ten_minute);
        fifteenMinuteText = view.findViewById(R.id.text_fifteen_minute);
        thirtyMinuteText = view.findViewById(R.id.text_thirty_minute);
        customText = view.findViewById(R.id.text_custom);
        customTimeEdit = view.findViewById(R.id.edit_custom_time);
        saveText = view.findViewById(R.id.text_save);
        customInputLayout = view.findViewById(R.id.ll_custom_input);


        // Any edit to the custom field switches the selection to custom (3), including the "60"
        // that the save handler writes back.
        customTimeEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                selectedOption = 3;
                updateSelection();
            }
        });

        // Each view gets its own click instance, but all instances branch on the view id, so they
        // behave as one shared handler.
        saveText.setOnClickListener(new click());

        tenMinuteText.setOnClickListener(new click());
        fifteenMinuteText.setOnClickListener(new click());
        thirtyMinuteText.setOnClickListener(new click());
        customText.setOnClickListener(new click());

        customTimeEdit.setOnClickListener(new click());

        // With the custom label hidden, the custom choice can be reached only through the edit
        // field.
        customText.setVisibility(View.GONE);
        // The stored minutes map back to an index: 10→0, 30→1, 60→2, and any other value →3; a
        // stored 25, for example, opens with no preset highlighted.
        int currentTime = PreferencesUtils.getMusicTime(context);
        if (10 == currentTime) {
            selectedOption = 0;
        } else if (30 == currentTime) {
            selectedOption = 1;
        } else if (60 == currentTime) {
            selectedOption = 2;
        } else {
            selectedOption = 3;
        }
        updateSelection();
        dialog.setContentView(view);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        setWindowWidth(context, 0.8);
        dialog.show();
    }

    /**
     * Clears all four labels and then highlights the one for selectedOption. Option 3 matches no
     * case, so after it no label is highlighted.
     */
    private void updateSelection() {
        tenMinuteText.setSelected(false);
        fifteenMinuteText.setSelected(false);
        thirtyMinuteText.setSelected(false);
        customText.setSelected(false);

        switch (selectedOption) {
            case 0:
                tenMinuteText.setSelected(true);
                break;
            case 1:
                fifteenMinuteText.setSelected(true);
                break;
            case 2:
                thirtyMinuteText.setSelected(true);
                break;
        }
    }

    // Hour and minute wheels; the picked time is shown in timeText as HH:mm
    private void initTimeWheel(final Context context, int hour, int minute, final WheelView hourWheel, final WheelView minuteWheel, final TextView timeText) {
        // The lists hold zero-padded strings "00"–"23" and "00"–"59", so a wheel position equals
        // its numeric value; position 7, for example, is "07".
        List hours = new ArrayList<>();
        List minutes = new ArrayList<>();
        for (int i = 0; i < 24; i++) {
            if (i < 10) {
                hours.add("0" + i);
            } else {
                hours.add("" + i);
            }
        }
        for (int i = 0; i < 60; i++) {
            if (i < 10) {
                minutes.add("0" + i);
            } else {
                minutes.add("" + i);
            }
        }
        // Both wheels share this style, with five visible rows and the Holo skin.
        WheelView.WheelViewStyle style = new WheelView.WheelViewStyle();
        int colorBc = context.getResources().getColor(R.color.color_bc);
        int colorF7 = context.getResources().getColor(R.color.color_f7);
        int color42 = context.getResources().getColor(R.color.color_42);
        int colorAb = context.getResources().getColor(R.color.color_ab);
        style.selectedTextSize = 20;
        style.textSize = 15;
        style.textColor = colorBc;
        style.backgroundColor = colorF7;
        style.selectedTextColor = color42;
        style.holoBorderColor = colorAb;
        hourWheel.setWheelAdapter(new ArrayWheelAdapter(context));
        WheelView.Skin skin = WheelView.Skin.Holo;
        hourWheel.setSkin(skin);
        hourWheel.setWheelData(hours);
        hourWheel.setWheelSize(5);
        // hour and minute are wheel positions, so they must lie within 0–23 and 0–59.
        hourWheel.setSelection(hour);
        hourWheel.setStyle(style);
        minuteWheel.setWheelAdapter(new ArrayWheelAdapter(context));
        minuteWheel.setSkin(skin);
        minuteWheel.setWheelSize(5);
        minuteWheel.setSelection(minute);
        minuteWheel.setWheelData(minutes);
        minuteWheel.setStyle(style);
        // Joins the selected hour string with the minute wheel's current position and adds a
        // leading zero when that position is 9 or less; hour "08" with minute position 5, for
        // example, gives the everyday prefix plus "08:05".
        hourWheel.setOnWheelItemSelectedListener(new WheelView.OnWheelItemSelectedListener() {
            @Override
            public void onItemSelected(int position, Object o) {
                if (minuteWheel.getCurrentPosition() > 9) {
                    timeText.setText(context.getString(R.string.everyday) + o.toString() + ":" + minuteWheel.getCurrentPosition());
                } else {
                    timeText.setText(context.getString(R.string.everyday) + o.toString() + ":0" + minuteWheel.getCurrentPosition());
                }
            }
        });
        minuteWheel.setOnWheelItemSelectedListener(new WheelView.OnWheelItemSelectedListener() {
            @Override
            public void onItemSelected(int position, Object o) {
                // Mirrors the hour listener with the roles swapped; hour position 7 with minute
                // "30", for example, gives the prefix plus "07:30".
                if (hourWheel.getCurrentPosition() > 9) {
                    timeText.setText(context.getString(R.string.everyday) + hourWheel.getCurrentPosition() + ":" + o.toString());
                } else {
                    timeText.setText(context.getString(R.string.everyday) + "0" + hourWheel.getCurrentPosition() + ":" + o.toString());
                }
            }
        });
    }

    /**
     * Preset taps and taps on the edit field set selectedOption and restyle the labels; save turns
     * the current choice into minutes.
     */
    class click implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.text_ten_minute:
                    selectedOption = 0;
                    updateSelection();
                    break;
                case R.id.text_fifteen_minute:
                    selectedOption = 1;
                    updateSelection();
                    break;
                case R.id.text_thirty_minute:
                    selectedOption = 2;
                    updateSelection();
                    break;
                case R.id.edit_custom_time:
                    selectedOption = 3;
                    updateSelection();
                    break;
                case R.id.text_save:
                    if (null != dialog) {
                        dialog.dismiss();
                    }
                    // Presets give 10, 30 or 60 minutes. The custom branch rejects empty input,
                    // and it also rejects values above 60, writing "60" back into the field in
                    // that case; typing 90, for example, shows the too-long toast and nothing is
                    // reported or stored.
                    int minute = 0;
                    if (selectedOption == 0) {
                        minute = 10;
                    } else if (selectedOption == 1) {
                        minute = 30;
                    } else if (selectedOption == 2) {
                        minute = 60;
                    } else {
                        if (customTimeEdit.getText().length() == 0) {
                            Toast.makeText(context, context.getString(R.string.input_zen_center_time), Toast.LENGTH_LONG).show();
                            return;
                        }
                        if (Integer.parseInt(customTimeEdit.getText().toString()) > 60) {
                            Toast.makeText(context, context.getString(R.string.zen_center_time_too_long), Toast.LENGTH_LONG).show();
                            customTimeEdit.setText("60");
                            return;
                        }
                        minute = Integer.parseInt(customTimeEdit.getText().toString());
                    }
                    // A valid value is reported to btnClick and then saved with
                    // PreferencesUtils.setMusicTime, so the next showTimeSetDialog preselects it;
                    // saving 30, for example, reopens with index 1.
                    btnClick.onTimeSelected(minute);
                    Log.i("test", minute + "-----");
                    PreferencesUtils.setMusicTime(context, minute);
                    break;
            }
        }
    }

    /**
     * Set by showTimeSetDialog and read by click on save; both stay null until the first showing.
     */
    private Context context;
    private BtnClick btnClick;

    /**
     * Reassigned on each showTimeSetDialog; updateSelection dereferences them, so it can run only
     * after the first showing.
     */
    TextView tenMinuteText;
    TextView fifteenMinuteText;
    TextView thirtyMinuteText;
    TextView customText;
    EditText customTimeEdit;
    TextView saveText;
    LinearLayout customInputLayout;

    /**
     * onTimeSelected receives the minutes derived by the save handler.
     */
    public interface BtnClick {
        void onTimeSelected(int minute);

        void onClose();
    }


}
