/*
 * Notification card that reports apps found by the wash scan and lets the user act on them or
 * dismiss them. When attached to a window it pulls the current cards from the AppWashController
 * singleton and passes them to showWashCards. That method splits the cards into six categories and
 * shows only the first non-empty one, giving a title with the count, a message and one icon per
 * app. Dismissing cancels the matching system notification and marks the wash state handled.
 * onFinishInflate must run before the card is attached, because it looks up the child views that
 * showWashCards writes to and registers the wash listener.
 */
package com.brarofen.xibaibai;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixvilin.R;
import com.brarofen.image.view.AsyncImageView;
import com.brarofen.p4.notification.NotificationController;
import com.brarofen.p4.notification.notifycard.view.NotifyCardView;
import com.brarofen.p4.view.LineWrapLayout;
import com.brarofen.xibaibai.controller.AppWashController;
import com.brarofen.xibaibai.model.card.AppWashCardModel;

import java.util.ArrayList;
import java.util.List;

public class XibaibaiNotifyCardView extends NotifyCardView
{
  private TextView titleView;
  private TextView messageView;
  private LineWrapLayout appsLayout;
  private TextView showDetailButton;
  private TextView iKnowButton;

  public XibaibaiNotifyCardView(Context context)
  {
    super(context);
  }

  public XibaibaiNotifyCardView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }

  /**
   * Before the base dismiss runs, cancels the notification with id 10207 and records in
   * WashStateManager that the result was handled.
   */
  @Override
  public final void dismiss(NotifyCardView view)
  {
    NotificationController.getInstance().cancelNotification(10207);
    WashStateManager.getInstance().setHandled(true);
    super.dismiss(view);
  }

  /**
   * cards must not be null, because isEmpty is called on it directly; an empty list dismisses the
   * card at once.
   */
  public final void showWashCards(List<AppWashCardModel> cards)
  {
    if (cards.isEmpty())
    {
      dismiss(this);
    }
    else
    {
      final List<AppWashCardModel> pirateList = new ArrayList<AppWashCardModel>();
      final List<AppWashCardModel> offlineReplaceList = new ArrayList<AppWashCardModel>();
      final List<AppWashCardModel> offlineUninstallList = new ArrayList<AppWashCardModel>();
      final List<AppWashCardModel> adReplaceList = new ArrayList<AppWashCardModel>();
      final List<AppWashCardModel> adCloseList = new ArrayList<AppWashCardModel>();
      final List<AppWashCardModel> adUninstallList = new ArrayList<AppWashCardModel>();
      // Fills the six empty lists supplied by the caller from cards; only the first non-empty
      // list, in the order below, is shown.
      AppWashController.classifyCards(
          cards,
          pirateList,
          offlineReplaceList,
          offlineUninstallList,
          adReplaceList,
          adCloseList,
          adUninstallList
      );

      List<AppWashCardModel> showList;
      Resources resources;
      String title;
      String message;
      {
        resources = getResources();
        // 按顺序选取第一组非空的结果进行展示
        if (!pirateList.isEmpty())
        {
          showList = pirateList;
          // The list size is passed into the title string, e.g. three pirated apps give a pirate
          // title formatted with 3; the offline and ads categories share one title each and differ
          // only in message.
          title = resources.getString(R.string.notify_card_xibaibai_title_pirate, showList.size());
          message = resources.getString(R.string.notify_card_xibaibai_message_pirate);
        }
        else if (!offlineReplaceList.isEmpty())
        {
          showList = offlineReplaceList;
          title = resources.getString(R.string.notify_card_xibaibai_title_offline, showList.size());
          message = resources.getString(R.string.notify_card_xibaibai_message_offline_replace);
        }
        else if (!offlineUninstallList.isEmpty())
        {
          showList = offlineUninstallList;
          title = resources.getString(R.string.notify_card_xibaibai_title_offline, showList.size());
          message = resources.getString(R.string.notify_card_xibaibai_message_offline_uninstall);
        }
        else if (!adReplaceList.isEmpty())
        {
          showList = adReplaceList;
          title = resources.getString(R.string.notify_card_xibaibai_title_ads, showList.size());
          message = resources.getString(R.string.notify_card_xibaibai_message_ads_replace);
        }
        else if (!adCloseList.isEmpty())
        {
          showList = adCloseList;
          title = resources.getString(R.string.notify_card_xibaibai_title_ads, showList.size());
          message = resources.getString(R.string.notify_card_xibaibai_message_ads_close);
        }
        else if (!adUninstallList.isEmpty())
        {
          showList = adUninstallList;
          title = resources.getString(R.string.notify_card_xibaibai_title_ads, showList.size());
          message = resources.getString(R.string.notify_card_xibaibai_message_ads_uninstall);
        }
        else
        {
          // Reached when cards is non-empty but none of it fell into any category, so there is
          // nothing to show and the card is dismissed.
          dismiss(this);
          return;
        }
      }

      titleView.setText(title);
      messageView.setText(message);
      // Clears the icons from an earlier call so that repeated calls do not pile up icons.
      appsLayout.removeAllViews();
      // Every icon is square and uses the big app-icon dimension for both sides.
      final int iconSize = resources.getDimensionPixelSize(R.dimen.app_icon_size_big);
      for (AppWashCardModel model : showList)
      {
        AsyncImageView imageView = new AsyncImageView(getContext());
        imageView.setLayoutParams(new ViewGroup.LayoutParams(iconSize, iconSize));
        // Icons are loaded from the source APK's package name, with bg_list_content as the colour
        // resource.
        imageView.loadAppIcon(model.getWashResult().getSourceApk().getPackageName(), R.color.bg_list_content);
        appsLayout.addView(imageView);
      }
    }
  }

  /**
   * Refreshes the card each time it is attached, so reattaching shows the controller's latest
   * cards.
   */
  @Override
  protected void onAttachedToWindow()
  {
    super.onAttachedToWindow();
    List<AppWashCardModel> cards = AppWashController.getInstance().getCards();
    showWashCards(cards);
  }

  @Override
  protected void onFinishInflate()
  {
    titleView = (TextView) findViewById(R.id.title);
    messageView = (TextView) findViewById(R.id.message);
    appsLayout = (LineWrapLayout) findViewById(R.id.xibaibai_apps_layout);
    showDetailButton = (TextView) findViewById(R.id.show_detail_button);
    iKnowButton = (TextView) findViewById(R.id.i_know_button);
    CardClickListener cardClickListener = new CardClickListener(this);
    setOnClickListener(cardClickListener);
    showDetailButton.setOnClickListener(cardClickListener);
    iKnowButton.setOnClickListener(new IKnowClickListener(this));
    // Registers the field listener, which is set at construction time and so is non-null by this
    // point.
    AppWashController.getInstance().registerListener(washListener);
  }

  /**
   * Initialised before onFinishInflate runs, because field initialisers run during construction.
   */
  private final AppWashController.WashListener washListener = new WashResultListener(this);
}
