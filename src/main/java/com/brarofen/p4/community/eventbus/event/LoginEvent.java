package com.brarofen.p4.community.eventbus.event;

/**
 * The result of a login asked for by a community action.
 */
public final class LoginEvent extends BaseEvent
{
    public LoginEvent(boolean success, String detailMsg)
    {
        super(success, detailMsg);
    }
}
