package com.example.jiajiale;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest extends ServerTest {

    @Test
    public void loggedOutHeaderAsksToSignIn() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        assertEquals("注册/登录", ((TextView) main.findViewById(R.id.username_mine)).getText().toString());
    }
}
