// Stand-in for QMUI's com.qmuiteam.qmui.widget.dialog.QMUIDialog, written from the program's use.
package com.qmuiteam.qmui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.StringRes;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A dialog of a title, a body and a row of action buttons, built in code.
 */
public class QMUIDialog extends Dialog {

    public QMUIDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    /**
     * Builds a dialog that asks for one line of text.
     */
    public static class EditTextDialogBuilder {

        private final Context context;
        private final EditText editText;
        private final List<QMUIDialogAction> actions = new ArrayList<>();
        private CharSequence title;

        public EditTextDialogBuilder(Context context) {
            this.context = context;
            editText = new EditText(context);
            editText.setSingleLine();
        }

        public EditTextDialogBuilder setTitle(@StringRes int title) {
            this.title = context.getString(title);
            return this;
        }

        public EditTextDialogBuilder setPlaceholder(@StringRes int placeholder) {
            editText.setHint(placeholder);
            return this;
        }

        public EditTextDialogBuilder setInputType(int inputType) {
            editText.setInputType(inputType);
            return this;
        }

        /**
         * Adds a button at the end of the button row.
         */
        public EditTextDialogBuilder addAction(@StringRes int text, QMUIDialogAction.ActionListener listener) {
            actions.add(new QMUIDialogAction(context.getString(text), listener));
            return this;
        }

        public EditText getEditText() {
            return editText;
        }

        public QMUIDialog create() {
            QMUIDialog dialog = new QMUIDialog(context);
            int padding = dp(20);

            LinearLayout root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            root.setPadding(padding, padding, padding, dp(8));
            GradientDrawable background = new GradientDrawable();
            background.setColor(Color.WHITE);
            background.setCornerRadius(dp(6));
            root.setBackground(background);

            if (title != null) {
                TextView titleView = new TextView(context);
                titleView.setText(title);
                titleView.setTextColor(Color.BLACK);
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                root.addView(titleView);
            }
            if (editText.getParent() != null) ((ViewGroup) editText.getParent()).removeView(editText);
            LinearLayout.LayoutParams editParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            editParams.topMargin = dp(12);
            root.addView(editText, editParams);

            LinearLayout buttons = new LinearLayout(context);
            buttons.setGravity(Gravity.END);
            for (int i = 0; i < actions.size(); i++) {
                QMUIDialogAction action = actions.get(i);
                int index = i;
                Button button = new Button(context, null, android.R.attr.borderlessButtonStyle);
                button.setText(action.text);
                button.setOnClickListener(v -> {
                    if (action.listener != null) action.listener.onClick(dialog, index);
                });
                buttons.addView(button);
            }
            LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            buttonParams.topMargin = dp(8);
            root.addView(buttons, buttonParams);

            dialog.setContentView(root);
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                window.setLayout((int) (context.getResources().getDisplayMetrics().widthPixels * 0.85f),
                        ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            return dialog;
        }

        private int dp(int value) {
            return (int) (value * context.getResources().getDisplayMetrics().density + 0.5f);
        }
    }
}
