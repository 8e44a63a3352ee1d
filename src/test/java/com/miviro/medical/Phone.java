package com.miviro.medical;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import com.miviro.medical.utils.RxBus;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/**
 * What the phone does for tests: runs the main thread while requests come back, and starts the
 * activities that the program asks for.
 */
public final class Phone {

    /**
     * Every activity started here, kept so that the next test can destroy them.
     */
    private static final List<ActivityController<?>> started = new ArrayList<>();
    /**
     * Robolectric makes a new application for each test, and a change of this value is how a new
     * test is noticed.
     */
    private static Application startedIn;

    private Phone() {
    }

    /**
     * Runs the main thread until done holds, 10 s at most.
     */
    public static void waitFor(BooleanSupplier done) {
        // Runs on every wait, so a test that never starts an activity still clears the earlier
        // test's state.
        forgetEarlierTests();
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Runs every main-thread task due now, including callbacks that network responses
            // post.
            shadowOf(Looper.getMainLooper()).idle();
            // Checked after an idle pass, so a condition that is already true still runs the main
            // thread once.
            if (done.getAsBoolean()) return;
            // The clock is checked only after a try, so every wait gets at least one pass.
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            try {
                // Leaves background threads time to finish their requests between passes.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Runs the main thread for millis while requests come back.
     */
    public static void settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        // Never returns early, since the condition is only the clock; settle(300) idles about 15
        // times at 20 ms each.
        waitFor(() -> System.currentTimeMillis() > end);
    }

    /**
     * The next activity that the program started (from any context), waited for.
     */
    public static Intent nextStarted() {
        Intent[] next = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so each intent is handed out only
        // once.
        waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }

    /**
     * A new test (a new application): the activities of earlier tests are destroyed, and the
     * program's event bus starts anew, so that they hear none of this test's events.
     */
    private static void forgetEarlierTests() {
        // Same application, so the same test: there is nothing to forget.
        if (startedIn == RuntimeEnvironment.getApplication()) return;
        for (ActivityController<?> controller : started) {
            try {
                // Runs the rest of the lifecycle. An activity already finished or destroyed
                // throws, and that is ignored.
                controller.pause().stop().destroy();
            } catch (RuntimeException alreadyGone) {
                // finished or destroyed by the program itself
            }
        }
        started.clear();
        startedIn = RuntimeEnvironment.getApplication();
        try {
            // Clearing the static instance makes the next RxBus.singleton() build a fresh bus.
            Field bus = RxBus.class.getDeclaredField("instance");
            bus.setAccessible(true);
            bus.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Starts the activity that intent names, as the system would.
     */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T start(Intent intent) {
        forgetEarlierTests();
        try {
            // The intent needs an explicit component, because its class is loaded by name.
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            // setup() takes the activity through create, start, resume and visible, as a launch
            // would.
            ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
            started.add(controller);
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}
