package com.example.jiajiale.activity;

/**
 * 维修保洁服务: its work lies outside this part of the app, so it is a plain screen.
 */
public class SweepServiceActivity extends PlainActivity {

    public SweepServiceActivity() {
        super("维修保洁服务");
    }
}
