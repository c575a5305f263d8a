package com.brarofen.contact;

import com.brarofen.pmp.models.Account;

import java.util.Comparator;

/**
 * Orders accounts for display: writable before read-only, then by source (local, SIM, network,
 * other), then by name.
 */
final class AccountComparator implements Comparator<Account> {

  @Override
  public int compare(Account left, Account right) {
    boolean leftReadOnly = left.read_only == null || left.read_only;
    boolean rightReadOnly = right.read_only == null || right.read_only;
    if (leftReadOnly != rightReadOnly) {
      return leftReadOnly ? 1 : -1;
    }
    int leftSource = left.source == null ? Integer.MAX_VALUE : left.source.getValue();
    int rightSource = right.source == null ? Integer.MAX_VALUE : right.source.getValue();
    if (leftSource != rightSource) {
      return leftSource < rightSource ? -1 : 1;
    }
    String leftName = left.name == null ? "" : left.name;
    String rightName = right.name == null ? "" : right.name;
    return leftName.compareTo(rightName);
  }
}
