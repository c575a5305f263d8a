package com.brarofen.p4.search.view.card;

import android.view.View;

import com.brarofen.entities.app.AppLiteInfo;
import com.brarofen.entities.video.NetVideoInfo;
import com.brarofen.mvc.BaseController;
import com.brarofen.mvc.BaseView;
import com.brarofen.p4.action.ViewIntentAction;
import com.brarofen.p4.app.button.model.AppButtonModelFactory;
import com.brarofen.p4.search.model.SearchCardModel;
import com.brarofen.p4.search.model.SearchResultUniItemModelImpl;
import com.brarofen.p4.search.view.SearchContentCardView;
import com.brarofen.p4.search.view.UniCard;

import java.util.Map;

/**
 * Shows a search result in its card: an app's title, tagline, icon and install button (a tap
 * opens its detail page), a video's title and description, a uni result its content
 * (UniCardController); other results show their id.
 */
public class SearchCardController implements BaseController<BaseView, SearchCardModel> {

  private final CardHost.CardListener host;

  public SearchCardController(CardHost.CardListener host) {
    this.host = host;
  }

  /** The controllers keep nothing between search screens: nothing to let go. */
  public static void release() {}

  @Override
  public void bind(BaseView card, SearchCardModel model) {
    if (card instanceof UniCard) {
      UniCardController.bind((UniCard) card, (SearchResultUniItemModelImpl) model);
      return;
    }
    SearchContentCardView view = (SearchContentCardView) card;
    Object content = model.getCardModel();
    String title = model.getId();
    String subTitle = null;
    String icon = null;
    View.OnClickListener click = null;
    if (content instanceof AppLiteInfo) {
      final AppLiteInfo app = (AppLiteInfo) content;
      title = app.getTitle();
      subTitle = app.getTagline();
      Map<String, String> icons = app.getIcons();
      icon = icons == null || icons.isEmpty() ? null : icons.values().iterator().next();
      click = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          new ViewIntentAction(v.getContext(), "wdj://detail/app/" + app.getPackageName()).execute();
        }
      };
      if (view.getButtonConfig() != null) {
        view.getHelper().appButtonController.bindButton(view.getButtonConfig(),
            AppButtonModelFactory.create(app));
      }
    } else if (content instanceof NetVideoInfo) {
      title = ((NetVideoInfo) content).title;
      subTitle = ((NetVideoInfo) content).description;
    }
    if (view.titleView != null) {
      view.titleView.setText(title);
    }
    if (view.subTitleView != null) {
      view.subTitleView.setText(subTitle);
    }
    if (view.iconView != null && icon != null) {
      view.iconView.loadNetworkImage(icon);
    }
    view.setOnClickListener(click);
  }
}
