package com.brarofen.p4.community.eventbus.event;

/**
 * Asks the lists that follow it to scroll to the target position.
 */
public class ListScrollEvent
{
  private final int target;

  public ListScrollEvent(int target)
  {
    this.target = target;
  }

  public int getTarget()
  {
    return target;
  }
}
