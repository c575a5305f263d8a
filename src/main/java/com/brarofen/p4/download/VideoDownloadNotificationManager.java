/*
 * Turns video download progress into one system notification for each video and delivery kind
 * (pushed subscription or manual download). Download updates enter through handleDownloadInfo on
 * the shared instance, which finds or creates a VideoNotificationState keyed by video id and push
 * flag. VideoNotificationState.update records each episode's status and then calls back into
 * updateNotification, which builds the notification text from the grouped episode statuses and
 * shows it, or cancels it once no episodes remain. A state is kept in the map only after it
 * accepts an update, and updateNotification removes it again when its last episode leaves.
 */
package com.brarofen.p4.download;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.ixvilin.R;
import com.brarofen.p4.Analytics;
import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.download.notification.DefaultNotificationHelper;
import com.brarofen.p4.download.notification.NotificationHelper;
import com.brarofen.p4.log.LogHelper2;
import com.brarofen.p4.video.model.VideoType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.http.message.BasicNameValuePair;

public final class VideoDownloadNotificationManager {
  /**
   * Lazily created shared instance, bound to the application context by getInstance.
   */
  private static VideoDownloadNotificationManager instance;

  private final Context context;
  private final NotificationHelper notificationHelper;
  /**
   * Set when the platform SDK level is 14 or higher; chooses between Notification.Builder and the
   * legacy Notification fields in updateNotification.
   */
  private boolean sdkSupportsBuilder = false;
  /**
   * Live states keyed by buildKey(videoId, isPush), so one video can have a push notification and
   * a manual one at the same time.
   */
  private Map<String, VideoNotificationState> notificationStates;

  private VideoDownloadNotificationManager(Context context) {
    notificationStates = new HashMap<String, VideoNotificationState>();
    this.context = context;

    notificationHelper = new DefaultNotificationHelper(context);
    if (Integer.parseInt(Build.VERSION.SDK) >= 14) {
      sdkSupportsBuilder = true;
    }
  }

  public static synchronized VideoDownloadNotificationManager getInstance() {
    if (instance == null) {
      instance = new VideoDownloadNotificationManager(PhoenixApplication.getAppContext());
    }
    return instance;
  }

  /**
   * Concatenates the id and the flag, so video 42 pushed gives "42true". update hashes the same
   * string for the notification id, which gives each video and flag pair a stable id.
   */
  private static String buildKey(long videoId, boolean isPush) {
    return new StringBuffer().append(videoId).append(isPush).toString();
  }

