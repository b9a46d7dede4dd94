package com.example.jiajiale.activity;

/**
 * 预定房源: its work lies outside this part of the app, so it is a plain screen.
 */
public class ReserveHomeActivity extends PlainActivity {

    public ReserveHomeActivity() {
        super("预定房源");
    }
}
