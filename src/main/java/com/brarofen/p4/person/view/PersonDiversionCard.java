package com.brarofen.p4.person.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvilin.R;
import com.brarofen.image.view.AsyncImageView;
import com.brarofen.mvc.BaseView;
import com.brarofen.utils.ViewInflater;

/**
 * Card with icon, title and subtitle; the setters dereference child views found in
 * onFinishInflate, so they throw NullPointerException on an instance built in code rather than
 * inflated.
 */
public class PersonDiversionCard extends RelativeLayout
  implements BaseView
{
  private AsyncImageView iconView;
  private TextView subTitleView;
  private TextView titleView;

  public PersonDiversionCard(Context paramContext)
  {
    super(paramContext);
  }

  public PersonDiversionCard(Context paramContext, AttributeSet paramAttributeSet)
  {
    super(paramContext, paramAttributeSet);
  }

  public PersonDiversionCard(Context paramContext, AttributeSet paramAttributeSet, int paramInt)
  {
    super(paramContext, paramAttributeSet, paramInt);
  }

  public static PersonDiversionCard inflate(ViewGroup paramViewGroup)
  {
    return (PersonDiversionCard)ViewInflater.inflate(paramViewGroup, R.layout.person_diversion_card);
  }

  /**
   * Same card with the layout variant used in search attachments; both layouts must supply the
   * icon, title and sub_title ids.
   */
  public static PersonDiversionCard inflateInSearchAttach(ViewGroup paramViewGroup)
  {
    return (PersonDiversionCard)ViewInflater.inflate(paramViewGroup, R.layout.person_diversion_card_in_search_attach);
  }

  @Override
  public View getView()
  {
    return this;
  }

  @Override
  protected void onFinishInflate()
  {
    super.onFinishInflate();
    this.iconView = ((AsyncImageView)findViewById(R.id.icon));
    this.titleView = ((TextView)findViewById(R.id.title));
    this.subTitleView = ((TextView)findViewById(R.id.sub_title));
  }

  public final void setIconUrl(String paramString)
  {
    // The color resource is passed as the placeholder while the image loads.
    this.iconView.loadImage(paramString, R.color.bg_list_content);
  }

  public final void setSubTitle(CharSequence paramCharSequence)
  {
    this.subTitleView.setText(paramCharSequence);
  }

  public final void setTitle(CharSequence paramCharSequence)
  {
    this.titleView.setText(paramCharSequence);
  }
}
