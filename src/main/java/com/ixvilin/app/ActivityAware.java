/*
 * Lets a view receive its CleanActivity, or null once it is unwired.
 */
package com.ixvilin.app;

public interface ActivityAware {
   void setActivity(CleanActivity activity);
}
