package com.brarofen.p4.account.http.fetcher;

import android.content.pm.PackageManager;

import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.account.view.model.UserContentModel;
import com.brarofen.p4.account.view.model.UserContentType;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

/** The apps of a user's history that this device does not have installed. */
public class NotInstalledAppsFetcher extends BaseUserContentFetcher {

  public NotInstalledAppsFetcher(String targetUserId, UserContentType contentType) {
    this(targetUserId, contentType, "history_apps");
  }

  NotInstalledAppsFetcher(String targetUserId, UserContentType contentType, String kind) {
    super(targetUserId, contentType, kind);
  }

  @Override
  protected List<UserContentModel> loadItems(int offset, int limit) throws ExecutionException {
    PackageManager packageManager = PhoenixApplication.getAppContext().getPackageManager();
    List<UserContentModel> notInstalled = new ArrayList<UserContentModel>();
    for (UserContentModel item : super.loadItems(offset, limit)) {
      try {
        packageManager.getPackageInfo(item.packageName, 0);
      } catch (PackageManager.NameNotFoundException e) {
        notInstalled.add(item);
      }
    }
    return notInstalled;
  }
}
