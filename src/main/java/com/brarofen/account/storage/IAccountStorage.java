/*
 * Declares what an account store offers: reading and writing auth and user data for a named
 * account or for the default account, plus save, replace, update and delete. Most methods that
 * take a username may throw AccountStorageException. The default-account methods declare no
 * exception and answer through return values such as null, false or a count.
 */
package com.brarofen.account.storage;

public abstract interface IAccountStorage {
	public abstract void addAccountUserData(String username, String key,
			String value) throws AccountStorageException;

	public abstract boolean addDefaultAccountUserData(String key, String value);

	public abstract void deleteAccount(String username)
			throws AccountStorageException;

	public abstract int deleteAllAccounts();

	public abstract String getAccountAuth(String userName)
			throws AccountStorageException;

	public abstract String getAccountUserData(String username, String key)
			throws AccountStorageException;

	public abstract String getDefaultAccountAuth();

	public abstract String getDefaultAccountNickName();

	public abstract String getDefaultAccountUid();

	public abstract String getDefaultAccountUserData(String key);

	public abstract String getDefaultAccountUsername();

	public abstract boolean hasAccount(String userName);

	public abstract boolean hasAccounts();

	public abstract boolean replaceAccount(String username, String auth);

	public abstract void saveAccount(String username, String auth)
			throws AccountStorageException;

	public abstract void updateAccount(String username, String auth)
			throws AccountStorageException;

	public abstract boolean updateDefaultAccountAuth(String auth);
}
