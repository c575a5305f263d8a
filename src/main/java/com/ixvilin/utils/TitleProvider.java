/*
 * Views implementing this supply their title to ViewUtils.getViewTitle.
 */
package com.ixvilin.utils;

public interface TitleProvider {
    String getTitle();
}
