package com.example.jiajiale.bean;

/**
 * 版本信息: only a type argument of ApiService here; no screen reads its fields.
 */
public class UpDataBean {
}
