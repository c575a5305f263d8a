package com.brarofen.p4.action;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;

import com.brarofen.mvc.Action;

import java.net.URISyntaxException;

/**
 * Opens what an intent string of the server names: an "intent:" URI, or any other URI to view.
 * An intent that doesn't parse, or that no activity takes, does nothing.
 */
public class ViewIntentAction implements Action {

  private final Context context;
  private final String intent;

  public ViewIntentAction(Context context, String intent) {
    this.context = context;
    this.intent = intent;
  }

  @Override
  public void execute() {
    try {
      Intent view = Intent.parseUri(intent, Intent.URI_INTENT_SCHEME);
      if (!(context instanceof Activity)) {
        view.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      }
      context.startActivity(view);
    } catch (URISyntaxException e) {
      // not an intent
    } catch (ActivityNotFoundException e) {
      // nothing handles it
    }
  }
}
