package com.example.jiajiale.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.example.jiajiale.R;
import com.example.jiajiale.bean.PrograssBean;

import java.util.List;

/**
 * An order's progress steps in a row: a done step in orange, one still ahead in grey.
 */
public class ProgressAdapter extends RowAdapter<PrograssBean> {

    public ProgressAdapter(Context context, List<PrograssBean> list) {
        super(context, list, R.layout.item_progress);
    }

    @Override
    public void bind(View row, PrograssBean item, int position) {
        int color = Color.parseColor(item.istrue ? "#FA8614" : "#CCCCCC");
        row.findViewById(R.id.progress_dot).setBackgroundColor(color);
        TextView name = row.findViewById(R.id.progress_name);
        name.setText(item.name);
        name.setTextColor(color);
    }
}
