/*
 * Binds recommended-house rows: the first file's URL as the image, or null when there are no
 * files, then the address, the landlord's name and phone, and the rent.
 */
package com.example.jiajiale.adapter;

import android.content.Context;
import android.view.View;

import com.example.jiajiale.bean.UserRecomBean;

import java.util.List;

/**
 * Recommended houses: first photo, address, landlord and rent.
 */
public class RecomHomeAdapter extends RowAdapter<UserRecomBean> {

    public RecomHomeAdapter(Context context, List<UserRecomBean> list) {
        super(context, list);
    }

    @Override
    public void bind(View row, UserRecomBean item, int position) {
        setImage(row, item.files_list == null || item.files_list.isEmpty() ? null : item.files_list.get(0).getFile_url());
        setTexts(row, item.address, item.landlord_name + " " + item.landlord_phone, item.rent);
    }
}
