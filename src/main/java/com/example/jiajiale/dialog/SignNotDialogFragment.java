/*
 * Shows a title, a message and one positive button whose text the caller chooses, and tapping the
 * button calls the listener's onConfirm. The three texts are saved to the state bundle and read
 * back in onCreateDialog, so a re-created dialog shows the same words.
 */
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

    /** Used when the system re-creates the dialog; onCreateDialog takes its texts back. */
    public SignNotDialogFragment() {
    }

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
        // A null bundle means a first creation, where the texts passed to the constructor are used
        // as given.
        if (savedInstanceState != null) {
            title = savedInstanceState.getString("title");
            content = savedInstanceState.getString("content");
            button = savedInstanceState.getString("button");
        }
        return new AlertDialog.Builder(requireContext())
                .setTitle(title)
                .setMessage(content)
                .setPositiveButton(button, (dialog, which) -> {
                    // The listener is not part of the saved state. After re-creation the tap only
                    // closes the dialog unless a new listener is set.
                    if (listener != null) {
                        listener.onConfirm();
                    }
                })
                .create();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("title", title);
        outState.putString("content", content);
        outState.putString("button", button);
    }
}
