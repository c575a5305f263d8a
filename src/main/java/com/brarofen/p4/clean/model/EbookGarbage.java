/*
 * Represents a stored ebook as a cleanup item, deriving its content type from the book's status
 * and its subtitle from its reading history. The history record may be null, and each date getter
 * has a fallback for that case. The last-read date falls back to 0, and the update and create
 * dates fall back to the book file's modification time. The constructor calls getLastReadDate, so
 * the history record is assigned before that call. Identity is the ebook's id.
 */
package com.brarofen.p4.clean.model;

import android.content.Context;

import com.ixvilin.R;
import com.brarofen.base.utils.DateUtil;
import com.brarofen.entities.ebook.EbookBaseInfo;
import com.brarofen.image.ImageUri;
import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.clean.controller.PathFormatter;
import com.brarofen.p4.ebook.util.EbookPaths;
import com.brarofen.p4.ebook.manage.EbookHistories;

import java.io.File;

public class EbookGarbage implements Garbage {

  private static final long serialVersionUID = -7366572291112780634L;

  private final EbookBaseInfo ebookBaseInfo;

  private final int contentType;

  private final String relativeFilePath;

  private long size = 0;

  private final String title, subtitle;

  private final ImageUri iconUrl;

  private final EbookHistories.EbookHistoryRecord ebookHistoryRecord;

  public EbookGarbage(EbookBaseInfo ebookBaseInfo,
      EbookHistories.EbookHistoryRecord ebookHistoryRecord, long size) {
    this.ebookBaseInfo = ebookBaseInfo;
    this.ebookHistoryRecord = ebookHistoryRecord;
    // Finished books get content type 11; every other status gets 12.
    if (ebookBaseInfo.getStatus() == EbookBaseInfo.EbookStatus.FINISH) {
      contentType = 11;
    } else {
      contentType = 12;
    }
    // The path is rebuilt from the ebook id through EbookPaths rather than passed in.
    relativeFilePath = PathFormatter.format(EbookPaths.getFilePath(ebookBaseInfo.getId()));
    this.size = size;
    title = ebookBaseInfo.getTitle();
    final Context context = PhoenixApplication.getAppContext();
    long lastReadDate = getLastReadDate();
    // A read date of 0 means there is no history or no recorded read, which selects the unread
    // subtitle. Any positive time is shown as a distance to today.
    if (lastReadDate > 0) {
      subtitle =
          context.getString(R.string.clean_garbage_item_subtitle_read_ebook,
              DateUtil.formatDistanceToToday(lastReadDate));
    } else {
      subtitle = context.getString(R.string.clean_garbage_item_subtitle_unread_ebook);
    }
    EbookBaseInfo.CoverUrls coverUrls = ebookBaseInfo.getCover();
    // Without cover urls the icon stays null, so getIconURI can return null.
    if (coverUrls != null) {
      iconUrl = new ImageUri(coverUrls.getLargeCoverUrl(), ImageUri.ImageUriType.NETWORK);
    } else {
      iconUrl = null;
    }
  }

  @Override
  public boolean equals(Object o) {
    if (o instanceof EbookGarbage && ((EbookGarbage) o).getId() == getId()) {
      return true;
    } else {
      return false;
    }
  }

  @Override
  public int hashCode() {
    return (int) getId();
  }

  @Override
  public boolean showAction() {
    return true;
  }

  @Override
  public long getId() {
    // hashCode truncates this id to an int. Ids with equal low 32 bits share a bucket, but equals
    // still compares the full value.
    return ebookBaseInfo.getId();
  }

  @Override
  public int getContentTypeId() {
    return contentType;
  }

  @Override
  public String getTitle() {
    return title;
  }

  @Override
  public String getSubTitle() {
    return subtitle;
  }

  @Override
  public String getRelativeFilePath() {
    return relativeFilePath;
  }

  @Override
  public long getGarbageSize() {
    return size;
  }

  @Override
  public ImageUri getIconURI() {
    return iconUrl;
  }

  public long getLastReadDate() {
    return ebookHistoryRecord != null && ebookHistoryRecord.getLastReadDate() != null ? ebookHistoryRecord
        .getLastReadDate().getTime() : 0;
  }

  public long getLastUpdateDate() {
    // When no update date is recorded, the file's lastModified is used, which java.io.File reports
    // as 0 if the file does not exist.
    return ebookHistoryRecord != null && ebookHistoryRecord.getLastUpdateDate() != null ? ebookHistoryRecord
        .getLastUpdateDate().getTime() : new File(EbookPaths.getFilePath(ebookBaseInfo.getId())).lastModified();
  }

  public long getCreateDate() {
    return ebookHistoryRecord != null && ebookHistoryRecord.getCreatedDate() != null ? ebookHistoryRecord
        .getCreatedDate().getTime() : new File(EbookPaths.getFilePath(ebookBaseInfo.getId())).lastModified();
  }

  @Override
  public String getDescription() {
    return null;
  }

  public EbookBaseInfo getEbookBaseInfo() {
    return ebookBaseInfo;
  }

  @Override
  public String getAlertInfo() {
    return null;
  }

  @Override
  public String getSimpleAlertInfo() {
    return null;
  }
}
