package com.brarofen.p4.community.eventbus.event;

/** A change in the community that screens follow: enabled tells that the user's ballot was cast. */
public class CommunityEvent
{
  public final boolean enabled;

  public CommunityEvent(boolean enabled)
  {
    this.enabled = enabled;
  }
}
