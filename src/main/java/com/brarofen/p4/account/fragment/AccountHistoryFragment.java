package com.brarofen.p4.account.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.actionbarsherlock.app.SherlockFragment;
import com.brarofen.account.AccountConfig;
import com.brarofen.p4.account.activity.UserRewindActivity;
import com.brarofen.p4.account.view.model.UserContentType;

import java.util.ArrayList;
import java.util.List;

/**
 * The account center's history tab: the user's installed apps, installed games and watched videos,
 * each opening its list. Another user's page lists that user's (OTHER_*) histories.
 */
public class AccountHistoryFragment extends SherlockFragment {

  private static final UserContentType[] OWN = {
      UserContentType.HISTORY_APPS, UserContentType.HISTORY_GAMES, UserContentType.HISTORY_VIDEOS};
  private static final UserContentType[] OTHER = {UserContentType.OTHER_HISTORY_APPS,
      UserContentType.OTHER_HISTORY_GAMES, UserContentType.OTHER_HISTORY_VIDEOS};

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    final String uid = getArguments() == null ? null : getArguments().getString("uid");
    final UserContentType[] types = uid == null || uid.equals(AccountConfig.getWDJUid()) ? OWN : OTHER;
    List<String> titles = new ArrayList<String>();
    for (UserContentType type : types) {
      titles.add(getString(type.getTitleResId()));
    }
    ListView listView = new ListView(inflater.getContext());
    listView.setAdapter(new ArrayAdapter<String>(inflater.getContext(),
        android.R.layout.simple_list_item_1, titles));
    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        UserRewindActivity.start(view.getContext(), types[position], uid);
      }
    });
    return listView;
  }
}
