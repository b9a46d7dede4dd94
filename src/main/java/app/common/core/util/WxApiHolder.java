package app.common.core.util;

import com.tencent.mm.opensdk.openapi.IWXAPI;

/**
 * The WeChat OpenSDK handle, created by MyApplition. The WeChat app itself is a host that is not
 * installed here, so requests sent through it are refused by the SDK.
 */
public class WxApiHolder {
    public static final String APP_ID = "YOUR_WECHAT_APP_ID";
    public static IWXAPI wxApi;
}
