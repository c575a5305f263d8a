/*
 * Exports raw contacts from the Android contacts provider as vCard strings, one row at a time,
 * through a cursor held in the instance. prepareExport opens a RawContacts cursor over either all
 * non-deleted rows or a given id list, and loads a group id to title map. next and moveTo position
 * the cursor, and exportContactAsVCard and exportSingleColumn read its current row. For each
 * contact, getExportContentValuesMap queries the Data table and groups the rows by MIME type, then
 * buildVCard feeds each group to VCardBuilder along with group titles and the starred flag.
 * endExport closes the cursor and clears the map; prepareExport calls it first.
 */
package com.brarofen.contact;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.provider.ContactsContract.CommonDataKinds.Email;
import android.provider.ContactsContract.CommonDataKinds.GroupMembership;
import android.provider.ContactsContract.CommonDataKinds.Im;
import android.provider.ContactsContract.CommonDataKinds.Nickname;
import android.provider.ContactsContract.CommonDataKinds.Note;
import android.provider.ContactsContract.CommonDataKinds.Organization;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.Photo;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;
import android.provider.ContactsContract.CommonDataKinds.StructuredPostal;
import android.provider.ContactsContract.CommonDataKinds.Website;
import android.provider.ContactsContract.Data;
import android.provider.ContactsContract.Groups;
import android.provider.ContactsContract.RawContacts;
import android.text.TextUtils;

import com.brarofen.contact.vcard.VCardBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

public class ContactExporter implements ContactConstants {

    private Context context;

    /**
     * Group row id to display title, filled by initGroupTitleMap and cleared by endExport;
     * buildVCard reads it to name memberships.
     */
    private HashMap<Long, String> groupIdTitleMap = new HashMap<Long, String>();
    private static final HashMap<String, String> systemGroupMap = ContactMaps.getSystemGroupMap();
    /**
     * Index of RawContacts._ID in exportCursor, set whenever prepareExport opens a cursor.
     */
    private int exportRawContactIdColumn;
    /**
     * A null or closed cursor means no export is prepared; next() treats that as a signal to
     * prepare one.
     */
    private Cursor exportCursor;

    /**
     * The fifteen generic Data columns, copied for every data row whatever its MIME type.
     */
    private static final String[] DATA_KEYS = new String[] {
            Data.DATA1, Data.DATA2, Data.DATA3, Data.DATA4, Data.DATA5,
            Data.DATA6, Data.DATA7, Data.DATA8, Data.DATA9, Data.DATA10,
            Data.DATA11, Data.DATA12, Data.DATA13, Data.DATA14, Data.DATA15
    };

    public ContactExporter(Context context) {
        this.context = context;
    }

    /**
     * Each append receives exportData.get for its MIME type, which is null for any kind the
     * contact lacks. Group titles come from groupIdTitleMap, so a prepared export is needed first.
     */
    private String buildVCard(Map<String, List<ContentValues>> exportData, int starred) {

        VCardBuilder builder = new VCardBuilder(-1073741823);
        builder.appendNameProperties(exportData.get(StructuredName.CONTENT_ITEM_TYPE))
                .appendNickNames(exportData.get(Nickname.CONTENT_ITEM_TYPE))
                .appendPhones(exportData.get(Phone.CONTENT_ITEM_TYPE))
                .appendEmails(exportData.get(Email.CONTENT_ITEM_TYPE))
                .appendIms(exportData.get(Im.CONTENT_ITEM_TYPE))
                .appendPostals(exportData.get(StructuredPostal.CONTENT_ITEM_TYPE))
                .appendOrganizations(exportData.get(Organization.CONTENT_ITEM_TYPE))
                .appendWebsites(exportData.get(Website.CONTENT_ITEM_TYPE))
                .appendNotes(exportData.get(Note.CONTENT_ITEM_TYPE))
                .appendPhotos(exportData.get(Photo.CONTENT_ITEM_TYPE));

        if (exportData.containsKey(GroupMembership.CONTENT_ITEM_TYPE)) {
            List<ContentValues> groups = exportData.get(GroupMembership.CONTENT_ITEM_TYPE);
            List<ContentValues> exportGroups = new ArrayList<ContentValues>();

            // Removes duplicate titles: two memberships whose ids both map to "Family" give one
            // entry. A membership with no row id, or with an id absent from the map, is dropped,
            // and each kept title becomes a new ContentValues holding only Groups.TITLE.
            HashSet<String> tmpGroupHashSet = new HashSet<String>();
            for (ContentValues values : groups) {
                if (values.containsKey(GroupMembership.GROUP_ROW_ID)
                        && groupIdTitleMap.containsKey(values.getAsLong(GroupMembership.GROUP_ROW_ID))) {
                    String title = groupIdTitleMap.get(values
                            .getAsLong(GroupMembership.GROUP_ROW_ID));
                    if (!tmpGroupHashSet.contains(title)) {
                        tmpGroupHashSet.add(title);
                        values = new ContentValues();
                        values.put(Groups.TITLE, title);
                        exportGroups.add(values);
                    }
                }
            }
            // appendGroups is called only when at least one membership resolved to a title.
            if (exportGroups.size() > 0) {
                builder.appendGroups(exportGroups);
            }
        }
        builder.appendStarred(starred);
        String vCard = builder.toString();
        return vCard;
    }

