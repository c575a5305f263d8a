/*
 * Reusable row with a container, an icon and a title, inflated from its layout. onFinishInflate
 * caches the three child views and the getters pass them to callers, who fill them.
 */
package com.brarofen.p4.account.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvilin.R;
import com.brarofen.utils.ViewInflater;

public class AccountItemView extends RelativeLayout
{
  private View container;

  private ImageView iconView;

  private TextView titleView;

  public AccountItemView(Context context)
  {
    super(context);
  }

  public AccountItemView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }

  public AccountItemView(Context context, AttributeSet attrs, int defStyle)
  {
    super(context, attrs, defStyle);
  }

  /**
   * The inflated root is cast to this class, so the layout's root must be an AccountItemView or a
   * ClassCastException follows.
   */
  public static AccountItemView inflate(ViewGroup parent)
  {
    return (AccountItemView)ViewInflater.inflate(parent, R.layout.account_profile_item_view);
  }

  /**
   * Each getter returns null until onFinishInflate has run.
   */
  public final TextView getTitleView()
  {
    return this.titleView;
  }

  public final View getContainer()
  {
    return this.container;
  }

  public final ImageView getIconView()
  {
    return this.iconView;
  }

  @Override
  protected void onFinishInflate()
  {
    super.onFinishInflate();
    // Looking the children up once here spares callers repeated findViewById calls.
    this.container = findViewById(R.id.container);
    this.iconView = ((ImageView)findViewById(R.id.item_icon));
    this.titleView = ((TextView)findViewById(R.id.description));
  }
}
