package com.example.jiajiale.bean;

/**
 * 城市的区域: only a type argument of ApiService here; no screen reads its fields.
 */
public class CityListBean {
}
