package com.brarofen.p4.app.card.binder;

import android.view.View;
import android.widget.TextView;

import com.ixvilin.R;
import com.brarofen.mvc.Action;
import com.brarofen.p4.app.button.controller.AppButtonController;
import com.brarofen.p4.app.card.model.AppCardModel;
import com.brarofen.p4.card.models.CardViewModel;
import com.brarofen.p4.card.views.ContentCardView;

/**
 * Fills an app card: its texts, icon and tag from the card model, a press on the card or the tag
 * runs their actions, and its button follows the app's download and install state. One binder
 * serves one card; binding again moves its button to the new app.
 */
public class CardViewBinder
{
  private final AppButtonController buttonController = new AppButtonController();

  public void bind(ContentCardView view, AppCardModel model)
  {
    CardViewModel card = model.getCardModel();
    setText(view.titleView, card.getTitle());
    setText(view.subTitleView, card.getSubTitle());
    setText(view.descriptionView, card.getDescription());
    setText(view.tagView, card.getTag());
    if (view.iconView != null)
    {
      view.iconView.loadImage(card.getIcon(), R.drawable.app_icon_default);
    }
    view.setOnClickListener(new ActionClickListener(card.getCardAction(view)));
    if (view.tagTouchArea != null)
    {
      view.tagTouchArea.setOnClickListener(new ActionClickListener(card.getTagAction(view)));
    }
    if (view.getButtonConfig() != null)
    {
      buttonController.bindButton(view.getButtonConfig(), model.getAppModel());
    }
  }

  private static void setText(TextView textView, CharSequence text)
  {
    if (textView != null)
    {
      textView.setText(text);
    }
  }

  static final class ActionClickListener implements View.OnClickListener
  {
    private final Action action;

    ActionClickListener(Action action)
    {
      this.action = action;
    }

    @Override
    public void onClick(View v)
    {
      if (action != null)
      {
        action.execute();
      }
    }
  }
}
