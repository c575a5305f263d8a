package com.brarofen.p4.search.view.card;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.ixvilin.R;
import com.brarofen.entities.app.IAppLiteInfo;
import com.brarofen.mvc.Action;
import com.brarofen.p4.button.action.StatefulButtonAction;
import com.brarofen.p4.button.views.ButtonStateListener;
import com.brarofen.p4.card.views.ContentCardView;
import com.brarofen.p4.search.fragment.IASProviderDialogFragment;
import com.brarofen.p4.search.model.BaseSearchResultItem;
import com.brarofen.p4.search.model.SearchItem;
import com.brarofen.p4.search.model.SearchResultUniItemModelImpl;
import com.brarofen.p4.search.model.UniContentInfo;
import com.brarofen.p4.search.task.SearchAppInfoTask;
import com.brarofen.p4.search.view.CardImageHost;
import com.brarofen.p4.search.view.UniCard;

import java.util.List;

/**
 * Shows a uni search result: its content (title, subtitle, description and covers), the app that
 * provides it, and the action button, which lets the user choose among several providers or opens
 * the content in its app.
 */
final class UniCardController {

  private UniCardController() {}

  static void bind(UniCard card, final SearchResultUniItemModelImpl model) {
    UniContentInfo info = (UniContentInfo) model.getCardModel();
    if (info == null) {
      info = new UniContentInfo();
    }
    CardImageHost content = card.getContentView();
    ContentCardView contentView = (ContentCardView) content.getView();
    setText(contentView.titleView, info.title);
    setText(contentView.subTitleView, info.subTitle);
    setText(contentView.descriptionView, info.description);
    content.getContainer().removeAllViews();
    List<String> covers = info.covers;
    if (covers != null && !covers.isEmpty()) {
      content.getCoverImage().loadNetworkImage(covers.get(0));
      for (int i = 1; i < covers.size(); i++) {
        content.addCoverImage().loadNetworkImage(covers.get(i));
      }
    }

    List<? extends SearchItem> providers = model.getInAppSearchInfos();
    final SearchItem provider = providers == null || providers.isEmpty() ? null : providers.get(0);
    IAppLiteInfo app = provider == null ? null : provider.getAppLiteInfo();
    ContentCardView appCard = (ContentCardView) card.getContentCard();
    setText(appCard.titleView, app == null ? null : app.getAppLiteTitle());
    if (app != null && app.getAppLiteIcon() != null && appCard.iconView != null) {
      appCard.iconView.loadNetworkImage(app.getAppLiteIcon());
    }

    ButtonStateListener handler = card.getActionHandler();
    if (handler == null) {
      return;
    }
    if (provider == null) {
      handler.getButton().setVisibility(View.GONE);
      return;
    }
    final Context context = handler.getView().getContext();
    if (model.getUniContentTemplate() == UniContentInfo.UniContentTemplate.MULTI_SOURCE) {
      handler.getButton().setAction(new StatefulButtonAction(R.attr.state_highLight,
          R.string.ias_provider_select_dialog_title, new Action() {
            @Override
            public void execute() {
              IASProviderDialogFragment.newInstance(model).show(
                  ((FragmentActivity) context).getSupportFragmentManager(), "ias_provider");
            }
          }));
    } else {
      handler.getButton().setAction(new StatefulButtonAction(R.attr.state_highLight,
          R.string.open, new Action() {
            @Override
            public void execute() {
              if (provider instanceof BaseSearchResultItem.SearchAppInfo) {
                new SearchAppInfoTask(context, (BaseSearchResultItem.SearchAppInfo) provider)
                    .execute();
              }
            }
          }));
    }
  }

  private static void setText(TextView view, CharSequence text) {
    if (view != null) {
      view.setText(text);
    }
  }
}
