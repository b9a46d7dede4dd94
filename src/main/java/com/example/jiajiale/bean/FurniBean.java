package com.example.jiajiale.bean;

/**
 * 家具与内置费用: only a type argument of ApiService here; no screen reads its fields.
 */
public class FurniBean {
}
