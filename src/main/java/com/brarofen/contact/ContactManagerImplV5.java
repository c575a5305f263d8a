/*
 * Reads and writes the Android contacts provider: raw contacts, their data rows and contact
 * groups, converting between cursor rows and Wire message builders such as Contact, ContactGroup
 * and the per-kind models. Listing runs in two phases: prepareQuery loads and sorts one page of
 * raw contacts, then listNextContacts hands out slices of that page and fills each slice's data
 * rows through fillContactsWithProperties. Export keeps its own cursor, opened by prepareExport,
 * advanced one row per call by exportNextContact or exportNextContactAsVCard, and closed by
 * endExport. Writes go through getContentValues overloads that emit only columns found in the
 * column maps filled by the constructor, and are applied as ContentProviderOperation batches. The
 * nested column-index classes cache cursor column positions statically from the first cursor each
 * of them sees.
 */
package com.brarofen.contact;

import android.accounts.AccountManager;
import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.OperationApplicationException;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds;
import android.provider.ContactsContract.CommonDataKinds.Email;
import android.provider.ContactsContract.CommonDataKinds.Event;
import android.provider.ContactsContract.CommonDataKinds.GroupMembership;
import android.provider.ContactsContract.CommonDataKinds.Im;
import android.provider.ContactsContract.CommonDataKinds.Nickname;
import android.provider.ContactsContract.CommonDataKinds.Organization;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.Photo;
import android.provider.ContactsContract.CommonDataKinds.Relation;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;
import android.provider.ContactsContract.CommonDataKinds.StructuredPostal;
import android.provider.ContactsContract.CommonDataKinds.Website;
import android.provider.ContactsContract.Data;
import android.provider.ContactsContract.Groups;
import android.provider.ContactsContract.PhoneLookup;
import android.provider.ContactsContract.RawContacts;
import android.provider.ContactsContract.Settings;
import android.text.TextUtils;

import com.squareup.wire.ByteString;
import com.squareup.wire.Message;
import com.squareup.wire.Wire;
import com.brarofen.base.utils.SystemUtil;
import com.brarofen.base.utils.ThreadUtil;
import com.brarofen.contact.vcard.VCardBuilder;
import com.brarofen.pmp.models.Account;
import com.brarofen.pmp.models.Accounts;
import com.brarofen.pmp.models.Contact;
import com.brarofen.pmp.models.ContactAddress;
import com.brarofen.pmp.models.ContactEmail;
import com.brarofen.pmp.models.ContactEvent;
import com.brarofen.pmp.models.ContactGroup;
import com.brarofen.pmp.models.ContactGroupMembership;
import com.brarofen.pmp.models.ContactGroups;
import com.brarofen.pmp.models.ContactIM;
import com.brarofen.pmp.models.ContactName;
import com.brarofen.pmp.models.ContactNickname;
import com.brarofen.pmp.models.ContactNote;
import com.brarofen.pmp.models.ContactOrganization;
import com.brarofen.pmp.models.ContactPhone;
import com.brarofen.pmp.models.ContactPhoto;
import com.brarofen.pmp.models.ContactRelation;
import com.brarofen.pmp.models.ContactWebsite;
import com.brarofen.pmp.models.Contacts;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Holds per-instance state for one paged listing (contactCursor, contactsList, contactsIndex) and
 * one export run (exportCursor, exportRawContactIdColumn, groupIdTitleMap), so an instance serves
 * one listing sequence and one export sequence at a time. The three column maps are filled once by
 * the constructor and consulted by every write, so fields the device's provider lacks are left out
 * of inserts and updates.
 */
public class ContactManagerImplV5 implements ContactConstants, IContactManagerImpl {
  /**
   * Raw contacts column name to position, captured from a query in initColumnMap. The writers use
   * only its key set, to skip fields whose column the provider does not expose.
   */
  private HashMap<String, Integer> contactColumnMap = new HashMap<String, Integer>();

  /**
   * Groups column name to position, captured in initColumnMap. getContentValues(ContactGroup)
   * checks it before writing each group field.
   */
  private HashMap<String, Integer> groupColumnMap = new HashMap<String, Integer>();

  /**
   * Data table column names from initDataColumnMap. Every data-row getContentValues overload
   * checks it before putting a column. getExportContentValuesMap builds its own local map under
   * the same name, which hides this field there.
   */
  private HashMap<String, Integer> dataColumnMap  = new HashMap<String, Integer>();
  /**
   * Maps a group's system_id to the title used for export. initExportGroupMap reads it; its
   * contents come from ContactMaps.
   */
  private final static HashMap<String, String> systemGroupMap = ContactMaps.getSystemGroupMap();
  /**
   * Group id to title, rebuilt by initExportGroupMap on every prepareExport and cleared by
   * endExport. buildVCard converts group membership rows into titles through it, so a membership
   * whose group id is missing here does not appear in the vCard.
   */
  private HashMap<Long, String> groupIdTitleMap = new HashMap<Long, String>();
  private Context context;
  /**
   * Page cursor opened by prepareQuery and closed by endQuery; the rows are copied into
   * contactsList right away.
   */
  private Cursor contactCursor;
  /**
   * Export position. prepareExport opens it, skipExport and the exportNext methods move it, and
   * endExport closes it without setting it to null.
   */
  private Cursor exportCursor;
  /**
   * Position of the _ID column in exportCursor, recorded when the cursor is opened and reused for
   * every exported row.
   */
  private int exportRawContactIdColumn;
  /**
   * Sorted page built by prepareQuery and read in order by listNextContacts; contactsIndex is the
   * next position to hand out.
   */
  private ArrayList<Contact.Builder> contactsList = new ArrayList<Contact.Builder>();
  private int  contactsIndex = 0;

  /**
   * SQL fragment that clearContactGroups appends to its id range, so a group with exactly this
   * title is never a delete candidate, whatever its id.
   */
  private final static String DELETED_GROUP_CLAUSE = 
    Groups.TITLE + " != 'Starred in Android'" ;

  /**
   * Captures the provider's column sets once. If a provider query here returns null, the matching
   * map stays empty, and the writers then skip every optional column of that table.
   */
  public ContactManagerImplV5(Context context) {
    this.context = context;

    initColumnMap();
    initDataColumnMap();
  }

  /**
   * Runs full-projection queries only to read the column names of the raw contacts and groups
   * tables; the rows themselves are never iterated.
   */
  private void initColumnMap() {
    // init contact
    {
      Cursor cursor = context.getContentResolver().query(
                      RawContacts.CONTENT_URI, 
                      null,
                      RawContacts.DELETED + "=0",
                      null, 
                      null);

      // A null cursor leaves the previous map as it was. Close failures are swallowed because the
      // names have already been copied by then.
      if ( cursor != null ) {
        contactColumnMap.clear();
        String[] columnNames = cursor.getColumnNames();
        for ( int i = 0; i < columnNames.length; ++ i ) {
          contactColumnMap.put(columnNames[i], i);
        }
        try {
          cursor.close();
        } catch ( Exception e ) { }
      }
    }
    // init group
    {
      Cursor cursor = context.getContentResolver().query(
                      Groups.CONTENT_URI,
                      null,
                      Groups.DELETED + "=0",
                      null, 
                      null);
      if ( cursor != null ) {
        groupColumnMap.clear();
        String[] columnNames = cursor.getColumnNames();
        for ( int i = 0; i < columnNames.length; ++ i ) {
          groupColumnMap.put(columnNames[i], i);
        }
        try {
          cursor.close();
        } catch ( Exception e ) { }
      }
    } 
  }

  /**
   * Same technique for the data table, with no selection, so the column names are read even when
   * the table is empty.
   */
  private void initDataColumnMap() {
    // init data
    {
      Cursor cursor = context.getContentResolver().query(
                      Data.CONTENT_URI,
                      null,
                      null,
                      null, 
                      null);
      if ( cursor != null ) {
        dataColumnMap.clear();
        String[] columnNames = cursor.getColumnNames();
        for ( int i = 0; i < columnNames.length; ++ i ) {
          dataColumnMap.put(columnNames[i], i);
        }        
        // Unlike initColumnMap, the close here is not wrapped in a try block.
        cursor.close();
      } 
    }
  }

  /**
   * Counts raw contacts whose deleted flag is 0, projecting only _ID to keep the cursor small.
   * Returns 0 when the query returns null.
   */
  @Override
  public int getContactCount() {
    Cursor cursor = context.getContentResolver().query(
                    RawContacts.CONTENT_URI, 
                    new String[]{RawContacts._ID},
                    RawContacts.DELETED + "=0",
                    null, 
                    null);
    int count = 0;
    if ( cursor != null ) {
      count = cursor.getCount();
      cursor.close();
    }
    return count;
  }

  /**
   * Closes any earlier page cursor, then fetches non-deleted raw contacts ordered by _ID with
   * LIMIT and OFFSET added to the sort order string. For example, offset 20 and limit 10 give the
   * 21st to 30th raw contacts by id. Each row becomes a builder carrying its display_name when
   * present. The builders are keyed by id in a map, where a repeated id keeps its last row, then
   * sorted with ContactSortComparator into contactsList, and contactsIndex is reset to 0.
   */
  @Override
  public void prepareQuery( int offset, int limit ) {
    endQuery();

    // The paging clause rides on the sortOrder argument because ContentResolver.query in this form
    // has no separate limit parameter.
    contactCursor = context.getContentResolver().query(
              RawContacts.CONTENT_URI, 
              null,
              RawContacts.DELETED + "=0",
              null, 
              RawContacts._ID + " LIMIT " + limit + " OFFSET " + offset);

    // A null or closed cursor returns before contactsList is cleared, so the previous page and its
    // read position stay in place.
    if ( contactCursor == null || contactCursor.isClosed() ) {
      return;
    }
    contactsList.clear();
    contactsIndex = 0;
    // A map is used so that each raw contact id yields exactly one builder on the page.
    HashMap<Long, Contact.Builder> contactsMap = new HashMap<Long, Contact.Builder>();
    while (contactCursor.moveToNext()) {
      try {
        ThreadUtil.throwIfInterrupted();
      } catch ( Exception e ) { /* an interrupt is ignored here */ }

      // parseContact fills only raw contact columns; the data rows are added later, per slice, by
      // listNextContacts.
      Contact.Builder contactBuilder = parseContact(contactCursor);
      ContactName.Builder contactNameBuilder = new ContactName.Builder();
      // The name stored here has a display name but no id. fillContactsWithProperties later
      // replaces such an id-less name with the structured name row, keeping this display name only
      // when that row has none.
      String displayName = contactCursor.getString(contactCursor.getColumnIndex("display_name"));
      if ( displayName != null ) {
        contactNameBuilder.display_name(displayName);
        contactBuilder.name(contactNameBuilder.build());
      } 
      // Keyed by raw contact id, with Contact.DEFAULT_ID as the key when the id column was not
      // found.
      contactsMap.put(Wire.get(contactBuilder.id, Contact.DEFAULT_ID), contactBuilder);
    }
    // HashMap value order is unspecified, so the sort that follows is what gives the page a stable
    // order.
    contactsList.addAll(contactsMap.values());
    Collections.sort(contactsList, new ContactSortComparator(this));
  }
  
  /**
   * Closes only the page cursor. contactsList and contactsIndex are kept, so listNextContacts
   * still works after endQuery.
   */
  @Override
  public void endQuery() {
    if ( contactCursor != null && !contactCursor.isClosed() ) {
      contactCursor.close();
      contactCursor = null;
    }
  }

  /**
   * Takes up to limit builders from contactsList starting at contactsIndex and advances the index.
   * With 25 prepared and limit 10, three calls return 10, 10 and 5 contacts, and a fourth returns
   * an empty list. The slice is re-keyed by id so that fillContactsWithProperties can load all of
   * its data rows in one query. The returned contacts follow HashMap iteration order, not the
   * sorted order of contactsList.
   */
  @Override
  public Contacts listNextContacts(int limit) throws InterruptedException {
    Contacts.Builder contactsBuilder = new Contacts.Builder();
    HashMap<Long, Contact.Builder> contactsMap = new HashMap<Long, Contact.Builder>();
    // The loop stops at whichever comes first, limit or the end of contactsList; a limit of 0 or
    // less takes nothing.
    for (int i = 0; i < limit && contactsIndex < contactsList.size() ; ++ i ) {
      contactsMap.put(Wire.get(contactsList.get(contactsIndex).id, Contact.DEFAULT_ID), contactsList.get(contactsIndex));
      ++contactsIndex;
    }
    // Skipped for an empty slice, which would otherwise produce an empty IN list.
    if ( !contactsMap.isEmpty() ) {
      fillContactsWithProperties(contactsMap);
    }
    // Creates the list so the result carries an empty contact list rather than none when the slice
    // is empty.
    if (contactsBuilder.contact == null) {
      contactsBuilder.contact = new ArrayList<Contact>();
    }
    for ( Contact.Builder builder : contactsMap.values() ) {
      contactsBuilder.contact.add(builder.build());
    }

    return contactsBuilder.build();
  }

  /**
   * Loads one raw contact by _ID, with no deleted-flag filter, and fills all of its data rows.
   * Returns null when the query returns null or no row matches.
   */
  @Override
  public Contact getContact(long contactId) throws InterruptedException {
    Contact contact = null;
    Cursor cursor = context.getContentResolver().query(
                    RawContacts.CONTENT_URI, 
                    null,
                    RawContacts._ID + "=?",
                    new String[]{"" + contactId},
                    null);

    if ( cursor == null || cursor.isClosed() ) {
      return contact;
    }
    // Only the first row is read; _ID is the primary key, so at most one row matches.
    if ( cursor.moveToNext() ) {
      Contact.Builder contactBuilder = parseContact(cursor);
      if (  contactBuilder != null ) {
        HashMap<Long, Contact.Builder> contactMap = new HashMap<Long, Contact.Builder>();
        contactMap.put(Wire.get(contactBuilder.id, Contact.DEFAULT_ID), contactBuilder);
        fillContactsWithProperties(contactMap);
        // The builder is read back by the same key, so it is the same object that was just filled.
        contactBuilder = contactMap.get(Wire.get(contactBuilder.id, Contact.DEFAULT_ID));
      }
      cursor.close();
      if (  contactBuilder  != null ) {
        contact = contactBuilder.build();
      }
    } else {
      cursor.close();
    }
    return contact;
  }

  /**
   * Deletes raw contacts with id up to and including maxContactId when isIncludingMaxId is true,
   * or with id above it when false, together with their data rows. The first delete goes through a
   * URI flagged CALLER_IS_SYNCADAPTER, which makes the provider remove the rows instead of only
   * marking them deleted. If that delete throws, each matching raw contact is found by a scan and
   * removed with deleteContact, which also removes its data rows.
   */
  @Override
  public void clearContacts(long maxContactId, boolean isIncludingMaxId) {
    String rawContactWhereClause;
    String dataWhereClause;

    Uri uri = RawContacts.CONTENT_URI.buildUpon()
      .appendQueryParameter(ContactsContract.CALLER_IS_SYNCADAPTER, "true").build();
    // For maxContactId 100 and true, the clauses are _id<=100 and raw_contact_id<=100; for false
    // they are _id>100 and raw_contact_id>100.
    if (isIncludingMaxId) {
      rawContactWhereClause = RawContacts._ID + "<=" + maxContactId;
      dataWhereClause = Data.RAW_CONTACT_ID + "<=" + maxContactId;
    } else {
      rawContactWhereClause = RawContacts._ID + ">" + maxContactId;
      dataWhereClause = Data.RAW_CONTACT_ID + ">" + maxContactId;
    }

    boolean isDeleteRawContactsFailed = false;

    try {
      getContext().getContentResolver().delete(uri, rawContactWhereClause, null);
    } catch (Exception e) {
      // Any exception from the bulk delete switches the method to the per-row fallback below.
      isDeleteRawContactsFailed = true;
    }

    if (isDeleteRawContactsFailed) {
      // fall back to deleting the raw contacts one by one
      List<Long> rawContractIdList = new ArrayList<Long>();
      Cursor c = null;
      try {
        // The fallback scans every raw contact, including those already flagged deleted, and
        // applies the same id boundary in Java.
        c = getContext().getContentResolver().query(
              RawContacts.CONTENT_URI, 
              null,
              null,
              null, 
              null);
        while (c != null && c.moveToNext()) {
          Long rawContactId = c.getLong(c.getColumnIndex(RawContacts._ID));
          if (isIncludingMaxId && rawContactId <= maxContactId) {
            rawContractIdList.add(rawContactId);
          } else if (!isIncludingMaxId && rawContactId > maxContactId) {
            rawContractIdList.add(rawContactId);
          }
        }
      } finally {
        if (c != null) {
          c.close();
        }
      }

      // Failures on single rows are ignored, so one failing contact does not stop the rest from
      // being removed.
      for (final Long id : rawContractIdList) {
        try {
          deleteContact(id);
        } catch (Exception e) {}
      }
    }

    // The bulk data delete runs only on the success path, because the fallback has already removed
    // data rows through deleteContact.
    if (!isDeleteRawContactsFailed) {
      getContext().getContentResolver().delete(Data.CONTENT_URI, dataWhereClause, null);
    }
  }

  /**
   * Counts groups not flagged deleted. initExportGroupMap uses the result as the page size that
   * loads every group.
   */
  @Override
  public int getContactGroupCount() {
    Cursor cursor = context.getContentResolver().query(
                    Groups.CONTENT_URI, 
                    null,
                    Groups.DELETED + "=0",
                    null, 
                    null);
    int count = 0;
    if ( cursor != null && !cursor.isClosed() ) {
      count = cursor.getCount();
      cursor.close();
    }
    return count;
  }

  /**
   * Pages non-deleted groups by _ID, with LIMIT and OFFSET added to the sort clause as in
   * prepareQuery. The in-loop count check also enforces limit, and -1 turns that check off; SQLite
   * reads a negative LIMIT as no limit, so -1 returns every remaining group. The finally block
   * closes the cursor even when the interruption check throws.
   */
  @Override
  public ContactGroups listContactGroups(int offset, int limit) throws InterruptedException {
    Cursor cursor = context.getContentResolver().query(
                    Groups.CONTENT_URI, 
                    null,
                    Groups.DELETED + "=0",
                    null, 
                    Groups._ID + " LIMIT " + limit + " OFFSET " + offset);

    ContactGroups.Builder contactGroupsBuilder = new ContactGroups.Builder();
    try {
      if ( cursor == null || cursor.isClosed() ) {
        return contactGroupsBuilder.build();
      }
      int count = 0;
      while (cursor.moveToNext()) {
        ThreadUtil.throwIfInterrupted();
        ContactGroup.Builder contactGroupBuilder = parseContactGroup(cursor);
        // The list is created lazily, so a result with no groups carries no list;
        // initExportGroupMap substitutes a default through Wire.get.
        if (contactGroupsBuilder.group == null) {
          contactGroupsBuilder.group = new ArrayList<ContactGroup>();
        }
        contactGroupsBuilder.group.add(contactGroupBuilder.build());
        count ++;
        // With limit 5 the loop stops right after adding the fifth group.
        if ( limit != -1 && count >= limit ) {
          break;
        }
      }      
    } finally {
      if ( cursor != null && !cursor.isClosed() ) {
        cursor.close();
      }
    }

    return contactGroupsBuilder.build();
  }

  /**
   * Returns the highest _ID among non-deleted raw contacts using DESC LIMIT 1, or 0 when none
   * exist or the query returns null. Callers can pass the result to clearContacts as a boundary.
   */
  @Override
  public long getMaxContactId() {
    Cursor cursor = getContext().getContentResolver().query(
                    RawContacts.CONTENT_URI, 
                    new String[]{RawContacts._ID},
                    RawContacts.DELETED + "=0",
                    null, 
                    RawContacts._ID + " DESC LIMIT 1");

    long maxContactId = 0;
    if ( cursor == null || cursor.isClosed() ) {
      return maxContactId;
    }
    if ( !cursor.moveToNext() ) {
      cursor.close();
      return maxContactId;
    }
    // _ID is the only projected column, but its position is still looked up by name.
    int idColumnIndex = cursor.getColumnIndex(RawContacts._ID);
    if (isColumnValid(cursor, idColumnIndex )) {
      maxContactId = cursor.getLong(idColumnIndex);
    }
    cursor.close();
    return maxContactId;
  }

  /**
   * Takes the first row of a group query sorted by _ID descending; the whole result is fetched but
   * only one row is read. Returns 0 when no group is found.
   */
  @Override
  public long getMaxContactGroupId() {
    Cursor cursor = getContext().getContentResolver().query(
        Groups.CONTENT_URI,  
        null,
        Groups.DELETED + "=0",
        null,
        Groups._ID + " DESC");

    long maxGroupId = 0;
    if ( cursor == null || cursor.isClosed() ) {
      return maxGroupId;
    }
    if ( !cursor.moveToNext() ) {
      cursor.close();
      return maxGroupId;
    }
    int idColumnIndex = cursor.getColumnIndex(Groups._ID);
    if (isColumnValid(cursor, idColumnIndex )) {
      maxGroupId = cursor.getLong(idColumnIndex);
    }
    cursor.close();
    return maxGroupId;
  }

