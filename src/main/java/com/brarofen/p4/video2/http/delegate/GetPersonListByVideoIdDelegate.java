/*
 * Fetches the people linked to one video over HTTP and parses the gzip-handled response into a
 * list of VideoPersonInfo. The constructor pairs a request built from the video id with a Gson
 * list parser. The request adds the person option fields to the base parameters.
 */
package com.brarofen.p4.video2.http.delegate;

import com.google.gson.reflect.TypeToken;
import com.brarofen.p4.http.parser.GsonListParser;
import com.brarofen.p4.http.request.BaseHttpRequestBuilder;
import com.brarofen.p4.person.PersonOptionFields;
import com.brarofen.p4.person.model.PersonInfo;
import com.brarofen.rpc.http.delegate.GZipHttpDelegate;
import com.brarofen.rpc.http.request.AbstractHttpRequestBuilder;

import java.io.File;
import java.io.Serializable;
import java.util.List;

public final class GetPersonListByVideoIdDelegate extends
    GZipHttpDelegate<GetPersonListByVideoIdDelegate.VideoPersonRequest, List<GetPersonListByVideoIdDelegate.VideoPersonInfo>> {

  /**
   * One list entry: a person's info together with a label string, as filled in by the Gson parser.
   */
  public class VideoPersonInfo implements Serializable {
    private static final long serialVersionUID = -2482604700404312122L;
    public PersonInfo item;
    public String label;
  }

  public static class VideoPersonRequest extends BaseHttpRequestBuilder {

    private final long videoId;

    public VideoPersonRequest(long videoId) {
      this.videoId = videoId;
    }

    /**
     * The id is appended after File.separator, which is the platform's file path separator; on
     * Android it is "/", so id 42 gives the path ending in "/person/42".
     */
    @Override
    protected String getUrl() {
      return "http://graph.videoapp.example/api/v1/query/video/person" + File.separator + videoId;
    }

    @Override
    protected void setParams(AbstractHttpRequestBuilder.Params params) {
      // The base parameters are set first, and then opt_fields selects which person fields the
      // server returns.
      super.setParams(params);
      params.put("opt_fields",
          PersonOptionFields.GRAPH_PERSON_BY_VID_API_PERSON_VIDEO_DETAIL.getOptionFields());
    }
  }

  private static final class VideoPersonListParser extends GsonListParser<VideoPersonInfo> {

    public VideoPersonListParser(TypeToken<List<VideoPersonInfo>> model) {
      super(model);
    }

  }

  /**
   * Each instance serves one video id; the request and parser are created fresh for every
   * delegate.
   */
  public GetPersonListByVideoIdDelegate(long videoId) {
    super(new VideoPersonRequest(videoId),
        new VideoPersonListParser(new VideoPersonListTypeToken()));
  }

}
