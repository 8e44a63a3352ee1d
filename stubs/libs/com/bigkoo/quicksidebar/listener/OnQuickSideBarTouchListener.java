// Stand-in for QuickSideBar (com.bigkoo.quicksidebar.listener.OnQuickSideBarTouchListener), written from the program's use.
package com.bigkoo.quicksidebar.listener;

public interface OnQuickSideBarTouchListener {

    /**
     * @param letter   the letter now under the finger
     * @param position its index in the bar's letters
     * @param y        the vertical middle of that letter in the bar, in pixels
     */
    void onLetterChanged(String letter, int position, float y);

    /**
     * True while a finger is on the bar, false once it leaves.
     */
    void onLetterTouching(boolean touching);
}
