package com.brarofen.p4.community.card.controller;

import android.app.Activity;
import android.text.format.DateUtils;
import android.view.View;

import com.brarofen.mvc.BaseController;
import com.brarofen.p4.community.activity.CommunityTopicDetailActivity;
import com.brarofen.p4.community.card.model.CommunityTopicCard;
import com.brarofen.p4.community.card.view.CommunityTopicCardView;
import com.brarofen.p4.community.http.model.CommunityTopicModel;

/**
 * Fills a topic row: the message, its author, when it was posted, and (outside the featured list)
 * whether the author runs the group.
 */
public class TopicCardController implements BaseController<CommunityTopicCardView, CommunityTopicCard>
{
  private final boolean featureScope;

  public TopicCardController(boolean featureScope)
  {
    this.featureScope = featureScope;
  }

  @Override
  public void bind(CommunityTopicCardView view, CommunityTopicCard card)
  {
    final CommunityTopicModel topic = card.getTopic();
    if (view.titleView != null)
    {
      view.titleView.setText(topic.getMessage());
    }
    if (view.subTitleView != null && topic.getAuthor() != null)
    {
      view.subTitleView.setText(topic.getAuthor().getNick());
    }
    if (view.getTime() != null)
    {
      view.getTime().setText(DateUtils.getRelativeTimeSpanString(topic.getCreatedTime()));
    }
    if (view.getCommunityAdmin() != null)
    {
      boolean admin = !featureScope && topic.getAuthor() != null
          && (topic.getAuthor().isAdmin() || topic.getAuthor().isOwner());
      view.getCommunityAdmin().setVisibility(admin ? View.VISIBLE : View.GONE);
    }
    // A row opens its topic.
    view.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View clicked)
      {
        if (clicked.getContext() instanceof Activity)
        {
          CommunityTopicDetailActivity.launch((Activity) clicked.getContext(), topic);
        }
      }
    });
  }
}
