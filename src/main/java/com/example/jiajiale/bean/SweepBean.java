package com.example.jiajiale.bean;

/**
 * 维修保洁工单: only a type argument of ApiService here; no screen reads its fields.
 */
public class SweepBean {
}
