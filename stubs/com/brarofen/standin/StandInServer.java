package com.brarofen.standin;

import com.brarofen.base.config.GlobalConfig;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.zip.GZIPOutputStream;

import javax.imageio.ImageIO;

/**
 * STAND-IN: replaces the store's and the cleaner's web APIs, which can't be had. A small HTTP
 * server on 127.0.0.1 that serves records from data files on the test classpath
 * (standin/data.json and the files it includes) and computes each answer from the request: lists
 * with paging, details by key, search by query, and a plain generated image for image URLs.
 *
 * <p>start() sets the system property "ixvilin.stub.server" to its address; the app's HTTP
 * clients then send there instead of the hosts and addresses the code names (see
 * GlobalConfig.resolveUrl), and a ProxySelector sends any other plain-http request to it too.
 * Started by the launcher and by the tests.
 */
public final class StandInServer {

  /** The setting: the server's base URL; unset means the app's own hosts. */
  public static final String SERVER_PROPERTY = GlobalConfig.SERVER_PROPERTY;

  /** Computes one answer: a JSON-able object (Gson), a {@link Response}, or null for 404. */
  public interface Handler {
    Object handle(Request request) throws IOException;
  }

  /**
   * What came in: method, path, query and form or JSON body parameters, the raw body, the
   * headers (first value of each, names in lower case) and the address it came from.
   */
  public static final class Request {
    public final String method;
    public final String host;
    public final String path;
    public final Map<String, String> params;
    public final byte[] body;
    public final Map<String, String> headers;
    public final String remote;

    Request(String method, String host, String path, Map<String, String> params, byte[] body,
        Map<String, String> headers, String remote) {
      this.method = method;
      this.host = host;
      this.path = path;
      this.params = params;
      this.body = body;
      this.headers = headers;
      this.remote = remote;
    }

    public String param(String name, String fallback) {
      String value = params.get(name);
      return value == null || value.isEmpty() ? fallback : value;
    }

    public int intParam(String name, int fallback) {
      try {
        return Integer.parseInt(param(name, String.valueOf(fallback)).trim());
      } catch (NumberFormatException e) {
        return fallback;
      }
    }
  }

  /** An answer with its own status, type and bytes, and any further headers (e.g. Set-Cookie). */
  public static final class Response {
    public final int status;
    public final String contentType;
    public final byte[] body;
    public final Map<String, String> headers = new LinkedHashMap<String, String>();

    public Response(int status, String contentType, byte[] body) {
      this.status = status;
      this.contentType = contentType;
      this.body = body;
    }

    public Response header(String name, String value) {
      headers.put(name, value);
      return this;
    }

    public static Response json(int status, Object value) {
      return new Response(status, "application/json; charset=utf-8",
          GSON.toJson(value).getBytes(StandardCharsets.UTF_8));
    }
  }

  private static final Gson GSON = new Gson();
  private static StandInServer running;

  private final HttpServer server;
  private final Map<String, Handler> handlers = new ConcurrentHashMap<String, Handler>();
  private final Map<String, JsonArray> collections = new ConcurrentHashMap<String, JsonArray>();

  private StandInServer() throws IOException {
    server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
    server.setExecutor(Executors.newCachedThreadPool(runnable -> {
      Thread thread = new Thread(runnable, "stand-in-server");
      thread.setDaemon(true);
      return thread;
    }));
    server.createContext("/", this::serve);
    loadData("standin/data.json");
    server.start();
  }

