package com.brarofen.p4.community.eventbus.event;

/**
 * A topic list changed; listEmpty tells that no topic is left in it.
 */
public final class TopicChangeEvent extends BaseEvent
{
    public final boolean listEmpty;

    public TopicChangeEvent(boolean success, String detailMsg, boolean listEmpty)
    {
        super(success, detailMsg);
        this.listEmpty = listEmpty;
    }
}
