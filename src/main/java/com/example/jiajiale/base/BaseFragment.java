package com.example.jiajiale.base;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.trello.rxlifecycle3.components.support.RxFragment;

import java.util.List;

/**
 * Fragment base: inflates getLayoutId(), finds views in it, and calls lazyLoad() once, the first
 * time the fragment is resumed (after its views are bound in onActivityCreated).
 */
public abstract class BaseFragment extends RxFragment {

    public View rootView;
    private boolean lazyLoaded;

    public abstract int getLayoutId();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutId(), container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        initData();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!lazyLoaded) {
            lazyLoaded = true;
            lazyLoad();
        }
    }

    public <T extends View> T findView(int id) {
        return rootView.findViewById(id);
    }

    public void showToast(String msg) {
        Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Starts an ACTION_CALL intent once CALL_PHONE is granted; without it startActivity would throw
     * a SecurityException. A permanent denial opens the app's settings page.
     */
    public void startCall(Intent call) {
        XXPermissions.with(getActivity()).permission(new String[]{Manifest.permission.CALL_PHONE}).request(new OnPermissionCallback() {
            @Override
            public void onGranted(List<String> permissions, boolean all) {
                startActivity(call);
            }

            @Override
            public void onDenied(List<String> permissions, boolean never) {
                if (never) {
                    showToast("被永久拒绝授权，请手动授予");
                    XXPermissions.startPermissionActivity(getActivity(), permissions);
                }
            }
        });
    }

    public void initView() {
    }

    public void initData() {
    }

    public void lazyLoad() {
    }
}
