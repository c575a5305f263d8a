/*
 * Coordinator behavior that lets a child filling the parent slide up as a RecyclerView scrolls.
 * currentOffset, which starts at maxOffset, is the child's top. Upward scrolls reduce it down to 0
 * before the list itself moves, and downward scrolls raise it again only once the list is at its
 * top. When the scroll stops, the offset is animated to maxOffset or to 0, whichever half it is
 * in. applyOffset places the child along with the header, list and shadow views, which it finds
 * lazily by id, and PushUpAnimation also calls it.
 */
package com.ixvilin.app.ui.behavior;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;

import com.ixvilin.R;
import com.ixvilin.utils.ViewUtils;

public class PushUpBehavior extends CoordinatorLayout.Behavior<View> {

    private final int maxOffset;
    private final int minOffset;
    private final int duration;
    private final boolean snapEnabled;
    private final int backgroundColor;
    /**
     * The child's top in pixels; scroll handling keeps it between 0 and maxOffset, and
     * PushUpAnimation also writes it.
     */
    int currentOffset;
    /**
     * Looked up on the first applyOffset and then cached; a view that is not found is searched for
     * again on later calls.
     */
    private View headerView = null;
    private View listView = null;
    private View shadowView = null;

    public PushUpBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PushUpBehavior);
        try {
            maxOffset = a.getDimensionPixelSize(R.styleable.PushUpBehavior_maxOffset, 0);
            minOffset = a.getDimensionPixelSize(R.styleable.PushUpBehavior_minOffset, 0);
            duration = a.getInteger(R.styleable.PushUpBehavior_duration, 200);
            snapEnabled = a.getBoolean(R.styleable.PushUpBehavior_snapEnabled, false);
        } finally {
            a.recycle();
        }
        backgroundColor = context.getResources().getColor(R.color.indicator_androidrobot);
        currentOffset = maxOffset;
    }

    // Moves the child and its header, list and shadow views to match the current offset
    final void applyOffset(View child) {
        // offsetTopAndBottom moves a view by a delta, so subtracting the current top puts the
        // child exactly at currentOffset.
        child.offsetTopAndBottom(this.currentOffset - child.getTop());
        if (headerView == null) {
            headerView = ViewUtils.findViewInRoot(child, R.id.header);
        }
        if (listView == null) {
            listView = ViewUtils.findViewInRoot(child, R.id.list_view);
        }
        if (shadowView == null) {
            shadowView = ViewUtils.findViewInRoot(child, R.id.viewline);
        }
        if (this.headerView != null) {
            int listHeight = 0;
            if (this.listView != null) {
                listHeight = this.listView.getHeight();
            }
            // The header sits one list height down, shifted by how far the child has been pushed
            // up. With a list height of 500, maxOffset 300 and currentOffset 100, it goes to 500 -
            // 200 = 300.
            final int headerOffset = listHeight + (this.currentOffset - this.maxOffset);
            headerView.offsetTopAndBottom(headerOffset - this.headerView.getTop());
        }
        // With snapping on, the list moves up by the same amount, and the shadow is placed right
        // under the list's bottom edge.
        if (snapEnabled && listView != null) {
            final int listOffset = currentOffset - maxOffset;
            listView.offsetTopAndBottom(listOffset - listView.getTop());
            if (shadowView != null) {
                final int shadowOffset = listView.getTop() + listView.getHeight() - shadowView.getTop();
                shadowView.offsetTopAndBottom(shadowOffset);
            }
        }
    }

    @Override
    public void onStopNestedScroll(CoordinatorLayout parent, View child, View target) {
        final int from = this.currentOffset;
        int to;
        // Snaps to the nearer end: with maxOffset 300, an offset above 150 returns to 300 and
        // anything else goes to 0. The duration scales with the distance, so a 100 px move with
        // the default 200 ms takes 200*100/300 = 66 ms.
        to = this.currentOffset > this.maxOffset / 2 ? this.maxOffset : 0;
        final int d = duration * Math.abs(to - from) / this.maxOffset;
        final Animation anim = new PushUpAnimation(this, from, to, child);
        anim.setDuration(d);
        child.startAnimation(anim);
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout parent, View child, View target, int dx, int dy, int[] consumed) {
        // Upward scrolls are taken from the offset first; with an offset of 50 and dy of 80, 50 is
        // consumed and 30 is left for the list.
        if (dy > 0) {
            if (this.currentOffset > 0) {
                consumed[1] = Math.min(this.currentOffset, dy);
            }
        } else if (dy < 0) {
            // Downward scrolls pull the child back only while the RecyclerView is at its top; with
            // offset 250, maxOffset 300 and dy -80, -50 is consumed.
            if (target instanceof RecyclerView) {
                if (((RecyclerView) target).computeVerticalScrollOffset() == 0
                        && this.currentOffset < this.maxOffset) {
                    consumed[1] = Math.max(this.currentOffset - this.maxOffset, dy);
                }
            }
        }
        // Subtracting the consumed amount works in both directions, because downward consumption
        // is negative.
        this.currentOffset = this.currentOffset - consumed[1];
        applyOffset(child);
    }

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, View child, int layoutDirection) {
        int childLeft, childTop, childRight, childBottom;
        childLeft = 0;
        childTop = 0;
        childRight = parent.getWidth();
        childBottom = parent.getHeight();
        // The child is always laid out to fill the parent and then shifted by applyOffset, so a
        // layout pass does not undo the push.
        child.layout(childLeft, childTop, childRight, childBottom);
        applyOffset(child);
        return true;
    }

    @Override
    public boolean onMeasureChild(CoordinatorLayout parent, View child, int parentWidthMeasureSpec, int widthUsed, int parentHeightMeasureSpec, int heightUsed) {
        // The child is measured at exactly the parent's size, whatever its own layout parameters
        // ask for.
        child.measure(View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.getSize(parentWidthMeasureSpec), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.getSize(parentHeightMeasureSpec), View.MeasureSpec.EXACTLY));
        return true;
    }

    @Override
    public boolean onNestedPreFling(CoordinatorLayout coordinatorLayout, View child, View target, float velocityX, float velocityY) {
        // Consumes upward flings while the child can still move up, so the list does not fling
        // before the child reaches the top.
        return target instanceof RecyclerView && velocityY > 0 && this.currentOffset > 0;
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, View child, View directTargetChild, View target, int nestedScrollAxes) {
        // Only nested scrolls coming from a RecyclerView are followed.
        return target instanceof RecyclerView;
    }

    @Override
    public void onNestedScrollAccepted(CoordinatorLayout coordinatorLayout, View child, View directTargetChild,
                  View target, int nestedScrollAxes) {
        // Cancels any running snap animation so that touch scrolling takes over the offset.
        child.clearAnimation();
    }
}
