package com.brarofen.p4.music.view;

import android.view.View;
import android.view.ViewStub;

import com.ixvilin.R;
import com.brarofen.p4.SearchLauncher;
import com.brarofen.p4.VerticalItem;
import com.brarofen.p4.music.http.model.ScenePlaylist;
import com.brarofen.p4.music.util.SceneManager;

import java.util.List;

/**
 * Shows the no-scene layout, with a way to the music vertical, when a load of the scenes brings
 * none.
 */
public final class NonSceneViewController implements SceneManager.SceneListener {

  private final ViewStub stub;
  private View layout;

  public NonSceneViewController(ViewStub stub) {
    this.stub = stub;
  }

  public void attach() {
    SceneManager.getInstance().addListener(this);
  }

  public void detach() {
    SceneManager.getInstance().removeListener(this);
  }

  @Override
  public void onScenesLoaded(List<ScenePlaylist> scenes) {
    if (!scenes.isEmpty()) {
      if (layout != null) {
        layout.setVisibility(View.GONE);
      }
      return;
    }
    if (layout == null) {
      layout = stub.inflate();
      layout.findViewById(R.id.music_go_button).setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          SearchLauncher.launchExplore(view.getContext(), VerticalItem.MUSIC);
        }
      });
    }
    layout.setVisibility(View.VISIBLE);
  }
}
