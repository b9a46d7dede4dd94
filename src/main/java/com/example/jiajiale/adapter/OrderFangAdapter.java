/*
 * Binds group rows with just the name and paints the selected position light orange and every
 * other row white. Row taps reach a GroupSelectListener as a position; the caller decides the
 * selection and sets it.
 */
package com.example.jiajiale.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.example.jiajiale.bean.GroupBean;

import java.util.List;

/**
 * The groups an order can be released to; the selected one is highlighted.
 */
public class OrderFangAdapter extends RowAdapter<GroupBean> {

    /**
     * Starts at -1, which matches no position, so no row is highlighted.
     */
    private int selectedPosition = -1;

    public OrderFangAdapter(Context context, List<GroupBean> list) {
        super(context, list);
    }

    public interface GroupSelectListener {
        void onGroupSelect(int position);
    }

    public void setOnGroupSelectListener(GroupSelectListener listener) {
        setOnItemClickListener(listener::onGroupSelect);
    }

    /** -1 selects none. */
    public void setSelectedPosition(int position) {
        // Only stores the index; the colours change when rows are bound again.
        selectedPosition = position;
    }

    @Override
    public void bind(View row, GroupBean item, int position) {
        setTexts(row, item.name, "", "");
        row.setBackgroundColor(Color.parseColor(position == selectedPosition ? "#FFE0B2" : "#FFFFFF"));
    }
}
