/*
 * A content card view that adds a tag text view to the base card; create it with newInstance so
 * the layout is inflated and onFinishInflate fills iconTagView.
 */
package com.brarofen.p4.multimedia.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixvilin.R;
import com.brarofen.p4.card.views.LinearContentCardView;
import com.brarofen.utils.ViewInflater;

public class SectionItemCardView extends LinearContentCardView
{
  /**
   * Public so callers can set the tag directly; null until inflation finishes.
   */
  public TextView iconTagView;

  public SectionItemCardView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }

  public static SectionItemCardView newInstance(ViewGroup parent)
  {
    return (SectionItemCardView)ViewInflater.inflate(parent, R.layout.section_item_card_view);
  }

  @Override
  protected void onFinishInflate()
  {
    super.onFinishInflate();
    iconTagView = ((TextView)findViewById(R.id.icon_tag));
  }
}
