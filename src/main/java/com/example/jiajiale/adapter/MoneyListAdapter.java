/*
 * Binds wallet entries into the shared row layout: title as title, create_time as text and
 * amount_str as info.
 */
package com.example.jiajiale.adapter;

import android.content.Context;
import android.view.View;

import com.example.jiajiale.bean.WalletLogView_;

import java.util.List;

/**
 * Wallet entries: what, when and how much.
 */
public class MoneyListAdapter extends RowAdapter<WalletLogView_> {

    public MoneyListAdapter(Context context, List<WalletLogView_> list) {
        super(context, list);
    }

    @Override
    public void bind(View row, WalletLogView_ item, int position) {
        setTexts(row, item.title, item.create_time, item.amount_str);
    }
}
