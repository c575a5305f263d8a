/*
 * Describes one app download and carries it between components as a Parcelable. Equality and
 * hashing use only packageName and md5. Two infos with different names, URLs or sizes but the same
 * package and hash are therefore the same key in the service's task map.
 */
package com.ixvilin.download;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Information of downloading app.
 * 
 */
public class DownloadInfo implements Parcelable {
    public String name;
    public String packageName;
    public String iconUrl;
    public String downloadUrl;
    public long fileSize;
    public String md5;
    public boolean autoInstall = true;

    public DownloadInfo() {
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (o == null || getClass() != o.getClass()) {
            return false;
        }

        DownloadInfo that = (DownloadInfo)o;

        // Null-safe comparison in which two null package names, or two null hashes, count as
        // equal.
        return (packageName != null ? packageName.equals(that.packageName) : that.packageName == null)
            && (md5 != null ? md5.equals(that.md5) : that.md5 == null);

    }

    @Override
    public int hashCode() {
        int result = packageName != null ? packageName.hashCode() : 0;
        result = 31 * result + (md5 != null ? md5.hashCode() : 0);
        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.packageName);
        dest.writeString(this.iconUrl);
        dest.writeString(this.downloadUrl);
        dest.writeLong(this.fileSize);
        dest.writeString(this.md5);
        // The flag travels as a byte, 1 for true and 0 for false, and the reading constructor maps
        // any nonzero byte back to true.
        dest.writeByte(autoInstall ? (byte)1 : (byte)0);
    }

    /**
     * Fields must be read in exactly the order writeToParcel writes them, otherwise every later
     * field would pick up the wrong value.
     */
    protected DownloadInfo(Parcel in) {
        this.name = in.readString();
        this.packageName = in.readString();
        this.iconUrl = in.readString();
        this.downloadUrl = in.readString();
        this.fileSize = in.readLong();
        this.md5 = in.readString();
        this.autoInstall = in.readByte() != 0;
    }

    public static final Parcelable.Creator<DownloadInfo> CREATOR = new DownloadInfoCreator();
}
