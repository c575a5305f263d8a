/*
 * Loads the two package lists off the main thread, then builds the hibernation screen from them.
 */
package com.brarofen.accessibility.hibernation.home;

import android.os.AsyncTask;

import com.brarofen.accessibility.hibernation.HibernationManager;

class LoadAppsTask extends AsyncTask<Void, Void, Void> {
  final HibernationHomeFragment fragment;

  LoadAppsTask(HibernationHomeFragment fragment) {
    this.fragment = fragment;
  }

  protected Void doInBackground(Void... params) {
    // Both lists are sorted by package size, largest first.
    fragment.blackList = fragment.sortBySize(HibernationManager.getInstance().refreshPackages());
    fragment.whiteList = fragment.sortBySize(HibernationManager.getInstance().getSelectedPackages());
    return null;
  }

  @Override
  protected void onPostExecute(Void result) {
    // The fragment may have been detached while loading; then nothing is drawn. updateSummary
    // follows the show methods because they fill the size cache it reads.
    if (fragment.getActivity() != null) {
      fragment.showWhiteList();
      fragment.showBlackList();
      fragment.updateSummary();
      fragment.updateEmptyView();
    }
  }

}
