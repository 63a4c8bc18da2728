// Stand-in for airsaid pickerview's OptionsPickerView API, written for this app: not the library.
package com.airsaid.pickerviewlibrary;

import android.app.AlertDialog;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/** A dialog listing the items (by toString); tapping one reports onOptionsSelect(index, 0, 0) and closes it. */
public class OptionsPickerView<T> {

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3);
    }

    private final Context context;
    private final List<T> items = new ArrayList<>();
    private OnOptionsSelectListener listener;

    public OptionsPickerView(Context context) {
        this.context = context;
    }

    public void setPicker(List<T> options) {
        items.clear();
        if (options != null) items.addAll(options);
    }

    public void setOnOptionsSelectListener(OnOptionsSelectListener l) {
        listener = l;
    }

    public void show() {
        CharSequence[] labels = new CharSequence[items.size()];
        for (int i = 0; i < labels.length; i++) labels[i] = String.valueOf(items.get(i));
        new AlertDialog.Builder(context)
                .setItems(labels, (d, which) -> {
                    if (listener != null) listener.onOptionsSelect(which, 0, 0);
                })
                .show();
    }
}
