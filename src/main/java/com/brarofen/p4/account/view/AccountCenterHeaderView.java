/*
 * Header of the account center, showing avatar, nickname, a coin view and counts for apps, games,
 * videos and subscriptions. onFinishInflate looks up the child views, sets a decoded background
 * and creates an empty AccountCenterHeaderModel with isSelf true. bindProfile and bindUserCenter
 * then store server models in that shared model and fill the views. bindUserCenter picks which
 * areas show and respond to clicks from isSelf, the privacy flag and the counts, then calls
 * refreshCounts and fetchPayInfo, which issues an async request only for one's own profile.
 */
package com.brarofen.p4.account.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvilin.R;
import com.brarofen.account.AccountConfig;
import com.brarofen.base.utils.ImageUtil;
import com.brarofen.logv3.model.packages.ViewLogPackage;
import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.account.http.model.AccountBasicProfile;
import com.brarofen.p4.account.http.model.UserCenterModel;
import com.brarofen.p4.account.view.model.AccountCenterHeaderModel;
import com.brarofen.p4.http.delegate.UrlRequestDelegate;
import com.brarofen.p4.subscribe.core.SubscribeManager;
import com.brarofen.utils.AccountHeaderBinder;
import com.brarofen.utils.ViewInflater;
import com.brarofen.p4.view.CircleAsyncImageView;

public class AccountCenterHeaderView extends RelativeLayout
{
  /**
   * Created in onFinishInflate and filled by the bind methods, so the bind methods need inflation
   * to have finished first.
   */
  AccountCenterHeaderModel model;
  private CircleAsyncImageView avatarView;
  private TextView nickView;
  TextView coinView;
  private TextView appsCountView;
  private TextView gamesCountView;
  private TextView videosCountView;
  private TextView subscribesCountView;
  private View coinArea;
  private View appsArea;
  private View gamesArea;
  private View videosArea;
  private View subscribesArea;
  private View operationArea;
  private View subscribesDivider;
  /**
   * Stays true from onFinishInflate until bindUserCenter sets it.
   */
  boolean isSelf;

  SubscribeManager.SubscribeStateListener subscribeListener = new HeaderSubscribeListener(this);

  public AccountCenterHeaderView(Context context)
  {
    super(context);
  }

