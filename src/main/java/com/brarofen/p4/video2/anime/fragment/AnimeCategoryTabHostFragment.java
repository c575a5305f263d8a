/*
 * The tab host for one anime category, titled with the category name and offering a hot tab and an
 * update-date tab. onCreate reads the category from the arguments and sets the action bar title.
 * getTabs then hands that category, along with a rank type, to each AnimeCategoryTabItem. Each
 * item pairs these arguments with AnimeCategoriesRankingFragment.
 */
package com.brarofen.p4.video2.anime.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.util.AttributeSet;

import com.brarofen.logv3.model.packages.UrlPackage;
import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.fragment.TabFragmentDelegate;
import com.brarofen.p4.fragment.TabHostFragment;
import com.brarofen.p4.log.LogPageUriSegment;
import com.brarofen.p4.video2.http.request.VideoSearchRequestBuilder;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class AnimeCategoryTabHostFragment extends TabHostFragment
{
  private String category;

  /**
   * Each tab gets its own Bundle so the two rank types stay separate. The category is copied into
   * both and is whatever onCreate stored, possibly null.
   */
  @Override
  public final List<TabFragmentDelegate> getTabs()
  {
    ArrayList<TabFragmentDelegate> tabs = new ArrayList<TabFragmentDelegate>();
    Bundle hotArguments = new Bundle();
    hotArguments.putString("category", this.category);
    hotArguments.putSerializable("rank_type", VideoSearchRequestBuilder.RankType.HOT);
    tabs.add(AnimeCategoryTabItem.HOT.newTabFragmentDelegate(hotArguments));
    Bundle updatedArguments = new Bundle();
    updatedArguments.putString("category", this.category);
    updatedArguments.putSerializable("rank_type", VideoSearchRequestBuilder.RankType.UPDATED_DATE);
    tabs.add(AnimeCategoryTabItem.UPDATE_DATE.newTabFragmentDelegate(updatedArguments));
    return tabs;
  }

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    if (getArguments() != null)
      this.category = getArguments().getString("category");
    // Without a category, the action bar title is left unchanged.
    if (this.category == null)
      return;
    getSherlockActivity().getSupportActionBar().setTitle(this.category);
  }

  @Override
  public void onInflate(Activity activity, AttributeSet attrs, Bundle savedInstanceState)
  {
    super.onInflate(activity, attrs, savedInstanceState);
    PhoenixApplication.getLogger();
    getRootView();
    UrlPackage.Vertical vertical = UrlPackage.Vertical.VIDEO;
    LogPageUriSegment.buildSegment(LogPageUriSegment.VIDEO, LogPageUriSegment.ANIME);
    BasicNameValuePair[] pairs = new BasicNameValuePair[1];
    pairs[0] = new BasicNameValuePair("category", this.category);
  }
}
