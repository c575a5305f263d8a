package com.brarofen.p4.download;

import android.util.Pair;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Which downloads a query returns; an unset part matches everything. The size bounds are in bytes,
 * -1 meaning unset.
 */
public final class DownloadFilter {

  private final List<DownloadInfo.ContentType> contentTypes;
  private final List<DownloadInfo.Status> statuses;
  private final List<String> identities;
  private final List<Pair<String, String>> extras;
  private final long lowerBound;
  private final long upperBound;
  private final Boolean visibility;

  private DownloadFilter(Builder builder) {
    contentTypes = builder.contentTypes;
    statuses = builder.statuses;
    identities = builder.identities;
    extras = builder.extras;
    lowerBound = builder.lowerBound;
    upperBound = builder.upperBound;
    visibility = builder.visibility;
  }

  public static Builder newBuilder() {
    return new Builder();
  }

  public List<DownloadInfo.ContentType> getContentTypes() {
    return contentTypes;
  }

  public List<DownloadInfo.Status> getStatuses() {
    return statuses;
  }

  public List<String> getIdentities() {
    return identities;
  }

  public List<Pair<String, String>> getExtras() {
    return extras;
  }

  public long getLowerBound() {
    return lowerBound;
  }

  public long getUpperBound() {
    return upperBound;
  }

  public Boolean getVisibility() {
    return visibility;
  }

  public static final class Builder {
    private List<DownloadInfo.ContentType> contentTypes;
    private List<DownloadInfo.Status> statuses;
    private List<String> identities;
    private List<Pair<String, String>> extras;
    private long lowerBound = -1;
    private long upperBound = -1;
    private Boolean visibility;

    public Builder setContentTypes(DownloadInfo.ContentType[] types) {
      contentTypes = types == null ? null : Arrays.asList(types);
      return this;
    }

    public Builder setStatuses(DownloadInfo.Status[] newStatuses) {
      statuses = newStatuses == null ? null : Arrays.asList(newStatuses);
      return this;
    }

    public Builder setIdentities(String... newIdentities) {
      identities = newIdentities == null ? null : Arrays.asList(newIdentities);
      return this;
    }

    public Builder setExtras(Pair<String, String>[] newExtras) {
      extras = newExtras == null ? null : new ArrayList<Pair<String, String>>(Arrays.asList(newExtras));
      return this;
    }

    public Builder setSizeBounds(long lower, long upper) {
      lowerBound = lower;
      upperBound = upper;
      return this;
    }

    public Builder setVisible(boolean visible) {
      visibility = visible;
      return this;
    }

    public DownloadFilter build() {
      return new DownloadFilter(this);
    }
  }
}
