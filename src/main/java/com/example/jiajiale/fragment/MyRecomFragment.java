package com.example.jiajiale.fragment;

/**
 * The "我的推荐" page of MyRecommendActivity: its lists by status.
 */
public class MyRecomFragment extends StatusTabsFragment {

    public MyRecomFragment() {
        super("我的推荐", 3, 0);
    }
}
