/*
 * Robolectric tests for MessageDispatcher and KeyInputDispatcher. Each test sends messages, idles
 * the main looper to run what was posted, and compares what the handlers wrote into seen with the
 * expected order and arguments.
 */
package app.dispatch;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.ui.Toaster;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class KeyInputDispatcherTest {

    /**
     * Both tests' anonymous dispatchers write here. JUnit creates a new test object for each
     * method, so the list starts empty in each test.
     */
    private final List<String> seen = new ArrayList<>();

    @Test
    public void messagesReachTheirHandlerWithTheirArguments() {
        MessageDispatcher dispatcher = new MessageDispatcher() {
            @Override
            public void onBackgroundMessage(Object... args) {
                seen.add("background " + Arrays.toString(args));
            }

            @Override
            public void onMainMessage(Object... args) {
                seen.add("main " + Arrays.toString(args));
            }
        };
        // The varargs arrive unchanged: Arrays.toString renders ("a", 1) as [a, 1], and the
        // assertion expects the background message before the main one, in the order they were
        // sent.
        dispatcher.sendToBackground("a", 1);
        dispatcher.sendToMain("b");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("background [a, 1]", "main [b]"), seen);
    }

    @Test
    public void keysReachOnInputCharAndLineEndsShowTheToast() {
        Toaster.getInstance(RuntimeEnvironment.getApplication());
        KeyInputDispatcher dispatcher = new KeyInputDispatcher() {
            @Override
            public void onMainMessage(Object... args) {
            }

            @Override
            protected void onInputChar(int keyCode, int unicodeChar) {
                seen.add(keyCode + ":" + unicodeChar);
            }
        };
        // Key 29 with 'a' (97) is an ordinary character: onInputChar receives it and no toast is
        // shown.
        dispatcher.sendToBackground(29, (int) 'a');
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, ShadowToast.shownToastCount());
        // Both line ends with the Enter key code 66, '\n' (10) and '\r' (13), show one toast each
        // and still reach onInputChar, which makes two toasts and three recorded keys.
        dispatcher.sendToBackground(66, (int) '\n');
        dispatcher.sendToBackground(66, (int) '\r');
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals(Arrays.asList("29:97", "66:10", "66:13"), seen);
    }
}
