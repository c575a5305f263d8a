package com.brarofen.p4.video2.fragment.detail;

import static org.junit.Assert.assertEquals;

import com.brarofen.entities.video.NetVideoInfo;
import com.brarofen.p4.http.json.GsonHolder;
import com.brarofen.p4.video2.fragment.detail.VideoDetailTabHostFragment.VideoEpisodeSectionKey;
import com.brarofen.p4.video2.model.VideoDetailModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * How the detail screen groups a video's episodes: newest first, in sections of 20, the partial
 * section first; few episodes make one section; a variety show goes by the server's section keys,
 * with a placeholder key when it has none.
 */
@RunWith(RobolectricTestRunner.class)
public class EpisodeSectionRulesTest {

  @SuppressWarnings("unchecked")
  private static List<String> sections(String method, NetVideoInfo info) throws Exception {
    Method create = VideoDetailTabHostFragment.class.getDeclaredMethod(method, VideoDetailModel.class);
    create.setAccessible(true);
    List<String> sections = new ArrayList<String>();
    for (VideoEpisodeSectionKey key
        : (List<VideoEpisodeSectionKey>) create.invoke(null, new VideoDetailModel(info))) {
      sections.add(key.section + "@" + key.start + "+" + key.max);
    }
    return sections;
  }

  private static NetVideoInfo video(int latestEpisodeNum, List<String> sectionKeys) {
    NetVideoInfo info = new NetVideoInfo();
    info.id = 1;
    info.type = "TV";
    info.latestEpisodeNum = latestEpisodeNum;
    info.sectionKeys = sectionKeys;
    return info;
  }

  @Test
  public void episodesGoNewestFirstInSectionsOfTwentyPartialFirst() throws Exception {
    assertEquals(List.of("45 - 41@0+5", "40 - 21@5+20", "20 - 1@25+20"),
        sections("createSectionKeysForCount", video(45, null)));
    assertEquals(List.of("40 - 21@0+20", "20 - 1@20+20"),
        sections("createSectionKeysForCount", video(40, null)));
    assertEquals(List.of("12 - 1@0+12"), sections("createSectionKeysForCount", video(12, null)));
  }

  @Test
  public void aVideoWhoseFirstMarketRatingIsNullStillGetsItsSections() throws Exception {
    NetVideoInfo info = video(12, null);
    info.marketRatings = new ArrayList<NetVideoInfo.MarketRating>();
    info.marketRatings.add(null);
    assertEquals(List.of("12 - 1@0+12"), sections("createSectionKeysForCount", info));
  }

  @Test
  public void aVideoWithANullEntryAmongItsEpisodesStillGetsItsSections() throws Exception {
    NetVideoInfo info = GsonHolder.getGson().fromJson("{id: 1, type: 'TV', latestEpisodeNum: 12,"
        + " videoEpisodes: [null, {id: 112, videoId: 1, episodeNum: 12}]}", NetVideoInfo.class);
    assertEquals(List.of("12 - 1@0+12"), sections("createSectionKeysForCount", info));
  }

  @Test
  public void varietyShowsGoByTheServersSectionKeys() throws Exception {
    assertEquals(List.of("2014-05@0+0", "2014-04@0+0"),
        sections("createSectionKeys", video(0, List.of("2014-05", "2014-04"))));
    assertEquals(List.of("empty_key@0+0"), sections("createSectionKeys", video(0, null)));
  }
}
