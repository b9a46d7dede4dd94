package com.example.jiajiale.activity;

/**
 * 推荐: its work lies outside this part of the app, so it is a plain screen.
 */
public class RecommendActivity extends PlainActivity {

    public RecommendActivity() {
        super("推荐");
    }
}
