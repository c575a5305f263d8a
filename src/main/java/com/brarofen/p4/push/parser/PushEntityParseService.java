/*
 * Android service that acts on a redirect push. createIntent packs a Redirect as JSON, plus a
 * channel, into an intent with the redirect action. onStartCommand unpacks that intent, lets a
 * RedirectHandler act on the redirect, then logs the returned reason code with the channel as a
 * push click event.
 */
package com.brarofen.p4.push.parser;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.brarofen.base.log.Log;
import com.brarofen.base.utils.JsonSerializer;
import com.google.gson.Gson;
import com.brarofen.p4.Analytics;
import com.brarofen.push.protocol.PushEntityV1.Redirect;

import java.util.HashMap;

public class PushEntityParseService extends Service
{
  private static final String TAG = "PushEntityParseService";
  private static final String ACTION_REDIRECT = "redirect";

  @Override
  public int onStartCommand(Intent intent, int flags, int startId)
  {
    Log.d(TAG, "Got push action, " + intent.toString());
    // Intents with any other action are ignored. createIntent sets this action and the two extras
    // read below.
    if (ACTION_REDIRECT.equals(intent.getAction()))
    {
      String redirectPayload = intent.getStringExtra("redirect");
      String channel = intent.getStringExtra("channel");
      Redirect redirect = new Gson().fromJson(redirectPayload, Redirect.class);
      RedirectHandler handler = new RedirectHandler(this, channel);
      int reason = handler.handle(redirect);

      Log.d(TAG, "Redirect push, " + reason);

      HashMap<String, String> map = new HashMap<String, String>();
      map.put("reason", String.valueOf(reason));
      map.put("channel", channel);
      Analytics.getLogger().onEvent("content", "push", "click", map);
    }
    // START_NOT_STICKY means the system does not recreate the service after killing it unless new
    // start intents are pending.
    return START_NOT_STICKY;
  }

  public static Intent createIntent(Context context, Redirect redirect, String channel)
  {
    Intent intent = new Intent(context, PushEntityParseService.class);
    intent.setAction(ACTION_REDIRECT);
    intent.putExtra("redirect", JsonSerializer.toJson(redirect));
    intent.putExtra("channel", channel);
    return intent;
  }

  @Override
  public IBinder onBind(Intent intent)
  {
    return null;
  }
}
