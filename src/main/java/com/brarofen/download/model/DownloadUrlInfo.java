/*
 * Serializable record of one download source, holding its url, request cookie, referrer and host,
 * a clip list, weight, type, toast text and size, all exposed through getters only.
 */
package com.brarofen.download.model;

import java.io.Serializable;
import java.util.List;

import org.apache.http.util.LangUtils;

public class DownloadUrlInfo implements Serializable{
    private static final long serialVersionUID = -5047401112760994112L;
    private String cookie;
    private String refer;
    private String host;
    private String url;
    private List<ClipInfo> clipinfo; 
    private long weight;
    private int type;
    private String toast;
    private long size;
    
    public List<ClipInfo> getClipinfo() {
        return clipinfo;
    }
    public String getCookie() {
        return cookie;
    }
    public String getHost() {
        return host;
    }
    public String getRefer() {
        return refer;
    }
    public long getSize() {
        return size;
    }
    public String getToast() {
        return toast;
    }
    public int getType() {
        return type;
    }
    public String getUrl() {
        return url;
    }
    public long getWeight() {
        return weight;
    }
    
    public DownloadUrlInfo(){
        
    }
    
    @Override
    public boolean equals(Object that) {
        // Two entries are equal when their urls match, and LangUtils.equals counts two null urls
        // as equal; cookie, weight and every other field are ignored.
        return that != null && that instanceof DownloadUrlInfo &&  
                 LangUtils.equals(((DownloadUrlInfo) that).url, url);
    }
    
}
