package com.brarofen.p4.http;

import com.brarofen.p4.http.cache.DiskCache;
import com.brarofen.rpc.http.client.PhoenixHttpClient;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.entity.InputStreamEntity;
import org.apache.http.util.EntityUtils;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.concurrent.ExecutionException;
import java.util.zip.GZIPInputStream;

/**
 * Fetches a plain request of the store's web API and reads its JSON answer into the given type.
 */
public class HttpClient2 {

  private final DiskCache dataCache;
  private final Gson gson = new Gson();

  public HttpClient2(DiskCache dataCache) {
    this.dataCache = dataCache;
  }

  public final DiskCache getDataCache() {
    return dataCache;
  }

  /** The request builders ask for gzip, so a gzipped answer is read through GZIPInputStream. */
  private static HttpEntity unzipped(HttpEntity entity) throws IOException {
    if (entity.getContentEncoding() != null
        && "gzip".equalsIgnoreCase(entity.getContentEncoding().getValue())) {
      return new InputStreamEntity(new GZIPInputStream(entity.getContent()), -1);
    }
    return entity;
  }

  public <T> T fetch(HttpUriRequest request, Type type) throws ExecutionException {
    PhoenixHttpClient client = new PhoenixHttpClient();
    try {
      HttpResponse response = client.execute(request);
      int status = response.getStatusLine().getStatusCode();
      String body = response.getEntity() == null ? "" : EntityUtils.toString(unzipped(response.getEntity()), "UTF-8");
      if (status < 200 || status >= 300) {
        throw new ExecutionException(new IOException("HTTP " + status + " " + request.getURI()));
      }
      return gson.fromJson(body, type);
    } catch (IOException e) {
      throw new ExecutionException(e);
    } catch (JsonParseException e) {
      throw new ExecutionException(e);
    } finally {
      client.getConnectionManager().shutdown();
    }
  }
}
