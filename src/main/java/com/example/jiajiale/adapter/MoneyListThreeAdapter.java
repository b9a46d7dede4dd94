/*
 * Binds landlord wallet entries: flow_project_str as title, create_time as text and amount_str as
 * info.
 */
package com.example.jiajiale.adapter;

import android.content.Context;
import android.view.View;

import com.example.jiajiale.bean.LandWallBean;

import java.util.List;

/**
 * Landlord wallet entries: what, when and how much.
 */
public class MoneyListThreeAdapter extends RowAdapter<LandWallBean> {

    public MoneyListThreeAdapter(Context context, List<LandWallBean> list) {
        super(context, list);
    }

    @Override
    public void bind(View row, LandWallBean item, int position) {
        setTexts(row, item.flow_project_str, item.create_time, item.amount_str);
    }
}
