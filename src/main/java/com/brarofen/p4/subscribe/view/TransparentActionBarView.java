/*
 * Action bar drawn inside the page instead of the activity's own bar. Each constructor settles a
 * theme, taken from the XML attributes or LIGHT by default, and then initViews inflates the
 * matching layout and wires the back icon and title to one shared click listener. When this view
 * is inflated from XML inside a SherlockFragmentActivity, it hides that activity's custom action
 * bar view.
 */
package com.brarofen.p4.subscribe.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.ixvilin.R;

/**
 * 半透明Actionbar UI组件
 */
public class TransparentActionBarView extends RelativeLayout {

  public interface Callback2 {}

  /**
   * Initialized at its declaration, so it exists before the constructor body calls initViews.
   */
  private OnClickListener clickListener = new ActionBarClickListener(this);

  private View actionView;
  TextView titleView;
  private ImageView backIcon;
  private Theme theme;
  Callback2 callback;

  public TransparentActionBarView(Context context) {
    super(context);
    this.theme = Theme.LIGHT;
    initViews();
  }

  public TransparentActionBarView(Context context, AttributeSet attrs) {
    super(context, attrs);
    // readAttributes must run first, because initViews switches on theme, which would still be
    // null otherwise.
    readAttributes(context, attrs);
    initViews();
  }

  public TransparentActionBarView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    readAttributes(context, attrs);
    initViews();
  }

  private void initViews() {
    // Any theme other than LIGHT, which here means DARK, uses the dark layout.
    switch (theme) {
      case LIGHT:
        inflate(getContext(), R.layout.actionbar_light, this);
        break;
      default:
        inflate(getContext(), R.layout.actionbar_dark, this);
        break;
    }
    backIcon = (ImageView) findViewById(R.id.actionbar_back_icon);
    titleView = (TextView) findViewById(R.id.actionbar_title);
    backIcon.setOnClickListener(clickListener);
    titleView.setOnClickListener(clickListener);
  }

  private void readAttributes(Context context, AttributeSet attrs) {
    TypedArray a =
        context.getTheme().obtainStyledAttributes(attrs,
            com.brarofen.phoenix2.R.styleable.TransparentActionBarView, 0, 0);

    try {
      // Reads styleable index 0 as an enum ordinal: 1 gives DARK, while an out-of-range value such
      // as 5 throws and the catch falls back to LIGHT.
      int themeVal = a.getInteger(0, Theme.LIGHT.ordinal());
      this.theme = Theme.values()[themeVal];
    } catch (Exception e) {
      this.theme = Theme.LIGHT;
    } finally {
      // The TypedArray is recycled on every path, including the fallback.
      a.recycle();
    }
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();

    if (getContext() instanceof SherlockFragmentActivity) {
      SherlockFragmentActivity activity = (SherlockFragmentActivity) getContext();
      ActionBar actionBar = activity.getSupportActionBar();
      actionView = actionBar.getCustomView();
      actionView.setVisibility(View.GONE);
    }
  }

  public static enum Theme { LIGHT, DARK }

}
