package com.example.jiajiale.activity;

/**
 * 租约修改: its work lies outside this part of the app, so it is a plain screen.
 */
public class LeaseDetailAmendActivity extends PlainActivity {

    public LeaseDetailAmendActivity() {
        super("租约修改");
    }
}
