/*
 * Shows three tabs under the title 房东, each a StatusTabsFragment built with its tab name, a number
 * and the logged-in user's id as the landlord id.
 */
package com.example.jiajiale.activity;

import androidx.fragment.app.Fragment;

import com.example.jiajiale.MyApplition;
import com.example.jiajiale.fragment.StatusTabsFragment;

import java.util.Arrays;

/**
 * The logged-in landlord's leases, bills and records, each by status.
 */
public class LandlordHomeActivity extends TabsActivity {

    @Override
    public void initData() {
        // Requires a logged-in user, because userBean is read here without a null check.
        long landlordId = MyApplition.userBean.getId();
        showPages("房东", new String[]{"房东租约", "房东账单明细", "记录"}, Arrays.<Fragment>asList(
                new StatusTabsFragment("房东租约", 3, landlordId),
                new StatusTabsFragment("房东账单明细", 2, landlordId),
                new StatusTabsFragment("记录", 3, landlordId)));
    }
}
