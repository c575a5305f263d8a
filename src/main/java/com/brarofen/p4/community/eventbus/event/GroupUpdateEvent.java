package com.brarofen.p4.community.eventbus.event;

/**
 * The result of a change to a group.
 */
public final class GroupUpdateEvent extends BaseEvent
{
    public GroupUpdateEvent(boolean success, String detailMsg)
    {
        super(success, detailMsg);
    }
}
