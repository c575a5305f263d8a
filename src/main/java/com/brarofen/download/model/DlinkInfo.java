/*
 * Serializable holder for a uri together with its list of download url entries.
 */
package com.brarofen.download.model;

import java.io.Serializable;
import java.util.List;

public class DlinkInfo implements Serializable {

    private static final long serialVersionUID = -8201185942749101668L;
    
    public String uri;
    public List<DownloadUrlInfo> songLinkEntries;
    
}
