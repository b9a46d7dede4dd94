package com.example.jiajiale.activity;

/**
 * 查看图片: its work lies outside this part of the app, so it is a plain screen.
 */
public class BigImageActivity extends PlainActivity {

    public BigImageActivity() {
        super("查看图片");
    }
}
