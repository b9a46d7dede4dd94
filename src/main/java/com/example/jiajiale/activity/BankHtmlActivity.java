package com.example.jiajiale.activity;

/**
 * 银行卡支付: its work lies outside this part of the app, so it is a plain screen.
 */
public class BankHtmlActivity extends PlainActivity {

    public BankHtmlActivity() {
        super("银行卡支付");
    }
}
