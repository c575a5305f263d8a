/*
 * Serializable record of one app: package name, title, app type, start count, pinyin name and an
 * Icon holding a px256 string. Its natural order compares pinyin names, so sorting a list orders
 * it by that field.
 */
package com.brarofen.wan.launcher.models;

import java.io.Serializable;

public class SimpleAppInfo implements Comparable<SimpleAppInfo>, Serializable
{
    private String appType;
    private Icon icons;
    private String packageName;
    private String pinyinName;
    private int startCount;
    private String title;

    /**
     * Null pinyin names go after non-null ones: a null on this side returns 1, and a null on the
     * other side returns -1. Otherwise plain String order applies, e.g. "ab" before "b" because
     * 'a' < 'b'.
     */
    @Override
    public int compareTo(final SimpleAppInfo simpleAppInfo) {
        if (this.pinyinName == null) {
            return 1;
        }
        if (simpleAppInfo.getPinyinName() == null) {
            return -1;
        }
        return this.pinyinName.compareTo(simpleAppInfo.getPinyinName());
    }

    public String getAppType() {
        return this.appType;
    }

    public Icon getIcons() {
        return this.icons;
    }

    public String getPackageName() {
        return this.packageName;
    }

    public String getPinyinName() {
        return this.pinyinName;
    }

    public int getStartCount() {
        return this.startCount;
    }

    public String getTitle() {
        return this.title;
    }

    public void setAppType(final String appType) {
        this.appType = appType;
    }

    public void setIcons(final Icon icons) {
        this.icons = icons;
    }

    public void setPackageName(final String packageName) {
        this.packageName = packageName;
    }

    public void setPinyinName(final String pinyinName) {
        this.pinyinName = pinyinName;
    }

    public void setStartCount(final int startCount) {
        this.startCount = startCount;
    }

    public void setTitle(final String title) {
        this.title = title;
    }

    /**
     * Serializable holder for a single px256 string, null until set.
     */
    public static class Icon implements Serializable
    {
        private String px256;

        public String getPx256() {
            return this.px256;
        }

        public void setPx256(final String px256) {
            this.px256 = px256;
        }
    }
}
