/*
 * Fills a publisher recommendation row from a RecommendationItemModel. updateView sets the avatar,
 * name, subscriber count and description. Depending on the fixed itemType it then shows either a
 * subscribe button driven by a reused SubscribeButtonSelector or a check mark that reflects the
 * publisher's default selection. Each bind logs a show stat and installs a click listener holding
 * the publisher, model and info view.
 */
package com.brarofen.p4.subscribe.card.controller;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.ixvilin.R;
import com.brarofen.image.view.AsyncImageView;
import com.brarofen.logv3.model.packages.ViewLogPackage;
import com.brarofen.mvc.BaseController;
import com.brarofen.mvc.BaseModel;
import com.brarofen.mvc.BaseView;
import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.log.LogModule;
import com.brarofen.p4.startpage.view.feed.model.PublisherInfoView;
import com.brarofen.p4.startpage.view.feed.model.PublisherItemView;
import com.brarofen.p4.subscribe.card.model.recommend.RecommendationItemModel;
import com.brarofen.p4.subscribe.http.model.SubscribePublisher;
import com.brarofen.p4.subscribe.stat.PublisherStat;

public final class SubscribeRecommendationItemController
        implements BaseController {
    /**
     * One selector per controller, reattached on every PUBLISHER bind; creating it registers a
     * listener with SubscribeManager.
     */
    private SubscribeButtonSelector buttonSelector = new SubscribeButtonSelector();
    final ItemType itemType;

    public SubscribeRecommendationItemController(ItemType itemType) {
        this.itemType = itemType;
    }

    /**
     * Shows the checked drawable when defaultSelected is true and the unchecked one otherwise.
     */
    private static void updateCheckState(ImageView checkView, SubscribePublisher publisher) {
        if (publisher.defaultSelected)
            checkView.setImageDrawable(PhoenixApplication.getAppContext().getResources().getDrawable(R.drawable.checked));
        else
            checkView.setImageDrawable(PhoenixApplication.getAppContext().getResources().getDrawable(R.drawable.unchecked));
    }

    // Package-level access to updateCheckState
    static void applyCheckState(SubscribeRecommendationItemController controller, ImageView checkView,
            SubscribePublisher publisher) {
        updateCheckState(checkView, publisher);
    }

    @Override
    public final void bind(BaseView view, BaseModel model) {
        updateView((PublisherItemView) view, (RecommendationItemModel) model);
    }

    public final void updateView(PublisherItemView itemView, RecommendationItemModel itemModel) {
        // If content or publisher is missing, the method returns before touching the row, so
        // values from an earlier bind remain. itemModel.data itself is dereferenced without a null
        // check.
        if ((itemModel.data.content == null) || (itemModel.data.content.publisher == null))
            return;
        final SubscribePublisher publisher = itemModel.data.content.publisher;
        PublisherInfoView infoView = itemView.getInfoView();
        AsyncImageView avatarView = infoView.getAvatarView();
        if (avatarView != null) {
            // Prefers the circular avatar and falls back to the plain avatar URL; both use the
            // same placeholder.
            if (TextUtils.isEmpty(publisher.circleAvatar))
                avatarView.loadImage(publisher.avatar, R.drawable.circle_avator_bg);
            else
                avatarView.loadImage(publisher.circleAvatar, R.drawable.circle_avator_bg);
        }
        if (infoView.getNameView() != null) {
            // Appends " /" after the nickname.
            infoView.getNameView().setText(publisher.nick + " /");
        }
        if (infoView.getCountView() != null) {
            // The count is boxed as a Long for the subscribed_count format string.
            infoView.getCountView().setText(PhoenixApplication.getAppContext().getResources().getString(R.string.subscribed_count, new Object[]{Long.valueOf(publisher.subscribedCount)}));
        }
        if (infoView.getDescriptionView() != null) {
            // PUBLISHER rows show the full description; every other type shows the short one.
            if (this.itemType == ItemType.PUBLISHER)
                infoView.getDescriptionView().setText(publisher.fullDescription);
            else
                infoView.getDescriptionView().setText(publisher.description);
        }
        switch (this.itemType) {
            default:
                break;
            case PUBLISHER:
                // PUBLISHER items show the subscribe button and
                // CHECKBOX items show the check mark, never both.
                infoView.getCheckView().setVisibility(View.GONE);
                itemView.getSubscribeButton().getView().setVisibility(View.VISIBLE);
                // Passes the publisher as the SubscribeInfo, so the button starts from its
                // hasSubscribed value.
                this.buttonSelector.attach(itemView.getSubscribeButton(), itemModel.data.content.publisher);
                break;
            case CHECKBOX:
                infoView.getCheckView().setVisibility(View.VISIBLE);
                itemView.getSubscribeButton().getView().setVisibility(View.GONE);
                // Last case, so no break is needed.
                updateCheckState(infoView.getCheckView(), publisher);
        }
        PhoenixApplication.getLogger();
        itemView.getView();
        ViewLogPackage.Element element = ViewLogPackage.Element.CARD;
        ViewLogPackage.Action action = ViewLogPackage.Action.REDIRECT;
        itemView.getView();
        LogModule module = LogModule.CARD;
        itemView.getView();
        // A show is logged on every bind, including rebinding the same publisher.
        PublisherStat.logShow(publisher);
        // Each bind installs a new listener that replaces the previous one on the same view.
        itemView.getView().setOnClickListener(new PublisherItemClickListener(this, publisher, itemModel, infoView));
    }

    public static enum ItemType {
        PUBLISHER,
        CHECKBOX
    }
}
