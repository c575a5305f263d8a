package com.brarofen.p4.community.eventbus.event;

/**
 * The result of leaving a group.
 */
public final class QuitGroupEvent extends BaseEvent
{
    public QuitGroupEvent(boolean success, String detailMsg)
    {
        super(success, detailMsg);
    }
}
