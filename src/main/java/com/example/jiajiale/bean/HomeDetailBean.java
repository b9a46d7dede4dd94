package com.example.jiajiale.bean;

/**
 * 房源详情: only a type argument of ApiService here; no screen reads its fields.
 */
public class HomeDetailBean {
}
