package com.brarofen.p4.webdownload.aidl;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Reads web download pages back from a parcel.
 */
final class WebDownloadPageCreator implements Parcelable.Creator<WebDownloadPage> {

  @Override
  public WebDownloadPage createFromParcel(Parcel parcel) {
    return new WebDownloadPage(parcel);
  }

  @Override
  public WebDownloadPage[] newArray(int size) {
    return new WebDownloadPage[size];
  }
}
