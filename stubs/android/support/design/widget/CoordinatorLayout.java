// Stand-in for the design library's CoordinatorLayout (android.support.design.widget), which no
// registry serves: a FrameLayout whose children may carry a Behavior (named by the layout
// attribute layout_behavior); a child's behaviour may measure and lay it out and takes the
// nested scrolls of the views inside.
package android.support.design.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class CoordinatorLayout extends FrameLayout {

  public CoordinatorLayout(Context context) {
    this(context, null);
  }

  public CoordinatorLayout(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public CoordinatorLayout(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  private Behavior behaviorOf(View child) {
    android.view.ViewGroup.LayoutParams params = child.getLayoutParams();
    return params instanceof LayoutParams ? ((LayoutParams) params).behavior : null;
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    for (int i = 0; i < getChildCount(); i++) {
      View child = getChildAt(i);
      Behavior behavior = behaviorOf(child);
      if (behavior != null && child.getVisibility() != GONE) {
        behavior.onMeasureChild(this, child, widthMeasureSpec, 0, heightMeasureSpec, 0);
      }
    }
  }

  @Override
  protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
    super.onLayout(changed, left, top, right, bottom);
    for (int i = 0; i < getChildCount(); i++) {
      View child = getChildAt(i);
      Behavior behavior = behaviorOf(child);
      if (behavior != null && child.getVisibility() != GONE) {
        behavior.onLayoutChild(this, child, getLayoutDirection());
      }
    }
  }

  @Override
  public boolean onStartNestedScroll(View directTargetChild, View target, int nestedScrollAxes) {
    boolean accepted = false;
    for (int i = 0; i < getChildCount(); i++) {
      View child = getChildAt(i);
      Behavior behavior = behaviorOf(child);
      LayoutParams params = (LayoutParams) child.getLayoutParams();
      params.nestedScrollAccepted = behavior != null
          && behavior.onStartNestedScroll(this, child, directTargetChild, target, nestedScrollAxes);
      accepted |= params.nestedScrollAccepted;
    }
    return accepted;
  }

  @Override
  public void onNestedScrollAccepted(View directTargetChild, View target, int nestedScrollAxes) {
    super.onNestedScrollAccepted(directTargetChild, target, nestedScrollAxes);
    for (int i = 0; i < getChildCount(); i++) {
      View child = getChildAt(i);
      if (((LayoutParams) child.getLayoutParams()).nestedScrollAccepted) {
        behaviorOf(child).onNestedScrollAccepted(this, child, directTargetChild, target, nestedScrollAxes);
      }
    }
  }

  @Override
  public void onNestedPreScroll(View target, int dx, int dy, int[] consumed) {
    int consumedX = 0;
    int consumedY = 0;
    int[] childConsumed = new int[2];
    for (int i = 0; i < getChildCount(); i++) {
      View child = getChildAt(i);
      if (((LayoutParams) child.getLayoutParams()).nestedScrollAccepted) {
        childConsumed[0] = 0;
        childConsumed[1] = 0;
        behaviorOf(child).onNestedPreScroll(this, child, target, dx, dy, childConsumed);
        consumedX = dx > 0 ? Math.max(consumedX, childConsumed[0]) : Math.min(consumedX, childConsumed[0]);
        consumedY = dy > 0 ? Math.max(consumedY, childConsumed[1]) : Math.min(consumedY, childConsumed[1]);
      }
    }
    consumed[0] = consumedX;
    consumed[1] = consumedY;
  }

  @Override
  public boolean onNestedPreFling(View target, float velocityX, float velocityY) {
    boolean handled = false;
    for (int i = 0; i < getChildCount(); i++) {
      View child = getChildAt(i);
      if (((LayoutParams) child.getLayoutParams()).nestedScrollAccepted) {
        handled |= behaviorOf(child).onNestedPreFling(this, child, target, velocityX, velocityY);
      }
    }
    return handled;
  }

  @Override
  public void onStopNestedScroll(View target) {
    super.onStopNestedScroll(target);
    for (int i = 0; i < getChildCount(); i++) {
      View child = getChildAt(i);
      LayoutParams params = (LayoutParams) child.getLayoutParams();
      if (params.nestedScrollAccepted) {
        behaviorOf(child).onStopNestedScroll(this, child, target);
        params.nestedScrollAccepted = false;
      }
    }
  }

  @Override
  protected LayoutParams generateDefaultLayoutParams() {
    return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
  }

  @Override
  public LayoutParams generateLayoutParams(AttributeSet attrs) {
    return new LayoutParams(getContext(), attrs);
  }

  @Override
  protected LayoutParams generateLayoutParams(android.view.ViewGroup.LayoutParams params) {
    return params instanceof MarginLayoutParams ? new LayoutParams((MarginLayoutParams) params)
        : new LayoutParams(params);
  }

  @Override
  protected boolean checkLayoutParams(android.view.ViewGroup.LayoutParams params) {
    return params instanceof LayoutParams;
  }

  public static class LayoutParams extends FrameLayout.LayoutParams {
    Behavior behavior;
    boolean nestedScrollAccepted;

    public LayoutParams(Context context, AttributeSet attrs) {
      super(context, attrs);
      for (int i = 0; attrs != null && i < attrs.getAttributeCount(); i++) {
        if ("layout_behavior".equals(attrs.getAttributeName(i))) {
          behavior = parseBehavior(context, attrs, attrs.getAttributeValue(i));
        }
      }
    }

    public LayoutParams(int width, int height) {
      super(width, height);
    }

    public LayoutParams(MarginLayoutParams source) {
      super(source);
    }

    public LayoutParams(android.view.ViewGroup.LayoutParams source) {
      super(source);
    }

    /** A name that starts with "." is in the app's package; one without a dot in this package. */
    static Behavior parseBehavior(Context context, AttributeSet attrs, String name) {
      if (name == null || name.isEmpty()) {
        return null;
      }
      String className = name.startsWith(".") ? context.getPackageName() + name
          : name.indexOf('.') < 0 ? CoordinatorLayout.class.getPackage().getName() + "." + name : name;
      try {
        return (Behavior) context.getClassLoader().loadClass(className)
            .getConstructor(Context.class, AttributeSet.class).newInstance(context, attrs);
      } catch (Exception e) {
        throw new RuntimeException("Could not inflate Behavior subclass " + className, e);
      }
    }
  }

  public static abstract class Behavior<V extends View> {

    public Behavior() {
    }

    public Behavior(Context context, AttributeSet attrs) {
    }

    public boolean onMeasureChild(CoordinatorLayout parent, V child, int parentWidthMeasureSpec,
        int widthUsed, int parentHeightMeasureSpec, int heightUsed) {
      return false;
    }

    public boolean onLayoutChild(CoordinatorLayout parent, V child, int layoutDirection) {
      return false;
    }

    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, V child,
        View directTargetChild, View target, int nestedScrollAxes) {
      return false;
    }

    public void onNestedScrollAccepted(CoordinatorLayout coordinatorLayout, V child,
        View directTargetChild, View target, int nestedScrollAxes) {
    }

    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, V child, View target,
        int dx, int dy, int[] consumed) {
    }

    public boolean onNestedPreFling(CoordinatorLayout coordinatorLayout, V child, View target,
        float velocityX, float velocityY) {
      return false;
    }

    public void onStopNestedScroll(CoordinatorLayout coordinatorLayout, V child, View target) {
    }
  }
}
