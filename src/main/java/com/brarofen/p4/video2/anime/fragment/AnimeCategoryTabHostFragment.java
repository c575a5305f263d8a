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

/**
 * Hosts the ranking tabs for a single category. The category comes from the "category" argument.
 */
public class AnimeCategoryTabHostFragment extends TabHostFragment
{
  private String category;

  /**
   * Both tabs get the same category. They differ only in rank type: HOT for the first,
   * UPDATED_DATE for the second. The keys "category" and "rank_type" must match the ones the tab
   * fragment reads.
   */
  @Override
  public final List<TabFragmentDelegate> getTabs()
  {
    ArrayList<TabFragmentDelegate> localArrayList = new ArrayList<TabFragmentDelegate>();
    Bundle localBundle1 = new Bundle();
    localBundle1.putString("category", this.category);
    localBundle1.putSerializable("rank_type", VideoSearchRequestBuilder.RankType.HOT);
    localArrayList.add(AnimeCategoryTabItem.HOT.newTabFragmentDelegate(localBundle1));
    Bundle localBundle2 = new Bundle();
    localBundle2.putString("category", this.category);
    localBundle2.putSerializable("rank_type", VideoSearchRequestBuilder.RankType.UPDATED_DATE);
    localArrayList.add(AnimeCategoryTabItem.UPDATE_DATE.newTabFragmentDelegate(localBundle2));
    return localArrayList;
  }

  @Override
  public void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
    // Without a category the action bar title is left unchanged.
    if (getArguments() != null)
      this.category = getArguments().getString("category");
    if (this.category == null)
      return;
    getSherlockActivity().getSupportActionBar().setTitle(this.category);
  }

  /**
   * Fragments get onInflate before onCreate, so category is still unset at this point.
   */
  @Override
  public void onInflate(Activity paramActivity, AttributeSet paramAttributeSet, Bundle paramBundle)
  {
    super.onInflate(paramActivity, paramAttributeSet, paramBundle);
    PhoenixApplication.getLogger();
    getRootView();
    UrlPackage.Vertical localVertical = UrlPackage.Vertical.VIDEO;
    LogPageUriSegment.buildSegment(LogPageUriSegment.VIDEO, LogPageUriSegment.ANIME);
    BasicNameValuePair[] arrayOfBasicNameValuePair = new BasicNameValuePair[1];
    arrayOfBasicNameValuePair[0] = new BasicNameValuePair("category", this.category);
  }
}
