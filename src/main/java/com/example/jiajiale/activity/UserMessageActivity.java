package com.example.jiajiale.activity;

/**
 * 个人信息: its work lies outside this part of the app, so it is a plain screen.
 */
public class UserMessageActivity extends PlainActivity {

    public UserMessageActivity() {
        super("个人信息");
    }
}
