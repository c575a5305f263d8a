package com.brarofen.p4.feedback.zendesk;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.brarofen.base.config.GlobalConfig;
import com.brarofen.p4.configs.Config;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The store's client of its feedback desk web API: the feedback categories, the tickets the user
 * sent (their ids are kept on the device) with their audits, and how many audits of them the user
 * hasn't read yet (a ticket's audits count as read once its page showed them). Network calls run
 * on the caller's thread, except refresh.
 */
public final class ZendeskManager
{
  static final String API = "https://support.appmarket.example/api/v2/";
  static final String PREFS = "zendesk";
  static final String KEY_TICKETS = "ticket_ids";
  static final int TIMEOUT_MILLIS = 20000;

  /**
   * Hears of the count of unread answers, on the main thread.
   */
  public interface ZendeskListener
  {
    void onUnreadCountChanged(int unreadCount);
  }

  private static ZendeskManager instance;

  private final List<ZendeskListener> listeners = new CopyOnWriteArrayList<ZendeskListener>();
  private final Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'").create();
  private final Handler mainHandler = new Handler(Looper.getMainLooper());
  private volatile int responseCount;
  private volatile int unreadCount;
  private volatile List<ZendeskModels.AuditsBundle> lastBundles =
      new ArrayList<ZendeskModels.AuditsBundle>();

  private ZendeskManager()
  {
  }

  public static synchronized ZendeskManager getInstance()
  {
    if (instance == null)
    {
      instance = new ZendeskManager();
    }
    return instance;
  }

  public void addListener(ZendeskListener listener)
  {
    listeners.add(listener);
  }

  public void removeListener(ZendeskListener listener)
  {
    listeners.remove(listener);
  }

  public int getUnreadCount()
  {
    return unreadCount;
  }

  /**
   * How many answers the user's tickets got, as of the last load.
   */
  public int getResponseCount()
  {
    return responseCount;
  }

  /**
   * Counts the answers again off the main thread, then tells the listeners.
   */
  public void refresh()
  {
    new Thread(new Runnable()
    {
      @Override
      public void run()
      {
        fetchAudits();
        notifyListeners();
      }
    }).start();
  }

  /**
   * The audits of each ticket the user sent.
   */
  public List<ZendeskModels.AuditsBundle> loadAudits()
  {
    List<ZendeskModels.AuditsBundle> bundles = fetchAudits();
    notifyListeners();
    return bundles;
  }

  /**
   * Counts the unread audits again after a ticket was read, and tells the listeners.
   */
  public void updateUnreadCount()
  {
    unreadCount = countUnread(lastBundles);
    notifyListeners();
  }

  /**
   * Adds the user's reply to a ticket.
   */
  public void reply(long ticketId, String body) throws IOException
  {
    ZendeskModels.TicketComment comment = new ZendeskModels.TicketComment();
    comment.setBody(body);
    request("POST", "tickets/reply.json?ticket_id=" + ticketId, gson.toJson(comment));
  }

  /**
   * The feedback categories; a child's name is "parent::child".
   */
  public List<ZendeskModels.TicketCategoryItem> loadCategories() throws IOException
  {
    ZendeskModels.TicketFieldResponse response = gson.fromJson(
        request("GET", "ticket_fields/category.json", null), ZendeskModels.TicketFieldResponse.class);
    return response.getTicket_field().getCustom_field_options();
  }

  /**
   * Sends a ticket and keeps its id, so its answers can be read later.
   */
  public long submitTicket(ZendeskModels.TicketRequest ticket) throws IOException
  {
    ZendeskModels.ForTicketId answer = gson.fromJson(
        request("POST", "tickets.json", gson.toJson(ticket)), ZendeskModels.ForTicketId.class);
    long id = answer.getTicket().getId();
    // The user's own opening comment is read already.
    Config.setFeedbackReadCount(id, 1);
    String ids = prefs().getString(KEY_TICKETS, "");
    prefs().edit().putString(KEY_TICKETS, ids.isEmpty() ? String.valueOf(id) : ids + "," + id)
        .apply();
    return id;
  }

  List<ZendeskModels.AuditsBundle> fetchAudits()
  {
    List<ZendeskModels.AuditsBundle> bundles = new ArrayList<ZendeskModels.AuditsBundle>();
    int responses = 0;
    String ids = prefs().getString(KEY_TICKETS, "");
    for (String id : ids.isEmpty() ? new ArrayList<String>() : Arrays.asList(ids.split(",")))
    {
      try
      {
        ZendeskModels.AuditsBundle bundle = gson.fromJson(
            request("GET", "tickets/audits.json?ticket_id=" + id, null),
            ZendeskModels.AuditsBundle.class);
        if (bundle != null && bundle.getAudits() != null && !bundle.getAudits().isEmpty())
        {
          bundles.add(bundle);
          responses += countResponses(bundle);
        }
      }
      catch (IOException e)
      {
        // A ticket that can't be read now is left out of this load.
      }
    }
    responseCount = responses;
    lastBundles = bundles;
    unreadCount = countUnread(bundles);
    return bundles;
  }

  static int countUnread(List<ZendeskModels.AuditsBundle> bundles)
  {
    int unread = 0;
    for (ZendeskModels.AuditsBundle bundle : bundles)
    {
      int read = Config.getFeedbackReadCount(bundle.getAudits().get(0).getTicket_id());
      unread += Math.max(0, bundle.getAudits().size() - read);
    }
    return unread;
  }

  /**
   * The audits of a ticket written by someone else than the one who opened it.
   */
  static int countResponses(ZendeskModels.AuditsBundle bundle)
  {
    long requester = bundle.getAudits().get(0).getAuthor_id();
    int count = 0;
    for (ZendeskModels.Audits audit : bundle.getAudits())
    {
      if (audit.getAuthor_id() != requester)
      {
        count++;
      }
    }
    return count;
  }

  private void notifyListeners()
  {
    final int count = unreadCount;
    mainHandler.post(new Runnable()
    {
      @Override
      public void run()
      {
        for (ZendeskListener listener : listeners)
        {
          listener.onUnreadCountChanged(count);
        }
      }
    });
  }

  private SharedPreferences prefs()
  {
    return GlobalConfig.getAppContext().getSharedPreferences(PREFS, 0);
  }

  private String request(String method, String path, String body) throws IOException
  {
    HttpURLConnection connection =
        (HttpURLConnection) new URL(GlobalConfig.resolveUrl(API + path)).openConnection();
    try
    {
      connection.setConnectTimeout(TIMEOUT_MILLIS);
      connection.setReadTimeout(TIMEOUT_MILLIS);
      connection.setRequestMethod(method);
      if (body != null)
      {
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json");
        OutputStream out = connection.getOutputStream();
        out.write(body.getBytes("UTF-8"));
        out.close();
      }
      if (connection.getResponseCode() / 100 != 2)
      {
        throw new IOException("feedback desk answered " + connection.getResponseCode());
      }
      InputStream in = connection.getInputStream();
      ByteArrayOutputStream content = new ByteArrayOutputStream();
      byte[] buffer = new byte[4096];
      for (int read; (read = in.read(buffer)) > 0; )
      {
        content.write(buffer, 0, read);
      }
      in.close();
      return content.toString("UTF-8");
    }
    finally
    {
      connection.disconnect();
    }
  }
}
