package com.example.jiajiale.activity;

/**
 * 租约详情: its work lies outside this part of the app, so it is a plain screen.
 */
public class LeaseDetailActivity extends PlainActivity {

    public LeaseDetailActivity() {
        super("租约详情");
    }
}
