/*
 * Event reporting a topic or reply deletion, its content, and whether the source list emptied.
 */
package com.brarofen.p4.community.eventbus.event;

public final class DeleteEvent extends BaseEvent
{
    public enum DeleteType
    {
        TOPIC, REPLY,
    };

    public DeleteType deleteType;

    public String content;

    /**
     * Whether the list the deletion came from has nothing left.
     */
    public boolean listEmpty;

    /**
     * listEmpty is not set here, so it stays false until a caller assigns it.
     */
    public DeleteEvent(boolean status, String detailMsg,
            DeleteType deleteType, String content)
    {
        super(status, detailMsg);
        this.content = content;
        this.deleteType = deleteType;
    }
}