  public AccountCenterHeaderView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }

  public AccountCenterHeaderView(Context context, AttributeSet attrs, int defStyle)
  {
    super(context, attrs, defStyle);
  }

  public static AccountCenterHeaderView inflate(ViewGroup parent)
  {
    return (AccountCenterHeaderView)ViewInflater.inflate(parent, R.layout.account_profile_header);
  }

  /**
   * Call only once userCenterModel is set: the else branch and the subscriptions line read it
   * without a null check.
   */
  final void refreshCounts()
  {
    // Another user's private profile hides the app, game and video counts.
    if ((!this.isSelf) && (this.model != null) && (this.model.userCenterModel != null) && (this.model.userCenterModel.privacyStatus))
    {
      this.appsCountView.setText("-");
      this.gamesCountView.setText("-");
      this.videosCountView.setText("-");
    }
    else
    {
      this.appsCountView.setText(String.valueOf(this.model.userCenterModel.appNum));
      this.gamesCountView.setText(String.valueOf(this.model.userCenterModel.gameNum));
      this.videosCountView.setText(String.valueOf(this.model.userCenterModel.videoNum));
    }
    this.subscribesCountView.setText(String.valueOf(this.model.userCenterModel.subscribedNum));
  }

  public final void fetchPayInfo()
  {
    // Appends the stored auth token as a query parameter and hands the reply to PayInfoCallback;
    // other users' headers send no request.
    if (this.isSelf)
      PhoenixApplication.getDataCache().executeAsync(new UrlRequestDelegate("https://innerpay.example/pay/account/query?wdj_auth=" + AccountConfig.getWDJAuth(), null), new PayInfoCallback(this));
  }

  public final void bindProfile(AccountBasicProfile accountBasicProfile)
  {
    // The profile is stored even when null, so the model always holds the latest bind; views
    // change only when a member is present.
    this.model.accountBasicProfile = accountBasicProfile;
    if ((accountBasicProfile == null) || (accountBasicProfile.getMember() == null))
      return;
    this.avatarView.loadImage(accountBasicProfile.getMember().getAvatar(), R.drawable.aa_avatar_default_circle);
    this.nickView.setText(accountBasicProfile.getMember().getNick());
  }

  public final void bindUserCenter(UserCenterModel userCenterModel, boolean isSelf)
  {
    // Storing into model dereferences it, so onFinishInflate must already have created it.
    this.isSelf = isSelf;
    this.model.userCenterModel = userCenterModel;
    if ((this.model == null) || (this.model.userCenterModel == null))
    {
      // 8 is View.GONE: without center data the whole operation area is hidden.
      this.operationArea.setVisibility(8);
    }
    else
    {
      this.operationArea.setVisibility(0);
      if (this.isSelf)
      {
        this.avatarView.setOnClickListener(new AvatarClickListener(this));
        this.nickView.setOnClickListener(new NickClickListener(this));
      }
      else
      {
        // Other users' headers hide the subscriptions area and its divider.
        this.subscribesArea.setVisibility(8);
        this.subscribesDivider.setVisibility(8);
      }
      // Another user's app, game and video areas get click handlers only when that profile is not
      // private.
      if ((this.isSelf) || (!this.model.userCenterModel.privacyStatus))
      {
        // An area only responds to clicks when it has items: appNum 0 leaves the apps area without
        // a listener.
        if (this.model.userCenterModel.appNum > 0L)
          this.appsArea.setOnClickListener(new AppsAreaClickListener(this));
        if (this.model.userCenterModel.gameNum > 0L)
          this.gamesArea.setOnClickListener(new GamesAreaClickListener(this));
        if (this.model.userCenterModel.videoNum > 0L)
          this.videosArea.setOnClickListener(new VideosAreaClickListener(this));
      }
      // Subscriptions use >= 0, so a count of 0 still gets a listener, unlike the other three.
      if (this.model.userCenterModel.subscribedNum >= 0L)
        this.subscribesArea.setOnClickListener(new SubscribesAreaClickListener(this));
      refreshCounts();
    }
    // Runs even when userCenterModel is null, since only isSelf governs the request.
    fetchPayInfo();
  }

  public final void setNick(String nick)
  {
    // Null or empty nicknames, or calls before inflation, leave the current text in place.
    if ((this.nickView == null) || (TextUtils.isEmpty(nick)))
      return;
    this.nickView.setText(nick);
  }

  public final void setAvatar(String avatar)
  {
    // Ignores empty URLs so a blank value cannot replace a loaded avatar.
    if ((this.avatarView == null) || (TextUtils.isEmpty(avatar)))
      return;
    this.avatarView.loadImage(avatar, R.drawable.aa_avatar_default_circle);
  }

  @Override
  protected void onFinishInflate()
  {
    super.onFinishInflate();
    this.avatarView = ((CircleAsyncImageView)findViewById(R.id.account_avatar));
    this.nickView = ((TextView)findViewById(R.id.account_nick));
    this.coinView = ((TextView)findViewById(R.id.account_wdj_coin));
    this.appsCountView = ((TextView)findViewById(R.id.user_apps));
    this.gamesCountView = ((TextView)findViewById(R.id.user_games));
    this.videosCountView = ((TextView)findViewById(R.id.user_videos));
    this.subscribesCountView = ((TextView)findViewById(R.id.user_subscribes));
    this.coinArea = findViewById(R.id.account_coin_area);
    this.appsArea = findViewById(R.id.user_apps_area);
    this.gamesArea = findViewById(R.id.user_games_area);
    this.videosArea = findViewById(R.id.user_videos_area);
    this.subscribesArea = findViewById(R.id.user_subscribes_area);
    this.subscribesDivider = findViewById(R.id.user_subscribes_divider);
    this.operationArea = findViewById(R.id.account_operation_area);
    // RGB_565 takes two bytes per pixel with no alpha, half of ARGB_8888.
    Bitmap bitmap = ImageUtil.decodeResource(getResources(), R.drawable.account_profile_header_bg, Bitmap.Config.RGB_565);
    if (bitmap != null)
    {
      setBackgroundDrawable(new BitmapDrawable(getResources(), bitmap));
      // The header binder runs only when the background decoded successfully.
      AccountHeaderBinder.bind(this, AccountConfig.getWDJNickName(), AccountConfig.getWDJUid());
    }
    PhoenixApplication.getLogger();
    View appsLabel = this.appsArea;
    ViewLogPackage.Element appsElement = ViewLogPackage.Element.LABEL;
    View gamesLabel = this.gamesArea;
    ViewLogPackage.Element gamesElement = ViewLogPackage.Element.LABEL;
    View videosLabel = this.videosArea;
    ViewLogPackage.Element videosElement = ViewLogPackage.Element.LABEL;
    View subscribesLabel = this.subscribesArea;
    ViewLogPackage.Element subscribesElement = ViewLogPackage.Element.LABEL;
    View coinLabel = this.coinArea;
    ViewLogPackage.Element coinElement = ViewLogPackage.Element.LABEL;
    CircleAsyncImageView avatarLabel = this.avatarView;
    ViewLogPackage.Element avatarElement = ViewLogPackage.Element.LABEL;
    // Set last, so the model and default isSelf exist once inflation completes.
    this.model = new AccountCenterHeaderModel();
    this.isSelf = true;
  }
}
