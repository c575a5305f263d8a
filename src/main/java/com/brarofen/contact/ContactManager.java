/*
 * Process-wide singleton facade that forwards each contact, group, account, query and export call
 * to one IContactManagerImpl, built as ContactManagerImplV5 from the application context. Callers
 * follow the impl's stateful protocols: prepareQuery before listNextContacts and endQuery
 * afterwards, and prepareExport before exporting and endExport afterwards. The facade's own logic
 * is limited to default paging for listContactGroups and getNameViaNumber, which turns any
 * exception into an empty string.
 */
package com.brarofen.contact;

import android.content.Context;

import com.brarofen.pmp.models.Accounts;
import com.brarofen.pmp.models.Contact;
import com.brarofen.pmp.models.ContactGroup;
import com.brarofen.pmp.models.ContactGroups;
import com.brarofen.pmp.models.Contacts;

import java.util.HashSet;
import java.util.List;

public class ContactManager implements ContactConstants {

    /**
     * Created on the first getInstance call and kept afterwards; later calls ignore their context
     * argument.
     */
    private static ContactManager instance;

    /**
     * Receives every call; assigned once in the constructor.
     */
    IContactManagerImpl impl;

    private ContactManager(Context context) {

        impl = new ContactManagerImplV5(context);
    }

    public static ContactManager getInstance(Context context) {
        if (instance == null) {
            // The application context is stored rather than the caller's, so the long-lived
            // instance does not keep an activity or service alive.
            instance = new ContactManager(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * 批量删除delList中的联系人
     */
    public List<Long> batchDeleteContacts(List<Long> delList, List<Long> progressList) {
        return impl.batchDeleteContacts(delList, progressList);
    }

    public void clearContactGroups(long groupId, boolean full, HashSet<Long> exceptionSet) {
        impl.clearContactGroups(groupId, full, exceptionSet);
    }

    public void clearContacts(long groupId, boolean full) {
        impl.clearContacts(groupId, full);
    }

    /**
     * 删除特定联系人
     */
    public boolean deleteContact(long contactId) {
        return impl.deleteContact(contactId);
    }

    /**
     * 删除联系人组
     */
    public void deleteContactGroup(long contactGroupId) {
        impl.deleteContactGroup(contactGroupId);
    }

    /**
     * 结束使用导出功能
     */
    public void endExport() {
        impl.endExport();
    }

    /**
     * 结束使用查询功能
     */
    public void endQuery() {
        impl.endQuery();
    }

    /**
     * 获取下一条用于导出的联系人
     */
    public Contact exportNextContact() {
        return impl.exportNextContact();
    }

    /**
     * 获取下一条用于导出的联系人（vCard格式）
     */
    public String exportNextContactAsVCard() {
        return impl.exportNextContactAsVCard();
    }

    /**
     * 获取完整联系人信息
     */
    public Contact getContact(long contactId) throws InterruptedException {
        return impl.getContact(contactId);
    }

    public int getContactCount() {
        return impl.getContactCount();
    }

    public ContactGroup getContactGroup(long groupId) {
        return impl.getContactGroup(groupId);
    }

    public int getContactGroupCount() {
        return impl.getContactGroupCount();
    }

    /**
     * 获取待导出联系人数量
     */
    public int getExportContactCount() {
        return impl.getExportContactCount();
    }

    public long getMaxContactGroupId() {
        return impl.getMaxContactGroupId();
    }

    public long getMaxContactId() {
        return impl.getMaxContactId();
    }

    /**
     * Any exception from the lookup gives "" instead of propagating, while a null returned by the
     * impl passes through unchanged.
     */
    public String getNameViaNumber(String number) {
        String result = "";
        try {
            result = impl.getNameViaNumber(number);
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * 往电话本中加入新联系人
     */
    public long insertContact(Contact contact) {
        return impl.insertContact(contact);
    }

    public long insertContactGroup(ContactGroup contactGroup) {
        return impl.insertContactGroup(contactGroup);
    }

    public Accounts listContactAccounts() {
        return impl.listContactAccounts();
    }

    public ContactGroups listContactGroups() throws InterruptedException {
        // Same as listContactGroups(0, -1).
        return listContactGroups(OFFSET_BEGIN);
    }

    /**
     * @param offset 开始拉取联系人组偏移量
     */
    public ContactGroups listContactGroups(int offset) throws InterruptedException {
        // Passes MAX_LENGTH (-1) as the length.
        return listContactGroups(offset, MAX_LENGTH);
    }

    /**
     * @param offset 开始拉取联系人组偏移量
     * @param length 拉取长度
     */
    public ContactGroups listContactGroups(int offset, int length) throws InterruptedException {
        return impl.listContactGroups(offset, length);
    }

    public Contacts listNextContacts(int length) throws InterruptedException {
        return impl.listNextContacts(length);
    }

    /**
     * 准备导出联系人</br>
     * 调用后需要调用{@link #endExport()}方法</br>
     * 导出之前可以调用{@link #getExportContactCount()}获取联系人总量
     */
    public void prepareExport() {
        impl.prepareExport();
    }

    /**
     * 准备导出给定ID集合中的联系人
     */
    public void prepareExport(List<Long> exportList) {
        impl.prepareExport(exportList);

    }

    /**
     * 初次拉取联系人首先应该初始化游标
     */
    public void prepareQuery(int groupId, int sortType) {
        impl.prepareQuery(groupId, sortType);
    }

    /**
     * 跳过接下来的{@code skip}个联系人
     */
    public void skipExport(int skip) {
        impl.skipExport(skip);
    }

    public long updateContact(Contact.Diff contactDiff) {
        return impl.updateContact(contactDiff);
    }

    public void updateContactGroup(ContactGroup diffGroup) {
        impl.updateContactGroup(diffGroup);
    }
}
