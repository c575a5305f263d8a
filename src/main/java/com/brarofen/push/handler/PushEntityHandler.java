/*
 * Turns a JSON array of push messages into typed entities and hands them to a single background
 * looper thread. The first constructed handler registers the default message types and starts that
 * thread; parseAndDispatch then reads each element's msgType, re-reads the element as the class
 * registered for that type, and posts the resulting list as message 10000 to the thread's handler.
 * dispatchEntities offers each entity to the handler's filters, runs any HTTP callback and reports
 * the outcome through the log reporter.
 */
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
  /**
   * Shared by every instance; maps a msgType to the class its JSON is read into, in insertion
   * order.
   */
  private static Map<Integer, Class<? extends StandardPushEntity>> entityClasses = new LinkedHashMap();
  /**
   * Created once, by whichever instance runs init first, so getOwner returns that first instance.
   */
  private static WorkThread workThread;
  Context context;
  List<PushFilter> listeners;

  public PushEntityHandler(Context context, PushFilter filter)
  {
    init(context);
    this.listeners.add(filter);
  }

  /**
   * The first class registered for a type wins; later registrations for the same type are ignored.
   */
  public static synchronized void registerEntityClass(int msgType, Class<? extends StandardPushEntity> entityClass)
  {
    if (!entityClasses.containsKey(Integer.valueOf(msgType)))
      entityClasses.put(Integer.valueOf(msgType), entityClass);
  }

  private synchronized void init(Context context)
  {
    this.context = context;
    this.listeners = new LinkedList();
    // Types 0, 1 and 2 are seeded together, so key 0 alone tells whether seeding already happened.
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
      // Spins until run() has prepared the looper and set the volatile handler, so
      // parseAndDispatch never posts to a null handler.
      while (workThread.handler == null)
        Thread.yield();
    }
  }

  // Offers each entity to the listeners and reports the outcome of each.
  static void dispatchEntities(PushEntityHandler handler, List entities)
  {
    nextEntity:
    for (StandardPushEntity entity : (List<StandardPushEntity>)entities)
    {
      // A missing source channel is logged as "unknown".
      String channel = entity.getSrcChannel() == null ? "unknown" : entity.getSrcChannel();
      HashMap<String, String> logParams = new HashMap<String, String>();
      logParams.put("ver", "1");
      logParams.put("accept", "2");
      logParams.put("type", String.valueOf(entity.getMsgType()));
      logParams.put("channel", channel);
      // Filters are tried in order; the first one that accepts the entity ends the work for it,
      // and a refusing filter only logs "received" before the next filter is tried.
      for (PushFilter filter : handler.listeners)
      {
        if (filter.handle(handler.context, entity))
        {
          new StringBuilder("Process push entity, which type is ").append(entity.getMsgType());
          StandardPushEntity.Callback callback = entity.getCallback();
          // A failed callback logs "ignore" with a reason and skips to the next entity without
          // trying the remaining filters.
          if ((callback != null) && (!executeCallback(callback)))
          {
            logParams.put("reason", "CALLBACK_FAILED");
            LogReporterFactory.getLogReporter().onEvent("content", "push", "ignore", logParams);
            continue nextEntity;
          }
          // Bit 2 of the destination type picks the branch: destType 3 gives 3 & 2 = 2 and falls
          // through, destType 1 gives 0; both branches log "received".
          if ((entity.getDestType() & 2) == 0)
          {
            new StringBuilder("Un-target push entity, which is ").append(entity.getDestType());
            LogReporterFactory.getLogReporter().onEvent("content", "push", "received", logParams);
            continue nextEntity;
          }
          LogReporterFactory.getLogReporter().onEvent("content", "push", "received", logParams);
          continue nextEntity;
        }
        LogReporterFactory.getLogReporter().onEvent("content", "push", "received", logParams);
      }
      new StringBuilder("Unknown push entity type, which is ").append(entity.getMsgType());
    }
  }

  /**
   * Requires an instance to have been constructed first, because workThread is assigned only in
   * init.
   */
  public static void parseAndDispatch(String json)
    throws PushEntityHandler.UnknownPushEntityFormatException
  {
    List entities = new LinkedList();
    Gson gson = new Gson();
    int wrongEntityFlag;
    try
    {
      JSONArray array = new JSONArray(json);
      wrongEntityFlag = 0;
      for (int index = 0; index < array.length(); index++)
      {
        try
        {
          StandardPushEntity entity = gson.fromJson(array.getString(index), StandardPushEntity.class);
          // Each element is read twice: once as the base type to learn msgType, then again as the
          // registered class. A msgType of 0 is refused here even though init registers it.
          if ((entity != null) && (entity.getMsgType() != 0))
          {
            if (!entityClasses.containsKey(Integer.valueOf(entity.getMsgType())))
            {
              new StringBuilder("Process push entity, wrong entity: ").append(entity).append(" for unregister msgType");
              // Bad elements are flagged rather than thrown, so the valid ones are still queued.
              wrongEntityFlag = 1;
            }
            else
            {
              entities.add((StandardPushEntity)gson.fromJson(array.getString(index), entityClasses.get(Integer.valueOf(entity.getMsgType()))));
            }
          }
          else
          {
            new StringBuilder("Process push entity, wrong entity: ").append(entity);
            wrongEntityFlag = 1;
          }
        }
        catch (Exception e)
        {
          new StringBuilder("Process push entity, wrong entities: ").append(e.toString());
          throw new UnknownPushEntityFormatException("Unknown entities json");
        }
        // Any exception raised inside this try, including these two, reaches the outer catch and
        // surfaces with the message "Unknown entity json".
        if (entities.isEmpty() && index == array.length() - 1)
          throw new UnknownPushEntityFormatException("Empty entities");
      }
    }
    catch (Exception e)
    {
      new StringBuilder("Process push entity, wrong entities: ").append(e.toString());
      throw new UnknownPushEntityFormatException("Unknown entity json");
    }
    // An empty array never enters the loop and ends here.
    if (entities.isEmpty())
      throw new UnknownPushEntityFormatException("Empty entities");
    // The list travels as the message's obj; what 10000 is the code the thread's handler receives.
    Message message = Message.obtain(workThread.handler, 10000, entities);
    if (!workThread.handler.sendMessage(message))
    {
      if (!workThread.isAlive())
        workThread.start();
      new StringBuilder("Process push entity, send msg to work thread failure ").append(workThread.isAlive());
    }
    // Thrown only after the valid entities were posted: for three elements with one unregistered
    // msgType, two are queued and the caller still gets this exception.
    if (wrongEntityFlag != 0)
      throw new UnknownPushEntityFormatException("Unknown entity json");
  }

  /**
   * Sends a GET when there are no parameters, otherwise a POST with the pairs form-encoded as
   * UTF-8, then adds any headers. Returns true only for status 200 (a 204 gives false); any
   * exception gives false.
   */
  private static boolean executeCallback(StandardPushEntity.Callback callback)
  {
    new StringBuilder("Callback for push message, ").append(callback);
    HttpRequestBase request;
    HttpUriRequest uriRequest;
    HttpClient client;
    StandardPushEntity.Callback.Pair header;
    if (callback.getParameters() == null)
    {
      HttpGet get = new HttpGet(callback.getUrl());
      request = get;
      uriRequest = get;
    }
    else
    {
      HttpPost post = new HttpPost(callback.getUrl());
      request = post;
      uriRequest = post;
      ArrayList params = new ArrayList();
      Iterator parameterIterator = callback.getParameters().iterator();
      while (parameterIterator.hasNext())
      {
        StandardPushEntity.Callback.Pair parameter = (StandardPushEntity.Callback.Pair)parameterIterator.next();
        params.add(new BasicNameValuePair(parameter.getKey(), parameter.getValue()));
      }
      try
      {
        post.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
      }
      catch (UnsupportedEncodingException e)
      {
        return false;
      }
    }
    if (callback.getHeaders() != null)
    {
      Iterator headerIterator = callback.getHeaders().iterator();
      while (headerIterator.hasNext())
      {
        header = (StandardPushEntity.Callback.Pair)headerIterator.next();
        request.addHeader(header.getKey(), header.getValue());
      }
    }
    // A new client is built for every callback.
    client = HttpClientWrapper.newInstance(new DefaultHttpClient());
    try
    {
      HttpResponse response = client.execute(uriRequest);
      new StringBuilder("Send http request completed, response is ").append(response.getStatusLine().getStatusCode()).append(", and request is ").append(request);
      int statusCode = response.getStatusLine().getStatusCode();
      boolean success = false;
      if (statusCode == 200)
        success = true;
      return success;
    }
    catch (Exception e)
    {
      new StringBuilder("Send http request failed, ").append(request);
      return false;
    }
  }

  public final void addListener(PushFilter filter)
  {
    // Locks on the list itself rather than the instance.
    synchronized (this.listeners)
    {
      this.listeners.add(filter);
      return;
    }
  }

  /**
   * Checked, so every caller of parseAndDispatch must handle malformed or empty input.
   */
  public static class UnknownPushEntityFormatException extends Exception
  {
    private static final long serialVersionUID = -1160467321419375499L;

    public UnknownPushEntityFormatException(String message)
    {
      super(message);
    }
  }

  final class WorkThread extends Thread
  {
    /**
     * Volatile so the assignment made in run() is visible to the spinning loop in init.
     */
    public volatile Handler handler;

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
      // The looper must be prepared on this thread before the handler is created; loop() then
      // processes posted messages on this thread.
      Looper.prepare();
      this.handler = new WorkHandler(this);
      Looper.loop();
    }
  }
}
