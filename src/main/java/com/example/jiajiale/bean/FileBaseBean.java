package com.example.jiajiale.bean;

/**
 * base64 上传结果: only a type argument of ApiService here; no screen reads its fields.
 */
public class FileBaseBean {
}
