/*
 * Normalizes a phone number and records it as blocked or allowed, keeping the BlacklistDatabase
 * tables and its in-memory maps in step. Coop numbers are not written one by one: each call queues
 * a row in the shared static pendingValues list, and a call with tostore true inserts all queued
 * rows in one transaction, reloads the list map and empties the queue. Manual entries go straight
 * to BlockedTable for type 0 or WhiteTable for type 1; if a coop download is running, the queue is
 * dropped and a coop refresh starts after the write.
 */
package app.ui;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.os.Build;
import android.util.Log;

import java.util.ArrayList;
import java.util.Iterator;

import app.device.DeviceInfo;
import app.util.Logger2;
import app.verification.VerificationHelper;
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil;
import obvovia.brivivan.MainActivity;

public abstract class BlockListWriter {
    /**
     * Holds ContentValues rows queued by coop calls until a tostore call flushes them; it is
     * static, so all callers share one queue.
     */
    public static final ArrayList pendingValues = new ArrayList();

    // Returns 1 when the number is empty or already listed, 0 otherwise.
    public static int saveBlockedNumber(String str, String str2, int type, boolean is_coop, Context context, Boolean tostore) {
        int result;
        boolean syncCoop = false;
        // Null, empty or blank input returns 1 like a duplicate and touches nothing, the pending
        // queue included.
        if ((str == null) || (str.trim().isEmpty())) {
            return 1;
        }
        // Strips separators, so "(555) 123-4567" becomes "5551234567"; '+' and '?' are kept.
        String str4 = str.replace("-", "").replace(" ", "").replace("#", "").replace(".", "").replace("(", "").replace(")", "").replace(" ", "");
        // Country normalization runs only on API 31 and later and only when the remote flag is
        // set; otherwise the stripped digits are stored as they are.
        if (Build.VERSION.SDK_INT >= 31 && MainActivity.remoteConfig.getBoolean("DOWNLOAD_AND_SAVE_SPAM_NUMBERS_WITH_COUNTRY_CODES")) {
            VerificationHelper instance = VerificationHelper.createInstance(context);
            String countryCode = DeviceInfo.getInstance(context).getCountryCode();
            instance.getClass();
            if (str4 != null) {
                String region = VerificationHelper.normalizeRegion(countryCode);
                // Full numbers go through E.164 formatting. Wildcard numbers cannot, so only their
                // plus prefix is normalized, and if there is still no '+' the region's calling
                // code is put in front: if the prefix step leaves "6??1" and the code is 34, the
                // result is "+346??1".
                if (!str4.contains("?")) {
                    str4 = instance.normalizeToE164(str4, region);
                } else {
                    str4 = VerificationHelper.normalizePlusPrefix(str4);
                    if (!str4.startsWith("+")) {
                        try {
                            int prefixCountry = PhoneNumberUtil.createInstance((Context) instance.context).getCountryCodeForRegion(region);
                            // getCountryCodeForRegion gives 0 for an unknown region and any
                            // exception is ignored; in both cases the number is kept without a
                            // prefix.
                            if (prefixCountry > 0) {
                                str4 = "+" + prefixCountry + str4;
                            }
                        } catch (Exception unused) {
                        }
                    }
                }
            }
        }

        if (is_coop) {
            if (BlacklistDatabase.blockedNumbers.containsKey(str4)) {
                result = 1;
            } else {
                ContentValues contentValues2 = new ContentValues();
                contentValues2.put("Numero", str4);
                contentValues2.put("Nom", "");
                contentValues2.put("Type", 1);
                contentValues2.put("Coop", 1);
                pendingValues.add(contentValues2);
                result = 0;
            }
            // The flush inserts every queued row, including rows from earlier calls, even when
            // this call's own number was a duplicate.
            if (tostore) {
                MainActivity.blacklistDatabase.getClass();
                if (BlacklistDatabase.database == null) {
                    BlacklistDatabase.database = context.openOrCreateDatabase("BlacklistDatabase_pro", 0, (SQLiteDatabase.CursorFactory) null);
                }
                // All inserts share one transaction: an exception skips setTransactionSuccessful,
                // so endTransaction rolls back every row of the batch.
                BlacklistDatabase.database.beginTransactionNonExclusive();
                SQLiteStatement sQLiteStatement = null;
                try {
                    sQLiteStatement = BlacklistDatabase.database.compileStatement("INSERT INTO BlockedTable (Numero, Nom, Type, Coop) VALUES (?, ?, ?, ?)");
                    Iterator it = pendingValues.iterator();
                    while (it.hasNext()) {
                        ContentValues contentValues3 = (ContentValues) it.next();
                        sQLiteStatement.clearBindings();
                        String asString = contentValues3.getAsString("Numero");
                        String asString2 = contentValues3.getAsString("Nom");
                        Integer asInteger = contentValues3.getAsInteger("Type");
                        Object obj = contentValues3.get("Coop");
                        long j = 0;
                        long intValue = asInteger != null ? asInteger.intValue() : 0L;
                        // Coop may have been queued as a Boolean, a Number or text, and each form
                        // is turned into 0 or 1; Integer 1, true and "TRUE" all give 1.
                        if (obj instanceof Boolean) {
                            if (((Boolean) obj).booleanValue()) {
                                j = 1;
                            }
                        } else if (obj instanceof Number) {
                            if (((Number) obj).longValue() != 0) {
                                j = 1;
                            }
                        } else {
                            String valueOf = String.valueOf(obj);
                            if ("1".equals(valueOf) || "true".equalsIgnoreCase(valueOf)) {
                                j = 1;
                            }
                        }
                        // A null number or name is bound as an empty string because bindString
                        // rejects null.
                        if (asString == null) {
                            asString = "";
                        }
                        sQLiteStatement.bindString(1, asString);
                        sQLiteStatement.bindString(2, asString2 == null ? "" : asString2);
                        sQLiteStatement.bindLong(3, intValue);
                        sQLiteStatement.bindLong(4, j);
                        sQLiteStatement.executeInsert();
                    }
                    BlacklistDatabase.database.setTransactionSuccessful();
                } catch (Exception e) {
                    Log.d("database", "bulk insert error: " + e.toString());
                } finally {
                    try {
                        BlacklistDatabase.database.endTransaction();
                    } catch (Exception unused) {
                    }
                    if (sQLiteStatement != null) {
                        try {
                            sQLiteStatement.close();
                        } catch (Exception unused2) {
                        }
                    }
                }
                // The in-memory list is reloaded after the batch, and the queue is emptied whether
                // or not the transaction committed.
                BlacklistDatabase.reloadListMap(0);
                pendingValues.clear();
            }
        } else {
            // While a coop download is in progress, a manual entry drops the queued coop rows and
            // sets syncCoop, so refreshCoopNumbers runs at the end after this entry is written.
            if (SpamServer.inProgress) {
                SpamServer.instance.getClass();
                SpamServer.setGetCoop(true);
                pendingValues.clear();
                syncCoop = true;
            }
            boolean z2;
            // Allow entries count as duplicates only within the current sublist: with restartCount
            // 3, a number stored with sublist 2 is written again with sublist 3.
            if (type == 1) {
                Integer sublist = (Integer) BlacklistDatabase.whiteNumbers.get(str4);
                z2 = sublist != null && sublist.intValue() == MainActivity.restartCount;
            } else {
                // Map value 0 marks a manual block and 1 a coop block. A coop entry does not count
                // as a duplicate, so a manual block of the same number still updates the coop row.
                z2 = BlacklistDatabase.blockedNumbers.containsKey(str4) && ((Integer) BlacklistDatabase.blockedNumbers.get(str4)).intValue() == 0;
            }
            // Only types 0 and 1 write anything, yet any other type still returns 0.
            if (z2) {
                result = 1;
            } else {
                MainActivity.blacklistDatabase.getClass();
                ContentValues contentValues4 = new ContentValues();
                contentValues4.put("Numero", str4);
                contentValues4.put("Nom", str2);
                if (type == 0) {
                    contentValues4.put("Type", 1);
                    contentValues4.put("Coop", Boolean.valueOf(is_coop));
                }
                try {
                    if (type == 0) {
                        // If the number already exists as a coop row, the manual block updates
                        // that row (Type 1, Coop false, the given name) and sets its map value to
                        // 0 instead of inserting a second row.
                        boolean isNumberCoop = BlacklistDatabase.isNumberCoop(context, str4);
                        if (isNumberCoop && !is_coop) {
                            if (isNumberCoop && !is_coop) {
                                BlacklistDatabase.blockedNumbers.put(str4, 0);
                                BlacklistDatabase.database.update("BlockedTable", contentValues4, "Numero= ?", new String[]{str4});
                            }
                        } else if (is_coop) {
                            BlacklistDatabase.blockedNumbers.put(str4, 1);
                            BlacklistDatabase.database.insert("BlockedTable", (String) null, contentValues4);
                        } else {
                            BlacklistDatabase.blockedNumbers.put(str4, 0);
                            BlacklistDatabase.database.insert("BlockedTable", (String) null, contentValues4);
                        }
                    }
                    if (type == 1) {
                        int i = MainActivity.restartCount;
                        contentValues4.put("Sublist", Integer.valueOf(i));
                        BlacklistDatabase.whiteNumbers.put(str4, i);
                        BlacklistDatabase.database.insert("WhiteTable", (String) null, contentValues4);
                    }
                } catch (Exception e2) {
                    // Database errors are logged, and the call still returns 0.
                    Logger2.logException(e2, new StringBuilder("Exception setMakes: "), "fitxer");
                }
                result = 0;
            }
        }

        if (syncCoop) {
            SpamServer.instance.getClass();
            SpamServer.refreshCoopNumbers(Boolean.FALSE, Boolean.TRUE, context);
        }
        return result;
    }
}
