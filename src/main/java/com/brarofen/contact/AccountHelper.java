/*
 * Classifies a contact account by name and type into a local, SIM, network or other source with a
 * read-only flag, and assembles the account list handed to callers. buildAccount lowercases the
 * name and type and tests them against three static sets in the order local, SIM, network, so a
 * string found in two sets takes the first match. buildAccounts then adjusts the list: a lone
 * unrecognised account becomes writable local, a writable local placeholder is appended when
 * nothing is writable, and the result is sorted with AccountComparator.
 */
package com.brarofen.contact;

import android.text.TextUtils;

import com.brarofen.pmp.models.Account;
import com.brarofen.pmp.models.Accounts;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;

public class AccountHelper {

    /**
     * Among network accounts, only these two types are writable; every other network type is
     * read-only.
     */
    public static final String GOOGLE_ACCOUNT_TYPE = "com.google";
    public static final String EXCHANGE_TYPE = "com.android.exchange";

    /**
     * All three sets are probed with the lowercased name and type, never with the original
     * strings.
     */
    private static HashSet<String> localAccounts = new HashSet<String>();
    private static HashSet<String> simAccounts = new HashSet<String>();
    private static HashSet<String> networkAccounts = new HashSet<String>();

    static {
        localAccounts.add("pcsc");
        localAccounts.add("local-contacts");
        localAccounts.add("vnd.sec.contact.phone");
        localAccounts.add("PC Suite");
        localAccounts.add("com.mobileleader.sync");
        localAccounts.add("telecom");
        localAccounts.add("mtk");
        localAccounts.add("com.android.huawei.phone");
        localAccounts.add("local phone account");
        localAccounts.add("phone");
        localAccounts.add("com.oppo.contacts.device");

        simAccounts.add("sim");
        simAccounts.add("g-contacts");
        simAccounts.add("c-contacts");
        simAccounts.add("card-contacts");
        simAccounts.add("vnd.sec.contact.sim");
        simAccounts.add("com.android.contacts.sim");
        simAccounts.add("com.android.huawei.sim");
        simAccounts.add("usim account");
        simAccounts.add("usim0");
        simAccounts.add("usim1");
        simAccounts.add("com.oppo.contacts.sim");

        networkAccounts.add("com.google");
        networkAccounts.add("com.android.exchange");
        networkAccounts.add("com.renren");
        networkAccounts.add("com.weibo");
        networkAccounts.add("com.skype");
        networkAccounts.add("com.twitter");
    }

    /**
     * Same as the three-argument form with ungrouped visibility fixed at 1.
     */
    public static Account buildAccount(String name, String type) {
        return buildAccount(name, type, 1);
    }

    /**
     * Returns null when name or type is null or empty. Otherwise, for a name outside the local and
     * SIM sets: type "com.google" gives NETWORK and writable, "com.skype" gives NETWORK and
     * read-only, and an unknown "org.example" gives OTHER and read-only.
     */
    public static Account buildAccount(String name, String type, int groupVisible) {
        Account account = null;
        Account.Builder accountBuilder = new Account.Builder();
        if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(type)) {
            // The lowercase copies are used only for set lookups; the builder keeps the original
            // case.
            String lowerName = name.toLowerCase();
            String lowerType = type.toLowerCase();
            accountBuilder.name(name);
            accountBuilder.type(type);
            accountBuilder.ungrouped_visible(groupVisible);
            // Either the name or the type can match, so an account named "phone" counts as local
            // whatever its type.
            if (localAccounts.contains(lowerName) || localAccounts.contains(lowerType)) {
                accountBuilder.read_only(false);
                accountBuilder.source(Account.Source.ACCT_SRC_LOCAL);
            } else if (simAccounts.contains(lowerName) || simAccounts.contains(lowerType)) {
                accountBuilder.read_only(true);
                accountBuilder.source(Account.Source.ACCT_SRC_SIM);
            } else if (networkAccounts.contains(lowerName) || networkAccounts.contains(lowerType)) {
                accountBuilder.source(Account.Source.ACCT_SRC_NETWORK);
                // Compared case-insensitively, so "COM.GOOGLE" is writable too.
                if (type.equalsIgnoreCase(GOOGLE_ACCOUNT_TYPE)
                        || type.equalsIgnoreCase(EXCHANGE_TYPE)) {
                    accountBuilder.read_only(false);
                } else {
                    accountBuilder.read_only(true);
                }
            } else {
                accountBuilder.read_only(true);
                accountBuilder.source(Account.Source.ACCT_SRC_OTHER);
            }
            account = accountBuilder.build();
        }
        return account;
    }

    /**
     * Returns null for a null list. Otherwise it edits the caller's list in place through set, add
     * and sort, so the list must be mutable, and the same list ends up inside the result.
     */
    public static Accounts buildAccounts(List<Account> accounts) {

        Accounts.Builder accountsBuilder = null;
        if (accounts != null) {
            accountsBuilder = new Accounts.Builder();
            // 只有一个未识别的账户时，将其视为可写的本地账户
            if (accounts.size() == 1 && accounts.get(0).source != null
                    && accounts.get(0).source == Account.Source.ACCT_SRC_OTHER) {
                // The copy builder keeps the name, type and visibility; only the read-only flag
                // and the source change, and the copy replaces the entry at index 0.
                Account.Builder builder = new Account.Builder(accounts.get(0));
                builder.read_only(false);
                builder.source(Account.Source.ACCT_SRC_LOCAL);
                accounts.set(0, builder.build());
            }

            // An account whose read_only is null does not count as writable. Example: a SIM
            // account plus a Skype network account are both read-only, so a placeholder is added
            // and the list grows to three.
            boolean hasWritableAccount = false;
            for (Account account : accounts) {
                if (account.read_only != null && !account.read_only) {
                    hasWritableAccount = true;
                    break;
                }
            }
            if (!hasWritableAccount) { // 没有可写账户时补一个本地账户，用于创建联系人
                // The placeholder has no name or type; only its source, writable flag and
                // visibility are set.
                Account.Builder builder = new Account.Builder();
                builder.source(Account.Source.ACCT_SRC_LOCAL);
                builder.read_only(false);
                builder.ungrouped_visible(1);
                accounts.add(builder.build());
            }
            // Sorting comes after the placeholder is added, so it lands in its comparator position
            // rather than at the end.
            Collections.sort(accounts, new AccountComparator());

            accountsBuilder.account(accounts);

            return accountsBuilder.build();
        } else {
            return null;
        }
    }

}
