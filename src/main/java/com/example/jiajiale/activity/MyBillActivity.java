package com.example.jiajiale.activity;

/**
 * 我的账单: its work lies outside this part of the app, so it is a plain screen.
 */
public class MyBillActivity extends PlainActivity {

    public MyBillActivity() {
        super("我的账单");
    }
}
