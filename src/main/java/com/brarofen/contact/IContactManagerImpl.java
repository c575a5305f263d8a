/*
 * The contract that ContactManager forwards every call to, covering deletion, groups, accounts,
 * paged querying and cursor-based export; ContactManagerImplV5 is the implementation it builds.
 * Querying and exporting hold state: prepareQuery or prepareExport sets up the position that the
 * list and export calls advance, and endQuery or endExport releases it.
 */
package com.brarofen.contact;

import com.brarofen.pmp.models.Accounts;
import com.brarofen.pmp.models.Contact;
import com.brarofen.pmp.models.ContactGroup;
import com.brarofen.pmp.models.ContactGroups;
import com.brarofen.pmp.models.Contacts;

import java.util.HashSet;
import java.util.List;

public interface IContactManagerImpl {

    List<Long> batchDeleteContacts(List<Long> delList, List<Long> progressList);

    void clearContactGroups(long groupId, boolean full, HashSet<Long> exceptionSet);

    void clearContacts(long groupId, boolean full);

    boolean deleteContact(long contactId);

    void deleteContactGroup(long contactGroupId);

    void endExport();

    void endQuery();

    Contact exportNextContact();

    String exportNextContactAsVCard();

    Contact getContact(long contactId) throws InterruptedException;

    int getContactCount();

    ContactGroup getContactGroup(long groupId);

    int getContactGroupCount();

    int getExportContactCount();

    long getMaxContactGroupId();

    long getMaxContactId();

    String getNameViaNumber(String number);

    long insertContact(Contact contact);

    long insertContactGroup(ContactGroup contactGroup);

    Accounts listContactAccounts();

    /**
     * ContactManager passes OFFSET_BEGIN (0) and MAX_LENGTH (-1) when callers leave these out.
     */
    ContactGroups listContactGroups(int offset, int length) throws InterruptedException;

    Contacts listNextContacts(int length) throws InterruptedException;

    void prepareExport();

    void prepareExport(List<Long> exportList);

    void prepareQuery(int groupId, int sortType);

    void skipExport(int skip);

    long updateContact(Contact.Diff contactDiff);

    void updateContactGroup(ContactGroup diffGroup);
}
