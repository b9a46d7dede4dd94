/*
 * Binds reserved-home rows: cover image, house_info as title, price as text and the deposit after
 * 定金 as info.
 */
package com.example.jiajiale.adapter;

import android.content.Context;
import android.view.View;

import com.example.jiajiale.bean.RecovHomeBean;

import java.util.List;

/**
 * Reserved homes: photo, title, price and deposit.
 */
public class ReserverHomeAdapter extends RowAdapter<RecovHomeBean> {

    public ReserverHomeAdapter(Context context, List<RecovHomeBean> list) {
        super(context, list);
    }

    @Override
    public void bind(View row, RecovHomeBean item, int position) {
        setImage(row, item.cover);
        setTexts(row, item.house_info, item.price, "定金 " + item.deposit);
    }
}
