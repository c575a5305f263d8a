/*
 * Supplies a search section card to card-container code: the header is the section title view and
 * the content container is the group with id section_content_container. Both are found by id once
 * inflation finishes, so both getters return null before then.
 */
package com.brarofen.p4.search.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.ixvilin.R;
import com.brarofen.mvc.BaseView;
import com.brarofen.p4.card.views.CardContainer;
import com.brarofen.p4.section.view.SectionNormalTitleView;

public class SearchSectionCardView extends SearchContentCardView
  implements CardContainer
{
  private SectionNormalTitleView titleView3;
  protected ViewGroup contentContainer;

  public SearchSectionCardView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }

  @Override
  public final ViewGroup getContentContainer()
  {
    return this.contentContainer;
  }

  @Override
  public final BaseView getHeaderView()
  {
    return this.titleView3;
  }

  @Override
  protected void onFinishInflate()
  {
    super.onFinishInflate();
    this.titleView3 = ((SectionNormalTitleView)findViewById(R.id.game_feed_section_container));
    this.contentContainer = ((ViewGroup)findViewById(R.id.section_content_container));
  }
}
