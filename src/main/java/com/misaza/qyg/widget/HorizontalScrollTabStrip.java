package com.misaza.qyg.widget;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.misaza.qyg.R;

import java.util.List;

/**
 * A horizontally scrolling row of tags, the active one highlighted. Each tag is
 * screen width / (mDefaultShowTagCount + 0.7) wide, the width the screens give their indicator
 * line, and the listener hears where that line belongs: the active tag's left edge within this
 * view, animated when the active tag changed, not when the row was only scrolled.
 */
public class HorizontalScrollTabStrip extends HorizontalScrollView {

    public interface TagChangeListener {
        void changeLine(int position, boolean animation);
    }

    /** How many tags fit on the screen (plus a part of the next, which shows there are more). */
    public double mDefaultShowTagCount = 4;
    private final LinearLayout row;
    private TagChangeListener listener;
    private int currentPosition;
    private int tagWidth;
    private boolean scrollingToTag;

    public HorizontalScrollTabStrip(Context context) {
        this(context, null);
    }

    public HorizontalScrollTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        row = new LinearLayout(context);
        addView(row, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    /** Replaces the tags; the first one is active. */
    public void setTags(List<String> tags) {
        row.removeAllViews();
        currentPosition = 0;
        tagWidth = (int) (getResources().getDisplayMetrics().widthPixels / (mDefaultShowTagCount + 0.7));
        for (int i = 0; i < tags.size(); i++) {
            final int position = i;
            TextView tag = new TextView(getContext());
            tag.setText(tags.get(i));
            tag.setGravity(Gravity.CENTER);
            tag.setSingleLine();
            tag.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tag.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    changeActiveTag(position);
                }
            });
            row.addView(tag, new LinearLayout.LayoutParams(tagWidth, LinearLayout.LayoutParams.MATCH_PARENT));
        }
        highlight();
        scrollTo(0, 0);
    }

    /** Makes the tag at position active, scrolls it into view and tells the listener. */
    public void changeActiveTag(int position) {
        if (position < 0 || position >= row.getChildCount()) {
            return;
        }
        currentPosition = position;
        highlight();
        int left = position * tagWidth;
        int scroll = getScrollX();
        int visible = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
        if (left < scroll) {
            scroll = left;
        } else if (left + tagWidth > scroll + visible) {
            scroll = left + tagWidth - visible;
        }
        scrollingToTag = true;
        scrollTo(scroll, 0);
        scrollingToTag = false;
        if (listener != null) {
            listener.changeLine(left - getScrollX(), true);
        }
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public void setOnTagChangeListener(TagChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (!scrollingToTag && listener != null) {
            listener.changeLine(currentPosition * tagWidth - l, false);
        }
    }

    private void highlight() {
        for (int i = 0; i < row.getChildCount(); i++) {
            ((TextView) row.getChildAt(i)).setTextColor(ContextCompat.getColor(getContext(),
                    i == currentPosition ? R.color.colorPrimary : R.color.black));
        }
    }
}
