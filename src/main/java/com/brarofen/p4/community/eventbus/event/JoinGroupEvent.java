package com.brarofen.p4.community.eventbus.event;

/**
 * The result of joining a group.
 */
public final class JoinGroupEvent extends BaseEvent
{
    public JoinGroupEvent(boolean success, String detailMsg)
    {
        super(success, detailMsg);
    }
}
