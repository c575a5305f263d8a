package com.brarofen.p4.game.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.MediaController;
import android.widget.VideoView;

import com.brarofen.base.config.GlobalConfig;

/**
 * Plays a game's trailer from its address, with the platform's media controls.
 */
public class GameVideoPlayerFragment extends Fragment
{
  public static GameVideoPlayerFragment newInstance(String url, String title, String packageName)
  {
    GameVideoPlayerFragment fragment = new GameVideoPlayerFragment();
    Bundle arguments = new Bundle();
    arguments.putString("ixvilin.intent.extra.URL", url);
    arguments.putString("ixvilin.intent.extra.TITLE", title);
    arguments.putString("ixvilin.intent.extra.PACKAGE_NAME", packageName);
    fragment.setArguments(arguments);
    return fragment;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    VideoView videoView = new VideoView(inflater.getContext());
    videoView.setMediaController(new MediaController(inflater.getContext()));
    videoView.setVideoURI(Uri.parse(GlobalConfig.resolveUrl(getArguments().getString("ixvilin.intent.extra.URL"))));
    videoView.start();
    return videoView;
  }
}
