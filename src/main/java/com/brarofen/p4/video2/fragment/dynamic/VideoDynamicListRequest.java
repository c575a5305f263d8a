package com.brarofen.p4.video2.fragment.dynamic;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.brarofen.entities.video.NetVideoInfo;
import com.brarofen.p4.card.models.CardViewModel;
import com.brarofen.p4.http.json.GsonHolder;
import com.brarofen.p4.multimedia.http.request.list.ListRequest;
import com.brarofen.p4.video.data.card.parser.TagParser;
import com.brarofen.p4.video2.card.model.VideoCardViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Reads the "videos" of a dynamic tab's answer into video cards. */
class VideoDynamicListRequest extends ListRequest<VideoCardViewModel> {
  private final TagParser parser;

  VideoDynamicListRequest(VideoDynamicListFragment fragment) {
    this(fragment, CardViewModel.TagType.TAG);
  }

  VideoDynamicListRequest(VideoDynamicListFragment fragment, CardViewModel.TagType tagType) {
    super(fragment);
    this.parser = new TagParser(tagType);
  }

  /**
   * The video search pages the episodes of each video too: the first one only, as
   * VideoSearchRequestBuilder asks by default.
   */
  @Override
  protected void putPageParams(Map<String, String> params, int start, int max) {
    super.putPageParams(params, start, max);
    params.put("estart", "0");
    params.put("emax", "1");
  }

  @Override
  protected List<VideoCardViewModel> parse(JsonObject content) {
    List<VideoCardViewModel> cards = new ArrayList<VideoCardViewModel>();
    if (content.has("videos")) {
      for (JsonElement element : content.getAsJsonArray("videos")) {
        cards.add(parser.map(GsonHolder.getGson().fromJson(element, NetVideoInfo.class)));
      }
    }
    return cards;
  }
}