  /**
   * Shows, refreshes or cancels the notification of the given state.
   */
  private void updateNotification(VideoNotificationState state) {
    long notificationId = state.getNotificationId();
    // A state that never accepted a download has no notification id, so there is nothing to show
    // or cancel.
    if (notificationId == -1) {
      return;
    }

    // With no episodes left, the notification is cancelled and the state is dropped, so a later
    // download of this video starts with a fresh state.
    if (state.getEpisodeCount() <= 0) {
      notificationHelper.cancel(notificationId);
      notificationStates.remove(buildKey(state.videoId, state.isPush));
    } else if (sdkSupportsBuilder) {
      Notification.Builder builder = new Notification.Builder(context);
      builder.setSmallIcon(R.drawable.stat_icon);
      builder.setContentTitle(state.getTitle(context));
      builder.setContentText(state.getContentText(context));
      builder.setWhen(state.whenTime);
      long id = state.getNotificationId();
      Intent intent = new Intent("ixvilin.intent.action.VIDEO_LIST");
      intent.putExtra("extra_downlaod_video_ispush", state.isPush);
      intent.putExtra("extra_downlaod_video_id", state.videoId);
      Intent deleteIntent = new Intent("ixvilin.intent.action.CLEAR_VIDEO_NOTIFICATION");
      // The delete intent copies the content intent's extras, so both broadcasts carry the same
      // video id and push flag.
      deleteIntent.putExtras(intent.getExtras());
      // The notification id is cast to int for the request code. Because it came from hashCode it
      // fits without loss. FLAG_CANCEL_CURRENT replaces any earlier pending intent with this code,
      // so the extras stay current.
      builder.setContentIntent(PendingIntent.getBroadcast(context, (int) state.notificationId, intent,
          PendingIntent.FLAG_CANCEL_CURRENT));
      builder.setDeleteIntent(PendingIntent.getBroadcast(context, (int) state.notificationId,
          deleteIntent, PendingIntent.FLAG_CANCEL_CURRENT));
      Notification notification = builder.getNotification();
      // The notification stays ongoing, so it can't be swiped away, while any episode is
      // downloading. Otherwise it clears itself when tapped.
      if (state.getDownloadingCount() > 0) {
        notification.flags |= Notification.FLAG_ONGOING_EVENT;
      } else {
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
      }
      notificationHelper.show(id, notification);
    } else {
      // Legacy path for SDK levels below 14. It sets the same fields, intents and flags as the
      // builder branch.
      Notification notification = new Notification();
      notification.icon = R.drawable.stat_icon;
      String title = state.getTitle(context);
      String text = state.getContentText(context);
      notification.when = state.whenTime;
      long id = state.getNotificationId();
      Intent intent = new Intent("ixvilin.intent.action.VIDEO_LIST");
      intent.putExtra("extra_downlaod_video_ispush", state.isPush);
      intent.putExtra("extra_downlaod_video_id", state.videoId);
      Intent deleteIntent = new Intent("ixvilin.intent.action.CLEAR_VIDEO_NOTIFICATION");
      deleteIntent.putExtras(intent.getExtras());
      notification.setLatestEventInfo(context, title, text,
          PendingIntent.getBroadcast(context, (int) state.notificationId, intent,
              PendingIntent.FLAG_CANCEL_CURRENT));
      notification.deleteIntent = PendingIntent.getBroadcast(context, (int) state.notificationId,
          deleteIntent, PendingIntent.FLAG_CANCEL_CURRENT);
      if (state.getDownloadingCount() > 0) {
        notification.flags |= Notification.FLAG_ONGOING_EVENT;
      } else {
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
      }
      notificationHelper.show(id, notification);
    }
  }

  /**
   * Ignores null input, non-video content and movies. The state's own update call refreshes or
   * cancels the notification.
   */
  public final void handleDownloadInfo(DownloadInfo downloadInfo) {
    if (downloadInfo != null
        && downloadInfo.getContentType() == DownloadInfo.ContentType.VIDEO) {
      VideoType videoType = VideoType.getVideoType(downloadInfo.getExtra("videoType"));
      if (VideoType.MOVIE == videoType) return;

      long videoId = downloadInfo.getExtraLong("videoId");
      boolean isPush = downloadInfo.getExtraBoolean("isPush", false);

      VideoNotificationState state = notificationStates.get(buildKey(videoId, isPush));
      if (state == null) {
        state = new VideoNotificationState();
      }

      // A new state enters the map only if update accepted the download and it now tracks at least
      // one episode. A rejected update leaves the map unchanged.
      if (state.update(downloadInfo) && state.getEpisodeCount() > 0) {
        notificationStates.put(buildKey(videoId, isPush), state);
      }
    }
  }

  /**
   * Tracks every episode download of one video under one notification. Video id, push flag, title,
   * notification id and time are fixed by the first accepted update and never change afterward.
   */
  final class VideoNotificationState {
    private long notificationId = -1;
    private long videoId = -1;
    private String videoTitle = null;
    private Boolean isPush = null;
    private long whenTime = -1;

    /**
     * Keyed by the DownloadInfo id, so a repeated update for the same download replaces its entry
     * instead of adding one.
     */
    private Map<Long, EpisodeEntry> episodes = new ConcurrentHashMap<Long, EpisodeEntry>();

    public VideoNotificationState() {
    }

    public final long getNotificationId() {
      return notificationId;
    }

    public final String getTitle(Context context) {
      // isPush is unboxed here, so the title is only read after update has set it.
      if (isPush) {
        return String.format(context.getString(R.string.subscibed_video_updated), videoTitle);
      } else {
        // A manual download shows the plain title once nothing is downloading, and the
        // "downloading" format while at least one episode is.
        return getDownloadingCount() == 0 ? videoTitle : String.format(
            context.getString(R.string.download_notification_is_downloading_sth), videoTitle);
      }
    }

