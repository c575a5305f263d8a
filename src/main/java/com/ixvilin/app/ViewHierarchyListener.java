/*
 * Keeps CleanActivity in step with the views in its tree: when a view is added, it and all its
 * descendants are wired up, and when one is removed, they are unwired. Nested ViewGroups get this
 * same listener, so views added deep in the tree later are handled too. Wiring gives ActivityAware
 * views the activity, registers BackPressInterceptor views in the activity's handler list and
 * gives each Toolbar a navigation listener.
 */
package com.ixvilin.app;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;

class ViewHierarchyListener implements ViewGroup.OnHierarchyChangeListener {
   final CleanActivity activity;

   ViewHierarchyListener(CleanActivity activity) {
      this.activity = activity;
   }

   private void setupHierarchy(View view) {
      if(view instanceof ViewGroup) {
         ((ViewGroup)view).setOnHierarchyChangeListener(this);
      }

      if(view instanceof ActivityAware) {
         ((ActivityAware)view).setActivity(this.activity);
      }

      // Inserted at index 0 so the most recently added interceptor comes first; the contains check
      // keeps a re-added view from appearing twice.
      if(view instanceof BackPressInterceptor && !this.activity.backPressHandlers.contains(view)) {
         this.activity.backPressHandlers.add(0, (BackPressInterceptor)view);
      }

      if(view instanceof Toolbar) {
         ((Toolbar)view).setNavigationOnClickListener(new NavigationClickListener(this));
      }
   }

   private void applyHierarchy(View view, boolean added) {
      if(added) {
         this.setupHierarchy(view);
      } else {
         this.teardownHierarchy(view);
      }

      // Recurses pre-order, e.g. adding a frame that holds a Toolbar wires the frame first, then
      // the Toolbar.
      if(view instanceof ViewGroup) {
         int childCount = ((ViewGroup)view).getChildCount();

         for(int i = 0; i < childCount; ++i) {
            this.applyHierarchy(((ViewGroup)view).getChildAt(i), added);
         }
      }

   }

   private void teardownHierarchy(View view) {
      if(view instanceof ViewGroup) {
         ((ViewGroup)view).setOnHierarchyChangeListener(null);
      }

      if(view instanceof ActivityAware) {
         ((ActivityAware)view).setActivity(null);
      }

      if(view instanceof BackPressInterceptor) {
         this.activity.backPressHandlers.remove(view);
      }

   }

   @Override
   public void onChildViewAdded(View parent, View child) {
      this.applyHierarchy(child, true);
   }

   @Override
   public void onChildViewRemoved(View parent, View child) {
      this.applyHierarchy(child, false);
   }
}
