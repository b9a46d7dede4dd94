package com.example.jiajiale.fragment;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.example.jiajiale.R;
import com.example.jiajiale.base.BaseFragment;
import com.example.jiajiale.view.NoScrollViewPager;
import com.example.jiajiale.view.SegmentControlView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * One list shown by order status: a segment per status over that status's list fragment
 * (全部 AllClientFragment, 跟进中 FollowFragment, 待签约 AwaitFragment, 已签约 ContractFragment).
 */
public class StatusTabsFragment extends BaseFragment {

    public static final String[] STATUS_NAMES = {"全部", "跟进中", "待签约", "已签约"};

    public String tab;
    public int count;
    public long ownerId;

    /** Used when the system re-creates the fragment; onActivityCreated takes its fields back. */
    public StatusTabsFragment() {
    }

    /** The first count statuses of tab; ownerId is the landlord's id for landlord lists, else 0. */
    public StatusTabsFragment(String tab, int count, long ownerId) {
        this.tab = tab;
        this.count = count;
        this.ownerId = ownerId;
    }

    @Override
    public int getLayoutId() {
        return R.layout.tabs_layout;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (savedInstanceState != null) {
            tab = savedInstanceState.getString("tab");
            count = savedInstanceState.getInt("count");
            ownerId = savedInstanceState.getLong("ownerId");
        }
        SegmentControlView segment = findView(R.id.sc);
        NoScrollViewPager pager = findView(R.id.vp);
        segment.showPages(getChildFragmentManager(), pager, labels(count), pages(tab, count, false, ownerId));
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("tab", tab);
        outState.putInt("count", count);
        outState.putLong("ownerId", ownerId);
    }

    public static String[] labels(int count) {
        return Arrays.copyOf(STATUS_NAMES, count);
    }

    /**
     * The status fragments of a list. manager picks the merchant side for client lists; a
     * landlord's lists are built with the landlord's id instead.
     */
    public static List<Fragment> pages(String tab, int count, boolean manager, long ownerId) {
        List<Fragment> pages = new ArrayList<>();
        if (ownerId != 0) {
            pages.add(new AllClientFragment(tab, ownerId));
            pages.add(new FollowFragment(tab, ownerId, null));
            pages.add(new AwaitFragment(tab, ownerId, null));
        } else {
            pages.add(new AllClientFragment(tab, manager));
            pages.add(new FollowFragment(tab, manager));
            pages.add(new AwaitFragment(tab, manager));
        }
        pages.add(new ContractFragment(tab, manager));
        return pages.subList(0, count);
    }
}
