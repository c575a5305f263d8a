/*
 * Shows a singer's description and data source inside the singer detail tabs. The Singer comes
 * either from the "_singer" argument at onCreate or later through updateArguments, which the tab
 * host calls with the loaded singer. populateViews writes it into the two text views, both from
 * onCreateView and on each updateArguments call.
 */
package com.brarofen.p4.music.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragment;
import com.ixvilin.R;
import com.brarofen.logv3.model.packages.UrlPackage;
import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.fragment.ScrollAware;
import com.brarofen.p4.log.LogPageUriAnchor;
import com.brarofen.p4.music.http.model.Singer;

import java.io.Serializable;

public class SingerIntroductionFragment extends SherlockFragment
  implements ScrollAware
{
  private TextView descriptionView;
  private TextView sourceView;
  private Singer singer;

  private void populateViews()
  {
    // With no singer, nothing is written and the layout's own text stays.
    if (this.singer != null)
    {
      // A null or empty description shows the no-singer-description message instead.
      if (!TextUtils.isEmpty(this.singer.description))
        this.descriptionView.setText(this.singer.description);
      else
        this.descriptionView.setText(R.string.no_singer_description_msg);
      // sourceView is written only when a provider is present, as the localized "from" string
      // followed directly by the provider name. An empty provider leaves any earlier text in
      // place.
      if (!TextUtils.isEmpty(this.singer.provider))
        this.sourceView.setText(PhoenixApplication.getAppContext().getString(R.string.from) + this.singer.provider);
    }
  }

  @Override
  public final void updateArguments(Bundle args)
  {
    Serializable serializable = args.getSerializable("_singer");
    // A missing or non-Singer value keeps the current singer, but the views are still refreshed
    // from it.
    if ((serializable instanceof Singer))
      this.singer = ((Singer)serializable);
    populateViews();
  }

  public void onActivityCreated(Bundle savedInstanceState)
  {
    super.onActivityCreated(savedInstanceState);
    // The page log arguments are evaluated only when this fragment sits inside
    // SingerDetailTabHostFragment.
    if ((getParentFragment() instanceof SingerDetailTabHostFragment))
    {
      // Page log arguments are evaluated, but no page view is reported.
      PhoenixApplication.getLogManager();
      getView();
      LogPageUriAnchor.DESCRIPTION.getAnchor();
      getView();
      UrlPackage.Vertical vertical = UrlPackage.Vertical.MUSIC;
    }
  }

  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    if (getArguments() != null)
    {
      Serializable serializable = getArguments().getSerializable("_singer");
      if ((serializable instanceof Singer))
        this.singer = ((Singer)serializable);
    }
  }

  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    // Inflated with a null parent, so the layout_ attributes of the XML root are not resolved
    // against container.
    View view = inflater.inflate(R.layout.music_singer_intro_fragment, null);
    this.descriptionView = ((TextView)view.findViewById(R.id.singer_detail_description));
    this.sourceView = ((TextView)view.findViewById(R.id.source_textview));
    // The singer can arrive before or after the views exist, so both this point and
    // updateArguments fill them.
    populateViews();
    return view;
  }
}
