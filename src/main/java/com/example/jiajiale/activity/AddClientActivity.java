package com.example.jiajiale.activity;

/**
 * 签约: its work lies outside this part of the app, so it is a plain screen.
 */
public class AddClientActivity extends PlainActivity {

    public AddClientActivity() {
        super("签约");
    }
}
