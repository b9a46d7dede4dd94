package com.example.jiajiale.bean;

/**
 * One entry of the user's wallet (账单明细).
 */
public class WalletLogView_ {

    public String title;
    public String amount_str;
    public String create_time;
}
