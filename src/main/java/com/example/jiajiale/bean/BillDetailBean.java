package com.example.jiajiale.bean;

/**
 * 账单详情: only a type argument of ApiService here; no screen reads its fields.
 */
public class BillDetailBean {
}
