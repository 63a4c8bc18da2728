// Stand-in for citypickerview's CityPicker API, written for this app: not the library.
package com.lljjcoder.citypickerview.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A dialog (title bar with cancel/confirm, then a list) of the place the Builder is given
 * (province, city and district, or province and city with onlyShowProvinceAndCity). Confirm
 * reports onSelected({province, city, district or "", postal code ""}) of the chosen row; cancel,
 * or closing the dialog, reports onCancel(). There is no place database here.
 */
public class CityPicker {

    public interface OnCityItemClickListener {
        void onSelected(String... citySelected);

        void onCancel();
    }

    private final Builder b;
    private OnCityItemClickListener listener;
    private Dialog dialog;
    private int chosen;

    private CityPicker(Builder builder) {
        b = builder;
    }

    public void setOnCityItemClickListener(OnCityItemClickListener l) {
        listener = l;
    }

    /** The rows the dialog lists: {province, city, district, code}. */
    private List<String[]> getChoices() {
        List<String[]> rows = new ArrayList<>();
        rows.add(new String[]{b.province, b.city, b.onlyProvinceAndCity ? "" : b.district, ""});
        return rows;
    }

    public void show() {
        final Context c = b.context;
        final List<String[]> rows = getChoices();
        chosen = 0;
        int pad = (int) (b.itemPadding * c.getResources().getDisplayMetrics().density);

        LinearLayout bar = new LinearLayout(c);
        bar.setBackgroundColor(b.titleBackgroundColor);
        TextView cancel = text(c, "取消", b.cancelTextColor, pad);
        TextView title = text(c, b.title, b.titleTextColor, pad);
        title.setGravity(Gravity.CENTER);
        TextView confirm = text(c, "确定", b.confirmTextColor, pad);
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(confirm);

        final ListView list = new ListView(c);
        list.setBackgroundColor(Color.WHITE);
        list.setAdapter(new BaseAdapter() {
            @Override public int getCount() { return rows.size(); }
            @Override public Object getItem(int i) { return rows.get(i); }
            @Override public long getItemId(int i) { return i; }
            @Override public View getView(int i, View old, ViewGroup parent) {
                StringBuilder s = new StringBuilder();
                for (int k = 0; k < 3; k++) if (rows.get(i)[k] != null && !rows.get(i)[k].isEmpty()) s.append(rows.get(i)[k]).append(' ');
                TextView t = text(c, s.toString().trim(), b.textColor, pad);
                t.setTextSize(TypedValue.COMPLEX_UNIT_SP, b.textSize);
                t.setGravity(Gravity.CENTER);
                t.setBackgroundColor(i == chosen ? 0x22000000 : Color.TRANSPARENT);
                return t;
            }
        });
        list.setOnItemClickListener((parent, view, position, id) -> {
            chosen = position;
            ((BaseAdapter) list.getAdapter()).notifyDataSetChanged();
        });

        LinearLayout root = new LinearLayout(c);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(bar);
        root.addView(list);

        dialog = new Dialog(c);
        dialog.setContentView(root);
        if (dialog.getWindow() != null) dialog.getWindow().setDimAmount(Color.alpha(b.backgroundPop) / 255f);
        dialog.setOnCancelListener(d -> {
            if (listener != null) listener.onCancel();
        });
        cancel.setOnClickListener(v -> dialog.cancel());
        confirm.setOnClickListener(v -> {
            dialog.dismiss();
            if (listener != null) listener.onSelected(rows.get(chosen));
        });
        dialog.show();
    }

    private static TextView text(Context c, String s, int color, int pad) {
        TextView t = new TextView(c);
        t.setText(s);
        t.setTextColor(color);
        t.setPadding(pad * 2, pad, pad * 2, pad);
        return t;
    }

    public static class Builder {
        final Context context;
        String title = "", province = "", city = "", district = "";
        int textSize = 18, textColor = Color.BLACK, itemPadding = 5, backgroundPop = 0xa0000000;
        int titleBackgroundColor = Color.LTGRAY, titleTextColor = Color.BLACK;
        int confirmTextColor = Color.BLACK, cancelTextColor = Color.BLACK;
        boolean onlyProvinceAndCity;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder textSize(int sp) { textSize = sp; return this; }
        public Builder title(String s) { title = s; return this; }
        public Builder backgroundPop(int color) { backgroundPop = color; return this; }
        public Builder titleBackgroundColor(String color) { titleBackgroundColor = Color.parseColor(color); return this; }
        public Builder titleTextColor(String color) { titleTextColor = Color.parseColor(color); return this; }
        public Builder confirTextColor(String color) { confirmTextColor = Color.parseColor(color); return this; }
        public Builder cancelTextColor(String color) { cancelTextColor = Color.parseColor(color); return this; }
        public Builder province(String s) { province = s; return this; }
        public Builder city(String s) { city = s; return this; }
        public Builder district(String s) { district = s; return this; }
        public Builder textColor(int color) { textColor = color; return this; }
        /** Wheel looping: this list does not loop, so it is accepted and has no effect. */
        public Builder provinceCyclic(boolean cyclic) { return this; }
        public Builder cityCyclic(boolean cyclic) { return this; }
        public Builder districtCyclic(boolean cyclic) { return this; }
        /** Visible wheel rows: the list shows all its rows, so it is accepted and has no effect. */
        public Builder visibleItemsCount(int count) { return this; }
        public Builder itemPadding(int dp) { itemPadding = dp; return this; }
        public Builder onlyShowProvinceAndCity(boolean only) { onlyProvinceAndCity = only; return this; }

        public CityPicker build() {
            return new CityPicker(this);
        }
    }
}
