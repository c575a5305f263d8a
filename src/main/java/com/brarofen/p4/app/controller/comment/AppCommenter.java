package com.brarofen.p4.app.controller.comment;

/**
 * One comment to post on an app: its text, whether the author enjoys the app, and the app's
 * package and version; the listener hears how posting went.
 */
public class AppCommenter
{
  public enum Enjoy
  {
    YES, NO, UNKNOWN
  }

  public interface CommentResultListener
  {
    void onCommentSuccess(AppCommenter commenter);

    void onCommentFailed(AppCommenter commenter, Exception error);
  }

  String comment;
  Enjoy enjoy = Enjoy.UNKNOWN;
  String packageName;
  long versionCode;
  CommentResultListener resultListener;

  public AppCommenter setComment(String comment)
  {
    this.comment = comment;
    return this;
  }

  public AppCommenter setEnjoy(Enjoy enjoy)
  {
    this.enjoy = enjoy;
    return this;
  }

  public AppCommenter setPackageName(String packageName)
  {
    this.packageName = packageName;
    return this;
  }

  public AppCommenter setVersionCode(long versionCode)
  {
    this.versionCode = versionCode;
    return this;
  }

  public AppCommenter setResultListener(CommentResultListener resultListener)
  {
    this.resultListener = resultListener;
    return this;
  }
}
