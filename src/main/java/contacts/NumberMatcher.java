/*
 * Live lookups in the phone's contacts (ContactsContract.PhoneLookup), used by
 * CustomBroadcastReceiver.matchesContact when the cached contact copy gives no answer. Without
 * READ_CONTACTS, or on any error, a number is never a contact.
 */
package contacts;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.telephony.PhoneNumberUtils;

import obvovia.brivivan.CustomBroadcastReceiver;

public final class NumberMatcher {

    /** True when a contact is found for candidate and its number is the same as number. */
    public static boolean matchesContact(Context context, String candidate, String number) {
        if (candidate == null || candidate.isEmpty()) return false;
        Cursor cursor = null;
        try {
            Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(candidate));
            cursor = context.getContentResolver().query(uri,
                    new String[] {ContactsContract.PhoneLookup.NUMBER}, null, null, null);
            while (cursor != null && cursor.moveToNext()) {
                String stored = cursor.getString(0);
                if (stored != null && (PhoneNumberUtils.compare(context, stored, number)
                        || PhoneNumberUtils.compare(context, stored, candidate))) {
                    return true;
                }
            }
        } catch (Exception ignored) {
        } finally {
            if (cursor != null) cursor.close();
        }
        return false;
    }

    /** True when some contact number ends with the given digits (null digits never match). */
    public static boolean matchesContactSuffix(Context context, String digits, String number) {
        if (digits == null || digits.isEmpty()) return false;
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                    new String[] {ContactsContract.CommonDataKinds.Phone.NUMBER}, null, null, null);
            while (cursor != null && cursor.moveToNext()) {
                if (digits.equals(CustomBroadcastReceiver.lastDigitsOfNumber(digits.length(), cursor.getString(0)))) {
                    return true;
                }
            }
        } catch (Exception ignored) {
        } finally {
            if (cursor != null) cursor.close();
        }
        return false;
    }
}
