/*
 * Binds viewing rows: the house's cover and title, with appointment time as text and no info. A
 * row whose house is null gets a null image URL and an empty title.
 */
package com.example.jiajiale.adapter;

import android.content.Context;
import android.view.View;

import com.example.jiajiale.bean.LookBean;

import java.util.List;

/**
 * Viewings: the house's photo and title, and the appointment time.
 */
public class MyLookAdapter extends RowAdapter<LookBean> {

    public MyLookAdapter(Context context, List<LookBean> list) {
        super(context, list);
    }

    @Override
    public void bind(View row, LookBean item, int position) {
        setImage(row, item.house == null ? null : item.house.cover);
        setTexts(row, item.house == null ? "" : item.house.house_info_all, item.appoint_time, "");
    }
}
