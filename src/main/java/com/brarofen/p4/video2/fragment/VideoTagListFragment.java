/*
 * Shows a network-loaded list of video cards for one tag. newInstance stores the tag in the
 * arguments, onCreate reads it back, and createLoader hands it to a VideoTagFetcher wrapped in an
 * AsyncLoader, while TagCardAdapter renders the cards. reload clears the list state before the
 * base class reloads.
 */
package com.brarofen.p4.video2.fragment;

import android.os.Bundle;
import android.view.View;

import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.adapter.CardAdapter;
import com.brarofen.p4.fragment.NetworkListAsyncloadFragment;
import com.brarofen.p4.loader.AsyncLoader;
import com.brarofen.p4.loader.DataLoader;
import com.brarofen.p4.log.LogPageUriSegment;
import com.brarofen.p4.video2.card.model.VideoCardViewModel;
import com.brarofen.p4.video2.fetcher.VideoTagFetcher;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class VideoTagListFragment extends NetworkListAsyncloadFragment<VideoCardViewModel> {

  /**
   * Key used for the arguments, the saved state and the log parameter name.
   */
  private static String ARG_TAG = "tag";
  private String tag;

  public static VideoTagListFragment newInstance(String tag) {
    VideoTagListFragment fragment = new VideoTagListFragment();
    Bundle args = new Bundle();
    args.putString(ARG_TAG, tag);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  protected final DataLoader<VideoCardViewModel> createLoader() {
    // Uses the tag held when called; it is null if no tag argument was given.
    return new AsyncLoader<VideoCardViewModel>(new VideoTagFetcher(tag), this);
  }

  @Override
  protected final CardAdapter createAdapter() {
    return new TagCardAdapter(this);
  }

  @Override
  public final void reload() {
    // State is reset first so the base reload starts from an empty list.
    resetState();
    super.reload();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Only the arguments are read here; without a tag argument the field stays null.
    if (getArguments() != null && getArguments().containsKey(ARG_TAG)) {
      tag = getArguments().getString(ARG_TAG);
    }
  }
  
  @Override
  protected void onInflated(View contentView, Bundle savedInstanceState) {
    super.onInflated(contentView, savedInstanceState);
    
    List<NameValuePair> params = new ArrayList<NameValuePair>();
    params.add(new BasicNameValuePair(ARG_TAG, tag));
    PhoenixApplication.getLogManager();
    LogPageUriSegment.TAG.getSegment();
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    // A null tag is not written to the saved state.
    if (tag != null) {
      outState.putString(ARG_TAG, tag);
    }
    super.onSaveInstanceState(outState);
  }
}
