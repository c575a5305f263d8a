/*
 * Header view for a detail card that, once inflated, gathers its child views into an immutable
 * HeaderViews holder. The three stateful buttons are wrapped in ButtonStateListener subclasses,
 * each deciding its button's visibility from a button type. Callers reach all of these through
 * getHeaderViews.
 */
package com.brarofen.p4.detail.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvilin.R;
import com.brarofen.image.view.AsyncImageView;
import com.brarofen.logv3.model.packages.ViewLogPackage;
import com.brarofen.mvc.BaseView;
import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.button.views.StatefulButton;
import com.brarofen.p4.button.views.SubActionButton;
import com.brarofen.p4.view.PairTextContainer;

public class CardHeaderView extends LinearLayout implements BaseView {

  private HeaderViews headerViews;

  public CardHeaderView(Context context) {
    super(context);
  }

  public CardHeaderView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  /**
   * Null until onFinishInflate runs, so it is only filled on a view inflated from XML.
   */
  public final HeaderViews getHeaderViews() {
    return headerViews;
  }

  @Override
  public View getView() {
    return this;
  }

  @Override
  protected void onFinishInflate() {
    // Any id missing from the layout leaves that field null, and a child of the wrong type makes
    // its cast throw.
    headerViews = new HeaderViews(
        (AsyncImageView) findViewById(R.id.cover_image),
        (TextView) findViewById(R.id.title_text),
        (ImageView) findViewById(R.id.title_arrow),
        (PairTextContainer) findViewById(R.id.details_container),
        (StatefulButton) findViewById(R.id.positive_button),
        (StatefulButton) findViewById(R.id.negative_button),
        (StatefulButton) findViewById(R.id.neutral_button),
        (SubActionButton) findViewById(R.id.more_action_button),
        (TextView) findViewById(R.id.more_info_text),
        (LinearLayout) findViewById(R.id.item_container));
  }

  /**
   * Groups the header's child views; every field is final and set once in the constructor.
   */
  public static final class HeaderViews {

    public final AsyncImageView coverImage;
    public final TextView titleText;
    public final ImageView titleArrow;
    public final PairTextContainer detailsContainer;
    public final ButtonStateListener positiveButton;
    public final ButtonStateListener negativeButton;
    public final ButtonStateListener neutralButton;
    public final SubActionButton moreActionButton;
    public final TextView moreInfoText;
    public final LinearLayout itemContainer;

    public HeaderViews(AsyncImageView coverImage, TextView titleText,
        ImageView titleArrow, PairTextContainer detailsContainer,
        StatefulButton positiveButton, StatefulButton negativeButton, StatefulButton neutralButton,
        SubActionButton moreActionButton, TextView moreInfoText, LinearLayout itemContainer) {
      this.coverImage = coverImage;
      this.titleText = titleText;
      this.titleArrow = titleArrow;
      PhoenixApplication.getLogger();
      ViewLogPackage.Element titleElement = ViewLogPackage.Element.LABEL;
      ViewLogPackage.Element arrowElement = ViewLogPackage.Element.LABEL;
      ViewLogPackage.Element coverElement = ViewLogPackage.Element.ICON;
      this.detailsContainer = detailsContainer;
      this.moreActionButton = moreActionButton;
      // The positive button shows for any type but NONE, and for NONE too when errorMessage is
      // set; a null type always hides it.
      this.positiveButton = new ButtonStateListener(positiveButton) {

        @Override
        protected boolean shouldVisible(Type type) {
          return type != null && (type != Type.NONE || errorMessage != null);
        }
      };
      // Negative and neutral buttons show for any non-null type, NONE included.
      this.negativeButton = new ButtonStateListener(negativeButton) {

        @Override
        protected boolean shouldVisible(Type type) {
          return type != null;
        }
      };
      this.neutralButton = new ButtonStateListener(neutralButton) {

        @Override
        protected boolean shouldVisible(Type type) {
          return type != null;
        }
      };
      this.moreInfoText = moreInfoText;
      this.itemContainer = itemContainer;
    }
  }
}