  /**
   * Deletes the groups with an id up to and including maxGroupId when isIncludingMaxId is true,
   * otherwise the groups with a larger id. Groups in whiteList and the starred group are kept.
   */
  @Override
  public void clearContactGroups(long maxGroupId, boolean isIncludingMaxId, HashSet<Long> whiteList) {
    // The candidate query uses the sync-adapter URI, but each deletion goes through
    // deleteContactGroup, which uses the plain Groups URI.
    Uri uri = Groups.CONTENT_URI.buildUpon()
      .appendQueryParameter(ContactsContract.CALLER_IS_SYNCADAPTER, "true").build();

    String listGroupWhereClause;
    if (isIncludingMaxId) {
      // For maxGroupId 10 and true the selection is _id<=10 AND the title exclusion; for false it
      // is _id>10 AND the exclusion.
      listGroupWhereClause = Groups._ID + "<=" + maxGroupId + " AND " + DELETED_GROUP_CLAUSE;
    } else {
      listGroupWhereClause = Groups._ID + ">" + maxGroupId + " AND " + DELETED_GROUP_CLAUSE;
    }

    Cursor c = getContext().getContentResolver().query(
          uri,
          new String[] {Groups._ID},
          listGroupWhereClause,
          null,
          null);

    // get all group id
    List<Long> groupIds = new ArrayList<Long>();
    // Only _ID is projected, so column 0 is the id. whiteList is dereferenced for every row, so it
    // must not be null when any group matches.
    if (c != null && !c.isClosed()) {
      while (c.moveToNext()) {
        long groupId = c.getLong(0);
        if (!whiteList.contains(groupId)) {
          groupIds.add(groupId);
        }
      }
      c.close();
    }

    for (final Long id : groupIds) {
      deleteContactGroup(id);
    }
  }

  /**
   * Asks the PhoneLookup filter URI for contacts matching the number and returns the first
   * non-empty display name. When nothing matches or the query returns null it returns an empty
   * string, not null.
   */
  @Override
  public String getNameViaNumber(String number) {
    // Uri.encode escapes characters such as '+', '#' and spaces, so the whole number stays one
    // path segment.
    Uri uri = Uri.withAppendedPath(PhoneLookup.CONTENT_FILTER_URI, Uri.encode(number));
    String[] projects = new String[]{PhoneLookup.DISPLAY_NAME};
    Cursor cursor = getContext().getContentResolver().query(uri, projects, null, null, null);
    if (cursor != null) {
      try {
        int nameColumnIndex = cursor.getColumnIndex(PhoneLookup.DISPLAY_NAME);
        while (cursor.moveToNext()) {
          String name = cursor.getString(nameColumnIndex);
          if (!TextUtils.isEmpty(name)) {
            return name;
          }
        }
      } finally {
        // The cursor is closed in finally, including on the early return from inside the loop.
        cursor.close();
      }
    }

    return "";
  }

  /**
   * Calls endExport first, which closes any previous cursor and clears the group map, then opens a
   * cursor over all non-deleted raw contacts in provider order and rebuilds groupIdTitleMap. Group
   * titles therefore reflect the moment the export starts.
   */
  @Override
  public void prepareExport() {
    endExport();
    exportCursor = context.getContentResolver().query(
                   RawContacts.CONTENT_URI, 
                   null,
                   RawContacts.DELETED + "=0",
                   null, 
                   null);

    exportRawContactIdColumn = exportCursor.getColumnIndex(RawContacts._ID);
    initExportGroupMap();
  }

  /**
   * Same as prepareExport, but limited to the given raw contact ids and without a deleted-flag
   * filter. For ids [3, 7, 9] the selection is _id in (3,7,9); an empty list gives _id in ().
   */
  @Override
  public void prepareExport(List<Long> rawContactList) {
    final String rawContactWhereClause = RawContacts._ID + " in (" + TextUtils.join(",", rawContactList) + ")";
    endExport();
    exportCursor = context.getContentResolver().query(
        RawContacts.CONTENT_URI, 
        null,
        rawContactWhereClause,
        null, 
        null);

    exportRawContactIdColumn = exportCursor.getColumnIndex(RawContacts._ID);
    initExportGroupMap();
  }

  /**
   * Moves the export cursor relative to its current position. From a fresh cursor at position -1,
   * skipExport(5) leaves it on index 4, so the next moveToNext reaches the sixth row. Does nothing
   * when no export cursor is open.
   */
  @Override
  public void skipExport(int skipNumber) {
    if ( exportCursor != null && !exportCursor.isClosed() ) {
      exportCursor.move(skipNumber);
    }
  }

  /**
   * Opens a full export when no cursor is open, so calling it without prepareExport exports every
   * non-deleted raw contact. Advances one row and returns that contact with all of its data rows
   * filled, or null once the cursor is exhausted.
   */
  @Override
  public Contact exportNextContact() {
    if (exportCursor == null || exportCursor.isClosed()) {
      prepareExport();
    }

    Contact contact = null;
    if ( exportCursor != null && exportCursor.moveToNext() ) {
      Contact.Builder contactBuilder = parseContact(exportCursor);
      HashMap<Long, Contact.Builder> contactsMap = new HashMap<Long, Contact.Builder>();
      contactsMap.put(Wire.get(contactBuilder.id, Contact.DEFAULT_ID), contactBuilder);
      try {
        // An interruption while filling is swallowed, so the contact is returned with whatever
        // data rows were read before it.
        fillContactsWithProperties(contactsMap);      
      } catch ( InterruptedException e ) {}
      contact = contactsMap.get(Wire.get(contactBuilder.id, Contact.DEFAULT_ID)).build();
    }
    return contact;
  }

  /**
   * Reports the total row count of the open export cursor, whatever the current position, or 0
   * when no export is open.
   */
  @Override
  public int getExportContactCount() {
    if ( exportCursor != null && !exportCursor.isClosed() ) {
      return exportCursor.getCount();
    }
    return 0;
  }

  /**
   * The cursor field keeps its closed cursor; the exportNext methods see isClosed and reopen a
   * full export through prepareExport.
   */
  @Override
  public void endExport() {
    if ( exportCursor != null && !exportCursor.isClosed() ) {
      exportCursor.close();
    }
    groupIdTitleMap.clear();
  }

  /**
   * Collects accounts from four sources in this order: the contacts Settings table, device
   * accounts from AccountManager limited to the Google and Exchange types, and the account names
   * found on raw contacts and on groups. The last three sources skip names already collected,
   * while Settings rows are added as they come. Whenever AccountHelper.buildAccount returns null,
   * the account counts as ignored, and one synthetic account is then appended at the end.
   */
  @Override
  public Accounts listContactAccounts() {
    Set<String> accountNameSet = new HashSet<String>();
    /* system accounts of these types are listed as well: Google and Exchange */
    Set<String> oldAccountTypeWhiteList = new HashSet<String>();
    // The two whitelisted account types for the AccountManager pass; device accounts of any other
    // type are not listed from that source.
    oldAccountTypeWhiteList.add("com.google");
    oldAccountTypeWhiteList.add("com.android.exchange");
    boolean hasIgnoreSystemAccount = false;
    boolean hasWritable = false;
    List<Account> accountList = new ArrayList<Account>();

    Cursor cursor = context.getContentResolver().query(
        Settings.CONTENT_URI,
        null,
        null,
        null,
        null);

    if ( cursor != null ) {
      int accountNameColumnIndex = cursor.getColumnIndex(Settings.ACCOUNT_NAME);
      int accountTypeColumnIndex = cursor.getColumnIndex(Settings.ACCOUNT_TYPE);
      int ungroupedVisibleColumnIndex = cursor.getColumnIndex(Settings.UNGROUPED_VISIBLE);
      while (cursor.moveToNext()) {
        String accountName      = cursor.getString(accountNameColumnIndex);
        String accountType      = cursor.getString(accountTypeColumnIndex);
        // A provider without an ungrouped_visible column has its accounts treated as visible (1).
        int ungroupedVisible = ungroupedVisibleColumnIndex != -1 ? cursor.getInt(ungroupedVisibleColumnIndex) : 1;
        Account account = AccountHelper.buildAccount(accountName, accountType, ungroupedVisible);
        if (account != null) {
          accountNameSet.add(accountName);
          accountList.add(account);
          // read_only must be present and false to count as writable; a null read_only counts as
          // neither.
          if (account.read_only != null && !account.read_only) {
            hasWritable = true;
          }
        } else {
          // A Settings row rejected by AccountHelper only sets the flag; it adds no account.
          hasIgnoreSystemAccount = true;
        }
      }

      if ( cursor != null && !cursor.isClosed() ) {
        cursor.close();
      }
    }

    AccountManager accountManager = AccountManager.get(getContext());
    // AccountManager.getAccounts returns the device accounts this app can see, of every type; the
    // filter below narrows them.
    android.accounts.Account[] accounts = accountManager.getAccounts();

    for (android.accounts.Account systemAccount : accounts) {
      // Skips null or nameless accounts, names already taken from Settings, and types outside the
      // whitelist.
      if (systemAccount == null || TextUtils.isEmpty(systemAccount.name) || 
          TextUtils.isEmpty(systemAccount.type) || accountNameSet.contains(systemAccount.name) || 
          !(oldAccountTypeWhiteList.contains(systemAccount.type)) ) {
          continue;
      }
      String accountName = systemAccount.name;
      String accountType = systemAccount.type;
      Account account  = AccountHelper.buildAccount(accountName, accountType);
      if (account == null) {
        hasIgnoreSystemAccount = true;
        continue;
      }

      accountNameSet.add(accountName);
      accountList.add(account);

      if (account.read_only != null && !account.read_only) {
        hasWritable = true;
      }
    }

    Set<String> accountNames = new HashSet<String>();
    // Any exception while scanning raw contact accounts is swallowed; the accounts gathered so far
    // are kept.
    try {
      cursor = context.getContentResolver().query(
               RawContacts.CONTENT_URI,
               new String[]{RawContacts.ACCOUNT_NAME, RawContacts.ACCOUNT_TYPE},
               null,
               null,
               null);

      if ( cursor != null ) {
        while ( cursor.moveToNext() ) {
          String accountName = cursor.getString(0);
          String accountType = cursor.getString(1);
          Account account  = AccountHelper.buildAccount(accountName, accountType);
          if (account != null) {
            // accountNames tracks names added from raw contacts and groups, so an account seen on
            // many rows is listed once.
            if (!accountNameSet.contains(accountName) && !accountNames.contains(accountName)) {
              accountNames.add(accountName);
              accountList.add(account);
              if (account.read_only != null && !account.read_only) {
                hasWritable = true;
              }
            }
          } else {
            hasIgnoreSystemAccount = true;
          }
        }
      }
      
      if ( cursor != null && !cursor.isClosed() ) {
        cursor.close();
      }
    } catch ( Exception e ) {

    }    

    try {
      // Same scan over the groups table, so accounts that own groups but no contacts are also
      // listed.
      cursor = context.getContentResolver().query(
              Groups.CONTENT_URI,
              new String[]{Groups.ACCOUNT_NAME, Groups.ACCOUNT_TYPE},
              null,
              null,
              null);

      if ( cursor != null ) {
        while ( cursor.moveToNext() ) {
          String accountName = cursor.getString(0);
          String accountType = cursor.getString(1);
          Account account  = AccountHelper.buildAccount(accountName, accountType);
          if (account != null) {
            if (!accountNameSet.contains(accountName) && !accountNames.contains(accountName)) {
              accountNames.add(accountName);
              accountList.add(account);
              if (account.read_only != null && !account.read_only) {
                hasWritable = true;
              }
            }
          } else {
            hasIgnoreSystemAccount = true;
          }
        }
      }
      
      if ( cursor != null && !cursor.isClosed() ) {
        cursor.close();
      }
    } catch ( Exception e ) {

    }

    if (hasIgnoreSystemAccount) {
      // One writable Google account plus one rejected row gives an extra read-only ACCT_SRC_OTHER
      // entry. Rejected rows with no writable account give a writable ACCT_SRC_LOCAL entry
      // instead.
      if (accountList.size() > 0 && hasWritable) {
        Account.Builder accountBuilder = new Account.Builder();
        accountBuilder.read_only(true);
        accountBuilder.source(Account.Source.ACCT_SRC_OTHER);
        accountBuilder.ungrouped_visible(1);
        accountList.add(accountBuilder.build());
      } else {
        Account.Builder accountBuilder = new Account.Builder();
        accountBuilder.read_only(false);
        accountBuilder.source(Account.Source.ACCT_SRC_LOCAL);
        accountBuilder.ungrouped_visible(1);
        accountList.add(accountBuilder.build());
      }
    }

    return AccountHelper.buildAccounts(accountList);
  }

  /**
   * Applies the batch from generateContentProviderOperations in one applyBatch call. Result 0
   * belongs to the raw contact insert, and its URI's last segment is the new raw contact id.
   * Returns -1 when the batch fails with OperationApplicationException or RemoteException.
   */
  @Override
  public long insertContact(Contact contact) {
    ArrayList<ContentProviderOperation> operations = generateContentProviderOperations(contact);
    long rawContactId = -1L;

    try {
      ContentProviderResult[] results = getContext().getContentResolver().applyBatch(
                                        ContactsContract.AUTHORITY, operations);
      if (results.length > 0) {
        // Operation 0 is always the raw contact insert, so results[0] carries the new id, for
        // example …/raw_contacts/57 gives 57.
        String lastPath =  results[0].uri.getLastPathSegment();
        rawContactId = Long.valueOf(lastPath);
      }
    } catch (OperationApplicationException e) {

    } catch (RemoteException e) {

    }

    return rawContactId;
  }

  /**
   * Returns diff.id when the batch produced at least one result, otherwise -1. When diff.id is
   * null no operations are built, the result array is empty, and -1 is returned.
   */
  @Override
  public long updateContact(Contact.Diff diff) {
    ArrayList<ContentProviderOperation> operations = generateContentProviderUpdateOperations(diff);
  
    try {
      ContentProviderResult[] results = getContext().getContentResolver().applyBatch(
              ContactsContract.AUTHORITY, operations);
      if (results.length > 0 && diff.id != null) {
        return diff.id;
      }
    } catch (OperationApplicationException e) {

    } catch (RemoteException e) {
    }

    return -1L;
  }

  /**
   * Deletes the raw contacts through one IN clause on the plain URI, then deletes their data rows.
   * If the provider reports fewer deletions than ids given, the ids still present and not flagged
   * deleted are looked up and appended to undeletedIds when it is supplied, and the returned list
   * holds the ids that no longer appear. For ids [1,2,3] with 2 deletions and id 3 still live, it
   * returns 1 and 2 in HashSet order and adds 3 to undeletedIds.
   */
  @Override
  public List<Long> batchDeleteContacts(List<Long> contactIds, List<Long> undeletedIds) {
    final String contactIdWhereClause = RawContacts._ID + " in (" + TextUtils.join(",", contactIds) + ")";
    // The count is the number of rows the provider reports as affected by the raw contact delete.
    int rawContactDeleted = getContext().getContentResolver().delete(RawContacts.CONTENT_URI, contactIdWhereClause, null);

    final String dataWhereClause = Data.RAW_CONTACT_ID + " in (" + TextUtils.join(",", contactIds) + ")";
    getContext().getContentResolver().delete(Data.CONTENT_URI, dataWhereClause, null);

    if (rawContactDeleted < contactIds.size()) {
      // some contacts were not deleted. find out them.
      final String availableContactWhereClause = 
        RawContacts.DELETED + "=0 and " + RawContacts._ID + " in (" + TextUtils.join(",", contactIds) + ")";
      // Selects the ids from the request that are still present with deleted=0 after the delete.
      Cursor tmpCursor = getContext().getContentResolver().query(
                         RawContacts.CONTENT_URI, new String[]{RawContacts._ID},
                         availableContactWhereClause,
                         null, 
                         null);

      List<Long> unreleasedContactIds = new ArrayList<Long>();
      HashSet<Long> deletingContactIds = new HashSet<Long>();
      for ( Long id : contactIds ) {
        deletingContactIds.add(id);
      }

      if ( tmpCursor != null ) {
        try {
          int rawContactIdColumn = tmpCursor.getColumnIndex(RawContacts._ID);
          while ( tmpCursor.moveToNext() ) {
            long rawContactId = tmpCursor.getLong(rawContactIdColumn);
            // Whatever still exists is taken out of the set, which leaves the ids treated as
            // deleted.
            deletingContactIds.remove(rawContactId);
            if ( undeletedIds != null ) {
              undeletedIds.add(rawContactId);
            }
          }
        } finally {
          tmpCursor.close();
        }
      }
      
      for ( Long id : deletingContactIds ) {
        unreleasedContactIds.add(id);
      }
      // The reassignment replaces only the local reference; the caller's list is not modified.
      contactIds = unreleasedContactIds;
    }

    // When every id was reported deleted, the caller's own list object is returned unchanged.
    return contactIds;
  }

  /**
   * Returns the id of an existing group with the same title and account, or inserts a new group
   * and returns its id. A null title returns -1 without contacting the provider. When either
   * account field is null, the lookup matches an empty account name and type.
   */
  @Override
  public long insertContactGroup(ContactGroup contactGroup) {
    long groupId = -1L;

    if ( contactGroup.title != null ) {
      /* check exist */ {
        Cursor cursor = null;
        String selection;
        String values[];
        // Both branches use the same selection and differ only in the account arguments.
        if ( contactGroup.account_name != null && contactGroup.account_type != null ) {
          selection = Groups.TITLE + "=? and " + Groups.ACCOUNT_NAME + "=? and " + Groups.ACCOUNT_TYPE + "=?";
          values = new String[]{contactGroup.title, contactGroup.account_name, contactGroup.account_type};
        } else {
          selection = Groups.TITLE + "=? and " + Groups.ACCOUNT_NAME + "=? and " + Groups.ACCOUNT_TYPE + "=?";
          values = new String[]{contactGroup.title, "", ""};
        }
        cursor = getContext().getContentResolver().query(
                 Groups.CONTENT_URI,
                 null,
                 selection,
                 values,
                 null);

        // The first match wins; a missing _id column counts as no match and leads to an insert.
        if ( cursor != null && !cursor.isClosed() ) {
          if ( !cursor.moveToNext() ) {
            groupId = -1;
          } else {
            int idColumnIndex = cursor.getColumnIndex(Groups._ID);
            if ( isColumnValid(cursor, idColumnIndex) ) {
              groupId = cursor.getLong(idColumnIndex);
            } else {
              groupId = -1;
            }
          }
          cursor.close();
        }
      }
      if ( groupId == -1 ) {    
        // The inserted row takes its values from getContentValues(ContactGroup), which leaves out
        // empty account fields; the new id is the last path segment of the returned URI.
        Uri uri = getContext().getContentResolver().insert(Groups.CONTENT_URI, getContentValues(contactGroup));
        groupId = Long.valueOf(uri.getLastPathSegment());
      }
    }

    return groupId;
  }

  /**
   * Writes every set field to the group selected by _id; does nothing when the id is null.
   * getContentValues also writes deleted=0 and, when group_visible is unset, group_visible=1.
   */
  @Override
  public void updateContactGroup(ContactGroup contactGroup) {
    if ( contactGroup.id == null ) {
      return ;
    }
    
    getContext().getContentResolver().update(
                 Groups.CONTENT_URI, getContentValues(contactGroup),
                 "_id=?", new String[]{contactGroup.id + ""});
  }

  /**
   * Loads one group by _ID, whether or not it is flagged deleted, or returns null when none
   * matches.
   */
  @Override
  public ContactGroup getContactGroup(long contactGroupId) {
    ContactGroup contactGroup = null;
    Cursor cursor = getContext().getContentResolver().query(
                    Groups.CONTENT_URI,
                    null,
                    Groups._ID + "=?",
                    new String[]{"" + contactGroupId},
                    null);

    if ( cursor != null && !cursor.isClosed() ) {
      if ( cursor.moveToNext() ) {
        ContactGroup.Builder contactGroupBuilder = parseContactGroup(cursor);
        cursor.close();
        if ( contactGroupBuilder != null ) {
          contactGroup = contactGroupBuilder.build();
        }
      } else {
        cursor.close();
      }
    }
    return contactGroup;
  }

  /**
   * Deletes by _id through the plain Groups URI, without the sync-adapter flag.
   */
  @Override
  public void deleteContactGroup(long contactGroupId) {
    Uri uri = Groups.CONTENT_URI;
    StringBuilder query = new StringBuilder();
    query.append(Groups._ID + "=?");

    getContext().getContentResolver().delete(
            uri, 
            query.toString(), 
            new String[]{"" + contactGroupId});
  }

  /**
   * True when the raw contact already has a group membership data row pointing at that group row
   * id. Both ids are longs concatenated into the SQL, so the text is numeric. The update path uses
   * it to avoid adding a membership twice.
   */
  private boolean existContactGroup(long contactId, long contactGroupId) {
    Cursor cursor = context.getContentResolver().query(
                    Data.CONTENT_URI,
                    null,
                    Data.MIMETYPE + "='" + GroupMembership.CONTENT_ITEM_TYPE + "' AND " + GroupMembership.GROUP_ROW_ID + "=" + contactGroupId + 
                    " AND " + Data.RAW_CONTACT_ID + "=" + contactId,  
                    null, 
                    null);

    boolean existed = false;
    if ( cursor != null ) {
      // Only the row count is used; the columns are never read.
      if ( cursor.getCount() > 0 ) {
        existed = true;
      } 
      cursor.close();
    }

    return existed;
  }

