package com.example.jiajiale;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import app.api.ApiClient;
import app.api.net.BaseObserver;
import app.common.core.util.MessageUtils;
import app.common.core.util.WxApiHolder;

import com.example.jiajiale.bean.CityStateBean;
import com.example.jiajiale.bean.UserBean;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.List;

/**
 * Holds what every screen shares: the application context, the logged-in user, the preference
 * store and the current city.
 */
public class MyApplition extends Application {

    public static Context appContext;
    /** The logged-in user, or null when logged out. */
    public static UserBean userBean;
    public static Preferences sp;
    /** The current city; citytype 0 (no listings) until the city list arrives. */
    public static CityStateBean cityInfo = new CityStateBean();

    static {
        // Every list pulls down to reload and up to load the next page.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> new ClassicsHeader(context));
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> new ClassicsFooter(context));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = this;
        sp = new Preferences(getSharedPreferences("jiajiale", MODE_PRIVATE));
        WxApiHolder.wxApi = WXAPIFactory.createWXAPI(this, WxApiHolder.APP_ID);
        // A login saved by LoginActivity survives restarts until a logout clears it.
        if ((Boolean) sp.getParam("logintype", false)) {
            userBean = MessageUtils.get(this, "usermessage", UserBean.class);
        }
        // There is no city picker: the first city the server lists is the current one.
        ApiClient.getCities(this, new BaseObserver<List<CityStateBean>>() {
            @Override
            public void onSuccess(List<CityStateBean> cities) {
                if (cities != null && !cities.isEmpty()) {
                    cityInfo = cities.get(0);
                }
            }

            @Override
            public void onFailure(Throwable e, String errorMsg) {
            }
        });
    }

    /**
     * Typed access to one SharedPreferences file. The type of the default (or of the value) picks
     * the accessor: Boolean, Integer, Long, Float, or String for anything else.
     */
    public static class Preferences {
        private final SharedPreferences prefs;

        public Preferences(SharedPreferences prefs) {
            this.prefs = prefs;
        }

        public Object getParam(String key, Object defaultValue) {
            if (defaultValue instanceof Boolean) {
                return prefs.getBoolean(key, (Boolean) defaultValue);
            } else if (defaultValue instanceof Integer) {
                return prefs.getInt(key, (Integer) defaultValue);
            } else if (defaultValue instanceof Long) {
                return prefs.getLong(key, (Long) defaultValue);
            } else if (defaultValue instanceof Float) {
                return prefs.getFloat(key, (Float) defaultValue);
            }
            return prefs.getString(key, defaultValue == null ? null : defaultValue.toString());
        }

        public void setParam(String key, Object value) {
            SharedPreferences.Editor editor = prefs.edit();
            if (value instanceof Boolean) {
                editor.putBoolean(key, (Boolean) value);
            } else if (value instanceof Integer) {
                editor.putInt(key, (Integer) value);
            } else if (value instanceof Long) {
                editor.putLong(key, (Long) value);
            } else if (value instanceof Float) {
                editor.putFloat(key, (Float) value);
            } else {
                editor.putString(key, value == null ? null : value.toString());
            }
            editor.apply();
        }
    }
}
