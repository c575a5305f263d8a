package com.brarofen.p4.sections;

import android.view.View;
import android.view.ViewGroup;

import com.brarofen.p4.adapter.CardAdapter;
import com.brarofen.p4.app.card.binder.CardViewBinder;
import com.brarofen.p4.app.card.model.AppCardModel;
import com.brarofen.p4.card.views.ContentCardView;
import com.brarofen.p4.section.model.SectionNormalViewModel;
import com.brarofen.p4.section.view.SectionNormalView;

/**
 * Sections of app cards, one row each: the section's title over its apps.
 */
public class SectionAdapter extends CardAdapter<SectionNormalViewModel>
{
  @Override
  public View getView(int position, View convertView, ViewGroup parent)
  {
    SectionNormalView view = convertView instanceof SectionNormalView ? (SectionNormalView) convertView
        : SectionNormalView.inflateGridEnabled(parent);
    SectionNormalViewModel section = getItem(position);
    view.getHeaderView().getView().setVisibility(View.VISIBLE);
    ((com.brarofen.p4.section.view.SectionNormalTitleView) view.getHeaderView()).getTitle()
        .setText(section.getStyle().getTitle());
    ViewGroup container = view.getContentContainer();
    container.removeAllViews();
    for (AppCardModel app : section.getItems())
    {
      ContentCardView card = ContentCardView.inflateListItem(container);
      new CardViewBinder().bind(card, app);
      container.addView(card);
    }
    return view;
  }
}