  /**
   * A column counts as valid when getColumnIndex found it, that is, when the index is not -1. Null
   * cell values still pass this check.
   */
  private boolean isColumnValid(Cursor cursor, int columnIndex) {
    return columnIndex != -1;
  }

  /**
   * Caches raw contact column positions in a static instance resolved from the first cursor passed
   * to getInstance. Later calls return the same positions for any cursor, so every cursor given to
   * parseContact must share that column layout, as the full-projection RawContacts queries here
   * do. sort_key is looked up by its literal name, and -1 marks an absent column.
   */
  private static final class ContactColumnIndex {
    private static ContactColumnIndex instance = null;

    public int id = -1;
    public int accountName = -1;
    public int accountType = -1;
    public int sourceId = -1;
    public int starred = -1;
    public int timesContacted = -1;
    public int lastTimeContacted = -1;
    public int customRingtone = -1;
    public int sendToVoicemail = -1;
    public int dirty = -1;
    public int sortKey = -1;

    public static ContactColumnIndex getInstance(Cursor cursor) {
      // Resolved only while the static instance is null; afterwards the cursor argument is not
      // consulted.
      if (instance == null) {
        instance = new ContactColumnIndex();

        instance.id = cursor.getColumnIndex(RawContacts._ID);
        instance.accountName = cursor.getColumnIndex(RawContacts.ACCOUNT_NAME);
        instance.accountType = cursor.getColumnIndex(RawContacts.ACCOUNT_TYPE);
        instance.sourceId = cursor.getColumnIndex(RawContacts.SOURCE_ID);
        instance.starred = cursor.getColumnIndex(RawContacts.STARRED);
        instance.timesContacted = cursor.getColumnIndex(RawContacts.TIMES_CONTACTED);
        instance.lastTimeContacted = cursor.getColumnIndex(RawContacts.LAST_TIME_CONTACTED);
        instance.customRingtone = cursor.getColumnIndex(RawContacts.CUSTOM_RINGTONE);
        instance.sendToVoicemail = cursor.getColumnIndex(RawContacts.SEND_TO_VOICEMAIL);
        instance.dirty = cursor.getColumnIndex(RawContacts.DIRTY);
        instance.sortKey = cursor.getColumnIndex("sort_key");
      }
      return instance;
    }
  }

  /**
   * Same static caching for group cursors, all of which come from full-projection Groups queries.
   * icon and custom_ringtone are looked up by literal column names.
   */
  public static class ContactGroupColumnIndex {
    private static ContactGroupColumnIndex instance = null;

    public int Id = -1;
    public int AccountName = -1;
    public int AccountType = -1;
    public int SourceId = -1;
    public int Title = -1;
    public int Notes = -1;
    public int SystemId = -1;
    public int Icon = -1;
    public int CustomRingtone = -1;
    public int ShouldSync = -1;
    public int Dirty = -1;
    public int GroupVisible = -1;

    public static ContactGroupColumnIndex getInstance(Cursor cursor) {
      if (instance == null) {
        instance = new ContactGroupColumnIndex();

        instance.Id = cursor.getColumnIndex(Groups._ID);
        instance.AccountName = cursor.getColumnIndex(Groups.ACCOUNT_NAME);
        instance.AccountType = cursor.getColumnIndex(Groups.ACCOUNT_TYPE);
        instance.SourceId = cursor.getColumnIndex(Groups.SOURCE_ID);
        instance.Title = cursor.getColumnIndex(Groups.TITLE);
        instance.Notes = cursor.getColumnIndex(Groups.NOTES);
        instance.SystemId = cursor.getColumnIndex(Groups.SYSTEM_ID);
        instance.Icon = cursor.getColumnIndex("icon");
        instance.CustomRingtone = cursor.getColumnIndex("custom_ringtone");
        instance.ShouldSync = cursor.getColumnIndex(Groups.SHOULD_SYNC);
        instance.Dirty = cursor.getColumnIndex(Groups.DIRTY);
        instance.GroupVisible = cursor.getColumnIndex(Groups.GROUP_VISIBLE);
      }
      return instance;
    }
  }

  /**
   * Phone field positions in a data cursor, cached from the first data cursor seen.
   * fillContactsWithProperties always queries the data table with a null projection, so one set of
   * positions fits every row.
   */
  public static class ContactPhoneColumnIndex {
    private static ContactPhoneColumnIndex instance = null;

    public int Id = -1;
    public int Number = -1;
    public int Type = -1;
    public int Label = -1;
    public int IsPrimary = -1;

    public static ContactPhoneColumnIndex getInstance(Cursor cursor) {
      if (instance == null) {
        instance = new ContactPhoneColumnIndex();

        instance.Id = cursor.getColumnIndex(Phone._ID);
        instance.Number = cursor.getColumnIndex(Phone.NUMBER);
        instance.Type = cursor.getColumnIndex(Phone.TYPE);
        instance.Label = cursor.getColumnIndex(Phone.LABEL);
        instance.IsPrimary = cursor.getColumnIndex(Phone.IS_PRIMARY);
      }
      return instance;
    }
  }

  /**
   * Note field positions, cached the same way from the data cursor.
   */
  public static class ContactNoteColumnIndex {
    private static ContactNoteColumnIndex instance = null;

    public int Id = -1;
    public int Note = -1;

    public static ContactNoteColumnIndex getInstance(Cursor cursor) {
      if (instance == null) {
        instance = new ContactNoteColumnIndex();

        instance.Id = cursor.getColumnIndex(CommonDataKinds.Note._ID);
        instance.Note = cursor.getColumnIndex(CommonDataKinds.Note.NOTE);

      }
      return instance;
    }
  }

  /**
   * Membership positions. Id uses Groups._ID, which has the same "_id" name as the data row id, so
   * it reads the data row's id.
   */
  public static class ContactGroupMembershipColumnIndex {
    private static ContactGroupMembershipColumnIndex instance = null;

    public int Id = -1;
    public int RowId = -1;
    public int SourceId = -1;

    public static ContactGroupMembershipColumnIndex getInstance(Cursor cursor) {
      if (instance == null) {
        instance = new ContactGroupMembershipColumnIndex();
        instance.Id = cursor.getColumnIndex(Groups._ID);
        instance.RowId = cursor.getColumnIndex(GroupMembership.GROUP_ROW_ID);
        instance.SourceId = cursor.getColumnIndex(GroupMembership.GROUP_SOURCE_ID);

      }
      return instance;
    }
  }

  /**
   * Postal address positions in a data cursor; each field maps to its StructuredPostal column.
   */
  private static final class AddressColumnIndex {
    private static AddressColumnIndex instance = null;

    public int id = -1;
    public int type = -1;
    public int street = -1;
    public int city = -1;
    public int country = -1;
    public int pobox = -1;
    public int region = -1;
    public int postCode = -1;
    public int neighborhood = -1;
    public int formattedAddress = -1;
    public int label = -1;

    public static AddressColumnIndex getInstance(Cursor cursor) {
      if (instance == null) {
        instance = new AddressColumnIndex();
        instance.id = cursor.getColumnIndex(StructuredPostal._ID);
        instance.type = cursor.getColumnIndex(StructuredPostal.TYPE);
        instance.street = cursor.getColumnIndex(StructuredPostal.STREET);
        instance.city = cursor.getColumnIndex(StructuredPostal.CITY);
        instance.country = cursor.getColumnIndex(StructuredPostal.COUNTRY);
        instance.pobox = cursor.getColumnIndex(StructuredPostal.POBOX);
        instance.region = cursor.getColumnIndex(StructuredPostal.REGION);
        instance.postCode = cursor.getColumnIndex(StructuredPostal.POSTCODE);
        instance.neighborhood = cursor.getColumnIndex(StructuredPostal.NEIGHBORHOOD);
        instance.formattedAddress = cursor.getColumnIndex(StructuredPostal.FORMATTED_ADDRESS);
        instance.label = cursor.getColumnIndex(StructuredPostal.LABEL);
      }
      return instance;
    }
  }

  /**
   * Email positions; address reads Email.DATA, the same data1 column as Email.ADDRESS.
   */
  private static final class EmailColumnIndex {
    private static EmailColumnIndex instance = null;

    public int id = -1;
    public int type = -1;
    public int address = -1;
    public int displayName = -1;
    public int label = -1;
    public int isPrimary = -1;

    public static EmailColumnIndex getInstance(Cursor cursor) {
      if (instance == null) {
        instance = new EmailColumnIndex();
        instance.id = cursor.getColumnIndex(Email._ID);
        instance.type = cursor.getColumnIndex(Email.TYPE);
        instance.address = cursor.getColumnIndex(Email.DATA);
        instance.displayName = cursor.getColumnIndex(Email.DISPLAY_NAME);
        instance.label = cursor.getColumnIndex(Email.LABEL);
        instance.isPrimary = cursor.getColumnIndex(Email.IS_PRIMARY);
      }
      return instance;
    }
  }

  /**
   * Event positions, including the start date column, which is read as a string.
   */
  private static final class EventColumnIndex {
    private static EventColumnIndex instance = null;

    public int id = -1;
    public int startDate = -1;
    public int type = -1;
    public int label = -1;

    public static EventColumnIndex getInstance(Cursor cursor) {
      if (instance == null) {
        instance = new EventColumnIndex();
        instance.id = cursor.getColumnIndex(Event._ID);
        instance.startDate = cursor.getColumnIndex(Event.START_DATE);
        instance.type = cursor.getColumnIndex(Event.TYPE);
        instance.label = cursor.getColumnIndex(Event.LABEL);
      }
      return instance;
    }
  }

  /**
   * IM positions, covering type, protocol and the custom protocol name.
   */
  private static final class IMColumnIndex {
    private static IMColumnIndex instance = null;

    public int id = -1;
    public int type = -1;
    public int data = -1;
    public int protocol = -1;
    public int customProtocol = -1;
    public int label = -1;

    public static IMColumnIndex getInstance(Cursor cursor) {
      if (instance == null) {
        instance = new IMColumnIndex();
        instance.id = cursor.getColumnIndex(Im._ID);
        instance.type = cursor.getColumnIndex(Im.TYPE);
        instance.data = cursor.getColumnIndex(Im.DATA);
        instance.protocol = cursor.getColumnIndex(Im.PROTOCOL);
        instance.customProtocol = cursor.getColumnIndex(Im.CUSTOM_PROTOCOL);
        instance.label = cursor.getColumnIndex(Im.LABEL);
      }
      return instance;
    }
  }

  /**
   * Structured name positions, including the three phonetic name parts.
   */
  private static final class NameColumnIndex {
    private static NameColumnIndex instance = null;

    public int id = -1;
    public int familyName = -1;
    public int givenName = -1;
    public int middleName = -1;
    public int displayName = -1;
    public int prefix = -1;
    public int suffix = -1;
    public int phoneticFamilyName = -1;
    public int phoneticGivenName = -1;
    public int phoneticMiddleName = -1;

    public static NameColumnIndex getInstance(Cursor cursor) {
      if (instance == null) {
        instance = new NameColumnIndex();
        instance.id = cursor.getColumnIndex(StructuredName._ID);
        instance.familyName = cursor.getColumnIndex(StructuredName.FAMILY_NAME);
        instance.givenName = cursor.getColumnIndex(StructuredName.GIVEN_NAME);
        instance.middleName = cursor.getColumnIndex(StructuredName.MIDDLE_NAME);
        instance.displayName = cursor.getColumnIndex(StructuredName.DISPLAY_NAME);
        instance.prefix = cursor.getColumnIndex(StructuredName.PREFIX);
        instance.suffix = cursor.getColumnIndex(StructuredName.SUFFIX);
        instance.phoneticFamilyName = cursor.getColumnIndex(StructuredName.PHONETIC_FAMILY_NAME);
        instance.phoneticGivenName = cursor.getColumnIndex(StructuredName.PHONETIC_GIVEN_NAME);
        instance.phoneticMiddleName = cursor.getColumnIndex(StructuredName.PHONETIC_MIDDLE_NAME);
      }
      return instance;
    }
  }

  /**
   * Nickname positions; name reads Nickname.DATA.
   */
  private static final class NicknameColumnIndex {
    private static NicknameColumnIndex instance = null;

    public int id = -1;
    public int name = -1;
    public int type = -1;
    public int label = -1;

    public static NicknameColumnIndex getInstance(Cursor cursor) {
      if (instance == null) {
        instance = new NicknameColumnIndex();
        instance.id = cursor.getColumnIndex(Nickname._ID);
        instance.name = cursor.getColumnIndex(Nickname.DATA);
        instance.type = cursor.getColumnIndex(Nickname.TYPE);
        instance.label = cursor.getColumnIndex(Nickname.LABEL);
      }
      return instance;
    }
  }

  /**
   * Organization positions, including is_primary.
   */
  private static final class OrganizationColumnIndex {
    private static OrganizationColumnIndex instance = null;

    public int id = -1;
    public int company = -1;
    public int type = -1;
    public int title = -1;
    public int symbol = -1;
    public int jobDescription = -1;
    public int department = -1;
    public int phoneticName = -1;
    public int officeLocation = -1;
    public int label = -1;
    public int isPrimary = -1;

    public static OrganizationColumnIndex getInstance(Cursor cursor) {
      if (instance == null) {
        instance = new OrganizationColumnIndex();
        instance.id = cursor.getColumnIndex(Organization._ID);
        instance.company = cursor.getColumnIndex(Organization.COMPANY);
        instance.type = cursor.getColumnIndex(Organization.TYPE);
        instance.title = cursor.getColumnIndex(Organization.TITLE);
        instance.symbol = cursor.getColumnIndex(Organization.SYMBOL);
        instance.jobDescription = cursor.getColumnIndex(Organization.JOB_DESCRIPTION);
        instance.department = cursor.getColumnIndex(Organization.DEPARTMENT);
        instance.phoneticName = cursor.getColumnIndex(Organization.PHONETIC_NAME);
        instance.officeLocation = cursor.getColumnIndex(Organization.OFFICE_LOCATION);
        instance.label = cursor.getColumnIndex(Organization.LABEL);
        instance.isPrimary = cursor.getColumnIndex(Organization.IS_PRIMARY);
      }
      return instance;
    }
  }

  /**
   * Photo positions; data is the thumbnail blob column.
   */
  private static final class PhotoColumnIndex {
    private static PhotoColumnIndex instance = null;

    public int id = -1;
    public int data = -1;

    public static PhotoColumnIndex getInstance(Cursor cursor) {
      if (instance == null) {
        instance = new PhotoColumnIndex();
        instance.id = cursor.getColumnIndex(Photo._ID);
        instance.data = cursor.getColumnIndex(Photo.PHOTO);
      }
      return instance;
    }
  }

  /**
   * Relation positions.
   */
  private static final class RelationColumnIndex {
    private static RelationColumnIndex instance = null;

    public int id = -1;
    public int name = -1;
    public int type = -1;
    public int label = -1;

    public static RelationColumnIndex getInstance(Cursor cursor) {
      if (instance == null) {
        instance = new RelationColumnIndex();
        instance.id = cursor.getColumnIndex(Relation._ID);
        instance.name = cursor.getColumnIndex(Relation.NAME);
        instance.type = cursor.getColumnIndex(Relation.TYPE);
        instance.label = cursor.getColumnIndex(Relation.LABEL);
      }
      return instance;
    }
  }

  /**
   * Website positions.
   */
  private static final class WebsiteColumnIndex {
    private static WebsiteColumnIndex instance = null;

    public int id = -1;
    public int type = -1;
    public int url = -1;
    public int label = -1;

    public static WebsiteColumnIndex getInstance(Cursor cursor) {
      if (instance == null) {
        instance = new WebsiteColumnIndex();
        instance.id = cursor.getColumnIndex(Website._ID);
        instance.type = cursor.getColumnIndex(Website.TYPE);
        instance.url = cursor.getColumnIndex(Website.URL);
        instance.label = cursor.getColumnIndex(Website.LABEL);
      }
      return instance;
    }
  }

  /**
   * mimetype and raw contact id choose the parser and the owning builder for each row in
   * fillContactsWithProperties. contactId is the aggregate contact id, used to build the display
   * photo URI.
   */
  private static final class DataColumnIndex {
    private static DataColumnIndex instance = null;

    public int mimetype = -1;
    public int rawContactId = -1;
    public int contactId = -1;

    public static DataColumnIndex getInstance(Cursor cursor) {
      if (instance == null) {
        instance = new DataColumnIndex();
        instance.mimetype = cursor.getColumnIndex(Data.MIMETYPE);
        instance.rawContactId = cursor.getColumnIndex(Data.RAW_CONTACT_ID);
        instance.contactId = cursor.getColumnIndex(Data.CONTACT_ID);
      }
      return instance;
    }
  }

  /**
   * Copies raw contact columns from the current row into a new builder. Empty strings are left
   * unset, numeric columns are copied whenever the column exists, and the builder is returned even
   * if no column was found.
   */
  private Contact.Builder parseContact(Cursor contactsCursor) {
    Contact.Builder contactBuilder = new Contact.Builder();

    int idColumnIndex = ContactColumnIndex.getInstance(contactsCursor).id;
    if (isColumnValid(contactsCursor, idColumnIndex)) {
      contactBuilder.id(contactsCursor.getLong(idColumnIndex));
    }

    int accountNameColumnIndex = ContactColumnIndex.getInstance(contactsCursor).accountName;
    if (isColumnValid(contactsCursor, accountNameColumnIndex)) {
      String accountName = contactsCursor.getString(accountNameColumnIndex);
      if (!TextUtils.isEmpty(accountName)) {
        contactBuilder.account_name(accountName);
      }
    }

    int accountTypeColumnIndex = ContactColumnIndex.getInstance(contactsCursor).accountType;
    if (isColumnValid(contactsCursor, accountTypeColumnIndex)) {
      String accountType = contactsCursor.getString(accountTypeColumnIndex);
      if (!TextUtils.isEmpty(accountType)) {
        contactBuilder.account_type(accountType);
      } 
    }

    int sourceIdColumnIndex = ContactColumnIndex.getInstance(contactsCursor).sourceId;
    if (isColumnValid(contactsCursor, sourceIdColumnIndex)) {
      String sourceId = contactsCursor.getString(sourceIdColumnIndex);
      if (!TextUtils.isEmpty(sourceId)) {
        contactBuilder.source_id(sourceId);
      }
    }

    int starredColumnIndex = ContactColumnIndex.getInstance(contactsCursor).starred;
    if (isColumnValid(contactsCursor, starredColumnIndex)) {
      contactBuilder.starred(contactsCursor.getInt(starredColumnIndex));
    }

    int timesContactedColumnIndex = ContactColumnIndex.getInstance(contactsCursor).timesContacted;
    if (isColumnValid(contactsCursor, timesContactedColumnIndex)) {
      contactBuilder.times_contacted((contactsCursor.getInt(timesContactedColumnIndex)));
    }

    int lastTimeContacteColumnIndex = ContactColumnIndex.getInstance(contactsCursor).lastTimeContacted;
    if (isColumnValid(contactsCursor, lastTimeContacteColumnIndex)) {
      contactBuilder.last_time_contacted((contactsCursor.getLong(lastTimeContacteColumnIndex)));
    }

    int customRingtoneColumnIndex = ContactColumnIndex.getInstance(contactsCursor).customRingtone;
    if (isColumnValid(contactsCursor, customRingtoneColumnIndex)) {
      String customRingtone = contactsCursor.getString(customRingtoneColumnIndex);
      if (!TextUtils.isEmpty(customRingtone)) {
        contactBuilder.custom_ringtone(customRingtone);
      }    
    }

    int sendToVoicemailColumnIndex = ContactColumnIndex.getInstance(contactsCursor).sendToVoicemail;
    if (isColumnValid(contactsCursor, sendToVoicemailColumnIndex)) {
      contactBuilder.send_to_voicemail(contactsCursor.getInt(sendToVoicemailColumnIndex));
    }

    int dirtyColumnIndex = ContactColumnIndex.getInstance(contactsCursor).dirty;
    if (isColumnValid(contactsCursor, dirtyColumnIndex)) {
      contactBuilder.dirty((contactsCursor.getInt(dirtyColumnIndex)));
    }

    int sortKeyColumnIndex = ContactColumnIndex.getInstance(contactsCursor).sortKey;
    if (isColumnValid(contactsCursor, sortKeyColumnIndex)) {
      String sortKey = contactsCursor.getString(sortKeyColumnIndex);
      // An empty or null sort key is stored as a single space, so sort_key is set on every builder
      // parsed from a cursor that has the column.
      if (TextUtils.isEmpty(sortKey)) {
        sortKey = " ";
      }
      contactBuilder.sort_key(sortKey);
    }

    return contactBuilder;
  }

