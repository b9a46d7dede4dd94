package com.example.jiajiale.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks how to go on: 0 offline, 1 online (the deposit or the signing named by the title). A way
 * is offered only when its flag is on; the callers' sign flag and house do not change the choice.
 */
public class SignDialogFragment extends DialogFragment {

    public String title;
    public boolean offlineEnabled, onlineEnabled;
    public OnSignTypeListener listener;

    /** Used when the system re-creates the dialog; onCreateDialog takes its fields back. */
    public SignDialogFragment() {
    }

    public SignDialogFragment(String title, boolean sign, long houseId, boolean offlineEnabled, boolean onlineEnabled) {
        this.title = title;
        this.offlineEnabled = offlineEnabled;
        this.onlineEnabled = onlineEnabled;
    }

    public interface OnSignTypeListener {
        void onSelected(int type);
    }

    public void setOnSignTypeListener(OnSignTypeListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            title = savedInstanceState.getString("title");
            offlineEnabled = savedInstanceState.getBoolean("offlineEnabled");
            onlineEnabled = savedInstanceState.getBoolean("onlineEnabled");
        }
        List<String> labels = new ArrayList<>();
        List<Integer> types = new ArrayList<>();
        if (offlineEnabled) {
            labels.add("线下" + title);
            types.add(0);
        }
        if (onlineEnabled) {
            labels.add("线上" + title);
            types.add(1);
        }
        return new AlertDialog.Builder(requireContext())
                .setTitle(title)
                .setItems(labels.toArray(new String[0]), (dialog, which) -> {
                    if (listener != null) {
                        listener.onSelected(types.get(which));
                    }
                })
                .create();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("title", title);
        outState.putBoolean("offlineEnabled", offlineEnabled);
        outState.putBoolean("onlineEnabled", onlineEnabled);
    }
}
