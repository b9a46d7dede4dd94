/*
 * Binds lease rows and shows two buttons, 保洁 and 维修, on each row, each reporting that row's
 * position. One OnLeaseClickListener receives the row taps and both button taps. Setting it also
 * routes the base class's row tap to its onItemClick.
 */
package com.example.jiajiale.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.example.jiajiale.R;
import com.example.jiajiale.bean.LeaseBean;

import java.util.List;

/**
 * The user's leases: house and tenant, with cleaning and repair buttons.
 */
public class LeaseAdapter extends RowAdapter<LeaseBean> {

    private OnLeaseClickListener leaseListener;

    public LeaseAdapter(Context context, List<LeaseBean> list) {
        super(context, list);
    }

    public interface OnLeaseClickListener {
        void onItemClick(int position);

        void onCleanClick(int position);

        void onRepairClick(int position);
    }

    public void setOnLeaseClickListener(OnLeaseClickListener listener) {
        this.leaseListener = listener;
        // The method reference evaluates listener, so passing null here throws
        // NullPointerException.
        setOnItemClickListener(listener::onItemClick);
    }

    @Override
    public void bind(View row, LeaseBean item, int position) {
        // A lease without a house shows an empty title.
        setTexts(row, item.house == null ? "" : item.house.house_info_all, item.customs_name, item.customs_phone);
        TextView clean = row.findViewById(R.id.item_button_one);
        TextView repair = row.findViewById(R.id.item_button_two);
        clean.setText("保洁");
        clean.setVisibility(View.VISIBLE);
        // The button handlers are set again on each bind because rows are reused; while no
        // listener is set the buttons do nothing.
        clean.setOnClickListener(v -> {
            if (leaseListener != null) {
                leaseListener.onCleanClick(position);
            }
        });
        repair.setText("维修");
        repair.setVisibility(View.VISIBLE);
        repair.setOnClickListener(v -> {
            if (leaseListener != null) {
                leaseListener.onRepairClick(position);
            }
        });
    }
}
