/*
 * Binds a house row: the cover image, the full house title, a size line and the price followed by
 * 元/月.
 */
package com.example.jiajiale.adapter;

import android.content.Context;
import android.view.View;

import com.example.jiajiale.bean.HomeListBean;

import java.util.List;

/**
 * Houses: photo, title, size and monthly rent.
 */
public class CollectAdapter extends RowAdapter<HomeListBean> {

    public CollectAdapter(Context context, List<HomeListBean> list) {
        super(context, list);
    }

    @Override
    public void bind(View row, HomeListBean item, int position) {
        setImage(row, item.cover);
        // With built_up 89, bedroom 3, living_room 2 and toilet 1 the size line reads 89m²·3室2厅1卫.
        setTexts(row, item.house_info_all, item.built_up + "m²·" + item.bedroom + "室" + item.living_room + "厅" + item.toilet + "卫", item.price + "元/月");
    }
}
