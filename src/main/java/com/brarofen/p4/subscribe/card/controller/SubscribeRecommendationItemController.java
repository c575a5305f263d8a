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
     * One selector per controller, so binding a new item moves the same selector to that item's
     * button.
     */
    private SubscribeButtonSelector buttonSelector = new SubscribeButtonSelector();
    final ItemType itemType;

    public SubscribeRecommendationItemController(ItemType paramItemType) {
        this.itemType = paramItemType;
    }

    /**
     * Shows the server's default selection (defaultSelected), not the state the user has chosen.
     */
    private static void updateCheckState(ImageView paramImageView, SubscribePublisher paramSubscribePublisher) {
        if (paramSubscribePublisher.defaultSelected)
            paramImageView.setImageDrawable(PhoenixApplication.getAppContext().getResources().getDrawable(R.drawable.checked));
        else
            paramImageView.setImageDrawable(PhoenixApplication.getAppContext().getResources().getDrawable(R.drawable.unchecked));
    }

    // Package-level access to updateCheckState
    static void applyCheckState(SubscribeRecommendationItemController paramController, ImageView paramImageView,
            SubscribePublisher paramSubscribePublisher) {
        updateCheckState(paramImageView, paramSubscribePublisher);
    }

    @Override
    public final void bind(BaseView paramBaseView, BaseModel paramBaseModel) {
        updateView((PublisherItemView) paramBaseView, (RecommendationItemModel) paramBaseModel);
    }

    public final void updateView(PublisherItemView paramPublisherItemView, RecommendationItemModel paramRecommendationItemModel) {
        // A missing content or publisher leaves the view showing whatever was bound before.
        if ((paramRecommendationItemModel.data.content == null) || (paramRecommendationItemModel.data.content.publisher == null))
            return;
        final SubscribePublisher localSubscribePublisher = paramRecommendationItemModel.data.content.publisher;
        PublisherInfoView localPublisherInfoView = paramPublisherItemView.getInfoView();
        AsyncImageView localAsyncImageView = localPublisherInfoView.getAvatarView();
        if (localAsyncImageView != null) {
            // Falls back to the plain avatar when no circle avatar is given; both use the same
            // placeholder.
            if (TextUtils.isEmpty(localSubscribePublisher.circleAvatar))
                localAsyncImageView.loadImage(localSubscribePublisher.avatar, R.drawable.circle_avator_bg);
            else
                localAsyncImageView.loadImage(localSubscribePublisher.circleAvatar, R.drawable.circle_avator_bg);
        }
        if (localPublisherInfoView.getNameView() != null) {
            // Adds " /" after the nick so it reads as a separator before the count view.
            localPublisherInfoView.getNameView().setText(localSubscribePublisher.nick + " /");
        }
        if (localPublisherInfoView.getCountView() != null) {
            localPublisherInfoView.getCountView().setText(PhoenixApplication.getAppContext().getResources().getString(R.string.subscribed_count, new Object[]{Long.valueOf(localSubscribePublisher.subscribedCount)}));
        }
        if (localPublisherInfoView.getDescriptionView() != null) {
            // Only PUBLISHER items show the full description; CHECKBOX items get the short one.
            if (this.itemType == ItemType.PUBLISHER)
                localPublisherInfoView.getDescriptionView().setText(localSubscribePublisher.fullDescription);
            else
                localPublisherInfoView.getDescriptionView().setText(localSubscribePublisher.description);
        }
        switch (this.itemType) {
            default:
                break;
            case PUBLISHER:
                // 8 is GONE and 0 is VISIBLE. PUBLISHER items show the subscribe button and
                // CHECKBOX items show the check mark, never both.
                localPublisherInfoView.getCheckView().setVisibility(View.GONE);
                paramPublisherItemView.getSubscribeButton().getView().setVisibility(View.VISIBLE);
                this.buttonSelector.attach(paramPublisherItemView.getSubscribeButton(), paramRecommendationItemModel.data.content.publisher);
                break;
            case CHECKBOX:
                localPublisherInfoView.getCheckView().setVisibility(View.VISIBLE);
                paramPublisherItemView.getSubscribeButton().getView().setVisibility(View.GONE);
                updateCheckState(localPublisherInfoView.getCheckView(), localSubscribePublisher);
        }
        PhoenixApplication.getLogger();
        paramPublisherItemView.getView();
        ViewLogPackage.Element localElement = ViewLogPackage.Element.CARD;
        ViewLogPackage.Action localAction = ViewLogPackage.Action.REDIRECT;
        paramPublisherItemView.getView();
        LogModule localLogModule = LogModule.CARD;
        paramPublisherItemView.getView();
        // Logs a show event on every bind, so a recycled view logs the publisher again each time
        // it is rebound.
        PublisherStat.logShow(localSubscribePublisher);
        // A new click listener replaces the old one on each bind, so clicks always go to the
        // publisher bound last.
        paramPublisherItemView.getView().setOnClickListener(new PublisherItemClickListener(this, localSubscribePublisher, paramRecommendationItemModel, localPublisherInfoView));
    }

    public static enum ItemType {
        PUBLISHER,
        CHECKBOX
    }
}
