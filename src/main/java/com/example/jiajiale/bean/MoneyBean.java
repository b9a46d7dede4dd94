package com.example.jiajiale.bean;

/**
 * 钱包首页: only a type argument of ApiService here; no screen reads its fields.
 */
public class MoneyBean {
}
