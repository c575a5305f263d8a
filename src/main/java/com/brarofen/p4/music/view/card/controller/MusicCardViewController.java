/*
 * Card controller that shows a bundled drawable when a card model has no icon URL; the drawable is
 * chosen once from the DefaultIcon given to the constructor.
 */
package com.brarofen.p4.music.view.card.controller;

import android.text.TextUtils;

import com.ixvilin.R;
import com.brarofen.p4.card.controller.CardController;
import com.brarofen.p4.card.models.CardViewModel;
import com.brarofen.p4.card.views.CardPresenter;

public final class MusicCardViewController extends CardController {
  private final int iconResId;

  public MusicCardViewController(DefaultIcon defaultIcon) {
    // Each DefaultIcon maps to one drawable, and the default branch gives the small cover; a null
    // value throws NullPointerException at the switch.
    switch (defaultIcon) {
      case COVER_SMALL:
        iconResId = R.drawable.music_cover_small;
        break;
      case COVER_LARGE:
        iconResId = R.drawable.music_cover_big;
        break;
      case SINGER_SMALL:
        iconResId = R.drawable.person_background_small;
        break;
      case SINGER_LARGE:
        iconResId = R.drawable.person_background_big;
        break;
      case SINGER_BANNER:
        iconResId = R.drawable.person_background_banner;
        break;
      default:
        iconResId = R.drawable.music_cover_small;
    }
  }

  @Override
  protected final void bindIcon(CardPresenter cardPresenter, CardViewModel model) {
    // Without a thumbnail view there is nothing to bind. An empty or null icon shows the fallback
    // drawable, and any other value goes to the inherited binding.
    if (cardPresenter.getThumbView() == null) {
      return;
    }
    if (TextUtils.isEmpty(model.getIcon())) {
      cardPresenter.getThumbView().setImageResource(iconResId);
    } else {
      super.bindIcon(cardPresenter, model);
    }
  }

  public static enum DefaultIcon {
    COVER_SMALL, COVER_LARGE, SINGER_SMALL, SINGER_LARGE, SINGER_BANNER
  }
}
