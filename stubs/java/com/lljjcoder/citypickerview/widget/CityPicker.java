// Stand-in for citypickerview's CityPicker API, written for this app: not the library.
package com.lljjcoder.citypickerview.widget;

import android.content.Context;

/**
 * Only what VideoFragment.initCityPicker compiles against: nothing calls that method or shows the
 * picker, so the Builder's settings and the listener are accepted and ignored.
 */
public class CityPicker {

    public interface OnCityItemClickListener {
        void onSelected(String... citySelected);

        void onCancel();
    }

    public void setOnCityItemClickListener(OnCityItemClickListener l) {
    }

    public static class Builder {
        public Builder(Context context) {
        }

        public Builder textSize(int sp) { return this; }
        public Builder title(String s) { return this; }
        public Builder backgroundPop(int color) { return this; }
        public Builder titleBackgroundColor(String color) { return this; }
        public Builder titleTextColor(String color) { return this; }
        public Builder confirTextColor(String color) { return this; }
        public Builder cancelTextColor(String color) { return this; }
        public Builder province(String s) { return this; }
        public Builder city(String s) { return this; }
        public Builder district(String s) { return this; }
        public Builder textColor(int color) { return this; }
        public Builder provinceCyclic(boolean cyclic) { return this; }
        public Builder cityCyclic(boolean cyclic) { return this; }
        public Builder districtCyclic(boolean cyclic) { return this; }
        public Builder visibleItemsCount(int count) { return this; }
        public Builder itemPadding(int dp) { return this; }
        public Builder onlyShowProvinceAndCity(boolean only) { return this; }

        public CityPicker build() {
            return new CityPicker();
        }
    }
}
