/*
 * Shows an app's detail page. It resolves a package name either from page params in the intent or
 * from a market-style data URI, fetches the app's details in the background, then puts a regular
 * or game tab host, or an award fragment, into the content area. handleIntent runs on create and
 * on every new intent, and writes the params back into the intent so fragments get them through
 * their arguments. A comment written in SendCommentActivity returns through onActivityResult and
 * is submitted through the comment manager. On success, a locally built copy of it is pushed to
 * every fragment that implements CommentCallback.
 */
package com.brarofen.p4.app.detail.activity;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.ixvilin.R;
import com.brarofen.account.AccountConfig;
import com.brarofen.appmanager.AppManager;
import com.brarofen.base.utils.NetworkUtil;
import com.brarofen.entities.app.AppDetailInfo;
import com.brarofen.entities.app.IAppLiteInfo;
import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.SearchLauncher;
import com.brarofen.p4.account.manager.AccountManager2;
import com.brarofen.p4.activity.BaseNirvanaMenuActivity;
import com.brarofen.p4.app.controller.comment.AppCommentManager;
import com.brarofen.p4.app.controller.comment.AppCommenter;
import com.brarofen.p4.app.detail.AppDetailPageParams;
import com.brarofen.p4.app.detail.fragment.AppAwardDetailFragment;
import com.brarofen.p4.app.detail.fragment.AppDetailTabHostFragment;
import com.brarofen.p4.app.detail.callback.CommentCallback;
import com.brarofen.p4.app.detail.model.CommentJson;
import com.brarofen.p4.app.detail.model.CommentSummary;
import com.brarofen.phoenix.controller.FlowController;
import com.brarofen.p4.game.fragment.GameDetailTabHostFragment;
import com.brarofen.p4.gift.task.GiftTask;
import com.brarofen.p4.gift.util.GiftUtils;
import com.brarofen.p4.http.delegate.AppDetailRequest;
import com.brarofen.p4.search.utils.SearchConst;
import com.brarofen.p4.social.share.model.ShareItem;
import com.brarofen.p4.tips.TipsHelper;
import com.brarofen.p4.tips.TipsType;
import com.brarofen.utils.ActivityUtils;
import com.brarofen.utils.ShareTextUtils;
import com.brarofen.utils.TaskExecutor;
import com.brarofen.rpc.http.exception.HttpException;
import com.brarofen.url_shorten.ShortUrlTask;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutionException;

public class NewAppDetailActivity extends BaseNirvanaMenuActivity
{
  /**
   * One listener instance serves every submission; it reads mockComment from this activity when a
   * submission succeeds.
   */
  private final AppCommenter.CommentResultListener commentListener = new CommentUpdateListener(this);
  /**
   * The comment most recently returned by SendCommentActivity; dispatchMockComment reads it after
   * a successful submission.
   */
  SendCommentActivity.MockComment mockComment;
  CommentSummary oldComment;
  private AppAwardDetailFragment awardFragment;
  private AppDetailPageParams pageParams;
  private ViewGroup contentView;
  private AppDetailTabHostFragment tabHostFragment;

  private static String parseAppId(Uri uri)
  {
    String appId;
    if (uri == null)
      appId = null;
    else
      appId = uri.getQueryParameter("id");
    return appId;
  }

  public static void shareApp(Context context, ShareItem item)
  {
    // Shortening runs asynchronously; the formatted long URL goes to the callback as well, so it
    // can fall back to it when the short URL comes back empty.
    String shareUrl = ShareTextUtils.formatForShare(item.getShareUrl());
    new ShortUrlTask(context, new ShareCallback(context, item, shareUrl)).execute(shareUrl);
  }