    public final boolean update(DownloadInfo downloadInfo) {
      if (downloadInfo.getContentType() != DownloadInfo.ContentType.VIDEO) {
        throw new IllegalArgumentException("The given DownloadInfo is not of video type.");
      }

      EpisodeEntry status = buildStatus(downloadInfo);

      // The download's status matches no tracked status. It is removed if it was tracked, and the
      // notification is refreshed, which may cancel it.
      if (status == null) {
        EpisodeEntry oldStatus = episodes.get(downloadInfo.getId());
        if (oldStatus != null) {
          episodes.remove(downloadInfo.getId());
          VideoDownloadNotificationManager.this.updateNotification(this);
          return true;
        }
        return false;
      }

      long newVideoId = downloadInfo.getExtraLong("videoId");
      // Once bound, the state rejects downloads of other videos and of the other push kind by
      // returning false without changing anything.
      if (videoId != -1 && videoId != newVideoId) {
        // Downloads of another video do not belong to this notification. Just ignore this update.
        return false;
      }

      boolean isPush = downloadInfo.getExtraBoolean("isPush", false);
      if (this.isPush != null && this.isPush != isPush) {
        // Push-notification and manual-download-notification should not be put in one notification.
        // Just ignore this update.
        return false;
      }

      if (videoId == -1) videoId = newVideoId;
      if (this.isPush == null) this.isPush = isPush;
      if (videoTitle == null) videoTitle = downloadInfo.getExtra("videoTitle");
      if (notificationId == -1) {
        // The notification id is assigned once, which is also the one moment the display analytics
        // event is logged.
        notificationId = (videoId + "" + this.isPush).hashCode();
        Analytics.getInstance().onEvent(
            "video",
            "entrance",
            "action",
            LogHelper2.buildParams(new BasicNameValuePair[] {
                new BasicNameValuePair("action", "display"),
                new BasicNameValuePair("keyword",
                    this.isPush ? "subscribe_download" : "download"),
                new BasicNameValuePair("type", "notification") }));
      }

      // The timestamp is set on the first accepted update only, so later updates don't move the
      // notification's time.
      if (whenTime == -1) whenTime = System.currentTimeMillis();

      episodes.put(downloadInfo.getId(), status);

      VideoDownloadNotificationManager.this.updateNotification(this);
      return true;
    }

    public final int getEpisodeCount() {
      return episodes.size();
    }

    /**
     *  Example usages:
     *  There are 4 downloading
     *  There are 4 downloading, 1 failed
     *  There are 4 downloading, 1 successed
     *  There are 4 downloading, 1 paused
     *  
     *  @return {@code String} with divider built
     */
    private String buildSummaryText(Context context) {
      // Walks the statuses in enum order and names at most two of them that have a count above
      // zero. For example, 4 downloading, 1 waiting for network, 2 paused and 1 failed: SUCCESS is
      // skipped, DOWNLOADING adds "there are 4" with its description, then waiting plus paused
      // adds a comma, 3 and the paused description. The loop then stops, so the failed one isn't
      // shown.
      Map<VideoDownloadStatus, List<EpisodeEntry>> groupedEntries = groupByStatus();

      StringBuilder contentBuidler = new StringBuilder();
      int numberOfLeadingStatus = 0;
      
      for (int i = 0; i < VideoDownloadStatus.values().length; i++) {
        VideoDownloadStatus status = VideoDownloadStatus.values()[i];
        int count = 0;
        if (status == VideoDownloadStatus.WAITING_FOR_NETWORK) {
          // WAITING_FOR_NETWORK and the PAUSED constant right after it are counted as one group.
          // The ++i consumes PAUSED so it isn't counted again.
          count = groupedEntries.get(status).size() + groupedEntries.get(VideoDownloadStatus.values()[++i]).size();
        } else {
          count = groupedEntries.get(status).size();
        }
        
        if (count > 0) {
          // Only the first status uses the "there are" lead. Each later one is joined with the
          // comma string.
          if (numberOfLeadingStatus == 0) {
            contentBuidler.append(String.format(context.getString(R.string.there_are_several), count));
          } else {
            contentBuidler.append(context.getString(R.string.comma)).append(
                String.format(context.getString(R.string.several), count));
          }
        } else {
          continue;
        }

        contentBuidler.append(context.getString(status.getManualDescriptionRes()));
        numberOfLeadingStatus++;
        if (numberOfLeadingStatus >= 2) break;
      }

      return contentBuidler.toString();
    }

