package com.example.jiajiale.bean;

/**
 * 账单: only a type argument of ApiService here; no screen reads its fields.
 */
public class BillBean {
}
