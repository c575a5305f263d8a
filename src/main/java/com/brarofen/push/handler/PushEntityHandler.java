package com.brarofen.push.handler;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.brarofen.base.http.HttpClientWrapper;
import com.google.gson.Gson;
import com.brarofen.log.LogReporterFactory;
import com.brarofen.push.PushFilter;
import com.brarofen.push.protocol.PushEntityV1;
import com.brarofen.push.protocol.StandardPushEntity;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;

public final class PushEntityHandler
{
  private static Map<Integer, Class<? extends StandardPushEntity>> entityClasses = new LinkedHashMap();
  private static WorkThread workThread;
  Context context;
  List<PushFilter> listeners;

  public PushEntityHandler(Context paramContext, PushFilter paramPushFilter)
  {
    init(paramContext);
    this.listeners.add(paramPushFilter);
  }

  public static synchronized void registerEntityClass(int paramInt, Class<? extends StandardPushEntity> paramClass)
  {
    if (!entityClasses.containsKey(Integer.valueOf(paramInt)))
      entityClasses.put(Integer.valueOf(paramInt), paramClass);
  }

  private synchronized void init(Context paramContext)
  {
    this.context = paramContext;
    this.listeners = new LinkedList();
    if (!entityClasses.containsKey(Integer.valueOf(0)))
    {
      entityClasses.put(Integer.valueOf(0), PushEntityV1.class);
      entityClasses.put(Integer.valueOf(1), PushEntityV1.class);
      entityClasses.put(Integer.valueOf(2), PushEntityV1.class);
    }
    if (workThread == null)
    {
      workThread = new WorkThread();
      workThread.start();
    }
  }

  // Offers each entity to the listeners and reports the outcome of each.
  static void dispatchEntities(PushEntityHandler paramPushEntityHandler, List paramList)
  {
    nextEntity:
    for (StandardPushEntity localStandardPushEntity : (List<StandardPushEntity>)paramList)
    {
      String str = localStandardPushEntity.getSrcChannel() == null ? "unknown" : localStandardPushEntity.getSrcChannel();
      HashMap<String, String> localHashMap = new HashMap<String, String>();
      localHashMap.put("ver", "1");
      localHashMap.put("accept", "2");
      localHashMap.put("type", String.valueOf(localStandardPushEntity.getMsgType()));
      localHashMap.put("channel", str);
      for (PushFilter localPushFilter : paramPushEntityHandler.listeners)
      {
        if (localPushFilter.handle(paramPushEntityHandler.context, localStandardPushEntity))
        {
          new StringBuilder("Process push entity, which type is ").append(localStandardPushEntity.getMsgType());
          StandardPushEntity.Callback localCallback = localStandardPushEntity.getCallback();
          if ((localCallback != null) && (!executeCallback(localCallback)))
          {
            localHashMap.put("reason", "CALLBACK_FAILED");
            LogReporterFactory.getLogReporter().onEvent("content", "push", "ignore", localHashMap);
            continue nextEntity;
          }
          if ((localStandardPushEntity.getDestType() & 2) == 0)
          {
            new StringBuilder("Un-target push entity, which is ").append(localStandardPushEntity.getDestType());
            LogReporterFactory.getLogReporter().onEvent("content", "push", "received", localHashMap);
            continue nextEntity;
          }
          LogReporterFactory.getLogReporter().onEvent("content", "push", "received", localHashMap);
          continue nextEntity;
        }
        LogReporterFactory.getLogReporter().onEvent("content", "push", "received", localHashMap);
      }
      new StringBuilder("Unknown push entity type, which is ").append(localStandardPushEntity.getMsgType());
    }
  }

