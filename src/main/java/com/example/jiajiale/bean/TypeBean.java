package com.example.jiajiale.bean;

/**
 * 账单类型: only a type argument of ApiService here; no screen reads its fields.
 */
public class TypeBean {
}
