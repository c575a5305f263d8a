package com.brarofen.contact.vcard;

import android.content.ContentValues;
import android.text.TextUtils;
import android.util.Base64;

import java.util.ArrayList;
import java.util.List;

/**
 * Writes one contact as a vCard from its contacts-provider data rows (ContentValues keyed data1 to
 * data15, one list per mimetype). Bit 0 of the vCard type picks version 3.0 (else 2.1); bit 31
 * lets it write Android's own X-ANDROID-CUSTOM lines for data that vCard has no property for
 * (events other than birthdays, relations).
 */
public class VCardBuilder {

  private static final int FLAG_V30 = 1;
  private static final int FLAG_USE_ANDROID_PROPERTY = 0x80000000;
  private static final String CRLF = "\r\n";

  private final boolean v30;
  private final boolean androidProperties;
  private final StringBuilder builder = new StringBuilder();

  public VCardBuilder(int vcardType) {
    v30 = (vcardType & FLAG_V30) != 0;
    androidProperties = (vcardType & FLAG_USE_ANDROID_PROPERTY) != 0;
    builder.append("BEGIN:VCARD").append(CRLF);
    builder.append("VERSION:").append(v30 ? "3.0" : "2.1").append(CRLF);
  }

  private static String escape(String value) {
    StringBuilder out = new StringBuilder();
    for (int i = 0; i < value.length(); i++) {
      char c = value.charAt(i);
      switch (c) {
        case '\\':
        case ';':
        case ',':
          out.append('\\').append(c);
          break;
        case '\r':
          break;
        case '\n':
          out.append("\\n");
          break;
        default:
          out.append(c);
      }
    }
    return out.toString();
  }

  private static String get(ContentValues values, int column) {
    String value = values.getAsString("data" + column);
    return value == null ? "" : value;
  }

  private static int getInt(ContentValues values, int column, int defaultValue) {
    Integer value = null;
    try {
      value = values.getAsInteger("data" + column);
    } catch (RuntimeException e) {
      // not a number
    }
    return value == null ? defaultValue : value;
  }

  private void line(String name, String types, String value) {
    builder.append(name);
    if (!TextUtils.isEmpty(types)) {
      builder.append(v30 ? ";TYPE=" : ";").append(v30 ? types : types.replace(",", ";"));
    }
    if (!v30 && !isAscii(value)) {
      builder.append(";CHARSET=UTF-8");
    }
    builder.append(':').append(value).append(CRLF);
  }

  private static boolean isAscii(String value) {
    for (int i = 0; i < value.length(); i++) {
      if (value.charAt(i) > 0x7f) {
        return false;
      }
    }
    return true;
  }

  private static boolean isEmpty(List<ContentValues> rows) {
    return rows == null || rows.isEmpty();
  }

  /**
   * N (family;given;middle;prefix;suffix) and FN from the first name row; an empty FN is still
   * written for 3.0, which requires it.
   */
  public VCardBuilder appendNameProperties(List<ContentValues> rows) {
    if (isEmpty(rows)) {
      if (v30) {
        line("N", null, "");
        line("FN", null, "");
      }
      return this;
    }
    ContentValues name = rows.get(0);
    String family = get(name, 3);
    String given = get(name, 2);
    String middle = get(name, 5);
    line("N", null, escape(family) + ";" + escape(given) + ";" + escape(middle) + ";"
        + escape(get(name, 4)) + ";" + escape(get(name, 6)));
    String display = get(name, 1);
    if (display.length() == 0) {
      display = TextUtils.join(" ", nonEmpty(given, middle, family));
    }
    line("FN", null, escape(display));
    return this;
  }

  private static List<String> nonEmpty(String... parts) {
    List<String> result = new ArrayList<String>();
    for (String part : parts) {
      if (part.length() > 0) {
        result.add(part);
      }
    }
    return result;
  }

  public VCardBuilder appendNickNames(List<ContentValues> rows) {
    if (!isEmpty(rows)) {
      for (ContentValues row : rows) {
        if (get(row, 1).length() > 0) {
          line(v30 ? "NICKNAME" : "X-ANDROID-NICKNAME", null, escape(get(row, 1)));
        }
      }
    }
    return this;
  }

  /**
   * TEL with the type of Phone.TYPE (home, mobile, work, fax, pager, main…).
   */
  public VCardBuilder appendPhones(List<ContentValues> rows) {
    if (!isEmpty(rows)) {
      for (ContentValues row : rows) {
        String number = get(row, 1).trim();
        if (number.length() == 0) {
          continue;
        }
        String type;
        switch (getInt(row, 2, 7)) {
          case 1: type = "HOME"; break;
          case 2: type = "CELL"; break;
          case 3: type = "WORK"; break;
          case 4: type = "WORK,FAX"; break;
          case 5: type = "HOME,FAX"; break;
          case 6: type = "PAGER"; break;
          case 12: type = "PREF"; break;
          default: type = "VOICE"; break;
        }
        line("TEL", type, escape(number));
      }
    }
    return this;
  }

  public VCardBuilder appendEmails(List<ContentValues> rows) {
    if (!isEmpty(rows)) {
      for (ContentValues row : rows) {
        String address = get(row, 1).trim();
        if (address.length() == 0) {
          continue;
        }
        String type;
        switch (getInt(row, 2, 3)) {
          case 1: type = "INTERNET,HOME"; break;
          case 2: type = "INTERNET,WORK"; break;
          case 4: type = "INTERNET,CELL"; break;
          default: type = "INTERNET"; break;
        }
        line("EMAIL", type, escape(address));
      }
    }
    return this;
  }

