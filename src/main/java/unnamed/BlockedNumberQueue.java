/*
 * Cleans a phone number and records it either in a batched coop queue or directly in the blocked
 * or white list tables. Coop numbers go into the static pendingValues list under lock.
 * flushPending writes them to BlockedCoopNueva in one transaction and swaps the list out first, so
 * other threads can keep queueing while it writes. Other numbers pause the analysis engine and are
 * checked against the in-memory maps in BlacklistDatabase. They are then written while holding the
 * MainActivity.blacklistDatabase monitor, and the engine is restarted afterwards.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.util.Log;

import java.util.ArrayList;

import app.device.DeviceInfo;
import app.verification.VerificationHelper;
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil;
import obvovia.brivivan.MainActivity;

/**
 * Encola numeros bloqueados y los escribe en lote en la base de datos.
 */
public abstract class BlockedNumberQueue {

    /**
     * Guards every read, write and swap of pendingValues.
     */
    public final static Object lock = new Object();
    /**
     * flushPending replaces this with a fresh list, so no reference to it should be kept outside
     * the lock.
     */
    public static ArrayList<ContentValues> pendingValues = new ArrayList<>();

    /**
     * Returns 1 for null or blank input and 1 when a non-coop number is already listed. It returns
     * 0 otherwise, including for queued coop numbers and for writes whose database errors were
     * only logged.
     */
    public static int addBlockedNumber(String userNumber, String senderName, int callType, boolean isCoop, Context context, Boolean preLoadFlag) {
        // Validar numero
        if ((userNumber == null) || userNumber.trim().isEmpty()){
            return 1;
        }
        else {
            // Limpiamos el numero
            String clearedNumber = userNumber.replace("-", "").replace(" ", "").replace("#", "").replace(".", "").replace("(", "").replace(")", "").replace(" ", "");

            // the list download also runs from a worker, before any MainActivity set this
            if (MainActivity.remoteConfig == null) {
                MainActivity.remoteConfig = RemoteConfig.getInstance();
            }
            // Formatear al formato de Libphonenumber (Solo en android 12 O SUPERIOR) si activo desde el control remoto
            if ((android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) && MainActivity.remoteConfig.getBoolean("DOWNLOAD_AND_SAVE_SPAM_NUMBERS_WITH_COUNTRY_CODES")) {
                VerificationHelper numberFormatter = VerificationHelper.getInstance(context);
                String detectedCountryCode = DeviceInfo.getInstance(context).getCountryCode();
                if (clearedNumber != null) {
                    String region = VerificationHelper.normalizeRegion(detectedCountryCode);
                    // Numeros con "?": se limpian y se les antepone el prefijo del pais
                    if (clearedNumber.contains("?")) {
                        clearedNumber = VerificationHelper.cleanWildcards(clearedNumber);
                        if (!clearedNumber.startsWith("+")) {
                            try {
                                // If the region maps to country code 34, "612" becomes "+34612"; a
                                // code of 0 or any exception leaves the number without a prefix.
                                int countryCode = PhoneNumberUtil.createInstance((Context) numberFormatter.context).getCountryCodeForRegion(region);
                                if (countryCode > 0) {
                                    clearedNumber = "+" + countryCode + clearedNumber;
                                }
                            } catch (Exception e) {
                            }
                        }
                    } else {
                        clearedNumber = numberFormatter.formatNumber(clearedNumber, region);
                    }
                }
            }

            // Si coop es cierto a;adir numero a la lista de numeros pendientes
            if (isCoop) {
                // Coop entries always store an empty name and type 1, whatever senderName and
                // callType were passed.
                ContentValues Asociados2 = new ContentValues();
                Asociados2.put("Numero", clearedNumber);
                Asociados2.put("Nom", "");
                Asociados2.put("Type", 1);
                Asociados2.put("Coop", 1);

                synchronized (lock) {
                    pendingValues.add(Asociados2);
                }

                // preLoadFlag is unboxed here, so it must be non-null for coop calls; the flush
                // result is not checked, and 0 is returned either way.
                if (preLoadFlag) {
                    flushPending();
                }

                return 0;
            }
            else {

                // Importante desactivamos analyze si estaba activo
                boolean wasAnalyseActive = false;
                // While the write happens, the engine is stopped and later restarted, and any
                // queued coop entries are written to the database first.
                if (AnalysisEngine.inProgress) {
                    wasAnalyseActive = true;
                    AnalysisEngine.instance.stop();
                    flushPending(); // vaciar, no descartar
                }
                // Comprobar si el numero esta al menos una vez ya. Si es asi no lo a;adimos
                boolean numberExsists = false;
                // Mirar si esta en la lista blanca
                if (callType == 1) {
                    // A white-list hit counts only when the stored sublist equals
                    // MainActivity.whitelistSublist; the same number under another sublist is added
                    // again.
                    Integer subList = (Integer) BlacklistDatabase.whiteNumbers.get(clearedNumber);
                    if (subList != null && subList.intValue() == MainActivity.whitelistSublist) {
                        numberExsists = true;
                    }
                }
                // Mirar si esta en la lista negra
                else if (BlacklistDatabase.blockedNumbers.containsKey(clearedNumber) && ((Integer) BlacklistDatabase.blockedNumbers.get(clearedNumber)).intValue() == 0) {
                    numberExsists = true;
                }

                int CTrec = 0;

                // Si el numero no existe
                if (!numberExsists) {
                    // Acceso sincronizado a la base de datos
                    synchronized (MainActivity.blacklistDatabase) {

                        // Preparar Datos
                        ContentValues Asociados = new ContentValues();
                        // Builds the row. Only callType 0 adds Type and Coop and writes to
                        // BlockedTable, and only callType 1 writes to WhiteTable. Any other value
                        // writes nothing but still returns 0.
                        Asociados.put("Numero", clearedNumber);
                        Asociados.put("Nom", senderName);

                        //Actualizar lista negra con el numero nuevo
                        if (callType == 0) {

                            Asociados.put("Type", 1);
                            Asociados.put("Coop", isCoop);

                            // Actualizar el numero si ya existe o insertarlo
                            try {
                                boolean isNumberCoop = BlacklistDatabase.isNumberCoop(context, clearedNumber);
                                if (numberExsists) {
                                    if (isNumberCoop && !isCoop) {
                                        BlacklistDatabase.blockedNumbers.put(clearedNumber, 0);

                                        String[] NumArray1 = {clearedNumber};
                                        BlacklistDatabase.database.update("BlockedTable", Asociados, "Numero= ?", NumArray1);
                                    }
                                } else {
                                    if (isCoop){
                                        BlacklistDatabase.blockedNumbers.put(clearedNumber, 1);
                                    }
                                    else {
                                        BlacklistDatabase.blockedNumbers.put(clearedNumber, 0);
                                    }
                                    // The in-memory map is updated before the insert, so it keeps
                                    // the number even if the insert throws and the error is only
                                    // logged.
                                    BlacklistDatabase.database.insert("BlockedTable", null, Asociados);
                                }
                            } catch (Exception e2) {
                                Log.d("fitxer", "Exception setMakes: " + e2.toString());
                            }
                        }

                        //Actualiza el valor en lista WhiteTable
                        try {
                            // White rows carry only Numero, Nom and the current sublist number.
                            if (callType == 1) {

                                // Cogemos el numero de sublista al que pertenece
                                int subListNumber = MainActivity.whitelistSublist;
                                Asociados.put("Sublist", subListNumber);

                                BlacklistDatabase.whiteNumbers.put(clearedNumber, subListNumber);
                                BlacklistDatabase.database.insert("WhiteTable", null, Asociados);
                            }
                        } catch (Exception e2) {
                            Log.d("fitxer", "Exception setMakes: " + e2.toString());
                        }
                    }
                } else {
                    // A result of 1 tells the caller the number was already listed and nothing was
                    // written.
                    CTrec = 1;
                }

                // Volver a activar Analyse si fue el caso
                if (wasAnalyseActive) {
                    // Restarted only if this call was the one that stopped it.
                    AnalysisEngine.getCoopNumbers(false, true, context);
                }
                return CTrec;
            }
        }
    }

