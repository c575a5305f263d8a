package com.brarofen.account.fragment;

import android.support.v4.app.Fragment;

import com.brarofen.account.helper.AccountHelper;

/**
 * Hosts the verification of an account; the caller's callback waits here for its answer.
 */
public class AccountVerificationFragmentContainer extends Fragment {

  public static AccountHelper.VerifyCallback callback;
}
