package com.brarofen.p4.startpage.provider;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.ixvilin.R;
import com.brarofen.entities.app.AppLiteInfo;
import com.brarofen.entities.app.BannerInfo;
import com.brarofen.entities.startpage.DiversionInfo;
import com.brarofen.entities.startpage.ListInfo;
import com.brarofen.entities.startpage.StartCardInfo;
import com.brarofen.entities.startpage.StartFeedActionInfo;
import com.brarofen.image.view.AsyncImageView;
import com.brarofen.mvc.Action;
import com.brarofen.mvc.BaseController;
import com.brarofen.mvc.BaseModel;
import com.brarofen.mvc.BaseView;
import com.brarofen.p4.app.button.controller.AppButtonController;
import com.brarofen.p4.app.button.model.AppButtonModelFactory;
import com.brarofen.p4.app.view.model.CardViewModelAppImpl;
import com.brarofen.p4.card.models.CardViewModel;
import com.brarofen.p4.home.HomeCardAdapter;
import com.brarofen.p4.startpage.feed.CardData;
import com.brarofen.p4.startpage.feed.HomeCardModel;
import com.brarofen.p4.startpage.feed.card.FeedContentModel;
import com.brarofen.p4.startpage.view.feed.model.FeedButtonModelFactory;
import com.brarofen.p4.startpage.view.feed.view.StartFeedCard;
import com.brarofen.utils.BannerNavigator;

/**
 * The start page's cards, in the home list that is given. Each card shows its content: an app
 * with its icon and button, a banner or diversion with its picture, a list with its items and
 * "View all"; a tap on the card runs what its content names (the app's detail, the banner's page,
 * the diversion's or the list's action), as does "View all".
 */
public class StartPageCardAdapter extends HomeCardAdapter {

  private static final int LIST = 0;
  private static final int APP = 1;
  private static final int BANNER = 2;

  public StartPageCardAdapter(ListView listView) {
  }

  @Override
  public int getViewTypeCount() {
    return 3;
  }

  @Override
  public int getItemViewType(int position) {
    return layoutOf(getItem(position).getContentModel());
  }

  @Override
  protected BaseView createView(int position, BaseModel model, ViewGroup parent) {
    return inflate(getItemViewType(position), parent);
  }

  @Override
  protected BaseController createController(int position, BaseModel model) {
    return new BaseController<StartFeedCard, HomeCardModel>() {
      @Override
      public void bind(StartFeedCard card, HomeCardModel model) {
        bindCard(card, model.getTitle(), model.getSubtitle(), model.getContentModel());
      }
    };
  }

  private static Object dataOf(BaseModel content) {
    return content instanceof FeedContentModel ? ((FeedContentModel<?>) content).getData() : null;
  }

  private static int layoutOf(BaseModel content) {
    Object data = dataOf(content);
    return data instanceof AppLiteInfo ? APP
        : data instanceof BannerInfo || data instanceof DiversionInfo ? BANNER : LIST;
  }

  private static StartFeedCard inflate(int layout, ViewGroup parent) {
    return layout == APP ? StartFeedCard.inflateDiversion(parent)
        : layout == BANNER ? StartFeedCard.inflateMiniBanner(parent) : StartFeedCard.inflateList(parent);
  }

  /**
   * Shows the content in the card; a title or sub title left null is the content's own.
   */
  static void bindCard(final StartFeedCard card, CharSequence title, CharSequence subTitle,
      BaseModel content) {
    final Object data = dataOf(content);
    CharSequence description = null;
    String image = null;
    Action action = null;
    StartFeedActionInfo more = null;
    if (data instanceof AppLiteInfo) {
      CardViewModel app = new CardViewModelAppImpl((AppLiteInfo) data,
          CardViewModelAppImpl.AppType.NORMAL, CardViewModel.TagType.NONE);
      title = title == null ? app.getTitle() : title;
      subTitle = subTitle == null ? app.getSubTitle() : subTitle;
      description = app.getDescription();
      image = app.getIcon();
      action = app.getCardAction(card);
      AppButtonController controller = (AppButtonController) card.getTag(R.id.action_button);
      if (controller == null) {
        controller = new AppButtonController();
        card.setTag(R.id.action_button, controller);
      }
      controller.bind(card.getButtonStateListener(), AppButtonModelFactory.create((AppLiteInfo) data));
    } else if (data instanceof BannerInfo) {
      image = ((BannerInfo) data).getBanner();
      action = new Action() {
        @Override
        public void execute() {
          BannerNavigator.navigate(card.getContext(), (BannerInfo) data);
        }
      };
    } else if (data instanceof DiversionInfo) {
      description = ((DiversionInfo) data).getDescription();
      image = ((DiversionInfo) data).getImageUrl();
      action = actionOf(card, ((DiversionInfo) data).getDefaultAction());
    } else if (data instanceof ListInfo) {
      description = ((ListInfo) data).getDescription();
      more = ((ListInfo) data).getAction();
      action = actionOf(card, more);
    }
    setText(card, R.id.title, title);
    setText(card, R.id.sub_title, subTitle);
    setText(card, R.id.description, description);
    AsyncImageView imageView =
        (AsyncImageView) card.findViewById(layoutOf(content) == APP ? R.id.icon : R.id.banner);
    if (imageView != null && image != null) {
      imageView.loadNetworkImage(image);
    }
    onClick(card, action);
    View viewAll = card.findViewById(R.id.view_all);
    if (viewAll != null) {
      viewAll.setVisibility(more == null ? View.GONE : View.VISIBLE);
      onClick(viewAll, action);
    }
    ViewGroup items = (ViewGroup) card.findViewById(R.id.sub_item_container);
    if (items != null) {
      for (int i = 0; i < items.getChildCount(); i++) {
        Object controller = items.getChildAt(i).getTag(R.id.action_button);
        if (controller != null) {
          ((AppButtonController) controller).unbind();
        }
      }
      items.removeAllViews();
      if (data instanceof ListInfo && ((ListInfo) data).getCards() != null) {
        for (StartCardInfo item : ((ListInfo) data).getCards()) {
          BaseModel itemContent = HomeCardModel.create(new CardData(item.getFeedItemType(),
              item.getFeedItem()), null, HomeCardModel.CardPosType.ATTACHED).getContentModel();
          StartFeedCard itemCard = inflate(layoutOf(itemContent), items);
          bindCard(itemCard, null, null, itemContent);
          items.addView(itemCard);
        }
      }
    }
  }

  private static Action actionOf(View card, StartFeedActionInfo info) {
    return info == null ? null : FeedButtonModelFactory.create(card.getContext(), info);
  }

  private static void onClick(View view, final Action action) {
    view.setOnClickListener(action == null ? null : new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        action.execute();
      }
    });
  }
}
