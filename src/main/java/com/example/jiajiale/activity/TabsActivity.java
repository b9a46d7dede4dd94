/*
 * Base for screens that page fragments under a segment control. initView binds back, title,
 * segment control and pager from the activity_my_recommend layout. A subclass then calls showPages
 * from initData, which sets the title and hands the labels and fragments to the segment control to
 * link with the pager. showPages uses the views found in initView, so it relies on initView having
 * run first.
 */
package com.example.jiajiale.activity;

import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.example.jiajiale.R;
import com.example.jiajiale.base.BaseActivity;
import com.example.jiajiale.view.NoScrollViewPager;
import com.example.jiajiale.view.SegmentControlView;

import java.util.List;

/**
 * A screen of pages under a segment control, on MyRecommendActivity's layout. A subclass shows
 * its pages from initData.
 */
public abstract class TabsActivity extends BaseActivity {

    public TextView titleView;
    public SegmentControlView segmentControl;
    public NoScrollViewPager viewPager;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_recommend;
    }

    @Override
    public void initView() {
        findViewById(R.id.back).setOnClickListener(v -> finish());
        titleView = findViewById(R.id.title);
        segmentControl = findViewById(R.id.sc);
        viewPager = findViewById(R.id.vp);
    }

    public void showPages(String title, String[] labels, List<Fragment> pages) {
        titleView.setText(title);
        segmentControl.showPages(getSupportFragmentManager(), viewPager, labels, pages);
    }
}
