package com.brarofen.p4.search.fragment;

import android.content.Context;
import android.content.DialogInterface;

import com.brarofen.p4.app.button.model.AppButtonModel;
import com.brarofen.p4.search.utils.SearchLogger;

/**
 * The prompt's positive button: downloads the app (to install or upgrade it).
 */
final class PromptActionListener implements DialogInterface.OnClickListener {

  private final InAppCampaignFragment fragment;
  private final String trigger;
  private final Context context;
  private final AppButtonModel appModel;

  PromptActionListener(InAppCampaignFragment fragment, String trigger, Context context,
      AppButtonModel appModel) {
    this.fragment = fragment;
    this.trigger = trigger;
    this.context = context;
    this.appModel = appModel;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    SearchLogger.logPromptEvent("click", trigger, fragment.searchModel.getPackage(),
        fragment.searchModel.getIntentInfo().intent, "html5_exit");
    InAppCampaignFragment.downloadApp(fragment, context, appModel);
  }
}
