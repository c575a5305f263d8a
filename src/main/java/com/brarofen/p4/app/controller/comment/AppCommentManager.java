package com.brarofen.p4.app.controller.comment;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.brarofen.account.AccountConfig;
import com.brarofen.base.config.GlobalConfig;
import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.configs.Config;
import com.brarofen.p4.http.request.BaseHttpRequestBuilder;
import com.brarofen.rpc.http.delegate.GZipHttpDelegate;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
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

  public interface CaptchaCheckListener
  {
    void onCaptchaChecked(boolean passed);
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

  static final class CaptchaCheckRequestBuilder extends BaseHttpRequestBuilder
  {
    String packageName;
    String code;

    CaptchaCheckRequestBuilder()
    {
      setMethod(Method.POST);
    }

    @Override
    protected String getUrl()
    {
      return Config.getApiUrlPrefix() + "comments/captcha/check";
    }

    @Override
    protected void setParams(Params params)
    {
      super.setParams(params);
      params.put("packageName", packageName);
      params.put("code", code);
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

  /** Fetches a new captcha picture for the package; the captcha listener gets it, or null. */
  public void loadCaptcha(final String packageName)
  {
    executor.execute(new Runnable()
    {
      @Override
      public void run()
      {
        Bitmap bitmap = null;
        try
        {
          String url = Config.getApiUrlPrefix() + "comments/captcha?packageName="
              + URLEncoder.encode(packageName, "UTF-8");
          HttpURLConnection connection =
              (HttpURLConnection)new URL(GlobalConfig.resolveUrl(url)).openConnection();
          try (InputStream in = connection.getInputStream())
          {
            bitmap = BitmapFactory.decodeStream(in);
          }
          finally
          {
            connection.disconnect();
          }
        }
        catch (Exception e)
        {
          bitmap = null;
        }
        CommentCaptchaListener listener = captchaListener;
        if (listener != null)
        {
          listener.onCaptchaLoaded(bitmap);
        }
      }
    });
  }

  /** Asks the server whether the code is the package's captcha; the listener hears on the main thread. */
  public void checkCaptcha(final String packageName, final String code, final CaptchaCheckListener listener)
  {
    executor.execute(new Runnable()
    {
      @Override
      public void run()
      {
        CaptchaCheckRequestBuilder builder = new CaptchaCheckRequestBuilder();
        builder.packageName = packageName;
        builder.code = code;
        boolean passed;
        try
        {
          String answer = new GZipHttpDelegate<CaptchaCheckRequestBuilder, String>(builder, content -> content).execute();
          passed = new org.json.JSONObject(answer).optBoolean("passed");
        }
        catch (Exception e)
        {
          passed = false;
        }
        final boolean result = passed;
        PhoenixApplication.getMainHandler().post(new Runnable()
        {
          @Override
          public void run()
          {
            listener.onCaptchaChecked(result);
          }
        });
      }
    });
  }
}
