package com.brarofen.p4.subscribe.http.request;

/**
 * The publishers recommended in one bundle.
 */
public class BundleRecommendationRequest extends RecommendationPublishersRequest {

  private final String bundleId;

  public BundleRecommendationRequest(String uid, String type, String bundleId) {
    super(uid, type);
    this.bundleId = bundleId;
  }

  @Override
  protected void putFilters(SubscribedPublisherRequest.PublishersRequestBuilder builder) {
    super.putFilters(builder);
    if (bundleId != null) {
      builder.filters.put("bundleId", bundleId);
    }
  }
}
