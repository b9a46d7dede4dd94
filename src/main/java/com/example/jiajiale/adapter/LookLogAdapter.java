package com.example.jiajiale.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.example.jiajiale.R;
import com.example.jiajiale.bean.LookLogBean;

import java.util.List;

/**
 * Records (记录): what happened, the manager and when, with a button to call the manager and,
 * when the record has photos, one to open them.
 */
public class LookLogAdapter extends RowAdapter<LookLogBean> {

    private OnItemClickListener logListener;

    public LookLogAdapter(Context context, List<LookLogBean> list) {
        super(context, list);
    }

    /** A screen overrides the button it offers; the other does nothing. */
    public interface OnItemClickListener extends RowAdapter.OnItemClickListener {
        default void onPhoneClick(int position) {
        }

        default void onImageClick(int position) {
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        super.setOnItemClickListener(listener);
        this.logListener = listener;
    }

    @Override
    public void bind(View row, LookLogBean item, int position) {
        setTexts(row, item.notic, item.manager_name + " " + item.manager_phone, item.create_time);
        TextView phone = row.findViewById(R.id.item_button_one);
        TextView images = row.findViewById(R.id.item_button_two);
        phone.setText("联系管家");
        phone.setVisibility(View.VISIBLE);
        phone.setOnClickListener(v -> {
            if (logListener != null) {
                logListener.onPhoneClick(position);
            }
        });
        images.setText("查看图片");
        images.setVisibility(item.files_list == null || item.files_list.isEmpty() ? View.GONE : View.VISIBLE);
        images.setOnClickListener(v -> {
            if (logListener != null) {
                logListener.onImageClick(position);
            }
        });
    }
}
