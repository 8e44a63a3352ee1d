/*
 * Process-wide stack of open activities: screens are pushed on, and the top is read or finished in
 * last-in-first-out order. The finish methods remove entries and call finish on them.
 */
package com.miviro.base.utils;

import android.app.Activity;

import java.util.Stack;

public class ActivityManager {

    /**
     * Static, but created by the singleton's constructor, so getInstance must run before the
     * static pop(Activity), or that call fails on a null stack.
     */
    private static Stack<Activity> stack;

    private ActivityManager() {
        if (stack == null) {
            stack = new Stack<Activity>();
        }
    }

    public static final ActivityManager getInstance() {
        return Holder.INSTANCE;
    }

    public void push(Activity item) {
        stack.push(item);
    }

    /**
     * Stack.pop throws EmptyStackException when nothing is pushed.
     */
    public void pop() {
        Activity activity = stack.pop();
        if (activity != null)
            activity.finish();
    }

    public void popAll() {
        while (!stack.empty()) {
            Activity activity = stack.pop();
            if (activity != null)
                activity.finish();
        }
    }

    public void pop(int index) {
        Activity activity = stack.remove(index);
        if (activity != null)
            activity.finish();
    }

    /**
     * Removes the entry without finishing it.
     */
    public static void pop(Activity item) {
        if (item != null)
            stack.remove(item);
    }

    public void finishActivity(Class... cles) {
        int count = 0;
        if (stack != null) {
            int size = stack.size();
            // Index i moves on only past kept activities. Example: finishing class A in [A,B,A]
            // removes index 0, checks B at index 0, then removes the A now at index 1.
            for (int i = 0; i < size; ) {
                Activity activity = stack.get(i);
                // Gives up once more than 50 non-null entries have been inspected.
                if (count > 50) return;
                if (activity != null) {
                    for (Class cle : cles) {
                        if (activity.getClass().equals(cle)) {
                            activity.finish();
                            stack.remove(activity);
                            activity = null;
                            size = stack.size();
                            break;
                        }
                    }
                    // a removed activity shifts the next one into index i
                    if (activity != null)
                        i++;
                    ++count;
                }
            }
        }
    }

    /**
     * Returns the most recently pushed activity, or null when none is held.
     */
    public Activity currentActivity() {
        Activity activity = null;
        if (stack != null && !stack.empty())
            activity = stack.lastElement();
        return activity;
    }

    private static class Holder {
        private static final ActivityManager INSTANCE = new ActivityManager();
    }
}
