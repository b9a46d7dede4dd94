/*
 * Runs a verification-code dialog through the DialogFragment lifecycle: onCreate sets a title-less
 * style, onCreateView inflates the layout and sizes the window, and onActivityCreated looks up the
 * views and routes their clicks to onClick. onClick handles three buttons: cancel dismisses, send
 * calls ApiClient.sendCode and starts a 60-second countdown on success, and confirm checks the
 * input before calling the listener. The countdown timer is shared between the send handler and
 * onDestroy, which cancels it.
 */
package com.example.jiajiale.dialog;

import app.api.ApiClient;
import app.api.net.BaseObserver;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.example.jiajiale.MyApplition;
import com.example.jiajiale.R;

/**
 * Dialog that sends a verification code to the phone of MyApplition.userBean and hands a non-empty
 * typed code to the registered listener. It does not dismiss itself on confirm.
 */
public class BankDialogFragment extends DialogFragment implements View.OnClickListener {
    /**
     * Assigned in onCreateView and read in onActivityCreated, so the view lookups depend on
     * onCreateView having run first.
     */
    public View rootView;
    // 验证码输入
    public EditText codeInput;
    // 发送验证码
    public TextView sendCodeView;
    // 倒计时
    public CountDownTimer countDownTimer;
    // 确认事件回调
    public BankDialogFragment.CodeConfirmListener confirmListener;

    /**
     * Views are bound here rather than in onCreateView; the click listeners are attached only now,
     * so onClick cannot run before the fields it uses are set.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        codeInput = rootView.findViewById(R.id.bankedit_dialog);
        sendCodeView = rootView.findViewById(R.id.banktv_dialog);
        TextView cancelView = rootView.findViewById(R.id.bankcancel_dialog);
        TextView confirmView = rootView.findViewById(R.id.bankconfirm_dialog);
        cancelView.setOnClickListener(this);
        sendCodeView.setOnClickListener(this);
        confirmView.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bankcancel_dialog:
                dismiss();
                break;
            case R.id.bankconfirm_dialog:
                // The text is passed on as typed; TextUtils.isEmpty rejects only null or zero
                // length, so a code made of spaces still reaches the listener.
                String code = codeInput.getText().toString();
                if(TextUtils.isEmpty(code)){
                    Toast.makeText(getContext(), "输入验证码", Toast.LENGTH_SHORT).show();
                }else {
                    // setConfirmListener must have been called before a non-empty code is
                    // confirmed, because confirmListener is used here without a null check.
                    confirmListener.onCodeConfirm(code);
                }

                break;
            case R.id.banktv_dialog:

                // MyApplition.userBean must be non-null when the send button is tapped. The button
                // is disabled while the code is on its way, so one tap sends one code.
                sendCodeView.setClickable(false);
                ApiClient.sendCode(getContext(), new BaseObserver<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                        // 发送验证码倒计时
                        countDownTimer = new CountDownTimer(60000, 1000) {
                            @Override
                            public void onTick(long millisUntilFinished) {
                                // Integer division truncates, so 59,998 ms remaining shows as 59s.
                                sendCodeView.setText("重新发送(" + millisUntilFinished / 1000 + "s)");
                            }

                            @Override
                            public void onFinish() {
                                sendCodeView.setText("重新发送");
                                sendCodeView.setClickable(true);
                            }
                        };
                        // The send button stays disabled during the 60 s countdown; onFinish
                        // re-enables it.
                        countDownTimer.start();
                        sendCodeView.setClickable(false);
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        // On failure the returned message is shown and the button is re-enabled at
                        // once, with no countdown, so the user can retry immediately.
                        Toast.makeText(BankDialogFragment.this.getContext(), errorMsg, Toast.LENGTH_SHORT).show();
                        sendCodeView.setClickable(true);
                    }
                },MyApplition.userBean.getPhone());
                break;
            default:
                break;
        }
    }

    /**
     * setStyle must run before the dialog itself is created, which is why it sits in onCreate
     * rather than in onCreateView.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //R.style.Dialog为自定义主题;
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Dialog);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.bank_prompt_dialog, container, false);
        // The transparent background and zero decor padding let the inflated layout span the full
        // window width set below, centred, with its own height.
        Window window = getDialog().getWindow();
        window.setBackgroundDrawableResource(R.color.transparent);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // countDownTimer is null if no send has succeeded; cancelling stops further ticks from
        // writing to sendCodeView after the fragment is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * 验证码确认事件
     *
     */
    public interface CodeConfirmListener {
        void onCodeConfirm(String code);
    }

    /**
     * 验证码输入确认回调注册
     *
     */
    public void setConfirmListener(BankDialogFragment.CodeConfirmListener listener) {
        // Replaces any earlier listener; the reference lives only in this field, so a dialog the
        // system re-creates has none until this is called again.
        this.confirmListener = listener;
    }
}
