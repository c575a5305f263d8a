package com.brarofen.p4.community.eventbus.event;

import com.brarofen.p4.community.http.model.CommunityTopicModel;

/**
 * The result of removing a topic, with the topic.
 */
public final class TopicRemoveEvent extends BaseEvent
{
    public final CommunityTopicModel topic;

    /**
     * Whether the list the topic was removed from has nothing left.
     */
    public boolean listEmpty;

    public TopicRemoveEvent(boolean success, String detailMsg, CommunityTopicModel topic)
    {
        super(success, detailMsg);
        this.topic = topic;
    }
}
