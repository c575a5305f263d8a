/*
 * Models a special, a themed collection of apps, together with the lite info of those apps. The
 * nested Special holds the display fields, a Banner of image URLs, and named sections that list
 * package names. Every type here is Serializable, so the whole model can travel as one serialised
 * object.
 */
package com.brarofen.p4.app;

import com.brarofen.entities.app.AppLiteInfo;
import com.brarofen.mvc.BaseModel;

import java.io.Serializable;
import java.util.List;

public class SpecialInfo implements BaseModel, Serializable {
  /**
   * Only getters are exposed, so the model is read-only to code outside this package.
   */
  Special special;
  List<AppLiteInfo> apps;

  public List<AppLiteInfo> getApps() {
    return apps;
  }

  public Special getSpecial() {
    return this.special;
  }

  public static class Special implements Serializable {
    /**
     * Named values for the type field returned by getType.
     */
    public static final int TYPE_APP = 1;
    public static final int TYPE_GAME = 2;
    public static final int TYPE_MIX = 3;

    String name;
    String alias;
    int type;
    String description;
    String intro;
    Banner thumbnails;
    long downloadCount;
    long appsCount;
    boolean canInstallAll;
    List<SpecialSection> sections;

    public String getAlias() {
      return this.alias;
    }

    public long getAppsCount() {
      return this.appsCount;
    }

    public String getDescription() {
      return this.description;
    }

    public long getDownloadCount() {
      return this.downloadCount;
    }

    public String getIntro() {
      return this.intro;
    }

    public String getName() {
      return this.name;
    }

    public List<SpecialSection> getSections() {
      return this.sections;
    }

    /**
     * Falls back to an empty string only when there is no Banner; a Banner without a 480 URL still
     * returns null.
     */
    public String getThumbnail() {
      return thumbnails == null ? "" : thumbnails.getBanner480();
    }

    public Banner getThumbnails() {
      return thumbnails;
    }

    public int getType() {
      return this.type;
    }

    public boolean isCanInstallAll() {
      return this.canInstallAll;
    }

    @Override
    public String toString() {
      // The text leaves out intro, canInstallAll and sections.
      return "SpecialBean [name=" + name + ", alias=" + alias + ", type=" + type + ", description=" + description + ", thumbnails=" + thumbnails + ", downloadCount="
          + downloadCount + ", appsCount=" + appsCount + "]";
    }

    public static class Banner implements Serializable {
      String normal;
      String banner480;

      public String getBanner480() {
        return this.banner480;
      }

      public String getNormal() {
        return this.normal;
      }
    }

    /**
     * Groups package names under a section name; both fields are private and have no setters.
     */
    public static class SpecialSection implements Serializable {
      private String name;
      private List<String> packageNames;

      public String getName() {
        return this.name;
      }

      public List<String> getPackageNames() {
        return this.packageNames;
      }
    }
  }

}
