package com.example.jiajiale.bean;

/**
 * 绑定的商户: only a type argument of ApiService here; no screen reads its fields.
 */
public class BoundBean {
}
