package com.brarofen.p4.app.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.brarofen.p4.adapter.CardAdapter;
import com.brarofen.p4.app.card.binder.CardViewBinder;
import com.brarofen.p4.app.card.model.AppCardModel;
import com.brarofen.p4.card.views.ContentCardView;

/**
 * A list of app cards, each with its own binder so its button follows that app.
 */
public class ContentCardAdapter extends CardAdapter<AppCardModel>
{
  @Override
  public View getView(int position, View convertView, ViewGroup parent)
  {
    ContentCardView view = convertView instanceof ContentCardView ? (ContentCardView) convertView
        : ContentCardView.inflateListItem(parent);
    CardViewBinder binder = (CardViewBinder) view.getTag();
    if (binder == null)
    {
      binder = new CardViewBinder();
      view.setTag(binder);
    }
    binder.bind(view, getItem(position));
    return view;
  }
}
