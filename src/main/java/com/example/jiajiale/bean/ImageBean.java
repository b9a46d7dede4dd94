package com.example.jiajiale.bean;

/**
 * 图片上传结果: only a type argument of ApiService here; no screen reads its fields.
 */
public class ImageBean {
}
