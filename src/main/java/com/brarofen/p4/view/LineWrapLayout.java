/*
 * Lays children out left to right in rows and starts a new row when the next child would pass the
 * right padding edge. Spacing comes from the LineWrapLayout styleable attributes, or is zero when
 * the layout is built from code. onMeasure sums row heights the same way onLayout places rows. The
 * child that wraps sets each new row's height, not the tallest child in the row.
 */
package com.brarofen.p4.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.brarofen.phoenix2.R;

public class LineWrapLayout extends FrameLayout
{
    private final int horizontalSpacing;
    private final int verticalSpacing;

    public LineWrapLayout(Context context)
    {
        super(context);
        horizontalSpacing = 0;
        verticalSpacing = 0;
    }

    public LineWrapLayout(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.LineWrapLayout, 0, 0);
        horizontalSpacing = a.getDimensionPixelOffset(1, 0);
        verticalSpacing = a.getDimensionPixelOffset(0, 0);
        a.recycle();
    }

    protected void onLayout(boolean changed, int l, int t, int r, int b)
    {
        int count = getChildCount();
        int left = getPaddingLeft();
        int right = (r - l) - getPaddingRight();
        int top = getPaddingTop();
        // cl and ct are the left and top where the next child goes.
        int cl = left;
        int ct = top;
        for (int i = 0; i < count; i++)
        {
            View view = getChildAt(i);
            int measuredWidth = view.getMeasuredWidth();
            int measuredHeight = view.getMeasuredHeight();
            // Spacing goes only between children on the same row, never before the first child.
            if (cl != left)
            {
                cl += horizontalSpacing;
            }
            // Example: right edge 300, widths 120, spacing 10. The second child sits at 130..250;
            // the third would reach 380, so it moves to the next row at left. A child wider than
            // the row moves down even when it is first on its row.
            if (cl + measuredWidth > right)
            {
                cl = left;
                ct += measuredHeight + verticalSpacing;
            }
            view.layout(cl, ct, cl + measuredWidth, ct + measuredHeight);
            cl += measuredWidth;
        }
    }

    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        int height = 0;
        int lineWidth = 0;
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        widthSize -= (getPaddingLeft() + getPaddingRight());
        int count = getChildCount();
        for (int i = 0; i < count; i++)
        {
            View view = getChildAt(i);
            measureChild(view, widthMeasureSpec, heightMeasureSpec);
            if (lineWidth == 0)
            {
                lineWidth += view.getMeasuredWidth();
            }
            else
            {
                lineWidth += horizontalSpacing + view.getMeasuredWidth();
            }
            if (height == 0)
            {
                // The first child sets the first row's height plus top and bottom padding. With no
                // children the height stays 0.
                height += view.getMeasuredHeight() + getPaddingTop() + getPaddingBottom();
            }
            if (lineWidth > widthSize)
            {
                // A wrap adds the wrapping child's height, and the new row starts with that
                // child's width.
                height += verticalSpacing + view.getMeasuredHeight();
                lineWidth = view.getMeasuredWidth();
            }
        }
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }
}
