package com.ixvilin.download;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a DownloadInfo from the parcel that its writeToParcel wrote.
 */
class DownloadInfoCreator implements Parcelable.Creator<DownloadInfo> {

    @Override
    public DownloadInfo createFromParcel(Parcel source) {
        return new DownloadInfo(source);
    }

    @Override
    public DownloadInfo[] newArray(int size) {
        return new DownloadInfo[size];
    }
}