  public static void parseAndDispatch(String paramString)
    throws PushEntityHandler.UnknownPushEntityFormatException
  {
    List localList = new LinkedList();
    Gson localGson = new Gson();
    int i;
    try
    {
      JSONArray localJSONArray = new JSONArray(paramString);
      i = 0;
      for (int k = 0; k < localJSONArray.length(); k++)
      {
        try
        {
          StandardPushEntity localStandardPushEntity1 = localGson.fromJson(localJSONArray.getString(k), StandardPushEntity.class);
          if ((localStandardPushEntity1 != null) && (localStandardPushEntity1.getMsgType() != 0))
          {
            if (!entityClasses.containsKey(Integer.valueOf(localStandardPushEntity1.getMsgType())))
            {
              new StringBuilder("Process push entity, wrong entity: ").append(localStandardPushEntity1).append(" for unregister msgType");
              i = 1;
            }
            else
            {
              localList.add((StandardPushEntity)localGson.fromJson(localJSONArray.getString(k), entityClasses.get(Integer.valueOf(localStandardPushEntity1.getMsgType()))));
            }
          }
          else
          {
            new StringBuilder("Process push entity, wrong entity: ").append(localStandardPushEntity1);
            i = 1;
          }
        }
        catch (Exception localException1)
        {
          new StringBuilder("Process push entity, wrong entities: ").append(localException1.toString());
          throw new UnknownPushEntityFormatException("Unknown entities json");
        }
        if (localList.isEmpty())
          throw new UnknownPushEntityFormatException("Empty entities");
      }
    }
    catch (Exception localException2)
    {
      new StringBuilder("Process push entity, wrong entities: ").append(localException2.toString());
      throw new UnknownPushEntityFormatException("Unknown entity json");
    }
    if (localList.isEmpty())
      throw new UnknownPushEntityFormatException("Empty entities");
    Message localMessage = Message.obtain(workThread.handler, 10000, localList);
    if (!workThread.handler.sendMessage(localMessage))
    {
      if (!workThread.isAlive())
        workThread.start();
      new StringBuilder("Process push entity, send msg to work thread failure ").append(workThread.isAlive());
    }
    if (i != 0)
      throw new UnknownPushEntityFormatException("Unknown entity json");
  }

  private static boolean executeCallback(StandardPushEntity.Callback paramCallback)
  {
    new StringBuilder("Callback for push message, ").append(paramCallback);
    HttpRequestBase localHttpRequestBase;
    HttpUriRequest localHttpUriRequest;
    HttpClient localHttpClient;
    StandardPushEntity.Callback.Pair localPair2;
    if (paramCallback.getParameters() == null)
    {
      HttpGet localHttpGet = new HttpGet(paramCallback.getUrl());
      localHttpRequestBase = localHttpGet;
      localHttpUriRequest = localHttpGet;
    }
    else
    {
      HttpPost localHttpPost = new HttpPost(paramCallback.getUrl());
      localHttpRequestBase = localHttpPost;
      localHttpUriRequest = localHttpPost;
      ArrayList localArrayList = new ArrayList();
      Iterator localIterator1 = paramCallback.getParameters().iterator();
      while (localIterator1.hasNext())
      {
        StandardPushEntity.Callback.Pair localPair1 = (StandardPushEntity.Callback.Pair)localIterator1.next();
        localArrayList.add(new BasicNameValuePair(localPair1.getKey(), localPair1.getValue()));
      }
      try
      {
        localHttpPost.setEntity(new UrlEncodedFormEntity(localArrayList, "UTF-8"));
      }
      catch (UnsupportedEncodingException localUnsupportedEncodingException)
      {
        return false;
      }
    }
    if (paramCallback.getHeaders() != null)
    {
      Iterator localIterator2 = paramCallback.getHeaders().iterator();
      while (localIterator2.hasNext())
      {
        localPair2 = (StandardPushEntity.Callback.Pair)localIterator2.next();
        localHttpRequestBase.addHeader(localPair2.getKey(), localPair2.getValue());
      }
    }
    localHttpClient = HttpClientWrapper.newInstance(new DefaultHttpClient());
    try
    {
      HttpResponse localHttpResponse = localHttpClient.execute(localHttpUriRequest);
      new StringBuilder("Send http request completed, response is ").append(localHttpResponse.getStatusLine().getStatusCode()).append(", and request is ").append(localHttpRequestBase);
      int i = localHttpResponse.getStatusLine().getStatusCode();
      boolean bool2 = false;
      if (i == 200)
        bool2 = true;
      return bool2;
    }
    catch (Exception localException)
    {
      new StringBuilder("Send http request failed, ").append(localHttpRequestBase);
      return false;
    }
  }

  public final void addListener(PushFilter paramPushFilter)
  {
    synchronized (this.listeners)
    {
      this.listeners.add(paramPushFilter);
      return;
    }
  }

  public static class UnknownPushEntityFormatException extends Exception
  {
    private static final long serialVersionUID = -1160467321419375499L;

    public UnknownPushEntityFormatException(String paramString)
    {
      super(paramString);
    }
  }

  final class WorkThread extends Thread
  {
    public Handler handler;

    WorkThread()
    {
    }

    PushEntityHandler getOwner()
    {
      return PushEntityHandler.this;
    }

    @Override
    public final void run()
    {
      Looper.prepare();
      this.handler = new WorkHandler(this);
      Looper.loop();
    }
  }
}
