package com.brarofen.p4.person;

import com.brarofen.logv3.model.packages.ContentPackage;
import com.brarofen.p4.log.LoggerV3;

/** Helpers for the screens that show persons (actors, directors, singers). */
public final class PersonUtils {

  private PersonUtils() {
  }

  /** The log content of a person: its id and name, of the sub type "person". */
  public static LoggerV3.ContentPackageBuilder buildContentPackage(long personId, String name) {
    return new LoggerV3.ContentPackageBuilder().contentPackage(new ContentPackage.Builder()
        .identity(String.valueOf(personId)).title(name).sub_type("person").build());
  }
}
