/*
 * Tests account cancellation through a texted code. The write-off button opens a
 * BankDialogFragment tagged "df". Its send button posts the user's phone and starts a countdown on
 * its own label, and its confirm button posts the code, logs the user out and starts MainActivity.
 * The second test checks that dismissing the dialog stops the countdown.
 */
package com.example.jiajiale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.example.jiajiale.activity.WriteOffActivity;
import com.example.jiajiale.dialog.BankDialogFragment;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Cancelling the account with a texted code. */
@RunWith(RobolectricTestRunner.class)
public class WriteOffTest extends ServerTest {

    /**
     * Taps the write-off button, idles so the dialog commits, and returns it by its tag.
     */
    private BankDialogFragment openDialog(WriteOffActivity activity) {
        activity.findViewById(R.id.writeoff_over).performClick();
        idle();
        return (BankDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("df");
    }

    @Test
    public void codeIsSentThenConfirmedAndTheUserLoggedOut() throws Exception {
        loginAs(MERCHANT);
        // Set to true so that the logout can be seen resetting it.
        MyApplition.sp.setParam("logintype", true);
        WriteOffActivity activity = Robolectric.buildActivity(WriteOffActivity.class).setup().get();
        BankDialogFragment dialog = openDialog(activity);

        // Answer for the send-code request.
        ok("null");
        dialog.sendCodeView.performClick();
        idle();
        assertEquals("phone=13800000001", request().getBody().readUtf8());
        // idle advances the clock three seconds, so the label reads 57s here; changing the
        // countdown's start or step changes this text.
        assertEquals("重新发送(57s)", dialog.sendCodeView.getText().toString());

        // Confirming with no code entered toasts 输入验证码 and sends nothing.
        dialog.rootView.findViewById(R.id.bankconfirm_dialog).performClick();
        assertEquals("输入验证码", ShadowToast.getTextOfLatestToast());
        ((EditText) dialog.rootView.findViewById(R.id.bankedit_dialog)).setText("246810");
        ok("null");
        dialog.rootView.findViewById(R.id.bankconfirm_dialog).performClick();
        idle();
        // The confirm form carries only the entered code as smscode.
        assertEquals("smscode=246810", request().getBody().readUtf8());
        // A confirmed cancellation clears the user and the login flag, then starts MainActivity.
        assertNull(MyApplition.userBean);
        assertFalse((Boolean) MyApplition.sp.getParam("logintype", true));
        assertEquals(MainActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void closingTheDialogStopsTheCountdown() {
        loginAs(MERCHANT);
        WriteOffActivity activity = Robolectric.buildActivity(WriteOffActivity.class).setup().get();
        BankDialogFragment dialog = openDialog(activity);
        ok("null");
        dialog.sendCodeView.performClick();
        idle();
        // The label is held before dismissal so its text can still be read afterwards.
        TextView sendCode = dialog.sendCodeView;
        dialog.dismiss();
        idle();
        // Text captured after dismissal; five more seconds must leave it unchanged, which would
        // fail if the timer kept ticking.
        String shown = sendCode.getText().toString();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(shown, sendCode.getText().toString());
    }
}
