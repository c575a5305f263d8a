package com.tencent.tmsecurelite.commom;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Reads a DataEntity back from its parcel (one JSON string); a malformed string gives null.
 */
final class DataEntityCreator implements Parcelable.Creator<DataEntity> {

  @Override
  public DataEntity createFromParcel(Parcel parcel) {
    try {
      return new DataEntity(parcel);
    } catch (org.json.JSONException e) {
      return null;
    }
  }

  @Override
  public DataEntity[] newArray(int size) {
    return new DataEntity[size];
  }
}
