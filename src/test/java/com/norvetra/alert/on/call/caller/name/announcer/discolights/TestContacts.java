/*
 * ContentProvider that answers contact queries in tests with one fixed contact and no photo. A
 * query whose first path segment is "phone_lookup" and whose last segment equals ALICE_NUMBER
 * returns one row filled from the requested projection. Every other query returns an empty cursor.
 * Inserts, updates and deletes change nothing.
 */
package com.norvetra.alert.on.call.caller.name.announcer.discolights;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;

/** The device's contacts for the call tests: one person, Alice, on 5551234, without a photo. */
public class TestContacts extends ContentProvider {
    static final String ALICE_NUMBER = "5551234";

    @Override
    public boolean onCreate() {
        return true;
    }

    /** Answers phone lookups only; any other query (a photo) finds nothing. */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
        // The cursor uses the caller's projection, so column indexes match what the caller asked
        // for.
        MatrixCursor cursor = new MatrixCursor(projection);
        boolean lookup = "phone_lookup".equals(uri.getPathSegments().get(0));
        if (lookup && ALICE_NUMBER.equals(uri.getLastPathSegment())) {
            Object[] row = new Object[projection.length];
            for (int i = 0; i < projection.length; i++) {
                String column = projection[i];
                // _ID gets "7", NUMBER gets the number and HAS_PHONE_NUMBER gets 1; every other
                // requested column, such as a display name, gets the name string.
                row[i] = ContactsContract.PhoneLookup._ID.equals(column) ? "7"
                        : ContactsContract.PhoneLookup.NUMBER.equals(column) ? ALICE_NUMBER
                        : ContactsContract.PhoneLookup.HAS_PHONE_NUMBER.equals(column) ? 1 : "Alice";
            }
            cursor.addRow(row);
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
