/*
 * Loads a contact's photo as a Bitmap and returns null instead of throwing when READ_CONTACTS is
 * not granted, the contact has no photo, or decoding fails; the stored context is used only for
 * the permission check.
 */
package app.dialog;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.ContactsContract;

import java.io.IOException;
import java.io.InputStream;

import androidx.core.content.ContextCompat;

public final class ContactPhotoLoader {
    private final Context context;

    public ContactPhotoLoader(final Context context) {
        this.context = context;
    }

    public final Bitmap loadPhoto(final ContentResolver cr, final long id, final boolean preferHighres) {
        final int selfPermission = ContextCompat.checkSelfPermission(this.context, "android.permission.READ_CONTACTS");
        if (selfPermission != 0) {
            return null;
        }
        final Uri contactUri = ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, id);
        // preferHighres asks for the full-size photo when one is stored; a null stream means the
        // contact has no photo.
        final InputStream stream = ContactsContract.Contacts.openContactPhotoInputStream(cr, contactUri, preferHighres);
        if (stream != null) {
            try {
                return BitmapFactory.decodeStream(stream);
            } finally {
                // Runs whether or not decoding throws; a failure to close is ignored and does not
                // replace the result.
                try {
                    stream.close();
                } catch (final IOException ignored) {
                }
            }
        }
        return null;
    }
}
