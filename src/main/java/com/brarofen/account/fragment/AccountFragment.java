package com.brarofen.account.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.brarofen.account.AccountParams;
import com.brarofen.account.R;

/**
 * The account screen's first fragment: it hands its arguments on to the page the params ask for
 * (login or telephone registration), which takes its place in the account container.
 */
public class AccountFragment extends Fragment {

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    FragmentManager manager = getFragmentManager();
    if (manager == null || savedInstanceState != null) {
      return;
    }
    Bundle arguments = getArguments() == null ? new Bundle() : getArguments();
    AccountParams params = arguments.getParcelable("account.intent.extra.ACCOUNT_PARAMS");
    if (params != null && params.getPage() == AccountParams.Page.TEL_REGISTER) {
      manager.beginTransaction().replace(R.id.account_fragment_layout,
          AccountRegisterFragment.newInstance(arguments), "register").commit();
    } else {
      manager.beginTransaction().replace(R.id.account_fragment_layout,
          AccountLoginFragment.newInstance(arguments), "login").commit();
    }
  }
}
