package com.example.jiajiale.activity;

/**
 * 维修保洁: its work lies outside this part of the app, so it is a plain screen.
 */
public class MainSweepActivity extends PlainActivity {

    public MainSweepActivity() {
        super("维修保洁");
    }
}
