/*
 * Resolves external storage directories for plugins by translating the bridge's ContentDir enum
 * into Config's ContentDir and asking Config for that directory's path.
 */
package com.brarofen.p4.plugin.impl;

import com.brarofen.p4.configs.Config;
import com.brarofen.plugin.bridge.function.StorageFunction;

public class StorageFunctionImpl implements StorageFunction {

  @Override
  public String getExternalContentDirectory(ContentDir dir) {
    return Config.getExternalPath(convertContentDir(dir));
  }

  /**
   * Each of the 17 bridge constants has a case mapping it to Config's constant of the same name,
   * for example MD5 to Config.ContentDir.MD5. Any bridge constant without a case falls to DATA. A
   * null dir throws NullPointerException at the switch, since switching on an enum reads its
   * ordinal.
   */
  private static Config.ContentDir convertContentDir(ContentDir dir) {
    Config.ContentDir contentDir;
    switch (dir) {
      case APP:
        contentDir = Config.ContentDir.APP;
        break;
      case MUSIC:
        contentDir = Config.ContentDir.MUSIC;
        break;
      case VIDEO:
        contentDir = Config.ContentDir.VIDEO;
        break;
      case IMAGE:
        contentDir = Config.ContentDir.IMAGE;
        break;
      case BOOK:
        contentDir = Config.ContentDir.BOOK;
        break;
      case BACKUP:
        contentDir = Config.ContentDir.BACKUP;
        break;
      case DIAGNOSIS:
        contentDir = Config.ContentDir.DIAGNOSIS;
        break;
      case EXPORT:
        contentDir = Config.ContentDir.EXPORT;
        break;
      case CONFIG:
        contentDir = Config.ContentDir.CONFIG;
        break;
      case MD5:
        contentDir = Config.ContentDir.MD5;
        break;
      case DATA:
        contentDir = Config.ContentDir.DATA;
        break;
      case CLIENT:
        contentDir = Config.ContentDir.CLIENT;
        break;
      case CAPTURE:
        contentDir = Config.ContentDir.CAPTURE;
        break;
      case PHOTOSYNC:
        contentDir = Config.ContentDir.PHOTOSYNC;
        break;
      case MISC:
        contentDir = Config.ContentDir.MISC;
        break;
      case MARIO:
        contentDir = Config.ContentDir.MARIO;
        break;
      case COMMUNITY:
        contentDir = Config.ContentDir.COMMUNITY;
        break;
      default:
        contentDir = Config.ContentDir.DATA;
    }
    return contentDir;
  }

}