  /**
   * Copies group columns from the current row into a new builder, leaving empty strings unset.
   */
  private ContactGroup.Builder parseContactGroup(Cursor contactGroupsCursor) {
    ContactGroup.Builder contactGroupBuilder = new ContactGroup.Builder();

    int idColumnIndex = ContactGroupColumnIndex.getInstance(contactGroupsCursor).Id;
    if (isColumnValid(contactGroupsCursor, idColumnIndex)) {
      contactGroupBuilder.id(contactGroupsCursor.getLong(idColumnIndex));
    }

    int accountNameColumnIndex = ContactGroupColumnIndex.getInstance(contactGroupsCursor).AccountName;
    if (isColumnValid(contactGroupsCursor, accountNameColumnIndex)) {
      String accountName = contactGroupsCursor.getString(accountNameColumnIndex);
      if (!TextUtils.isEmpty(accountName)) {
        contactGroupBuilder.account_name(accountName);
      }
    }

    int accountTypeColumnIndex = ContactGroupColumnIndex.getInstance(contactGroupsCursor).AccountType;
    if (isColumnValid(contactGroupsCursor, accountTypeColumnIndex)) {
      String accountType = contactGroupsCursor.getString(accountTypeColumnIndex);
      if (!TextUtils.isEmpty(accountType)) {
        contactGroupBuilder.account_type(accountType);
      }
    }

    int sourceIdColumnIndex = ContactGroupColumnIndex.getInstance(contactGroupsCursor).SourceId;
    if (isColumnValid(contactGroupsCursor, sourceIdColumnIndex)) {
      String sourceId = contactGroupsCursor.getString(sourceIdColumnIndex);
      if (!TextUtils.isEmpty(sourceId)) {
        contactGroupBuilder.source_id(sourceId);
      } 
    }

    int titleColumnIndex = ContactGroupColumnIndex.getInstance(contactGroupsCursor).Title;
    if (isColumnValid(contactGroupsCursor, titleColumnIndex)) {
      String title = contactGroupsCursor.getString(titleColumnIndex);
      if (!TextUtils.isEmpty(title)) {
        contactGroupBuilder.title(title);
      }
    }

    int notesColumnIndex = ContactGroupColumnIndex.getInstance(contactGroupsCursor).Notes;
    if (isColumnValid(contactGroupsCursor, notesColumnIndex)) {
      String notes = contactGroupsCursor.getString(notesColumnIndex);
      if (!TextUtils.isEmpty(notes)) {
        contactGroupBuilder.notes(notes);
      }
    }

    int systemIdColumnIndex = ContactGroupColumnIndex.getInstance(contactGroupsCursor).SystemId;
    if (isColumnValid(contactGroupsCursor, systemIdColumnIndex)) {
      String systemId = contactGroupsCursor.getString(systemIdColumnIndex);
      // A system_id of "0", like null, is treated as no system id and left unset.
      if ( systemId != null && !systemId.equals("0") ) {
        contactGroupBuilder.system_id(systemId);
      }
    }

    int iconColumnIndex = ContactGroupColumnIndex.getInstance(contactGroupsCursor).Icon;
    if (isColumnValid(contactGroupsCursor, iconColumnIndex)) {
      byte[] icon = contactGroupsCursor.getBlob(iconColumnIndex);
      if (icon != null) {
        // The blob is wrapped over its full length in a ByteString.
        contactGroupBuilder.icon(ByteString.of(icon, 0, icon.length));
      }
    }

    int customRingtoneColumnIndex = ContactGroupColumnIndex.getInstance(contactGroupsCursor).CustomRingtone;
    if (isColumnValid(contactGroupsCursor, customRingtoneColumnIndex)) {
      String customRingtone = contactGroupsCursor.getString(customRingtoneColumnIndex);
      if (!TextUtils.isEmpty(customRingtone)) {
        contactGroupBuilder.custom_ringtone(customRingtone);
      }
    }

    int shouldSyncColumnIndex = ContactGroupColumnIndex.getInstance(contactGroupsCursor).ShouldSync;
    if (isColumnValid(contactGroupsCursor, shouldSyncColumnIndex)) {
      contactGroupBuilder.should_sync(contactGroupsCursor.getInt(shouldSyncColumnIndex));
    }

    int dirtyColumnIndex = ContactGroupColumnIndex.getInstance(contactGroupsCursor).Dirty;
    if (isColumnValid(contactGroupsCursor, dirtyColumnIndex)) {
      contactGroupBuilder.dirty(contactGroupsCursor.getInt(dirtyColumnIndex));
    }

    int groupVisibleColumnIndex = ContactGroupColumnIndex.getInstance(contactGroupsCursor).GroupVisible;
    if (isColumnValid(contactGroupsCursor, groupVisibleColumnIndex)) {
      contactGroupBuilder.group_visible(contactGroupsCursor.getInt(groupVisibleColumnIndex));
    } else {
      // When the provider has no group_visible column, the group is reported visible (1).
      contactGroupBuilder.group_visible(1);
    }

    return contactGroupBuilder;
  }

  /**
   * Reads a membership data row's _id, group row id and non-empty group source id.
   */
  private ContactGroupMembership.Builder parseGroupMembership(Cursor groupMembershipCursor) {
    ContactGroupMembership.Builder groupMembershipBuilder = new ContactGroupMembership.Builder();
    int idColumnIndex = ContactGroupMembershipColumnIndex.getInstance(groupMembershipCursor).Id;
    if (isColumnValid(groupMembershipCursor, idColumnIndex)) {
      groupMembershipBuilder.id(groupMembershipCursor.getLong(idColumnIndex));
    }

    int groupRowIdColumnIndex = ContactGroupMembershipColumnIndex.getInstance(groupMembershipCursor).RowId;
    if (isColumnValid(groupMembershipCursor, groupRowIdColumnIndex)) {
      groupMembershipBuilder.group_row_id(groupMembershipCursor.getLong(groupRowIdColumnIndex));
    }

    int groupSourceIdColumnIndex = ContactGroupMembershipColumnIndex.getInstance(groupMembershipCursor).SourceId;
    if (isColumnValid(groupMembershipCursor, groupSourceIdColumnIndex)) {
      String groupSourceId = groupMembershipCursor.getString(groupSourceIdColumnIndex);
      if (!TextUtils.isEmpty(groupSourceId)) {
        groupMembershipBuilder.group_source_id(groupSourceId);
      }
    }

    return groupMembershipBuilder;
  }

  /**
   * Copies a phone data row into a builder; empty strings are left unset.
   */
  private ContactPhone.Builder parseContactPhone(Cursor phoneCursor) {
    ContactPhone.Builder phoneBuilder = new ContactPhone.Builder();

    int idColumnIndex = ContactPhoneColumnIndex.getInstance(phoneCursor).Id;
    if (isColumnValid(phoneCursor, idColumnIndex)) {
      phoneBuilder.id(phoneCursor.getLong(idColumnIndex));
    }

    int numberColumnIndex = ContactPhoneColumnIndex.getInstance(phoneCursor).Number;
    if (isColumnValid(phoneCursor, numberColumnIndex)) {
      String number = phoneCursor.getString(numberColumnIndex);
      if (!TextUtils.isEmpty(number)) {
        phoneBuilder.number(number);
      }
    }

    int typeColumnIndex = ContactPhoneColumnIndex.getInstance(phoneCursor).Type;
    if (isColumnValid(phoneCursor, typeColumnIndex)) {
      try {
        // The provider's integer type is mapped to the Wire enum. An unknown code, whether
        // returned as null or thrown as IllegalArgumentException, leaves the type unset instead of
        // failing the row.
        ContactPhone.Type type = Message.enumFromInt(
                ContactPhone.Type.class, phoneCursor.getInt(typeColumnIndex));
        if (type != null) {
          phoneBuilder.type(type);
        }
      } catch(IllegalArgumentException e) {
      }
    }

    int labelColumnIndex = ContactPhoneColumnIndex.getInstance(phoneCursor).Label;
    if (isColumnValid(phoneCursor, labelColumnIndex)) {
      String label = phoneCursor.getString(labelColumnIndex);
      if (!TextUtils.isEmpty(label)) {
        phoneBuilder.label(label);
      }
    }

    int isPrimaryColumnIndex = ContactPhoneColumnIndex.getInstance(phoneCursor).IsPrimary;
    if (isColumnValid(phoneCursor, isPrimaryColumnIndex)) {
      phoneBuilder.is_primary(phoneCursor.getInt(isPrimaryColumnIndex));
    }

    return phoneBuilder;
  }

  /**
   * Copies a note data row into a builder.
   */
  private ContactNote.Builder parseContactNote(Cursor noteCursor) {
    ContactNote.Builder noteBuilder = new ContactNote.Builder();
    int idColumnIndex = ContactNoteColumnIndex.getInstance(noteCursor).Id;
    if (isColumnValid(noteCursor, idColumnIndex)) {
      noteBuilder.id(noteCursor.getLong(idColumnIndex));
    }

    int noteColumnIndex = ContactNoteColumnIndex.getInstance(noteCursor).Note;
    if (isColumnValid(noteCursor, noteColumnIndex)) {
      String note = noteCursor.getString(noteColumnIndex);
      if (!TextUtils.isEmpty(note)) {
        noteBuilder.note(note);
      } else {
        // An empty note also clears the id, so the builder carries neither;
        // fillContactsWithProperties drops it because note is null.
        noteBuilder.id(null);
      }
    }

    return noteBuilder;
  }

  /**
   * Copies a postal address row, leaving every empty text field unset. fillContactsWithProperties
   * discards rows whose text fields all end up unset, even when a type was read.
   */
  private ContactAddress.Builder parseContactAddress(Cursor addressCursor) {
    ContactAddress.Builder addressBuilder = new ContactAddress.Builder();

    int idColumnIndex = AddressColumnIndex.getInstance(addressCursor).id;
    if (isColumnValid(addressCursor, idColumnIndex)) {
      addressBuilder.id(addressCursor.getLong(idColumnIndex));
    }

    int typeColumnIndex = AddressColumnIndex.getInstance(addressCursor).type;
    if (isColumnValid(addressCursor, typeColumnIndex)) {
      try {
        ContactAddress.Type type = Message.enumFromInt(
                ContactAddress.Type.class, addressCursor.getInt(typeColumnIndex));
        if (type != null) {
          addressBuilder.type(type);
        }
      } catch(IllegalArgumentException e) {
      }
    }

    int streetColumnIndex = AddressColumnIndex.getInstance(addressCursor).street;
    if (isColumnValid(addressCursor, streetColumnIndex)) {
      String street = addressCursor.getString(streetColumnIndex);
      if (!TextUtils.isEmpty(street)) {
        addressBuilder.street(street);
      }
    }

    int cityColumnIndex = AddressColumnIndex.getInstance(addressCursor).city;
    if (isColumnValid(addressCursor, cityColumnIndex)) {
      String city = addressCursor.getString(cityColumnIndex);
      if (!TextUtils.isEmpty(city)) {
        addressBuilder.city(city);
      }
    }

    int countryColumnIndex = AddressColumnIndex.getInstance(addressCursor).country;
    if (isColumnValid(addressCursor, countryColumnIndex)) {
      String country = addressCursor.getString(countryColumnIndex);
      if (!TextUtils.isEmpty(country)) {
        addressBuilder.country(country);
      }
    }

    int poboxColumnIndex = AddressColumnIndex.getInstance(addressCursor).pobox;
    if (isColumnValid(addressCursor, poboxColumnIndex)) {
      String pobox = addressCursor.getString(poboxColumnIndex);
      if (!TextUtils.isEmpty(pobox)) {
        addressBuilder.pobox(pobox);
      }
    }

    int regionColumnIndex = AddressColumnIndex.getInstance(addressCursor).region;
    if (isColumnValid(addressCursor, regionColumnIndex)) {
      String region = addressCursor.getString(regionColumnIndex);
      if (!TextUtils.isEmpty(region)) {
        addressBuilder.region(region);
      }
    }

    int postCodeColumnIndex = AddressColumnIndex.getInstance(addressCursor).postCode;
    if (isColumnValid(addressCursor, postCodeColumnIndex)) {
      String postCode = addressCursor.getString(postCodeColumnIndex);
      if (!TextUtils.isEmpty(postCode)) {
        addressBuilder.post_code(postCode);
      }
    }

    int neighborhoodColumnIndex = AddressColumnIndex.getInstance(addressCursor).neighborhood;
    if (isColumnValid(addressCursor, neighborhoodColumnIndex)) {
      String neighborhood = addressCursor.getString(neighborhoodColumnIndex);
      if (!TextUtils.isEmpty(neighborhood)) {
        addressBuilder.neighborhood(neighborhood);
      }
    }

    int formattedAddressColumnIndex = AddressColumnIndex.getInstance(addressCursor).formattedAddress;
    if (isColumnValid(addressCursor, formattedAddressColumnIndex)) {
      String formattedAddress = addressCursor.getString(formattedAddressColumnIndex);
      if (!TextUtils.isEmpty(formattedAddress)) {
        addressBuilder.formatted_address(formattedAddress);
      }
    }

    int labelColumnIndex = AddressColumnIndex.getInstance(addressCursor).label;
    if (isColumnValid(addressCursor, labelColumnIndex)) {
      String label = addressCursor.getString(labelColumnIndex);
      if (!TextUtils.isEmpty(label)) {
        addressBuilder.label(label);
      }
    }

    return addressBuilder;
  }

  /**
   * Copies an email row; type goes through the same enum mapping as the other kinds.
   */
  private ContactEmail.Builder parseContactEmail(Cursor emailCursor) {
    ContactEmail.Builder emailBuilder = new ContactEmail.Builder();
    int idColumnIndex = EmailColumnIndex.getInstance(emailCursor).id;
    if (isColumnValid(emailCursor, idColumnIndex)) {
      emailBuilder.id(emailCursor.getLong(idColumnIndex));
    }

    int typeColumnIndex = EmailColumnIndex.getInstance(emailCursor).type;
    if (isColumnValid(emailCursor, typeColumnIndex)) {
      try {
        ContactEmail.Type type = Message.enumFromInt(
                ContactEmail.Type.class, emailCursor.getInt(typeColumnIndex));
        if (type != null) {
          emailBuilder.type(type);
        }
      } catch(IllegalArgumentException e) {
      }
    }

    int addressColumnIndex = EmailColumnIndex.getInstance(emailCursor).address;
    if (isColumnValid(emailCursor, addressColumnIndex)) {
      String address = emailCursor.getString(addressColumnIndex);
      if (!TextUtils.isEmpty(address)) {
        emailBuilder.address(address);
      }
    }

    int displayNameColumnIndex = EmailColumnIndex.getInstance(emailCursor).displayName;
    if (isColumnValid(emailCursor, displayNameColumnIndex)) {
      String displayName = emailCursor.getString(displayNameColumnIndex);
      if (!TextUtils.isEmpty(displayName)) {
        emailBuilder.display_name(displayName);
      }
    }

    int labelColumnIndex = EmailColumnIndex.getInstance(emailCursor).label;
    if (isColumnValid(emailCursor, labelColumnIndex)) {
      String label = emailCursor.getString(labelColumnIndex);
      if (!TextUtils.isEmpty(label)) {
        emailBuilder.label(label);
      }
    }

    int isPrimaryColumnIndex = EmailColumnIndex.getInstance(emailCursor).isPrimary;
    if (isColumnValid(emailCursor, isPrimaryColumnIndex)) {
      emailBuilder.is_primary(emailCursor.getInt(isPrimaryColumnIndex));
    }

    return emailBuilder;
  }

  /**
   * Copies an event row; the start date is kept exactly as the provider's string, with no date
   * parsing.
   */
  private ContactEvent.Builder parseContactEvent(Cursor eventCursor) {
    ContactEvent.Builder eventBuilder = new ContactEvent.Builder();
    int idColumnIndex = EventColumnIndex.getInstance(eventCursor).id;
    if (isColumnValid(eventCursor, idColumnIndex)) {
      eventBuilder.id(eventCursor.getLong(idColumnIndex));
    }

    int startDateColumnIndex = EventColumnIndex.getInstance(eventCursor).startDate;
    if (isColumnValid(eventCursor, startDateColumnIndex)) {
      String startDate = eventCursor.getString(startDateColumnIndex);
      if (!TextUtils.isEmpty(startDate)) {
        eventBuilder.start_date(startDate);
      }
    }

    int typeColumnIndex = EventColumnIndex.getInstance(eventCursor).type;
    if (isColumnValid(eventCursor, typeColumnIndex)) {
      try {
        ContactEvent.Type type = Message.enumFromInt(
                ContactEvent.Type.class, eventCursor.getInt(typeColumnIndex));
        if (type != null) {
          eventBuilder.type(type);
        }
      } catch(IllegalArgumentException e) {
      }
    }

    int labelColumnIndex = EventColumnIndex.getInstance(eventCursor).label;
    if (isColumnValid(eventCursor, labelColumnIndex)) {
      String label = eventCursor.getString(labelColumnIndex);
      if (!TextUtils.isEmpty(label)) {
        eventBuilder.label(label);
      }
    }

    return eventBuilder;
  }

  /**
   * Copies an IM row. Type and protocol each go through enumFromInt, and an unknown protocol code
   * leaves only the protocol unset.
   */
  private ContactIM.Builder parseContactIM(Cursor imCursor) {
    ContactIM.Builder imBuilder = new ContactIM.Builder();
    int idColumnIndex = IMColumnIndex.getInstance(imCursor).id;
    if (isColumnValid(imCursor, idColumnIndex)) {
      imBuilder.id(imCursor.getLong(idColumnIndex));
    }

    int typeColumnIndex = IMColumnIndex.getInstance(imCursor).type;
    if (isColumnValid(imCursor, typeColumnIndex)) {
      try {
        ContactIM.Type type = Message.enumFromInt(
                ContactIM.Type.class, imCursor.getInt(typeColumnIndex));
        if (type != null) {
          imBuilder.type(type);
        }
      } catch(IllegalArgumentException e) {
      }
    }

    int dataColumnIndex = IMColumnIndex.getInstance(imCursor).data;
    if (isColumnValid(imCursor, dataColumnIndex)) {
      String data = imCursor.getString(dataColumnIndex);
      if (!TextUtils.isEmpty(data)) {
        imBuilder.data(data);
      }
    }

    int protocolColumnIndex = IMColumnIndex.getInstance(imCursor).protocol;
    if (isColumnValid(imCursor, protocolColumnIndex)) {
      try {
        ContactIM.Protocol protocol = Message.enumFromInt(
                ContactIM.Protocol.class, imCursor.getInt(protocolColumnIndex));
        if (protocol != null) {
          imBuilder.protocol(protocol);
        }
      } catch(IllegalArgumentException e) {
      }
    }

    int customProtocolColumnIndex = IMColumnIndex.getInstance(imCursor).customProtocol;
    if (isColumnValid(imCursor, customProtocolColumnIndex)) {
      String customProtocol = imCursor.getString(customProtocolColumnIndex);
      if (!TextUtils.isEmpty(customProtocol)) {
        imBuilder.custom_protocol(customProtocol);
      }
    }

    int labelColumnIndex = IMColumnIndex.getInstance(imCursor).label;
    if (isColumnValid(imCursor, labelColumnIndex)) {
      String label = imCursor.getString(labelColumnIndex);
      if (!TextUtils.isEmpty(label)) {
        imBuilder.label(label);
      }
    }

    return imBuilder;
  }

  /**
   * Copies a structured name row, field by field, leaving empty parts unset.
   */
  private ContactName.Builder parseContactName(Cursor nameCursor) {
    ContactName.Builder nameBuilder = new ContactName.Builder();

    int idColumnIndex =  NameColumnIndex.getInstance(nameCursor).id;
    if (isColumnValid(nameCursor, idColumnIndex)) {
      nameBuilder.id(nameCursor.getLong(idColumnIndex));
    }

    int familyNameColumnIndex =  NameColumnIndex.getInstance(nameCursor).familyName;
    if (isColumnValid(nameCursor, familyNameColumnIndex)) {
      String familyName = nameCursor.getString(familyNameColumnIndex);
      if (!TextUtils.isEmpty(familyName)) {
        nameBuilder.family_name(familyName);
      }
    }

    int givenNameColumnIndex =  NameColumnIndex.getInstance(nameCursor).givenName;
    if (isColumnValid(nameCursor, givenNameColumnIndex)) {
      String givenName = nameCursor.getString(givenNameColumnIndex);
      if (!TextUtils.isEmpty(givenName)) {
        nameBuilder.given_name(givenName);
      }
    }

    int middleNameColumnIndex =  NameColumnIndex.getInstance(nameCursor).middleName;
    if (isColumnValid(nameCursor, middleNameColumnIndex)) {
      String middleName = nameCursor.getString(middleNameColumnIndex);
      if (!TextUtils.isEmpty(middleName)) {
        nameBuilder.middle_name(middleName);
      }
    }

    int displayNameColumnIndex =  NameColumnIndex.getInstance(nameCursor).displayName;
    if (isColumnValid(nameCursor, displayNameColumnIndex)) {
      String displayName = nameCursor.getString(displayNameColumnIndex);
      if (!TextUtils.isEmpty(displayName)) {
        nameBuilder.display_name(displayName);
      }
    }

    int prefixColumnIndex =  NameColumnIndex.getInstance(nameCursor).prefix;
    if (isColumnValid(nameCursor, prefixColumnIndex)) {
      String prefix = nameCursor.getString(prefixColumnIndex);
      if (!TextUtils.isEmpty(prefix)) {
        nameBuilder.prefix(prefix);
      }
    }

    int suffixColumnIndex =  NameColumnIndex.getInstance(nameCursor).suffix;
    if (isColumnValid(nameCursor, suffixColumnIndex)) {
      String suffix = nameCursor.getString(suffixColumnIndex);
      if (!TextUtils.isEmpty(suffix)) {
        nameBuilder.suffix(suffix);
      }
    }

    int phoneticFamilyNameColumnIndex =  NameColumnIndex.getInstance(nameCursor).phoneticFamilyName;
    if (isColumnValid(nameCursor, phoneticFamilyNameColumnIndex)) {
      String phoneticFamilyName = nameCursor.getString(phoneticFamilyNameColumnIndex);
      if (!TextUtils.isEmpty(phoneticFamilyName)) {
        nameBuilder.phonetic_family_name(phoneticFamilyName);
      }
    }

    int phoneticGivenNameColumnIndex =  NameColumnIndex.getInstance(nameCursor).phoneticGivenName;
    if (isColumnValid(nameCursor, phoneticGivenNameColumnIndex)) {
      String phoneticGivenName = nameCursor.getString(phoneticGivenNameColumnIndex);
      if (!TextUtils.isEmpty(phoneticGivenName)) {
        nameBuilder.phonetic_given_name(phoneticGivenName);
      }
    }

    int phoneticMiddleNameColumnIndex =  NameColumnIndex.getInstance(nameCursor).phoneticMiddleName;
    if (isColumnValid(nameCursor, phoneticMiddleNameColumnIndex)) {
      String phoneticMiddleName = nameCursor.getString(phoneticMiddleNameColumnIndex);
      if (!TextUtils.isEmpty(phoneticMiddleName)) {
        nameBuilder.phonetic_middle_name(phoneticMiddleName);
      }
    }

    return nameBuilder;
  }