    /**
     * Copies one Data row; any column whose index in columnsMap is -1, meaning absent from the
     * cursor, is left out. columnsMap must hold every key read here, because unboxing a missing
     * entry throws.
     */
    private ContentValues getDataContentValues(Cursor dataCursor, HashMap<String, Integer> columnsMap) {

        ContentValues values = new ContentValues();

        int mimetypeColumn = columnsMap.get(Data.MIMETYPE);
        int isPrimaryColumn = columnsMap.get(Data.IS_PRIMARY);
        int isSuperPrimaryColumn = columnsMap.get(Data.IS_SUPER_PRIMARY);
        int dataVersionColumn = columnsMap.get(Data.DATA_VERSION);
        int groupSourceidColumn = columnsMap.get(GroupMembership.GROUP_SOURCE_ID);

        if (isColumnValid(dataCursor, mimetypeColumn)) {
            values.put(Data.MIMETYPE, dataCursor.getString(mimetypeColumn));
        }
        if (isColumnValid(dataCursor, isPrimaryColumn)) {
            values.put(Data.IS_PRIMARY, dataCursor.getLong(isPrimaryColumn));
        }
        if (isColumnValid(dataCursor, isSuperPrimaryColumn)) {
            values.put(Data.IS_SUPER_PRIMARY, dataCursor.getLong(isSuperPrimaryColumn));
        }
        if (isColumnValid(dataCursor, dataVersionColumn)) {
            values.put(Data.DATA_VERSION, dataCursor.getLong(dataVersionColumn));
        }
        if (isColumnValid(dataCursor, groupSourceidColumn)) {
            values.put(GroupMembership.GROUP_SOURCE_ID, dataCursor.getString(groupSourceidColumn));
        }

        for (int i = 0; i < DATA_KEYS.length; i++) {
            int column = columnsMap.get(DATA_KEYS[i]);
            if (isColumnValid(dataCursor, column)) {
                // Reads as a string first; when getString raises SQLiteException, as it does for a
                // blob cell, the value is stored as bytes instead.
                try {
                    values.put(DATA_KEYS[i], dataCursor.getString(column));
                } catch (SQLiteException e) {
                    values.put(DATA_KEYS[i], dataCursor.getBlob(column));
                }
            }
        }
        return values;
    }

    /**
     * Loads every Data row of one raw contact, grouped by MIME type; rows with no MIME type are
     * skipped. Example: two phones and one email give a phone key with two values and an email key
     * with one. A null cursor gives an empty map.
     */
    private Map<String, List<ContentValues>> getExportContentValuesMap(long rawContactId) {

        Map<String, List<ContentValues>> exportData = new HashMap<String, List<ContentValues>>();

        Cursor dataCursor = context.getContentResolver().query(
                Data.CONTENT_URI,
                null,
                Data.RAW_CONTACT_ID + " in (" + rawContactId + ")",
                null,
                null
        );

        if (dataCursor != null) {
            // Column indexes are resolved once per query instead of once per row.
            HashMap<String, Integer> columnsMap = new HashMap<String, Integer>();
            columnsMap.put(Data.MIMETYPE, dataCursor.getColumnIndex(Data.MIMETYPE));
            columnsMap.put(Data.IS_PRIMARY, dataCursor.getColumnIndex(Data.IS_PRIMARY));
            columnsMap.put(Data.IS_SUPER_PRIMARY,
                    dataCursor.getColumnIndex(Data.IS_SUPER_PRIMARY));
            columnsMap.put(Data.DATA_VERSION, dataCursor.getColumnIndex(Data.DATA_VERSION));
            columnsMap.put(GroupMembership.GROUP_SOURCE_ID,
                    dataCursor.getColumnIndex(GroupMembership.GROUP_SOURCE_ID));
            for (int i = 0; i < DATA_KEYS.length; i++) {
                columnsMap
                        .put(DATA_KEYS[i], dataCursor.getColumnIndex(DATA_KEYS[i]));
            }

            while (dataCursor.moveToNext()) {
                ContentValues values = getDataContentValues(dataCursor, columnsMap);
                String mimetype = values.getAsString(Data.MIMETYPE);
                if (mimetype != null) {
                    List<ContentValues> vals = exportData.get(mimetype);
                    if (vals == null) {
                        vals = new ArrayList<ContentValues>();
                        exportData.put(mimetype, vals);
                    }
                    vals.add(values);
                }
            }

            if (dataCursor != null && !dataCursor.isClosed()) {
                dataCursor.close();
            }
        }

        return exportData;
    }

