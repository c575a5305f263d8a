package com.brarofen.p4.card.models;

import android.view.View;

import com.brarofen.mvc.Action;
import com.brarofen.p4.button.views.SubActionButton;

import java.util.Collections;
import java.util.List;

/**
 * A card view model that shows nothing and does nothing; subclasses give what their cards have.
 */
public abstract class BaseCardViewModel implements CardViewModel
{
  @Override
  public CharSequence getTitle()
  {
    return null;
  }

  @Override
  public CharSequence getSubTitle()
  {
    return null;
  }

  @Override
  public CharSequence getDescription()
  {
    return null;
  }

  @Override
  public String getIcon()
  {
    return null;
  }

  @Override
  public String getBanner()
  {
    return null;
  }

  @Override
  public CharSequence getTag()
  {
    return null;
  }

  @Override
  public Action getTagAction(View view)
  {
    return null;
  }

  @Override
  public Action getCardAction(View view)
  {
    return null;
  }

  @Override
  public List<SubActionButton.ActionItem> getSubActions(View view)
  {
    return null;
  }

  @Override
  public BadgeType getBadgeType()
  {
    return BadgeType.NONE;
  }

  @Override
  public List<SubBadgeType> getSubBadges()
  {
    return Collections.emptyList();
  }
}
