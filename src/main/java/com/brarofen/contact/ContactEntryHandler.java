/*
 * Callback for Contact entries, bracketed by start and end notifications.
 */
package com.brarofen.contact;

import com.brarofen.pmp.models.Contact;

public interface ContactEntryHandler {

    void onStart();

    void onEnd();

    void onEntryCreated(Contact contact);

}
