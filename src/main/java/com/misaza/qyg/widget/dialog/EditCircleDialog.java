/*
 * Builds, in code, a dialog anchored to the bottom of the screen that holds a text field and a
 * send button in one row. Tapping send reads the field and, when there is text, passes it to the
 * listener and dismisses. The listener is a plain field that is read only at click time, so it may
 * be set before or after the dialog is shown. With no listener set, a non-blank send just closes
 * the dialog.
 */
package com.misaza.qyg.widget.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * A text box with a send button at the bottom of the screen; send hands the trimmed text to the
 * listener and closes. Blank text is not sent.
 */
public class EditCircleDialog extends DialogFragment {

    public interface OnDialogButtonClickListener {
        void onClickSend(String content);
    }

    private OnDialogButtonClickListener listener;

    public void setOnDialogButtonClickListener(OnDialogButtonClickListener listener) {
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout layout = new LinearLayout(getActivity());
        layout.setOrientation(LinearLayout.HORIZONTAL);
        final EditText input = new EditText(getActivity());
        input.setHint("说点什么吧");
        // Width 0 with weight 1 lets the field take all of the row's width that the button leaves
        // free.
        layout.addView(input, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        Button send = new Button(getActivity());
        send.setText("发送");
        layout.addView(send);
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming first means a field of only spaces counts as empty, and "  hi  "
                // reaches the listener as "hi".
                String content = input.getText().toString().trim();
                if (content.length() == 0) {
                    return;
                }
                if (listener != null) {
                    listener.onClickSend(content);
                }
                dismiss();
            }
        });
        dialog.setContentView(layout);
        // The window may be null, so it is placed only when there is one; MATCH_PARENT width with
        // bottom gravity stretches the row across the foot of the screen.
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
        return dialog;
    }
}
