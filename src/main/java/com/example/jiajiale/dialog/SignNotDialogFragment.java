package com.example.jiajiale.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

/**
 * Tells why signing cannot go on (a rejected or a pending lease) and offers one action.
 */
public class SignNotDialogFragment extends DialogFragment {

    public String title, content, button;
    public OnConfirmListener listener;

    public SignNotDialogFragment(String title, String content, String button) {
        this.title = title;
        this.content = content;
        this.button = button;
    }

    public interface OnConfirmListener {
        void onConfirm();
    }

    public void setOnConfirmListener(OnConfirmListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setTitle(title)
                .setMessage(content)
                .setPositiveButton(button, (dialog, which) -> {
                    if (listener != null) {
                        listener.onConfirm();
                    }
                })
                .create();
    }
}
