/*
 * Envelope that each response is decoded into: BaseObserver.onNext picks success or failure from
 * code, then passes on data or msg. openid, nickname and access_token hold top-level fields;
 * openid becomes the error text when msg is absent and access_token is set.
 */
package app.api.net;

import java.io.Serializable;

/**
 * 接口返回JavaBean
 */
public class ApiResponse<T> implements Serializable {
    /**
     * api网络请求Code
     */
    public int code;

    /**
     * api获取msg信息
     */
    public String msg;

    /**
     * api返回数据
     */
    public T data;

    public String openid;

    public String nickname;

    /**
     * access_token
     */
    public String access_token;

    public String getAccessToken() {
        return access_token;
    }

    public int getCode() {
        return code;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getMsg() {
        return msg;
    }

    public String getOpenid() {
        return openid;
    }

    /**
     * Writes access_token, whose snake_case name is what Gson matches against the JSON key, so
     * renaming the field would leave it unfilled.
     */
    public void setAccessToken(String accessToken) {
        access_token = accessToken;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(T data) {
        this.data = data;
    }
}
