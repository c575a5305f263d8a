package com.brarofen.p4.multimedia.http.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.brarofen.p4.multimedia.http.request.DataApi;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;

/**
 * A tab's data type fills in the API its list fetches: a topic tab puts its id in the path only,
 * an album tab asks for the sections of the singer the tab's id names.
 */
@RunWith(RobolectricTestRunner.class)
public class TabInfoTest {

  @Test
  public void aTopicTabSendsItsIdInThePathAndATabWithoutOneSetsNothing() {
    TabInfo tab = new Gson().fromJson(
        "{\"dataType\":\"TOPIC_WITH_SECTION\",\"dataApiParams\":{\"id\":\"42\",\"max\":\"5\"}}",
        TabInfo.class);
    DataApi api = new DataApi();
    tab.getDataType().setDataApi(api, tab);
    assertEquals("http://topics-api.example/api/v1/topics/42", api.getUrl());
    assertFalse(api.getParams().containsKey("id"));
    assertEquals("5", api.getParams().get("max"));
    assertEquals("42", tab.dataApiParams.get("id"));

    tab.dataApiParams = new HashMap<String, String>();
    DataApi empty = new DataApi();
    tab.getDataType().setDataApi(empty, tab);
    assertNull(empty.getUrl());
    assertNull(new Gson().fromJson("{\"dataType\":\"topic_list\"}", TabInfo.class).getDataType());
  }

  @Test
  public void anAlbumTabAsksForTheSectionsOfItsSinger() {
    TabInfo tab = new Gson().fromJson(
        "{\"id\":7,\"dataType\":\"MUSIC_ALBUM_WITH_SECTION\",\"dataApiParams\":{\"singer\":\"1\"}}",
        TabInfo.class);
    DataApi api = new DataApi();
    tab.getDataType().setDataApi(api, tab);
    assertEquals("http://audio-api.example/api/v1/search/", api.getUrl());
    assertEquals("7", api.getParams().get("singer"));
    assertEquals("album", api.getParams().get("content_type"));
    assertEquals("true", api.getParams().get("sectionResult"));
  }
}
