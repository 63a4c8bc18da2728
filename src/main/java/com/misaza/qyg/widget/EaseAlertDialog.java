/*
 * Shows a modal message box with a title, a message, an OK button and an optional Cancel button,
 * built from string resources or plain strings. When no title is given it defaults to
 * R.string.prompt. Pressing either button dismisses the dialog and then reports the choice to an
 * AlertDialogUser together with the Bundle supplied at construction. Touching outside also closes
 * it, which sends no result.
 */
package com.misaza.qyg.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.misaza.qyg.R;

/**
 * Custom Alert dialog
 */
public class EaseAlertDialog extends Dialog {

    private String msg;

    /**
     * May be null, in which case the buttons only dismiss.
     */
    private AlertDialogUser user;

    /**
     * Handed back unchanged to onResult and may be null.
     */
    private Bundle bundle;

    private String title;
    /**
     * Stays false for constructors that take no showCancel flag.
     */
    private boolean showCancel = false;

    public EaseAlertDialog(final Context context, final int msgRes) {
        super(context);
        this.title = context.getResources().getString(R.string.prompt);
        // Resource ids are resolved at construction, so an invalid id throws here rather than when
        // the dialog is shown.
        this.msg = context.getResources().getString(msgRes);

        setCanceledOnTouchOutside(true);
    }

    public EaseAlertDialog(final Context context, final int title, final int msgRes) {
        super(context);
        this.title = context.getResources().getString(title);
        this.msg = context.getResources().getString(msgRes);

        setCanceledOnTouchOutside(true);
    }

    public EaseAlertDialog(final Context context, final int title, final int msgRes,
                           final Bundle bundle, final AlertDialogUser user, boolean showCancel) {
        super(context);
        this.title = context.getResources().getString(title);
        this.msg = context.getResources().getString(msgRes);
        this.user = user;
        this.bundle = bundle;
        this.showCancel = showCancel;

        setCanceledOnTouchOutside(true);
    }

    public EaseAlertDialog(final Context context, final String msg) {
        super(context);
        this.title = context.getResources().getString(R.string.prompt);
        this.msg = msg;

        setCanceledOnTouchOutside(true);
    }

    public EaseAlertDialog(final Context context, final String title, final String msg) {
        super(context);
        this.title = title;
        this.msg = msg;

        setCanceledOnTouchOutside(true);
    }

    public EaseAlertDialog(final Context context, final String title, final String msg,
                           final Bundle bundle, final AlertDialogUser user, boolean showCancel) {
        super(context);
        this.title = title;
        this.msg = msg;
        this.user = user;
        this.bundle = bundle;
        this.showCancel = showCancel;

        setCanceledOnTouchOutside(true);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because window features cannot be requested once content
        // is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_alert);

        final Button cancel = findViewById(R.id.btn_cancel);
        final Button ok = findViewById(R.id.btn_ok);
        final TextView tvTitle = findViewById(R.id.title);

        // Sets the window title as well, but FEATURE_NO_TITLE hides that bar; the visible title is
        // the layout's title view set below.
        setTitle(title);

        final View.OnClickListener onClickListener = new View.OnClickListener() {

            @Override
            public void onClick(final View v) {
                // One listener serves both buttons and dispatches on the clicked view's id.
                if (v.getId() == R.id.btn_ok) {
                    onOk(v);
                } else if (v.getId() == R.id.btn_cancel) {
                    onCancel(v);
                }
            }
        };
        cancel.setOnClickListener(onClickListener);
        ok.setOnClickListener(onClickListener);
        if (title != null) tvTitle.setText(title);
        // This only turns Cancel on; with showCancel false its visibility is whatever the layout
        // declares.
        if (showCancel) {
            cancel.setVisibility(View.VISIBLE);
        }
        // A null message leaves the layout's message text unchanged, as a null title does for the
        // title view.
        if (msg != null) {
            final TextView messageTxt = findViewById(R.id.alert_message);
            messageTxt.setText(msg);
        }

    }

    /**
     * Dismisses before the callback, then reports true with the stored bundle.
     */
    public void onOk(final View v) {
        dismiss();
        if (user != null) user.onResult(true, bundle);
    }

    /**
     * Same order as onOk, but reports false.
     */
    public void onCancel(final View v) {
        dismiss();
        if (user != null) user.onResult(false, bundle);
    }

    /**
     * confirmed is true for OK and false for Cancel; bundle is the one given to the constructor.
     */
    public interface AlertDialogUser {
        /**
         * call back for dialog
         */
        void onResult(boolean confirmed, Bundle bundle);
    }

}
