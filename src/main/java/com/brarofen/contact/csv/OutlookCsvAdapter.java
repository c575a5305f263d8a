/*
 * Converts between the contact model and one 61-column CSV row that follows the
 * csv_ms_outlook_header string array, with every field at a fixed column. The constructor builds
 * lookup maps from the column groups before any row is handled. Those maps let buildCsvLine and
 * parseCsv turn address and phone types into column groups, and email types into localized
 * keywords, in both directions. buildCsvLine fills a null-initialized array and uses the base
 * class's hasData to find free groups. parseCsv reads back each group that hasData reports as
 * holding data and rebuilds a Contact. It also attaches the base class's account when that account
 * has both a name and a type.
 */
package com.brarofen.contact.csv;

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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OutlookCsvAdapter extends BaseCsvAdapter {

  /**
   * The highest column used is 60 (the note), so a row needs 61 entries. parseCsv rejects shorter
   * rows, and buildCsvLine allocates exactly this many.
   */
  private static int MIN_COLUMN_NUM = 61;

  /**
   * Name columns in order: phonetic given name, given, middle, family, display name.
   */
  private int[] nameIndex = { 0, 1, 2, 3, 4 };
  /**
   * Company, department, job description and office location; the last one sits apart at column
   * 49.
   */
  private int[] orgIndex = { 5, 6, 7, 49 };
  private int[] noteIndex = { 60 };
  /**
   * Each row is one seven-column address group: street, formatted address, a second street part,
   * city, region, post code, country. Groups are listed work, home, other and match addrTypes by
   * position. This order is also the fallback order for addresses without a usable type.
   */
  private int[][] addrIndexes = {{ 8, 9, 10, 11, 12, 13, 14 },
                                 { 15, 16, 17, 18, 19, 20, 21 },
                                 { 22, 23, 24, 25, 26, 27, 28 }};
  private String[] addrTypes = { ContactAddress.Type.CA_WORK.toString(),
                                 ContactAddress.Type.CA_HOME.toString(),
                                 ContactAddress.Type.CA_OTHER.toString() };
  /**
   * One single-column group for each phone column from 29 to 47, paired by position with
   * phoneTypes. Using one-element arrays lets phones go through the same int[] group handling as
   * addresses.
   */
  private int[][] phoneIndexes = {{ 29 },
                                  { 30 },
                                  { 31 },
                                  { 32 },
                                  { 33 },
                                  { 34 },
                                  { 35 },
                                  { 36 },
                                  { 37 },
                                  { 38 },
                                  { 39 },
                                  { 40 },
                                  { 41 },
                                  { 42 },
                                  { 43 },
                                  { 44 },
                                  { 45 },
                                  { 46 },
                                  { 47 }};
  /**
   * Several columns share a type: CP_WORK is at 31, 32 and 35, and CP_HOME is at 37 and 38. So a
   * contact's second work phone goes to column 32 and a third to column 35.
   */
  private String[] phoneTypes = { ContactPhone.Type.CP_ASSISTANT.toString(),
                                  ContactPhone.Type.CP_FAX_WORK.toString(),
                                  ContactPhone.Type.CP_WORK.toString(),
                                  ContactPhone.Type.CP_WORK.toString(),
                                  ContactPhone.Type.CP_CALLBACK.toString(),
                                  ContactPhone.Type.CP_CAR.toString(),
                                  ContactPhone.Type.CP_WORK.toString(),
                                  ContactPhone.Type.CP_FAX_HOME.toString(),
                                  ContactPhone.Type.CP_HOME.toString(),
                                  ContactPhone.Type.CP_HOME.toString(),
                                  ContactPhone.Type.CP_ISDN.toString(),
                                  ContactPhone.Type.CP_MOBILE.toString(),
                                  ContactPhone.Type.CP_OTHER_FAX.toString(),
                                  ContactPhone.Type.CP_OTHER.toString(),
                                  ContactPhone.Type.CP_PAGER.toString(),
                                  ContactPhone.Type.CP_MAIN.toString(),
                                  ContactPhone.Type.CP_RADIO.toString(),
                                  ContactPhone.Type.CP_TTY_TDD.toString(),
                                  ContactPhone.Type.CP_TELEX.toString() };
  /**
   * Three email triples, each holding address, type keyword and display name.
   */
  private int[][] emailIndexes = {{ 51, 52, 53 },
                                  { 54, 55, 56 },
                                  { 57, 58, 59 }};
  /**
   * Each list keeps the column groups of one type in declaration order, so the earliest free group
   * for that type is filled first.
   */
  private Map<String, List<int[]>> type2addrIndexMap = new HashMap<String, List<int[]>>();
  private Map<String, List<int[]>> type2phoneIndexMap = new HashMap<String, List<int[]>>();
  /**
   * The keys are the int[] instances themselves, and arrays hash by identity. Lookups therefore
   * only succeed with the exact arrays from addrIndexes and phoneIndexes, which are the ones
   * parseCsv iterates.
   */
  private Map<int[], String> addrIndex2typeMap = new HashMap<int[], String>();
  private Map<int[], String> phoneIndex2typeMap = new HashMap<int[], String>();
  /**
   * Maps a localized keyword to an email type name; parseCsv matches the keywords by substring.
   */
  private Map<String, String> keyword2typeMap = new HashMap<String, String>();

  /**
   * Reverse of keyword2typeMap, used to write the email type column on export.
   */
  private Map<String, String> type2keywordMap = new HashMap<String, String>();

  public OutlookCsvAdapter(Context context) {
    super(context, 1);
    // Without this call the type maps stay empty. Exports would then treat every address and phone
    // as untyped, and the valueOf calls in parseCsv would receive null.
    initIndexMaps();
  }

  /**
   * Writes one address into a seven-column group, leaving null fields unwritten. The second street
   * part (index 2) is never written on export.
   */
  private void fillData(String[] csvLine, int[] valueIndexes, ContactAddress addr) {
    if (addr.street != null) {
      csvLine[valueIndexes[0]] = addr.street;
    }
    if (addr.formatted_address != null) {
      csvLine[valueIndexes[1]] = addr.formatted_address;
    }
    if (addr.city != null) {
      csvLine[valueIndexes[3]] = addr.city;
    }
    if (addr.region != null) {
      csvLine[valueIndexes[4]] = addr.region;
    }
    if (addr.post_code != null) {
      csvLine[valueIndexes[5]] = addr.post_code;
    }
    if (addr.country != null) {
      csvLine[valueIndexes[6]] = addr.country;
    }
  }

  /**
   * Builds the forward and reverse maps from the parallel index and type arrays. When a type
   * appears again, as CP_WORK does, its group is appended to the existing list instead of
   * replacing it.
   */
  private void initIndexMaps() {
    for (int i = 0; i < addrIndexes.length; i++) {
      addrIndex2typeMap.put(addrIndexes[i], addrTypes[i]);
      List<int[]> indexes = null;
      if (type2addrIndexMap.containsKey(addrTypes[i])) {
        indexes = type2addrIndexMap.get(addrTypes[i]);
      } else {
        indexes = new ArrayList<int[]>();
        type2addrIndexMap.put(addrTypes[i], indexes);
      }
      indexes.add(addrIndexes[i]);
    }
    for (int i = 0; i < phoneIndexes.length; i++) {
      phoneIndex2typeMap.put(phoneIndexes[i], phoneTypes[i]);
      List<int[]> indexes = null;
      if (type2phoneIndexMap.containsKey(phoneTypes[i])) {
        indexes = type2phoneIndexMap.get(phoneTypes[i]);
      } else {
        indexes = new ArrayList<int[]>();
        type2phoneIndexMap.put(phoneTypes[i], indexes);
      }
      indexes.add(phoneIndexes[i]);
    }
    // The keywords come from string resources, so both the exported type text and import matching
    // follow the app's current locale.
    String homeStr = getContext().getString(R.string.csv_email_type_home);
    String workStr = getContext().getString(R.string.csv_email_type_work);
    String mobileStr = getContext().getString(R.string.csv_email_type_mobile);
    String otherStr = getContext().getString(R.string.csv_email_type_other);
    keyword2typeMap.put(homeStr, ContactEmail.Type.CE_HOME.toString());
    keyword2typeMap.put(workStr, ContactEmail.Type.CE_WORK.toString());
    keyword2typeMap.put(mobileStr, ContactEmail.Type.CE_MOBILE.toString());
    keyword2typeMap.put(otherStr, ContactEmail.Type.CE_OTHER.toString());
    
    type2keywordMap.put(ContactEmail.Type.CE_HOME.toString(), homeStr);
    type2keywordMap.put(ContactEmail.Type.CE_WORK.toString(), workStr);
    type2keywordMap.put(ContactEmail.Type.CE_MOBILE.toString(), mobileStr);
    type2keywordMap.put(ContactEmail.Type.CE_OTHER.toString(), otherStr);
  }

  @Override
  public String[] buildCsvHeader() {
    String[] header = getContext().getResources().getStringArray(R.array.csv_ms_outlook_header);
    return header;
  }

  @Override
  public String[] buildCsvLine(Contact contact) {
    // A null contact yields a null row rather than an empty one.
    if (contact == null) {
      return null;
    }

    // Entries start as null, and any column not filled below stays null.
    String[] csvLine = new String[getCsvColumnCount()];
    
    if (contact.name != null) {
      ContactName name = contact.name;
      if (name.phonetic_given_name != null) {
        csvLine[nameIndex[0]] = name.phonetic_given_name;
      }
      // A display name takes the place of the given, middle and family columns rather than being
      // added to them. The phonetic given name is written either way.
      if (name.display_name != null) {
        csvLine[nameIndex[4]] = name.display_name;
      } else {
        if (name.given_name != null) {
          csvLine[nameIndex[1]] = name.given_name;
        }
        if (name.middle_name != null) {
          csvLine[nameIndex[2]] = name.middle_name;
        }
        if (name.family_name != null) {
          csvLine[nameIndex[3]] = name.family_name;
        }
      }
    }
    if (contact.organization != null) {
      // Only one organization fits in the row. The loop stops at the first organization with a
      // non-null company, department, job description or office location. Earlier organizations
      // with all fields null write nothing, and later ones are ignored.
      boolean data = false;
      for (ContactOrganization org : contact.organization) {
        data = false;
        if (org.company != null) {
          csvLine[orgIndex[0]] = org.company;
          data = true;
        }
        if (org.department != null) {
          csvLine[orgIndex[1]] = org.department;
          data = true;
        }
        if (org.job_description != null) {
          csvLine[orgIndex[2]] = org.job_description;
          data = true;
        }
        if (org.office_location != null) {
          csvLine[orgIndex[3]] = org.office_location;
          data = true;
        }
        if (data) {
          break;
        }
      }
    }
    if (contact.note != null) {
      // Only the first note with non-null text is exported.
      for (ContactNote note : contact.note) {
        if (note.note != null) {
          csvLine[noteIndex[0]] = note.note;
          break;
        }
      }
    }
    if (contact.address != null) {
      // Addresses with no type, or with a type not in type2addrIndexMap, wait here until typed
      // addresses have claimed their groups. A typed address whose own group is already taken is
      // not written.
      List<ContactAddress> unsortedAddrs = new ArrayList<ContactAddress>();
      for (ContactAddress addr : contact.address) {
        if (addr.type == null) {
          unsortedAddrs.add(addr);
          continue;
        }
        List<int[]> indexes = type2addrIndexMap.get(addr.type.toString());
        if (indexes == null) {
          unsortedAddrs.add(addr);
          continue;
        }
        for (int[] valueIndexes : indexes) {
          if (!hasData(csvLine, valueIndexes)) {
            fillData(csvLine, valueIndexes, addr);
            break;
          }
        }
      }
      
      // Leftover addresses take free groups in work, home, other order. For example, one untyped
      // address with the home group already used lands in work if that group is free, and
      // otherwise in other. Any leftovers beyond the free groups are not written.
      if (unsortedAddrs.size() > 0) {
        for (int[] valueIndexes : addrIndexes) {
          if (!hasData(csvLine, valueIndexes)) {
            fillData(csvLine, valueIndexes, unsortedAddrs.remove(0));
            if (unsortedAddrs.size() <= 0) {
              break;
            }
          }
        }
      }
    }

    if (contact.phone != null) {
      // Phones use the same two-pass placement as addresses. A typed phone fills the first free
      // column of its type (for CP_WORK: 31, then 32, then 35). When all of those are taken, the
      // phone is left out.
      List<ContactPhone> unsortedPhones = new ArrayList<ContactPhone>();
      for (ContactPhone phone : contact.phone) {
        if (phone.type == null) {
          unsortedPhones.add(phone);
          continue;
        }
        List<int[]> indexes = type2phoneIndexMap.get(phone.type.toString());
        if (indexes == null) {
          unsortedPhones.add(phone);
          continue;
        }
        for (int[] valueIndexes : indexes) {
          if (!hasData(csvLine, valueIndexes)) {
            // A null number still ends the search, so the chosen column stays unwritten.
            if (phone.number != null) {
              csvLine[valueIndexes[0]] = phone.number;
            }
            break;
          }
        }
      }
      if (unsortedPhones.size() > 0) {
        for (int[] valueIndexes : phoneIndexes) {
          if (!hasData(csvLine, valueIndexes)) {
            // The phone is taken off the queue even when its number is null, so each free column
            // consumes one queued phone.
            ContactPhone phone = unsortedPhones.remove(0);
            if (phone.number != null) {
              csvLine[valueIndexes[0]] = phone.number;
            }
            if (unsortedPhones.size() <= 0) {
              break;
            }
          }
        }
      }
    }
    
    if (contact.email != null) {
      // Each email takes the first triple that hasData reports as free, so at most three emails
      // are written.
      for (ContactEmail email : contact.email) {
        for (int[] valueIndexes : emailIndexes) {
          if (!hasData(csvLine, valueIndexes)) {
            if (email.address != null) {
              csvLine[valueIndexes[0]] = email.address;
            }
            if (email.type != null) {
              // A type missing from type2keywordMap yields null, which leaves the type column
              // empty.
              csvLine[valueIndexes[1]] = type2keywordMap.get(email.type.toString());
            }
            if (email.display_name != null) {
              csvLine[valueIndexes[2]] = email.display_name;
            }
            break;
          }
        }
      }
    }
    
    return csvLine;
  }

  @Override
  public int getCsvColumnCount() {
    return MIN_COLUMN_NUM;
  }

  @Override
  public Contact parseCsv(String[] csvLine) {
    // A null or short row returns null before any indexing, which avoids out-of-range access on
    // the fixed columns.
    if (csvLine == null || csvLine.length < getCsvColumnCount()) {
      return null;
    }
    Contact.Builder contactBuilder = new Contact.Builder();
    
    Account account = getAccount();
    // Account name and type are set together or not at all. An empty string in either one leaves
    // the contact without an account.
    if (account != null && account.name != null && account.type != null) {
      if (!TextUtils.isEmpty(account.name) && !TextUtils.isEmpty(account.type)) {
        contactBuilder.account_name(account.name);
        contactBuilder.account_type(account.type);
      }
    }
    
    if (hasData(csvLine, nameIndex)) {
      ContactName.Builder name = new ContactName.Builder();
      if (!TextUtils.isEmpty(csvLine[nameIndex[0]])) {
        name.phonetic_given_name(csvLine[nameIndex[0]]);
      }
      if (!TextUtils.isEmpty(csvLine[nameIndex[1]])) {
        name.given_name(csvLine[nameIndex[1]]);
      }
      if (!TextUtils.isEmpty(csvLine[nameIndex[2]])) {
        name.middle_name(csvLine[nameIndex[2]]);
      }
      if (!TextUtils.isEmpty(csvLine[nameIndex[3]])) {
        name.family_name(csvLine[nameIndex[3]]);
      }
      if (!TextUtils.isEmpty(csvLine[nameIndex[4]])) {
        name.display_name(csvLine[nameIndex[4]]);
      }
      contactBuilder.name(name.build());
    }
    if (hasData(csvLine, orgIndex)) {
      ContactOrganization.Builder org = new ContactOrganization.Builder();
      // The imported organization is always tagged CO_WORK.
      org.type(ContactOrganization.Type.CO_WORK);
      if (!TextUtils.isEmpty(csvLine[orgIndex[0]])) {
        org.company(csvLine[orgIndex[0]]);
      }
      if (!TextUtils.isEmpty(csvLine[orgIndex[1]])) {
        org.department(csvLine[orgIndex[1]]);
      }
      if (!TextUtils.isEmpty(csvLine[orgIndex[2]])) {
        org.job_description(csvLine[orgIndex[2]]);
      }
      if (!TextUtils.isEmpty(csvLine[orgIndex[3]])) {
        org.office_location(csvLine[orgIndex[3]]);
      }
      if (contactBuilder.organization == null) {
        contactBuilder.organization = new ArrayList<ContactOrganization>();
      }
      contactBuilder.organization.add(org.build());
    }
    if (hasData(csvLine, noteIndex)) {
      ContactNote.Builder note = new ContactNote.Builder();
      if (!TextUtils.isEmpty(csvLine[noteIndex[0]])) {
        note.note(csvLine[noteIndex[0]]);
      }
      if (contactBuilder.note == null) {
        contactBuilder.note = new ArrayList<ContactNote>();
      }
      contactBuilder.note.add(note.build());
    }
    // Groups are scanned in work, home, other order, so import yields at most one address of each
    // type, in that order.
    for (int[] valueIndexes : addrIndexes) {
      if (hasData(csvLine, valueIndexes)) {
        ContactAddress.Builder addr = new ContactAddress.Builder();
        StringBuilder streetBuilder = new StringBuilder();
        // valueOf only succeeds while each type's toString returns its constant name, because
        // addrTypes was built from toString.
        addr.type(ContactAddress.Type.valueOf(addrIndex2typeMap.get(valueIndexes)));
        if (!TextUtils.isEmpty(csvLine[valueIndexes[0]])) {
          streetBuilder.append(csvLine[valueIndexes[0]]);
        }
        // The second street part is appended to the first with no separator, so "1 Main St" and
        // "Apt 4" become "1 Main StApt 4".
        if (!TextUtils.isEmpty(csvLine[valueIndexes[2]])) {
          streetBuilder.append(csvLine[valueIndexes[2]]);
        }
        if (streetBuilder.length() > 0) {
          addr.street(streetBuilder.toString());
        }
        if (!TextUtils.isEmpty(csvLine[valueIndexes[1]])) {
          addr.formatted_address(csvLine[valueIndexes[1]]);
        }
        if (!TextUtils.isEmpty(csvLine[valueIndexes[3]])) {
          addr.city(csvLine[valueIndexes[3]]);
        }
        if (!TextUtils.isEmpty(csvLine[valueIndexes[4]])) {
          addr.region(csvLine[valueIndexes[4]]);
        }
        if (!TextUtils.isEmpty(csvLine[valueIndexes[5]])) {
          addr.post_code(csvLine[valueIndexes[5]]);
        }
        if (!TextUtils.isEmpty(csvLine[valueIndexes[6]])) {
          addr.country(csvLine[valueIndexes[6]]);
        }
        if (contactBuilder.address == null) {
          contactBuilder.address = new ArrayList<ContactAddress>();
        }
        contactBuilder.address.add(addr.build());
      }
    }
    // Columns that share a type come back as separate phones: numbers in columns 31 and 32 yield
    // two CP_WORK phones.
    for (int[] valueIndexes : phoneIndexes) {
      if (hasData(csvLine, valueIndexes)) {
        ContactPhone.Builder phone = new ContactPhone.Builder();
        phone.type(ContactPhone.Type.valueOf(phoneIndex2typeMap.get(valueIndexes)));
        if (!TextUtils.isEmpty(csvLine[valueIndexes[0]])) {
          phone.number(csvLine[valueIndexes[0]]);
        }
        if (contactBuilder.phone == null) {
          contactBuilder.phone = new ArrayList<ContactPhone>();
        }
        contactBuilder.phone.add(phone.build());
      }
    }
    for (int[] valueIndexes : emailIndexes) {
      if (hasData(csvLine, valueIndexes)) {
        ContactEmail.Builder email = new ContactEmail.Builder();
        if (!TextUtils.isEmpty(csvLine[valueIndexes[0]])) {
          email.address(csvLine[valueIndexes[0]]);
        }
        if (!TextUtils.isEmpty(csvLine[valueIndexes[1]])) {
          String csvType = csvLine[valueIndexes[1]];
          // The first keyword found inside the cell wins. HashMap iteration order is not fixed, so
          // a cell containing two keywords may map to either type.
          for (Map.Entry<String, String> entry : keyword2typeMap.entrySet()) {
            if (csvType.contains(entry.getKey())) {
              email.type(ContactEmail.Type.valueOf(entry.getValue()));
              break;
            }
          }
        }
        // A missing or unmatched type falls back to CE_OTHER, so every imported email has a type.
        if (email.type == null) {
          email.type(ContactEmail.Type.CE_OTHER);
        }
        if (!TextUtils.isEmpty(csvLine[valueIndexes[2]])) {
          email.display_name(csvLine[valueIndexes[2]]);
        }
        if (contactBuilder.email == null) {
          contactBuilder.email = new ArrayList<ContactEmail>();
        }
        contactBuilder.email.add(email.build());
      }
    }
    return contactBuilder.build();
  }

}
