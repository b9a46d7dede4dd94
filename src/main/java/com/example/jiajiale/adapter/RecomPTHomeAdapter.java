package com.example.jiajiale.adapter;

import android.content.Context;

import com.example.jiajiale.bean.UserRecomBean;

import java.util.List;

/**
 * The platform's recommended houses, shown as RecomHomeAdapter shows the user's own.
 */
public class RecomPTHomeAdapter extends RecomHomeAdapter {

    public RecomPTHomeAdapter(Context context, List<UserRecomBean> list) {
        super(context, list);
    }
}
