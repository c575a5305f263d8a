package com.brarofen.p4.multimedia;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import com.ixvilin.R;
import com.brarofen.p4.MyThingItem;
import com.brarofen.p4.NavigationHelper;
import com.brarofen.p4.VerticalItem;
import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.configs.Config;
import com.brarofen.p4.http.cache.DiskCache;
import com.brarofen.p4.http.processor.GsonProcessor;
import com.brarofen.p4.http.request.BaseHttpRequestBuilder;
import com.brarofen.p4.multimedia.http.model.TabInfo;
import com.brarofen.rpc.http.delegate.GZipHttpDelegate;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.Locale;

/**
 * Checks for the multimedia verticals: before a vertical's content is used the user accepts its
 * legal statement once; the answer is kept in the preferences, one key per vertical.
 */
public final class MultimediaHelper {

  private static final String KEY_LEGAL_ACCEPTED = "multimedia_legal_accepted_";
  private static final String KEY_PROMPTED = "multimedia_prompted_";

  public interface LegalStatementListener {
    void onDetermined(boolean isLegal);
  }

  private MultimediaHelper() {
  }

  /**
   * Shows the legal statement of the vertical unless it was accepted before. Returns whether the
   * dialog was shown; the listener then hears the user's answer.
   */
  public static boolean checkToShowLegalDialog(Activity activity, final VerticalItem item,
      final LegalStatementListener listener) {
    if (Config.getPreferences().getBoolean(KEY_LEGAL_ACCEPTED + item.name(), false)) {
      return false;
    }
    requestVerticalEnable(activity, item, listener);
    return true;
  }

  /**
   * Asks the user to turn the vertical on, whether or not its statement was accepted before: the
   * statement is shown, and accepting it is kept and heard by the listener as enabling.
   */
  public static void requestVerticalEnable(Context context, final VerticalItem item,
      final LegalStatementListener listener) {
    final SharedPreferences preferences = Config.getPreferences();
    DialogInterface.OnClickListener onClick = new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialog, int which) {
        boolean accepted = which == DialogInterface.BUTTON_POSITIVE;
        if (accepted) {
          preferences.edit().putBoolean(KEY_LEGAL_ACCEPTED + item.name(), true).apply();
        }
        if (listener != null) {
          listener.onDetermined(accepted);
        }
      }
    };
    new AlertDialog.Builder(context)
        .setTitle(R.string.multimedia_legal_title)
        .setMessage(R.string.multimedia_legal_message)
        .setPositiveButton(R.string.multimedia_legal_accept, onClick)
        .setNegativeButton(R.string.multimedia_legal_decline, onClick)
        .setCancelable(false)
        .show();
  }

  /** Whether the type's follow-up prompt is still to be shown: it is shown once. */
  public static boolean shouldPrompt(Context context, MultimediaType type) {
    return !Config.getPreferences().getBoolean(KEY_PROMPTED + type.name(), false);
  }

  /**
   * Shows the type's follow-up prompt once: where its content is kept ("my things"), with a
   * button that opens that tab. With finishActivity, an activity context is left when the prompt
   * closes. The source names the place that prompted.
   */
  public static void prompt(final Context context, final MultimediaType type,
      final boolean finishActivity, String source) {
    Config.getPreferences().edit().putBoolean(KEY_PROMPTED + type.name(), true).apply();
    new AlertDialog.Builder(context)
        .setTitle(R.string.multimedia_prompt_title)
        .setMessage(R.string.multimedia_prompt_message)
        .setPositiveButton(R.string.go_and_see, new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            context.startActivity(NavigationHelper.buildMyThingIntent(context,
                MyThingItem.valueOf(type.name())));
          }
        })
        .setNegativeButton(android.R.string.ok, null)
        .setOnDismissListener(new DialogInterface.OnDismissListener() {
          @Override
          public void onDismiss(DialogInterface dialog) {
            if (finishActivity && context instanceof Activity) {
              ((Activity) context).finish();
            }
          }
        })
        .show();
  }

  /**
   * Fetches the tabs of a vertical (the multimedia API's tabs, by vertical) and hands them to the
   * callback on the main thread, or the failure.
   */
  public static void prepare(Context context, final VerticalItem item,
      DiskCache.Callback<List<TabInfo>> callback) {
    BaseHttpRequestBuilder builder = new BaseHttpRequestBuilder() {
      @Override
      protected String getUrl() {
        return "http://media-api.example/api/v1/tabs";
      }

      @Override
      protected void setParams(Params params) {
        super.setParams(params);
        params.put("vertical", item.name().toLowerCase(Locale.US));
      }
    };
    PhoenixApplication.getDataCache().executeAsync(
        new GZipHttpDelegate<BaseHttpRequestBuilder, List<TabInfo>>(builder,
            new GsonProcessor<List<TabInfo>>() {
              @Override
              public List<TabInfo> process(String jsonString) {
                return gson.fromJson(gson.fromJson(jsonString, JsonObject.class).get("tabs"),
                    new TypeToken<List<TabInfo>>() {}.getType());
              }
            }), callback);
  }
}
