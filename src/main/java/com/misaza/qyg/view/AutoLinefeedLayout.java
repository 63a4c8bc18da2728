/*
 * Places child views left to right and starts a new row when a child does not fit in the width
 * left on the current row. Each row is as tall as its tallest child, and GONE children take no
 * space. onMeasure measures every child first. When the height is AT_MOST or UNSPECIFIED, it uses
 * getDesiredHeight to sum the row heights into an exact height. layoutHorizontal then repeats the
 * same wrapping rule to position the children, so the two loops must stay in step.
 */
package com.misaza.qyg.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class AutoLinefeedLayout extends ViewGroup {
    public AutoLinefeedLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public AutoLinefeedLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoLinefeedLayout(Context context) {
        this(context, null);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The bounds passed in are ignored, and positions come only from the measured width and
        // the padding.
        layoutHorizontal();
    }

    /**
     * Example with content width 100 and children 60, 50 and 30 wide: the first child goes at
     * paddingLeft and leaves 40. Since 40 < 50, the second child starts a new row at paddingLeft
     * and leaves 50. The third child then fits beside it at paddingLeft + 50.
     */
    private void layoutHorizontal() {
        // 内容的宽
        int width;
        // 横坐标
        int x = getPaddingLeft();
        // 纵坐标
        int y = getPaddingTop();
        // 子View的数量
        int childNum = getChildCount();
        // 宽，去除两侧的PaddingLeft和PaddingRight
        width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        // 剩余的宽度：内容宽度减去本行已经放置的子View的宽度
        int widthLeft = width;

        int maxHeight = 0;
        for (int i = 0; i < childNum; i++) {
            View childView = getChildAt(i);
            if (childView == null || childView.getVisibility() == GONE) {
                continue;
            }

            int childW = childView.getMeasuredWidth();
            int childH = childView.getMeasuredHeight();

            //说明另起一行
            if (widthLeft < childW) {
                // The test uses strict less-than, so a child exactly as wide as the remaining
                // space stays on the current row. A child wider than the whole content width still
                // gets a row to itself and overflows.
                x = getPaddingLeft(); // 置于左边
                // If the first visible child already wraps, maxHeight is still 0, so y does not
                // move.
                y = y + maxHeight; // 最新行的纵坐标
                widthLeft = width; // 新行宽也是该行宽
                maxHeight = 0;
            }
            //放控件
            setChildFrame(childView, x, y, childW, childH);

            //下一个View的横坐标
            x = x + childW;
            // 该行剩余的宽度
            widthLeft = widthLeft - childW;
            // 取得该行的最大高度
            maxHeight = Math.max(maxHeight, childH);
        }
    }

    /**
     * 设置子View的Frame
     *
     */
    private void setChildFrame(View childView, int x, int y, int w, int h) {
        // layout takes left, top, right and bottom, so the width and height are turned into right
        // and bottom edges.
        childView.layout(x, y, x + w, y + h);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only the size part of the width spec is used, whatever its mode.
        int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);// 宽度尺寸
        
        int modeHeight = MeasureSpec.getMode(heightMeasureSpec);

        // 子控件的数量
        int childNum = getChildCount();
        for (int i = 0; i < childNum; i++) {
            // Children are measured with this view's own specs, so their measured sizes exist
            // before getDesiredHeight reads them.
            measureChild(getChildAt(i), widthMeasureSpec, heightMeasureSpec);
        }
        
        // The summed height becomes an EXACTLY spec, so under AT_MOST it can exceed the parent's
        // limit. An EXACTLY height from the parent is kept as given.
        if (modeHeight == MeasureSpec.AT_MOST || modeHeight == MeasureSpec.UNSPECIFIED) {
            int height = getDesiredHeight(sizeWidth);
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    /**
     * Example with content width 100 and children 60x20, 50x30 and 30x10: the first row is 20
     * tall. The second row holds the other two children and is max(30, 10) = 30 tall. The result
     * is vertical padding + 50.
     */
    private int getDesiredHeight(int sizeWidth) {
        // 内容宽度 = 总宽度 - PaddingLeft - PaddingRight
        int width = sizeWidth -  getPaddingLeft() - getPaddingRight();
        // 测量高度，初始 = PaddingTop + PaddingBottom；再叠加每行的高度
        int height = getPaddingTop() + getPaddingBottom();
        // 本行剩余的宽度
        int widthLeft = width;
        // 保存每行中最高的View的高度
        int lineMaxHeight = 0;
        // 子View的数量
        int childNum = getChildCount();
        for (int i = 0; i < childNum; i++) {
            View childView = getChildAt(i);
            // GONE children are skipped here as in layoutHorizontal.
            if (childView.getVisibility() == GONE) {
                continue;
            }
            int childW = childView.getMeasuredWidth();
            int childH = childView.getMeasuredHeight();
            // 判断子View能否放入该行剩余的宽度
            if (widthLeft < childW) {
                // 不能就换行
                height = height + lineMaxHeight;
                // 换行之后，剩余的宽度就等于宽度，因为是新的一行
                widthLeft = width;
                // 新的一行，行高重新计算
                lineMaxHeight = 0;
            }
            // 剩余的宽度 -= 放下之后的子元素控件的宽度
            widthLeft-=childW;
            // 保存每行的最大高度
            lineMaxHeight = Math.max(childH,lineMaxHeight);

        }
        // The last row is never closed inside the loop, so its height is added here. With no
        // visible children this adds 0, and only the vertical padding is returned.
        height = height + lineMaxHeight;
        return height;
    }
}