  /**
   * One X- property per protocol of Im.PROTOCOL (X-QQ, X-MSN, X-GOOGLE-TALK…).
   */
  public VCardBuilder appendIms(List<ContentValues> rows) {
    if (!isEmpty(rows)) {
      String[] protocols = {"X-AIM", "X-MSN", "X-YAHOO", "X-SKYPE-USERNAME", "X-QQ",
          "X-GOOGLE-TALK", "X-ICQ", "X-JABBER", "X-NETMEETING"};
      for (ContentValues row : rows) {
        String handle = get(row, 1).trim();
        int protocol = getInt(row, 5, -1);
        if (handle.length() == 0 || protocol < 0 || protocol >= protocols.length) {
          continue;
        }
        line(protocols[protocol], null, escape(handle));
      }
    }
    return this;
  }

  /**
   * ADR: post box;extended;street;city;region;post code;country.
   */
  public VCardBuilder appendPostals(List<ContentValues> rows) {
    if (!isEmpty(rows)) {
      for (ContentValues row : rows) {
        String value = escape(get(row, 5)) + ";" + escape(get(row, 6)) + ";"
            + escape(get(row, 4)) + ";" + escape(get(row, 7)) + ";" + escape(get(row, 8)) + ";"
            + escape(get(row, 9)) + ";" + escape(get(row, 10));
        if (value.replace(";", "").length() == 0) {
          value = ";;" + escape(get(row, 1)) + ";;;;";
        }
        int type = getInt(row, 2, 3);
        line("ADR", type == 1 ? "HOME" : type == 2 ? "WORK" : null, value);
      }
    }
    return this;
  }

  /**
   * ORG (company;department) and TITLE.
   */
  public VCardBuilder appendOrganizations(List<ContentValues> rows) {
    if (!isEmpty(rows)) {
      for (ContentValues row : rows) {
        String company = get(row, 1);
        String department = get(row, 5);
        if (company.length() > 0 || department.length() > 0) {
          line("ORG", null, escape(company) + (department.length() > 0 ? ";" + escape(department)
              : ""));
        }
        if (get(row, 4).length() > 0) {
          line("TITLE", null, escape(get(row, 4)));
        }
      }
    }
    return this;
  }

  public VCardBuilder appendWebsites(List<ContentValues> rows) {
    if (!isEmpty(rows)) {
      for (ContentValues row : rows) {
        if (get(row, 1).trim().length() > 0) {
          line("URL", null, escape(get(row, 1).trim()));
        }
      }
    }
    return this;
  }

  public VCardBuilder appendNotes(List<ContentValues> rows) {
    if (!isEmpty(rows)) {
      for (ContentValues row : rows) {
        if (get(row, 1).length() > 0) {
          line("NOTE", null, escape(get(row, 1)));
        }
      }
    }
    return this;
  }

  /**
   * PHOTO from the data15 image bytes, base64 (JPEG or PNG as the bytes say).
   */
  public VCardBuilder appendPhotos(List<ContentValues> rows) {
    if (!isEmpty(rows)) {
      for (ContentValues row : rows) {
        byte[] photo = row.getAsByteArray("data15");
        if (photo == null || photo.length == 0) {
          continue;
        }
        String format = photo.length > 3 && photo[0] == (byte) 0x89 && photo[1] == 'P'
            ? "PNG" : "JPEG";
        String encoded = Base64.encodeToString(photo, Base64.NO_WRAP);
        builder.append("PHOTO;").append(v30 ? "ENCODING=b;TYPE=" : "ENCODING=BASE64;")
            .append(format).append(':').append(encoded).append(CRLF);
      }
    }
    return this;
  }

  /**
   * A birthday is BDAY; other events, with Android properties allowed, X-ANDROID-CUSTOM lines.
   */
  public VCardBuilder appendEvents(List<ContentValues> rows) {
    if (!isEmpty(rows)) {
      for (ContentValues row : rows) {
        String date = get(row, 1).trim();
        if (date.length() == 0) {
          continue;
        }
        int type = getInt(row, 2, 2);
        if (type == 3) {
          line("BDAY", null, escape(date));
        } else if (androidProperties) {
          line("X-ANDROID-CUSTOM", null, "vnd.android.cursor.item/contact_event;" + escape(date)
              + ";" + type + ";" + escape(get(row, 3)));
        }
      }
    }
    return this;
  }

  public VCardBuilder appendRelation(List<ContentValues> rows) {
    if (!isEmpty(rows) && androidProperties) {
      for (ContentValues row : rows) {
        if (get(row, 1).trim().length() > 0) {
          line("X-ANDROID-CUSTOM", null, "vnd.android.cursor.item/relation;"
              + escape(get(row, 1).trim()) + ";" + getInt(row, 2, 0) + ";" + escape(get(row, 3)));
        }
      }
    }
    return this;
  }

  /**
   * CATEGORIES with the group titles (rows keyed "title").
   */
  public VCardBuilder appendGroups(List<ContentValues> rows) {
    if (!isEmpty(rows)) {
      List<String> titles = new ArrayList<String>();
      for (ContentValues row : rows) {
        String title = row.getAsString("title");
        if (!TextUtils.isEmpty(title)) {
          titles.add(escape(title));
        }
      }
      if (!titles.isEmpty()) {
        line("CATEGORIES", null, TextUtils.join(",", titles));
      }
    }
    return this;
  }

  /**
   * X-ANDROID-STARRED:1 for a starred contact.
   */
  public VCardBuilder appendStarred(int starred) {
    if (starred != 0) {
      line("X-ANDROID-STARRED", null, "1");
    }
    return this;
  }

  @Override
  public String toString() {
    return builder.toString() + "END:VCARD" + CRLF;
  }
}
