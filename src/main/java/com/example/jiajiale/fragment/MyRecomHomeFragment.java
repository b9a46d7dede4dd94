package com.example.jiajiale.fragment;

/**
 * The "我的推荐房源" page of MyRecommendActivity: its lists by status.
 */
public class MyRecomHomeFragment extends StatusTabsFragment {

    public MyRecomHomeFragment() {
        super("我的推荐房源", 3, 0);
    }
}