    /**
     * Returns true when there is nothing to write or the batch committed, and false when the
     * database is closed or a statement fails. In both false cases, the swapped-out entries are
     * not put back in the queue.
     */
    public static boolean flushPending() {
        ArrayList<ContentValues> toFlush;
        synchronized (lock) {
            if (pendingValues.isEmpty()) {
                return true;
            }
            toFlush = pendingValues;
            // Swapping the list instead of copying it lets new entries queue into the fresh list
            // while this batch is written outside the lock.
            pendingValues = new ArrayList<>();
        }

        // Flush fuera del lock para no bloquear otros hilos
        if (toFlush == null || toFlush.isEmpty()) {
            return true;
        }
        SQLiteDatabase database = BlacklistDatabase.database;
        if (database == null || !database.isOpen()) {
            Log.d("database", "escribeLoteEnLaListaCoopNueva: la base no esta abierta");
            return false;
        }
        // Uses one transaction so the whole batch commits or rolls back together.
        database.beginTransactionNonExclusive();
        SQLiteStatement statement = null;
        try {
            // INSERT OR IGNORE skips any row that breaks a table constraint instead of failing the
            // whole batch; the queued Coop value is never written.
            statement = database.compileStatement("INSERT OR IGNORE INTO BlockedCoopNueva (Numero, Nom, Type) VALUES (?, ?, ?)");
            for (ContentValues values : toFlush) {
                String numero = values.getAsString("Numero");
                // Entries without a number are skipped; a missing name becomes an empty string,
                // and a missing type becomes 1.
                if (numero != null && !numero.isEmpty()) {
                    statement.clearBindings();
                    statement.bindString(1, numero);
                    String nom = values.getAsString("Nom");
                    if (nom == null) {
                        nom = "";
                    }
                    statement.bindString(2, nom);
                    Integer type = values.getAsInteger("Type");
                    statement.bindLong(3, type == null ? 1L : type.intValue());
                    statement.executeInsert();
                }
            }
            database.setTransactionSuccessful();
        } catch (Exception e) {
            Log.d("database", "escribeLoteEnLaListaCoopNueva: " + e);
            // Returning here still runs the finally block, and calling endTransaction without
            // setTransactionSuccessful rolls the batch back.
            return false;
        } finally {
            if (statement != null) {
                try {
                    statement.close();
                } catch (Exception e) {
                }
            }
            try {
                database.endTransaction();
            } catch (Exception e) {
            }
        }
        return true;
    }

    /**
     * Drops all queued coop entries without writing them.
     */
    public static void clearPending() {
        synchronized (lock) {
            pendingValues.clear();
        }
    }
    
}
