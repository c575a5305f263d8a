/*
 * Dialog for choosing how large a zero-flow download may be, using a seek bar whose label tracks
 * the chosen size. The saved size from Config sets the first label and thumb position. The
 * positive button hands the seek bar to ConfirmListener, the negative button uses CancelListener,
 * and cancelling closes the host activity. A static helper turns the "request" argument from JSON
 * back into a DownloadRequest.
 */
package com.brarofen.p4.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ixvilin.R;
import com.google.gson.Gson;
import com.brarofen.p4.configs.Config;
import com.brarofen.p4.download.DownloadRequest;
import com.brarofen.p4.view.dialog.AlertDialog2;

public class ZeroFlowSettingDialogFragment extends DialogFragment {

  // Reads the download request passed as JSON in the "request" argument.
  static DownloadRequest getDownloadRequest(ZeroFlowSettingDialogFragment fragment) {
    DownloadRequest request;
    // Yields null when no arguments were set; a missing "request" key gives a null string, which
    // Gson also maps to null.
    if (fragment.getArguments() != null) {
      String json = fragment.getArguments().getString("request");
      request = new Gson().fromJson(json, DownloadRequest.class);
    } else {
      request = null;
    }
    return request;
  }

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    AlertDialog2.Builder builder = new AlertDialog2.Builder(getActivity());

    builder.setTitle(R.string.zero_flow_download_setting_title);
    View viewContent = LayoutInflater.from(getActivity()).inflate(R.layout.zero_flow_setting_dialog, null);
    TextView textView = (TextView) viewContent.findViewById(R.id.zero_flow_setting_size);
    SeekBar seekBar = (SeekBar) viewContent.findViewById(R.id.setting_seekbar);
    // Full travel of 300 steps stands for 600 MB, so each step is 2 MB.
    int seekBarMax = 300;
    seekBar.setMax(seekBarMax);
    seekBar.setOnSeekBarChangeListener(new SeekBarListener(this,textView));

    builder.setView(viewContent);
    long savedFlow = Config.getZeroFlowDownloadSize();
    // Shows the saved size in whole megabytes by integer division, so 1.5 MB shows as 1.
    textView.setText(String.format(getActivity().getString(R.string.zero_flow_download_unit), savedFlow / 1024 / 1024));
    // A size of zero or less leaves the thumb at its default start.
    if (savedFlow > 0){
      // Long arithmetic avoids overflow: 100 MB is 104857600 bytes, times 300 divided by 629145600
      // gives progress 50.
      seekBar.setProgress((int) (savedFlow * seekBarMax / (600L * 1024 * 1024)));
    }

    builder
        .setPositiveButton(R.string.confirm, new ConfirmListener(this,seekBar))
        .setNegativeButton(R.string.cancel, new CancelListener(this));
    return builder.create();
  }

  @Override
  public void onCancel(DialogInterface dialog) {
    // The activity may already be gone when the cancel arrives, so it is checked before finishing.
    if (getActivity() != null){
      getActivity().finish();
    }
  }
}