    /**
     * Get downloads info by status
     * 
     * @return {@code Map} as {@link VideoDownloadStatus} map {@code List} of {@link EpisodeEntry}
     */
    private Map<VideoDownloadStatus, List<EpisodeEntry>> groupByStatus() {
      // Every status gets a list up front, even an empty one, so callers can call
      // get(status).size() without a null check.
      Map<VideoDownloadStatus, List<EpisodeEntry>> groupedEntries =
          new HashMap<VideoDownloadStatus, List<EpisodeEntry>>();
      for (VideoDownloadStatus status : VideoDownloadStatus.values()) {
        groupedEntries.put(status, new ArrayList<EpisodeEntry>());
      }

      for (Map.Entry<Long, EpisodeEntry> entry : episodes.entrySet()) {
        EpisodeEntry status = entry.getValue();
        List<EpisodeEntry> list = groupedEntries.get(status.status);
        list.add(status);
        groupedEntries.put(status.status, list);
      }

      return groupedEntries;
    }

    /**
     * Counts the episodes whose status is DOWNLOADING. updateNotification uses this to choose
     * ongoing or auto-cancel, and getTitle to choose the title form.
     */
    public final int getDownloadingCount() {
      List<EpisodeEntry> list = new ArrayList<EpisodeEntry>();
      VideoDownloadStatus targetStatus = VideoDownloadStatus.DOWNLOADING;
      for (Iterator<Map.Entry<Long, EpisodeEntry>> it = episodes.entrySet().iterator(); it.hasNext();) {
        Map.Entry<Long, EpisodeEntry> entry = it.next();
        EpisodeEntry status = entry.getValue();
        if (status.status == targetStatus) {
          list.add(status);
        }
      }
      return list.size();
    }

    public final String getContentText(Context context) {
      // For pushes, only the first status in enum order that has episodes is described. The method
      // returns null when no episodes exist.
      if (isPush) {
        // push
        Map<VideoDownloadStatus, List<EpisodeEntry>> groupedEntries = groupByStatus();
        for (VideoDownloadStatus status : VideoDownloadStatus.values()) {
          List<EpisodeEntry> list = groupedEntries.get(status);
          if (list.size() > 0) {
            StringBuffer description = new StringBuffer();
            if (list != null && list.size() != 0) {
              VideoDownloadStatus type = list.get(0).status;
              // Episode numbers are listed only when the first entry's number is positive.
              // Otherwise only the count is shown.
              boolean success = list.get(0).episodeNumber > 0;
              
              if (type != VideoDownloadStatus.WAITING_FOR_NETWORK && success) {
                // The prefix depends on status and size: paused gets the boutique string, and two
                // or fewer episodes or a failed group get the index string. Larger groups of other
                // statuses get no prefix.
                if (type == VideoDownloadStatus.PAUSED) {
                  description.append(VideoDownloadNotificationManager.this.context
                      .getString(R.string.boutique_latest));
                } else if (list.size() <= 2 || type == VideoDownloadStatus.FAILED) {
                  description.append(VideoDownloadNotificationManager.this.context
                      .getString(R.string.pushed_video_index));
                }

                Collections.sort(list, new EpisodeComparator(this));

                // Appends at most the first two numbers in sorted order. For sorted episodes 3, 5,
                // 7 it writes " 3", the separator and "5", then stops at the third.
                for (int i = 0, showTopNumbers = 0; i < list.size(); i++) {
                  EpisodeEntry entity = list.get(i);

                  if (i == 0) {
                    // The first episode
                    description.append(' ').append(entity.episodeNumber);
                    showTopNumbers++;
                  } else if (showTopNumbers < 2) {
                    // Is not the first one, show number by index
                    description.append(
                        VideoDownloadNotificationManager.this.context
                            .getString(R.string.seperator_mark))
                        .append(entity.episodeNumber);
                    showTopNumbers++;
                  } else {
                    break;
                  }
                }

                // With more than two episodes the total count follows the "and so on" string. For
                // 3, 5, 7 that appends the and_so_on string, 3 and the episode word.
                if (list.size() > 2) {
                  // There are more. connect it with "and so on"
                  description.append(' ')
                      .append(
                          VideoDownloadNotificationManager.this.context
                              .getString(R.string.and_so_on))
                      .append(' ').append(list.size()).append(' ')
                      .append(VideoDownloadNotificationManager.this.context
                          .getString(R.string.pushed_video_episode));
                } else {
                  description.append(' ').append(
                      String.format(VideoDownloadNotificationManager.this.context
                          .getString(R.string.pushed_video_episode)));
                }
              } else {
                // Waiting for network or no episode number: show the count only
                description.append(VideoDownloadNotificationManager.this.context
                    .getString(R.string.boutique_latest))
                    .append(' ').append(list.size()).append(' ')
                    .append(VideoDownloadNotificationManager.this.context
                        .getString(R.string.pushed_video_episode));
              }
            }

            // The built description is passed as the format argument of this status's pushed
            // description string.
            return String.format(
                VideoDownloadNotificationManager.this.context.getString(status
                    .getPushedDescriptionRes(), description.toString()));
          }
        }

        return null;

      } else {
        // manual download
        return buildSummaryText(context);
      }
    }

