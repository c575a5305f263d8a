/*
 * Converts contact models to and from fixed-column CSV rows, where every column position is
 * hard-coded in index arrays. Each address, phone, email or website column group is paired by
 * array position with a type string. The constructor turns these pairs into lookup maps:
 * buildCsvLine uses them to send a typed entry to a group of its type, and parseCsv uses them to
 * recover the type of each group it reads. buildCsvLine fills a String array sized by
 * getCsvColumnCount, placing typed matches first and then putting other entries into groups still
 * left free; parseCsv builds one entry for each group that hasData reports as holding data.
 */
package com.brarofen.contact.csv;

import static com.brarofen.pmp.models.ContactAddress.Type.CA_HOME;
import static com.brarofen.pmp.models.ContactAddress.Type.CA_WORK;
import static com.brarofen.pmp.models.ContactEmail.Type.CE_HOME;
import static com.brarofen.pmp.models.ContactEmail.Type.CE_WORK;
import static com.brarofen.pmp.models.ContactPhone.Type.CP_FAX_HOME;
import static com.brarofen.pmp.models.ContactPhone.Type.CP_FAX_WORK;
import static com.brarofen.pmp.models.ContactPhone.Type.CP_HOME;
import static com.brarofen.pmp.models.ContactPhone.Type.CP_MAIN;
import static com.brarofen.pmp.models.ContactPhone.Type.CP_MOBILE;
import static com.brarofen.pmp.models.ContactPhone.Type.CP_WORK;
import static com.brarofen.pmp.models.ContactPhone.Type.CP_WORK_MOBILE;
import static com.brarofen.pmp.models.ContactWebsite.Type.CW_HOME;
import static com.brarofen.pmp.models.ContactWebsite.Type.CW_HOMEPAGE;
import static com.brarofen.pmp.models.ContactWebsite.Type.CW_WORK;

import android.content.Context;
import android.text.TextUtils;

