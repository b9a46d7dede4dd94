/*
 * Settings screen with one entry, 注销账号, which opens WriteOffActivity.
 */
package com.example.jiajiale.activity;

import android.content.Intent;

/**
 * 设置: account cancellation.
 */
public class SettingActivity extends PlainActivity {

    public SettingActivity() {
        super("设置");
    }

    @Override
    public void initData() {
        addEntry("注销账号", v -> startActivity(new Intent(this, WriteOffActivity.class)));
    }
}
