/*
 * Serializable result holding segment metadata, a list of download url entries and an int status,
 * with constants for the failed and ok values.
 */
package com.brarofen.download.model;

import java.io.Serializable;
import java.util.List;

public class DserviceInfo implements Serializable{
    public static final int STATUS_FAILED = 0;
    public static final int STATUS_OK = 1;
    private static final long serialVersionUID = -2767005951425009403L;
    
    private DownloadSegMetaData meta;
    private List<DownloadUrlInfo> down_urls;
    private int status;
    
    
    /**
     * Returns the down_urls field, whose name differs from this getter's.
     */
    public List<DownloadUrlInfo> getDownload_urls() {
        return down_urls;
    }
    public DownloadSegMetaData getMeta() {
        return meta;
    }
    public int getStatus() {
        return status;
    }
    public void setStatus(int status){
        this.status = status;
    }
    
}
