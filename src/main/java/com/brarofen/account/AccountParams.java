package com.brarofen.account;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * What an account screen is opened for: the caller's source, the first page, the sign-in options
 * it shows, and how it ends (request code, intent flags, a pending intent to fire).
 */
public class AccountParams implements Parcelable {

  /**
   * The kind of client the account library is set up for (see AccountHelper.init).
   */
  public enum Type {
    PHOENIX, FIVE, SDK
  }

  /**
   * The page the account screen opens on.
   */
  public enum Page {
    LOG_IN, TEL_REGISTER
  }

  private String source;
  private String action;
  private int requestCode = -1;
  private int flag = -1;
  private String username;
  private String password;
  private String title;
  private boolean showGuide;
  private boolean showProfile;
  private boolean showQQ = true;
  private boolean showSina = true;
  private boolean showRenren = true;
  private boolean showEmail = true;
  private boolean fullScreen;
  private boolean defaultTitle = true;
  private PendingIntent pendingIntent;
  private Page page = Page.LOG_IN;
  private Type type = Type.PHOENIX;
  private AccountErrorResponse accountErrorResponse;

  public AccountParams(String source) {
    this.source = source;
  }

  public AccountParams(String source, boolean fullScreen) {
    this.source = source;
    this.fullScreen = fullScreen;
  }

  protected AccountParams(Parcel in) {
    source = in.readString();
    action = in.readString();
    requestCode = in.readInt();
    flag = in.readInt();
    username = in.readString();
    password = in.readString();
    title = in.readString();
    boolean[] flags = new boolean[8];
    in.readBooleanArray(flags);
    showGuide = flags[0];
    showProfile = flags[1];
    showQQ = flags[2];
    showSina = flags[3];
    showRenren = flags[4];
    showEmail = flags[5];
    fullScreen = flags[6];
    defaultTitle = flags[7];
    pendingIntent = in.readParcelable(PendingIntent.class.getClassLoader());
    page = Page.valueOf(in.readString());
    type = Type.valueOf(in.readString());
    accountErrorResponse = in.readParcelable(AccountErrorResponse.class.getClassLoader());
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(source);
    dest.writeString(action);
    dest.writeInt(requestCode);
    dest.writeInt(flag);
    dest.writeString(username);
    dest.writeString(password);
    dest.writeString(title);
    dest.writeBooleanArray(new boolean[] {showGuide, showProfile, showQQ, showSina, showRenren,
        showEmail, fullScreen, defaultTitle});
    dest.writeParcelable(pendingIntent, flags);
    dest.writeString(page.name());
    dest.writeString(type.name());
    dest.writeParcelable(accountErrorResponse, flags);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public static final Creator<AccountParams> CREATOR = new Creator<AccountParams>() {
    @Override
    public AccountParams createFromParcel(Parcel in) {
      return new AccountParams(in);
    }

    @Override
    public AccountParams[] newArray(int size) {
      return new AccountParams[size];
    }
  };

  public String getSource() {
    return source;
  }

  public void setSource(String source) {
    this.source = source;
  }

  public void setAction(String action) {
    this.action = action;
  }

  public int getRequestCode() {
    return requestCode;
  }

  public void setRequestCode(int requestCode) {
    this.requestCode = requestCode;
  }

  public int getFlag() {
    return flag;
  }

  public void setFlag(int flag) {
    this.flag = flag;
  }

  public String getUsername() {
    return username;
  }

  public void setUsername(String username) {
    this.username = username;
  }

  public String getPassword() {
    return password;
  }

  public void setPassword(String password) {
    this.password = password;
  }

  public String getTitle() {
    return title;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public void setShowGuide(boolean showGuide) {
    this.showGuide = showGuide;
  }

  public void setShowProfile(boolean showProfile) {
    this.showProfile = showProfile;
  }

  public boolean isShowQQ() {
    return showQQ;
  }

  public void setShowQQ(boolean showQQ) {
    this.showQQ = showQQ;
  }

  public boolean isShowSina() {
    return showSina;
  }

  public void setShowSina(boolean showSina) {
    this.showSina = showSina;
  }

  public void setShowRenren(boolean showRenren) {
    this.showRenren = showRenren;
  }

  public void setShowEmail(boolean showEmail) {
    this.showEmail = showEmail;
  }

  public void setFullScreen(boolean fullScreen) {
    this.fullScreen = fullScreen;
  }

  public boolean isDefaultTitle() {
    return defaultTitle;
  }

  public void setDefaultTitle(boolean defaultTitle) {
    this.defaultTitle = defaultTitle;
  }

  public PendingIntent getPendingIntent() {
    return pendingIntent;
  }

  public void setPendingIntent(PendingIntent pendingIntent) {
    this.pendingIntent = pendingIntent;
  }

  public Page getPage() {
    return page;
  }

  public void setPage(Page page) {
    this.page = page;
  }

  public void setType(Type type) {
    this.type = type;
  }

  public AccountErrorResponse getAccountErrorResponse() {
    return accountErrorResponse;
  }

  public void setAccountErrorResponse(AccountErrorResponse accountErrorResponse) {
    this.accountErrorResponse = accountErrorResponse;
  }
}
