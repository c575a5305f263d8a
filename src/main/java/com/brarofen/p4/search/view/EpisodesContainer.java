package com.brarofen.p4.search.view;

import android.widget.TextView;

import com.brarofen.mvc.BaseView;

/**
 * A card that lists a video's episodes, one label each.
 */
public interface EpisodesContainer extends BaseView {

  TextView addEpisodeView();

  TextView getEpisodeView(int index);

  int getEpisodeCount();
}
