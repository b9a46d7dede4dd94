package com.example.jiajiale.bean;

/**
 * 房东钱包余额: only a type argument of ApiService here; no screen reads its fields.
 */
public class LandMoneyBean {
}
