// Stand-in for QMUI's com.qmuiteam.qmui.widget.dialog.QMUIDialogAction, written from the program's use.
package com.qmuiteam.qmui.widget.dialog;

/**
 * One button of a {@link QMUIDialog}: its text and what a tap on it does.
 */
public class QMUIDialogAction {

    final CharSequence text;
    final ActionListener listener;

    QMUIDialogAction(CharSequence text, ActionListener listener) {
        this.text = text;
        this.listener = listener;
    }

    public interface ActionListener {

        /**
         * @param index the button's place among the dialog's actions, from 0
         */
        void onClick(QMUIDialog dialog, int index);
    }
}
