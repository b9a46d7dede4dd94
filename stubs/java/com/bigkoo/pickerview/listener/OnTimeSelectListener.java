// Stand-in for Android-PickerView (com.bigkoo.pickerview), which no registry serves: only the members this app calls.
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

/** Receives the time confirmed in a time picker. */
public interface OnTimeSelectListener {

    /** Called with the chosen date and the view that confirmed it. */
    void onTimeSelect(Date date, View v);
}
