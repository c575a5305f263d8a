/*
 * Keeps one app account in the Android AccountManager under the account type "com.jupiter". The
 * auth is stored as the account password, and the username, register source, completion flag and
 * uid are stored as user data. The first account listed for the type acts as the default, and the
 * default getters read it. hasAccount and hasAccounts count an account only when its password is
 * non-empty, and several per-name reads and writes depend on that check. replaceAccount either
 * saves, updates in place or removes the default asynchronously; the removal callback then reruns
 * replaceAccount, or saves once no account is left.
 */
package com.brarofen.account.storage;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.AccountManagerCallback;
import android.accounts.AccountManagerFuture;
import android.accounts.AuthenticatorException;
import android.accounts.OperationCanceledException;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.brarofen.account.AccountConfig;

import java.io.IOException;

public class FiveSystemAccountStorage implements IAccountStorage {
	private static final boolean DEBUG = true;

	private static final String LOG_TAG = "AccountSystemStorage";

	/**
	 * The system account service for the given context; every read and write in this class goes
	 * through it.
	 */
	private final AccountManager accountManager;

	public FiveSystemAccountStorage(Context context) {
		accountManager = AccountManager.get(context);
	}

	/**
	 * True only when two or more accounts of the type exist; an empty list, a single account or
	 * any exception while listing gives false.
	 */
	private boolean hasMultiAccount() {
		try {
			Account[] accounts = accountManager
					.getAccountsByType("com.jupiter");
			if (accounts.length == 0 || accounts.length == 1)
				return false;

			return true;
		} catch (Exception e) {
		}

		return false;
	}

	/**
	 * Passes no callback or handler, so removal finishes asynchronously and its outcome is not
	 * reported; a SecurityException is swallowed.
	 */
	private void logoutAccount(Account account) {
		try {
			accountManager.removeAccount(account, null, null);
		} catch (SecurityException e) {
		}
	}

	/**
	 * Names the account after the configured nickname when one is set, otherwise after the
	 * username; with neither, nothing is stored. Example: empty nickname and username "a" give an
	 * account named "a" whose username data is "a". Runtime failures from addAccountExplicitly are
	 * swallowed, so callers cannot tell whether the add worked.
	 */
	private void saveAccountNoException(String username, String auth) {
		String nickName = AccountConfig.getWDJNickName();
		String uid = AccountConfig.getWDJUid();

		Bundle userdata = new Bundle();
		userdata.putString("WDJ_ACCOUNT_USERNAME", username);
		userdata.putString("WDJ_ACCOUNT_REGISTER_SOURCE",
				AccountConfig.getWDJRegisterSource());
		userdata.putBoolean("WDJ_ACCOUNT_COMPLETED",
				AccountConfig.isWDJAccountCompleted());
		userdata.putString("WDJ_ACCOUNT_UID", uid);

		Account account = null;
		if (!TextUtils.isEmpty(nickName)) {
			account = new Account(nickName, "com.jupiter");
		} else {
			if (TextUtils.isEmpty(username)) {
				return;
			}

			account = new Account(username, "com.jupiter");
		}

		try {
			accountManager.addAccountExplicitly(account, auth, userdata);
		} catch (SecurityException e) {
		} catch (NullPointerException e) {
		} catch (RuntimeException e) {
		}
	}

	/**
	 * An empty auth starts removal of the account and still sets its password to null; a non-empty
	 * auth replaces the password in place.
	 */
	private void updateAccount(Account account, String auth) {
		if (TextUtils.isEmpty(auth)) {
			// an empty auth amounts to a logout
			logoutAccount(account);
		}

		try {
			accountManager.setPassword(account,
					TextUtils.isEmpty(auth) ? null : auth);
		} catch (SecurityException e) {
		}
	}

	/**
	 * Throws ACCOUNT_NOT_EXISTED unless an account with this exact name exists and has a non-empty
	 * password.
	 */
	public void addAccountUserData(String username, String key, String value)
			throws AccountStorageException {
		if (!hasAccount(username)) {
			throw new AccountStorageException(
					AccountStorageException.ExceptionType.ACCOUNT_NOT_EXISTED);
		}

		Account account = new Account(username, "com.jupiter");
		accountManager.setUserData(account, key, value);
	}

	/**
	 * Writes to the first listed account of the type; returns false when there is none.
	 */
	public boolean addDefaultAccountUserData(String key, String userData) {
		Account oldAccount = getDefaultAccount();
		if (oldAccount == null) {
			return false;
		}

		accountManager.setUserData(oldAccount, key, userData);
		return true;
	}

