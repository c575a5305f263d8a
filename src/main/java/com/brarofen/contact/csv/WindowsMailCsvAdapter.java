/*
 * Converts between a contact model object and one fixed-layout CSV row in a Windows Mail style, in
 * both directions. Fixed column-index arrays say where each field lives, and parallel type arrays
 * give each address, phone and website column group a type; the constructor turns these into
 * lookup maps both ways. buildCsvLine writes a contact into a fresh row, putting typed entries
 * into their matching groups first and then spilling untyped or unmatched entries into any groups
 * left empty. parseCsv reads a row back, creating one entry per group with data and restoring its
 * type from the group's position.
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
import com.brarofen.pmp.models.ContactNickname;
import com.brarofen.pmp.models.ContactNote;
import com.brarofen.pmp.models.ContactOrganization;
import com.brarofen.pmp.models.ContactPhone;
import com.brarofen.pmp.models.ContactWebsite;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WindowsMailCsvAdapter extends BaseCsvAdapter {

  /**
   * Each array lists row positions for one field; the name group holds given, family, middle and
   * display name in that order, matching the read and write code below.
   */
  private int[] nameIndex = new int[] {0, 1, 2, 3};
  private int[] nicknameIndex = new int[] {4};
  private int[] emailIndex = new int[] {5};
  /**
   * Company, job description, department and office location, in that order.
   */
  private int[] orgIndex = new int[] {24, 25, 26, 27};
  private int[] noteIndex = new int[] {28};

  /**
   * Each inner array is one address group of street, city, post code, region and country;
   * addrTypes gives the type at the same position, so columns 6 to 10 are home and 15 to 19 are
   * work.
   */
  private int[][] addrIndexes = new int[][] {{6, 7, 8, 9, 10}, {15, 16, 17, 18, 19}};
  private String[] addrTypes =
      new String[] {ContactAddress.Type.CA_HOME.toString(),
          ContactAddress.Type.CA_WORK.toString()};

  /**
   * Paired by position with phoneTypes, e.g. column 12 is home fax and column 23 is pager; each
   * group has a single column.
   */
  private int[][] phoneIndexes = new int[][] {{11}, {12}, {13}, {21}, {22}, {23}};
  private String[] phoneTypes =
      new String[] {ContactPhone.Type.CP_HOME.toString(), ContactPhone.Type.CP_FAX_HOME.toString(),
          ContactPhone.Type.CP_MOBILE.toString(), ContactPhone.Type.CP_WORK.toString(),
          ContactPhone.Type.CP_FAX_WORK.toString(), ContactPhone.Type.CP_PAGER.toString()};

  /**
   * Column 14 holds the profile website and column 20 the work website.
   */
  private int[][] websiteIndexes = new int[][] {{14}, {20}};
  private String[] websiteTypes =
      new String[] {ContactWebsite.Type.CW_PROFILE.toString(),
          ContactWebsite.Type.CW_WORK.toString()};

  /**
   * Maps a type name to the groups of that type, in declaration order; no type repeats in the
   * arrays, so each list holds one group, though the build code would accept several.
   */
  private Map<String, List<int[]>> type2addrIndexMap = new HashMap<String, List<int[]>>();
  private Map<String, List<int[]>> type2phoneIndexMap = new HashMap<String, List<int[]>>();
  private Map<String, List<int[]>> type2websiteIndexMap = new HashMap<String, List<int[]>>();

  /**
   * Keyed by array identity, since int[] does not override equals or hashCode, so lookups succeed
   * only with the very array instances from the index fields, which are the ones parseCsv
   * iterates.
   */
  private Map<int[], String> addrIndex2typeMap = new HashMap<int[], String>();
  private Map<int[], String> phoneIndex2typeMap = new HashMap<int[], String>();
  private Map<int[], String> websiteIndex2typeMap = new HashMap<int[], String>();

  public WindowsMailCsvAdapter(Context context) {
    // The maps must exist before any build or parse call, since both read them.
    super(context, 2);

    initIndexMaps();
  }

  /**
   * Copies only non-null address parts into the group's five columns, so a null field never
   * overwrites a cell that already holds a value.
   */
  private void fillData(String[] line, int[] addrIndex, ContactAddress address) {
    if (address.street != null) {
      line[addrIndex[0]] = address.street;
    }
    if (address.city != null) {
      line[addrIndex[1]] = address.city;
    }
    if (address.post_code != null) {
      line[addrIndex[2]] = address.post_code;
    }
    if (address.region != null) {
      line[addrIndex[3]] = address.region;
    }
    if (address.country != null) {
      line[addrIndex[4]] = address.country;
    }
  }

  // Builds the column-group <-> type lookups in both directions.
  private void initIndexMaps() {
    // The three loops differ only in their arrays; a repeated type would append its group to the
    // existing list, keeping declaration order.
    for (int i = 0; i < addrIndexes.length; i++) {
      addrIndex2typeMap.put(addrIndexes[i], addrTypes[i]);

      List<int[]> list = null;
      if (type2addrIndexMap.containsKey(addrTypes[i])) {
        list = type2addrIndexMap.get(addrTypes[i]);
      } else {
        list = new ArrayList<int[]>();
        type2addrIndexMap.put(addrTypes[i], list);
      }
      list.add(addrIndexes[i]);
    }

    for (int i = 0; i < phoneIndexes.length; i++) {
      phoneIndex2typeMap.put(phoneIndexes[i], phoneTypes[i]);

      List<int[]> list = null;
      if (type2phoneIndexMap.containsKey(phoneTypes[i])) {
        list = type2phoneIndexMap.get(phoneTypes[i]);
      } else {
        list = new ArrayList<int[]>();
        type2phoneIndexMap.put(phoneTypes[i], list);
      }
      list.add(phoneIndexes[i]);
    }

    for (int i = 0; i < websiteIndexes.length; i++) {
      websiteIndex2typeMap.put(websiteIndexes[i], websiteTypes[i]);

      List<int[]> list = null;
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
    // The index fields are positions within a row, so they and this header resource have to agree
    // in order.
    return getContext().getResources().getStringArray(R.array.csv_windows_mail_header);
  }

  @Override
  public String[] buildCsvLine(Contact contact) {
    // A null contact yields null rather than an empty row.
    if (contact == null) {
      return null;
    }

    // Cells not written below stay null; the column count must exceed 28, the highest index used
    // here.
    String[] line = new String[getCsvColumnCount()];

    if (contact.name != null) {
      ContactName n = contact.name;
      if (n.given_name != null) {
        line[nameIndex[0]] = n.given_name;
      }
      if (n.family_name != null) {
        line[nameIndex[1]] = n.family_name;
      }
      if (n.middle_name != null) {
        line[nameIndex[2]] = n.middle_name;
      }
      if (n.display_name != null) {
        line[nameIndex[3]] = n.display_name;
      }
    }

    // The row has one nickname column, so only the first nickname with a non-null name is written;
    // email and note follow the same rule.
    if (contact.nickname != null && !contact.nickname.isEmpty()) {
      for (ContactNickname nickname : contact.nickname) {
        if (nickname.name != null) {
          line[nicknameIndex[0]] = nickname.name;
          break;
        }
      }
    }

    if (contact.email != null && !contact.email.isEmpty()) {
      for (ContactEmail email : contact.email) {
        if (email.address != null) {
          line[emailIndex[0]] = email.address;
          break;
        }
      }
    }

    // Stops at the first organization that sets at least one field; an organization with all
    // fields null writes nothing, so a later one can still fill the group.
    if (contact.organization != null && !contact.organization.isEmpty()) {
      for (ContactOrganization o : contact.organization) {
        boolean isnotempty = false;
        if (o.company != null) {
          line[orgIndex[0]] = o.company;
          isnotempty = true;
        }
        if (o.job_description != null) {
          line[orgIndex[1]] = o.job_description;
          isnotempty = true;
        }
        if (o.department != null) {
          line[orgIndex[2]] = o.department;
          isnotempty = true;
        }
        if (o.office_location != null) {
          line[orgIndex[3]] = o.office_location;
          isnotempty = true;
        }

        if (isnotempty) {
          break;
        }
      }
    }

    if (contact.note != null && !contact.note.isEmpty()) {
      for (ContactNote note : contact.note) {
        if (note.note != null) {
          line[noteIndex[0]] = note.note;
          break;
        }
      }
    }

    // An address with a null type, or a type without a group here, is queued in addrsNotMatched. A
    // typed address whose groups all have data is neither written nor queued. For example, with
    // two CA_HOME addresses the first fills columns 6 to 10 and the second finds the only home
    // group taken and is left out.
    if (contact.address != null && !contact.address.isEmpty()) {
      List<ContactAddress> addrsNotMatched = new ArrayList<ContactAddress>();

      for (ContactAddress addr : contact.address) {
        if (addr.type == null) {
          addrsNotMatched.add(addr);
          continue;
        }

        List<int[]> indexList = type2addrIndexMap.get(addr.type.toString());
        if (indexList == null) {
          addrsNotMatched.add(addr);
          continue;
        }

        for (int[] index : indexList) {
          if (!hasData(line, index)) {
            fillData(line, index, addr);
            break;
          }
        }
      }

      // Put addresses without a matching type into any still empty column group.
      if (addrsNotMatched.size() > 0) {
        for (int[] index : addrIndexes) {
          if (!hasData(line, index)) {
            // remove(0) keeps the contact's order: with two untyped addresses and both groups
            // empty, the first goes to home columns 6 to 10 and the second to work columns 15 to
            // 19. Unmatched entries beyond the number of empty groups are dropped.
            ContactAddress addr = addrsNotMatched.remove(0);
            fillData(line, index, addr);

            if (addrsNotMatched.size() <= 0) {
              break;
            }
          }
        }
      }
    }

    if (contact.phone != null && !contact.phone.isEmpty()) {
      List<ContactPhone> phoneNotMatched = new ArrayList<ContactPhone>();

      for (ContactPhone phone : contact.phone) {
        if (phone.type == null) {
          phoneNotMatched.add(phone);
          continue;
        }

        List<int[]> indexList = type2phoneIndexMap.get(phone.type.toString());
        if (indexList == null) {
          phoneNotMatched.add(phone);
          continue;
        }

        // The break happens even when number is null, leaving the group empty so a later phone of
        // the same type or an unmatched phone can still take it.
        for (int[] index : indexList) {
          if (!hasData(line, index)) {
            if (phone.number != null) {
              line[index[0]] = phone.number;
            }
            break;
          }
        }
      }

      if (phoneNotMatched.size() > 0) {
        for (int[] index : phoneIndexes) {
          // Same spill rule as for addresses, across the six phone groups in phoneIndexes order;
          // e.g. an untyped phone with column 11 already filled lands in column 12, the home fax
          // column.
          if (!hasData(line, index)) {
            ContactPhone phone = phoneNotMatched.remove(0);
            if (phone.number != null) {
              line[index[0]] = phone.number;
            }

            if (phoneNotMatched.size() <= 0) {
              break;
            }
          }
        }
      }
    }

    // Websites follow the phone rules with two groups, profile at column 14 and work at column 20.
    if (contact.website != null && !contact.website.isEmpty()) {
      List<ContactWebsite> websitesNotMatched = new ArrayList<ContactWebsite>();

      for (ContactWebsite website : contact.website) {
        if (website.type == null) {
          websitesNotMatched.add(website);
          continue;
        }

        List<int[]> indexList = type2websiteIndexMap.get(website.type.toString());
        if (indexList == null) {
          websitesNotMatched.add(website);
          continue;
        }

        for (int[] index : indexList) {
          if (!hasData(line, index)) {
            if (website.URL != null) {
              line[index[0]] = website.URL;
            }
            break;
          }
        }
      }

      if (websitesNotMatched.size() > 0) {
        for (int[] index : websiteIndexes) {
          if (!hasData(line, index)) {
            ContactWebsite website = websitesNotMatched.remove(0);
            if (website.URL != null) {
              line[index[0]] = website.URL;
            }

            if (websitesNotMatched.size() <= 0) {
              break;
            }
          }
        }
      }
    }

    return line;
  }

  @Override
  public Charset getCharset() {
    return Charset.forName("UTF-8");
  }

  @Override
  public Contact parseCsv(String[] line) {
    // Rows shorter than the column count give null, which keeps every fixed index below in bounds.
    if (line == null || line.length < getCsvColumnCount()) {
      return null;
    }

    Contact.Builder contactBuilder = new Contact.Builder();

    Account account = getAccount();
    // Account name and type are copied only together, and only when both are non-empty;
    // TextUtils.isEmpty is true for null and for zero length.
    if (account != null && account.name != null && account.type != null
        && !TextUtils.isEmpty(account.name) && !TextUtils.isEmpty(account.type)) {
      contactBuilder.account_name(account.name);
      contactBuilder.account_type(account.type);
    }

    // Each section builds an entry only when the base class's hasData check passes for its group;
    // inside it, each empty cell is skipped, so that builder field stays unset.
    if (hasData(line, nameIndex)) {
      ContactName.Builder nameBuilder = new ContactName.Builder();
      if (!TextUtils.isEmpty(line[nameIndex[0]])) {
        nameBuilder.given_name(line[nameIndex[0]]);
      }
      if (!TextUtils.isEmpty(line[nameIndex[1]])) {
        nameBuilder.family_name(line[nameIndex[1]]);
      }
      if (!TextUtils.isEmpty(line[nameIndex[2]])) {
        nameBuilder.middle_name(line[nameIndex[2]]);
      }
      if (!TextUtils.isEmpty(line[nameIndex[3]])) {
        nameBuilder.display_name(line[nameIndex[3]]);
      }

      contactBuilder.name(nameBuilder.build());
    }

    if (hasData(line, nicknameIndex)) {
      ContactNickname.Builder nicknameBuilder = new ContactNickname.Builder();

      // Nickname, email and organization get fixed types (CN_DEFAULT, CE_HOME, CO_WORK) because
      // their columns carry no type.
      nicknameBuilder.type(ContactNickname.Type.CN_DEFAULT);

      if (!TextUtils.isEmpty(line[nicknameIndex[0]])) {
        nicknameBuilder.name(line[nicknameIndex[0]]);
      }

      if (contactBuilder.nickname == null) {
        contactBuilder.nickname = new ArrayList<ContactNickname>();
      }
      contactBuilder.nickname.add(nicknameBuilder.build());
    }

    if (hasData(line, emailIndex)) {
      ContactEmail.Builder emailBuilder = new ContactEmail.Builder();

      emailBuilder.type(ContactEmail.Type.CE_HOME);

      if (!TextUtils.isEmpty(line[emailIndex[0]])) {
        emailBuilder.address(line[emailIndex[0]]);
      }

      if (contactBuilder.email == null) {
        contactBuilder.email = new ArrayList<ContactEmail>();
      }
      contactBuilder.email.add(emailBuilder.build());
    }

    if (hasData(line, orgIndex)) {
      ContactOrganization.Builder orgBuilder = new ContactOrganization.Builder();

      orgBuilder.type(ContactOrganization.Type.CO_WORK);

      if (!TextUtils.isEmpty(line[orgIndex[0]])) {
        orgBuilder.company(line[orgIndex[0]]);
      }
      if (!TextUtils.isEmpty(line[orgIndex[1]])) {
        orgBuilder.job_description(line[orgIndex[1]]);
      }
      if (!TextUtils.isEmpty(line[orgIndex[2]])) {
        orgBuilder.department(line[orgIndex[2]]);
      }
      if (!TextUtils.isEmpty(line[orgIndex[3]])) {
        orgBuilder.office_location(line[orgIndex[3]]);
      }

      if (contactBuilder.organization == null) {
        contactBuilder.organization = new ArrayList<ContactOrganization>();
      }
      contactBuilder.organization.add(orgBuilder.build());
    }

    if (hasData(line, noteIndex)) {
      ContactNote.Builder noteBuilder = new ContactNote.Builder();

      if (!TextUtils.isEmpty(line[noteIndex[0]])) {
        noteBuilder.note(line[noteIndex[0]]);
      }

      if (contactBuilder.note == null) {
        contactBuilder.note = new ArrayList<ContactNote>();
      }
      contactBuilder.note.add(noteBuilder.build());
    }

    for (int[] index : addrIndexes) {
      if (hasData(line, index)) {
        ContactAddress.Builder addrBuilder = new ContactAddress.Builder();

        // The group's type string is turned back into the enum with valueOf, so it must equal a
        // constant name exactly, otherwise IllegalArgumentException is thrown; columns 15 to 19,
        // for example, yield a CA_WORK address.
        addrBuilder.type(ContactAddress.Type.valueOf(addrIndex2typeMap.get(index)));

        if (!TextUtils.isEmpty(line[index[0]])) {
          addrBuilder.street(line[index[0]]);
        }
        if (!TextUtils.isEmpty(line[index[1]])) {
          addrBuilder.city(line[index[1]]);
        }
        if (!TextUtils.isEmpty(line[index[2]])) {
          addrBuilder.post_code(line[index[2]]);
        }
        if (!TextUtils.isEmpty(line[index[3]])) {
          addrBuilder.region(line[index[3]]);
        }
        if (!TextUtils.isEmpty(line[index[4]])) {
          addrBuilder.country(line[index[4]]);
        }

        if (contactBuilder.address == null) {
          contactBuilder.address = new ArrayList<ContactAddress>();
        }
        contactBuilder.address.add(addrBuilder.build());
      }
    }

    // One phone entry per group with data, in phoneIndexes order, so a row with columns 13 and 21
    // filled yields a mobile and then a work phone.
    for (int[] index : phoneIndexes) {
      if (hasData(line, index)) {
        ContactPhone.Builder phoneBuilder = new ContactPhone.Builder();
        phoneBuilder.type(ContactPhone.Type.valueOf(phoneIndex2typeMap.get(index)));

        if (!TextUtils.isEmpty(line[index[0]])) {
          phoneBuilder.number(line[index[0]]);
        }

        if (contactBuilder.phone == null) {
          contactBuilder.phone = new ArrayList<ContactPhone>();
        }
        contactBuilder.phone.add(phoneBuilder.build());
      }
    }

    // Website groups are read the same way, giving at most a profile and a work entry.
    for (int[] index : websiteIndexes) {
      if (hasData(line, index)) {
        ContactWebsite.Builder websiteBuilder = new ContactWebsite.Builder();
        websiteBuilder.type(ContactWebsite.Type.valueOf(websiteIndex2typeMap.get(index)));

        if (!TextUtils.isEmpty(line[index[0]])) {
          websiteBuilder.URL(line[index[0]]);
        }

        if (contactBuilder.website == null) {
          contactBuilder.website = new ArrayList<ContactWebsite>();
        }
        contactBuilder.website.add(websiteBuilder.build());
      }
    }

    // Lists stay null on the builder when no group of that kind held data.
    return contactBuilder.build();
  }

}
