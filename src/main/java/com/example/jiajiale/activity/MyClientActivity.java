/*
 * Shows the user's clients as status tabs, with the "manager" extra passed through to the pages,
 * and lets one page register a RefreshListener. The segment listener set after showPages moves the
 * pager without animation and, when the first tab (index 0) is chosen, fires the registered
 * refresh.
 */
package com.example.jiajiale.activity;

import com.example.jiajiale.fragment.StatusTabsFragment;

/**
 * 我的客户 by status, on the merchant side when "manager" is true. Coming back to 全部 reloads it.
 */
public class MyClientActivity extends TabsActivity {

    public RefreshListener refreshListener;

    public interface RefreshListener {
        void onRefresh();
    }

    public void setRefreshListener(RefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    @Override
    public void initData() {
        boolean manager = getIntent().getBooleanExtra("manager", false);
        showPages("我的客户", StatusTabsFragment.labels(4), StatusTabsFragment.pages("我的客户", 4, manager, 0));
        segmentControl.setOnSegmentChangedListener(index -> {
            viewPager.setCurrentItem(index, false);
            // A null listener is skipped, so with nothing registered a switch to the first tab
            // only changes the page.
            if (index == 0 && refreshListener != null) {
                refreshListener.onRefresh();
            }
        });
    }
}
