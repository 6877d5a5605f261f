/*
 * Sends four messages to a MessageDispatchHandler wrapping a listener that logs each callback and
 * counts down a latch set to three. The test then waits up to five seconds and checks the logged
 * order, so what 9 must produce no callback and 1, 2, 3 must arrive in send order.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** Messages 1, 2 and 3 reach the listener as config change, activate and deactivate, on the background thread. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MessageDispatchHandlerTest {

    @Test
    public void deliversConfigChangeActivateAndDeactivate() throws Exception {
        // Copy-on-write because callbacks write from the handler's thread while the test thread
        // reads.
        List<String> events = new CopyOnWriteArrayList<>();
        CountDownLatch done = new CountDownLatch(3);
        ImeEventListener listener = new ImeEventListener() {
            @Override
            public void onConfigChange() {
                events.add("config");
                done.countDown();
            }

            @Override
            public void onActivate() {
                events.add("activate");
                done.countDown();
            }

            @Override
            public void onDeactivate() {
                events.add("deactivate");
                done.countDown();
            }
        };
        MessageDispatchHandler handler = new MessageDispatchHandler(listener);
        handler.sendEmptyMessage(1);
        // 9 maps to no callback; an extra entry would show up in the string compare.
        handler.sendEmptyMessage(9);
        handler.sendEmptyMessage(2);
        handler.sendEmptyMessage(3);

        assertTrue(done.await(5, TimeUnit.SECONDS));
        assertEquals("[config, activate, deactivate]", events.toString());
    }
}
