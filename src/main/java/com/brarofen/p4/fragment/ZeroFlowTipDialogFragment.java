package com.brarofen.p4.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;

import com.ixvilin.R;
import com.brarofen.image.view.AsyncImageView;

public class ZeroFlowTipDialogFragment extends DialogFragment {

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    // Uses the platform dialog builder with no title or buttons, so the view inside the layout is
    // the only control that dismisses it.
    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
    View layout = LayoutInflater.from(getActivity()).inflate(R.layout.zero_flow_usb_connected_card, null);
    layout.findViewById(R.id.iknow).setOnClickListener(new DismissListener(ZeroFlowTipDialogFragment.this));
    AsyncImageView asyncImageView = (AsyncImageView) layout.findViewById(R.id.save_flow_pic);
    int defaultRes = 0;
    asyncImageView.loadImage("http://img.example/static-files/phoenix/guider_zero_flow_bg.png",
        defaultRes);
    builder.setView(layout);
    return builder.create();
  }

  @Override
  public void onCancel(DialogInterface dialog) {
    // Guards against cancel arriving after the fragment has lost its activity.
    if (getActivity() != null){
      getActivity().finish();
    }
  }
}
