/*
 * Base for the app's activities. onCreate sets up the window (title, status bar padding, system
 * bar backgrounds, full screen), registers the activity with ActivityRegistry, sets the layout
 * from getLayoutId, fixes the orientation, then calls initView and then initData; onDestroy
 * unregisters it. The showTitle, fullScreen and portrait switches are read only inside onCreate,
 * so a subclass must set them before calling super.onCreate. Repeat launches of the same target
 * within 500 ms are dropped, touching outside a focused EditText hides the keyboard, toasts go
 * through one shared static Toast, and getResources resets the configuration to defaults.
 */
package com.example.jiajiale.base;

import app.config.common.manager.ActivityRegistry;
import app.config.common.util.StatusBarUtils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.Nullable;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

/**
 * Activity基类
 */
public abstract class BaseActivity extends RxAppCompatActivity {

    /**
     * Set to this in onCreate.
     */
    public Context context;
    /**
     * One Toast shared by every activity: showToast creates it once and later only changes its
     * text.
     */
    public static Toast toast;
    /**
     * Key of the last launch attempt and its uptime, kept by shouldStartActivity whether or not
     * that attempt was allowed.
     */
    public String lastClassName;
    public long lastLaunchTime;
    public final String tag = getClass().getSimpleName();
    /**
     * These three switches take effect only if set before onCreate reads them.
     */
    public boolean showTitle = true;
    public boolean fullScreen = false ;
    public boolean portrait = true ;



    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //隐藏Title
        if (!showTitle) {
            // The framework requires requestWindowFeature to run before the content view is
            // looked up (as the status bar padding below does) or set.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        if (StatusBarUtils.needsStatusBarPadding(this)) {
            StatusBarUtils.applyStatusBarPadding(findViewById(android.R.id.content));
        }
        // 由窗口绘制系统栏背景
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        this.context = this;
        
        // 注册到Activity栈
        ActivityRegistry.register(this);
        
        // Window flags are set before setContentView inflates the layout.
        applyFullScreen(fullScreen);
        setContentView(getLayoutId());

        if (!portrait) {
            //设置横屏
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            //设置竖屏
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        // initView runs after setContentView, so subclasses can look up views from the layout
        // returned by getLayoutId. initData runs after initView.
        initView();
        initData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 注销Activity栈
        ActivityRegistry.unregister(this);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode, @Nullable Bundle options) {
        // A launch refused by shouldStartActivity is dropped without notice;
        // Activity.startActivity goes through this overload, so plain launches are filtered too.
        if (shouldStartActivity(intent)) {
            super.startActivityForResult(intent, requestCode, options);
        }
    }
    
    /**
     * 判断是否应该启动Activity
     */
    public boolean shouldStartActivity(Intent intent) {
        // The key is the component class name, else the action; an intent with neither is always
        // allowed and leaves the stored key unchanged.
        String className;
        if (intent.getComponent() != null) {
            className = intent.getComponent().getClassName();
        } else if (intent.getAction() != null) {
            className = intent.getAction();
        } else {
            return true;
        }
        
        // Allowed when the key differs or the last attempt was over 500 ms ago. Example: same
        // class at uptime 1000 then 1300 gives 1000 < 800, false, so it is blocked. On the first
        // call lastClassName is null, so equals fails and the launch is allowed.
        boolean enableStart = !className.equals(lastClassName) || 
            lastLaunchTime < SystemClock.uptimeMillis() - 500L;
        // Stored even for a blocked attempt, so taps every 300 ms keep blocking: after 1000 and
        // 1300, a try at 1600 checks 1300 < 1100 and is blocked again.
        lastClassName = className;
        lastLaunchTime = SystemClock.uptimeMillis();
        return enableStart;
    }

    public static Toast getToast() {
        return toast;
    }

    /**
     * 设置Activity方向
     * @param isPortrait true为竖屏，false为横屏
     */
    public void setPortrait(boolean isPortrait) {
        // Has an effect only before onCreate, which reads portrait once.
        this.portrait = isPortrait ;
    }

