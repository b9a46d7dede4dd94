/*
 * Places a MineFragment in main_content the first time the activity is created.
 */
package com.example.jiajiale;

import com.example.jiajiale.base.BaseActivity;
import com.example.jiajiale.fragment.MineFragment;

/**
 * The start: the "mine" tab.
 */
public class MainActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
        // After a configuration change the fragment manager restores the old fragment, so adding
        // another one without this check would stack a second MineFragment.
        if (getSupportFragmentManager().findFragmentById(R.id.main_content) == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.main_content, new MineFragment()).commit();
        }
    }
}
