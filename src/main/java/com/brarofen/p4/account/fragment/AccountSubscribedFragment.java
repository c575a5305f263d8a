/*
 * Lists the publishers that a user, named by the "nick" and "uid" arguments, subscribes to. When a
 * subscription change leaves no listed card subscribed, the account is refreshed on a background
 * task. The activity's SubscribedListener is then told there is no content. The empty state shows
 * a tip prefixed with the nick. The manage-entrance header is added only for the signed-in user's
 * own uid.
 */
package com.brarofen.p4.account.fragment;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.ixvilin.R;
import com.brarofen.account.AccountConfig;
import com.brarofen.base.utils.CollectionUtils;
import com.brarofen.logv3.model.packages.UrlPackage;
import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.account.manager.AccountManager2;
import com.brarofen.p4.account.view.AccountSubscribeManageEntranceView;
import com.brarofen.p4.subscribe.card.model.PublisherCardModel;
import com.brarofen.p4.subscribe.core.SubscribeInfo;
import com.brarofen.p4.subscribe.fragment.SubscribePublisherListFragment;
import com.brarofen.p4.tips.TipsHelper;
import com.brarofen.utils.ActivityUtils;
import com.brarofen.utils.TaskExecutor;

import java.util.Iterator;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class AccountSubscribedFragment extends SubscribePublisherListFragment
{
  /**
   * Set in onAttach, and only when the activity implements SubscribedListener.
   */
  private SubscribedListener callback;
  private String nick;
  private String uid2;

  @Override
  protected final void onSubscribeChanged(SubscribeInfo info)
  {
    super.onSubscribeChanged(info);
    // Nothing is checked while there is no list model.
    if (getListModel() != null)
    {
      List<PublisherCardModel> cards = getAdapter().getData();
      // Starts as true, so a null or empty card list also counts as none subscribed and starts the
      // refresh.
      boolean noneSubscribed = true;
      if (!CollectionUtils.isEmpty(cards))
      {
        Iterator<PublisherCardModel> iterator = cards.iterator();
        while (iterator.hasNext())
          if (iterator.next().getInfo().subscribed)
          {
            noneSubscribed = false;
            break;
          }
      }
      // No publisher is subscribed any more: refresh the account's subscribe data.
      if (noneSubscribed)
        TaskExecutor.execute(new SubscribeTask(), new Void[0]);
    }
  }

  @Override
  protected final void showEmptyView()
  {
    // Example: for the SUBSCRIBED type with nick "Ann", the tip reads "Ann " followed by the
    // no-subscribed string. If any of the three conditions fails, the base empty view is used
    // instead.
    if ((getFragmentType() == SubscribePublisherListFragment.FragmentType.SUBSCRIBED) && (ActivityUtils.isAlive(getActivity())) && (!TextUtils.isEmpty(this.nick)))
    {
      View contentView = getContentView();
      String tips = this.nick + " " + getString(R.string.subscribe_no_subscribed_publisher);
      TipsHelper.showEmptyTips(contentView, tips);
    }
    else
    {
      super.showEmptyView();
    }
  }

  @Override
  public void onAttach(Activity activity)
  {
    super.onAttach(activity);
    if ((activity instanceof SubscribedListener))
      this.callback = ((SubscribedListener)activity);
  }

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    // The arguments are read before the base onCreate runs. When there are no arguments, both
    // fields stay null, which means no manage entrance and the base empty view.
    Bundle arguments = getArguments();
    if (arguments != null)
    {
      this.nick = arguments.getString("nick");
      this.uid2 = arguments.getString("uid");
    }
    super.onCreate(savedInstanceState);
  }

  @Override
  protected void onInflated(View view, Bundle savedInstanceState)
  {
    super.onInflated(view, savedInstanceState);
    // The manage entrance is only shown on the signed-in user's own list.
    if ((this.uid2 != null) && (this.uid2.equals(AccountConfig.getWDJUid())))
      getViewAdapter().addHeaderView(AccountSubscribeManageEntranceView.inflate(getContentListView()));
    PhoenixApplication.getLogger();
    UrlPackage.Vertical vertical = UrlPackage.Vertical.SUBSCRIBE;
    BasicNameValuePair[] params = new BasicNameValuePair[0];
  }

  /**
   * The account refresh runs on a worker thread. The callback then runs on the UI thread, and only
   * if the activity is still alive and a listener was attached.
   */
  private final class SubscribeTask extends AsyncTask
  {
    private SubscribeTask()
    {
    }

    @Override
    protected final Object doInBackground(Object[] params)
    {
      AccountManager2.getInstance().refresh();
      return null;
    }

    @Override
    protected final void onPostExecute(Object result)
    {
      if ((ActivityUtils.isAlive(AccountSubscribedFragment.this.getActivity())) && (AccountSubscribedFragment.this.callback != null))
        AccountSubscribedFragment.this.callback.onNoContent();
    }
  }
}
