/*
 * Holds app-list helpers: a package-info lookup that turns lookup failures into null, and a
 * sort-key builder that turns a leading Chinese character into pinyin. It also has a SortType enum
 * that maps each sort order to one shared comparator instance held in the static fields.
 */
package com.brarofen.p4.app;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.brarofen.appmanager.LocalAppInfo;
import com.brarofen.base.utils.TextUtil;
import com.brarofen.p4.PhoenixApplication;

import java.util.Comparator;

public final class AppUtils {
  /**
   * Each comparator is created once and reused by every SortType lookup; the fields without
   * private can also be used elsewhere in this package.
   */
  static final Comparator<LocalAppInfo> sizeAscComparator = new SizeAscComparator();
  private static final Comparator<LocalAppInfo> positionAscComparator = new PositionAscComparator();
  private static final Comparator<LocalAppInfo> sizeDescComparator = new SizeDescComparator();
  static final Comparator<LocalAppInfo> pinyinAscComparator = new PinyinAscComparator();
  private static final Comparator<LocalAppInfo> pinyinDescComparator = new PinyinDescComparator();
  static final Comparator<LocalAppInfo> updateTimeAscComparator = new UpdateTimeAscComparator();
  private static final Comparator<LocalAppInfo> updateTimeDescComparator = new UpdateTimeDescComparator();

  public static PackageInfo getPackageInfo(Context context, String packageName,
      int flags) {
    // Stays null when the package is not found or the package manager throws a runtime exception,
    // so callers must check for null.
    PackageInfo packageInfo = null;
    PackageManager packageManager = context.getPackageManager();
    try {
      // The flags parameter is passed on as given.
      packageInfo = packageManager.getPackageInfo(packageName, flags);
    } catch (PackageManager.NameNotFoundException e) {
      // pass
    } catch (RuntimeException e) {
      // pass
    }
    return packageInfo;
  }

  public static String getPinyinSortKey(String name) {
    // A null, empty or whitespace-only name gives null rather than an empty key.
    if (TextUtils.isEmpty(name)) {
      return null;
    }

    name = name.trim();
    if (TextUtils.isEmpty(name)) {
      return null;
    }

    // Only the first character is converted, to upper-cased pinyin, and the rest of the name is
    // appended unchanged. A non-Chinese first character leaves the name as it is.
    String cacheName = TextUtil.isChinese(name.charAt(0)) ?
        TextUtil.convert2Pinyin(PhoenixApplication.getAppContext(),
            name.substring(0, 1)).trim().toUpperCase() +
            name.substring(1) : name;

    // After trimming, the regex removes any remaining leading and trailing runs of the characters
    // in its class, then the whole key is upper-cased; for example " abc " becomes "ABC".
    return cacheName.trim().replaceAll("^[\\s ]*|[\\s ]*$", "").toUpperCase();
  }

  /**
   * Each constant overrides getComparator to return its matching shared instance. getComparator is
   * protected, so it can only be reached from within this package.
   */
  public static enum SortType {
    SIZE_ASC {
      @Override
      protected Comparator<LocalAppInfo> getComparator() {
        return sizeAscComparator;
      }
    },
    POSITION_ASC {
      @Override
      protected Comparator<LocalAppInfo> getComparator() {
        return positionAscComparator;
      }
    },
    SIZE_DECS {
      @Override
      protected Comparator<LocalAppInfo> getComparator() {
        return sizeDescComparator;
      }
    },
    PINYIN_ASC {
      @Override
      protected Comparator<LocalAppInfo> getComparator() {
        return pinyinAscComparator;
      }
    },
    PINYIN_DESC {
      @Override
      protected Comparator<LocalAppInfo> getComparator() {
        return pinyinDescComparator;
      }
    },
    UPDATE_TIME_ASC {
      @Override
      protected Comparator<LocalAppInfo> getComparator() {
        return updateTimeAscComparator;
      }
    },
    UPDATE_TIME_DESC {
      @Override
      protected Comparator<LocalAppInfo> getComparator() {
        return updateTimeDescComparator;
      }
    };

    protected abstract Comparator<LocalAppInfo> getComparator();
  }
}