	/**
	 * The first account whose name matches exactly is removed and the method returns; with no
	 * match it throws ACCOUNT_NOT_EXISTED.
	 */
	public void deleteAccount(String username) throws AccountStorageException {
		Account[] accounts = accountManager
				.getAccountsByType("com.jupiter");
		for (Account account : accounts) {
			if (TextUtils.equals(account.name, username)) {
				logoutAccount(account);
				return;
			}
		}

		throw new AccountStorageException(
				AccountStorageException.ExceptionType.ACCOUNT_NOT_EXISTED);
	}

	/**
	 * Returns the number of accounts found, not the number removed, because removal is
	 * asynchronous and its errors are swallowed.
	 */
	public int deleteAllAccounts() {
		Account[] accounts = accountManager
				.getAccountsByType("com.jupiter");
		for (Account account : accounts) {
			logoutAccount(account);
		}

		return accounts.length;
	}

	/**
	 * A null password is taken to mean no account, so an existing account without a password also
	 * throws.
	 */
	public String getAccountAuth(String username)
			throws AccountStorageException {
		Account account = new Account(username, "com.jupiter");
		String result = accountManager.getPassword(account);
		if (result == null) {
			throw new AccountStorageException(
					AccountStorageException.ExceptionType.ACCOUNT_NOT_EXISTED);
		}

		return result;
	}

	/**
	 * Null when there is no default account or when it fails the password check inside
	 * getAccountUserData.
	 */
	public String getAccountRegisterSource() {
		Account account = getDefaultAccount();
		String result = null;
		if (account != null) {
			try {
				result = getAccountUserData(account.name,
						"WDJ_ACCOUNT_REGISTER_SOURCE");
			} catch (AccountStorageException e) {
			}

		}

		return result;
	}

	public String getAccountUserData(String username, String key)
			throws AccountStorageException {
		if (!hasAccount(username)) {
			throw new AccountStorageException(
					AccountStorageException.ExceptionType.ACCOUNT_NOT_EXISTED);
		}

		Account account = new Account(username, "com.jupiter");
		return accountManager.getUserData(account, key);
	}

	/**
	 * Null when the list is null, empty or cannot be read.
	 */
	public Account getDefaultAccount() {
		Account[] accounts;
		try {
			accounts = accountManager.getAccountsByType("com.jupiter");
		} catch (Exception e) {
			accounts = null;
		}

		return accounts == null || accounts.length == 0 ? null : accounts[0];
	}

	/**
	 * Empty string with no account, but it can be null when the account exists without a password.
	 */
	public String getDefaultAccountAuth() {
		Account account = getDefaultAccount();
		return account == null ? "" : accountManager.getPassword(account);
	}

	/**
	 * The account name, which saveAccountNoException set to the nickname when one was configured
	 * and to the username otherwise.
	 */
	public String getDefaultAccountNickName() {
		Account account = getDefaultAccount();
		return account == null ? null : account.name;
	}

	/**
	 * Empty string when there is no default account or it fails the password check; otherwise it
	 * is the uid user data, which can be null.
	 */
	public String getDefaultAccountUid() {
		String result;
		Account account = getDefaultAccount();
		if (account == null) {
			result = "";
		} else {
			result = "";

			try {
				result = getAccountUserData(account.name, "WDJ_ACCOUNT_UID");
			} catch (AccountStorageException e) {
			}

		}

		return result;
	}

	/**
	 * Unlike getAccountUserData, this read skips the password check.
	 */
	public String getDefaultAccountUserData(String key) {
		Account account = getDefaultAccount();
		return account == null ? null : accountManager.getUserData(account, key);
	}

	public String getDefaultAccountUsername() {
		String result = null;
		Account account = getDefaultAccount();
		if (account != null)
			try {
				result = getAccountUserData(account.name, "WDJ_ACCOUNT_USERNAME");
			} catch (AccountStorageException e) {
			}

		return result;
	}

	/**
	 * Only a NullPointerException from listing is caught here; the account must match by name and
	 * have a non-empty password.
	 */
	public boolean hasAccount(String username) {
		boolean result = false;
		Account[] accounts;
		try {
			accounts = accountManager.getAccountsByType("com.jupiter");
			if (accounts == null)
				return result;
		} catch (NullPointerException e) {
			return result;
		}

		for (Account account : accounts)
			if (TextUtils.equals(account.name, username)) {
				result = !TextUtils.isEmpty(accountManager
						.getPassword(account));
				break;
			}

		return result;
	}

