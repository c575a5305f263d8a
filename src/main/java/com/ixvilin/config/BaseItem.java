/*
 * Holds the shared, publicly mutable state of a scan item. That state is an id fixed at
 * construction, display and file metadata, package info from both the installed and the archive
 * source, and flags that track selection and scan progress.
 */
package com.ixvilin.config;

import android.content.pm.PackageInfo;

import com.ixvilin.scan.CompletionCallback;
import com.ixvilin.scan.IconLoader;

/**
 * Abstract base class for scan items.
 */
public abstract class BaseItem implements CompletionCallback, IconLoader {
    public final int id;
    
    public String name;
    public String iconPath;
    public String description;
    public String path;
    public String packageName;

    /**
     * Items start selected, while checked, scanned, cleaned and hidden all start false.
     */
    public boolean selected = true;
    
    public long size;
    public String versionName;
    public String appLabel;
    public PackageInfo installedInfo = null;
    public PackageInfo archiveInfo = null;
    public int sortOrder;
    
    public boolean checked = false;
    public boolean scanned = false;
    public boolean cleaned = false;
    public boolean hidden = false;

    public BaseItem(int id) {
        this.id = id;
    }
}
