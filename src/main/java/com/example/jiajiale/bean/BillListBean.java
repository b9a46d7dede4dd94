package com.example.jiajiale.bean;

/**
 * 账单所属房源: only a type argument of ApiService here; no screen reads its fields.
 */
public class BillListBean {
}
