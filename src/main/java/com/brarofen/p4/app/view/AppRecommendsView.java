/*
 * Shows a row of recommended app cards under a formatted title. onFinishInflate creates cardCount
 * hidden card views, each paired with a CardViewBinder. setRequest stores the request key and tag
 * and calls loadRecommends, which shows a loading tip and runs a RecommendsLoadTask on
 * TaskExecutor. bindRecommends fills as many cards as there are models and registers each one with
 * AppCardController.
 */
package com.brarofen.p4.app.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvilin.R;
import com.brarofen.p4.Analytics;
import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.app.card.binder.CardViewBinder;
import com.brarofen.p4.app.card.model.AppCardModel;
import com.brarofen.p4.app.controller.AppCardController;
import com.brarofen.p4.card.views.ContentCardView;
import com.brarofen.p4.log.LogModule;
import com.brarofen.p4.suggest.SuggestViewConfig;
import com.brarofen.p4.tips.TipsHelper;
import com.brarofen.p4.tips.TipsType;
import com.brarofen.utils.TaskExecutor;
import com.brarofen.utils.ViewInflater;

import java.util.List;

public class AppRecommendsView extends RelativeLayout
  implements SuggestViewConfig
{
  LinearLayout recommendsContainer;
  private TextView titleView;
  String requestKey;
  String requestTag;
  private String subtitle;
  /**
   * Format string with one slot, which setSubtitle fills with the subtitle.
   */
  private final String titleFormat = getResources().getString(R.string.you_must_like_this);
  ContentCardView[] cardViews;
  CardViewBinder[] cardBinders;
  /**
   * Number of card slots. It is read from the first styled attribute with a default of 4. When the
   * view is built with only a Context it stays 0, and then no cards are created.
   */
  int cardCount;

  public AppRecommendsView(Context context)
  {
    super(context);
  }

  public AppRecommendsView(Context context, AttributeSet attr)
  {
    this(context, attr, 0);
  }

  public AppRecommendsView(Context context, AttributeSet attr, int defStyle)
  {
    super(context, attr, defStyle);
    TypedArray attributes = context.obtainStyledAttributes(attr, com.brarofen.phoenix2.R.styleable.AppRecommendsView, 0, 0);
    this.cardCount = attributes.getInteger(0, 4);
    attributes.recycle();
  }

  public static AppRecommendsView inflate(ViewGroup parent)
  {
    return (AppRecommendsView)ViewInflater.inflate(parent, R.layout.p4_app_card_recommends_layout);
  }

  /**
   * Needs onFinishInflate to have created the arrays. With cardCount 4 and two models, cards 0 and
   * 1 are bound, made visible and registered, and cards 2 and 3 are set to GONE. Models beyond
   * cardCount are ignored.
   */
  static void bindRecommends(AppRecommendsView view, List models)
  {
    int shown = Math.min(view.cardCount, models.size());
    for (int i = 0; i < shown; i++)
    {
      view.cardBinders[i].bind(view.cardViews[i], (AppCardModel)models.get(i));
      view.cardViews[i].setVisibility(0);
      AppCardController.getInstance().add(AppCardController.fromCardView(view.cardViews[i]));
    }
    // Hide the cards left without a recommendation.
    for (; shown < view.cardCount; shown++)
      view.cardViews[shown].setVisibility(8);
  }

  protected final void loadRecommends()
  {
    // Without a request key nothing is loaded and no loading tip is shown.
    if (!TextUtils.isEmpty(this.requestKey))
    {
      TipsHelper.showTips(this.recommendsContainer, TipsType.LOADING);
      TaskExecutor.execute(new RecommendsLoadTask(this), new Void[0]);
    }
  }

  public final void setSubtitle(String subtitle)
  {
    this.subtitle = subtitle;
    // Before inflation there is no title view, so the subtitle is only stored.
    if (this.titleView == null)
      return;
    this.titleView.setText(String.format(this.titleFormat, new Object[] { subtitle }));
  }

  public final void setRequest(String requestKey, String requestTag)
  {
    // Both fields are set before loadRecommends runs, because it checks requestKey.
    this.requestTag = requestTag;
    this.requestKey = requestKey;
    loadRecommends();
  }

  @Override
  public final SuggestViewConfig.ConfigMode getConfigMode()
  {
    return SuggestViewConfig.ConfigMode.DISABLE;
  }

  @Override
  protected void onFinishInflate()
  {
    super.onFinishInflate();
    LinearLayout container = (LinearLayout)findViewById(R.id.recommends_container);
    this.recommendsContainer = container;
    this.cardViews = new ContentCardView[this.cardCount];
    this.cardBinders = new CardViewBinder[this.cardCount];
    this.titleView = ((TextView)findViewById(R.id.title));
    for (int i = 0; i < this.cardCount; i++)
    {
      ContentCardView cardView = ContentCardView.inflateSubItemDownloadable(this.recommendsContainer);
      CardViewBinder binder = new CardViewBinder();
      this.cardViews[i] = cardView;
      this.cardBinders[i] = binder;
      this.recommendsContainer.addView(cardView);
      // Cards start INVISIBLE, so they keep their space until bindRecommends shows or removes
      // them.
      cardView.setVisibility(4);
    }
    Analytics.getTracker().onEvent("ui", "app_detail_recommend", "show");
    PhoenixApplication.getLogger();
    LogModule logModule = LogModule.POPUP_RECOMMEND;
  }
}
