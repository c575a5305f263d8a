/*
 * Maps a CSV header row onto contact fields using column names and numeric type codes read from
 * two string-array resources, then turns each data row into a Contact. isSatisfied must run on the
 * header before any parseCsv call: it records the index and type code of every header cell whose
 * trimmed text is a known column name. parseCsv then uses that index map to send each non-empty
 * cell to addContactData. Phone, email, whole-address, note and IM cells each append a new list
 * entry. Name, address-part and organization cells are merged into the single name and into the
 * first address and first organization, which are rebuilt each time.
 */
package com.brarofen.contact.csv;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;

import com.brarofen.contact.R;
import com.brarofen.pmp.models.Contact;
import com.brarofen.pmp.models.ContactAddress;
import com.brarofen.pmp.models.ContactEmail;
import com.brarofen.pmp.models.ContactIM;
import com.brarofen.pmp.models.ContactName;
import com.brarofen.pmp.models.ContactNote;
import com.brarofen.pmp.models.ContactOrganization;
import com.brarofen.pmp.models.ContactPhone;

import java.util.ArrayList;
import java.util.HashMap;

public class AICsvAdapter extends BaseCsvAdapter {

  /**
   * Header text from the csv_ai_column_names resource, mapped to a numeric column type code;
   * filled once by loadColumns.
   */
  private HashMap<String, Integer> column2TypeMap = new HashMap<String, Integer>();
  /**
   * Column type code mapped to the toString of the phone, email or address type or IM protocol it
   * stands for; addContactData turns it back with valueOf.
   */
  private HashMap<Integer, String> columnType2DataTypeMap = new HashMap<Integer, String>();
  /**
   * Column index in the current file mapped to its type code; isSatisfied rebuilds it and parseCsv
   * reads it, so the adapter holds the mapping of one header at a time.
   */
  private HashMap<Integer, Integer> index2TypeMap = new HashMap<Integer, Integer>();

  /**
   * Number of recognized header columns from the last isSatisfied call; it is 0 until a header has
   * been checked.
   */
  private int minColumnCount = 0;

  /**
   * Type codes are grouped in tens by kind of data. The column-type resource array must hold these
   * same numbers as decimal strings, because loadColumns parses them with Integer.parseInt.
   */
  private static final int COLUMN_TYPE_FAMILY_NAME = 1;
  private static final int COLUMN_TYPE_MIDDLE_NAME = 2;
  private static final int COLUMN_TYPE_GIVEN_NAME = 3;
  private static final int COLUMN_TYPE_DISPLAY_NAME = 4;

  private static final int COLUMN_TYPE_HOME_PHONE = 11;
  private static final int COLUMN_TYPE_MOBILE_PHONE = 12;
  private static final int COLUMN_TYPE_WORK_PHONE = 13;
  private static final int COLUMN_TYPE_OTHER_PHONE = 14;
  private static final int COLUMN_TYPE_HOME_FAX = 15;
  private static final int COLUMN_TYPE_WORK_FAX = 16;

  private static final int COLUMN_TYPE_HOME_EMAIL = 31;
  private static final int COLUMN_TYPE_WORK_EMAIL = 32;

  private static final int COLUMN_TYPE_HOME_ADDRESS = 41;
  private static final int COLUMN_TYPE_WORK_ADDRESS = 42;
  private static final int COLUMN_TYPE_ADDRESS_STREET = 43;
  private static final int COLUMN_TYPE_ADDRESS_POSTCODE = 44;
  private static final int COLUMN_TYPE_ADDRESS_CITY = 45;
  private static final int COLUMN_TYPE_ADDRESS_REGION = 46;
  private static final int COLUMN_TYPE_ADDRESS_COUNTRY = 47;

  private static final int COLUMN_TYPE_ORG_NAME = 51;
  private static final int COLUMN_TYPE_ORG_JOB = 52;
  private static final int COLUMN_TYPE_ORG_DEPART = 53;

  private static final int COLUMN_TYPE_NOTE = 61;

  private static final int COLUMN_TYPE_IM_QQ = 71;
  private static final int COLUMN_TYPE_IM_MSN = 72;
  private static final int COLUMN_TYPE_IM_GTALK = 73;

  /**
   * Both maps are filled before any header is checked; loadColumns reads resources through the
   * context that the super constructor stores.
   */
  public AICsvAdapter(Context context) {
    super(context, ContactCsvType.AI);
    initMaps();
    loadColumns();
  }

  @Override
  public String[] buildCsvHeader() {
    return new String[0];
  }

