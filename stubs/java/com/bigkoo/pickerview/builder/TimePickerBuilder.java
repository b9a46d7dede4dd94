// Stand-in for Android-PickerView (com.bigkoo.pickerview), which no registry serves: only the members this app calls.
package com.bigkoo.pickerview.builder;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/** Collects the picker options and builds a dialog made of the platform date and number pickers. */
public class TimePickerBuilder {

    private static final int[] TIME_FIELDS = {Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private static final int[] TIME_MAX = {23, 59, 59};

    private final Context context;
    private final OnTimeSelectListener listener;
    private boolean[] type = {true, true, true, false, false, false};
    private String cancelText = "Cancel";
    private String submitText = "OK";
    private String titleText = "";
    private boolean outSideCancelable = true;
    private boolean cyclic;
    private int contentSize = 18;
    private int buttonSize = 17;
    private int titleSize = 18;
    private Calendar date;
    private Calendar startDate;
    private Calendar endDate;
    private int titleBgColor = 0xFFF5F5F5;
    private int titleColor = Color.BLACK;
    private int submitColor = 0xFF057DFF;
    private int cancelColor = 0xFF057DFF;
    private String[] labels = new String[6];
    private boolean dialogMode;

    /** Creates a builder whose picker reports to {@code listener}. */
    public TimePickerBuilder(Context context, OnTimeSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /** Which of year, month, day, hours, minutes, seconds are shown. */
    public TimePickerBuilder setType(boolean[] type) { this.type = type; return this; }
    /** Text of the cancel button. */
    public TimePickerBuilder setCancelText(String text) { cancelText = text; return this; }
    /** Text of the submit button. */
    public TimePickerBuilder setSubmitText(String text) { submitText = text; return this; }
    /** Text of the title. */
    public TimePickerBuilder setTitleText(String text) { titleText = text; return this; }
    /** Whether a touch outside the picker closes it. */
    public TimePickerBuilder setOutSideCancelable(boolean cancelable) { outSideCancelable = cancelable; return this; }
    /** Whether the time wheels wrap around. */
    public TimePickerBuilder isCyclic(boolean cyclic) { this.cyclic = cyclic; return this; }
    /** Text size (sp) of the unit labels. */
    public TimePickerBuilder setContentTextSize(int size) { contentSize = size; return this; }
    /** Text size (sp) of the cancel and submit buttons. */
    public TimePickerBuilder setSubCalSize(int size) { buttonSize = size; return this; }
    /** Text size (sp) of the title. */
    public TimePickerBuilder setTitleSize(int size) { titleSize = size; return this; }
    /** Date selected when the picker opens. */
    public TimePickerBuilder setDate(Calendar date) { this.date = date; return this; }
    /** Accepted for compatibility; the platform pickers keep their own spacing. */
    public TimePickerBuilder setLineSpacingMultiplier(float multiplier) { return this; }
    /** Accepted for compatibility; the platform pickers draw their own dividers. */
    public TimePickerBuilder setDividerColor(int color) { return this; }
    /** Earliest and latest date that can be chosen. */
    public TimePickerBuilder setRangDate(Calendar startDate, Calendar endDate) {
        this.startDate = startDate;
        this.endDate = endDate;
        return this;
    }

    /** Background colour of the title bar. */
    public TimePickerBuilder setTitleBgColor(int color) { titleBgColor = color; return this; }
    /** Colour of the title text. */
    public TimePickerBuilder setTitleColor(int color) { titleColor = color; return this; }
    /** Colour of the submit button text. */
    public TimePickerBuilder setSubmitColor(int color) { submitColor = color; return this; }
    /** Colour of the cancel button text. */
    public TimePickerBuilder setCancelColor(int color) { cancelColor = color; return this; }
    /** Accepted for compatibility; labels always sit beside their picker. */
    public TimePickerBuilder isCenterLabel(boolean center) { return this; }
    /** Unit labels for year, month, day, hours, minutes, seconds (the time ones are shown). */
    public TimePickerBuilder setLabel(String year, String month, String day, String hours, String mins, String seconds) {
        labels = new String[]{year, month, day, hours, mins, seconds};
        return this;
    }

    /** True for a centred dialog, false for a sheet at the bottom of the screen. */
    public TimePickerBuilder isDialog(boolean dialog) { dialogMode = dialog; return this; }

    /** Builds the picker; it opens on the set date (now by default), clamped into the range. */
    public TimePickerView build() {
        final Calendar initial = clamp(date != null ? (Calendar) date.clone() : Calendar.getInstance());
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(outSideCancelable);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        LinearLayout bar = new LinearLayout(context);
        bar.setBackgroundColor(titleBgColor);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        Button cancel = button(cancelText, cancelColor);
        TextView title = text(titleText, titleSize);
        title.setTextColor(titleColor);
        title.setGravity(Gravity.CENTER);
        final Button submit = button(submitText, submitColor);
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        bar.addView(submit);
        root.addView(bar);

        final DatePicker datePicker = shown(0) || shown(1) || shown(2) ? new DatePicker(context) : null;
        if (datePicker != null) {
            if (startDate != null) datePicker.setMinDate(startDate.getTimeInMillis());
            if (endDate != null) datePicker.setMaxDate(endDate.getTimeInMillis());
            datePicker.updateDate(initial.get(Calendar.YEAR), initial.get(Calendar.MONTH),
                    initial.get(Calendar.DAY_OF_MONTH));
            root.addView(datePicker);
        }
        LinearLayout timeRow = new LinearLayout(context);
        timeRow.setGravity(Gravity.CENTER);
        final List<NumberPicker> wheels = new ArrayList<>();
        for (int i = 0; i < TIME_FIELDS.length; i++) {
            if (!shown(i + 3)) continue;
            NumberPicker wheel = new NumberPicker(context);
            wheel.setMinValue(0);
            wheel.setMaxValue(TIME_MAX[i]);
            wheel.setValue(initial.get(TIME_FIELDS[i]));
            wheel.setWrapSelectorWheel(cyclic);
            wheel.setTag(TIME_FIELDS[i]);
            timeRow.addView(wheel);
            if (labels[i + 3] != null) timeRow.addView(text(labels[i + 3], contentSize));
            wheels.add(wheel);
        }
        if (!wheels.isEmpty()) root.addView(timeRow);

        cancel.setOnClickListener(v -> dialog.dismiss());
        submit.setOnClickListener(v -> {
            Calendar chosen = (Calendar) initial.clone();
            if (datePicker != null) {
                chosen.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
            }
            for (NumberPicker wheel : wheels) {
                chosen.set((Integer) wheel.getTag(), wheel.getValue());
            }
            chosen.set(Calendar.MILLISECOND, 0);
            dialog.dismiss();
            if (listener != null) listener.onTimeSelect(clamp(chosen).getTime(), submit);
        });

        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null && !dialogMode) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return new TimePickerView(dialog);
    }

    private boolean shown(int index) {
        return type != null && index < type.length && type[index];
    }

    private Calendar clamp(Calendar c) {
        if (startDate != null && c.before(startDate)) c.setTimeInMillis(startDate.getTimeInMillis());
        if (endDate != null && c.after(endDate)) c.setTimeInMillis(endDate.getTimeInMillis());
        return c;
    }

    private Button button(String label, int color) {
        Button b = new Button(context);
        b.setText(label);
        b.setTextColor(color);
        b.setTextSize(TypedValue.COMPLEX_UNIT_SP, buttonSize);
        b.setBackgroundColor(Color.TRANSPARENT);
        return b;
    }

    private TextView text(String label, int size) {
        TextView t = new TextView(context);
        t.setText(label);
        t.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        return t;
    }
}