  // Builds a local comment from the pending mock comment and hands it to the fragments.
  static void dispatchMockComment(NewAppDetailActivity activity)
  {
    CommentJson commentJson = new CommentJson();
    // An empty comment text leaves the content unset instead of setting "".
    if (!TextUtils.isEmpty(activity.mockComment.comment))
      commentJson.setContent(activity.mockComment.comment);
    Boolean enjoy = null;
    // The stored enjoy string must be the name of an Enjoy constant or valueOf throws; any
    // constant other than YES or NO leaves enjoy null.
    switch (AppCommenter.Enjoy.valueOf(activity.mockComment.enjoy))
    {
    case YES:
      enjoy = Boolean.TRUE;
      break;
    case NO:
      enjoy = Boolean.FALSE;
      break;
    default:
      break;
    }
    commentJson.setEnjoy(enjoy);
    // Each author field is copied from the account config only when it is non-empty.
    String uid = AccountConfig.getWDJUid();
    if (!TextUtils.isEmpty(uid))
      commentJson.setAuthorId(uid);
    String nickName = AccountConfig.getWDJNickName();
    if (!TextUtils.isEmpty(nickName))
      commentJson.setAuthorName(nickName);
    String avatar = AccountConfig.getWDJAvatar();
    if (!TextUtils.isEmpty(avatar))
      commentJson.setAvatar(avatar);
    Calendar calendar = Calendar.getInstance();
    // Calendar.MONTH is zero-based, hence the +1, and nothing is zero-padded: the fifth day of the
    // third month gives "<year>-3-5".
    commentJson.setDate(calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-" + calendar.get(Calendar.DAY_OF_MONTH));
    activity.dispatchComment(commentJson);
  }

  public static boolean isAppDetailIntent(Intent intent)
  {
    String dataString = intent.getDataString();
    // True only for a market URL that also carries an id parameter; a null or empty data string
    // fails in isMarketUrl before any parsing.
    return (isMarketUrl(dataString)) && (parseAppId(Uri.parse(dataString)) != null);
  }

  private static boolean isMarketUrl(String uri)
  {
    // The match is case-sensitive: handleIntent passes a lower-cased string, while
    // isAppDetailIntent passes the raw one.
    return (!TextUtils.isEmpty(uri)) && ((uri.startsWith("market://")) || (uri.contains("market.android.com")) || (uri.contains("play.google.com")));
  }

  private void handleIntent(Intent intent)
  {
    if (intent != null)
    {
      // Replacing the stored intent makes later getIntent calls (fragment arguments in
      // showDetailTab and showAwardTab, and the write-back after the fetch) see this intent.
      setIntent(intent);
      ActivityUtils.processIntent(this, intent);
      // Without explicit page params, a package name is derived from the data URI; if none is
      // found, the method returns without finishing, fetching or showing anything.
      if (!intent.hasExtra("extra_page_params"))
      {
        String dataString = intent.getDataString();
        String packageName = null;
        boolean hasPageParams = false;
        if (!TextUtils.isEmpty(dataString))
        {
          // The whole URI is lower-cased for matching only; the package name is taken from the
          // original URI, the tab id is lower-cased.
          String lowerData = dataString.toLowerCase();
          Uri uri = Uri.parse(dataString);
          if (isMarketUrl(lowerData))
          {
            // The id comes from the original URI, so its case is kept.
            packageName = parseAppId(uri);
            if (!TextUtils.isEmpty(packageName))
              PhoenixApplication.setEntryType(PhoenixApplication.PhoenixEntryType.OTHER);
            else
              packageName = null;
          }
          else if ((lowerData.contains("apps.market.example")) || (lowerData.contains("m.market.example")))
          {
            if (!TextUtils.isEmpty(intent.getStringExtra("packageName")))
              packageName = intent.getStringExtra("packageName");
            List<String> pathSegments = uri.getPathSegments();
            // A path of the form /apps/<package> takes priority over the "packageName" extra; e.g.
            // "/apps/com.foo/x" gives "com.foo".
            if ((pathSegments != null) && (pathSegments.size() > 1) && ("apps".equalsIgnoreCase(pathSegments.get(0))) && (!TextUtils.isEmpty(pathSegments.get(1))))
              packageName = pathSegments.get(1);
          }
          else if (lowerData.startsWith("wdj"))
          {
            List<String> pathSegments = uri.getPathSegments();
            if (pathSegments != null)
            {
              // The second path segment is the package and the third is an optional tab; e.g. path
              // "/detail/com.foo/comments" gives package "com.foo" and tab "comments".
              if ((pathSegments.size() > 1) && (!TextUtils.isEmpty(pathSegments.get(1))))
                packageName = pathSegments.get(1);
              if ((pathSegments.size() > 2) && (!TextUtils.isEmpty(pathSegments.get(2))))
              {
                String tabId = pathSegments.get(2).toLowerCase();
                // If a tab host already exists, the tab is selected now; otherwise it is kept in
                // the extras, which showDetailTab later passes to the new fragment as arguments.
                if (this.tabHostFragment != null)
                  this.tabHostFragment.selectTabByTag(tabId, null);
                else
                  intent.putExtra("p4_tab_id", tabId);
              }
            }
          }
          if (!TextUtils.isEmpty(packageName))
          {
            // Storing the params in the intent lets the common path below read them the same way
            // as explicit params.
            intent.putExtra("extra_page_params", new AppDetailPageParams(packageName));
            hasPageParams = true;
          }
        }
        if (!hasPageParams)
          return;
      }
      // This also applies to intents that arrived with page params, but it only acts when a tab
      // host already exists.
      String tabId = intent.getStringExtra("p4_tab_id");
      if ((!TextUtils.isEmpty(tabId)) && (this.tabHostFragment != null))
        this.tabHostFragment.selectTabByTag(tabId, null);
      this.pageParams = ((AppDetailPageParams)intent.getSerializableExtra("extra_page_params"));
      // Only an intent whose params extra exists but holds null reaches here, and it closes the
      // page.
      if (this.pageParams == null)
      {
        finish();
      }
      else
      {
        // The auto flags are read again on each intent and default to false when absent.
        this.pageParams.autoUpgrade = intent.getBooleanExtra("ixvilin.intent.extra.AUTO_UPGRADE", false);
        this.pageParams.autoDownload = intent.getBooleanExtra("ixvilin.intent.extra.AUTO_DOWNLOAD", false);
        Context context = PhoenixApplication.getAppContext();
        // The fetch starts only with a connection, and when on mobile data only if the flow mode
        // is not MODE_NO_FLOW; each other case shows a floating tip instead.
        if (!NetworkUtil.isNetworkConnected(context))
          TipsHelper.showTips(getContentView(), TipsType.NO_NETWORK_FLOATING);
        else if ((NetworkUtil.isMobileNetworkConnected(context)) && (FlowController.MODE_NO_FLOW == FlowController.getInstance().getFlowType()))
          TipsHelper.showTips(getContentView(), TipsType.NO_FLOW_TIPS_FLOATING);
        else
          TaskExecutor.execute(new FetchAppDetailTask(), new Void[0]);
      }
    }
  }

  public final View getContentView()
  {
    // Created lazily, so that setContentView in onCreate and every tip call share the same frame.
    if (this.contentView == null)
    {
      this.contentView = new FrameLayout(this);
      this.contentView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }
    return this.contentView;
  }

  public final void dispatchComment(CommentJson commentJson)
  {
    // Every attached fragment that implements CommentCallback gets the same CommentJson; all other
    // fragments are skipped.
    Iterator iterator = getSupportFragmentManager().getFragments().iterator();
    while (iterator.hasNext())
    {
      Fragment fragment = (Fragment)iterator.next();
      if ((fragment instanceof CommentCallback))
        ((CommentCallback)fragment).onCommentUpdated(commentJson);
    }
  }

  @TargetApi(value=Build.VERSION_CODES.JELLY_BEAN_MR1)
  public final void showDetailTab()
  {
    if (this.tabHostFragment == null)
    {
      // The game tab host is used only when the loaded type equals the GAME constant's name;
      // missing info or a missing type gives the regular host.
      if (this.pageParams.appDetailInfo == null || this.pageParams.appDetailInfo.getAppType() == null || !this.pageParams.appDetailInfo.getAppType().equals(IAppLiteInfo.AppType.GAME.name()))
        this.tabHostFragment = new AppDetailTabHostFragment();
      else
        this.tabHostFragment = new GameDetailTabHostFragment();
      // Arguments are copied from the intent's extras only when the fragment is first created;
      // later calls reuse it and keep its old arguments.
      this.tabHostFragment.setArguments(getIntent().getExtras());
    }
    // The guard skips the transaction once the activity is gone; commitAllowingStateLoss lets it
    // run even after state has been saved, since it is reached from the fetch task's
    // onPostExecute.
    if (ActivityUtils.isActivityAlive(this))
      getSupportFragmentManager().beginTransaction().replace(16908290, this.tabHostFragment).commitAllowingStateLoss();
  }

  public final void showAwardTab()
  {
    if (this.awardFragment == null)
    {
      this.awardFragment = new AppAwardDetailFragment();
      this.awardFragment.setArguments(getIntent().getExtras());
    }
    if (ActivityUtils.isActivityAlive(this))
    {
      // The action bar's custom view, hidden in onCreate, is shown only for the award fragment.
      getSupportActionBar().getCustomView().setVisibility(View.VISIBLE);
      getSupportFragmentManager().beginTransaction().replace(16908290, this.awardFragment).commitAllowingStateLoss();
    }
  }

  protected void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    super.onActivityResult(requestCode, resultCode, data);
    // Every result goes to the account authorizer first, whatever its code.
    if (AccountManager2.getInstance().getAuthorizer() != null)
      AccountManager2.getInstance().getAuthorizer().authorizeCallBack(requestCode, resultCode, data);
    // Request 100 runs the gift task once logged in; request 200 submits
    // the comment sent back by SendCommentActivity.
    if (resultCode == RESULT_OK)
    {
      if (requestCode == 100)
      {
        // The gift task runs only if the user is now logged in and the page has a gift model.
        if ((!AccountConfig.isLogin()) || (this.pageParams == null) || (this.pageParams.giftModel == null))
          return;
        new GiftTask(this.pageParams.giftModel, this).execute();
      }
      else if (requestCode == 200)
      {
        SendCommentActivity.MockComment comment = (SendCommentActivity.MockComment)data.getSerializableExtra("KEY_MOCK_COMMENT");
        if (comment != null)
        {
          // The returned comment is kept so that, on success, CommentUpdateListener can show it
          // without waiting for a reload.
          this.mockComment = comment;
          AppCommenter commenter = new AppCommenter();
          commenter.setComment(comment.comment).setEnjoy(AppCommenter.Enjoy.valueOf(comment.enjoy)).setPackageName(comment.packageName).setVersionCode(comment.versionCode).setResultListener(this.commentListener);
          AppCommentManager.getInstance().submitComment(commenter);
        }
        this.oldComment = ((CommentSummary)data.getSerializableExtra("KEY_OLD_COMMENT"));
      }
    }
  }

  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    // The frame is installed before handleIntent, so tips shown while the intent is handled have a
    // view to attach to.
    setContentView(getContentView());
    handleIntent(getIntent());
    // The custom action bar view stays hidden until showAwardTab reveals it.
    getSupportActionBar().getCustomView().setVisibility(View.GONE);
  }

  public boolean onCreateOptionsMenu(Menu menu)
  {
    super.onCreateOptionsMenu(menu);
    menu.add(0, R.id.menu_share, 0, R.string.menu_title_share).setIcon(R.drawable.menu_icon_share).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
    return true;
  }

  public boolean onMenuItemSelected(MenuItem item)
  {
    int menuId = item.getItemId();
    boolean result = false;
    if (menuId == R.id.menu_search)
    {
      SearchConst.SearchType searchType = SearchConst.SearchType.APP;
      // Search is scoped to games only once loaded details mark the app as a game; before that it
      // defaults to APP.
      if (this.pageParams != null && this.pageParams.appDetailInfo != null && IAppLiteInfo.AppType.GAME.name().equals(this.pageParams.appDetailInfo.getAppType()))
        searchType = SearchConst.SearchType.GAME;
      SearchLauncher.launch(this, searchType);
      result = true;
    }
    else
    {
      result = super.onMenuItemSelected(item);
    }
    return result;
  }

  protected void onNewIntent(Intent intent)
  {
    super.onNewIntent(intent);
    handleIntent(intent);
  }

  public boolean onOptionsItemSelected(MenuItem item)
  {
    boolean result = false;
    // Sharing needs loaded details; until they arrive, the share item falls through to the
    // superclass.
    if ((item.getItemId() == R.id.menu_share) && (this.pageParams != null) && (this.pageParams.appDetailInfo != null))
    {
      shareApp(this, new ShareItem(this.pageParams.appDetailInfo));
      result = true;
    }
    else
    {
      result = super.onOptionsItemSelected(item);
    }
    return result;
  }

  /**
   * As an inner class, the task reads and writes the activity's pageParams; each instance is
   * executed once per handled intent.
   */
  private final class FetchAppDetailTask extends AsyncTask<Void, Void, AppDetailInfo>
  {
    private Throwable error = null;

    private AppDetailInfo fetchDetail()
    {
      AppDetailInfo appDetailInfo = null;
      AppDetailRequest request = new AppDetailRequest();
      // pageParams is read on the background thread, using the params current when the task runs.
      request.getRequestBuilder().setPackageName(NewAppDetailActivity.this.pageParams.packageName).setAdditionalParams(NewAppDetailActivity.this.pageParams.detailParam);
      try
      {
        this.error = null;
        // Only ExecutionException is caught and kept for onPostExecute; any other exception is not
        // caught here.
        appDetailInfo = PhoenixApplication.getDataCache().execute(request);
        if (appDetailInfo != null)
        {
          // The free-traffic flag and the package refresh are applied only to a non-null result.
          appDetailInfo.setIsFreeTraffic(NewAppDetailActivity.this.pageParams.isFreeTraffic);
          List<String> pkList = new ArrayList<String>();
          pkList.add(NewAppDetailActivity.this.pageParams.packageName);
          AppManager.getInstance().refreshPackages(pkList);
        }
      }
      catch (ExecutionException e)
      {
        this.error = e;
      }
      return appDetailInfo;
    }

    @Override
    protected final AppDetailInfo doInBackground(Void... params)
    {
      return fetchDetail();
    }

    protected final void onPostExecute(AppDetailInfo info)
    {
      TipsHelper.hideTips(NewAppDetailActivity.this.getContentView(), new TipsType[] { TipsType.LOADING });
      // A 404 wrapped as the cause of the stored exception means the app does not exist; every
      // other failure, and a null result, falls through to the no-network tip.
      if ((this.error != null) && ((this.error.getCause() instanceof HttpException)) && (((HttpException)this.error.getCause()).getStatusCode() == 404))
      {
        TipsHelper.showTips(NewAppDetailActivity.this.getContentView(), TipsType.NO_THIS_APP);
      }
      else if (info != null)
      {
        NewAppDetailActivity.this.pageParams.appDetailInfo = info;
        // Writing the filled params back into the intent lets fragments created from
        // getIntent().getExtras() receive appDetailInfo.
        NewAppDetailActivity.this.getIntent().putExtra("extra_page_params", NewAppDetailActivity.this.pageParams);
        NewAppDetailActivity.this.setTitle(info.getTitle());
        // The award fragment is shown only for an award app that is not a gift app and has not
        // asked to skip the award; e.g. a gift app that is also an award app gets the detail tab.
        if ((NewAppDetailActivity.this.pageParams.skipAward) || (GiftUtils.isGiftApp(info)) || (!info.getAppDetailIsAward()))
          NewAppDetailActivity.this.showDetailTab();
        else
          NewAppDetailActivity.this.showAwardTab();
      }
      else
      {
        TipsHelper.showTips(NewAppDetailActivity.this.getContentView(), TipsType.NO_NETWORK_FLOATING);
      }
    }

    protected final void onPreExecute()
    {
      // The loading tip is shown on the UI thread before the background work starts, and
      // onPostExecute hides it before showing anything else.
      TipsHelper.showTips(NewAppDetailActivity.this.getContentView(), TipsType.LOADING);
    }
  }

  /**
   * Shows the posted comment on the page, or says that posting failed.
   */
  static final class CommentUpdateListener implements AppCommenter.CommentResultListener
  {
    private final NewAppDetailActivity activity;

    CommentUpdateListener(NewAppDetailActivity activity)
    {
      this.activity = activity;
    }

    @Override
    public void onCommentSuccess(AppCommenter commenter)
    {
      // Nothing is shown when there is no returned comment to build from.
      if (activity.mockComment != null)
        dispatchMockComment(activity);
    }

    @Override
    public void onCommentFailed(AppCommenter commenter, Exception error)
    {
      // Failure only shows a toast; mockComment is left as it was.
      android.widget.Toast.makeText(activity, R.string.comment_failed, android.widget.Toast.LENGTH_SHORT).show();
    }
  }

  /**
   * Shares the app's title with its (shortened) address through the apps that take text.
   */
  static final class ShareCallback implements ShortUrlTask.Callback
  {
    private final Context context;
    private final ShareItem item;
    private final String longUrl;

    ShareCallback(Context context, ShareItem item, String longUrl)
    {
      this.context = context;
      this.item = item;
      this.longUrl = longUrl;
    }

    @Override
    public void onShortUrl(String url)
    {
      Intent send = new Intent(Intent.ACTION_SEND);
      send.setType("text/plain");
      // The shared text is "<title> <url>", using the long URL when the short one is empty or
      // null.
      send.putExtra(Intent.EXTRA_TEXT, item.getTitle() + " " + (TextUtils.isEmpty(url) ? this.longUrl : url));
      Intent chooser = Intent.createChooser(send, context.getString(R.string.menu_title_share));
      // NEW_TASK lets the chooser start from a context that is not an activity.
      chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      context.startActivity(chooser);
    }
  }
}
