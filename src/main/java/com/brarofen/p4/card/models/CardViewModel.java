package com.brarofen.p4.card.models;

import android.view.View;

import com.ixvilin.R;
import com.brarofen.mvc.Action;
import com.brarofen.p4.button.views.SubActionButton;

import java.util.List;

/**
 * What a content card shows: its texts, icon and banner, its badges, and what a press on the card
 * or its tag does.
 */
public interface CardViewModel
{
  /**
   * The badge on a card's icon.
   */
  enum BadgeType
  {
    NONE(0), UPDATE(R.drawable.badge_update), UPDATE_LITE(R.drawable.badge_update_lite);

    private final int imageResId;

    BadgeType(int imageResId)
    {
      this.imageResId = imageResId;
    }

    /** The badge's image, or 0 for none. */
    public int getImageResId()
    {
      return imageResId;
    }
  }

  /**
   * The small marks beside a card's sub title.
   */
  enum SubBadgeType
  {
    DOWNLOADED, SUBSCRIBED
  }

  /**
   * Whether a card shows its tag, and which: its category, or its vertical.
   */
  enum TagType
  {
    NONE, TAG, VERTICAL
  }

  CharSequence getTitle();

  CharSequence getSubTitle();

  CharSequence getDescription();

  String getIcon();

  String getBanner();

  CharSequence getTag();

  Action getTagAction(View view);

  Action getCardAction(View view);

  List<SubActionButton.ActionItem> getSubActions(View view);

  BadgeType getBadgeType();

  List<SubBadgeType> getSubBadges();
}
