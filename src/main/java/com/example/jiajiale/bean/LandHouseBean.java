package com.example.jiajiale.bean;

/**
 * 房东房源: only a type argument of ApiService here; no screen reads its fields.
 */
public class LandHouseBean {
}
