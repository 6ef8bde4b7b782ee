/*
 * Builds a list of contacts that have e-mail addresses by querying every device contact and then,
 * for each one, querying its e-mail rows. Each non-null address becomes a Contact entry carrying
 * the contact's id and display name, and it is added unless the list already contains an equal
 * entry. The work runs only when call() is invoked, and both kinds of cursor are closed before it
 * returns.
 */
package com.lanrenor.mediatoolkit.utils;

import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract.CommonDataKinds.Email;
import android.provider.ContactsContract.Contacts;

import com.lanrenor.mediatoolkit.model.Contact;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Reads the device contacts and creates one entry per distinct e-mail address.
 */
final class ContactsLoader<V> implements Callable<List<Contact>> {
    final Context $context;

    ContactsLoader(Context context) {
        this.$context = context;
    }

    @Override
    public final List<Contact> call() {
        List<Contact> contacts = new ArrayList();
        // A null projection asks for all columns. A null or empty cursor skips the loop, so the
        // method returns an empty list.
        Cursor cursorPhones = this.$context.getContentResolver().query(Contacts.CONTENT_URI, null, null, null, null);
        if (cursorPhones != null && cursorPhones.getCount() > 0) {
            while (cursorPhones.moveToNext()) {
                long contactId = cursorPhones.getLong(cursorPhones.getColumnIndex("_id"));
                String name = cursorPhones.getString(cursorPhones.getColumnIndex("display_name"));
                // One e-mail query runs per contact, filtered by contact_id bound as a string
                // argument.
                Cursor cursorEmails = this.$context.getContentResolver().query(Email.CONTENT_URI, null, "contact_id = ?", new String[]{String.valueOf(contactId)}, null);
                while (cursorEmails != null && cursorEmails.moveToNext()) {
                    String email = cursorEmails.getString(cursorEmails.getColumnIndex("data1"));
                    if (email != null) {
                        Contact contact = new Contact(contactId, name, email, Contact.ContactIcon.normal, null, 16, null);
                        // contains compares with Contact.equals in a linear scan, so the cost
                        // grows with the square of the entry count.
                        if (!contacts.contains(contact)) {
                            contacts.add(contact);
                        }
                    }
                }
                // Each e-mail cursor is closed before the next contact's query opens a new one.
                if (cursorEmails != null) {
                    cursorEmails.close();
                }
            }
        }
        if (cursorPhones != null) {
            cursorPhones.close();
        }
        return contacts;
    }
}
