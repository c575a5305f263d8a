/*
 * Wraps one gift with a read status that starts as UNREAD; FolderMessageManager keeps lists of
 * these per package and flips them to READ.
 */
package com.brarofen.wan.launcher.models;

import com.brarofen.p4.gift.http.model.GiftModel;
import com.brarofen.wan.launcher.manager.FolderMessageManager;

import java.io.Serializable;

public class GiftMessageModel implements FolderMessageManager.MessageStatus, Serializable
{
    private Status status;
    private GiftModel giftModel;

    public GiftMessageModel(final GiftModel giftModel) {
        super();
        this.status = Status.UNREAD;
        this.giftModel = giftModel;
        this.status = Status.UNREAD;
    }

    /**
     * Equal when both messages hold non-null gifts with the same id, whatever their status. Any
     * other type goes to Object.equals, which returns false here because identity was already
     * checked.
     */
    @Override
    public boolean equals(final Object o) {
        if (o == null) {
            return false;
        }
        if (o == this) {
            return true;
        }
        if (!(o instanceof GiftMessageModel)) {
            return super.equals(o);
        }
        final GiftMessageModel giftMessageModel = (GiftMessageModel)o;
        return giftMessageModel.getGiftModel() != null && this.getGiftModel() != null && this.getGiftModel().getId() == giftMessageModel.getGiftModel().getId();
    }

    public GiftModel getGiftModel() {
        return this.giftModel;
    }

    public Status getStatus() {
        return this.status;
    }

    @Override
    public int hashCode() {
        return super.hashCode();
    }

    public void setStatus(final Status status) {
        this.status = status;
    }
}
