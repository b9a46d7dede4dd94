/*
 * Drives the real app through Robolectric as a scripted user against a live backend. Each screen's
 * visible texts are printed and a PNG of the screen is saved. The walk moves on by clicking a
 * view, taking the intent that the click started and building that activity by hand. pump
 * alternates real sleeps with main-looper idling so that network replies can land. show waits,
 * prints and saves a numbered screenshot.
 */
package com.example.jiajiale;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app from MainActivity against the backend named by -Dbackend.url and walks it as a
 * user would: sign in, open the work area, my clients and the first order. Each screen is printed
 * and saved to target/screens. Run by start.sh; not part of the test suite.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppRunner {

    /**
     * Counts the saved screens so the files sort in walk order: 01-start.png, 02-login.png, and so
     * on.
     */
    private int step;

    @Test
    public void run() throws Exception {
        System.out.println("backend: " + System.getProperty("backend.url"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        show(main, "start");
        main.findViewById(R.id.gouser_mine).performClick();
        // The intent started by the tap is taken from the shadow application, and open builds that
        // login activity.
        Activity login = open(next());
        ((EditText) login.findViewById(R.id.login_phone)).setText(System.getProperty("phone", "13800000001"));
        ((EditText) login.findViewById(R.id.login_password)).setText(System.getProperty("password", "123456"));
        login.findViewById(R.id.login_button).performClick();
        // Waits up to 60 rounds of pump(100), about six seconds, for the login reply to set the
        // shared user; the walk goes on even if it never arrives.
        waitFor(() -> MyApplition.userBean != null);
        show(login, "login");
        // Builds a new MainActivity so that its screen is drawn again now that the user is set.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        show(main, "signed-in");
        main.findViewById(R.id.steward_mine).performClick();
        Intent steward = next();
        // Ends the walk quietly if the steward tap started no activity.
        if (steward == null) {
            return;
        }
        Activity work = open(steward);
        show(work, "work area");
        ((ViewGroup) work.findViewById(R.id.content)).getChildAt(0).performClick();
        Activity clients = open(next());
        show(clients, "my clients");
        RecyclerView list = find(clients.getWindow().getDecorView(), RecyclerView.class);
        // Opens the first order only when the client list is shown and has rows; a missing or
        // empty list ends the walk here.
        if (list != null && list.getAdapter() != null && list.getAdapter().getItemCount() > 0) {
            list.findViewHolderForAdapterPosition(0).itemView.performClick();
            show(open(next()), "first order");
        }
    }

    private static Intent next() {
        // Gives pending work 300ms to post its startActivity before asking for the next started
        // intent, which is null if nothing was started.
        pump(300);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static Activity open(Intent intent) {
        return Robolectric.buildActivity(classOf(intent), intent).setup().get();
    }

    @SuppressWarnings("unchecked")
    private static Class<Activity> classOf(Intent intent) {
        try {
            return (Class<Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Lets the network threads answer while the main looper runs. */
    private static void pump(long millis) {
        // Each round sleeps 50ms so other threads can run, then moves the main looper's clock on
        // by 200ms so that delayed posts also run; pump(300) makes six rounds.
        for (long waited = 0; waited < millis; waited += 50) {
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                return;
            }
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
        }
    }

    private static void waitFor(BooleanSupplier done) {
        for (int i = 0; i < 60 && !done.getAsBoolean(); i++) {
            pump(100);
        }
    }

    private void show(Activity activity, String name) throws Exception {
        pump(1500);
        View root = activity.getWindow().getDecorView();
        StringBuilder texts = new StringBuilder();
        collect(root, texts);
        System.out.println("== " + name + " (" + activity.getClass().getSimpleName() + "):" + texts);
        // Draws the decor view at its laid-out size into an ARGB bitmap; the NATIVE graphics mode
        // set on the class renders real pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        // Pads the step to two digits and turns spaces into dashes, so the fourth screen, work
        // area, becomes 04-work-area.png.
        try (FileOutputStream out = new FileOutputStream(new File(dir, String.format("%02d-%s.png", ++step, name.replace(' ', '-'))))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void collect(View view, StringBuilder texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Collects visible text views with non-empty text but skips edit fields, so the typed
        // phone and password are never printed.
        if (view instanceof TextView && !(view instanceof EditText) && ((TextView) view).getText().length() > 0) {
            texts.append(" | ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    private static <T extends View> T find(View view, Class<T> type) {
        // A depth-first search that returns the first view of the type that is actually shown, so
        // a list on a hidden page is passed over.
        if (type.isInstance(view) && view.isShown()) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
