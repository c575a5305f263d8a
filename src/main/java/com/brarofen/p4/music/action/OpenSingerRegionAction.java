package com.brarofen.p4.music.action;

import android.content.Context;

import com.brarofen.mvc.Action;
import com.brarofen.p4.music.activity.SingersListActivity;

/**
 * Opens the list of the singers of one region, titled with the region's name.
 */
public final class OpenSingerRegionAction implements Action {
  private final Context context;
  private final String region;

  public OpenSingerRegionAction(Context context, String region) {
    this.context = context;
    this.region = region;
  }

  @Override
  public void execute() {
    SingersListActivity.startWithRegion(context, region, region, false);
  }
}
