// Stand-in for Android-PickerView's TimePickerView (com.bigkoo.pickerview): a dialog with a cancel
// and a confirm button over number wheels for the date/time fields of its Type; confirm reports
// the picked time to the OnTimeSelectListener.
package com.bigkoo.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView {
    public enum Type {
        ALL, YEAR_MONTH_DAY, HOURS_MINS, MONTH_DAY_HOUR_MIN, YEAR_MONTH, YEAR_MONTH_DAY_HOUR_MIN
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final Builder builder;
    private final Calendar date = Calendar.getInstance();
    private Dialog dialog;

    private TimePickerView(Builder builder) {
        this.builder = builder;
    }

    public void setDate(Calendar date) {
        if (date != null) {
            this.date.setTimeInMillis(date.getTimeInMillis());
        }
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    private static boolean[] shownFields(Type type) {
        switch (type) {
            case YEAR_MONTH_DAY:
                return new boolean[]{true, true, true, false, false, false};
            case HOURS_MINS:
                return new boolean[]{false, false, false, true, true, false};
            case MONTH_DAY_HOUR_MIN:
                return new boolean[]{false, true, true, true, true, false};
            case YEAR_MONTH:
                return new boolean[]{true, true, false, false, false, false};
            case YEAR_MONTH_DAY_HOUR_MIN:
                return new boolean[]{true, true, true, true, true, false};
            default:
                return new boolean[]{true, true, true, true, true, true};
        }
    }

    public void show() {
        Context context = builder.context;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        TextView cancel = button(context, builder.cancelText, builder.cancelColor);
        final TextView submit = button(context, builder.submitText, builder.submitColor);
        bar.addView(cancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(submit, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(bar);

        LinearLayout wheels = new LinearLayout(context);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        final NumberPicker[] pickers = new NumberPicker[FIELDS.length];
        boolean[] shown = shownFields(builder.type);
        for (int i = 0; i < FIELDS.length; i++) {
            if (!shown[i]) {
                continue;
            }
            NumberPicker picker = new NumberPicker(context);
            int field = FIELDS[i];
            // The month wheel shows Calendar's 0–11 values, unlike the library, whose month wheel
            // reads 1–12. The day wheel's maximum is fixed from the starting date's month and does
            // not follow the month wheel, as the library's does.
            int min = field == Calendar.YEAR ? 1900 : field == Calendar.DAY_OF_MONTH ? 1 : 0;
            int max = field == Calendar.YEAR ? 2100 : date.getActualMaximum(field);
            picker.setMinValue(min);
            picker.setMaxValue(max);
            picker.setValue(date.get(field));
            pickers[i] = picker;
            wheels.addView(picker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        root.addView(wheels);

        // Shown as a Dialog. By default, the library instead attaches its picker as a bottom popup
        // inside the activity's window.
        dialog = new Dialog(context);
        dialog.setContentView(root);
        dialog.setCancelable(builder.outSideCancelable);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar picked = (Calendar) date.clone();
                for (int i = 0; i < FIELDS.length; i++) {
                    if (pickers[i] != null) {
                        picked.set(FIELDS[i], pickers[i].getValue());
                    }
                }
                date.setTimeInMillis(picked.getTimeInMillis());
                if (builder.listener != null) {
                    builder.listener.onTimeSelect(picked.getTime(), submit);
                }
                dismiss();
            }
        });
        dialog.show();
    }

    private TextView button(Context context, String text, int color) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(color);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, builder.subCalSize);
        view.setGravity(Gravity.CENTER);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        return view;
    }

    public static class Builder {
        private final Context context;
        private final OnTimeSelectListener listener;
        private Type type = Type.ALL;
        private String submitText = "OK";
        private String cancelText = "Cancel";
        private int submitColor = Color.BLUE;
        private int cancelColor = Color.BLUE;
        private int subCalSize = 17;
        /**
         * Stored only: this stub draws no unit labels beside the wheels, while the library draws
         * them and uses this flag to centre them.
         */
        private boolean centerLabel = true;
        private boolean outSideCancelable = true;

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setType(Type type) {
            this.type = type;
            return this;
        }

        public Builder setSubmitText(String text) {
            this.submitText = text;
            return this;
        }

        public Builder setCancelText(String text) {
            this.cancelText = text;
            return this;
        }

        public Builder setSubmitColor(int color) {
            this.submitColor = color;
            return this;
        }

        public Builder setCancelColor(int color) {
            this.cancelColor = color;
            return this;
        }

        /** Text size of the cancel and confirm buttons, in sp. */
        public Builder setSubCalSize(int size) {
            this.subCalSize = size;
            return this;
        }

        public Builder isCenterLabel(boolean centerLabel) {
            this.centerLabel = centerLabel;
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }
}
