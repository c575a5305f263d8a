/*
 * Header for a person detail screen, made of a cover image, a name and an introduction. It is
 * built from a layout through inflate, and onFinishInflate looks up the three children by id. The
 * getters hand those children to callers, which fill in the content; before inflation finishes
 * they return null.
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

public class PersonDetailHeaderView extends RelativeLayout
  implements BaseView
{
  private AsyncImageView coverImageView;
  private TextView introductionView;
  private TextView nameView;

  public PersonDetailHeaderView(Context context)
  {
    super(context);
  }

  public PersonDetailHeaderView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }

  public PersonDetailHeaderView(Context context, AttributeSet attrs, int defStyle)
  {
    super(context, attrs, defStyle);
  }

  public static PersonDetailHeaderView inflate(ViewGroup parent)
  {
    // The cast requires the layout's root to be this class; any other root throws
    // ClassCastException.
    return (PersonDetailHeaderView)ViewInflater.inflate(parent, R.layout.p4_person_detail_header_view_layout);
  }

  public final AsyncImageView getCoverImageView()
  {
    return this.coverImageView;
  }

  public final TextView getIntroductionView()
  {
    return this.introductionView;
  }

  public final TextView getNameView()
  {
    return this.nameView;
  }

  @Override
  public View getView()
  {
    // The view serves as its own BaseView view.
    return this;
  }

  @Override
  protected void onFinishInflate()
  {
    super.onFinishInflate();
    // All three ids must exist in the inflated layout, otherwise the matching getter returns null.
    this.nameView = ((TextView)findViewById(R.id.name));
    this.introductionView = ((TextView)findViewById(R.id.introduction));
    this.coverImageView = ((AsyncImageView)findViewById(R.id.cover_image));
  }
}
