package com.brarofen.p4.video2.view;

import android.app.ProgressDialog;
import android.content.Context;

import com.ixvilin.R;

/**
 * The spinner that a video action shows while it fetches the sources of a play or a download.
 */
public class VideoLoadingDialog extends ProgressDialog {

  public VideoLoadingDialog(Context context) {
    super(context);
    setIndeterminate(true);
    setMessage(context.getString(R.string.video2_loading));
  }
}
