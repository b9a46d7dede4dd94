/*
 * Shows one client pool as status tabs, titled by the "pool" extra, with "manager" passed through
 * to the pages. For the group pool it also shows the group strip and fills it with chips, loaded
 * by getGroups when "manager" is true and by getPtGroups otherwise. A tapped chip becomes the only
 * highlighted one, and its group id goes to whichever of the two listeners are registered.
 */
package com.example.jiajiale.activity;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.api.ApiClient;
import app.api.net.BaseObserver;

import com.example.jiajiale.R;
import com.example.jiajiale.bean.GroupBean;
import com.example.jiajiale.fragment.StatusTabsFragment;

import java.util.List;

/**
 * A client pool ("pool": 公共客户池 or 小组客户池) by status, on the merchant side when "manager" is
 * true. The group pool shows the groups first; tapping one tells both lists which group to load.
 */
public class PublicClientsActivity extends TabsActivity {

    /**
     * Both listeners are optional; a null one is skipped when a chip is tapped.
     */
    public OnGroupSelectListener groupSelectListener;
    public OnPoolSelectedListener poolSelectedListener;

    public interface OnGroupSelectListener {
        void onGroupSelect(long groupId);
    }

    public interface OnPoolSelectedListener {
        void onPoolSelected(long poolId);
    }

    public void setOnGroupSelectListener(OnGroupSelectListener listener) {
        this.groupSelectListener = listener;
    }

    public void setOnPoolSelectedListener(OnPoolSelectedListener listener) {
        this.poolSelectedListener = listener;
    }

    @Override
    public void initData() {
        String pool = getIntent().getStringExtra("pool");
        boolean manager = getIntent().getBooleanExtra("manager", false);
        showPages(pool, StatusTabsFragment.labels(2), StatusTabsFragment.pages(pool, 2, manager, 0));
        // Only the group pool makes the strip visible and loads groups; any other pool makes no
        // group call.
        if ("小组客户池".equals(pool)) {
            findViewById(R.id.group_scroll).setVisibility(View.VISIBLE);
            BaseObserver<List<GroupBean>> observer = new BaseObserver<List<GroupBean>>() {
                @Override
                public void onSuccess(List<GroupBean> groups) {
                    showGroups(groups);
                }

                @Override
                public void onFailure(Throwable e, String errorMsg) {
                    showToast(errorMsg);
                }
            };
            if (manager) {
                ApiClient.getGroups(this, observer);
            } else {
                ApiClient.getPtGroups(this, observer);
            }
        }
    }

    private void showGroups(List<GroupBean> groups) {
        LinearLayout row = findViewById(R.id.group_row);
        // An empty group list leaves the strip with no chips.
        for (GroupBean group : groups) {
            TextView chip = new TextView(this);
            chip.setText(group.getName());
            chip.setGravity(Gravity.CENTER);
            chip.setPadding(24, 8, 24, 8);
            chip.setOnClickListener(v -> {
                // Resets every child of the row to the unselected background and dark text before
                // highlighting the tapped chip, so only one chip looks selected; each child is
                // cast to TextView.
                for (int i = 0; i < row.getChildCount(); i++) {
                    row.getChildAt(i).setBackgroundResource(R.drawable.login_botton_norbg);
                    ((TextView) row.getChildAt(i)).setTextColor(Color.parseColor("#333333"));
                }
                chip.setBackgroundResource(R.drawable.login_botton_bg);
                chip.setTextColor(Color.WHITE);
                if (groupSelectListener != null) {
                    // Both listeners receive the same group id.
                    groupSelectListener.onGroupSelect(group.getId());
                }
                if (poolSelectedListener != null) {
                    poolSelectedListener.onPoolSelected(group.getId());
                }
            });
            row.addView(chip);
        }
    }
}
