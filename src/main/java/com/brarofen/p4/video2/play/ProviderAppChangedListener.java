package com.brarofen.p4.video2.play;

import com.brarofen.appmanager.LocalAppInfo;
import com.brarofen.appmanager.LocalAppChangedListener;
import com.brarofen.p4.video2.model.VideoPlayModel;

/** A provider's app arrived or left: the play types of the offered sources are worked out again. */
final class ProviderAppChangedListener implements LocalAppChangedListener {
  private final VideoOnlinePlayAction action;

  ProviderAppChangedListener(VideoOnlinePlayAction action) {
    this.action = action;
  }

  private void refresh() {
    if (action.playModels != null) {
      for (VideoPlayModel model : action.playModels) {
        model.refreshPlayType();
      }
    }
  }

  @Override
  public void onAppAdded(LocalAppInfo app) {
    refresh();
  }

  @Override
  public void onAppRemoved(String packageName) {
    refresh();
  }

  @Override
  public void onAppChanged(LocalAppInfo app) {
    refresh();
  }
}
