/*
 * Binds a landlord's lease row: house title, tenant name, and the term as the start and end times
 * joined by 至.
 */
package com.example.jiajiale.adapter;

import android.content.Context;
import android.view.View;

import com.example.jiajiale.bean.LandLeaseBean;

import java.util.List;

/**
 * A landlord's leases: house, tenant and term.
 */
public class LandLeaseAdapter extends RowAdapter<LandLeaseBean> {

    public LandLeaseAdapter(Context context, List<LandLeaseBean> list) {
        super(context, list);
    }

    @Override
    public void bind(View row, LandLeaseBean item, int position) {
        setTexts(row, item.house_info_all, item.customs_name, item.start_time + " 至 " + item.end_time);
    }
}