  @Override
  public String[] buildCsvLine(Contact contact) {
    return new String[0];
  }

  @Override
  public int getCsvColumnCount() {
    return minColumnCount;
  }

  /**
   * Replaces the base length check: any header with at least one known column name is accepted, in
   * any order, and unknown columns are ignored. The count and index map are reset first so the
   * previous header's mapping is not kept. Example: cells {"", known A, "Foo", known B} give
   * {1→A's code, 3→B's code}, minColumnCount 2, and the method returns true.
   */
  @Override
  public boolean isSatisfied(String[] cells) {
    minColumnCount = 0;
    index2TypeMap.clear();
    for (int i = 0; i < cells.length; i++) {
      // Trimming lets padded header text still match; a null cell stays null and isEmpty skips it.
      String cell = cells[i] == null ? cells[i] : cells[i].trim();
      if (!TextUtils.isEmpty(cell)) {
        // A column name that appears twice is recorded at both indexes and counted twice.
        if (column2TypeMap.containsKey(cell)) {
          index2TypeMap.put(i, column2TypeMap.get(cell));
          minColumnCount++;
        }
      }
    }
    return minColumnCount > 0;
  }

  @Override
  public Contact parseCsv(String[] cells) {
    // The count is the number of matched columns, not the highest matched index. Example: matches
    // at indexes 0 and 5 give 2, so a 3-cell row passes and only index 0 is used.
    if (cells.length < minColumnCount) {
      return null;
    }
    Contact.Builder builder = new Contact.Builder();

    for (int i = 0; i < cells.length; i++) {
      String cell = cells[i];
      // Data cells are not trimmed, unlike header cells; empty ones are skipped so they add no
      // blank entries and do not overwrite earlier name or address parts.
      if (TextUtils.isEmpty(cell)) {
        continue;
      }
      if (index2TypeMap.containsKey(i)) {
        int columnType = index2TypeMap.get(i);
        addContactData(builder, columnType, cell);
      }
    }
    return builder.build();
  }

