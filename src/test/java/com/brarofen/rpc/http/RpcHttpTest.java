package com.brarofen.rpc.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;

import com.brarofen.rpc.http.delegate.GZipHttpDelegate;
import com.brarofen.rpc.http.exception.ContentParseException;
import com.brarofen.rpc.http.exception.HttpException;
import com.brarofen.rpc.http.processor.Processor;
import com.brarofen.rpc.http.request.AbstractHttpRequestBuilder;
import com.brarofen.standin.StandInServer;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.util.EntityUtils;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.ExecutionException;

/** rpc.http: request building, answers through the stand-in server, and error answers. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RpcHttpTest {

  /** The store's special list, as the store's builders ask for it. */
  private static final class SpecialListRequest extends AbstractHttpRequestBuilder {
    String type;
    Integer start;
    Integer max;
    String url = "http://api.appstore.example/v1/special/list";

    @Override
    protected String getUrl() {
      return url;
    }

    @Override
    protected void setParams(Params params) {
      super.setParams(params);
      params.put("type", type);
      if (start != null) params.put("start_list", String.valueOf(start));
      if (max != null) params.put("max_list", String.valueOf(max));
    }
  }

  private static final Processor<String, JsonObject, ContentParseException> JSON =
      new Processor<String, JsonObject, ContentParseException>() {
        @Override
        public JsonObject process(String content) throws ContentParseException {
          try {
            return JsonParser.parseString(content).getAsJsonObject();
          } catch (RuntimeException e) {
            throw new ContentParseException(e.getMessage(), content);
          }
        }
      };

  @Before
  public void startServer() {
    StandInServer.start();
  }

  @Test
  public void buildsGetQueryAndPostForm() throws Exception {
    SpecialListRequest request = new SpecialListRequest();
    request.type = "GAME";
    request.max = 5;
    HttpUriRequest get = request.build();
    assertEquals("GET", get.getMethod());
    assertEquals("http://api.appstore.example/v1/special/list?type=GAME&max_list=5",
        get.getURI().toString());
    assertEquals("gzip", get.getFirstHeader("Accept-Encoding").getValue());

    request.type = null;
    request.setMethod(AbstractHttpRequestBuilder.Method.POST);
    HttpUriRequest post = request.build();
    assertEquals("http://api.appstore.example/v1/special/list", post.getURI().toString());
    assertEquals("max_list=5", EntityUtils.toString(((HttpPost) post).getEntity()));
  }

  @Test
  public void pagesAndFiltersThroughTheStandInServer() throws Exception {
    SpecialListRequest request = new SpecialListRequest();
    request.type = "GAME";
    request.start = 1;
    request.max = 1;
    JsonObject answer = new GZipHttpDelegate<SpecialListRequest, JsonObject>(request, JSON)
        .execute();
    assertEquals(2, answer.get("total").getAsInt());
    assertEquals(1, answer.getAsJsonArray("specials").size());
    assertEquals("puzzle-week",
        answer.getAsJsonArray("specials").get(0).getAsJsonObject().get("alias").getAsString());
  }

  @Test
  public void errorAnswersCarryTheirStatus() {
    SpecialListRequest request = new SpecialListRequest();
    request.url = "http://api.appstore.example/v1/no/such/api";
    try {
      new GZipHttpDelegate<SpecialListRequest, JsonObject>(request, JSON).execute();
      fail("a 404 answer must fail");
    } catch (ExecutionException e) {
      assertTrue(e.getCause() instanceof HttpException);
      assertEquals(404, ((HttpException) e.getCause()).getStatusCode());
    }
  }

  @Test
  public void unreadableContentIsAParseError() {
    SpecialListRequest request = new SpecialListRequest();
    Processor<String, JsonObject, ContentParseException> wantsArray =
        new Processor<String, JsonObject, ContentParseException>() {
          @Override
          public JsonObject process(String content) throws ContentParseException {
            if (!content.startsWith("[")) {
              throw new ContentParseException("not a list", content);
            }
            return null;
          }
        };
    try {
      new GZipHttpDelegate<SpecialListRequest, JsonObject>(request, wantsArray).execute();
      fail("content that can't be parsed must fail");
    } catch (ExecutionException e) {
      assertTrue(e.getCause() instanceof ContentParseException);
      assertTrue(((ContentParseException) e.getCause()).getContent().contains("\"total\""));
    }
  }
}
