/*
 * A view offered the activity's back presses; ViewHierarchyListener registers implementers newest
 * first.
 */
package com.ixvilin.app;

public interface BackPressInterceptor {
   boolean handleBack(CleanActivity activity);
}