  /**
   * Applies one cell to the builder by type code; codes with no case reach default and the cell is
   * dropped. A second cell of a name, address-part or organization type overwrites the first,
   * while list types append.
   */
  private void addContactData(Contact.Builder builder, int columnType, String columnData) {
    switch (columnType) {
      case COLUMN_TYPE_FAMILY_NAME:
        // The current name is copied into a new builder so parts set by earlier cells survive; the
        // rebuilt name then replaces it.
        ContactName.Builder nameBuilder = getNameBuilder(builder);
        nameBuilder.family_name(columnData);
        builder.name(nameBuilder.build());
        break;

      case COLUMN_TYPE_MIDDLE_NAME:
        nameBuilder = getNameBuilder(builder);
        nameBuilder.middle_name(columnData);
        builder.name(nameBuilder.build());
        break;

      case COLUMN_TYPE_GIVEN_NAME:
        nameBuilder = getNameBuilder(builder);
        nameBuilder.given_name(columnData);
        builder.name(nameBuilder.build());
        break;

      case COLUMN_TYPE_DISPLAY_NAME:
        nameBuilder = getNameBuilder(builder);
        nameBuilder.display_name(columnData);
        builder.name(nameBuilder.build());
        break;

      case COLUMN_TYPE_HOME_PHONE:
      case COLUMN_TYPE_MOBILE_PHONE:
      case COLUMN_TYPE_WORK_PHONE:
      case COLUMN_TYPE_OTHER_PHONE:
      case COLUMN_TYPE_HOME_FAX:
      case COLUMN_TYPE_WORK_FAX:
        ContactPhone.Builder phoneBuilder = new ContactPhone.Builder();
        phoneBuilder.number(columnData);
        // valueOf restores the type stored by initMaps, for example code 12 gives CP_MOBILE.
        phoneBuilder.type(ContactPhone.Type.valueOf(columnType2DataTypeMap.get(columnType)));
        // The list is created only when the builder has none yet.
        if (builder.phone == null) {
          builder.phone = new ArrayList<ContactPhone>();
        }
        builder.phone.add(phoneBuilder.build());
        break;

      case COLUMN_TYPE_HOME_EMAIL:
      case COLUMN_TYPE_WORK_EMAIL:
        ContactEmail.Builder emailBuilder = new ContactEmail.Builder();
        emailBuilder.address(columnData);
        emailBuilder.type(ContactEmail.Type.valueOf(columnType2DataTypeMap.get(columnType)));
        if (builder.email == null) {
          builder.email = new ArrayList<ContactEmail>();
        }
        builder.email.add(emailBuilder.build());
        break;

      case COLUMN_TYPE_HOME_ADDRESS:
      case COLUMN_TYPE_WORK_ADDRESS:
        // A whole-address cell always appends its own entry, while street, city and the other
        // parts edit entry 0. If a city cell comes first, a CA_HOME entry 0 is created and the
        // whole address becomes entry 1; if the whole address comes first, the city is written
        // onto it.
        ContactAddress.Builder homeAddressBuilder = new ContactAddress.Builder();
        homeAddressBuilder.formatted_address(columnData);
        homeAddressBuilder.type(ContactAddress.Type.valueOf(columnType2DataTypeMap
            .get(columnType)));
        if (builder.address == null) {
          builder.address = new ArrayList<ContactAddress>();
        }
        builder.address.add(homeAddressBuilder.build());
        break;

      // Each address part copies entry 0, sets one field and writes it back through setAddress.
      case COLUMN_TYPE_ADDRESS_STREET:
        ContactAddress.Builder addressBuilder = getAddressBuilder(builder);
        addressBuilder.street(columnData);
        setAddress(builder, addressBuilder);
        break;

      case COLUMN_TYPE_ADDRESS_POSTCODE:
        addressBuilder = getAddressBuilder(builder);
        addressBuilder.post_code(columnData);
        setAddress(builder, addressBuilder);
        break;

      case COLUMN_TYPE_ADDRESS_CITY:
        addressBuilder = getAddressBuilder(builder);
        addressBuilder.city(columnData);
        setAddress(builder, addressBuilder);
        break;

      case COLUMN_TYPE_ADDRESS_REGION:
        addressBuilder = getAddressBuilder(builder);
        addressBuilder.region(columnData);
        setAddress(builder, addressBuilder);
        break;

      case COLUMN_TYPE_ADDRESS_COUNTRY:
        addressBuilder = getAddressBuilder(builder);
        addressBuilder.country(columnData);
        setAddress(builder, addressBuilder);
        break;

      // Company, department and job all edit the first organization in the same copy-and-replace
      // way.
      case COLUMN_TYPE_ORG_NAME:
        ContactOrganization.Builder orgBuilder = getOrgBuilder(builder);
        orgBuilder.company(columnData);
        setOrg(builder, orgBuilder);
        break;

      case COLUMN_TYPE_ORG_DEPART:
        orgBuilder = getOrgBuilder(builder);
        orgBuilder.department(columnData);
        setOrg(builder, orgBuilder);
        break;

      case COLUMN_TYPE_ORG_JOB:
        orgBuilder = getOrgBuilder(builder);
        orgBuilder.job_description(columnData);
        setOrg(builder, orgBuilder);
        break;

      case COLUMN_TYPE_NOTE:
        ContactNote.Builder noteBuilder = new ContactNote.Builder();
        noteBuilder.note(columnData);
        if (builder.note == null) {
          builder.note = new ArrayList<ContactNote>();
        }
        builder.note.add(noteBuilder.build());
        break;

      // Every IM entry gets type CI_HOME; only the protocol depends on the column.
      case COLUMN_TYPE_IM_QQ:
      case COLUMN_TYPE_IM_MSN:
      case COLUMN_TYPE_IM_GTALK:
        ContactIM.Builder imBuilder = new ContactIM.Builder();
        imBuilder.protocol(ContactIM.Protocol.valueOf(columnType2DataTypeMap.get(columnType)));
        imBuilder.data(columnData);
        imBuilder.type(ContactIM.Type.CI_HOME);
        if (builder.IM == null) {
          builder.IM = new ArrayList<ContactIM>();
        }
        builder.IM.add(imBuilder.build());
        break;

      default:
        break;
    }
  }

  /**
   * Starts from a copy of the first organization so earlier fields are kept; with none present, a
   * new CO_WORK organization is started.
   */
  private ContactOrganization.Builder getOrgBuilder(Contact.Builder builder) {
    ContactOrganization.Builder orgBuilder;
    if (builder.organization != null && builder.organization.size() > 0) {
      orgBuilder = new ContactOrganization.Builder(builder.organization.get(0));
    } else {
      orgBuilder = new ContactOrganization.Builder();
      orgBuilder.type(ContactOrganization.Type.CO_WORK);
    }
    return orgBuilder;
  }

