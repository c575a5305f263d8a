/*
 * Shared column names, a default group title and paging defaults, which classes pick up by
 * implementing the interface.
 */
package com.brarofen.contact;

public interface ContactConstants {

    String COLUMN_ID = "_id";
    String COLUMN_RAW_CONTACT_ID = "raw_contact_id";
    String COLUMN_CONTACT_ID = "contact_id";
    String COLUMN_SORT_KEY = "sort_key";
    String COLUMN_DIRTY = "dirty";
    String COLUMN_SYSTEM_ID = "system_id";
    String COLUMN_STARRED = "starred";
    String COLUMN_ACCOUNT_NAME = "account_name";
    String COLUMN_ACCOUNT_TYPE = "account_type";
    String COLUMN_TITLE = "title";
    String COLUMN_ICON = "icon";
    String COLUMN_NOTES = "notes";
    String COLUMN_SHOULD_SYNC = "should_sync";
    String COLUMN_SOURCEID = "sourceid";
    String COLUMN_MIMETYPE = "mimetype";
    String COLUMN_TIMES_CONTACTED = "times_contacted";
    String COLUMN_LAST_TIME_CONTACTED = "last_time_contacted";
    String COLUMN_CUSTOM_RINGTONE = "custom_ringtone";
    String COLUMN_SEND_TO_VOICE_MAIL = "send_to_voicemail";

    /**
     * The same string is a key in ContactMaps' system group map.
     */
    String GROUP_MY_CONTACTS = "Contacts";

    /**
     * When a caller omits them, ContactManager.listContactGroups passes OFFSET_BEGIN and
     * MAX_LENGTH (-1), and -1 is forwarded as is.
     */
    int OFFSET_BEGIN = 0;
    int MAX_LENGTH = -1;
}
