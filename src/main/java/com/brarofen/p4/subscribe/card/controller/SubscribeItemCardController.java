/*
 * Binds a subscription feed item to its card. It fills the base card, an info line of size plus
 * tag, and the tag view's visibility. It then sets a content height from CardStyle by item type,
 * binds a type-specific action button and binds the download button. When the source is a
 * SubscribeFlatModel it also tags the view for logging. The sub-controllers are created once and
 * reused on every bind, and unbind releases the three button controllers.
 */
package com.brarofen.p4.subscribe.card.controller;

import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import com.ixvilin.R;
import com.brarofen.base.utils.TextUtil;
import com.brarofen.logv3.model.packages.SubscribeItemPackage;
import com.brarofen.logv3.model.packages.ViewLogPackage;
import com.brarofen.mvc.BaseController;
import com.brarofen.mvc.BaseModel;
import com.brarofen.mvc.BaseView;
import com.brarofen.mvc.Unbindable;
import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.app.button.controller.AppButtonController;
import com.brarofen.p4.app.button.model.AppButtonModel;
import com.brarofen.p4.app.button.model.AppInfoModel;
import com.brarofen.p4.card.controller.CardController;
import com.brarofen.p4.card.models.CardViewModel;
import com.brarofen.p4.card.views.CardPresenter;
import com.brarofen.p4.download.button.controller.DownloadButtonController;
import com.brarofen.p4.log.LogModule;
import com.brarofen.p4.subscribe.card.item.SubscribeItemModel;
import com.brarofen.p4.subscribe.card.view.SubscribeItemCardView;
import com.brarofen.p4.subscribe.http.model.flat.SubscribeFlatModel;
import com.brarofen.p4.subscribe.log.SubscribeLogUtils;
import com.brarofen.p4.video.button.controller.VideoButtonController;
import com.brarofen.p4.video2.model.VideoMetaModel;
import com.brarofen.wan.WanButtonListener;
import com.brarofen.wan.WanLogHelper;

