/*
 * Layout that measures and places every child to fill the group exactly. Children drawn later
 * cover earlier ones, as in any ViewGroup.
 */
package com.cytezo.view;

import android.content.Context;
import android.view.ViewGroup;

/**
 * Stretches each child over the group's whole area.
 */
public class StretchViewGroup extends ViewGroup {

    public StretchViewGroup(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super sets the group's own size from the specs: the spec size for EXACTLY and AT_MOST,
        // the suggested minimum for UNSPECIFIED. Each child is then forced to exactly that size.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        final int width = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);
        final int height = MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); ++i) {
            getChildAt(i).measure(width, height);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        for (int i = 0; i < getChildCount(); ++i) {
            // Child coordinates are relative to the group. For example, bounds 100,50,500,350 give
            // every child 400x300 at 0,0.
            getChildAt(i).layout(0, 0, right - left, bottom - top);
        }
    }
}