import com.brarofen.contact.R;
import com.brarofen.pmp.models.Account;
import com.brarofen.pmp.models.Contact;
import com.brarofen.pmp.models.ContactAddress;
import com.brarofen.pmp.models.ContactEmail;
import com.brarofen.pmp.models.ContactName;
import com.brarofen.pmp.models.ContactNote;
import com.brarofen.pmp.models.ContactOrganization;
import com.brarofen.pmp.models.ContactPhone;
import com.brarofen.pmp.models.ContactWebsite;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NokiaCsvAdapter extends BaseCsvAdapter {

  /**
   * Name columns, in the order display, given, middle, family and suffix; both conversion
   * directions rely on this order.
   */
  private int[] nameIndex = {0, 1, 2, 3, 4};
  /**
   * Job description is read from and written to column 5, and company to column 6.
   */
  private int[] orgIndex = {5, 6};
  private int[] noteIndex = {12};
  /**
   * Each inner array is one five-column address group, ordered street, post code, city, region,
   * country as fillData writes them and parseCsv reads them. Group i has type addrTypes[i], so the
   * two arrays must keep the same length and order.
   */
  private int[][] addrIndexes = {{22, 23, 24, 25, 26}, {36, 37, 38, 39, 40}, {50, 51, 52, 53, 54}};
  /**
   * Home appears twice, so the home key of type2addrIndexMap lists groups 22 and 36 in that order,
   * and work lists only group 50.
   */
  private String[] addrTypes = {CA_HOME.toString(), CA_HOME.toString(), CA_WORK.toString()};
  /**
   * Each phone group is one column, paired by position with phoneTypes; types repeat, for example
   * home covers columns 17, 21, 28, 31 and 35 in that order.
   */
  private int[][] phoneIndexes = {
      {13}, {14}, {16}, {17}, {21}, {27}, {28}, {30}, {31}, {35}, {41}, {42}, {44}, {45}, {49}};
  private String[] phoneTypes = {
      CP_MAIN.toString(), CP_MOBILE.toString(), CP_FAX_WORK.toString(), CP_HOME.toString(),
      CP_HOME.toString(), CP_MOBILE.toString(), CP_HOME.toString(), CP_FAX_HOME.toString(),
      CP_HOME.toString(), CP_HOME.toString(), CP_WORK_MOBILE.toString(), CP_WORK.toString(),
      CP_FAX_WORK.toString(), CP_WORK.toString(), CP_WORK.toString()};
  /**
   * Email columns 15 and 29 are home and column 43 is work.
   */
  private int[][] emailIndexes = {{15}, {29}, {43}};
  private String[] emailTypes = {
      CE_HOME.toString(), CE_HOME.toString(), CE_WORK.toString()};
  /**
   * Website column 18 is homepage, 32 is home and 46 is work.
   */
  private int[][] websiteIndexes = {{18}, {32}, {46}};
  private String[] websiteTypes = {
      CW_HOMEPAGE.toString(), CW_HOME.toString(), CW_WORK.toString()};

  /**
   * Keys are enum toString values; each list keeps declaration order, so buildCsvLine fills the
   * earliest free group of a type first.
   */
  private Map<String, List<int[]>> type2addrIndexMap = new HashMap<String, List<int[]>>();
  private Map<String, List<int[]>> type2phoneIndexMap = new HashMap<String, List<int[]>>();
  private Map<String, List<int[]>> type2emailIndexMap = new HashMap<String, List<int[]>>();
  private Map<String, List<int[]>> type2websiteIndexMap = new HashMap<String, List<int[]>>();
  /**
   * Keys are the int[] objects themselves, and arrays hash and compare by identity, so lookups
   * succeed only with the very arrays held in the index fields, which is how parseCsv iterates
   * them.
   */
  private Map<int[], String> addrIndex2typeMap = new HashMap<int[], String>();
  private Map<int[], String> phoneIndex2typeMap = new HashMap<int[], String>();
  private Map<int[], String> emailIndex2typeMap = new HashMap<int[], String>();
  private Map<int[], String> websiteIndex2typeMap = new HashMap<int[], String>();

  /**
   * Field initializers run before this body, so the index arrays exist when initIndexMaps reads
   * them; both conversions depend on the maps it builds.
   */
  public NokiaCsvAdapter(Context context) {
    super(context, 3);
    initIndexMaps();
  }

  /**
   * Copies only the non-null parts of an address into the five columns of one group; an address
   * whose parts are all null leaves the group empty, so a later entry can still take it.
   */
  private void fillData(String[] values, int[] indexes, ContactAddress addr) {
    if (addr.street != null) {
      values[indexes[0]] = addr.street;
    }
    if (addr.post_code != null) {
      values[indexes[1]] = addr.post_code;
    }
    if (addr.city != null) {
      values[indexes[2]] = addr.city;
    }
    if (addr.region != null) {
      values[indexes[3]] = addr.region;
    }
    if (addr.country != null) {
      values[indexes[4]] = addr.country;
    }
  }

  /**
   * For each kind, walks the index and type arrays in step and fills both maps; a type array
   * shorter than its index array would throw an ArrayIndexOutOfBoundsException here.
   */
  private void initIndexMaps() {
    List<int[]> list;
    for (int i = 0, len = addrIndexes.length; i < len; i++) {
      addrIndex2typeMap.put(addrIndexes[i], addrTypes[i]);
      if (type2addrIndexMap.containsKey(addrTypes[i])) {
        list = type2addrIndexMap.get(addrTypes[i]);
      } else {
        list = new ArrayList<int[]>();
        type2addrIndexMap.put(addrTypes[i], list);
      }
      list.add(addrIndexes[i]);
    }
    for (int i = 0, len = phoneIndexes.length; i < len; i++) {
      phoneIndex2typeMap.put(phoneIndexes[i], phoneTypes[i]);
      if (type2phoneIndexMap.containsKey(phoneTypes[i])) {
        list = type2phoneIndexMap.get(phoneTypes[i]);
      } else {
        list = new ArrayList<int[]>();
        type2phoneIndexMap.put(phoneTypes[i], list);
      }
      list.add(phoneIndexes[i]);
    }
    for (int i = 0, len = emailIndexes.length; i < len; i++) {
      emailIndex2typeMap.put(emailIndexes[i], emailTypes[i]);
      if (type2emailIndexMap.containsKey(emailTypes[i])) {
        list = type2emailIndexMap.get(emailTypes[i]);
      } else {
        list = new ArrayList<int[]>();
        type2emailIndexMap.put(emailTypes[i], list);
      }
      list.add(emailIndexes[i]);
    }
    for (int i = 0, len = websiteIndexes.length; i < len; i++) {
      websiteIndex2typeMap.put(websiteIndexes[i], websiteTypes[i]);
      if (type2websiteIndexMap.containsKey(websiteTypes[i])) {
        list = type2websiteIndexMap.get(websiteTypes[i]);
      } else {
        list = new ArrayList<int[]>();
        type2websiteIndexMap.put(websiteTypes[i], list);
      }
      list.add(websiteIndexes[i]);
    }
  }

  @Override
  public String[] buildCsvHeader() {
    return getContext().getResources().getStringArray(R.array.csv_nokia_header);
  }

  @Override
  public String[] buildCsvLine(Contact contact) {
    // A null contact yields null; otherwise every cell starts null and stays null unless a field
    // below fills it.
    String[] values = null;
    if (contact == null) {
      return null;
    }

    values = new String[getCsvColumnCount()];
    if (contact.name != null) {
      ContactName name = contact.name;
      if (name.display_name != null) {
        values[nameIndex[0]] = name.display_name;
      }
      if (name.given_name != null) {
        values[nameIndex[1]] = name.given_name;
      }
      if (name.middle_name != null) {
        values[nameIndex[2]] = name.middle_name;
      }
      if (name.family_name != null) {
        values[nameIndex[3]] = name.family_name;
      }
      if (name.suffix != null) {
        values[nameIndex[4]] = name.suffix;
      }
    }
    // Only the first organization with a job description or company is written; entries with
    // neither are skipped, and later ones are ignored.
    if (contact.organization != null) {
      for (ContactOrganization org : contact.organization) {
        boolean filled = false;
        if (org.job_description != null) {
          filled = true;
          values[orgIndex[0]] = org.job_description;
        }
        if (org.company != null) {
          filled = true;
          values[orgIndex[1]] = org.company;
        }
        if (filled) {
          break;
        }
      }
    }
    // Only the first note with non-null text is kept, since the single note column cannot hold
    // more.
    if (contact.note != null) {
      for (ContactNote note : contact.note) {
        if (note.note != null) {
          values[noteIndex[0]] = note.note;
          break;
        }
      }
    }
    // Typed addresses claim groups of their own type in list order; once those groups are full,
    // further addresses of that type are dropped, not moved to others. For example, with a
    // null-type address followed by a home address, the home one takes group 22, and the second
    // pass then puts the null-type one in group 36.
    if (contact.address != null) {
      List<int[]> list;
      // Entries without a matching column type go into the remaining free slots.
      List<ContactAddress> others = new ArrayList<ContactAddress>();
      for (ContactAddress addr : contact.address) {
        if (addr.type == null) {
          others.add(addr);
        } else if ((list = type2addrIndexMap.get(addr.type.toString())) == null) {
          others.add(addr);
        } else {
          for (int[] indexes : list) {
            if (!hasData(values, indexes)) {
              fillData(values, indexes, addr);
              break;
            }
          }
        }
      }
      if (others.size() > 0) {
        // Scans every group in column order regardless of type; any others left after the last
        // free group are dropped.
        for (int[] indexes : addrIndexes) {
          if (!hasData(values, indexes)) {
            // Removing from the front keeps the original list order when filling free groups.
            ContactAddress addr = others.remove(0);
            fillData(values, indexes, addr);
            if (others.size() <= 0) {
              break;
            }
          }
        }
      }
    }
    // Uses the same two passes as addresses, with single columns. A phone whose number is null
    // still ends the search for its type but writes nothing, so the column stays free. A third
    // mobile number is dropped, because only columns 14 and 27 are mobile.
    if (contact.phone != null) {
      List<int[]> list;
      List<ContactPhone> others = new ArrayList<ContactPhone>();
      for (ContactPhone phone : contact.phone) {
        if (phone.type == null) {
          others.add(phone);
        } else if ((list = type2phoneIndexMap.get(phone.type.toString())) == null) {
          others.add(phone);
        } else {
          for (int[] indexes : list) {
            if (!hasData(values, indexes)) {
              // An empty column is filled only when the number is non-null.
              if (phone.number != null) {
                values[indexes[0]] = phone.number;
              }
              break;
            }
          }
        }
      }
      if (others.size() > 0) {
        for (int[] indexes : phoneIndexes) {
          if (!hasData(values, indexes)) {
            ContactPhone phone = others.remove(0);
            if (phone.number != null) {
              values[indexes[0]] = phone.number;
            }
            if (others.size() <= 0) {
              break;
            }
          }
        }
      }
    }
    // Same scheme: the first two home emails take columns 15 and 29, and a work email takes 43.
    if (contact.email != null) {
      List<int[]> list;
      List<ContactEmail> others = new ArrayList<ContactEmail>();
      for (ContactEmail email : contact.email) {
        if (email.type == null) {
          others.add(email);
        } else if ((list = type2emailIndexMap.get(email.type.toString())) == null) {
          others.add(email);
        } else {
          for (int[] indexes : list) {
            if (!hasData(values, indexes)) {
              if (email.address != null) {
                values[indexes[0]] = email.address;
              }
              break;
            }
          }
        }
      }
      if (others.size() > 0) {
        for (int[] indexes : emailIndexes) {
          if (!hasData(values, indexes)) {
            ContactEmail email = others.remove(0);
            if (email.address != null) {
              values[indexes[0]] = email.address;
            }
            if (others.size() <= 0) {
              break;
            }
          }
        }
      }
    }
    // Same scheme: homepage, home and work each have exactly one column, so a second website of
    // the same type is dropped.
    if (contact.website != null) {
      List<int[]> list;
      List<ContactWebsite> others = new ArrayList<ContactWebsite>();
      for (ContactWebsite website : contact.website) {
        if (website.type == null) {
          others.add(website);
        } else if ((list = type2websiteIndexMap.get(website.type.toString())) == null) {
          others.add(website);
        } else {
          for (int[] indexes : list) {
            if (!hasData(values, indexes)) {
              if (website.URL != null) {
                values[indexes[0]] = website.URL;
              }
              break;
            }
          }
        }
      }
      if (others.size() > 0) {
        for (int[] indexes : websiteIndexes) {
          if (!hasData(values, indexes)) {
            ContactWebsite website = others.remove(0);
            if (website.URL != null) {
              values[indexes[0]] = website.URL;
            }
            if (others.size() <= 0) {
              break;
            }
          }
        }
      }
    }
    return values;
  }

  @Override
  public Contact parseCsv(String[] csvLine) {
    Contact result = null;
    // Rows shorter than the column count yield null; longer rows are accepted and extra columns
    // are ignored.
    if (csvLine == null || csvLine.length < getCsvColumnCount()) {
      return null;
    }

    Contact.Builder builder = new Contact.Builder();
    Account account = getAccount();
    // The account is attached only when both its name and type are non-empty; otherwise the
    // contact is built without one.
    if (account != null && account.name != null && account.type != null
        && !TextUtils.isEmpty(account.name) && !TextUtils.isEmpty(account.type)) {
      builder.account_name(account.name);
      builder.account_type(account.type);
    }

    // The name is built only when at least one name column has data; empty cells leave that
    // builder field unset.
    if (hasData(csvLine, nameIndex)) {
      ContactName.Builder nameBuilder = new ContactName.Builder();
      if (!TextUtils.isEmpty(csvLine[nameIndex[0]])) {
        nameBuilder.display_name(csvLine[nameIndex[0]]);
      }
      if (!TextUtils.isEmpty(csvLine[nameIndex[1]])) {
        nameBuilder.given_name(csvLine[nameIndex[1]]);
      }
      if (!TextUtils.isEmpty(csvLine[nameIndex[2]])) {
        nameBuilder.middle_name(csvLine[nameIndex[2]]);
      }
      if (!TextUtils.isEmpty(csvLine[nameIndex[3]])) {
        nameBuilder.family_name(csvLine[nameIndex[3]]);
      }
      if (!TextUtils.isEmpty(csvLine[nameIndex[4]])) {
        nameBuilder.suffix(csvLine[nameIndex[4]]);
      }
      builder.name(nameBuilder.build());
    }

    if (hasData(csvLine, orgIndex)) {
      ContactOrganization.Builder orgBuilder = new ContactOrganization.Builder();
      // Every imported organization gets the work type, because the row holds no type for it.
      orgBuilder.type(ContactOrganization.Type.CO_WORK);
      if (!TextUtils.isEmpty(csvLine[orgIndex[0]])) {
        orgBuilder.job_description(csvLine[orgIndex[0]]);
      }
      if (!TextUtils.isEmpty(csvLine[orgIndex[1]])) {
        orgBuilder.company(csvLine[orgIndex[1]]);
      }

      if (builder.organization == null) {
        builder.organization = new ArrayList<ContactOrganization>();
      }
      builder.organization.add(orgBuilder.build());
    }

    // A note entry is added only when the single note column has data.
    if (hasData(csvLine, noteIndex)) {
      ContactNote.Builder noteBuilder = new ContactNote.Builder();
      if (!TextUtils.isEmpty(csvLine[noteIndex[0]])) {
        noteBuilder.note(csvLine[noteIndex[0]]);
      }
      if (builder.note == null) {
        builder.note = new ArrayList<ContactNote>();
      }
      builder.note.add(noteBuilder.build());
    }

    // Each address group with data becomes one entry, so a row can yield up to three addresses,
    // two home and one work.
    for (int[] indexes : addrIndexes) {
      if (hasData(csvLine, indexes)) {
        ContactAddress.Builder addrBuilder = new ContactAddress.Builder();
        // valueOf parses the string stored from toString in addrTypes, so the enum's toString and
        // name must agree or this throws.
        addrBuilder.type(ContactAddress.Type.valueOf(addrIndex2typeMap.get(indexes)));
        if (!TextUtils.isEmpty(csvLine[indexes[0]])) {
          addrBuilder.street(csvLine[indexes[0]]);
        }
        if (!TextUtils.isEmpty(csvLine[indexes[1]])) {
          addrBuilder.post_code(csvLine[indexes[1]]);
        }
        if (!TextUtils.isEmpty(csvLine[indexes[2]])) {
          addrBuilder.city(csvLine[indexes[2]]);
        }
        if (!TextUtils.isEmpty(csvLine[indexes[3]])) {
          addrBuilder.region(csvLine[indexes[3]]);
        }
        if (!TextUtils.isEmpty(csvLine[indexes[4]])) {
          addrBuilder.country(csvLine[indexes[4]]);
        }
        if (builder.address == null) {
          builder.address = new ArrayList<ContactAddress>();
        }
        builder.address.add(addrBuilder.build());
      }
    }

    // Phones come back in column order, so data in columns 17 and 21 gives two home phones, the
    // one from 17 first.
    for (int[] indexes : phoneIndexes) {
      if (hasData(csvLine, indexes)) {
        ContactPhone.Builder phoneBuilder = new ContactPhone.Builder();
        // Same valueOf rule as for addresses; the type comes from the column position, not from
        // the row content.
        phoneBuilder.type(ContactPhone.Type.valueOf(phoneIndex2typeMap.get(indexes)));
        if (!TextUtils.isEmpty(csvLine[indexes[0]])) {
          phoneBuilder.number(csvLine[indexes[0]]);
        }
        if (builder.phone == null) {
          builder.phone = new ArrayList<ContactPhone>();
        }
        builder.phone.add(phoneBuilder.build());
      }
    }

    // Email columns 15, 29 and 43 yield home, home and work entries, in that order.
    for (int[] indexes : emailIndexes) {
      if (hasData(csvLine, indexes)) {
        ContactEmail.Builder emailBuilder = new ContactEmail.Builder();
        emailBuilder.type(ContactEmail.Type.valueOf(emailIndex2typeMap.get(indexes)));
        if (!TextUtils.isEmpty(csvLine[indexes[0]])) {
          emailBuilder.address(csvLine[indexes[0]]);
        }
        if (builder.email == null) {
          builder.email = new ArrayList<ContactEmail>();
        }
        builder.email.add(emailBuilder.build());
      }
    }

    for (int[] indexes : websiteIndexes) {
      if (hasData(csvLine, indexes)) {
        ContactWebsite.Builder websiteBuilder = new ContactWebsite.Builder();
        // Same valueOf rule, giving homepage, home and work types for columns 18, 32 and 46.
        websiteBuilder.type(ContactWebsite.Type.valueOf(websiteIndex2typeMap.get(indexes)));
        if (!TextUtils.isEmpty(csvLine[indexes[0]])) {
          websiteBuilder.URL(csvLine[indexes[0]]);
        }
        if (builder.website == null) {
          builder.website = new ArrayList<ContactWebsite>();
        }
        builder.website.add(websiteBuilder.build());
      }
    }

    // Lists that were never created stay null in the built contact, rather than empty.
    result = builder.build();
    return result;
  }
}
