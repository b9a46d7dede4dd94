package com.example.jiajiale.activity;

/**
 * 房源详情: its work lies outside this part of the app, so it is a plain screen.
 */
public class HomeDetailActivity extends PlainActivity {

    public HomeDetailActivity() {
        super("房源详情");
    }
}
