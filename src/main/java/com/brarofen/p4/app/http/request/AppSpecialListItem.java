/*
 * A list item with a banner, an info line, an action button and three app cards, each card paired
 * by list index with its own `CardViewBinder`. The two factory methods inflate the same layout;
 * `inflateWide` also turns on wide mode, which only changes the answer of `getConfigMode`. The
 * views and lists are filled in `onFinishInflate`, and the getters hand them out so other code can
 * bind data into them.
 */
package com.brarofen.p4.app.http.request;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvilin.R;
import com.brarofen.image.view.AsyncImageView;
import com.brarofen.mvc.BaseView;
import com.brarofen.p4.app.card.binder.CardViewBinder;
import com.brarofen.p4.card.views.ContentCardView;
import com.brarofen.p4.suggest.SuggestViewConfig;
import com.brarofen.utils.ViewInflater;

import java.util.ArrayList;
import java.util.List;

public class AppSpecialListItem extends RelativeLayout
    implements BaseView, SuggestViewConfig
{

  private AsyncImageView banner;
  private TextView infoView;
  private Button actionButton;
  private View bannerArea;
  private LinearLayout appsLayout;
  /**
   * Set only by `inflateWide`, after inflation has finished; false for items from `inflate` or the
   * constructors.
   */
  private boolean wideMode;
  
  /**
   * Parallel lists: the card and the binder at the same index belong together, and both stay empty
   * until `onFinishInflate` runs.
   */
  private List<ContentCardView> contentCards = new ArrayList<ContentCardView>();
  private List<CardViewBinder> cardBinders = new ArrayList<CardViewBinder>();
  
  public AppSpecialListItem(Context context)
  {
    super(context);
  }

  public AppSpecialListItem(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }
  
  public AppSpecialListItem(Context context, AttributeSet attrs, int defStyle)
  {
    super(context, attrs, defStyle);
  }

  public static AppSpecialListItem inflate(ViewGroup container)
  {
    return (AppSpecialListItem) ViewInflater.inflate(container, R.layout.p4_app_card_item_special);
  }
  
  public static AppSpecialListItem inflateWide(ViewGroup container)
  {
    AppSpecialListItem specialListItem = (AppSpecialListItem) ViewInflater.inflate(container, R.layout.p4_app_card_item_special);
    specialListItem.wideMode = true;
    return specialListItem;
  }

  public final AsyncImageView getBanner()
  {
    return banner;
  }

  public final TextView getInfoView()
  {
    return infoView;
  }

  public final Button getActionButton()
  {
    return actionButton;
  }

  public final View getBannerArea()
  {
    return bannerArea;
  }

  public final LinearLayout getAppsLayout()
  {
    return appsLayout;
  }

  public final List<ContentCardView> getContentCards()
  {
    // Returns the live list, so changes by the caller affect this item.
    return contentCards;
  }

  public final List<CardViewBinder> getCardBinders()
  {
    return cardBinders;
  }

  @Override
  public View getView()
  {
    return this;
  }

  @Override
  public final ConfigMode getConfigMode()
  {
    // Wide items report `ENABLE`; all others report `ENABLE_PARENT`.
    return wideMode ? ConfigMode.ENABLE : ConfigMode.ENABLE_PARENT;
  }

  @Override
  protected void onFinishInflate()
  {
    super.onFinishInflate();

    banner = (AsyncImageView) findViewById(R.id.app_special_banner);
    infoView = (TextView) findViewById(R.id.app_special_info_textview);
    actionButton = (Button) findViewById(R.id.app_special_action_button);
    appsLayout = (LinearLayout) findViewById(R.id.apps);
    bannerArea = findViewById(R.id.aa_app_special_card_banner_area);
    
    // Adding `app_item1` to `app_item3` in order fixes which index each card has, matching the
    // binders added below.
    contentCards.add((ContentCardView) findViewById(R.id.app_item1));
    contentCards.add((ContentCardView) findViewById(R.id.app_item2));
    contentCards.add((ContentCardView) findViewById(R.id.app_item3));
    
    cardBinders.add(new CardViewBinder());
    cardBinders.add(new CardViewBinder());
    cardBinders.add(new CardViewBinder());
  }
}
