package com.brarofen.p4.video2.record;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.gson.Gson;
import com.brarofen.entities.video.NetVideoInfo;
import com.brarofen.entities.video.VideoEpisodeInfo;
import com.brarofen.p4.video2.model.VideoEpisodeModel;
import com.brarofen.p4.video2.model.VideoMetaModel;
import com.brarofen.p4.video2.model.VideoPlayRecordModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * The play records' rules: one record a video, the latest play replacing the earlier one with its
 * episode and progress; a video never played has none; the history lists the newest play first.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayRecordRulesTest {

  private static VideoMetaModel video(long id, String title) {
    NetVideoInfo info = new NetVideoInfo();
    info.id = id;
    info.title = title;
    info.type = "TV";
    return new VideoMetaModel(info);
  }

  private static VideoEpisodeModel episode(long videoId, long id, int num) {
    return new VideoEpisodeModel(new Gson().fromJson("{\"id\": " + id + ", \"videoId\": " + videoId
        + ", \"episodeNum\": " + num + "}", VideoEpisodeInfo.class));
  }

  @Test
  public void latestPlayOfAVideoReplacesItsRecord() throws InterruptedException {
    assertNull(PlayRecordManager.getPlayRecord(7));
    PlayRecordManager.savePlayRecord(video(7, "Harbour Lights"), episode(7, 701, 1), null, null,
        120, 0, null);
    Thread.sleep(5);
    PlayRecordManager.savePlayRecord(video(7, "Harbour Lights"), episode(7, 702, 2), null, null,
        30, 0, null);

    VideoPlayRecordModel record = PlayRecordManager.getPlayRecord(7);
    assertEquals(702, record.getEpisodeModel().episodeId);
    assertEquals(30, record.getVideoProgress());
    assertEquals("Harbour Lights", record.metaModel.videoTitle);
    assertEquals(1, count(PlayRecordManager.getPlayRecords(), 7));
  }

  private static int count(List<VideoPlayRecordModel> records, long videoId) {
    int count = 0;
    for (VideoPlayRecordModel record : records) {
      if (record.metaModel.videoId == videoId) {
        count++;
      }
    }
    return count;
  }

  @Test
  public void historyListsTheNewestPlayFirst() throws InterruptedException {
    PlayRecordManager.savePlayRecord(video(1, "First"), episode(1, 11, 1), null, null, 0, 0, null);
    Thread.sleep(5);
    PlayRecordManager.savePlayRecord(video(2, "Second"), episode(2, 21, 1), null, null, 0, 0, null);
    Thread.sleep(5);
    PlayRecordManager.savePlayRecord(video(1, "First"), episode(1, 12, 2), null, null, 0, 0, null);

    List<VideoPlayRecordModel> records = PlayRecordManager.getPlayRecords();
    assertEquals(1, count(records, 1));
    assertEquals(1, records.get(0).metaModel.videoId);
    assertEquals(12, records.get(0).getEpisodeModel().episodeId);
    assertEquals(2, records.get(1).metaModel.videoId);
  }
}
