/*
 * Shows the amount, the payee and the fee in one message and offers three buttons. Each button
 * sends its own payment label to the listener through select. The three texts survive re-creation
 * through the saved state bundle, but the listener does not.
 */
package com.example.jiajiale.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

/**
 * Shows what a reservation costs and asks how to pay: 银行卡, 微信 or 支付宝.
 */
public class PayTypeDialogFragment extends DialogFragment {

    public String total, company, fee;
    public OnPayTypeSelectedListener listener;

    /** Used when the system re-creates the dialog; onCreateDialog takes its texts back. */
    public PayTypeDialogFragment() {
    }

    public PayTypeDialogFragment(String total, String company, String fee) {
        this.total = total;
        this.company = company;
        this.fee = fee;
    }

    public interface OnPayTypeSelectedListener {
        void onPayTypeSelected(String type);
    }

    public void setOnPayTypeSelectedListener(OnPayTypeSelectedListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // The no-argument constructor leaves the texts null, and string concatenation would print
        // them as "null". Restoring them here keeps the message intact.
        if (savedInstanceState != null) {
            total = savedInstanceState.getString("total");
            company = savedInstanceState.getString("company");
            fee = savedInstanceState.getString("fee");
        }
        // Tapping any of the three buttons also closes the dialog, as AlertDialog buttons do by
        // default.
        return new AlertDialog.Builder(requireContext())
                .setTitle("支付定金")
                .setMessage("金额：" + total + "\n收款方：" + company + "\n手续费：" + fee)
                .setPositiveButton("银行卡", (dialog, which) -> select("银行卡"))
                .setNeutralButton("微信", (dialog, which) -> select("微信"))
                .setNegativeButton("支付宝", (dialog, which) -> select("支付宝"))
                .create();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("total", total);
        outState.putString("company", company);
        outState.putString("fee", fee);
    }

    /**
     * The type passed on is the button's label text, so a listener must compare it exactly against
     * 银行卡, 微信 or 支付宝. With no listener set, the tap only closes the dialog.
     */
    private void select(String type) {
        if (listener != null) {
            listener.onPayTypeSelected(type);
        }
    }
}
