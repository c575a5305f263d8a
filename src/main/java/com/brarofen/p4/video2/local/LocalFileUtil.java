/*
 * Builds on-disk locations for downloaded videos and finds existing video folders under external
 * storage. refreshRootFolders fills the shared static rootFolders list with one video directory
 * per non-empty storage root. The file-name builders then place files under the first root's
 * common folder, naming them by a hash of the video id. getCommonVideoFileName refreshes the roots
 * itself, while the provider-based builders use whatever list the last refresh left.
 * scanVideoFolders reads the same list and appends groups of matching subfolders to
 * videoFolderGroups.
 */
package com.brarofen.p4.video2.local;

import android.text.TextUtils;

import com.brarofen.base.log.Log;
import com.brarofen.base.storage.StorageManager;
import com.brarofen.base.utils.CollectionUtils;
import com.brarofen.base.utils.FileUtil;
import com.brarofen.download.rpc.DownloadConstants;
import com.brarofen.p4.video.manager.VideoProviderManager;
import com.brarofen.p4.video.model.ProviderInfo;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LocalFileUtil {

  public static final String TAG = LocalFileUtil.class.getSimpleName();

  /**
   * Video directories from the last refreshRootFolders call, and empty until then; index 0 is the
   * root that every new file name is built under.
   */
  private static List<String> rootFolders = new ArrayList<String>();

  /**
   * One list of video folder paths per existing root, appended by scanVideoFolders.
   */
  private static List<List<String>> videoFolderGroups = new ArrayList<List<String>>();

  /**
   * 公共视频文件名
   */
  public static VideoFileName getCommonVideoFileName(long videoId, String extension) {
    refreshRootFolders();
    // With no roots the folder is the empty string, so the full name becomes the separator
    // followed by the short name.
    String folderPath = CollectionUtils.isEmpty(rootFolders) ? "" : rootFolders.get(0)
        + File.separator + "common";
    String shortFileName = buildFileName(videoId, extension);
    return new VideoFileName(folderPath, shortFileName, folderPath + File.separator + shortFileName);
  }

  /**
   * 根据provider获取视频文件名
   */
  public static VideoFileName getVideoFileName(long videoId, String providerName,
      boolean isPrivate, String extension) {
    // Resolves to the first root plus common, or to an empty path when there are no roots or the
    // provider is unknown.
    String folderPath = getFolderPath(providerName, false);
    String shortFileName = buildFileName(videoId, extension);
    return new VideoFileName(folderPath, shortFileName, folderPath + File.separator + shortFileName);
  }

  /**
   * 根据provider获取视频文件名
   */
  public static VideoFileName getVideoFileNameByIndex(long videoId, String providerName,
      boolean isPrivate, String extension, int index) {
    String folderPath = getFolderPath(providerName, false);
    // Both the id and the index are turned into decimal strings and hashed separately; e.g. id 12
    // and index 0 give "1569" + "48", so "156948.mp4" for the extension ".mp4".
    String shortFileName = String.valueOf(String.valueOf(videoId).hashCode())
        + String.valueOf(String.valueOf(index).hashCode()) + extension;
    return new VideoFileName(folderPath, shortFileName, folderPath + File.separator + shortFileName);
  }

  /**
   * 视频文件目录
   */
  public static String getVideoDirectory(String rootPath) {
    // The result is root, then the package authority, then video, each joined by the platform
    // separator.
    return rootPath + File.separatorChar + DownloadConstants.packageAuthority
        + File.separatorChar + "video";
  }

  /**
   * 获取provider视频文件将要使用的文件夹路径
   */
  private static String getFolderPath(String providerName, boolean isPrivate) {
    String folderPath = "";
    if (CollectionUtils.isEmpty(rootFolders)) {
      return folderPath;
    }
    // An unknown provider yields an empty path, the same result as having no roots.
    ProviderInfo providerInfo = VideoProviderManager.getInstance().getProvider(providerName);
    if (providerInfo == null) {
      return folderPath;
    }

    StringBuilder builder = new StringBuilder();
    String title = providerInfo.getTitle();

    builder.append(rootFolders.get(0));
    builder.append(File.separator);
    if (isPrivate) {
      // 当前私有文件夹未使用
      builder.append(title);
    } else {
      builder.append("common");
    }
    return builder.toString();
  }

  public static void refreshRootFolders() {
    List<String> storagePaths = StorageManager.getInstance().getExternalStorageDirectories();
    List<String> result = new ArrayList<String>();
    if (storagePaths != null) {
      for (String root : storagePaths) {
        if (!TextUtils.isEmpty(root)) {
          result.add(getVideoDirectory(root));
        }
      }
    }
    // The list is replaced rather than cleared, so a list obtained earlier from getRootFolders
    // keeps its old contents.
    rootFolders = result;
  }

  private static String buildFileName(long videoId, String extension) {
    // The extension is appended directly, so it must carry its own dot; e.g. id 12 hashes "12" to
    // 1569, giving "1569.mp4". A negative hash keeps its minus sign in the name.
    return String.valueOf(String.valueOf(videoId).hashCode()) + extension;
  }

  public static List<String> getRootFolders() {
    // Returns the live shared list, not a copy.
    return rootFolders;
  }

  private static boolean isVideoFolderName(String videoFolderName) {
    Log.d(TAG, "isVideoFolder " + videoFolderName);
    if (TextUtils.isEmpty(videoFolderName)) {
      return false;
    }
    // A folder counts as a video folder if it is named common or exactly matches any provider's
    // title.
    if (TextUtils.equals(videoFolderName, "common")) {
      return true;
    }

    List<ProviderInfo> providers = VideoProviderManager.getInstance().getAllProviders();
    for (ProviderInfo providerInfo : providers) {
      if (providerInfo != null && TextUtils.equals(videoFolderName, providerInfo.getTitle())) {
        return true;
      }
    }
    return false;
  }

  public static void scanVideoFolders() {
    if (!CollectionUtils.isEmpty(rootFolders)) {
      List<File> files = new ArrayList<File>();
      for (String folderPath : rootFolders) {
        File localFolder = new File(folderPath);
        if (localFolder.exists()) {
          files.add(localFolder);
        }
      }

      if (!files.isEmpty()) {
        for (File localFolder : files) {
          // listFiles returns null if the path is not a readable directory; that case is treated
          // as an empty folder.
          File[] folders = localFolder.listFiles();
          if (folders == null) {
            folders = new File[0];
          }
          List<String> videoFolders = new ArrayList<String>();
          for (File folder : folders) {
            // Only direct subdirectories of the root are checked; plain files and deeper levels
            // are ignored.
            if (folder.isDirectory() && isVideoFolderName(FileUtil.getFileName(folder.getPath()))) {
              videoFolders.add(folder.getPath());
            }
          }
          // Each existing root contributes one group, possibly empty, in root order.
          videoFolderGroups.add(videoFolders);
        }
      }
    }
  }

  public static class VideoFileName implements Serializable {
    private static final long serialVersionUID = 944861229257571450L;

    public final String folderPath;
    public final String fileName;
    public final String fullNameWithPath;

    public VideoFileName(String folderPath, String fileName, String fullNameWithPath) {
      this.folderPath = folderPath;
      this.fileName = fileName;
      this.fullNameWithPath = fullNameWithPath;
    }

  }
}
