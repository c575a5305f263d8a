package com.brarofen.p4.multimedia.fragment;

import android.view.View;
import android.view.ViewGroup;

import com.brarofen.p4.adapter.CardAdapter;
import com.brarofen.p4.card.views.ContentCardView;
import com.brarofen.p4.multimedia.http.model.TopicInfo;
import com.brarofen.p4.startpage.view.feed.model.TopicFeedModel;

/**
 * The rows of a topic collection: each topic's cover, name and description.
 */
final class TopicsCollectionAdapter extends CardAdapter<TopicFeedModel>
{
  TopicsCollectionAdapter(TopicsCollectionFragment fragment)
  {
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent)
  {
    ContentCardView card = convertView instanceof ContentCardView
        ? (ContentCardView) convertView : ContentCardView.inflateListItem(parent);
    TopicInfo topic = getItem(position).getTopicInfo();
    card.titleView.setText(topic.name);
    if (card.subTitleView != null)
    {
      card.subTitleView.setText(topic.desc);
    }
    if (card.iconView != null)
    {
      card.iconView.loadNetworkImage(topic.cover);
    }
    return card;
  }
}
