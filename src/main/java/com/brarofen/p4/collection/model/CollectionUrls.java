package com.brarofen.p4.collection.model;

/**
 * Addresses of the user's collection: the page that shows it and the API that counts it.
 */
public final class CollectionUrls {

  public static final String COLLECTION_URL = "http://www.appmarket.example/collection";

  public static final String COLLECTION_API_URL = "https://api.appmarket.example/v1/collection";

  private CollectionUrls() {}
}
