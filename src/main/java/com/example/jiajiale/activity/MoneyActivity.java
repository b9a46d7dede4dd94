/*
 * Shows the bill detail list as status tabs from StatusTabsFragment, passing 2 for both labels and
 * pages and false where MyClientActivity passes its manager flag.
 */
package com.example.jiajiale.activity;

import com.example.jiajiale.fragment.StatusTabsFragment;

/**
 * 账单明细 by status.
 */
public class MoneyActivity extends TabsActivity {

    @Override
    public void initData() {
        showPages("账单明细", StatusTabsFragment.labels(2), StatusTabsFragment.pages("账单明细", 2, false, 0));
    }
}