  /**
   * Copies a nickname row; the name comes from Nickname.DATA.
   */
  private ContactNickname.Builder parseContactNickname(Cursor nicknameCursor) {
    ContactNickname.Builder nicknameBuilder = new ContactNickname.Builder();

    int idColumnIndex = NicknameColumnIndex.getInstance(nicknameCursor).id;
    if (isColumnValid(nicknameCursor, idColumnIndex)) {
      nicknameBuilder.id(nicknameCursor.getLong(idColumnIndex));
    }

    int nameColumnIndex =  NicknameColumnIndex.getInstance(nicknameCursor).name;
    if (isColumnValid(nicknameCursor, nameColumnIndex)) {
      String name = nicknameCursor.getString(nameColumnIndex);
      if (!TextUtils.isEmpty(name)) {
        nicknameBuilder.name(name);
      }
    }

    int typeColumnIndex =  NicknameColumnIndex.getInstance(nicknameCursor).type;
    if (isColumnValid(nicknameCursor, typeColumnIndex)) {
      try {
        ContactNickname.Type type = Message.enumFromInt(
                ContactNickname.Type.class, nicknameCursor.getInt(typeColumnIndex));
        if (type != null) {
          nicknameBuilder.type(type);
        }
      } catch(IllegalArgumentException e) {
      }
    }

    int labelColumnIndex =  NicknameColumnIndex.getInstance(nicknameCursor).label;
    if (isColumnValid(nicknameCursor, labelColumnIndex)) {
      String label = nicknameCursor.getString(labelColumnIndex);
      if (!TextUtils.isEmpty(label)) {
        nicknameBuilder.label(label);
      }
    }

    return nicknameBuilder;
  }

  /**
   * Copies an organization row, leaving empty text fields unset and copying is_primary whenever
   * the column exists.
   */
  private ContactOrganization.Builder parseContactOrganization(Cursor organizationCursor) {
    ContactOrganization.Builder organizationBuilder = new ContactOrganization.Builder();

    int idColumnIndex = OrganizationColumnIndex.getInstance(organizationCursor).id;
    if (isColumnValid(organizationCursor, idColumnIndex)) {
      organizationBuilder.id(organizationCursor.getLong(idColumnIndex));
    }

    int companyColumnIndex = OrganizationColumnIndex.getInstance(organizationCursor).company;
    if (isColumnValid(organizationCursor, companyColumnIndex)) {
      String company = organizationCursor.getString(companyColumnIndex);
      if (!TextUtils.isEmpty(company)) {
        organizationBuilder.company(company);
      }
    }

    int typeColumnIndex = OrganizationColumnIndex.getInstance(organizationCursor).type;
    if (isColumnValid(organizationCursor, typeColumnIndex)) {
      try {
        ContactOrganization.Type type = Message.enumFromInt(
                ContactOrganization.Type.class, organizationCursor.getInt(typeColumnIndex));
        if (type != null) {
          organizationBuilder.type(type);
        }
      } catch(IllegalArgumentException e) {
      }
    }

    int titleColumnIndex = OrganizationColumnIndex.getInstance(organizationCursor).title;
    if (isColumnValid(organizationCursor, titleColumnIndex)) {
      String title = organizationCursor.getString(titleColumnIndex);
      if (!TextUtils.isEmpty(title)) {
        organizationBuilder.title(title);
      }
    }

    int symbolColumnIndex = OrganizationColumnIndex.getInstance(organizationCursor).symbol;
    if (isColumnValid(organizationCursor, symbolColumnIndex)) {
      String symbol = organizationCursor.getString(symbolColumnIndex);
      if (!TextUtils.isEmpty(symbol)) {
        organizationBuilder.symbol(symbol);
      }
    }

    int jobDescriptionColumnIndex = OrganizationColumnIndex.getInstance(organizationCursor).jobDescription;
    if (isColumnValid(organizationCursor, jobDescriptionColumnIndex)) {
      String jobDescription = organizationCursor.getString(jobDescriptionColumnIndex);
      if (!TextUtils.isEmpty(jobDescription)) {
        organizationBuilder.job_description(jobDescription);
      }
    }

    int departmentColumnIndex = OrganizationColumnIndex.getInstance(organizationCursor).department;
    if (isColumnValid(organizationCursor, departmentColumnIndex)) {
      String department = organizationCursor.getString(departmentColumnIndex);
      if (!TextUtils.isEmpty(department)) {
        organizationBuilder.department(department);
      }
    }

    int phoneticNameColumnIndex = OrganizationColumnIndex.getInstance(organizationCursor).phoneticName;
    if (isColumnValid(organizationCursor, phoneticNameColumnIndex)) {
      String phoneticName = organizationCursor.getString(phoneticNameColumnIndex);
      if (!TextUtils.isEmpty(phoneticName)) {
        organizationBuilder.phonetic_name(phoneticName);
      }
    }

    int officeLocationColumnIndex = OrganizationColumnIndex.getInstance(organizationCursor).officeLocation;
    if (isColumnValid(organizationCursor, officeLocationColumnIndex)) {
      String officeLocation = organizationCursor.getString(officeLocationColumnIndex);
      if (!TextUtils.isEmpty(officeLocation)) {
        organizationBuilder.office_location(officeLocation);
      }
    }

    int labelColumnIndex = OrganizationColumnIndex.getInstance(organizationCursor).label;
    if (isColumnValid(organizationCursor, labelColumnIndex)) {
      String label = organizationCursor.getString(labelColumnIndex);
      if (!TextUtils.isEmpty(label)) {
        organizationBuilder.label(label);
      }
    }

    int isPrimaryColumnIndex = OrganizationColumnIndex.getInstance(organizationCursor).isPrimary;
    if (isColumnValid(organizationCursor, isPrimaryColumnIndex)) {
      organizationBuilder.is_primary(organizationCursor.getInt(isPrimaryColumnIndex));
    }
    
    return organizationBuilder;
  }

  /**
   * Reads only the thumbnail blob stored in the data row; the larger display photo is checked
   * separately in fillContactsWithProperties.
   */
  private ContactPhoto.Builder parseContactPhoto(Cursor photoCursor) {
    ContactPhoto.Builder photoBuilder = new ContactPhoto.Builder();

    int idColumnIndex = PhotoColumnIndex.getInstance(photoCursor).id;
    if (isColumnValid(photoCursor, idColumnIndex)) {
      photoBuilder.id(photoCursor.getLong(idColumnIndex));
    }

    int dataColumnIndex = PhotoColumnIndex.getInstance(photoCursor).data;
    if (isColumnValid(photoCursor, dataColumnIndex)) {
      byte[] data = photoCursor.getBlob(dataColumnIndex);
      if (data != null) {
        photoBuilder.data(ByteString.of(data, 0, data.length));
      }
    }

    return photoBuilder;
  }

  /**
   * Copies a relation row; name holds the related person's name as text.
   */
  private ContactRelation.Builder parseContactRelation(Cursor relationCursor) {
    ContactRelation.Builder relationBuilder = new ContactRelation.Builder();

    int idColumnIndex = RelationColumnIndex.getInstance(relationCursor).id;
    if (isColumnValid(relationCursor, idColumnIndex)) {
      relationBuilder.id(relationCursor.getLong(idColumnIndex));
    }

    int nameColumnIndex = RelationColumnIndex.getInstance(relationCursor).name;
    if (isColumnValid(relationCursor, nameColumnIndex)) {
      String name = relationCursor.getString(nameColumnIndex);
      if (!TextUtils.isEmpty(name)) {
        relationBuilder.name(name);
      }
    }

    int typeColumnIndex = RelationColumnIndex.getInstance(relationCursor).type;
    if (isColumnValid(relationCursor, typeColumnIndex)) {
      try {
        ContactRelation.Type type = Message.enumFromInt(
                ContactRelation.Type.class, relationCursor.getInt(typeColumnIndex));
        if (type != null) {
          relationBuilder.type(type);
        }
      } catch(IllegalArgumentException e) {
      }
    }

    int labelColumnIndex = RelationColumnIndex.getInstance(relationCursor).label;
    if (isColumnValid(relationCursor, labelColumnIndex)) {
      String label = relationCursor.getString(labelColumnIndex);
      if (!TextUtils.isEmpty(label)) {
        relationBuilder.label(label);
      }
    }

    return relationBuilder;
  }

  /**
   * Copies a website row; the URL goes into the field named URL.
   */
  private ContactWebsite.Builder parseContactWebsite(Cursor websiteCursor) {
    ContactWebsite.Builder websiteBuilder = new ContactWebsite.Builder();

    int idColumnIndex = WebsiteColumnIndex.getInstance(websiteCursor).id;
    if (isColumnValid(websiteCursor, idColumnIndex)) {
      websiteBuilder.id(websiteCursor.getLong(idColumnIndex));
    }

    int typeColumnIndex = WebsiteColumnIndex.getInstance(websiteCursor).type;
    if (isColumnValid(websiteCursor, typeColumnIndex)) {
      try {
        ContactWebsite.Type type = Message.enumFromInt(
                ContactWebsite.Type.class, websiteCursor.getInt(typeColumnIndex));
        if (type != null) {
          websiteBuilder.type(type);
        }
      } catch(IllegalArgumentException e) {
      }
    }

    int urlColumnIndex = WebsiteColumnIndex.getInstance(websiteCursor).url;
    if (isColumnValid(websiteCursor, urlColumnIndex)) {
      String url = websiteCursor.getString(urlColumnIndex);
      if (!TextUtils.isEmpty(url)) {
        websiteBuilder.URL(url);
      }
    }

    int labelColumnIndex = WebsiteColumnIndex.getInstance(websiteCursor).label;
    if (isColumnValid(websiteCursor, labelColumnIndex)) {
      String label = websiteCursor.getString(labelColumnIndex);
      if (!TextUtils.isEmpty(label)) {
        websiteBuilder.label(label);
      }
    }

    return websiteBuilder;
  }

  /**
   * Loads every data row whose raw_contact_id is among the map keys with one query and dispatches
   * on mimetype to the matching parser, appending results to the owning builder's lists, which are
   * created on first use. Rows for other kinds are ignored, and for most kinds a row whose parsed
   * text fields are all empty is dropped. The interruption check can throw InterruptedException
   * partway through, leaving builders partly filled.
   */
  private void fillContactsWithProperties(HashMap<Long, Contact.Builder> contactsMap) throws InterruptedException {
    // For keys {5, 9} the clause reads raw_contact_id in (5,9); the order of ids follows the key
    // set.
    final String contactWhereClause = Data.RAW_CONTACT_ID + " in (" 
      + TextUtils.join(",", contactsMap.keySet())
      + ")";
    Cursor dataCursor = getContext().getContentResolver().query(
            Data.CONTENT_URI, 
            null,
            contactWhereClause,
            null, 
            null);
    // The interruption check runs once per data row.
    while ( dataCursor.moveToNext() ) {
      ThreadUtil.throwIfInterrupted();
      String mimetype = dataCursor.getString(DataColumnIndex.getInstance(dataCursor).mimetype);
      long contactId = dataCursor.getLong(DataColumnIndex.getInstance(dataCursor).rawContactId);
      // Rows whose raw contact is not in the map are skipped.
      Contact.Builder contactBuilder = contactsMap.get(contactId);
      if ( contactBuilder == null ) {
        continue;
      }
      if (mimetype.equals(StructuredPostal.CONTENT_ITEM_TYPE)) {
        ContactAddress.Builder addressBuilder = parseContactAddress(dataCursor);

        // A row whose only set field is its type carries no text and is dropped.
        if (addressBuilder.formatted_address == null &&
            addressBuilder.street == null &&
            addressBuilder.city == null &&
            addressBuilder.country == null &&
            addressBuilder.label == null &&
            addressBuilder.neighborhood == null &&
            addressBuilder.pobox == null &&
            addressBuilder.post_code == null &&
            addressBuilder.region == null) {
          continue;
        }

        if (contactBuilder.address == null) {
          contactBuilder.address = new ArrayList<ContactAddress>();
        }
        contactBuilder.address.add(addressBuilder.build());
      } else if (mimetype.equals(Nickname.CONTENT_ITEM_TYPE)) {
        ContactNickname.Builder nicknameBuilder = parseContactNickname(dataCursor);

        // Unlike most kinds, a nickname with only a type is kept, because type is part of this
        // check.
        if (nicknameBuilder.label == null &&
            nicknameBuilder.type == null &&
            nicknameBuilder.name == null) {
          continue;
        }

        if (contactBuilder.nickname == null) {
          contactBuilder.nickname = new ArrayList<ContactNickname>();
        }
        contactBuilder.nickname.add(nicknameBuilder.build());
      } else if (mimetype.equals(StructuredName.CONTENT_ITEM_TYPE)) {

        // The first structured-name row sets the name. An id-less name from prepareQuery is
        // replaced by the parsed row, keeping its display name only when the row has none. A name
        // that already has an id is never overwritten by later rows.
        if (contactBuilder.name == null) {
          contactBuilder.name(parseContactName(dataCursor).build());
        } else if ( contactBuilder.name.id == null ) {

          String displayName = contactBuilder.name.display_name;
          ContactName contactName = parseContactName(dataCursor).build();

          if ( !TextUtils.isEmpty(displayName) && TextUtils.isEmpty(contactName.display_name) ) {
            contactName = new ContactName.Builder(contactName).display_name(displayName).build();
          }

          contactBuilder.name(contactName);
        }
      } else if (mimetype.equals(Photo.CONTENT_ITEM_TYPE)) {
        ContactPhoto.Builder photoBuilder = parseContactPhoto(dataCursor);
        // A photo row without a blob is dropped, and has_big_photo stays unset for it.
        if (photoBuilder.data != null) {
          if (contactBuilder.photo == null) {
            contactBuilder.photo = new ArrayList<ContactPhoto>();
          }
          contactBuilder.photo.add(photoBuilder.build());

          // When SystemUtil.aboveApiLevel(14) holds, the contact's display photo is opened only to
          // learn whether it exists; has_big_photo records the outcome and the stream is closed at
          // once. An IOException while opening, such as a missing file, counts as no big photo.
          if (SystemUtil.aboveApiLevel(14) ) {
            InputStream is = null;
            // The URI is built from the aggregate contact id in Data.CONTACT_ID, not from the raw
            // contact id.
            long rawContactId = dataCursor.getLong(DataColumnIndex.getInstance(dataCursor).contactId);
            Uri contactUri = ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, rawContactId);
            Uri photoUri = Uri.withAppendedPath(contactUri, ContactsContract.Contacts.Photo.DISPLAY_PHOTO);

            try {
              AssetFileDescriptor fd = getContext().getContentResolver()
                  .openAssetFileDescriptor(photoUri, "r");
              if (fd != null) {
                is = fd.createInputStream();
              }
            } catch (IOException e) {
            }

            if (is == null) {
              contactBuilder.has_big_photo(false);
            } else {
              contactBuilder.has_big_photo(true);
              try {
                is.close();
              } catch (IOException e) {

              }
            }
          } else {
            contactBuilder.has_big_photo(false);
          }
        }
      } else if (mimetype.equals(Organization.CONTENT_ITEM_TYPE)) {
        ContactOrganization.Builder organizationBuilder = parseContactOrganization(dataCursor);
        // Type alone does not keep an organization; at least one text field must be set.
        if (organizationBuilder.company == null && 
            organizationBuilder.department == null &&
            organizationBuilder.job_description == null &&
            organizationBuilder.label == null &&
            organizationBuilder.office_location == null &&
            organizationBuilder.phonetic_name == null &&
            organizationBuilder.symbol == null &&
            organizationBuilder.title == null) {
          continue;
        }

        if (contactBuilder.organization == null) {
          contactBuilder.organization = new ArrayList<ContactOrganization>();
        }
        contactBuilder.organization.add(organizationBuilder.build());
      } else if (mimetype.equals(Website.CONTENT_ITEM_TYPE)) {
        ContactWebsite.Builder websiteBuilder = parseContactWebsite(dataCursor);
        if (websiteBuilder.label == null && 
            websiteBuilder.URL == null) {
          continue;
        }

        if (contactBuilder.website == null) {
          contactBuilder.website = new ArrayList<ContactWebsite>();
        }
        contactBuilder.website.add(websiteBuilder.build());
      } else if (mimetype.equals(Im.CONTENT_ITEM_TYPE)) {
        ContactIM.Builder imBuilder = parseContactIM(dataCursor);
        if (imBuilder.data == null && 
            imBuilder.label == null) {
          continue;
        }

        if (contactBuilder.IM == null) {
          contactBuilder.IM = new ArrayList<ContactIM>();
        }
        contactBuilder.IM.add(imBuilder.build());
      } else if (mimetype.equals(Relation.CONTENT_ITEM_TYPE)) {
        ContactRelation.Builder relationBuilder = parseContactRelation(dataCursor);
 
        if (relationBuilder.label == null && 
            relationBuilder.name == null) {
          continue;
        }

        if (contactBuilder.relation == null) {
          contactBuilder.relation = new ArrayList<ContactRelation>();
        }
        contactBuilder.relation.add(relationBuilder.build());
      } else if (mimetype.equals(Email.CONTENT_ITEM_TYPE)) {
        ContactEmail.Builder emailBuilder = parseContactEmail(dataCursor);

        // Type alone does not keep an email; address, display name or label must be set.
        if (emailBuilder.address == null && 
            emailBuilder.display_name == null &&
            emailBuilder.label == null) {
          continue;
        }

        if (contactBuilder.email == null) {
          contactBuilder.email = new ArrayList<ContactEmail>();
        }
        // The row is parsed a second time here with the same cursor position, so the stored email
        // matches the one just checked.
        contactBuilder.email.add(parseContactEmail(dataCursor).build());
      } else if (mimetype.equals(CommonDataKinds.Note.CONTENT_ITEM_TYPE)) {
        ContactNote.Builder noteBuilder = parseContactNote(dataCursor);
        // Only a non-empty note survives parsing, so empty note rows never reach the list.
        if (noteBuilder.note != null) {
          if (contactBuilder.note == null) {
            contactBuilder.note = new ArrayList<ContactNote>();
          }
          contactBuilder.note.add(noteBuilder.build());
        }
      } else if (mimetype.equals(GroupMembership.CONTENT_ITEM_TYPE)) {
        ContactGroupMembership groupMembership = parseGroupMembership(dataCursor).build();
        // make sure the same group was not added repeatedly.
        boolean conflict = false;
        if ( contactBuilder.group != null ) {
          for ( ContactGroupMembership addGroup : contactBuilder.group ) {
            // Memberships with a null group row id never conflict, so each one is added.
            if ( addGroup.group_row_id != null && groupMembership.group_row_id != null && 
                 addGroup.group_row_id.equals(groupMembership.group_row_id) ) {
              conflict = true;
              break;
            }
          }
        }
        if ( !conflict ) {
          if (contactBuilder.group == null) {
            contactBuilder.group = new ArrayList<ContactGroupMembership>();
          }
          contactBuilder.group.add(groupMembership);
        }
      } else if (mimetype.equals(Phone.CONTENT_ITEM_TYPE)) {
        // A phone with only a type is dropped; number or label must be set.
        ContactPhone.Builder phoneBuilder = parseContactPhone(dataCursor);
        if (phoneBuilder.label == null && 
            phoneBuilder.number == null) {
          continue;
        }

        if (contactBuilder.phone == null) {
          contactBuilder.phone = new ArrayList<ContactPhone>();
        }
        contactBuilder.phone.add(phoneBuilder.build());
      } else if (mimetype.equals(Event.CONTENT_ITEM_TYPE)) {
        // An event needs a start date or a label to be kept.
        ContactEvent.Builder eventBuilder = parseContactEvent(dataCursor);
        if (eventBuilder.label == null && 
            eventBuilder.start_date == null) {
          continue;
        }

        if (contactBuilder.event == null) {
          contactBuilder.event = new ArrayList<ContactEvent>();
        }
        contactBuilder.event.add(eventBuilder.build());
      }
    }

