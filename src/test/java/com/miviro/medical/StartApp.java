/*
 * Drives the app through its start for screenshots rather than for assertions. It runs under
 * Robolectric with native graphics on a fixed 360x640dp xhdpi screen. It starts the manifest's
 * launcher, shows each welcome page, enters the main screen and checks each tab in turn. After
 * each step it saves a PNG of the window and prints the texts that are visible. Phone runs the
 * main looper between steps so that responses arrive, and it starts each activity the app asks
 * for.
 */
package com.miviro.medical;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The phone's part of the start command (not a test; README, "Start"): starts the launcher that
 * the manifest names against the backend at api.host, goes on to the main screen, and draws each
 * screen to target/screens/*.png, printing the texts it shows.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    private static final File SCREENS = new File("target/screens");

    @Test
    public void start() throws IOException {
        // The launch intent comes from the manifest's launcher entry, so the test follows
        // whichever activity is declared there.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity welcome = Phone.start(launch);
        // Two seconds of main-looper time let the start-up requests come back before the pager is
        // read.
        Phone.settle(2000);
        ViewPager pages = welcome.findViewById(R.id.welcomePager);
        // A pager without an adapter counts as zero pages, so there is nothing to draw and no
        // enter button is pressed.
        int count = pages.getAdapter() == null ? 0 : pages.getAdapter().getCount();
        for (int i = 0; i < count; i++) {
            pages.setCurrentItem(i);
            Phone.settle(1000);
            show(welcome, "welcome-" + i);
        }
        if (count > 0) welcome.findViewById(R.id.enterTv).performClick();

        // Phone.nextStarted waits up to 10 s for whatever activity the welcome screen starts, and
        // fails if none is started.
        Activity main = Phone.start(Phone.nextStarted());
        RadioGroup tabs = main.findViewById(R.id.mainTabs);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            // Checking a radio button by its id switches the tab, and the 3 s settle gives that
            // tab's requests time to return.
            tabs.check(tabs.getChildAt(i).getId());
            Phone.settle(3000);
            show(main, "main-tab-" + i);
        }
    }

    private static void show(Activity activity, String name) throws IOException {
        View root = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size: 360x640dp at xhdpi's density of 2 gives
        // 720x1280 pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        SCREENS.mkdirs();
        File file = new File(SCREENS, name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        StringBuilder texts = new StringBuilder();
        collectTexts(root, texts);
        // Prints one header line naming the screen and its file, followed by each visible text on
        // its own indented line.
        System.out.println("== " + name + " (" + file + ")" + texts);
    }

    private static void collectTexts(View view, StringBuilder texts) {
        // Views that are hidden or have no on-screen area are skipped together with their
        // children, so off-screen pages add no texts.
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append("\n  ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
