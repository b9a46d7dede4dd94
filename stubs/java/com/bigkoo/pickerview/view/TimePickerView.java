// Stand-in for Android-PickerView (com.bigkoo.pickerview), which no registry serves: only the members this app calls.
package com.bigkoo.pickerview.view;

import android.app.Dialog;

/** A time picker shown as a dialog; created by {@code TimePickerBuilder.build()}. */
public class TimePickerView {

    private final Dialog dialog;

    /** Wraps the dialog prepared by the builder. */
    public TimePickerView(Dialog dialog) {
        this.dialog = dialog;
    }

    /** Whether the picker is on screen. */
    public boolean isShowing() {
        return dialog.isShowing();
    }

    /** Puts the picker on screen. */
    public void show() {
        dialog.show();
    }
}
