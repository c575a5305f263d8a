/*
 * Card with an icon, a title and a subtitle that can be inflated from two layouts, a standard one
 * and one for search attach. Both layouts must contain the ids icon, title and sub_title, which
 * onFinishInflate looks up. The setters write straight into those children, so calling them before
 * inflation finishes, or with a layout that lacks an id, throws NullPointerException.
 */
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

public class PersonDiversionCard extends RelativeLayout
  implements BaseView
{
  private AsyncImageView iconView;
  private TextView subTitleView;
  private TextView titleView;

  public PersonDiversionCard(Context context)
  {
    super(context);
  }

  public PersonDiversionCard(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }

  public PersonDiversionCard(Context context, AttributeSet attrs, int defStyle)
  {
    super(context, attrs, defStyle);
  }

  public static PersonDiversionCard inflate(ViewGroup parent)
  {
    return (PersonDiversionCard)ViewInflater.inflate(parent, R.layout.person_diversion_card);
  }

  public static PersonDiversionCard inflateInSearchAttach(ViewGroup parent)
  {
    // Same class from a different layout, so that layout must also use this class as its root and
    // provide the same three ids.
    return (PersonDiversionCard)ViewInflater.inflate(parent, R.layout.person_diversion_card_in_search_attach);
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

  public final void setIconUrl(String url)
  {
    // The image loads asynchronously through AsyncImageView, with the bg_list_content color
    // resource passed alongside the URL.
    this.iconView.loadImage(url, R.color.bg_list_content);
  }

  public final void setSubTitle(CharSequence subTitle)
  {
    this.subTitleView.setText(subTitle);
  }

  public final void setTitle(CharSequence title)
  {
    this.titleView.setText(title);
  }
}
