package com.misaza.qyg.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * A dialog around one inflated layout. The Builder inflates the layout at setView, so its views can
 * be looked up and given listeners before create.
 */
public class CommonDialog extends Dialog {

    private CommonDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public View getView(int id) {
        return findViewById(id);
    }

    public static class Builder {
        private final Context context;
        private View view;
        private boolean cancelable = true;
        private boolean fullWidth;
        private int gravity = Gravity.CENTER;
        private int animation;
        private CommonDialog dialog;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setView(int layoutId) {
            view = LayoutInflater.from(context).inflate(layoutId, null);
            return this;
        }

        public View getView(int id) {
            return view.findViewById(id);
        }

        public Builder setOnClickListener(int id, View.OnClickListener listener) {
            view.findViewById(id).setOnClickListener(listener);
            return this;
        }

        public Builder fullWidth() {
            fullWidth = true;
            return this;
        }

        public Builder center() {
            gravity = Gravity.CENTER;
            return this;
        }

        public Builder fromBottom() {
            gravity = Gravity.BOTTOM;
            animation = android.R.style.Animation_InputMethod;
            return this;
        }

        public Builder loadAnimation() {
            animation = android.R.style.Animation_Dialog;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public CommonDialog create() {
            dialog = new CommonDialog(context);
            dialog.setContentView(view);
            dialog.setCancelable(cancelable);
            Window window = dialog.getWindow();
            if (window != null) {
                window.setGravity(gravity);
                if (fullWidth) {
                    window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                }
                if (animation != 0) {
                    window.setWindowAnimations(animation);
                }
            }
            return dialog;
        }

        public void dismiss() {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }
}
