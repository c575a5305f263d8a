/*
 * Enumerates four account storage kinds: system, shared preference, SDK and FIVE.
 */
package com.brarofen.account.storage;

public enum AccountStorageType {
	SYSTEM, SHARED_PREFERENCE, SDK, FIVE;
}
