/*
 * Frame holding two descendant views, named by two required styleable attributes, and showing one
 * at a time. The constructor resolves both ids and throws if either is missing. onFinishInflate
 * looks the views up and starts with the first visible and the second GONE. onMeasure records each
 * view's natural height, even while it is hidden, for getFirstHeight and getSecondHeight.
 */
package com.brarofen.p4.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.brarofen.image.view.AsyncImageView;
import com.brarofen.phoenix2.R;

public class SwappableLayout
    extends FrameLayout
{
  /**
   * Resource id from styleable index 0. Zero means the attribute is absent.
   */
  private final int firstViewId;
  private final int secondViewId;
  private View      firstView;
  private View      secondView;
  private int       firstHeight;
  private int       secondHeight;

  public SwappableLayout(Context context)
  {
    // With null attrs, both resource ids resolve to 0 and the constructor throws. So this view
    // only works when built from XML that sets both attributes.
    this(context, null);
  }

  public SwappableLayout(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    firstHeight = 0;
    secondHeight = 0;

    // 从属性集中解析自定义属性
    TypedArray s = context.obtainStyledAttributes(attrs, R.styleable.SwappableLayout, 0, 0);
    // 获取属性描述
    firstViewId = s.getResourceId(0, 0);
    if (firstViewId == 0)
    {
      throw new IllegalArgumentException("The group1 attribute is required and must refer to a valid child.");
    }

    secondViewId = s.getResourceId(1, 0);
    if (secondViewId == 0)
    {
      throw new IllegalArgumentException("The group2 attribute is required and must refer to a valid child.");
    }

    // 回收TypedArray
    s.recycle();
  }

  public final int getFirstHeight()
  {
    return firstHeight;
  }

  public final int getSecondHeight()
  {
    return secondHeight;
  }

  public final View getFirst()
  {
    return firstView;
  }

  public final View getSecond()
  {
    return secondView;
  }

  /**
   * Needs onFinishInflate to have run, because both view fields are null before that.
   */
  public final void showFirst()
  {
    firstView.setVisibility(View.VISIBLE);
    secondView.setVisibility(View.GONE);
  }

  public final void showSecond()
  {
    secondView.setVisibility(View.VISIBLE);
    firstView.setVisibility(View.GONE);
  }

  @Override
  protected void onFinishInflate()
  {
    super.onFinishInflate();

    // findViewById searches the whole subtree, so the ids may name nested views as well as direct
    // children.
    firstView = findViewById(firstViewId);
    if (firstView == null)
    {
      throw new IllegalArgumentException("The group1 attribute is must refer to an existing child.");
    }
    secondView = findViewById(secondViewId);
    if (secondView == null)
    {
      throw new IllegalArgumentException("The group2 attribute is must refer to an existing child.");
    }

    showFirst();

    // The image view is optional. When present it is cast to AsyncImageView and loads a fixed
    // remote image with a second argument of 0.
    View enableImage = findViewById(com.ixvilin.R.id.enable_image);
    if (enableImage != null)
    {
      ((AsyncImageView)enableImage).loadNetworkImage("http://images.example/static-files/traffic_report_enable_image.png", 0);
    }
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
  {
    int size = MeasureSpec.getSize(heightMeasureSpec);
    // Each child reports its natural height up to no limit, even if
    // hidden.
    int spec = MeasureSpec.makeMeasureSpec(size, MeasureSpec.UNSPECIFIED);

    // The children are measured before super, so the stored heights are their natural ones.
    // super.onMeasure then remeasures them with the real specs, but firstHeight and secondHeight
    // keep these values.
    firstView.measure(widthMeasureSpec, spec);
    // Refreshed on every measure pass, and zero before the first pass.
    firstHeight = firstView.getMeasuredHeight();

    secondView.measure(widthMeasureSpec, spec);
    secondHeight = secondView.getMeasuredHeight();

    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
  }
}