	/**
	 * True as soon as any account of the type has a non-empty password.
	 */
	public boolean hasAccounts() {
		boolean result = false;
		Account[] accounts;
		try {
			accounts = accountManager.getAccountsByType("com.jupiter");
			if (accounts == null)
				return result;
		} catch (NullPointerException e) {
			return result;
		}

		for (Account account : accounts) {
			if (!TextUtils.isEmpty(accountManager.getPassword(account))) {
				result = true;
				break;
			}
		}

		return result;
	}

	/**
	 * There are three cases. With no default account, a new one is saved. If the default's
	 * username data equals username, it is updated in place when it is the only account and
	 * removed otherwise. If the default belongs to another user, it is removed. After a removal,
	 * the callback stores the new account, so true is returned before the replacement finishes.
	 */
	public boolean replaceAccount(String username, String auth) {
		Account oldAccount = getDefaultAccount();
		if (oldAccount == null) {
			saveAccountNoException(username, auth);
		} else if (TextUtils.equals(
				accountManager.getUserData(oldAccount, "WDJ_ACCOUNT_USERNAME"),
				username)) {

			if (!hasMultiAccount()) {
				updateAccount(oldAccount, auth);
			} else {
				accountManager.removeAccount(oldAccount,
						new AccountManageFutureImpl(username, auth), null);
			}
		} else {
			accountManager.removeAccount(oldAccount,
					new AccountManageFutureImpl(username, auth), null);
		}
		new StringBuilder("Replace account from ").append(oldAccount)
				.append(" into ").append(username).append(", ").append(auth);

		return true;
	}

	/**
	 * Throws ACCOUNT_ALREADY_EXISTED when any account has a non-empty password; accounts without a
	 * password do not block the save.
	 */
	public void saveAccount(String username, String auth)
			throws AccountStorageException {
		if (hasAccounts()) {
			throw new AccountStorageException(
					AccountStorageException.ExceptionType.ACCOUNT_ALREADY_EXISTED);
		}

		saveAccountNoException(username, auth);
	}

	/**
	 * The name must pass hasAccount; then that account is updated, or removed when auth is empty.
	 */
	public void updateAccount(String username, String auth)
			throws AccountStorageException {
		if (!hasAccount(username)) {
			throw new AccountStorageException(
					AccountStorageException.ExceptionType.ACCOUNT_NOT_EXISTED);
		}

		Account account = new Account(username, "com.jupiter");
		updateAccount(account, auth);
	}

	/**
	 * Returns false with no default account; otherwise the default is updated, or removed when
	 * auth is empty.
	 */
	public boolean updateDefaultAccountAuth(String auth) {
		Account account = getDefaultAccount();
		new StringBuilder("Update default account auth for ").append(account)
				.append(", auth is ").append(auth);
		if (account == null) {
			return false;
		}

		updateAccount(account, auth);
		return true;
	}

	// Called once the old account has been removed, to store the new one.
	private class AccountManageFutureImpl implements
			AccountManagerCallback<Boolean> {
		private String auth;
		private String username;

		public AccountManageFutureImpl(String username, String auth) {
			this.auth = auth;
			this.username = username;
		}

		/**
		 * Acts only when the removal result is TRUE. If an account is still listed, replaceAccount
		 * runs again and removes or updates that account, so accounts are drained one at a time.
		 * Example: with accounts A and B, replacing with C removes A; the callback then sees B,
		 * replaceAccount removes B, and the next callback sees none and saves C. Exceptions from
		 * getResult and later steps are swallowed.
		 */
		public void run(AccountManagerFuture<Boolean> future) {
			try {
				if (future != null) {
					if (future.getResult() == Boolean.TRUE) {
						Account account = getDefaultAccount();
						if (account != null) {
							replaceAccount(username, auth);
							return;
						}

						// Saves only when auth is non-empty, so an empty auth leaves no account at
						// this point.
						if ((!TextUtils.isEmpty(username))
								&& (!TextUtils.isEmpty(auth))) {
							saveAccountNoException(username, auth);
						}
					}
				}
			} catch (OperationCanceledException e) {
			} catch (AuthenticatorException e) {
			} catch (IOException e) {
			} catch (Exception e) {
			}
		}
	}
}
