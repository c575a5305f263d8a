package com.brarofen.p4.video2.fragment.dynamic;

import com.brarofen.p4.card.models.CardViewModel;

/** Short videos carry no tag on their cards. */
final class VideoShortListRequest extends VideoDynamicListRequest {

  VideoShortListRequest(VideoDynamicListFragment fragment) {
    super(fragment, CardViewModel.TagType.NONE);
  }
}