    /**
     * Paused downloads are split by sub-status into waiting for network or plain paused. For other
     * statuses, the first enum constant with the same DownloadInfo status is used. If none
     * matches, the result is null, and update treats that as the download leaving the
     * notification.
     */
    private EpisodeEntry buildStatus(DownloadInfo info) {
      if (info.getStatus() != DownloadInfo.Status.PAUSED) {
        for (VideoDownloadStatus mapStatus : VideoDownloadStatus.values()) {
          if (info.getStatus() == mapStatus.getStatus()) {
            return new EpisodeEntry(mapStatus, info.getExtraInt("episodeNumber"));
          }
        }
      } else {
        if (info.getSubStatus() == DownloadInfo.SubStatus.PAUSED_BY_NETWORK) {
          return new EpisodeEntry(VideoDownloadStatus.WAITING_FOR_NETWORK, info.getExtraInt("episodeNumber"));
        } else {
          return new EpisodeEntry(VideoDownloadStatus.PAUSED, info.getExtraInt("episodeNumber"));
        }
      }

      return null;
    }
  }

  /**
   * Status and episode number of a single download.
   */
  static final class EpisodeEntry {
    /**
     * One of the grouped statuses. groupByStatus and getDownloadingCount read it directly.
     */
    private VideoDownloadStatus status = null;
    /**
     * Read from the "episodeNumber" extra. A value of zero or less makes push text show counts
     * instead of numbers.
     */
    int episodeNumber = 0;

    public EpisodeEntry(VideoDownloadStatus status, int episodeNumber) {
      this.status = status;
      this.episodeNumber = episodeNumber;
    }
  }
  
  /**
   * The declaration order matters: buildSummaryText expects PAUSED directly after
   * WAITING_FOR_NETWORK, and both summary builders report statuses in this order. Each constant
   * pairs a DownloadInfo status with its manual and pushed description strings.
   */
  private enum VideoDownloadStatus {
    SUCCESS(DownloadInfo.Status.SUCCESS, R.string.notification_download_completed,
        R.string.pushed_video_success),
    DOWNLOADING(DownloadInfo.Status.DOWNLOADING, R.string.notification_download_downloading,
        R.string.pushed_video_downloading),
    WAITING_FOR_NETWORK(DownloadInfo.Status.PAUSED,
        R.string.notification_download_paused,
        R.string.pushed_video_paused_waiting_for_wifi),
    PAUSED(DownloadInfo.Status.PAUSED, R.string.notification_download_paused,
        R.string.pushed_video_paused),
    FAILED(DownloadInfo.Status.FAILED, R.string.notification_download_failed,
        R.string.pushed_video_failed);
    
    private final DownloadInfo.Status status;
    private final int manualDescriptionRes;
    private final int pushedDescriptionRes;
    
    private VideoDownloadStatus(DownloadInfo.Status status, int manualDescriptionRes, int pushedDescriptionRes) {
      this.status = status;
      this.manualDescriptionRes = manualDescriptionRes;
      this.pushedDescriptionRes = pushedDescriptionRes;
    }
    
    public int getManualDescriptionRes() {
      return manualDescriptionRes;
    }
    
    public int getPushedDescriptionRes() {
      return pushedDescriptionRes;
    }
    
    public DownloadInfo.Status getStatus() {
      return status;
    }
  }
}