  /**
   * Starts from a copy of address entry 0, or from a new CA_HOME address when the list is null or
   * empty.
   */
  private ContactAddress.Builder getAddressBuilder(Contact.Builder builder) {
    ContactAddress.Builder addressBuilder;
    if (builder.address != null && builder.address.size() > 0) {
      addressBuilder = new ContactAddress.Builder(builder.address.get(0));
    } else {
      addressBuilder = new ContactAddress.Builder();
      addressBuilder.type(ContactAddress.Type.CA_HOME);
    }
    return addressBuilder;
  }

  /**
   * Copies the existing name, or starts an empty one when none has been set.
   */
  private ContactName.Builder getNameBuilder(Contact.Builder builder) {
    ContactName.Builder nameBuilder;
    if (builder.name != null) {
      nameBuilder = new ContactName.Builder(builder.name);
    } else {
      nameBuilder = new ContactName.Builder();
    }
    return nameBuilder;
  }

  /**
   * Stores each enum's toString so addContactData can rebuild the same constant with valueOf.
   */
  private void initMaps() {
    columnType2DataTypeMap.put(COLUMN_TYPE_HOME_PHONE, ContactPhone.Type.CP_HOME.toString());
    columnType2DataTypeMap.put(COLUMN_TYPE_MOBILE_PHONE, ContactPhone.Type.CP_MOBILE.toString());
    columnType2DataTypeMap.put(COLUMN_TYPE_WORK_PHONE, ContactPhone.Type.CP_WORK.toString());
    columnType2DataTypeMap.put(COLUMN_TYPE_OTHER_PHONE, ContactPhone.Type.CP_OTHER.toString());
    columnType2DataTypeMap.put(COLUMN_TYPE_HOME_FAX, ContactPhone.Type.CP_FAX_HOME.toString());
    columnType2DataTypeMap.put(COLUMN_TYPE_WORK_FAX, ContactPhone.Type.CP_FAX_WORK.toString());
    columnType2DataTypeMap.put(COLUMN_TYPE_HOME_EMAIL, ContactEmail.Type.CE_HOME.toString());
    columnType2DataTypeMap.put(COLUMN_TYPE_WORK_EMAIL, ContactEmail.Type.CE_WORK.toString());
    columnType2DataTypeMap.put(COLUMN_TYPE_HOME_ADDRESS, ContactAddress.Type.CA_HOME.toString());
    columnType2DataTypeMap.put(COLUMN_TYPE_WORK_ADDRESS, ContactAddress.Type.CA_WORK.toString());
    columnType2DataTypeMap.put(COLUMN_TYPE_IM_QQ, ContactIM.Protocol.CI_QQ.toString());
    columnType2DataTypeMap.put(COLUMN_TYPE_IM_MSN, ContactIM.Protocol.CI_MSN.toString());
    columnType2DataTypeMap.put(COLUMN_TYPE_IM_GTALK, ContactIM.Protocol.CI_GOOGLE_TALK.toString());
  }

  /**
   * Pairs the two resource arrays by position. A column name listed twice keeps the later type,
   * and a non-numeric type string makes parseInt throw NumberFormatException out of the
   * constructor.
   */
  private void loadColumns() {

    Resources res = getContext().getResources();

    String[] columnNames = res.getStringArray(R.array.csv_ai_column_names);
    String[] columnTypes = res.getStringArray(R.array.csv_ai_column_names_type);

    // Uses the shorter array's length, so surplus entries are ignored; 10 names and 8 types give 8
    // pairs.
    int count = columnNames.length > columnTypes.length ? columnTypes.length : columnNames.length;

    for (int i = 0; i < count; i++) {
      column2TypeMap.put(columnNames[i], Integer.parseInt(columnTypes[i]));
    }
  }

  /**
   * Writes the rebuilt address over entry 0, or adds it when the list is empty, so address parts
   * only ever touch the first address.
   */
  private void setAddress(Contact.Builder builder, ContactAddress.Builder addrBuilder) {
    if (builder.address == null) {
      builder.address = new ArrayList<ContactAddress>();
    }
    if (builder.address.size() > 0) {
      builder.address.set(0, addrBuilder.build());
    } else {
      builder.address.add(addrBuilder.build());
    }
  }

  /**
   * Same write-back as setAddress, for entry 0 of the organization list.
   */
  private void setOrg(Contact.Builder builder, ContactOrganization.Builder orgBuilder) {
    if (builder.organization == null) {
      builder.organization = new ArrayList<ContactOrganization>();
    }
    if (builder.organization.size() > 0) {
      builder.organization.set(0, orgBuilder.build());
    } else {
      builder.organization.add(orgBuilder.build());
    }
  }

}
