package com.brarofen.p4.multimedia.http.datasource;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.http.processor.GsonProcessor;
import com.brarofen.p4.loader.DataLoader;
import com.brarofen.p4.multimedia.http.builder.ListRequestBuilder;
import com.brarofen.p4.multimedia.http.model.TopicInfo;
import com.brarofen.p4.music.http.model.Song;
import com.brarofen.p4.music.view.card.model.SongCardModelUtil;
import com.brarofen.rpc.http.delegate.GZipHttpDelegate;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

/**
 * Pages through the sections of the past music choice topics, newest first; their song items come
 * as song cards.
 */
public class TopicHistoryDataSource extends DataLoader<TopicInfo.TopicMultiMediaSectionInfo>
{
  private static final String URL = "http://topics-api.example/api/v1/topics/music_choice/history";

  @Override
  protected List<TopicInfo.TopicMultiMediaSectionInfo> loadItems(int offset, int limit)
      throws ExecutionException
  {
    ListRequestBuilder builder = new ListRequestBuilder(URL).setOffset(offset).setPageSize(limit);
    return PhoenixApplication.getDataCache().execute(
        new GZipHttpDelegate<ListRequestBuilder, List<TopicInfo.TopicMultiMediaSectionInfo>>(builder,
            new GsonProcessor<List<TopicInfo.TopicMultiMediaSectionInfo>>()
            {
              @Override
              public List<TopicInfo.TopicMultiMediaSectionInfo> process(String jsonString)
              {
                List<TopicInfo.TopicMultiMediaSectionInfo> sections =
                    new ArrayList<TopicInfo.TopicMultiMediaSectionInfo>();
                JsonObject answer = gson.fromJson(jsonString, JsonObject.class);
                if (!answer.has("sections"))
                {
                  return sections;
                }
                for (JsonElement element : answer.getAsJsonArray("sections"))
                {
                  TopicInfo.TopicMultiMediaSectionInfo section =
                      gson.fromJson(element, TopicInfo.TopicMultiMediaSectionInfo.class);
                  List<TopicInfo.TopicItemInfo> songs = new ArrayList<TopicInfo.TopicItemInfo>();
                  if (section.items != null)
                  {
                    for (TopicInfo.TopicItemInfo item : section.items)
                    {
                      if (item.getContentJson() != null
                          && "SONG".equalsIgnoreCase(item.getContentTypeStr()))
                      {
                        item.topicSectionInfo = section;
                        item.cardModel = SongCardModelUtil.createSongCardModel(
                            gson.fromJson(item.getContentJson(), Song.class),
                            SongCardModelUtil.CardViewModelSongImpl.SongBriefType.SINGER_AND_ALBUM);
                        songs.add(item);
                      }
                    }
                  }
                  section.items = songs;
                  sections.add(section);
                }
                return sections;
              }
            }));
  }
}