public final class SubscribeItemCardController
  implements BaseController, Unbindable
{
  private final CardController cardBinder;
  private final DownloadButtonController downloadController;
  private final VideoButtonController videoButtonController;
  private final AppButtonController appButtonController;
  /**
   * Fixed for this controller; supplies the pixel heights used per item type.
   */
  private final CardStyle cardStyle;
  /**
   * Defaults to false, which leaves the tag view invisible until setTagVisible(true) runs before a
   * bind.
   */
  private boolean tagVisible;

  public SubscribeItemCardController(CardStyle paramCardStyle)
  {
    this.cardStyle = paramCardStyle;
    this.cardBinder = new CardController();
    this.downloadController = new DownloadButtonController();
    this.videoButtonController = new VideoButtonController();
    this.appButtonController = new AppButtonController();
  }

  /**
   * Returns without touching the view if the card view or the card model is missing. Otherwise
   * each later part is applied only when its own view and model exist.
   */
  public final void updateView(SubscribeItemCardView paramSubscribeItemCardView, SubscribeItemModel paramSubscribeItemModel)
  {
    // Target content height; it stays 0 for types other than APP, GAME and VIDEO, which skips
    // resizing.
    int i = 0;
    CardViewModel localCardViewModel = paramSubscribeItemModel.getCardModel();
    if ((paramSubscribeItemCardView.getCardView() == null) || (localCardViewModel == null))
      return;
    this.cardBinder.bindCard(paramSubscribeItemCardView.getCardView(), localCardViewModel);
    CardPresenter localCardPresenter = paramSubscribeItemCardView.getCardView();
    if (paramSubscribeItemModel != null)
    {
      CardViewModel localCardViewModel1 = paramSubscribeItemModel.getCardModel();
      if (localCardPresenter.getInfoView() != null)
      {
        // Size info followed by the card tag
        SpannableStringBuilder localSpannableStringBuilder = new SpannableStringBuilder();
        SubscribeFlatModel.ModelType localModelType = paramSubscribeItemModel.getModelType();
        BaseModel localBaseModel = paramSubscribeItemModel.getButtonModel();
        String str;
        // For example, a GAME item uses its AppInfoModel size, while a VIDEO with totalSize 0
        // yields an empty string so only the tag is shown.
        if ((localBaseModel != null) && (localModelType != null))
        {
          switch (localModelType)
          {
          case APP:
          case GAME:
            // Assumes the button model of APP and GAME items is an AppInfoModel; any other type
            // throws ClassCastException.
            str = TextUtil.formatSizeInfo(((AppInfoModel)localBaseModel).getSize());
            break;
          case VIDEO:
          {
            VideoMetaModel localVideoMetaModel = (VideoMetaModel)localBaseModel;
            if (localVideoMetaModel.totalSize > 0L)
            {
              str = TextUtil.formatSizeInfo(localVideoMetaModel.totalSize);
              break;
            }
            str = "";
            break;
          }
          default:
            str = "";
            break;
          }
        }
        else
        {
          str = "";
        }
        // Two spaces separate the size from the tag. With no size, the tag alone is shown, and
        // with neither the text is cleared to empty.
        if (!TextUtils.isEmpty(str))
          localSpannableStringBuilder.append(str + "  ");
        CharSequence localTag = localCardViewModel1.getTag();
        if (localTag != null)
          localSpannableStringBuilder.append(localTag);
        localCardPresenter.getInfoView().setText(localSpannableStringBuilder);
      }
    }
    if (paramSubscribeItemCardView.getTagView() != null)
      paramSubscribeItemCardView.getTagView().setVisibility(this.tagVisible ? 0 : 4);
    // Card height depends on the item type
    if ((paramSubscribeItemModel != null) && (paramSubscribeItemModel.getModelType() != null))
    {
      switch (paramSubscribeItemModel.getModelType())
      {
      case APP:
      case GAME:
        i = this.cardStyle.normalHeight;
        break;
      case VIDEO:
        i = this.cardStyle.videoHeight;
        break;
      default:
        break;
      }
    }
    // Writes the layout height only when it is positive and differs from the current height. For
    // example, a VIDEO item in MINI style gets the subscribe_flat_video_card_height dimension.
    if ((i > 0) && (paramSubscribeItemCardView.getContentView() != null) && (i != paramSubscribeItemCardView.getContentView().getHeight()))
      paramSubscribeItemCardView.getContentView().getLayoutParams().height = i;
    BaseModel localBaseModel2 = paramSubscribeItemModel.getButtonModel();
    if ((paramSubscribeItemCardView.getButtonView() != null) && (localBaseModel2 != null) && (paramSubscribeItemModel.getModelType() != null))
    {
      switch (paramSubscribeItemModel.getModelType())
      {
      case APP:
      case GAME:
        this.appButtonController.bindButton(paramSubscribeItemCardView.getButtonView(), (AppButtonModel)localBaseModel2);
        // The listener is attached after bindButton and carries log parameters built from this
        // item model.
        this.appButtonController.setListener(new WanButtonListener(WanLogHelper.buildLogParams(paramSubscribeItemModel)));
        break;
      case VIDEO:
        // Video buttons are bound without a listener.
        this.videoButtonController.bindButton(paramSubscribeItemCardView.getButtonView(), (VideoMetaModel)localBaseModel2);
        break;
      default:
        break;
      }
    }
    // Only the card view is checked here, so a null download view is passed to the download
    // controller as is.
    if (paramSubscribeItemCardView.getCardView() != null)
      this.downloadController.bindButton(paramSubscribeItemCardView.getDownloadView(), paramSubscribeItemModel.getDownloadModel());
    // instanceof also rules out a null source.
    if ((paramSubscribeItemModel.getSource() instanceof SubscribeFlatModel))
    {
      SubscribeFlatModel localSubscribeFlatModel = (SubscribeFlatModel)paramSubscribeItemModel.getSource();
      PhoenixApplication.getLogger().setViewLogTag(paramSubscribeItemCardView.getView(), SubscribeLogUtils.buildLogTag(localSubscribeFlatModel));
      paramSubscribeItemCardView.getView();
      SubscribeItemPackage.Builder localBuilder = new SubscribeItemPackage.Builder();
      // The type, card id and feed name are set only when the flat model has a type; its log field
      // is then dereferenced without a null check.
      if ((localSubscribeFlatModel != null) && (localSubscribeFlatModel.type != null))
        localBuilder.item_type(localSubscribeFlatModel.type.name()).item_id(localSubscribeFlatModel.log.cardId).item_feedName(localSubscribeFlatModel.log.feedName);
      localBuilder.build();
    }
    PhoenixApplication.getLogger();
    paramSubscribeItemCardView.getView();
    ViewLogPackage.Element element = ViewLogPackage.Element.CARD;
    ViewLogPackage.Action action = ViewLogPackage.Action.REDIRECT;
    paramSubscribeItemCardView.getView();
    LogModule module = LogModule.CARD;
  }

  /**
   * Takes effect on the next updateView, not on the views already bound.
   */
  public final void setTagVisible(boolean paramBoolean)
  {
    this.tagVisible = paramBoolean;
  }

  @Override
  public final void bind(BaseView paramBaseView, BaseModel paramBaseModel)
  {
    updateView((SubscribeItemCardView)paramBaseView, (SubscribeItemModel)paramBaseModel);
  }

  @Override
  public final void unbind()
  {
    // Only the button controllers are released; cardBinder stays as it is.
    this.appButtonController.unbind();
    this.videoButtonController.unbind();
    this.downloadController.unbind();
  }

  /**
   * Each style pairs the height used for APP and GAME items with the height used for VIDEO items.
   */
  public static enum CardStyle
  {
    MINI(R.dimen.subscribe_flat_normal_card_height, R.dimen.subscribe_flat_video_card_height),
    INDEPENDENT(R.dimen.card_item_explore_height_app, R.dimen.card_item_explore_height),
    ATTACHED(R.dimen.card_item_explore_no_shadow, R.dimen.card_item_cover_no_shadow);

    private final int normalHeight;
    private final int videoHeight;

    private CardStyle(int paramInt1, int paramInt2)
    {
      // Dimensions are resolved once, when the enum class loads, and truncated to whole pixels.
      // The application context must therefore be available by then.
      this.videoHeight = ((int)PhoenixApplication.getAppContext().getResources().getDimension(paramInt2));
      this.normalHeight = ((int)PhoenixApplication.getAppContext().getResources().getDimension(paramInt1));
    }
  }
}
