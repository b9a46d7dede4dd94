/*
 * Binds recommended customers: customer name as title, phone as text and create_time as info.
 */
package com.example.jiajiale.adapter;

import android.content.Context;
import android.view.View;

import com.example.jiajiale.bean.RecommendBean;

import java.util.List;

/**
 * Recommended customers: name, phone and date.
 */
public class MyRecommendAdapter extends RowAdapter<RecommendBean> {

    public MyRecommendAdapter(Context context, List<RecommendBean> list) {
        super(context, list);
    }

    @Override
    public void bind(View row, RecommendBean item, int position) {
        setTexts(row, item.customs_name, item.customs_phone, item.create_time);
    }
}
