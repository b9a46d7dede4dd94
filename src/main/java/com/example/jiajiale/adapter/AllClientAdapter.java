/*
 * Binds each client row into the shared row layout: customer name as title, phone as text and
 * appointment time as info.
 */
package com.example.jiajiale.adapter;

import android.content.Context;
import android.view.View;

import com.example.jiajiale.bean.ClientBean;

import java.util.List;

/**
 * Client orders: name, phone and appointment time.
 */
public class AllClientAdapter extends RowAdapter<ClientBean> {

    public AllClientAdapter(Context context, List<ClientBean> list) {
        super(context, list);
    }

    @Override
    public void bind(View row, ClientBean item, int position) {
        setTexts(row, item.customs_name, item.customs_phone, item.appoint_time);
    }
}
