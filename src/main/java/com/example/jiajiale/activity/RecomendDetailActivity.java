package com.example.jiajiale.activity;

/**
 * 推荐详情: its work lies outside this part of the app, so it is a plain screen.
 */
public class RecomendDetailActivity extends PlainActivity {

    public RecomendDetailActivity() {
        super("推荐详情");
    }
}
