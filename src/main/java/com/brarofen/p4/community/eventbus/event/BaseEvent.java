package com.brarofen.p4.community.eventbus.event;

/**
 * The result of a community request: whether it succeeded, with the server's message.
 */
public class BaseEvent
{
    public final boolean success;
    public final String detailMsg;

    public BaseEvent(boolean success, String detailMsg)
    {
        this.success = success;
        this.detailMsg = detailMsg;
    }
}
