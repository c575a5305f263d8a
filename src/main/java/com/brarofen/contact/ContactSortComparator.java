package com.brarofen.contact;

import com.brarofen.pmp.models.Contact;

import java.util.Comparator;

/**
 * Orders contacts by their sort key (the phonebook's order); contacts without one come last, and
 * equal keys keep the order of their ids.
 */
final class ContactSortComparator implements Comparator<Contact.Builder> {

  private final ContactManagerImplV5 manager;

  ContactSortComparator(ContactManagerImplV5 manager) {
    this.manager = manager;
  }

  @Override
  public int compare(Contact.Builder left, Contact.Builder right) {
    if (left.sort_key == null || right.sort_key == null) {
      if (left.sort_key != right.sort_key) {
        return left.sort_key == null ? 1 : -1;
      }
    } else {
      int result = left.sort_key.compareToIgnoreCase(right.sort_key);
      if (result != 0) {
        return result;
      }
    }
    long leftId = left.id == null ? 0L : left.id;
    long rightId = right.id == null ? 0L : right.id;
    return leftId < rightId ? -1 : (leftId == rightId ? 0 : 1);
  }
}
