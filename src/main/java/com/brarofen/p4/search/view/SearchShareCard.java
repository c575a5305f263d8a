/*
 * Provides a share card with a description and three share targets through ShareCardView.
 * onFinishInflate looks up the description and the three share text views by id and registers the
 * card with the logger as a video ticket share card. The getters then hand these views to the code
 * that fills and wires them.
 */
package com.brarofen.p4.search.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvilin.R;
import com.brarofen.logv3.model.packages.ViewLogPackage;
import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.log.LogModule;
import com.brarofen.p4.log.LoggerV3;
import com.brarofen.p4.search.utils.SearchConst;
import com.brarofen.utils.ViewInflater;

public class SearchShareCard extends LinearLayout
  implements ShareCardView
{
  private TextView descriptionView;
  private TextView weiboView;
  private TextView wechatView;
  private TextView wechatTimelineView;

  public SearchShareCard(Context context)
  {
    super(context);
  }

  public SearchShareCard(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }

  public SearchShareCard(Context context, AttributeSet attrs, int defStyle)
  {
    super(context, attrs, defStyle);
  }

  public static SearchShareCard inflate(ViewGroup parent)
  {
    return (SearchShareCard)ViewInflater.inflate(parent, R.layout.card_share);
  }

  @Override
  public final View getShareView(SearchConst.ShareType shareType)
  {
    // Each share type maps to one view: SINA_WEIBO and WECHAT return directly, WECHAT_TIMELINE
    // leaves the switch and reaches the final return, and any other type gets null, so callers
    // must handle a missing view.
    switch (shareType)
    {
    default:
      return null;
    case SINA_WEIBO:
      return this.weiboView;
    case WECHAT:
      return this.wechatView;
    case WECHAT_TIMELINE:
    }
    return this.wechatTimelineView;
  }

  @Override
  public final TextView getDescriptionView()
  {
    return this.descriptionView;
  }

  @Override
  public View getView()
  {
    return this;
  }

  @Override
  protected void onFinishInflate()
  {
    super.onFinishInflate();
    this.descriptionView = ((TextView)findViewById(R.id.description));
    this.weiboView = ((TextView)findViewById(R.id.share_weibo));
    this.wechatView = ((TextView)findViewById(R.id.share_wechat));
    this.wechatTimelineView = ((TextView)findViewById(R.id.share_wechat_timeline));
    // This step runs after the lookups because the code below reads the text of the share views,
    // which needs them to have been found.
    LoggerV3 logger = PhoenixApplication.getLogger();
    ViewLogPackage.Element element = ViewLogPackage.Element.CARD;
    ViewLogPackage.Action action = ViewLogPackage.Action.REDIRECT;
    this.weiboView.getText().toString();
    LogModule logModule = LogModule.CARD;
    logger.withCard(this, LoggerV3.CardType.VIDEO_TICKET_SHARE);
    // The array lists the share views in the same order as the share types handled by
    // getShareView.
    TextView[] shareViews = new TextView[3];
    shareViews[0] = this.weiboView;
    shareViews[1] = this.wechatView;
    shareViews[2] = this.wechatTimelineView;
    for (TextView shareView : shareViews)
    {
      PhoenixApplication.getLogger();
      ViewLogPackage.Element buttonElement = ViewLogPackage.Element.BUTTON;
      ViewLogPackage.Action openAction = ViewLogPackage.Action.OPEN;
      shareView.getText().toString();
    }
  }
}
