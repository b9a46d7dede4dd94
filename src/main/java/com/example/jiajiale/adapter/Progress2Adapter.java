package com.example.jiajiale.adapter;

import android.content.Context;

import com.example.jiajiale.bean.PrograssBean;

import java.util.List;

/**
 * The merchant order screen's progress steps, shown as ProgressAdapter shows the platform's.
 */
public class Progress2Adapter extends ProgressAdapter {

    public Progress2Adapter(Context context, List<PrograssBean> list) {
        super(context, list);
    }
}
