/*
 * Carries a download's url and type name between processes as a Parcelable. Both fields are
 * written and read in the same order, url then typeName, and two pages match only when both fields
 * are non-null and equal.
 */
package com.brarofen.p4.webdownload.aidl;

import android.os.Parcel;
import android.os.Parcelable;

import com.brarofen.p4.webdownload.WebDownloadType;

public class WebDownloadPage implements Parcelable {

  public static final Parcelable.Creator<WebDownloadPage> CREATOR = new WebDownloadPageCreator();
  public String url;
  public String typeName;

  public WebDownloadPage(Parcel parcel) {
    url = parcel.readString();
    typeName = parcel.readString();
  }

  /**
   * type must be non-null, since only its name is kept.
   */
  public WebDownloadPage(String url, WebDownloadType type) {
    this.url = url;
    typeName = type.name();
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public boolean equals(Object o) {
    return (o instanceof WebDownloadPage)
        && (this.url != null && this.url.equals(((WebDownloadPage) o).url)
            && this.typeName != null && this.typeName.equals(((WebDownloadPage) o).typeName));
  }

  @Override
  public int hashCode() {
    // A null url gives the type name's hash, a null typeName gives 0, and otherwise the two hashes
    // are summed.
    return this.url == null ? (typeName == null ? 0 : typeName.hashCode()) : typeName == null ? 0
        : (url.hashCode() + typeName.hashCode());
  }

  @Override
  public void writeToParcel(Parcel parcel, int i) {
    parcel.writeString(url);
    parcel.writeString(typeName);
  }
}