  /** Starts the server once (later calls give the same one) and points the clients at it. */
  public static synchronized StandInServer start() {
    if (running == null) {
      try {
        running = new StandInServer();
        LogEndpoint.install(running);
        AccountStandIn.register(running);
        CleanerStandIn.register(running);
        SearchStandIn.register(running);
        MusicStandIn.register(running);
        StoreCleanStandIn.register(running);
        AppStandIn.register(running);
        VideoStandIn.register(running);
        FeedbackStandIn.register(running);
        UmengFeedbackStandIn.register(running);
        StoreCoreStandIn.register(running);
        StoreAccountStandIn.register(running);
        CaptchaStandIn.register(running);
        FreeTrafficStandIn.register(running);
        CommunityStandIn.register(running);
        NetCheckStandIn.register(running);
      } catch (IOException e) {
        throw new IllegalStateException("stand-in server can't start", e);
      }
      System.setProperty(SERVER_PROPERTY, running.baseUrl());
      ProxySelector.setDefault(new LocalProxySelector(running.server.getAddress()));
    }
    return running;
  }

  /** Stops the server and points the clients back at their own hosts. */
  public static synchronized void stop() {
    if (running != null) {
      running.server.stop(0);
      running = null;
      System.clearProperty(SERVER_PROPERTY);
    }
  }

  public String baseUrl() {
    return "http://127.0.0.1:" + server.getAddress().getPort();
  }

  /** Adds or replaces the answer for one path (exact match, without the query). */
  public StandInServer addEndpoint(String path, Handler handler) {
    handlers.put(path, handler);
    return this;
  }

  /** The answer registered for one path, or null: one that shares the path hands others on. */
  public Handler endpoint(String path) {
    return handlers.get(path);
  }

  /** The records of a collection of the data files; tests may add or change them. */
  public JsonArray collection(String name) {
    return collections.computeIfAbsent(name, key -> new JsonArray());
  }

  /** The names of the collections of the data files. */
  public java.util.Set<String> collectionNames() {
    return collections.keySet();
  }

  // ---- data files ----

  private void loadData(String resource) throws IOException {
    JsonObject data = readJson(resource);
    if (data == null) {
      return;
    }
    if (data.has("collections")) {
      for (Map.Entry<String, JsonElement> entry :
          data.getAsJsonObject("collections").entrySet()) {
        collection(entry.getKey()).addAll(entry.getValue().getAsJsonArray());
      }
    }
    if (data.has("routes")) {
      for (JsonElement route : data.getAsJsonArray("routes")) {
        JsonObject spec = route.getAsJsonObject();
        addEndpoint(spec.get("path").getAsString(), routeHandler(spec));
      }
    }
    if (data.has("include")) {
      for (JsonElement include : data.getAsJsonArray("include")) {
        loadData("standin/" + include.getAsString());
      }
    }
  }

