/*
 * Describes one tab and how to fetch its content. The DataType enum maps a type name to a base URL
 * and the Fragment class that shows the tab. setDataApi writes that URL and the tab's
 * dataApiParams into a DataApi, and some constants add or rearrange parameters. getDataType
 * resolves the private dataType string into one of these constants.
 */
package com.brarofen.p4.multimedia.http.model;

import android.support.v4.app.Fragment;

import com.brarofen.p4.multimedia.fragment.DynamicCategoryFragment;
import com.brarofen.p4.multimedia.fragment.DynamicSectionListFragment;
import com.brarofen.p4.multimedia.fragment.TopicsCollectionFragment;
import com.brarofen.p4.multimedia.http.request.DataApi;
import com.brarofen.p4.music.fragment.AlbumStickyGridFragment;
import com.brarofen.p4.search.fragment.TicketSearchFragment;
import com.brarofen.p4.video2.VideoOptionFields;
import com.brarofen.p4.video2.fragment.dynamic.VideoDynamicListFragment;
import com.brarofen.p4.video2.fragment.dynamic.VideoShortDynamicListFragment;
import com.brarofen.p4.video2.fragment.dynamic.VideoSubscribeDynamicListFragment;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TabInfo implements Serializable
{
  private static final long serialVersionUID = 1102572671454504144L;

  public static final String ALIAS_VIDEO_SUBSCRIBE = "subscribe";
  public static final String ALIAS_VIDEO_CHOICE = "choice";

  /**
   * Each constant carries a base URL and a fragment class. Constants with a body override
   * setDataApi; those without use the default, which sets the URL and copies any dataApiParams.
   */
  public enum DataType
  {
    VIDEO("http://media-api.example/api/v1/search/", VideoDynamicListFragment.class)
    {
      // The three video types share the same steps: first the default URL and tab parameters, then
      // opt_fields from VideoOptionFields.VIDEO_API_META as a second addParams call.
      @Override
      public void setDataApi(DataApi dataApi, TabInfo tabInfo)
      {
        super.setDataApi(dataApi, tabInfo);
        Map<String, String> params = new HashMap<String, String>();
        params.put("opt_fields", VideoOptionFields.VIDEO_API_META.getOptionFields());
        dataApi.addParams(params);
      }
    },
    VIDEO_SUBSCRIBE("http://media-api.example/api/v1/search/", VideoSubscribeDynamicListFragment.class)
    {
      @Override
      public void setDataApi(DataApi dataApi, TabInfo tabInfo)
      {
        super.setDataApi(dataApi, tabInfo);
        Map<String, String> params = new HashMap<String, String>();
        params.put("opt_fields", VideoOptionFields.VIDEO_API_META.getOptionFields());
        dataApi.addParams(params);
      }
    },
    VIDEO_SHORT("http://media-api.example/api/v1/search/", VideoShortDynamicListFragment.class)
    {
      @Override
      public void setDataApi(DataApi dataApi, TabInfo tabInfo) 
      {
        super.setDataApi(dataApi, tabInfo);
        Map<String, String> params = new HashMap<String, String>();
        params.put("opt_fields", VideoOptionFields.VIDEO_API_META.getOptionFields());
        dataApi.addParams(params);
      }
    },
    /**
     * VIDEO_TICKET has an empty base URL, so the default setDataApi sets an empty URL on the
     * DataApi.
     */
    VIDEO_TICKET("", TicketSearchFragment.class),
    CATEGORY_META("http://media-api.example/api/v2/categories", DynamicCategoryFragment.class),
    TOPIC_WITH_SECTION("http://topics-api.example/api/v1/topics", DynamicSectionListFragment.class)
    {
      // The topic types move the id into the URL path and send the rest as query parameters. For
      // example, with params {id=42, page=1} the URL becomes the base URL plus "/42" and only
      // page=1 is added. If there is no id, or dataApiParams is null, the DataApi is left
      // untouched.
      @Override
      public void setDataApi(DataApi dataApi, TabInfo tabInfo)
      {
        if (tabInfo.dataApiParams != null && tabInfo.dataApiParams.containsKey("id"))
        {
          dataApi.setUrl(dataApiUrl + "/" + tabInfo.dataApiParams.get("id"));

          // The map is copied first so that removing id does not change the tab's own
          // dataApiParams.
          Map<String, String> params = new HashMap<String, String>(tabInfo.dataApiParams);
          params.remove("id");
          dataApi.addParams(params);
        }
      }
    },
    TOPIC_WITH_SECTION_SUBSCRIBE("http://topics-api.example/api/v1/topics", DynamicSectionListFragment.class)
    {
      @Override
      public void setDataApi(DataApi dataApi, TabInfo tabInfo)
      {
        if (tabInfo.dataApiParams != null && tabInfo.dataApiParams.containsKey("id"))
        {
          dataApi.setUrl(dataApiUrl + "/" + tabInfo.dataApiParams.get("id"));

          Map<String, String> params = new HashMap<String, String>(tabInfo.dataApiParams);
          params.remove("id");
          dataApi.addParams(params);
        }
      }
    },
    TOPIC_LIST("http://topics-api.example/api/v1/topics", TopicsCollectionFragment.class)
    {
      @Override
      public void setDataApi(DataApi dataApi, TabInfo tabInfo)
      {
        if (tabInfo.dataApiParams != null && tabInfo.dataApiParams.containsKey("id"))
        {
          dataApi.setUrl(dataApiUrl + "/" + tabInfo.dataApiParams.get("id"));

          Map<String, String> params = new HashMap<String, String>(tabInfo.dataApiParams);
          params.remove("id");
          dataApi.addParams(params);
        }
      }
    },
    MUSIC_ALBUM_WITH_SECTION("http://audio-api.example/api/v1/search/", AlbumStickyGridFragment.class)
    {
      @Override
      public void setDataApi(DataApi dataApi, TabInfo tabInfo) 
      {
        super.setDataApi(dataApi, tabInfo);
        Map<String, String> params = new HashMap<String, String>();
        params.put("content_type", "album");
        params.put("singer", String.valueOf(tabInfo.id));
        params.put("sectionResult", "true");
        params.put("rank_type", "update");
        params.put("opt_fields", "sections.items.contentType,sections.items.content.cover.*,sections.items.content.id,sections.items.content.name,sections.name,sections.sessionId,sections.items.content.releaseDate,sections.items.content.singers.id,sections.items.content.singers.name");
        dataApi.addParams(params);
      }
    };

    /**
     * Both fields are package-private, so the constant bodies can read dataApiUrl when building
     * topic URLs.
     */
    final String dataApiUrl;
    final Class<? extends Fragment> fragmentClaz;

    private DataType(String dataApiUrl, Class<? extends Fragment> claz)
    {
      this.dataApiUrl = dataApiUrl;
      this.fragmentClaz = claz;
    }

    public Class<? extends Fragment> getFragmentClaz()
    {
      return fragmentClaz;
    }

    /**
     * Sets the base URL and then adds the tab's parameters only when the map is present.
     */
    public void setDataApi(DataApi dataApi, TabInfo tabInfo)
    {
      dataApi.setUrl(dataApiUrl);
      if (tabInfo.dataApiParams != null)
      {
        dataApi.addParams(tabInfo.dataApiParams);
      }
    }
  };

  public long id;
  public String name;
  public String platform;
  public String vertical;
  public String alias;
  public String filterApiUrl;
  public boolean selected;
  public List<BannerInfo> banners;
  /**
   * Request parameters for this tab. Topic types treat the id entry as a path segment and the
   * other entries as query parameters.
   */
  public Map<String, String> dataApiParams;
  
  /**
   * Holds the constant's name as received, and getDataType turns it into a DataType.
   */
  private String dataType;
  public DataType getDataType()
  {
    DataType type = null;
    try
    {
      // Enum.valueOf matches the exact, case-sensitive constant name. A name that matches no
      // constant raises IllegalArgumentException, which is caught here, so the method returns
      // null.
      type = DataType.valueOf(dataType);
    }
    catch (IllegalArgumentException e)
    {
    }

    return type;
  }

}
