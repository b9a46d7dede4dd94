/*
 * Reads the phone and password, refuses to call the server if either is empty, and then logs in
 * through a ProgressObserver. On success the user becomes MyApplition.userBean, the logintype flag
 * and the user JSON are stored for the next start, and the screen closes. On failure the
 * observer's message is shown and the screen stays open.
 */
package com.example.jiajiale.activity;

import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import app.api.ApiClient;
import app.api.net.ProgressObserver;
import app.common.core.util.MessageUtils;

import com.example.jiajiale.MyApplition;
import com.example.jiajiale.R;
import com.example.jiajiale.base.BaseActivity;
import com.example.jiajiale.bean.UserBean;

/**
 * Signs in with phone and password and keeps the user until a logout.
 */
public class LoginActivity extends BaseActivity {

    public EditText phoneInput, passwordInput;

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void initView() {
        findViewById(R.id.back).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.title)).setText("登录");
        phoneInput = findViewById(R.id.login_phone);
        passwordInput = findViewById(R.id.login_password);
        findViewById(R.id.login_button).setOnClickListener(v -> login());
    }

    @Override
    public void initData() {
    }

    private void login() {
        String phone = phoneInput.getText().toString().trim();
        // The password is not trimmed, so any spaces typed in it are sent.
        String password = passwordInput.getText().toString();
        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(password)) {
            showToast("请输入手机号和密码");
            return;
        }
        ApiClient.login(this, new ProgressObserver<UserBean>(this) {
            @Override
            public void onSuccess(UserBean user) {
                MyApplition.userBean = user;
                // Both writes are needed, since at start MyApplition restores the saved user only
                // while logintype is true.
                MyApplition.sp.setParam("logintype", true);
                MessageUtils.save(LoginActivity.this, "usermessage", user);
                showToast("登录成功");
                finish();
            }

            @Override
            public void onFailure(Throwable e, String errorMsg) {
                showToast(errorMsg);
            }
        }, phone, password);
    }
}
