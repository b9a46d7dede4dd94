/*
 * Builds an item list with one row per lease, labelled by the lease's 1-based position and a state
 * word taken from its status, and passes the tapped row's index to the listener. The lease list is
 * kept across re-creation through the saved state bundle.
 */
package com.example.jiajiale.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.example.jiajiale.bean.OrderLeaseBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists an order's leases with their state and reports the one chosen.
 */
public class LeaseDialogFragment extends DialogFragment {

    public List<OrderLeaseBean> leases;
    public OnLeaseSelectListener listener;

    /** Used when the system re-creates the dialog; onCreateDialog takes its leases back. */
    public LeaseDialogFragment() {
    }

    public LeaseDialogFragment(List<OrderLeaseBean> leases) {
        this.leases = leases;
    }

    public interface OnLeaseSelectListener {
        void onSelected(int position);
    }

    public void setOnLeaseSelectListener(OnLeaseSelectListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // On re-creation the no-argument constructor leaves leases null, so the saved list is
        // restored here before leases.size() reads it.
        if (savedInstanceState != null) {
            leases = (List<OrderLeaseBean>) savedInstanceState.getSerializable("leases");
        }
        String[] labels = new String[leases.size()];
        for (int i = 0; i < labels.length; i++) {
            int status = leases.get(i).getStatus();
            // For example, a second lease with status 0 reads 租约2（审核中）. Any status other than -1,
            // 0 or 1 reads 已生效.
            labels[i] = "租约" + (i + 1) + "（" + (status == -1 ? "已驳回" : status == 0 ? "审核中" : status == 1 ? "待确认" : "已生效") + "）";
        }
        return new AlertDialog.Builder(requireContext())
                .setTitle("租约管理")
                .setItems(labels, (dialog, which) -> {
                    // The listener is not saved, so after re-creation a tap only closes the dialog
                    // until a new listener is set.
                    if (listener != null) {
                        listener.onSelected(which);
                    }
                })
                .create();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Copying into an ArrayList, which is Serializable, lets putSerializable take the list
        // whatever List type the caller passed in.
        outState.putSerializable("leases", new ArrayList<>(leases));
    }
}
