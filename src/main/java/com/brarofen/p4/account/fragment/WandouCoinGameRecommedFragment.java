/*
 * Shows a register card offering coins on game downloads: the layout is inflated and its root gets
 * a touch listener, and the card gets its commit button text plus a source tag built from the
 * activity's source prefix followed by "game_down".
 */
package com.brarofen.p4.account.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixvilin.R;
import com.brarofen.p4.account.manager.AccountUtil;
import com.brarofen.p4.account.view.AccountRegisterCard;

public class WandouCoinGameRecommedFragment extends Fragment
{
  private View rootView;
  private AccountRegisterCard registerCard;

  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    this.rootView = inflater.inflate(R.layout.wandou_coin_gaem_recommed_account, container, false);
    // The root gets its own touch listener.
    this.rootView.setVisibility(View.VISIBLE);
    this.rootView.setOnTouchListener(new TouchListener(this));
    this.registerCard = ((AccountRegisterCard)this.rootView.findViewById(R.id.account_register_card));
    this.registerCard.setCommitButtonText(getString(R.string.acquire_soon));
    this.registerCard.setSource(AccountUtil.getSourcePrefix(getActivity()) + "game_down");
    return this.rootView;
  }
}
