package com.example.jiajiale.activity;

/**
 * 交定金: its work lies outside this part of the app, so it is a plain screen.
 */
public class PayDingActivity extends PlainActivity {

    public PayDingActivity() {
        super("交定金");
    }
}