    if ( dataCursor != null && !dataCursor.isClosed() ) {
      dataCursor.close();
    }
  }

  /**
   * Builds the raw contact columns for an insert. A field is written only when it is non-null and
   * contactColumnMap shows the provider has that column. Empty account name or type are left out
   * rather than written as empty strings.
   */
  private ContentValues getContentValues(Contact contact) {
    ContentValues values = new ContentValues();

    if (contact.account_name != null && contactColumnMap.containsKey(RawContacts.ACCOUNT_NAME) && !TextUtils.isEmpty(contact.account_name)) {
      values.put(RawContacts.ACCOUNT_NAME, contact.account_name);
    }

    if (contact.account_type != null && contactColumnMap.containsKey(RawContacts.ACCOUNT_TYPE) && !TextUtils.isEmpty(contact.account_type)) {
      values.put(RawContacts.ACCOUNT_TYPE, contact.account_type);
    }

    if (contact.source_id != null && contactColumnMap.containsKey(RawContacts.SOURCE_ID)) {
      values.put(RawContacts.SOURCE_ID, contact.source_id);
    }

    if (contact.starred != null && contactColumnMap.containsKey(RawContacts.STARRED)) {
      values.put(RawContacts.STARRED, contact.starred);
    }

    if (contact.times_contacted != null && contactColumnMap.containsKey(RawContacts.TIMES_CONTACTED)) {
      values.put(RawContacts.TIMES_CONTACTED, contact.times_contacted);
    }

    if (contact.last_time_contacted != null && contactColumnMap.containsKey(RawContacts.LAST_TIME_CONTACTED)) {
      values.put(RawContacts.LAST_TIME_CONTACTED, contact.last_time_contacted);
    }

    if (contact.custom_ringtone != null && contactColumnMap.containsKey(RawContacts.CUSTOM_RINGTONE)) {
      values.put(RawContacts.CUSTOM_RINGTONE, contact.custom_ringtone);
    }

    if (contact.send_to_voicemail != null && contactColumnMap.containsKey(RawContacts.SEND_TO_VOICEMAIL)) {
      values.put(RawContacts.SEND_TO_VOICEMAIL, contact.send_to_voicemail);
    }

    return values;
  }

  // the system group with system_id "Contacts" of the given account
  private ContactGroup getMyContactGroup(String accountName) {
    ContactGroup myContactGroup = null;
    String selection;
    String[] selectionArgs;
    // With a non-empty name the group must also belong to that account name. Account type is not
    // part of either selection.
    if ( !TextUtils.isEmpty(accountName) ) {
      selection = Groups.SYSTEM_ID + " = ? AND " + Groups.ACCOUNT_NAME + " = ?";
      selectionArgs = new String[]{"Contacts", accountName};
    } else {
      // An empty or null name matches groups whose account name is null or empty; the first
      // matching row is used, and null is returned when none exists.
      selection = Groups.SYSTEM_ID + " = ? AND (" + Groups.ACCOUNT_NAME + " is null OR " + Groups.ACCOUNT_NAME + " = '')";
      selectionArgs = new String[]{"Contacts"};
    }
    Cursor cursor = getContext().getContentResolver().query(
                    Groups.CONTENT_URI,
                    null,
                    selection,
                    selectionArgs,
                    null);

    if ( cursor != null && !cursor.isClosed() ) {
      if ( cursor.moveToFirst() ) {
        myContactGroup = parseContactGroup(cursor).build();
      }
      cursor.close();
    }
    return myContactGroup;
  }

  /**
   * Builds an insert batch. Operation 0 inserts the raw contact, and every later data insert uses
   * a back reference to operation 0 so that raw_contact_id receives the new id when the batch is
   * applied; the raw contact insert must therefore stay first. The contact is also placed in its
   * account's system "Contacts" group unless one of its memberships already points there.
   */
  private ArrayList<ContentProviderOperation> generateContentProviderOperations(Contact contact) {
    ArrayList<ContentProviderOperation> operations = new ArrayList<ContentProviderOperation>();

    ContactGroup myContactGroup = getMyContactGroup(contact.account_name != null ? contact.account_name : null);

    ContentProviderOperation.Builder builder = ContentProviderOperation.newInsert(
            RawContacts.CONTENT_URI);
    builder.withValues(getContentValues(contact));
    // Marks a yield point on the raw contact insert, which lets the provider yield between
    // contacts during a long batch.
    builder.withYieldAllowed(true);
    operations.add(builder.build());

    if (contact.name != null) {
      builder = ContentProviderOperation.newInsert(Data.CONTENT_URI);
      builder.withValues(getContentValues(contact.name));
      // Back reference 0 resolves to the id returned by the raw contact insert.
      builder.withValueBackReference(Data.RAW_CONTACT_ID, 0);
      operations.add(builder.build());
    }

    if (contact.address != null && contact.address.size() > 0 ) {
      for (ContactAddress address : contact.address) {
        builder = ContentProviderOperation.newInsert(Data.CONTENT_URI);
        builder.withValueBackReference(Data.RAW_CONTACT_ID, 0);
        builder.withValues(getContentValues(address));
        operations.add(builder.build());
      }
    }

    if (contact.email != null && contact.email.size() > 0) {
      for (ContactEmail email : contact.email) {
        builder = ContentProviderOperation.newInsert(Data.CONTENT_URI);
        builder.withValueBackReference(Data.RAW_CONTACT_ID, 0);
        builder.withValues(getContentValues(email));
        operations.add(builder.build());
      }
    }

    if (contact.event != null && contact.event.size() > 0) {
      for (ContactEvent event : contact.event) {
        builder = ContentProviderOperation.newInsert(Data.CONTENT_URI);
        builder.withValueBackReference(Data.RAW_CONTACT_ID, 0);
        builder.withValues(getContentValues(event));
        operations.add(builder.build());
      }
    }

    // With system group id 9, memberships to groups 4 and 9 add nothing extra. Memberships to
    // group 4 alone add a membership row for 9, carrying the system group's source id when it has
    // one.
    boolean containsSystemGroup = false;

    if ( contact.group != null && contact.group.size() > 0 ) {
      for ( ContactGroupMembership contactGroupMembership : contact.group ) {
        builder = ContentProviderOperation.newInsert(Data.CONTENT_URI);
        builder.withValueBackReference(Data.RAW_CONTACT_ID, 0);
        builder.withValues(getContentValues(contactGroupMembership));
        operations.add(builder.build());
        if ( !containsSystemGroup && myContactGroup != null ) {
          if ( contactGroupMembership.group_row_id != null ) {
            if ( contactGroupMembership.group_row_id.equals(myContactGroup.id) ) {
              containsSystemGroup = true;
            }
          }
        } 
      }
    }

    // When the account has no system "Contacts" group, no automatic membership is added.
    if ( !containsSystemGroup && myContactGroup != null ) {
      ContactGroupMembership.Builder systemGroupMembership = new ContactGroupMembership.Builder();
      systemGroupMembership.group_row_id(myContactGroup.id);
      // getContentValues(ContactGroupMembership) writes only the source id when it is non-empty,
      // so this membership then refers to the group by source id.
      if ( myContactGroup.source_id != null ) {
        systemGroupMembership.group_source_id(myContactGroup.source_id);
      }
      builder = ContentProviderOperation.newInsert(Data.CONTENT_URI);
      builder.withValueBackReference(Data.RAW_CONTACT_ID, 0);
      builder.withValues(getContentValues(systemGroupMembership.build()));
      operations.add(builder.build());
    }

    if (contact.IM != null && contact.IM.size() > 0) {
      for (ContactIM im : contact.IM) {
        builder = ContentProviderOperation.newInsert(Data.CONTENT_URI);
        builder.withValueBackReference(Data.RAW_CONTACT_ID, 0);
        builder.withValues(getContentValues(im));
        operations.add(builder.build());
      }
    }

    if (contact.nickname != null && contact.nickname.size() > 0) {
      for (ContactNickname nickname : contact.nickname) {
        builder = ContentProviderOperation.newInsert(Data.CONTENT_URI);
        builder.withValueBackReference(Data.RAW_CONTACT_ID, 0);
        builder.withValues(getContentValues(nickname));
        operations.add(builder.build());
      }
    }

    if (contact.note != null && contact.note.size() > 0) {
      for (ContactNote note : contact.note) {
        builder = ContentProviderOperation.newInsert(Data.CONTENT_URI);
        builder.withValueBackReference(Data.RAW_CONTACT_ID, 0);
        builder.withValues(getContentValues(note));
        operations.add(builder.build());
      }
    }

    if (contact.organization != null && contact.organization.size() > 0) {
      for (ContactOrganization organization : contact.organization) {
        builder = ContentProviderOperation.newInsert(Data.CONTENT_URI);
        builder.withValueBackReference(Data.RAW_CONTACT_ID, 0);
        builder.withValues(getContentValues(organization));
        operations.add(builder.build());
      }
    }

    if (contact.phone != null && contact.phone.size() > 0) {
      for (ContactPhone phone : contact.phone) {
        builder = ContentProviderOperation.newInsert(Data.CONTENT_URI);
        builder.withValueBackReference(Data.RAW_CONTACT_ID, 0);
        builder.withValues(getContentValues(phone));
        operations.add(builder.build());
      }
    }

    if (contact.photo != null && contact.photo.size() > 0) {
      for (ContactPhoto photo : contact.photo) {
        builder = ContentProviderOperation.newInsert(Data.CONTENT_URI);
        builder.withValueBackReference(Data.RAW_CONTACT_ID, 0);
        builder.withValues(getContentValues(photo));
        operations.add(builder.build());
      }
    }

    if (contact.relation != null && contact.relation.size() > 0) {
      for (ContactRelation relation : contact.relation) {
        builder = ContentProviderOperation.newInsert(Data.CONTENT_URI);
        builder.withValueBackReference(Data.RAW_CONTACT_ID, 0);
        builder.withValues(getContentValues(relation));
        operations.add(builder.build());
      }
    }

    if (contact.website != null && contact.website.size() > 0) {
      for (ContactWebsite website : contact.website) {
        builder = ContentProviderOperation.newInsert(Data.CONTENT_URI);
        builder.withValueBackReference(Data.RAW_CONTACT_ID, 0);
        builder.withValues(getContentValues(website));
        operations.add(builder.build());
      }
    }

    return operations;
  }

  /**
   * Raw contact columns for an update. Only null fields are skipped; unlike the insert variant,
   * empty account strings are written as given.
   */
  private ContentValues getContentValues(Contact.Diff diff) {
    ContentValues values = new ContentValues();

    if (diff.account_name != null && contactColumnMap.containsKey(RawContacts.ACCOUNT_NAME)) {
      values.put(RawContacts.ACCOUNT_NAME, diff.account_name);
    }

    if (diff.account_type != null && contactColumnMap.containsKey(RawContacts.ACCOUNT_TYPE)) {
      values.put(RawContacts.ACCOUNT_TYPE, diff.account_type);
    }

    if (diff.source_id != null && contactColumnMap.containsKey(RawContacts.SOURCE_ID)) {
      values.put(RawContacts.SOURCE_ID, diff.source_id);
    }

    if (diff.starred != null && contactColumnMap.containsKey(RawContacts.STARRED)) {
      values.put(RawContacts.STARRED, diff.starred);
    }

    if (diff.times_contacted != null && contactColumnMap.containsKey(RawContacts.TIMES_CONTACTED)) {
      values.put(RawContacts.TIMES_CONTACTED, diff.times_contacted);
    }

    if (diff.last_time_contacted != null && contactColumnMap.containsKey(RawContacts.LAST_TIME_CONTACTED)) {
      values.put(RawContacts.LAST_TIME_CONTACTED, diff.last_time_contacted);
    }

    if (diff.custom_ringtone != null && contactColumnMap.containsKey(RawContacts.CUSTOM_RINGTONE)) {
      values.put(RawContacts.CUSTOM_RINGTONE, diff.custom_ringtone);
    }

    if (diff.send_to_voicemail != null && contactColumnMap.containsKey(RawContacts.SEND_TO_VOICEMAIL)) {
      values.put(RawContacts.SEND_TO_VOICEMAIL, diff.send_to_voicemail);
    }

    return values;
  }

  /**
   * Produces nothing when diff.id is null. Otherwise it emits the raw contact update, then the
   * name update or insert when a name is given, then for each data kind in a fixed order: inserts
   * tied to diff.id, updates by data row id, and deletes by data row id.
   */
  private ArrayList<ContentProviderOperation> generateContentProviderUpdateOperations(Contact.Diff diff) {
    ArrayList<ContentProviderOperation> operations = new ArrayList<ContentProviderOperation>();
    ContentProviderOperation.Builder builder;

    if (diff.id != null) {
      // the raw contact settings, followed by the name row when a name is given
      builder = ContentProviderOperation.newUpdate(RawContacts.CONTENT_URI);

      builder.withValues(getContentValues(diff));
      // The raw contact update selects by _id with diff.id as the bound argument.
      builder.withSelection(RawContacts._ID + "=?", new String[]{"" + diff.id});

      // When a name is given, the raw contact update is added first if it has any fields. With a
      // name id the name row is updated; without one, a new name row is inserted for diff.id.
      if (diff.name != null) {
        // getContentValues(diff) is rebuilt only for this size check; a raw contact update with no
        // fields is left out when a name follows.
        if (getContentValues(diff).size() > 0) {
          operations.add(builder.build());
        }
        ContactName contactNameDiff = diff.name;
        // A name with an id updates that data row; without an id a new name row is inserted for
        // the raw contact.
        if (contactNameDiff.id != null) {
          builder = ContentProviderOperation.newUpdate(Data.CONTENT_URI);
          AppendIdIntoBuilder(builder, contactNameDiff.id);
        } else {
          builder = ContentProviderOperation.newInsert(Data.CONTENT_URI);
          builder.withValue(Data.RAW_CONTACT_ID, diff.id);
        }
        builder.withValues(getContentValues(contactNameDiff));
      }

      // Without a name this adds the raw contact update, even when it has no values; with a name
      // it adds the name operation.
      operations.add(builder.build());

      // address
      if (diff.address_added != null && diff.address_added.size() > 0) {
        // Added rows take diff.id directly instead of a back reference, because the raw contact
        // already exists.
        for (ContactAddress contactAddress : diff.address_added) {
          builder = ContentProviderOperation.newInsert(Data.CONTENT_URI);
          builder.withValues(getContentValues(contactAddress));
          builder.withValue(Data.RAW_CONTACT_ID, diff.id);
          operations.add(builder.build());
        }
      }
      if (diff.address_updated != null && diff.address_updated.size() > 0) {
        for (ContactAddress contactAddress : diff.address_updated) {
          // Updated entries without a data row id are skipped, since there is no row to select.
          if (contactAddress.id != null) {
            builder = ContentProviderOperation.newUpdate(Data.CONTENT_URI);
            builder.withValues(getContentValues(contactAddress));
            AppendIdIntoBuilder(builder, contactAddress.id);
            operations.add(builder.build());
          }
        }
      }
      if (diff.address_deleted != null && diff.address_deleted.size() > 0) {
        for (Long contactAddressId : diff.address_deleted) {
          // Deletes select only by the data row's _id.
          builder = ContentProviderOperation.newDelete(Data.CONTENT_URI);
          AppendIdIntoBuilder(builder, contactAddressId);
          operations.add(builder.build());
        }
      }

      // email
      if (diff.email_added != null && diff.email_added.size() > 0) {
        for (ContactEmail contactEmail : diff.email_added) {
          builder = ContentProviderOperation.newInsert(Data.CONTENT_URI);
          builder.withValues(getContentValues(contactEmail));
          builder.withValue(Data.RAW_CONTACT_ID, diff.id);
          operations.add(builder.build());
        }
      }
      if (diff.email_updated != null && diff.email_updated.size() > 0) {
        for (ContactEmail contactEmail : diff.email_updated) {
          if (contactEmail.id != null) {
            builder = ContentProviderOperation.newUpdate(Data.CONTENT_URI);
            builder.withValues(getContentValues(contactEmail));
            AppendIdIntoBuilder(builder, contactEmail.id);
            operations.add(builder.build());
          }
        }
      }
      if (diff.email_deleted != null && diff.email_deleted.size() > 0) {
        for (Long contactEmailId : diff.email_deleted) {
          builder = ContentProviderOperation.newDelete(Data.CONTENT_URI);
          AppendIdIntoBuilder(builder, contactEmailId);
          operations.add(builder.build());
        }
      }

      // event
      if (diff.event_added != null && diff.event_added.size() > 0) {
        for (ContactEvent contactEvent : diff.event_added) {
          builder = ContentProviderOperation.newInsert(Data.CONTENT_URI);
          builder.withValues(getContentValues(contactEvent));
          builder.withValue(Data.RAW_CONTACT_ID, diff.id);
          operations.add(builder.build());
        }
      }
      if (diff.event_updated != null && diff.event_updated.size() > 0) {
        for (ContactEvent contactEvent : diff.event_updated) {
          if (contactEvent.id != null) {
            builder = ContentProviderOperation.newUpdate(Data.CONTENT_URI);
            builder.withValues(getContentValues(contactEvent));
            AppendIdIntoBuilder(builder, contactEvent.id);
            operations.add(builder.build());
          }
        }
      }

      if (diff.event_deleted != null &&  diff.event_deleted.size() > 0) {
        for (Long contactEventId : diff.event_deleted) {
          builder = ContentProviderOperation.newDelete(Data.CONTENT_URI);
          AppendIdIntoBuilder(builder, contactEventId);
          operations.add(builder.build());
        }
      } 

      // group
      if (diff.group_added != null && diff.group_added.size() > 0) {
        for (ContactGroupMembership contactGroupMembership : diff.group_added) {
          // A membership is inserted only when it has a group row id and the raw contact is not
          // already in that group. The check is a provider query made while the batch is being
          // built, before any of it runs.
          if (contactGroupMembership.group_row_id != null && !existContactGroup(diff.id, contactGroupMembership.group_row_id)) {
            builder = ContentProviderOperation.newInsert(Data.CONTENT_URI);
            builder.withValues(getContentValues(contactGroupMembership));
            builder.withValue(Data.RAW_CONTACT_ID, diff.id);
            operations.add(builder.build());
          }
        }
      }
      // Membership updates rewrite a data row selected by its own id, using the same
      // source-id-over-row-id rule as inserts.
      if (diff.group_updated != null && diff.group_updated.size() > 0) {
        for (ContactGroupMembership contactGroupMembership : diff.group_updated) {
          if (contactGroupMembership.id != null) {
            builder = ContentProviderOperation.newUpdate(Data.CONTENT_URI);
            builder.withValues(getContentValues(contactGroupMembership));
            AppendIdIntoBuilder(builder, contactGroupMembership.id);
            operations.add(builder.build());
          }
        }
      }
      // Membership deletes remove the data rows by id; the groups themselves are untouched.
      if (diff.group_deleted != null && diff.group_deleted.size() > 0) {
        for (Long contactGroupMembershipId : diff.group_deleted) {
          builder = ContentProviderOperation.newDelete(Data.CONTENT_URI);
          AppendIdIntoBuilder(builder, contactGroupMembershipId);
          operations.add(builder.build());
        }
      }

      // IM
      if (diff.IM_added != null && diff.IM_added.size() > 0) {
        for (ContactIM contactIM : diff.IM_added) {
          builder = ContentProviderOperation.newInsert(Data.CONTENT_URI);
          builder.withValues(getContentValues(contactIM));
          builder.withValue(Data.RAW_CONTACT_ID, diff.id);
          operations.add(builder.build());
        }
      }
      if (diff.IM_updated != null && diff.IM_updated.size() > 0) {
        for (ContactIM contactIM : diff.IM_updated) {
          if (contactIM.id != null) {
            builder = ContentProviderOperation.newUpdate(Data.CONTENT_URI);
            builder.withValues(getContentValues(contactIM));
            AppendIdIntoBuilder(builder, contactIM.id);
            operations.add(builder.build());
          }
        }
      }
      if (diff.IM_deleted != null && diff.IM_deleted.size() > 0) {
        for (Long contactIMId : diff.IM_deleted) {
          builder = ContentProviderOperation.newDelete(Data.CONTENT_URI);
          AppendIdIntoBuilder(builder, contactIMId);
          operations.add(builder.build());
        }
      }

      // nickname
      if (diff.nickname_added != null && diff.nickname_added.size() > 0) {
        for (ContactNickname contactNickname : diff.nickname_added) {
          builder = ContentProviderOperation.newInsert(Data.CONTENT_URI);
          builder.withValues(getContentValues(contactNickname));
          builder.withValue(Data.RAW_CONTACT_ID, diff.id);
          operations.add(builder.build());
        }
      }
      if (diff.nickname_updated != null && diff.nickname_updated.size() > 0) {
        for (ContactNickname contactNickname : diff.nickname_updated) {
          if (contactNickname.id != null) {
            builder = ContentProviderOperation.newUpdate(Data.CONTENT_URI);
            builder.withValues(getContentValues(contactNickname));
            AppendIdIntoBuilder(builder, contactNickname.id);
            operations.add(builder.build());
          }
        }
      }
      if (diff.nickname_deleted != null && diff.nickname_deleted.size() > 0) {
        for (Long contactNicknameId : diff.nickname_deleted) {
          builder = ContentProviderOperation.newDelete(Data.CONTENT_URI);
          AppendIdIntoBuilder(builder, contactNicknameId);
          operations.add(builder.build());
        }
      }

      // note
      if (diff.note_added != null && diff.note_added.size() > 0) {
        for (ContactNote contactNote : diff.note_added) {
          builder = ContentProviderOperation.newInsert(Data.CONTENT_URI);
          builder.withValues(getContentValues(contactNote));
          builder.withValue(Data.RAW_CONTACT_ID, diff.id);
          operations.add(builder.build());
        }
      }
      if (diff.note_updated != null && diff.note_updated.size() > 0) {
        for (ContactNote contactNote : diff.note_updated) {
          if (contactNote.id != null) {
            builder = ContentProviderOperation.newUpdate(Data.CONTENT_URI);
            builder.withValues(getContentValues(contactNote));
            AppendIdIntoBuilder(builder, contactNote.id);
            operations.add(builder.build());
          }
        }
      }
      if (diff.note_deleted != null && diff.note_deleted.size() > 0) {
        for (Long contactNoteId : diff.note_deleted) {
          builder = ContentProviderOperation.newDelete(Data.CONTENT_URI);
          AppendIdIntoBuilder(builder, contactNoteId);
          operations.add(builder.build());
        }
      }

      // organization
      if (diff.organization_added != null && diff.organization_added.size() > 0) {
        for (ContactOrganization contactOrganization : diff.organization_added) {
          builder = ContentProviderOperation.newInsert(Data.CONTENT_URI);
          builder.withValues(getContentValues(contactOrganization));
          builder.withValue(Data.RAW_CONTACT_ID, diff.id);
          operations.add(builder.build());
        }

      }
      if (diff.organization_updated != null && diff.organization_updated.size() > 0) {
        for (ContactOrganization contactOrganization : diff.organization_updated) {
          if (contactOrganization.id != null) {
            builder = ContentProviderOperation.newUpdate(Data.CONTENT_URI);
            builder.withValues(getContentValues(contactOrganization));
            AppendIdIntoBuilder(builder, contactOrganization.id);
            operations.add(builder.build());
          }
        }
      }
      if (diff.organization_deleted != null && diff.organization_deleted.size() > 0) {
        for (Long contactOrganizationId : diff.organization_deleted) {
          builder = ContentProviderOperation.newDelete(Data.CONTENT_URI);
          AppendIdIntoBuilder(builder, contactOrganizationId);
          operations.add(builder.build());
        }
      }

      // phone
      if (diff.phone_added != null && diff.phone_added.size() > 0) {
        for (ContactPhone contactPhone : diff.phone_added) {
          builder = ContentProviderOperation.newInsert(Data.CONTENT_URI);
          builder.withValues(getContentValues(contactPhone));
          builder.withValue(Data.RAW_CONTACT_ID, diff.id);
          operations.add(builder.build());
        }

      }
      if (diff.phone_updated != null && diff.phone_updated.size() > 0) {
        for (ContactPhone contactPhone : diff.phone_updated) {
          if (contactPhone.id != null) {
            builder = ContentProviderOperation.newUpdate(Data.CONTENT_URI);
            builder.withValues(getContentValues(contactPhone));
            AppendIdIntoBuilder(builder, contactPhone.id);
            operations.add(builder.build());
          }
        }
      }
      if (diff.phone_deleted != null && diff.phone_deleted.size() > 0) {
        for (Long contactPhoneId : diff.phone_deleted) {
          builder = ContentProviderOperation.newDelete(Data.CONTENT_URI);
          AppendIdIntoBuilder(builder, contactPhoneId);
          operations.add(builder.build());
        }
      }

      // photo
      if (diff.photo_added != null && diff.photo_added.size() > 0) {
        for (ContactPhoto contactPhoto : diff.photo_added) {
          builder = ContentProviderOperation.newInsert(Data.CONTENT_URI);
          builder.withValues(getContentValues(contactPhoto));
          builder.withValue(Data.RAW_CONTACT_ID, diff.id);
          operations.add(builder.build());
        }
      }
      if (diff.photo_updated != null && diff.photo_updated.size() > 0) {
        for (ContactPhoto contactPhoto : diff.photo_updated) {
          if (contactPhoto.id != null) {
            builder = ContentProviderOperation.newUpdate(Data.CONTENT_URI);
            builder.withValues(getContentValues(contactPhoto));
            AppendIdIntoBuilder(builder, contactPhoto.id);
            operations.add(builder.build());
          }
        }
      }
      if (diff.photo_deleted != null && diff.photo_deleted.size() > 0) {
        for (Long contactPhotoId : diff.photo_deleted) {
          builder = ContentProviderOperation.newDelete(Data.CONTENT_URI);
          AppendIdIntoBuilder(builder, contactPhotoId);
          operations.add(builder.build());
        }
      }

      // relation
      if (diff.relation_added != null &&  diff.relation_added.size() > 0) {
        for (ContactRelation contactRelation : diff.relation_added) {
          builder = ContentProviderOperation.newInsert(Data.CONTENT_URI);
          builder.withValues(getContentValues(contactRelation));
          builder.withValue(Data.RAW_CONTACT_ID, diff.id);
          operations.add(builder.build());
        }
      }
      if (diff.relation_updated != null &&  diff.relation_updated.size() > 0) {
        for (ContactRelation contactRelation : diff.relation_updated) {
          if (contactRelation.id != null) {
            builder = ContentProviderOperation.newUpdate(Data.CONTENT_URI);
            builder.withValues(getContentValues(contactRelation));
            AppendIdIntoBuilder(builder, contactRelation.id);
            operations.add(builder.build());
          }
        }
      }
      if (diff.relation_deleted != null &&  diff.relation_deleted.size() > 0) {
        for (Long contactRelationId : diff.relation_deleted) {
          builder = ContentProviderOperation.newDelete(Data.CONTENT_URI);
          AppendIdIntoBuilder(builder, contactRelationId);
          operations.add(builder.build());
        }
      }

      // website
      if (diff.website_added != null &&  diff.website_added.size() > 0) {
        for (ContactWebsite contactWebsite : diff.website_added) {
          builder = ContentProviderOperation.newInsert(Data.CONTENT_URI);
          builder.withValues(getContentValues(contactWebsite));
          builder.withValue(Data.RAW_CONTACT_ID, diff.id);
          operations.add(builder.build());
        }
      }
      if (diff.website_updated != null &&  diff.website_updated.size() > 0) {
        for (ContactWebsite contactWebsite : diff.website_updated) {
          if (contactWebsite.id != null) {
            builder = ContentProviderOperation.newUpdate(Data.CONTENT_URI);
            builder.withValues(getContentValues(contactWebsite));
            AppendIdIntoBuilder(builder, contactWebsite.id);
            operations.add(builder.build());
          }
        }
      }
      if (diff.website_deleted != null &&  diff.website_deleted.size() > 0) {
        for (Long contactWebsiteId : diff.website_deleted) {
          builder = ContentProviderOperation.newDelete(Data.CONTENT_URI);
          AppendIdIntoBuilder(builder, contactWebsiteId);
          operations.add(builder.build());
        }
      }
    }

    return operations;
  }

  /**
   * Selects a row with a literal clause and no arguments; the id is a long, so the text is
   * numeric, for example _id=42.
   */
  private void AppendIdIntoBuilder(ContentProviderOperation.Builder builder, long id) {
    builder.withSelection("_id=" + id, new String[] { });
  }

  /**
   * Builds name data values. When a display name is given but a given, family or middle name is
   * missing, that part is written as an empty string, which clears an old value on an update. Each
   * column is written only if dataColumnMap lists it.
   */
  private ContentValues getContentValues(ContactName contactName) {
    ContentValues values = new ContentValues();
    values.put(Data.MIMETYPE, StructuredName.CONTENT_ITEM_TYPE);

    if ( dataColumnMap.containsKey(StructuredName.GIVEN_NAME) ) {
      if ( contactName.given_name != null ) {
        values.put(StructuredName.GIVEN_NAME, contactName.given_name);
      } else if ( contactName.display_name != null ) {
        values.put(StructuredName.GIVEN_NAME, "");
      }
    }
    if ( dataColumnMap.containsKey(StructuredName.FAMILY_NAME) ) {
      if ( contactName.family_name != null ) {
        values.put(StructuredName.FAMILY_NAME, contactName.family_name);
      } else if ( contactName.display_name != null ) {
        values.put(StructuredName.FAMILY_NAME, "");
      }
    }
    if ( dataColumnMap.containsKey(StructuredName.MIDDLE_NAME) ) {
      if ( contactName.middle_name != null ) {
        values.put(StructuredName.MIDDLE_NAME, contactName.middle_name);
      } else if ( contactName.display_name != null ) {
        values.put(StructuredName.MIDDLE_NAME, "");
      }
    }
    if (contactName.display_name != null && dataColumnMap.containsKey(StructuredName.DISPLAY_NAME)) {
      values.put(StructuredName.DISPLAY_NAME, contactName.display_name);
    }
    if (contactName.prefix != null && dataColumnMap.containsKey(StructuredName.PREFIX)) {
      values.put(StructuredName.PREFIX, contactName.prefix);
    }
    if (contactName.suffix != null && dataColumnMap.containsKey(StructuredName.SUFFIX)) {
      values.put(StructuredName.SUFFIX, contactName.suffix);
    }
    if (contactName.phonetic_given_name != null && dataColumnMap.containsKey(StructuredName.PHONETIC_GIVEN_NAME)) {
      values.put(StructuredName.PHONETIC_GIVEN_NAME, contactName.phonetic_given_name);
    }
    if (contactName.phonetic_family_name != null && dataColumnMap.containsKey(StructuredName.PHONETIC_FAMILY_NAME)) {
      values.put(StructuredName.PHONETIC_FAMILY_NAME, contactName.phonetic_family_name);
    }
    if (contactName.phonetic_middle_name != null && dataColumnMap.containsKey(StructuredName.PHONETIC_MIDDLE_NAME)) {
      values.put(StructuredName.PHONETIC_MIDDLE_NAME, contactName.phonetic_middle_name);
    }

    return values;
  }

  /**
   * Builds phone values. A label is written only with type TYPE_CUSTOM: with an explicit other
   * type the label is dropped, and with no type the type is forced to TYPE_CUSTOM. For example,
   * HOME plus label x drops x, while no type plus label x stores TYPE_CUSTOM and x.
   */
  private ContentValues getContentValues(ContactPhone contactPhone) {
    ContentValues values = new ContentValues();
    values.put(Data.MIMETYPE, CommonDataKinds.Phone.CONTENT_ITEM_TYPE);

    if (contactPhone.number != null && dataColumnMap.containsKey(Phone.NUMBER)) {
      values.put(Phone.NUMBER, contactPhone.number);
    }

    if (contactPhone.type != null && dataColumnMap.containsKey(Phone.TYPE)) {
      // The Wire enum is stored as its integer through Message.intFromEnum.
      values.put(Phone.TYPE, Message.intFromEnum(contactPhone.type));
    }

    // Both the label and the type columns must exist, since a label may force the type.
    if (contactPhone.label != null && dataColumnMap.containsKey(Phone.LABEL) && dataColumnMap.containsKey(Phone.TYPE)) {
      if (values.containsKey(Phone.TYPE)) {
        if (values.getAsInteger(Phone.TYPE) == Phone.TYPE_CUSTOM) {
          values.put(Phone.LABEL, contactPhone.label);
        }
      } else {
        values.put(Phone.TYPE, Phone.TYPE_CUSTOM);
        values.put(Phone.LABEL, contactPhone.label);
      }
    }

    if (contactPhone.is_primary != null && dataColumnMap.containsKey(Phone.IS_PRIMARY)) {
      values.put(Phone.IS_PRIMARY, contactPhone.is_primary);
    }

    return values;
  }

  /**
   * Builds postal address values, using the same label and custom-type rule as phones.
   */
  private ContentValues getContentValues(ContactAddress contactAddress) {
    ContentValues values = new ContentValues();
    values.put(Data.MIMETYPE, StructuredPostal.CONTENT_ITEM_TYPE);

    if (contactAddress.type != null && dataColumnMap.containsKey(StructuredPostal.TYPE)) {
      values.put(StructuredPostal.TYPE, Message.intFromEnum(contactAddress.type));
    }
    if (contactAddress.street != null && dataColumnMap.containsKey(StructuredPostal.STREET)) {
      values.put(StructuredPostal.STREET, contactAddress.street);
    }
    if (contactAddress.city != null && dataColumnMap.containsKey(StructuredPostal.CITY)) {
      values.put(StructuredPostal.CITY, contactAddress.city);
    }
    if (contactAddress.country != null && dataColumnMap.containsKey(StructuredPostal.COUNTRY)) {
      values.put(StructuredPostal.COUNTRY, contactAddress.country);
    }
    if (contactAddress.pobox != null && dataColumnMap.containsKey(StructuredPostal.POBOX)) {
      values.put(StructuredPostal.POBOX, contactAddress.pobox);
    }
    if (contactAddress.region != null && dataColumnMap.containsKey(StructuredPostal.REGION)) {
      values.put(StructuredPostal.REGION, contactAddress.region);
    }
    if (contactAddress.post_code != null && dataColumnMap.containsKey(StructuredPostal.POSTCODE)) {
      values.put(StructuredPostal.POSTCODE, contactAddress.post_code);
    }
    if (contactAddress.neighborhood != null && dataColumnMap.containsKey(StructuredPostal.NEIGHBORHOOD)) {
      values.put(StructuredPostal.NEIGHBORHOOD, contactAddress.neighborhood);
    }
    if (contactAddress.formatted_address != null && dataColumnMap.containsKey(StructuredPostal.FORMATTED_ADDRESS)) {
      values.put(StructuredPostal.FORMATTED_ADDRESS, contactAddress.formatted_address);
    }
    if (contactAddress.label != null && dataColumnMap.containsKey(StructuredPostal.LABEL) && dataColumnMap.containsKey(StructuredPostal.TYPE)) {
      if (values.containsKey(StructuredPostal.TYPE)) {
        if (values.getAsInteger(StructuredPostal.TYPE) == StructuredPostal.TYPE_CUSTOM) {
          values.put(StructuredPostal.LABEL, contactAddress.label);
        }
      } else {
        values.put(StructuredPostal.TYPE, StructuredPostal.TYPE_CUSTOM);
        values.put(StructuredPostal.LABEL, contactAddress.label);
      }
    }

    return values;
  }

  /**
   * Builds email values, writing the address into Email.ADDRESS and using the same label rule as
   * phones.
   */
  private ContentValues getContentValues(ContactEmail contactEmail) {
    ContentValues values = new ContentValues();
    values.put(Data.MIMETYPE, CommonDataKinds.Email.CONTENT_ITEM_TYPE);

    if (contactEmail.type != null && dataColumnMap.containsKey(Email.TYPE)) {
      values.put(Email.TYPE, Message.intFromEnum(contactEmail.type));
    }

    if (contactEmail.address != null && dataColumnMap.containsKey(Email.ADDRESS)) {
      values.put(Email.ADDRESS, contactEmail.address);
    }

    if (contactEmail.display_name != null && dataColumnMap.containsKey(Email.DISPLAY_NAME)) {
      values.put(Email.DISPLAY_NAME, contactEmail.display_name);
    }

    if (contactEmail.label != null && dataColumnMap.containsKey(Email.LABEL) && dataColumnMap.containsKey(Email.TYPE)) {
      if (values.containsKey(Email.TYPE)) {
        if (values.getAsInteger(Email.TYPE) == Email.TYPE_CUSTOM) {
          values.put(Email.LABEL, contactEmail.label);
        }
      } else {
        values.put(Email.TYPE, Email.TYPE_CUSTOM);
        values.put(Email.LABEL, contactEmail.label);
      }
    }

    if (contactEmail.is_primary != null && dataColumnMap.containsKey(Email.IS_PRIMARY)) {
      values.put(Email.IS_PRIMARY, contactEmail.is_primary);
    }

    return values;
  }

  /**
   * Builds event values; the start date is written exactly as the string given.
   */
  private ContentValues getContentValues(ContactEvent contactEvent) {
    ContentValues values = new ContentValues();
    values.put(Data.MIMETYPE, Event.CONTENT_ITEM_TYPE);

    if (contactEvent.start_date != null && dataColumnMap.containsKey(Event.START_DATE)) {
      values.put(Event.START_DATE, contactEvent.start_date);
    }

    if (contactEvent.type != null && dataColumnMap.containsKey(Event.TYPE)) {
      values.put(Event.TYPE, Message.intFromEnum(contactEvent.type));
    }

    if (contactEvent.label != null && dataColumnMap.containsKey(Event.LABEL) && dataColumnMap.containsKey(Event.TYPE)) {
      if (values.containsKey(Event.TYPE)) {
        if (values.getAsInteger(Event.TYPE) == Event.TYPE_CUSTOM) {
          values.put(Event.LABEL, contactEvent.label);
        }
      } else {
        values.put(Event.TYPE, Event.TYPE_CUSTOM);
        values.put(Event.LABEL, contactEvent.label);
      }
    }

    return values;
  }

  /**
   * Builds IM values. Type and protocol are stored as enum integers, and the custom protocol name
   * as text.
   */
  private ContentValues getContentValues(ContactIM contactIM) {
    ContentValues values = new ContentValues();
    values.put(Data.MIMETYPE, Im.CONTENT_ITEM_TYPE);

    if (contactIM.type != null && dataColumnMap.containsKey(Im.TYPE)) {
      values.put(Im.TYPE, Message.intFromEnum(contactIM.type));
    }

    if (contactIM.data != null && dataColumnMap.containsKey(Im.DATA)) {
      values.put(Im.DATA, contactIM.data);
    }

    if (contactIM.protocol != null && dataColumnMap.containsKey(Im.PROTOCOL)) {
      values.put(Im.PROTOCOL, Message.intFromEnum(contactIM.protocol));
    }

    if (contactIM.custom_protocol != null && dataColumnMap.containsKey(Im.CUSTOM_PROTOCOL)) {
      values.put(Im.CUSTOM_PROTOCOL, contactIM.custom_protocol);
    }

    if (contactIM.label != null && dataColumnMap.containsKey(Im.LABEL) && dataColumnMap.containsKey(Im.TYPE)) {
      values.put(Im.LABEL, contactIM.label);
      if (values.containsKey(Im.TYPE)) {
        if (values.getAsInteger(Im.TYPE) == Im.TYPE_CUSTOM) {
          values.put(Im.LABEL, contactIM.label);
        }
      } else {
        values.put(Im.TYPE, Im.TYPE_CUSTOM);
        values.put(Im.LABEL, contactIM.label);
      }
    }

    return values;
  }

  /**
   * Builds nickname values, using the same label and custom-type rule as phones.
   */
  private ContentValues getContentValues(ContactNickname contactNickname) {
    ContentValues values = new ContentValues();
    values.put(Data.MIMETYPE, CommonDataKinds.Nickname.CONTENT_ITEM_TYPE);

    if (contactNickname.name != null && dataColumnMap.containsKey(CommonDataKinds.Nickname.NAME)) {
      values.put(CommonDataKinds.Nickname.NAME, contactNickname.name);
    }

    if (contactNickname.type != null && dataColumnMap.containsKey(CommonDataKinds.Nickname.TYPE)) {
      values.put(CommonDataKinds.Nickname.TYPE, Message.intFromEnum(contactNickname.type));
    }

    if (contactNickname.label != null && dataColumnMap.containsKey(CommonDataKinds.Nickname.LABEL) && dataColumnMap.containsKey(CommonDataKinds.Nickname.TYPE)) {
      if (values.containsKey(CommonDataKinds.Nickname.TYPE)) {
        if (values.getAsInteger(CommonDataKinds.Nickname.TYPE) == CommonDataKinds.Nickname.TYPE_CUSTOM) {
          values.put(CommonDataKinds.Nickname.LABEL, contactNickname.label);
        }
      } else {
        values.put(CommonDataKinds.Nickname.TYPE, CommonDataKinds.Nickname.TYPE_CUSTOM);
        values.put(CommonDataKinds.Nickname.LABEL, contactNickname.label);
      }
    }

    return values;
  }

  /**
   * Builds note values; a null note gives a row with only its mimetype.
   */
  private ContentValues getContentValues(ContactNote contactNote) {
    ContentValues values = new ContentValues();
    values.put(Data.MIMETYPE, CommonDataKinds.Note.CONTENT_ITEM_TYPE);

    if (contactNote.note != null && dataColumnMap.containsKey(CommonDataKinds.Note.NOTE)) {
      values.put(CommonDataKinds.Note.NOTE, contactNote.note);
    }

    return values;
  }

  /**
   * Builds organization values, using the same label and custom-type rule as phones.
   */
  private ContentValues getContentValues(ContactOrganization contactOrganization) {
    ContentValues values = new ContentValues();
    values.put(Data.MIMETYPE, Organization.CONTENT_ITEM_TYPE);

    if (contactOrganization.company != null && dataColumnMap.containsKey(Organization.COMPANY)) {
      values.put(Organization.COMPANY, contactOrganization.company);
    }

    if (contactOrganization.type != null && dataColumnMap.containsKey(Organization.TYPE)) {
      values.put(Organization.TYPE, Message.intFromEnum(contactOrganization.type));
    }

    if (contactOrganization.title != null && dataColumnMap.containsKey(Organization.TITLE)) {
      values.put(Organization.TITLE, contactOrganization.title);
    }

    if (contactOrganization.symbol != null && dataColumnMap.containsKey(Organization.SYMBOL)) {
      values.put(Organization.SYMBOL, contactOrganization.symbol);
    }

    if (contactOrganization.job_description != null && dataColumnMap.containsKey(Organization.JOB_DESCRIPTION)) {
      values.put(Organization.JOB_DESCRIPTION, contactOrganization.job_description);
    }

    if (contactOrganization.department != null && dataColumnMap.containsKey(Organization.DEPARTMENT)) {
      values.put(Organization.DEPARTMENT, contactOrganization.department);
    }

    if (contactOrganization.phonetic_name != null && dataColumnMap.containsKey(Organization.PHONETIC_NAME)) {
      values.put(Organization.PHONETIC_NAME, contactOrganization.phonetic_name);
    }

    if (contactOrganization.office_location != null && dataColumnMap.containsKey(Organization.OFFICE_LOCATION)) {
      values.put(Organization.OFFICE_LOCATION, contactOrganization.office_location);
    }

    if (contactOrganization.label != null && dataColumnMap.containsKey(Organization.LABEL) && dataColumnMap.containsKey(Organization.TYPE)) {
      if (values.containsKey(Organization.TYPE)) {
        if (values.getAsInteger(Organization.TYPE) == Organization.TYPE_CUSTOM) {
          values.put(Organization.LABEL, contactOrganization.label);
        }
      } else {
        values.put(Organization.TYPE, Organization.TYPE_CUSTOM);
        values.put(Organization.LABEL, contactOrganization.label);
      }
    }

    if (contactOrganization.is_primary != null && dataColumnMap.containsKey(Organization.IS_PRIMARY)) {
      values.put(Organization.IS_PRIMARY, contactOrganization.is_primary);
    }

    return values;
  }

  /**
   * Builds photo values; the ByteString is converted to a byte array for the blob column.
   */
  private ContentValues getContentValues(ContactPhoto contactPhoto) {
    ContentValues values = new ContentValues();
    values.put(Data.MIMETYPE, CommonDataKinds.Photo.CONTENT_ITEM_TYPE);

    if (contactPhoto.data != null && dataColumnMap.containsKey(CommonDataKinds.Photo.PHOTO)) {
      values.put(CommonDataKinds.Photo.PHOTO, contactPhoto.data.toByteArray());
    }

    return values;
  }

  /**
   * Builds relation values, using the same label and custom-type rule as phones.
   */
  private ContentValues getContentValues(ContactRelation contactRelation) {
    ContentValues values = new ContentValues();
    values.put(Data.MIMETYPE, Relation.CONTENT_ITEM_TYPE);

    if (contactRelation.name != null && dataColumnMap.containsKey(Relation.NAME)) {
      values.put(Relation.NAME, contactRelation.name);
    }

    if (contactRelation.type != null && dataColumnMap.containsKey(Relation.TYPE)) {
      values.put(Relation.TYPE, Message.intFromEnum(contactRelation.type));
    }

    if (contactRelation.label != null && dataColumnMap.containsKey(Relation.LABEL)  && dataColumnMap.containsKey(Relation.TYPE)) {
      if (values.containsKey(Relation.TYPE)) {
        if (values.getAsInteger(Relation.TYPE) == Relation.TYPE_CUSTOM) {
          values.put(Relation.LABEL, contactRelation.label);
        }
      } else {
        values.put(Relation.TYPE, Relation.TYPE_CUSTOM);
        values.put(Relation.LABEL, contactRelation.label);
      }
    }

    return values;
  }

  /**
   * Builds website values, using the same label and custom-type rule as phones.
   */
  private ContentValues getContentValues(ContactWebsite contactWebsite) {
    ContentValues values = new ContentValues();
    values.put(Data.MIMETYPE, Website.CONTENT_ITEM_TYPE);

    if (contactWebsite.type != null && dataColumnMap.containsKey(Website.TYPE)) {
      values.put(Website.TYPE, Message.intFromEnum(contactWebsite.type));
    }

    if (contactWebsite.URL != null && dataColumnMap.containsKey(Website.URL)) {
      values.put(Website.URL, contactWebsite.URL);
    }

    if (contactWebsite.label != null && dataColumnMap.containsKey(Website.LABEL)  && dataColumnMap.containsKey(Website.TYPE)) {
      if (values.containsKey(Website.TYPE)) {
        if (values.getAsInteger(Website.TYPE) == Website.TYPE_CUSTOM) {
          values.put(Website.LABEL, contactWebsite.label);
        }
      } else {
        values.put(Website.TYPE, Website.TYPE_CUSTOM);
        values.put(Website.LABEL, contactWebsite.label);
      }
    }

    return values;
  }

  /**
   * Builds membership values. A non-empty group source id takes precedence: once it is written,
   * the group row id is left out. For example, source abc with row 7 writes only abc, while an
   * empty source with row 7 writes row 7.
   */
  private ContentValues getContentValues(ContactGroupMembership contactGroupmembership) {
    ContentValues values = new ContentValues();
    values.put(Data.MIMETYPE, GroupMembership.CONTENT_ITEM_TYPE);

    if ( contactGroupmembership.group_source_id != null && 
         dataColumnMap.containsKey(GroupMembership.GROUP_SOURCE_ID) && 
         contactGroupmembership.group_source_id.length() > 0 ) {
      values.put(GroupMembership.GROUP_SOURCE_ID, contactGroupmembership.group_source_id);
    } 
    
    if ( contactGroupmembership.group_row_id != null && dataColumnMap.containsKey(GroupMembership.GROUP_ROW_ID) &&
         !values.containsKey(GroupMembership.GROUP_SOURCE_ID) ) {
      values.put(GroupMembership.GROUP_ROW_ID, contactGroupmembership.group_row_id);
    }

    return values;
  }

  /**
   * Builds group values from the set fields. In addition, it writes deleted=0 whenever that column
   * exists, and group_visible, defaulting to 1 when unset, whenever that column exists.
   */
  private ContentValues getContentValues(ContactGroup contactGroup) {
    ContentValues values = new ContentValues();
    if ( contactGroup.account_name != null && groupColumnMap.containsKey(Groups.ACCOUNT_NAME) && !TextUtils.isEmpty(contactGroup.account_name) ) {
      values.put(Groups.ACCOUNT_NAME, contactGroup.account_name);
    }

    if ( contactGroup.account_type != null && groupColumnMap.containsKey(Groups.ACCOUNT_TYPE) && !TextUtils.isEmpty(contactGroup.account_type) ) {
      values.put(Groups.ACCOUNT_TYPE, contactGroup.account_type);
    }

    if ( contactGroup.source_id != null && groupColumnMap.containsKey(Groups.SOURCE_ID) ) {
      values.put(Groups.SOURCE_ID, contactGroup.source_id);
    }

    if ( contactGroup.title != null && groupColumnMap.containsKey(Groups.TITLE) ) {
      values.put(Groups.TITLE, contactGroup.title);
    }

    if ( contactGroup.notes != null && groupColumnMap.containsKey(Groups.NOTES) ) {
      values.put(Groups.NOTES, contactGroup.notes);
    }

    if ( contactGroup.system_id != null && groupColumnMap.containsKey(Groups.SYSTEM_ID) ) {
      values.put(Groups.SYSTEM_ID, contactGroup.system_id);
    }

    // icon and custom_ringtone are written by literal column names, matching the names
    // parseContactGroup reads.
    if ( contactGroup.icon != null && groupColumnMap.containsKey("icon") ) {
      values.put("icon", contactGroup.icon.toByteArray());
    }

    if ( contactGroup.custom_ringtone != null && groupColumnMap.containsKey("custom_ringtone") ) {
      values.put("custom_ringtone", contactGroup.custom_ringtone);
    }

    if ( contactGroup.should_sync != null && groupColumnMap.containsKey(Groups.SHOULD_SYNC) ) {
      values.put(Groups.SHOULD_SYNC, contactGroup.should_sync);
    }

    if ( contactGroup.dirty != null && groupColumnMap.containsKey(Groups.DIRTY) ) {
      values.put(Groups.DIRTY, contactGroup.dirty);
    }

    if ( groupColumnMap.containsKey(Groups.GROUP_VISIBLE) ) {
       if ( contactGroup.group_visible != null ) {
         values.put(Groups.GROUP_VISIBLE, contactGroup.group_visible);
       } else {
         values.put(Groups.GROUP_VISIBLE, 1);
       }
    }

    if ( groupColumnMap.containsKey(Groups.DELETED) ) {
      values.put(Groups.DELETED, 0);
    }

    return values;
  }

  private Context getContext() {
    return context;
  }

  /**
   * Copies the common columns and data1 to data15 from the current export row into ContentValues,
   * using the positions in the map built by getExportContentValuesMap. Every key read here was put
   * into that map, with -1 for columns the cursor lacks, so those columns are skipped.
   */
  private ContentValues getDataContentValues(Cursor dataCursor, HashMap<String, Integer> dataColumnMap) {
    ContentValues values = new ContentValues();

    int mimeTypeColumnIndex = dataColumnMap.get(StructuredName.MIMETYPE);
    int isPrimaryColumnIndex = dataColumnMap.get(StructuredName.IS_PRIMARY);
    int isSuperPrimaryColumnIndex = dataColumnMap.get(StructuredName.IS_SUPER_PRIMARY);
    int dataVersionColumnIndex = dataColumnMap.get(StructuredName.DATA_VERSION);
    int groupSourceIdColumnIndex = dataColumnMap.get(GroupMembership.GROUP_SOURCE_ID);

    if (isColumnValid(dataCursor, mimeTypeColumnIndex)) {
      values.put(StructuredName.MIMETYPE, dataCursor.getString(mimeTypeColumnIndex));
    }

    if (isColumnValid(dataCursor, isPrimaryColumnIndex)) {
      values.put(StructuredName.IS_PRIMARY, dataCursor.getLong(isPrimaryColumnIndex));
    }

    if (isColumnValid(dataCursor, isSuperPrimaryColumnIndex)) {
      values.put(StructuredName.IS_SUPER_PRIMARY, dataCursor.getLong(isSuperPrimaryColumnIndex));
    }

    if (isColumnValid(dataCursor, dataVersionColumnIndex)) {
      values.put(StructuredName.DATA_VERSION, dataCursor.getLong(dataVersionColumnIndex));
    }

    if (isColumnValid(dataCursor, groupSourceIdColumnIndex)) {
      values.put(GroupMembership.GROUP_SOURCE_ID, dataCursor.getString(groupSourceIdColumnIndex));
    }

    for ( String dataKey : DATA_KEYS ) {
      int dataKeyColumnIndex = dataColumnMap.get(dataKey);
      if ( isColumnValid(dataCursor, dataKeyColumnIndex) ) {
        try {
          // Each generic column is read as a string first; when that throws SQLiteException, as it
          // does for blob cells such as photo bytes, it is read as a blob instead.
          values.put(dataKey, dataCursor.getString(dataKeyColumnIndex));
        } catch ( SQLiteException e ) {
          values.put(dataKey, dataCursor.getBlob(dataKeyColumnIndex));
        }
      }
    }

    return values;
  }

  /**
   * The fifteen generic data columns copied for export; their meaning depends on each row's
   * mimetype.
   */
  private final static String[] DATA_KEYS = new String[]{
    Data.DATA1,
    Data.DATA2,
    Data.DATA3,
    Data.DATA4,
    Data.DATA5,
    Data.DATA6,
    Data.DATA7,
    Data.DATA8,
    Data.DATA9,
    Data.DATA10,
    Data.DATA11,
    Data.DATA12,
    Data.DATA13,
    Data.DATA14,
    Data.DATA15
  };

  /**
   * Groups one raw contact's data rows by mimetype, each row as ContentValues of the generic
   * columns, for the vCard builder. Rows without a mimetype are dropped. For example, two phone
   * rows and one email row give a phone list of two entries and an email list of one. A null
   * cursor gives an empty map.
   */
  private Map<String, List<ContentValues>> getExportContentValuesMap(long contactId) {
    Map<String, List<ContentValues>> mimetypeContentValuesMap = new HashMap<String, List<ContentValues>>();

    final String contactWhereClause = Data.RAW_CONTACT_ID + " in (" 
      + contactId
      + ")";
    Cursor dataCursor = getContext().getContentResolver().query(
                        Data.CONTENT_URI, 
                        null,
                        contactWhereClause,
                        null, 
                        null);

    if ( dataCursor != null ) {
      // This local map holds this cursor's own column positions and hides the field of the same
      // name.
      HashMap<String, Integer> dataColumnMap = new HashMap<String, Integer>();

      dataColumnMap.put(StructuredName.MIMETYPE, dataCursor.getColumnIndex(StructuredName.MIMETYPE));
      dataColumnMap.put(StructuredName.IS_PRIMARY, dataCursor.getColumnIndex(StructuredName.IS_PRIMARY));
      dataColumnMap.put(StructuredName.IS_SUPER_PRIMARY, dataCursor.getColumnIndex(StructuredName.IS_SUPER_PRIMARY));
      dataColumnMap.put(StructuredName.DATA_VERSION, dataCursor.getColumnIndex(StructuredName.DATA_VERSION));
      dataColumnMap.put(GroupMembership.GROUP_SOURCE_ID, dataCursor.getColumnIndex(GroupMembership.GROUP_SOURCE_ID));
      for ( String dataKey : DATA_KEYS ) {
        dataColumnMap.put(dataKey, dataCursor.getColumnIndex(dataKey));
      }

      while ( dataCursor.moveToNext() ) {
        ContentValues values = getDataContentValues(dataCursor, dataColumnMap);
        String mimetype = values.getAsString(StructuredName.MIMETYPE);

        if ( mimetype != null ) {
          List<ContentValues> contentValuesList = mimetypeContentValuesMap.get(mimetype);
          if ( contentValuesList == null ) {
            contentValuesList = new ArrayList<ContentValues>();
            mimetypeContentValuesMap.put(mimetype, contentValuesList);
          }
          contentValuesList.add(values);
        }
      }

      if ( dataCursor != null && !dataCursor.isClosed() ) {
        dataCursor.close();
      }
    }

    return mimetypeContentValuesMap;
  }

  private String buildVCard(Map<String, List<ContentValues>> mimetypeContentValuesMap, Bundle queryArgs) {
    // A null map returns this empty string.
    String vCardData = "";
    if ( mimetypeContentValuesMap == null ) {
      return vCardData;
    }
    // Each kind's list is passed in a fixed order, and a kind absent from the map is passed as
    // null.
    VCardBuilder builder = new VCardBuilder(-1073741823);
    builder.appendNameProperties(mimetypeContentValuesMap.get(StructuredName.CONTENT_ITEM_TYPE))
           .appendNickNames(mimetypeContentValuesMap.get(Nickname.CONTENT_ITEM_TYPE))
           .appendPhones(mimetypeContentValuesMap.get(Phone.CONTENT_ITEM_TYPE))
           .appendEmails(mimetypeContentValuesMap.get(Email.CONTENT_ITEM_TYPE))
           .appendIms(mimetypeContentValuesMap.get(Im.CONTENT_ITEM_TYPE))
           .appendPostals(mimetypeContentValuesMap.get(StructuredPostal.CONTENT_ITEM_TYPE))
           .appendOrganizations(mimetypeContentValuesMap.get(Organization.CONTENT_ITEM_TYPE))
           .appendWebsites(mimetypeContentValuesMap.get(Website.CONTENT_ITEM_TYPE))
           .appendNotes(mimetypeContentValuesMap.get(CommonDataKinds.Note.CONTENT_ITEM_TYPE))
           .appendPhotos(mimetypeContentValuesMap.get(Photo.CONTENT_ITEM_TYPE))
           .appendEvents(mimetypeContentValuesMap.get(Event.CONTENT_ITEM_TYPE))
           .appendRelation(mimetypeContentValuesMap.get(Relation.CONTENT_ITEM_TYPE));

    // Memberships become a list of group titles. data1 holds the group row id, which is mapped
    // through groupIdTitleMap, and each title is added once.
    final String groupMimetype = GroupMembership.CONTENT_ITEM_TYPE;
    if ( mimetypeContentValuesMap.containsKey(groupMimetype) ) {
      List<ContentValues> contentValuesList = mimetypeContentValuesMap.get(groupMimetype);
      List<ContentValues> convertList = new ArrayList<ContentValues> ();
      Set<String> existGroupTitleSet = new HashSet<String>();
      for ( ContentValues contentValues : contentValuesList ) {
        if ( contentValues.containsKey("data1") ) {
          // A membership whose group is not in groupIdTitleMap, for example a group skipped for
          // lacking a title, adds nothing.
          if ( groupIdTitleMap.containsKey(contentValues.getAsLong("data1")) ) {
            String title = groupIdTitleMap.get(contentValues.getAsLong("data1"));
            if ( !existGroupTitleSet.contains(title) ) {
              existGroupTitleSet.add(title);
              ContentValues values = new ContentValues();
              values.put("title", title);
              convertList.add(values);
            }
          }
        }
      }
      // appendGroups is called only when at least one title was resolved.
      if ( convertList.size() > 0 ) {
        builder.appendGroups(convertList);
      }
    }

    // The starred value comes from the caller's Bundle; without that key no starred property is
    // appended.
    if ( queryArgs != null && queryArgs.containsKey("starred") ) {
      builder.appendStarred(queryArgs.getInt("starred"));
    }

    vCardData = builder.toString();
    return vCardData;
  }

  /**
   * Loads every non-deleted group, using the current group count as the page size, and maps group
   * id to title. A group whose system_id is in systemGroupMap gets the mapped title instead of its
   * own. Groups lacking an id or a non-empty title are skipped, and an interruption leaves the map
   * partly filled.
   */
  private void initExportGroupMap() {
    try {
      groupIdTitleMap.clear();
      // Wire.get substitutes ContactGroups.DEFAULT_GROUP when no group list was returned.
      List<ContactGroup> contactGroups = Wire.get(listContactGroups(0, getContactGroupCount()).group, ContactGroups.DEFAULT_GROUP);
      for ( ContactGroup contactGroup : contactGroups ) {
        if ( contactGroup.id == null || contactGroup.title == null ) {
          continue;
        }
        if ( TextUtils.isEmpty(contactGroup.title) ) {
          continue;
        }
        if ( contactGroup.system_id != null && systemGroupMap.containsKey(contactGroup.system_id) ) {
          groupIdTitleMap.put(contactGroup.id, systemGroupMap.get(contactGroup.system_id));
        } else {
          groupIdTitleMap.put(contactGroup.id, contactGroup.title);
        }
      }
    } catch ( InterruptedException e ) {
    }
  }

  /**
   * Works like exportNextContact but returns vCard text built from the raw data rows. Returns null
   * once the cursor is exhausted and an empty string when the id column is missing. The raw
   * contact's starred flag reaches buildVCard through a Bundle.
   */
  @Override
  public String exportNextContactAsVCard() {
    if (exportCursor == null || exportCursor.isClosed()) {
      prepareExport();
    }

    String vCardData = null;
    if ( exportCursor != null && exportCursor.moveToNext() ) {
      int exportRawContactIdColumn = this.exportRawContactIdColumn;
      if ( !isColumnValid(exportCursor, exportRawContactIdColumn) ) {
        return "";
      }
      // Starred is read from the raw contact row, defaulting to 0 when the column is absent.
      final int isStarredColumnIndex = exportCursor.getColumnIndex(RawContacts.STARRED);
      int isStarred = 0;
      if ( isColumnValid(exportCursor, isStarredColumnIndex) ) {
        isStarred = exportCursor.getInt(isStarredColumnIndex);
      }
      Map<String, List<ContentValues>> mimetypeContentValuesMap = getExportContentValuesMap(exportCursor.getLong(exportRawContactIdColumn));

      Bundle queryArgs = new Bundle();
      queryArgs.putInt("starred", isStarred);

      vCardData = buildVCard(mimetypeContentValuesMap, queryArgs);
    }

    return vCardData;
  }

  /**
   * Deletes one raw contact by id through the plain URI, then its data rows. Returns true when the
   * raw contact delete reported at least one row, regardless of the data delete. clearContacts
   * uses it as the per-row fallback.
   */
  @Override
  public boolean deleteContact(long contactId) {
    Uri uri = RawContacts.CONTENT_URI;
    StringBuilder query = new StringBuilder();
    query.append(RawContacts._ID).append("=").append(contactId);

    int count = getContext().getContentResolver().delete(uri, query.toString(), null);

    uri = Data.CONTENT_URI;
    query = new StringBuilder();
    query.append(Data.RAW_CONTACT_ID).append("=").append(contactId);

    // The data rows are removed whether or not the raw contact delete matched a row.
    getContext().getContentResolver().delete(uri, query.toString(), null);
    return count > 0;
  }

}
