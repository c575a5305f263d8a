package com.brarofen.p4.app.controller.comment;

import android.graphics.Bitmap;

import com.brarofen.account.AccountConfig;
import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.configs.Config;
import com.brarofen.p4.http.request.BaseHttpRequestBuilder;
import com.brarofen.rpc.http.delegate.GZipHttpDelegate;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Posts app comments ("comments/add"), one at a time on a worker thread; the commenter's listener
 * hears the result on the main thread.
 */
public class AppCommentManager
{
  public interface CommentCaptchaListener
  {
    void onCaptchaLoaded(Bitmap bitmap);
  }

  private static final AppCommentManager INSTANCE = new AppCommentManager();
  private static CommentCaptchaListener captchaListener;
  private final ExecutorService executor = Executors.newSingleThreadExecutor();

  static final class CommentRequestBuilder extends BaseHttpRequestBuilder
  {
    AppCommenter commenter;

    CommentRequestBuilder()
    {
      setMethod(Method.POST);
    }

    @Override
    protected String getUrl()
    {
      return Config.getApiUrlPrefix() + "comments/add";
    }

    @Override
    protected void setParams(Params params)
    {
      super.setParams(params);
      params.put("packageName", commenter.packageName);
      params.put("versionCode", String.valueOf(commenter.versionCode));
      params.put("content", commenter.comment == null ? "" : commenter.comment);
      params.put("enjoy", commenter.enjoy.name());
      params.put("uid", nullToEmpty(AccountConfig.getWDJUid()));
      params.put("authorName", nullToEmpty(AccountConfig.getWDJNickName()));
    }

    private static String nullToEmpty(String text)
    {
      return text == null ? "" : text;
    }
  }

  public static AppCommentManager getInstance()
  {
    return INSTANCE;
  }

  public static void setCaptchaListener(CommentCaptchaListener listener)
  {
    captchaListener = listener;
  }

  public void submitComment(final AppCommenter commenter)
  {
    executor.execute(new Runnable()
    {
      @Override
      public void run()
      {
        CommentRequestBuilder builder = new CommentRequestBuilder();
        builder.commenter = commenter;
        Exception failure = null;
        try
        {
          new GZipHttpDelegate<CommentRequestBuilder, String>(builder, content -> content).execute();
        }
        catch (Exception e)
        {
          failure = e;
        }
        final Exception error = failure;
        PhoenixApplication.getMainHandler().post(new Runnable()
        {
          @Override
          public void run()
          {
            if (commenter.resultListener == null)
            {
              return;
            }
            if (error == null)
            {
              commenter.resultListener.onCommentSuccess(commenter);
            }
            else
            {
              commenter.resultListener.onCommentFailed(commenter, error);
            }
          }
        });
      }
    });
  }
}
