/*
 * Shows the platform recommendation list as status tabs, passing 3 for labels and pages and false
 * as the manager flag.
 */
package com.example.jiajiale.activity;

import com.example.jiajiale.fragment.StatusTabsFragment;

/**
 * 平台推荐 by status.
 */
public class RecomHomeActivity extends TabsActivity {

    @Override
    public void initData() {
        showPages("平台推荐", StatusTabsFragment.labels(3), StatusTabsFragment.pages("平台推荐", 3, false, 0));
    }
}
