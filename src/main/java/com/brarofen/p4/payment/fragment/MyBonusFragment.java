package com.brarofen.p4.payment.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixvilin.R;

/**
 * The bonuses of the game pay SDK. The pay service is not part of the store, so none is held:
 * the screen says so.
 */
public class MyBonusFragment extends Fragment {

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    TextView emptyView = new TextView(inflater.getContext());
    emptyView.setGravity(Gravity.CENTER);
    emptyView.setText(R.string.my_bonus_empty);
    return emptyView;
  }
}
