/*
 * Warning dialog for a zero-megabyte download setting. Its confirm choice on the negative button
 * goes to ZeroMbConfirmListener, its reset choice on the neutral button goes to
 * ZeroMbResetListener, and cancelling closes the host activity.
 */
package com.brarofen.p4.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;

import com.ixvilin.R;
import com.brarofen.p4.view.dialog.AlertDialog2;

public class ZeroSizeWarningDialogFragment extends DialogFragment {
  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    AlertDialog2.Builder builder = new AlertDialog2.Builder(getActivity());

    builder.setTitle(R.string.zero_flow_download_setting_title);
    View view = LayoutInflater.from(getActivity()).inflate(R.layout.zero_mb_alert_dialog, null);
    builder.setView(view);
    builder.setNegativeButton(R.string.confirm, new ZeroMbConfirmListener(this));
    builder.setNeutralButton(R.string.zero_flow_download_re_set, new ZeroMbResetListener(this));
    return builder.create();
  }

  @Override
  public void onCancel(DialogInterface dialog) {
    // Calls finish through getActivity() with no check, so it relies on the fragment still being
    // attached when cancelled.
    getActivity().finish();
  }
}
