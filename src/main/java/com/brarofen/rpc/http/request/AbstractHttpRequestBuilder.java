package com.brarofen.rpc.http.request;

import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.message.BasicNameValuePair;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Builds one web API request: a subclass names the URL and puts its parameters; GET sends them in
 * the query, POST as a form.
 */
public abstract class AbstractHttpRequestBuilder {

  public enum Method {
    GET, POST
  }

  /** The request's parameters, sent in the order they were put. */
  public static class Params extends LinkedHashMap<String, String> {
  }

  private Method method = Method.GET;

  public void setMethod(Method method) {
    this.method = method;
  }

  public Method getMethod() {
    return method;
  }

  /** The URL without parameters. */
  protected abstract String getUrl();

  /** Puts the request's parameters; subclasses call super first. */
  protected void setParams(Params params) {
  }

  /** Puts the request's headers; subclasses call super first. */
  protected void setHeaders(Params headers) {
  }

  public Params getParams() {
    Params params = new Params();
    setParams(params);
    return params;
  }

  /** The URL with the parameters as its query, as GET sends it. */
  public String getUrlWithParams() {
    String url = getUrl();
    List<NameValuePair> pairs = toPairs(getParams());
    if (pairs.isEmpty()) {
      return url;
    }
    return url + (url.indexOf('?') < 0 ? "?" : url.endsWith("?") || url.endsWith("&") ? "" : "&")
        + URLEncodedUtils.format(pairs, "UTF-8");
  }

  public HttpUriRequest build() {
    HttpUriRequest request;
    if (method == Method.POST) {
      HttpPost post = new HttpPost(getUrl());
      try {
        post.setEntity(new UrlEncodedFormEntity(toPairs(getParams()), "UTF-8"));
      } catch (UnsupportedEncodingException e) {
        throw new IllegalStateException(e);
      }
      request = post;
    } else {
      request = new HttpGet(getUrlWithParams());
    }
    request.addHeader("Accept-Encoding", "gzip");
    Params headers = new Params();
    setHeaders(headers);
    for (Map.Entry<String, String> header : headers.entrySet()) {
      if (header.getValue() != null) {
        request.addHeader(header.getKey(), header.getValue());
      }
    }
    return request;
  }

  private static List<NameValuePair> toPairs(Params params) {
    List<NameValuePair> pairs = new ArrayList<NameValuePair>();
    for (Map.Entry<String, String> entry : params.entrySet()) {
      if (entry.getKey() != null && entry.getValue() != null) {
        pairs.add(new BasicNameValuePair(entry.getKey(), entry.getValue()));
      }
    }
    return pairs;
  }
}