    public void setFullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen ;
    }

    /**
     * 设置是否全屏显示
     */
    private void applyFullScreen(boolean isFull) {
        // Each branch reads the current flags and sets or clears only FLAG_FULLSCREEN and
        // SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION, keeping every other bit.
        if (isFull) {

            WindowManager.LayoutParams lp = getWindow().getAttributes();
            // 设置全屏标志，全屏显示
            lp.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            getWindow().setAttributes(lp);

            View decor = getWindow().getDecorView();
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
        } else {

            WindowManager.LayoutParams lp = getWindow().getAttributes();
            // 取消强制全屏标志，会转成非全屏
            lp.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().setAttributes(lp);

            View decor = getWindow().getDecorView();
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
        }


    }

    public void setShowTitle(boolean showTitle) {
        this.showTitle = showTitle;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Only ACTION_DOWN is checked, and the event is always passed on to super so the touched
        // view still receives it.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View current = getCurrentFocus();
            if (current instanceof EditText) {
                Rect r = new Rect();
                current.getGlobalVisibleRect(r);
                // getGlobalVisibleRect gives screen coordinates, matching the raw event
                // coordinates.
                if (!r.contains((int) event.getRawX(), (int) event.getRawY())) {
                    // 在点击EditText的区域外时，清除焦点，收起输入法
                    current.setFocusable(false);
                    // Turning focusability off drops the field's focus; turning touch-mode focus
                    // back on lets a later tap focus it again.
                    current.setFocusableInTouchMode(true);
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(current.getWindowToken(), 0);
                }
            }
        }
        return super.dispatchTouchEvent(event);
    }

    public void hideSoftInput() {
        InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Does nothing when no view has focus or the service is unavailable.
        if (getCurrentFocus() != null && im != null) {
            im.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
    }

    public void showSoftInput() {
        InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (getCurrentFocus() != null && im != null) {
            im.showSoftInput(getCurrentFocus(), 0);
        }
    }

    @SuppressLint("ShowToast")
    public void showToast(String msg) {
        try{
            // Reusing the one Toast and replacing its text makes a new message replace the visible
            // one instead of queuing behind it.
            if (toast == null) {
                // The application context, so the shared toast keeps no activity alive.
                toast = Toast.makeText(getApplicationContext(),
                        msg, Toast.LENGTH_SHORT);
            } else {
                toast.setText(msg);
            }
            this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Gravity and a 300 px vertical offset are reapplied on every show.
                    getToast().setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 300) ;
                    getToast().show();
                }
            });

        }catch (Exception e) {
            // Any exception from creating or posting the toast ends up here.
            e.printStackTrace();
            // A thread without a looper can't make the toast: the UI thread makes and shows it.
            if (Looper.myLooper() == null) {
                runOnUiThread(() -> showToast(msg));
            }
        }
    }

    @Override
    public Resources getResources() {
        // Every call resets the configuration to defaults (font scale 1, among others), so system
        // display settings such as font size do not reach this activity's resources.
        Resources resources = super.getResources();
        if (resources != null) {
            Configuration configuration = new Configuration();
            configuration.setToDefaults();
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        return resources;
    }

    /**
     * Layout resource given to setContentView in onCreate.
     */
    public abstract int getLayoutId();
    public abstract void initView();
    public abstract void initData();

    /**
     * 防抖点击监听器
     * 在指定时间内只响应一次点击事件
     */
    public abstract class DebouncedClickListener implements View.OnClickListener {
        /**
         * Per-listener time of the last accepted click; it starts at 0, so the first click always
         * passes.
         */
        public long lastClickTime;
        public static final int DEBOUNCE_INTERVAL = 1000;
        
        @Override
        public void onClick(View view) {
            long currentTime = System.currentTimeMillis();
            // Wall-clock gap of at least 1000 ms: clicks at 0 ms and 600 ms fire once, a third at
            // 1000 ms fires again.
            if (currentTime - lastClickTime >= DEBOUNCE_INTERVAL) {
                lastClickTime = currentTime;
                onDebouncedClick(view);
            }
        }
        
        public abstract void onDebouncedClick(View view);
    }

    /**
     * 点击事件分发器
     */
    public abstract class ViewClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            onViewClick(v);
        }
        
        public abstract void onViewClick(View v);
    }

}
