/*
 * Puts two recommendation fragments, MyRecomFragment and MyRecomHomeFragment, in a
 * NoScrollViewPager and switches between them with a SegmentControlView. initData fills the
 * fragments list before setting the adapter, because the adapter's count and pages come from that
 * list. Picking a segment jumps the pager straight to the matching page.
 */
package com.example.jiajiale.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.example.jiajiale.R;
import com.example.jiajiale.base.BaseActivity;
import com.example.jiajiale.fragment.MyRecomFragment;
import com.example.jiajiale.fragment.MyRecomHomeFragment;
import com.example.jiajiale.view.NoScrollViewPager;
import com.example.jiajiale.view.SegmentControlView;

import java.util.ArrayList;
import java.util.List;

public class MyRecommendActivity extends BaseActivity {

    public TextView titleView;
    public SegmentControlView segmentControl;
    public NoScrollViewPager viewPager;

    /**
     * Index 0 is MyRecomFragment and index 1 is MyRecomHomeFragment. These indexes match the
     * segment positions the pager is switched to.
     */
    public List<Fragment> fragments;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_recommend;
    }

    @Override
    public void initView() {
        LinearLayout back = findViewById(R.id.back);
        titleView = findViewById(R.id.title);
        segmentControl = findViewById(R.id.sc);
        viewPager = findViewById(R.id.vp);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initData() {
        titleView.setText("我的推荐");

        fragments = new ArrayList<>();

        fragments.add(new MyRecomFragment());
        fragments.add(new MyRecomHomeFragment());

        viewPager.setAdapter(new RecommendPagerAdapter(getSupportFragmentManager()));
        // The segment control is linked to the pager. Its listener also sets the page with smooth
        // scrolling off, so switching jumps with no animation.
        segmentControl.setViewPager(viewPager);
        segmentControl.setGradient(true);
        segmentControl.setOnSegmentChangedListener(new SegmentControlView.OnSegmentChangedListener() {
            @Override
            public void onSegmentChanged(int i) {
                viewPager.setCurrentItem(i, false);
            }
        });
    }

    /**
     * An inner class, so it can read the activity's fragments list.
     */
    public class RecommendPagerAdapter extends FragmentPagerAdapter {

        public RecommendPagerAdapter(@NonNull FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            // Hands back the same fragment instances stored in fragments, not new ones.
            return fragments.get(position);
        }

        // Pages are never destroyed when swiped away
        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {

        }
    }
}
