/*
 * A DeleteEntity list that already holds one entry for the given package name when built, and also
 * keeps its owning manager and that name.
 */
package com.brarofen.p4.account.manager;

import com.brarofen.p4.account.http.model.DeleteEntity;

import java.util.ArrayList;

class ProfileHistoryManager$2 extends ArrayList<DeleteEntity> {
	final ProfileHistoryManager owner;
	final  String val$packageName;

	ProfileHistoryManager$2(ProfileHistoryManager owner, int initialCapacity, String packageName) {
		super(initialCapacity);
		this.owner = owner;
		val$packageName = packageName;
		// Adding inside the constructor hands callers a one-element list with no further call
		// needed.
		add(new DeleteEntity(this.val$packageName));
	}
}