    /**
     * Rebuilds groupIdTitleMap from all non-deleted groups ordered by _ID, mapping a null title to
     * "". The cursor is closed in finally even if a read throws.
     */
    private void initGroupTitleMap() {
        groupIdTitleMap.clear();
        Cursor c = context.getContentResolver().query(Groups.CONTENT_URI, null,
                Groups.DELETED + "= 0",
                null, Groups._ID);
        if (c != null) {
            try {
                int idC = c.getColumnIndex(Groups._ID);
                int titleC = c.getColumnIndex(Groups.TITLE);
                int systemIdC = c.getColumnIndex(Groups.SYSTEM_ID);
                while (c.moveToNext()) {
                    Long id = c.getLong(idC);
                    String title = c.isNull(titleC) ? "" : c.getString(titleC);
                    // A group whose SYSTEM_ID is a key of systemGroupMap, such as "Family", takes
                    // the mapped title in place of its own.
                    if (!c.isNull(systemIdC) && systemGroupMap.containsKey(c.getString(systemIdC))) {
                        title = systemGroupMap.get(c.getString(systemIdC));
                    }
                    groupIdTitleMap.put(id, title);
                }
            } finally {
                c.close();
            }
        }
    }

    /**
     * A column is valid when getColumnIndex found it, that is, when the index is not -1.
     */
    private boolean isColumnValid(Cursor cursor, int column) {
        return column != -1;
    }

    /**
     * 结束使用导出功能，关闭导出Cursor并清空分组缓存
     */
    public void endExport() {

        if (exportCursor != null && !exportCursor.isClosed()) {
            exportCursor.close();
        }
        groupIdTitleMap.clear();
    }

    /**
     * Reads the raw contact id at the cursor's current position, so next() or moveTo must already
     * have placed it on a row. Starred falls back to 0 when the cursor has no such column.
     */
    public String exportContactAsVCard() {
        assert exportCursor != null;
        assert !exportCursor.isClosed();

        int exportRawContactId = exportRawContactIdColumn;
        long rawContactId = exportCursor.getLong(exportRawContactId);

        Map<String, List<ContentValues>> exportData = getExportContentValuesMap(rawContactId);

        int starred = exportCursor.getColumnIndex(COLUMN_STARRED);
        starred = isColumnValid(exportCursor, starred) ? exportCursor.getInt(starred) : 0;
        return buildVCard(exportData, starred);
    }

    /**
     * 获取联系人中某一个指定属性值
     * 
     * @param key 属性名
     * @param type 属性类型：1 整数，2 浮点数，3 字符串，4 字节数组
     */
    public Object exportSingleColumn(String key, int type) {
        // Reads from the current row; a type code outside 1 to 4 returns null.
        assert exportCursor != null;
        assert !exportCursor.isClosed();
        Object value = null;
        int column = exportCursor.getColumnIndex(key);
        switch (type) {
            case 1:
                value = exportCursor.getInt(column);
                break;
            case 2:
                value = exportCursor.getFloat(column);
                break;
            case 3:
                value = exportCursor.getString(column);
                break;
            case 4:
                value = exportCursor.getBlob(column);
                break;
        }
        return value;
    }

    /**
     * 获取待导出联系人数量
     */
    public int getExportContactCount() {
        assert exportCursor != null;
        // Returns 0 when the cursor is null or closed, which is reached only with assertions
        // disabled.
        return exportCursor != null && !exportCursor.isClosed() ? exportCursor.getCount() : 0;
    }

    /**
     * 将导出游标相对移动position个位置
     */
    public void moveTo(int position) {
        if (exportCursor != null && !exportCursor.isClosed()) {
            // The move is relative: from row 2, moveTo(3) goes to row 5. Nothing happens when no
            // export is prepared.
            exportCursor.move(position);
        }
    }

    /**
     * 移动到下一条用于导出的联系人，导出尚未准备时先准备导出
     */
    public boolean next() {
        // The first call, or any call after endExport, prepares an export of all non-deleted
        // contacts and returns whether a first row exists; later calls advance one row, so a loop
        // on next() visits every row.
        if (exportCursor == null || exportCursor.isClosed()) {
            prepareExport();
            return exportCursor.moveToFirst();
        } else {
            return exportCursor.moveToNext();
        }
    }

    /**
     * 准备导出所有未删除的联系人
     */
    public void prepareExport() {
        prepareExport(null);
    }

    /**
     * Example: ids [3, 7] give the filter "_id in (3,7)", which does not check DELETED; a null
     * list selects DELETED=0 instead.
     */
    public void prepareExport(List<Long> exportList) {

        // Releases any earlier cursor and group titles before a new cursor replaces them.
        endExport();

        String where = (exportList == null) ? RawContacts.DELETED + "=0"
                : RawContacts._ID + " in (" + TextUtils.join(",", exportList) + ")";

        exportCursor = context.getContentResolver().query(
                RawContacts.CONTENT_URI,
                null,
                where,
                null,
                null
        );

        exportRawContactIdColumn = exportCursor.getColumnIndex(RawContacts._ID);

        // Group titles are loaded for this export so buildVCard can resolve memberships against
        // them.
        initGroupTitleMap();
    }

}