  private static JsonObject readJson(String resource) throws IOException {
    InputStream in = StandInServer.class.getClassLoader().getResourceAsStream(resource);
    if (in == null) {
      return null;
    }
    try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
      return JsonParser.parseReader(reader).getAsJsonObject();
    }
  }

  /**
   * A route of a data file: {"path", "kind": list | detail | search, "collection"} and, as needed,
   * "key" (record field) with "param" (request parameter), "query" (search parameter), "fields"
   * (searched fields), "start"/"max" (paging parameters), "filters" (fields matched to parameters
   * of the same name), "items"/"total" (names in the answer).
   */
  private Handler routeHandler(JsonObject spec) {
    final String kind = string(spec, "kind", "list");
    final String collectionName = string(spec, "collection", "");
    return request -> {
      JsonArray records = collection(collectionName);
      if ("detail".equals(kind)) {
        String key = string(spec, "key", "id");
        String wanted = request.params.get(string(spec, "param", key));
        for (JsonElement record : records) {
          if (matches(record, key, wanted)) {
            return record;
          }
        }
        return null;
      }
      List<JsonElement> found = new ArrayList<JsonElement>();
      String query = "search".equals(kind)
          ? request.param(string(spec, "query", "q"), "").toLowerCase(Locale.ROOT) : null;
      for (JsonElement record : records) {
        if (passesFilters(spec, record, request)
            && (query == null || containsQuery(spec, record, query))) {
          found.add(record);
        }
      }
      return page(spec, found, request);
    };
  }

  private static boolean passesFilters(JsonObject spec, JsonElement record, Request request) {
    if (!spec.has("filters")) {
      return true;
    }
    for (JsonElement filter : spec.getAsJsonArray("filters")) {
      String field = filter.getAsString();
      String wanted = request.params.get(field);
      if (wanted != null && !wanted.isEmpty() && !matches(record, field, wanted)) {
        return false;
      }
    }
    return true;
  }

  private static boolean containsQuery(JsonObject spec, JsonElement record, String query) {
    if (query.isEmpty()) {
      return false;
    }
    List<String> fields = new ArrayList<String>();
    if (spec.has("fields")) {
      for (JsonElement field : spec.getAsJsonArray("fields")) {
        fields.add(field.getAsString());
      }
    } else {
      fields.add("title");
    }
    for (String field : fields) {
      JsonElement value = record.getAsJsonObject().get(field);
      if (value != null && value.isJsonPrimitive()
          && value.getAsString().toLowerCase(Locale.ROOT).contains(query)) {
        return true;
      }
    }
    return false;
  }

  private static Object page(JsonObject spec, List<JsonElement> found, Request request) {
    int start = Math.max(0, request.intParam(string(spec, "start", "start"), 0));
    int max = request.intParam(string(spec, "max", "max"), 20);
    int end = max <= 0 ? found.size() : Math.min(found.size(), start + max);
    List<JsonElement> items = start >= found.size()
        ? Collections.<JsonElement>emptyList() : found.subList(start, end);
    Map<String, Object> answer = new LinkedHashMap<String, Object>();
    answer.put(string(spec, "total", "total"), found.size());
    answer.put("start", start);
    answer.put(string(spec, "items", "items"), items);
    return answer;
  }

  private static boolean matches(JsonElement record, String field, String wanted) {
    JsonElement value = record.getAsJsonObject().get(field);
    return wanted != null && value != null && value.isJsonPrimitive()
        && value.getAsString().equals(wanted);
  }

  private static String string(JsonObject spec, String name, String fallback) {
    return spec.has(name) ? spec.get(name).getAsString() : fallback;
  }

  // ---- serving ----

  private void serve(HttpExchange exchange) throws IOException {
    try {
      URI uri = exchange.getRequestURI();
      String host = uri.getHost() != null ? uri.getHost()
          : exchange.getRequestHeaders().getFirst("Host");
      byte[] body = exchange.getRequestBody().readAllBytes();
      Map<String, String> params = new LinkedHashMap<String, String>();
      parseForm(uri.getRawQuery(), params);
      parseBody(exchange.getRequestHeaders().getFirst("Content-Type"), body, params);
      Map<String, String> headers = new LinkedHashMap<String, String>();
      for (Map.Entry<String, List<String>> header : exchange.getRequestHeaders().entrySet()) {
        if (!header.getValue().isEmpty()) {
          headers.put(header.getKey().toLowerCase(Locale.ROOT), header.getValue().get(0));
        }
      }
      Request request = new Request(exchange.getRequestMethod(), host, uri.getPath(), params, body,
          headers, exchange.getRemoteAddress().getAddress().getHostAddress());
      Response response = answer(request);
      byte[] bytes = response.body;
      String encoding = exchange.getRequestHeaders().getFirst("Accept-Encoding");
      if (encoding != null && encoding.contains("gzip") && bytes.length > 0) {
        ByteArrayOutputStream zipped = new ByteArrayOutputStream();
        try (GZIPOutputStream out = new GZIPOutputStream(zipped)) {
          out.write(bytes);
        }
        bytes = zipped.toByteArray();
        exchange.getResponseHeaders().set("Content-Encoding", "gzip");
      }
      exchange.getResponseHeaders().set("Content-Type", response.contentType);
      for (Map.Entry<String, String> header : response.headers.entrySet()) {
        exchange.getResponseHeaders().add(header.getKey(), header.getValue());
      }
      exchange.sendResponseHeaders(response.status, bytes.length == 0 ? -1 : bytes.length);
      try (OutputStream out = exchange.getResponseBody()) {
        out.write(bytes);
      }
    } finally {
      exchange.close();
    }
  }

  private Response answer(Request request) throws IOException {
    Handler handler = handlers.get(request.path);
    if (handler == null && isImagePath(request.path)) {
      return image(request);
    }
    if (handler == null) {
      return Response.json(404, Collections.singletonMap("error", "no endpoint " + request.path));
    }
    Object result;
    try {
      result = handler.handle(request);
    } catch (RuntimeException e) {
      return Response.json(500, Collections.singletonMap("error", String.valueOf(e)));
    }
    if (result == null) {
      return Response.json(404, Collections.singletonMap("error", "not found"));
    }
    return result instanceof Response ? (Response) result : Response.json(200, result);
  }

  private static boolean isImagePath(String path) {
    String lower = path.toLowerCase(Locale.ROOT);
    return lower.endsWith(".png") || lower.endsWith(".jpg") || lower.endsWith(".jpeg")
        || lower.endsWith(".gif") || lower.endsWith(".webp");
  }

  /** A solid PNG, its colour taken from the path, its size from w and h (64 by default). */
  private static Response image(Request request) throws IOException {
    int width = Math.max(1, Math.min(1024, request.intParam("w", 64)));
    int height = Math.max(1, Math.min(1024, request.intParam("h", 64)));
    int rgb = request.path.hashCode() & 0xffffff;
    BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
    for (int y = 0; y < height; y++) {
      for (int x = 0; x < width; x++) {
        image.setRGB(x, y, rgb);
      }
    }
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    ImageIO.write(image, "png", out);
    return new Response(200, "image/png", out.toByteArray());
  }

  private static void parseBody(String contentType, byte[] body, Map<String, String> params) {
    if (contentType == null || body.length == 0) {
      return;
    }
    String text = new String(body, StandardCharsets.UTF_8);
    if (contentType.startsWith("application/x-www-form-urlencoded")) {
      try {
        parseForm(text, params);
      } catch (IllegalArgumentException e) {
        // a binary body sent with the default form type (log batches): no parameters in it
      }
    } else if (contentType.startsWith("application/json")) {
      JsonElement json = JsonParser.parseString(text);
      if (json.isJsonObject()) {
        for (Map.Entry<String, JsonElement> entry : json.getAsJsonObject().entrySet()) {
          JsonElement value = entry.getValue();
          params.put(entry.getKey(), value.isJsonPrimitive() ? value.getAsString() : value.toString());
        }
      }
    }
  }

  private static void parseForm(String form, Map<String, String> params) {
    if (form == null || form.isEmpty()) {
      return;
    }
    for (String pair : form.split("&")) {
      int equals = pair.indexOf('=');
      String name = equals < 0 ? pair : pair.substring(0, equals);
      String value = equals < 0 ? "" : pair.substring(equals + 1);
      params.put(URLDecoder.decode(name, StandardCharsets.UTF_8),
          URLDecoder.decode(value, StandardCharsets.UTF_8));
    }
  }

  /** Sends plain-http requests for other hosts to the server; https and loopback go direct. */
  private static final class LocalProxySelector extends ProxySelector {
    private final Proxy proxy;

    LocalProxySelector(InetSocketAddress address) {
      this.proxy = new Proxy(Proxy.Type.HTTP, address);
    }

    @Override
    public List<Proxy> select(URI uri) {
      if ("http".equalsIgnoreCase(uri.getScheme()) && !GlobalConfig.isLoopbackHost(uri.getHost())) {
        return Collections.singletonList(proxy);
      }
      return Collections.singletonList(Proxy.NO_PROXY);
    }

    @Override
    public void connectFailed(URI uri, SocketAddress address, IOException e) {
    }
  }
}
