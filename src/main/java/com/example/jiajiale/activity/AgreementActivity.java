package com.example.jiajiale.activity;

/**
 * 预定协议: its work lies outside this part of the app, so it is a plain screen.
 */
public class AgreementActivity extends PlainActivity {

    public AgreementActivity() {
        super("预定协议");
    }
}
