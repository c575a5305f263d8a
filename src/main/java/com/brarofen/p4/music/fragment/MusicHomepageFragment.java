package com.brarofen.p4.music.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.actionbarsherlock.app.SherlockFragment;
import com.ixvilin.R;
import com.brarofen.p4.multimedia.fragment.DynamicListFragment;
import com.brarofen.p4.multimedia.http.model.TabInfo;
import com.brarofen.p4.multimedia.http.request.DataApi;

import java.util.HashMap;

/**
 * The music home's choice tab: the editor's choice topic (new albums, new songs), shown by a
 * MusicChoiceFragment in this tab's content frame.
 */
public class MusicHomepageFragment extends SherlockFragment
{
  static final String CHOICE_TOPIC_ID = "music_choice";

  private boolean choiceLoadPending;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    return inflater.inflate(R.layout.content_frame, container, false);
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState)
  {
    super.onActivityCreated(savedInstanceState);
    // A restored tab has its choice list back already.
    if (getChildFragmentManager().findFragmentById(R.id.content_frame) == null)
    {
      TabInfo choiceTopic = new TabInfo();
      choiceTopic.dataApiParams = new HashMap<String, String>();
      choiceTopic.dataApiParams.put("id", CHOICE_TOPIC_ID);
      DataApi dataApi = new DataApi();
      TabInfo.DataType.TOPIC_WITH_SECTION.setDataApi(dataApi, choiceTopic);
      Bundle args = new Bundle();
      args.putSerializable(DynamicListFragment.EXTRA_DATA_API, dataApi);
      MusicChoiceFragment choiceFragment = new MusicChoiceFragment();
      choiceFragment.setArguments(args);
      getChildFragmentManager().beginTransaction().add(R.id.content_frame, choiceFragment).commit();
    }
    choiceLoadPending = true;
  }

  /**
   * The choice list doesn't load by itself: it loads once this tab has put it in place and its
   * view is there.
   */
  @Override
  public void onStart()
  {
    super.onStart();
    if (choiceLoadPending)
    {
      choiceLoadPending = false;
      ((MusicChoiceFragment) getChildFragmentManager().findFragmentById(R.id.content_frame)).reload();
    }
  }
}
