package com.example.jiajiale.bean;

/**
 * The amount due for a reservation, the payee and the fee, as display text.
 */
public class PayMoneyBean {

    public String total_str;
    public String company;
    public String fee_str;
}
