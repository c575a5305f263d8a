package com.brarofen.nirvana.action.executor;

import android.content.Context;

import com.brarofen.nirvana.core.model.Action;

/**
 * An action that plays a song list: its URL names the page.
 */
public class PlaySongListExecutor extends OpenUrlExecutor {

  public PlaySongListExecutor(Context context, Action action) {
    super(context, action);
  }
}
