/*
 * Binds follow-log rows from ClientBean.ActLog_: notic as title, remark as text and create_time as
 * info.
 */
package com.example.jiajiale.adapter;

import android.content.Context;
import android.view.View;

import com.example.jiajiale.bean.ClientBean;

import java.util.List;

/**
 * An order's follow log: what happened, the note and when.
 */
public class LineproAdapter extends RowAdapter<ClientBean.ActLog_> {

    public LineproAdapter(Context context, List<ClientBean.ActLog_> list) {
        super(context, list);
    }

    @Override
    public void bind(View row, ClientBean.ActLog_ item, int position) {
        setTexts(row, item.notic, item.remark, item.create_time);
    }
}
