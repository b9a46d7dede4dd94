/*
 * Wraps an AlertDialog.Builder: callers set the content, the buttons and optionally a listener,
 * then call show, which builds and displays a new dialog from the builder each time.
 */
package app.common.core.dialog;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

/**
 * A two-button question: a title, a content line, cancel and confirm.
 */
public class ConfirmDialog {

    private final AlertDialog.Builder builder;
    /**
     * May stay null; the buttons then only close the dialog, as AlertDialog buttons dismiss on
     * click.
     */
    private OnDialogClickListener listener;

    public ConfirmDialog(Context context) {
        builder = new AlertDialog.Builder(context);
    }

    public void setContent(String title, String content) {
        builder.setTitle(title).setMessage(content);
    }

    /**
     * Must run before show(), because the builder reads its buttons when it builds. The lambdas
     * read the listener field only when clicked, so the listener can be set after this call.
     */
    public void setButtons(String cancel, String confirm) {
        builder.setNegativeButton(cancel, (dialog, which) -> {
            if (listener != null) {
                listener.onCancel();
            }
        });
        builder.setPositiveButton(confirm, (dialog, which) -> {
            if (listener != null) {
                listener.onConfirm();
            }
        });
    }

    public void setOnDialogClickListener(OnDialogClickListener listener) {
        this.listener = listener;
    }

    public void show() {
        builder.show();
    }

    public interface OnDialogClickListener {
        void onConfirm();

        void onCancel();
    }
}
