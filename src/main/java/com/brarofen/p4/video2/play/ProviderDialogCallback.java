package com.brarofen.p4.video2.play;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.brarofen.p4.adapter.CardListAdapter;
import com.brarofen.p4.video2.local.LocalEventBus;
import com.brarofen.p4.video2.local.LocalVideoEpisodeModel;
import com.brarofen.p4.video2.model.VideoPlayModel;
import com.brarofen.p4.view.dialog.AlertDialog2;

/**
 * Shows the dialog that offers the providers of the episode. A chosen provider plays; one whose
 * app is missing asks for the app first.
 */
final class ProviderDialogCallback implements LocalEventBus.EpisodeCallback,
    AdapterView.OnItemClickListener {
  private final VideoOnlinePlayAction action;
  private final ListView listView;
  private final CardListAdapter listAdapter;
  private final AlertDialog2.Builder builder;

  ProviderDialogCallback(VideoOnlinePlayAction action, ListView listView,
      CardListAdapter listAdapter, AlertDialog2.Builder builder) {
    this.action = action;
    this.listView = listView;
    this.listAdapter = listAdapter;
    this.builder = builder;
  }

  @Override
  public void onEpisodeFound(LocalVideoEpisodeModel episode) {
    listView.setAdapter(listAdapter);
    listView.setOnItemClickListener(this);
    action.dialog = builder.setView(listView).show();
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    action.dialog.dismiss();
    VideoPlayModel model = action.playModels.get(position);
    if (model.getPlayType() == VideoPlayModel.PlayType.APP_NEED_INSTALL) {
      VideoOnlinePlayAction.showAppNotInstalledDialog(action, action.context, model);
    } else {
      action.selectIndex(position);
      action.startPlay(position);
    }
  }
}
