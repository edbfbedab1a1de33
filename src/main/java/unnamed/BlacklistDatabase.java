/*
 * Stores the app's call-blocking data in one SQLite database: blocked, allowed and not-spam
 * numbers, suggested numbers, the call log, time ranges, a copy of the phone's contacts, suspicion
 * scores and forensic categories. The hot lookups are also held in static concurrent maps. The
 * constructor, normally reached through getInstance, opens the database once per process and
 * creates or migrates every table under the class lock, then fills the maps; every static method
 * assumes the shared database field is already set. Writers change a table and then rebuild the
 * matching map into a fresh object and swap the static reference. Bulk lists (coop numbers,
 * scores, categories) are replaced inside single transactions, and restoreDatabaseFrom swaps the
 * whole file and reruns the constructor.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.provider.ContactsContract;
import android.provider.Settings;
import android.text.format.Time;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.AbstractMap;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import app.core.StartupTask;
import app.verification.VerificationHelper;
import obvovia.brivivan.CustomBroadcastReceiver;
import obvovia.brivivan.MainActivity;
import obvovia.brivivan.R;

public class BlacklistDatabase
{
    
    /**
     * Maps each blacklisted number, exactly as stored, to its Coop value. reloadNumberList(0)
     * rebuilds it, and isNumberCoop uses it being non-empty as the signal to try the indexed path.
     */
    public static ConcurrentHashMap blockedNumbers = new ConcurrentHashMap < > (10000);

    /**
     * Maps a number to its integer score. It is replaced wholesale rather than edited in place, so
     * readers holding the old reference keep a consistent snapshot.
     */
    public static AbstractMap suspiciousScores = new ConcurrentHashMap < > (2000);
    /**
     * Maps each allowed number to its Sublist flag: 0 for the general list and 1 for the sublist.
     * hasWhiteSublistEntries and addWhiteNumberWithReason read this flag.
     */
    public static  ConcurrentHashMap whiteNumbers = new ConcurrentHashMap < > (200);

    /**
     * Used as a set: every value is 1. Keys are the trimmed numbers written by addNotSpamNumber or
     * read back from NotSpamTable.
     */
    public static final ConcurrentHashMap notSpamNumbers = new ConcurrentHashMap < > (50);
    /**
     * Maps a contact's number to its name, with an empty string when the name is null. The
     * constructor fills it only when the No_contacte preference is on.
     */
    public static  ConcurrentHashMap contactNames = new ConcurrentHashMap < > (2000);

    /**
     * Counts distinct suggested numbers seen since the process started.
     * setNotificationSuggestedNumber uses it to choose between the single-number and the summary
     * notification.
     */
    public static final AtomicInteger suggestedCount = new AtomicInteger();

    /**
     * One connection shared by every method. It is opened in write-ahead-log mode, and
     * restoreDatabaseFrom sets it to null and reopens it.
     */
    public static  SQLiteDatabase database;
    /**
     * Set by every constructor call. replaceForensicCategories and addWhiteNumberWithReason read
     * it, so it must have been set by a construction first.
     */
    public static  Context context;

    public static SharedPreferences prefs;

    /**
     * Gates the schema setup so that only the first construction in a process, or the first after
     * a restore, runs the CREATE, ALTER and migration steps.
     */
    public static volatile boolean databaseOpened = false;
    public static volatile boolean suspiciousLoaded = false;

    /**
     * Keyed by normalizePhoneNumber output, never by the raw stored number, so lookups must
     * normalize the same way.
     */
    public static AbstractMap forensicCategories = new ConcurrentHashMap < > (64);
    public static volatile boolean forensicLoaded = false;

    /**
     * Each step below sits in its own try block, so a failed CREATE or ALTER is logged and the
     * later steps still run. The in-memory maps are then filled only if they are empty, which
     * makes repeated construction cheap.
     */
    public BlacklistDatabase(Context c)
    {
        Log.d("CustomBroadcastReceiver", "ha entrat al databse constructor complet");
        // Static, so the most recently constructed instance decides the context that the static
        // helpers use.
        context = c;
        prefs = PreferencesHelper.getPreferences(c);
        // The class lock keeps two threads from running schema creation and the one-time
        // migrations at the same time.
        synchronized (BlacklistDatabase.class)
        {
            // Also reruns setup when the shared connection was closed or cleared, as
            // restoreDatabaseFrom does before constructing again.
            if (!databaseOpened || database == null || !database.isOpen())
            {
                try
                {
                    // Write-ahead logging lets readers keep querying while a writer holds a
                    // transaction, which the non-exclusive transactions below rely on. It also
                    // leaves -wal and -shm files next to the database, which restoreDatabaseFrom
                    // and checkpointWal deal with.
                    database = c.openOrCreateDatabase("BlacklistDatabase_pro", Context.MODE_ENABLE_WRITE_AHEAD_LOGGING, null);
                    database.execSQL("CREATE TABLE IF NOT EXISTS BlockedTable ("
                            + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                            + "Numero VARCHAR, "
                            + "Nom VARCHAR, "
                            + "Type INTEGER, "
                            + "IDs_TimeRange VARCHAR, "
                            + "Coop BOOLEAN"
                            + ")");
                }
                catch (Exception e)
                {
                    Log.d("database", "Exception setMakes: " + e.toString());
                }
				// The staging table for the next coop list is created at startup, and
				// clearCoopStaging creates it again before use in case it is missing.
				try
				{
					database.execSQL("CREATE TABLE IF NOT EXISTS BlockedCoopNueva (Numero VARCHAR PRIMARY KEY, Nom VARCHAR, Type INTEGER)");
				}
				catch (Exception e)
				{
					Log.d("database", "CREATE BlockedCoopNueva: " + e);
				}


				try
				{
					// Both per-number lookups and the Coop=1 deletes and counts filter on these
					// columns.
					database.execSQL("CREATE INDEX IF NOT EXISTS idx_block_numero ON BlockedTable (Numero)");
					database.execSQL("CREATE INDEX IF NOT EXISTS idx_block_coop   ON BlockedTable (Coop)");
				}
				catch (Exception e)
				{
					Log.d("database", "CREATE INDEX error: " + e);
				}
				try
				{
					database.execSQL("CREATE TABLE IF NOT EXISTS SuspiciousTable ("
							+ "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
							+ "Numero VARCHAR, "
							+ "Score INTEGER DEFAULT 0, "
							+ "UpdatedAt INTEGER DEFAULT 0"
							+ ")");
					// The unique index is what makes INSERT OR REPLACE in replaceSuspiciousScores
					// overwrite an existing row for the same Numero instead of adding a duplicate.
					database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS idx_susp_numero ON SuspiciousTable (Numero)");

					database.execSQL("CREATE TABLE IF NOT EXISTS ForensicCategoryTable ("
							+ "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
							+ "Numero VARCHAR, "
							+ "Categoria VARCHAR, "
							+ "Fuente VARCHAR, "
							+ "UpdatedAt INTEGER DEFAULT 0"
							+ ")");
					// As with scores, this unique index turns a second insert for the same raw
					// Numero into a replacement, which decides precedence in
					// replaceForensicCategories.
					database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS idx_fcat_numero ON ForensicCategoryTable (Numero)");
				}
				catch (Exception e)
				{
					Log.d("database", "Exception SuspiciousTable: " + e.toString());
				}
				try
				{
					// Adds the column to tables created before it existed. When the column is
					// already there, SQLite rejects the ALTER and the exception is dropped on
					// purpose.
					database.execSQL("ALTER TABLE ForensicCategoryTable ADD COLUMN Fuente VARCHAR");
				}
				catch (Exception e) {}
                try
                {
                    database.execSQL("CREATE TABLE IF NOT EXISTS LogTable ("
                            + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                            + "Numero VARCHAR, "
                            + "Nom VARCHAR, "
                            + "Date DATETIME, "
                            + "Type INTEGER, "
                            + "toUpload BOOLEAN DEFAULT 0, "
                            + "Coop BOOLEAN DEFAULT 0, "
                            + "Blocked BOOLEAN DEFAULT 0"
                            + ")");
                }
                catch (Exception e)
                {
                    Log.d("database", "Exception setMakes: " + e.toString());
                }
                try
                {
                    // This and the later ALTER statements follow the same rule: on a current
                    // schema they always throw because the column exists, and the log line is the
                    // expected result.
                    database.execSQL("ALTER TABLE LogTable ADD COLUMN Type INTEGER DEFAULT 0");
                }
                catch (Exception e)
                {
                    Log.d("database", "Exception setMakes: " + e.toString());
                    Log.d("database", "Error en afegir columna type o ke ja existeix");
                }

                try
                {
                    database.execSQL("CREATE TABLE IF NOT EXISTS TimeRangeTable ("
                            + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                            + "TimeRangeName VARCHAR, "
                            + "TimeFromHour INTEGER, "
                            + "TimeFromMinute INTEGER, "
                            + "TimeToHour INTEGER, "
                            + "TimeToMinute INTEGER, "
                            + "Day1 INTEGER, "
                            + "Day2 INTEGER, "
                            + "Day3 INTEGER, "
                            + "Day4 INTEGER, "
                            + "Day5 INTEGER, "
                            + "Day6 INTEGER, "
                            + "Day7 INTEGER"
                            + ")");
                }
                catch (Exception e)
                {
                    Log.d("database", "Exception setMakes: " + e.toString());
                }
                try
                {
                    database.execSQL("CREATE TABLE IF NOT EXISTS WhiteTable ("
                            + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                            + "Numero VARCHAR, "
                            + "Nom VARCHAR, "
                            + "Comment VARCHAR, "
                            + "CreatedAt VARCHAR, "
                            + "Origin VARCHAR, "
							+ "Sublist INTEGER DEFAULT 0"
                            + ")");
                }
                catch (Exception e)
                {
                    Log.d("database", "Exception setMakes: " + e.toString());
                }
                // Each column needs its own ALTER because SQLite adds one column per statement,
                // and a failure on one must not stop the others.
                for (String col : new String[] { "Comment", "CreatedAt", "Origin" })
                {
                    try
                    {
                        database.execSQL("ALTER TABLE WhiteTable ADD COLUMN " + col + " VARCHAR");
                    }
                    catch (Exception ignored) { }
                }
				try
				{
					database.execSQL("ALTER TABLE WhiteTable ADD COLUMN Sublist INTEGER DEFAULT 0");
				}
				catch (Exception ignored) { }
				try
				{
					// Migración única: con la whitelist antigua activada, todo pasa a la
					// sublista y los de origen notspam se copian también a la lista general.
					if (!prefs.getBoolean("whitelist_sublist_migrated", false))
					{
						if (prefs.getBoolean("Activat_whitelist", false))
						{
							// Every existing row moves to the sublist first. The INSERT that
							// follows then duplicates only the notspam-origin rows back into the
							// general list with Sublist 0, so those numbers end up in both lists.
							database.execSQL("UPDATE WhiteTable SET Sublist=1");
							database.execSQL("INSERT INTO WhiteTable "
									+ "(Numero, Nom, Comment, CreatedAt, Origin, Sublist) "
									+ "SELECT Numero, Nom, Comment, CreatedAt, Origin, 0 FROM WhiteTable "
									+ "WHERE Origin = 'notspam' AND Sublist = 1");
							// The old whitelist mode becomes the Whitelist_only mode, and the old
							// switch is turned off.
							prefs.edit()
									.putBoolean("Whitelist_only", true)
									.putBoolean("Activat_whitelist", false)
									.apply();
						}
						prefs.edit().putBoolean("whitelist_sublist_migrated", true).apply();
					}
				}
				catch (Exception e)
				{
					Log.d("database", "Exception migrando sublistas de WhiteTable: " + e.toString());
				}
                try
                {
                    database.execSQL("CREATE TABLE IF NOT EXISTS SuggestedNumbers ("
                            + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                            + "Numero VARCHAR, "
                            + "Date DATE, "
                            + "Type INTEGER"
                            + ")");
                }
                catch (Exception e)
                {
                    Log.d("database", "Exception setMakes: " + e.toString());
                }

                try
                {
                    database.execSQL("ALTER TABLE BlockedTable ADD COLUMN Coop BOOLEAN DEFAULT 0");
                }
                catch (Exception e)
                {
                    Log.d("database", "Exception setMakes: " + e.toString());
                    Log.d("database", "Error en afegir columna Coop o ke ja existeix");
                }

                try
                {
                    database.execSQL("ALTER TABLE LogTable ADD COLUMN toUpload BOOLEAN DEFAULT 0");
                }
                catch (Exception e)
                {
                    Log.d("database", "Exception setMakes: " + e.toString());
                    Log.d("database", "Error en afegir columna toUpload o ke ja existeix");
                }
                try
                {
                    database.execSQL("ALTER TABLE LogTable ADD COLUMN Blocked BOOLEAN DEFAULT 0");
                }
                catch (Exception e)
                {
                    Log.d("database", "Exception setMakes: " + e.toString());
                    Log.d("database", "Error en afegir columna Blocked o ke ja existeix");
                }
				try
				{
					database.execSQL("ALTER TABLE LogTable ADD COLUMN Reason TEXT");
				}
				catch (Exception e)
				{
					Log.d("database", "columna Reason ya existe o no se pudo anadir: " + e);
				}
                try
                {
                    database.execSQL("ALTER TABLE LogTable ADD COLUMN Coop BOOLEAN DEFAULT 0");
                }
                catch (Exception e)
                {
                    Log.d("database", "Exception setMakes: " + e.toString());
                    Log.d("database", "Error en afegir columna Coop o ke ja existeix");
                }

                try
                {
                    database.execSQL("CREATE TABLE IF NOT EXISTS LookupNumbers ("
                            + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                            + "Numero VARCHAR, "
                            + "Date DATE, "
                            + "isScam BOOLEAN"
                            + ")");
                }
                catch (Exception e)
                {
                    Log.d("database", "Exception setMakes: " + e.toString());
                }

                try
                {
                    database.execSQL("CREATE TABLE IF NOT EXISTS ContactsTable ("
                            + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                            + "Number VARCHAR, "
                            + "Name VARCHAR"
                            + ")");
                }
                catch (Exception e)
                {
                    Log.d("database", "Exception setMakes: " + e.toString());
                }
                try
                {
                    database.execSQL("CREATE TABLE IF NOT EXISTS NotSpamTable ("
                            + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                            + "Numero VARCHAR"
                            + ")");
                }
                catch (Exception e)
                {
                    Log.d("database", "Exception setMakes: " + e.toString());
                }
				try
				{
					// Runs after the sublist migration, so rows copied here take the column
					// default Sublist 0 and land in the general list. The NOT EXISTS clause skips
					// numbers already allowed, so rerunning it would add no duplicates.
					if (prefs != null && !prefs.getBoolean("notSpamMigratedToWhite", false))
					{
						database.execSQL("INSERT INTO WhiteTable "
								+ "(Numero, Nom, Comment, CreatedAt, Origin) "
								+ "SELECT n.Numero, '', '', '', 'notspam' FROM NotSpamTable n "
								+ "WHERE n.Numero IS NOT NULL "
								+ "AND NOT EXISTS (SELECT 1 FROM WhiteTable w WHERE w.Numero = n.Numero)");
						prefs.edit().putBoolean("notSpamMigratedToWhite", true).apply();
					}
				}
				catch (Exception e)
				{
					Log.d("database", "Exception migrando NotSpamTable a WhiteTable: " + e.toString());
				}
                // Set once every step has been attempted, even if some failed, so setup is not
                // retried on later constructions.
                databaseOpened = true;
            }
        }
        // Filled outside the lock. Each loader builds a complete map before swapping it in, except
        // loadNotSpamNumbers, which refills in place.
        if (blockedNumbers.isEmpty())
        {
            reloadNumberList(0);
        }
        {
            if (whiteNumbers.isEmpty())
                reloadNumberList(1);
        }
        if (notSpamNumbers.isEmpty())
            loadNotSpamNumbers();
        // Contacts are loaded only when the No_contacte preference is on. Otherwise contactNames
        // stays as it is.
        if (prefs.getBoolean("No_contacte", false) && contactNames.isEmpty())
            loadContactNames();
    }

    /**
     * Carga una vez los scores sospechosos en memoria.
     */
    public static synchronized void ensureSuspiciousScoresLoaded(Context c)
    {
        // Static and synchronized on the class, so concurrent first callers load only once. A
        // failed load leaves the flag false, and the next call retries.
        if (suspiciousLoaded)
            return;
        Cursor cs = null;
        try
        {
            SQLiteDatabase db = database;
            // Lets callers that run before any constructor open the same database file. Such a
            // call skips schema setup, so it assumes the tables already exist.
            if (db == null && c != null)
            {
                db = c.openOrCreateDatabase("BlacklistDatabase_pro",
                        Context.MODE_ENABLE_WRITE_AHEAD_LOGGING, null);
                database = db;
            }
            if (db == null)
                return;
            cs = db.rawQuery(
                    "SELECT Numero, Score FROM SuspiciousTable", null);
            // The row count sizes the map, so 5000 rows give capacity 5000 and an empty table
            // gives 16. This avoids rehashing while filling.
            HashMap fresh = new HashMap < > (Math.max(16, cs.getCount()));
            while (cs.moveToNext())
            {
                fresh.put(cs.getString(0), cs.getInt(1));
            }
            // The reference is swapped only after every row has been read, so a reader never sees
            // a half-filled map.
            suspiciousScores = fresh;
            suspiciousLoaded = true;
        }
        catch (Exception e)
        {
            Log.d("database", "ensureSuspiciousMapLoaded: " + e);
        }
        finally
        {
            if (cs != null)
                try
                {
                    cs.close();
                }
                catch (Exception ignored) { }
        }
    }

    /**
     * Reemplaza los scores en la base de golpe, en una sola transacción.
     */
    public final synchronized void replaceSuspiciousScores(HashMap newScores)
    {
        SQLiteStatement ins = null;
        try
        {
            // A non-exclusive transaction still allows readers under write-ahead logging. The
            // DELETE and the inserts commit together or not at all.
            database.beginTransactionNonExclusive();
            // Clearing first means numbers missing from newScores are removed, not kept with a
            // stale score.
            database.execSQL("DELETE FROM SuspiciousTable");

            ins = database
                    .compileStatement("INSERT OR REPLACE INTO SuspiciousTable (Numero, Score, UpdatedAt) VALUES (?, ?, ?)");
            long stamp = System.currentTimeMillis();
            for (Object o : newScores.entrySet())
            {
                Map.Entry en = (Map.Entry) o;
                // Empty or null keys are skipped. Values must be Integer because of the cast
                // below; a null value is stored as score 0.
                if (en.getKey() == null || ((String) en.getKey()).isEmpty())
                    continue;
                ins.clearBindings();
                ins.bindString(1, (String) en.getKey());
                ins.bindLong(2,
                        en.getValue() == null ? 0L : ((Integer) en.getValue()).intValue());
                ins.bindLong(3, stamp);
                ins.executeInsert();
            }
            // Without this call, endTransaction in the finally block rolls back both the DELETE
            // and every insert.
            database.setTransactionSuccessful();
        }
        catch (Exception e)
        {
            Log.d("database", "replaceSuspiciousNumbers: " + e);
        }
        finally
        {
            if (ins != null)
                try
                {
                    ins.close();
                }
                catch (Exception ignored) { }
            try
            {
                database.endTransaction();
            }
            catch (Exception ignored) { }
        }
        // Runs even when the transaction rolled back, so the map always mirrors what is actually
        // committed.
        reloadSuspiciousScores();
    }

    /**
     * Synchronized on the instance and reads from the shared connection. It sets the same loaded
     * flag as ensureSuspiciousScoresLoaded so that later calls skip loading.
     */
    public final synchronized void reloadSuspiciousScores()
    {
        Cursor cs = null;
        try
        {
            cs = database.rawQuery(
                    "SELECT Numero, Score FROM SuspiciousTable", null);
            HashMap fresh = new HashMap < > (Math.max(16, cs.getCount()));
            while (cs.moveToNext())
            {
                fresh.put(cs.getString(0), cs.getInt(1));
            }
            suspiciousScores = fresh;
            suspiciousLoaded = true;
            CustomBroadcastReceiver.suspiciousCount = -1;
        }
        catch (Exception e)
        {
            Log.d("database", "loadSuspiciousMap: " + e);
        }
        finally
        {
            if (cs != null)
                try
                {
                    cs.close();
                }
                catch (Exception ignored) { }
        }
    }

    /** Categoría forense del número. Si aún no están en memoria, lanza la
     *  carga en segundo plano y devuelve null. */
    public static ForensicCategory getForensicCategory(Context c, String numero)
    {
        // Callers get null until loading has finished, so a caller must treat null as either "not
        // loaded yet" or "no category".
        if (!forensicLoaded)
        {
            if (c != null && !forensicLoaded)
            {
                final Context app = c.getApplicationContext();
                // Loading runs on a named background thread with the application context, so the
                // caller's thread never blocks on the query.
                new Thread(new StartupTask(app, 5), "bs-forensic-cat").start();
            }
            return null;
        }
        // An empty map after loading means no category is stored for any number, so normalizing is
        // skipped.
        if (forensicCategories.isEmpty())
            return null;
        // Uses the same key form as loadForensicCategories. For example, "+34 612 345 678" becomes
        // "612345678", so differently formatted copies of a number find the same entry.
        String key = normalizePhoneNumber(numero);
        if (key.isEmpty())
            return null;
        return (ForensicCategory) forensicCategories.get(key);
    }

    /**
     * Rebuilds the normalized category map from ForensicCategoryTable and logs how many entries
     * were loaded and how long it took. Like ensureSuspiciousScoresLoaded, it can open the
     * database itself when no constructor has run yet.
     */
    public static synchronized void loadForensicCategories(Context c)
    {
        if (forensicLoaded)
            return;
        long t0 = System.currentTimeMillis();
        Cursor cs = null;
        try
        {
            SQLiteDatabase db = database;
            if (db == null && c != null)
            {
                db = c.openOrCreateDatabase("BlacklistDatabase_pro",
                        Context.MODE_ENABLE_WRITE_AHEAD_LOGGING, null);
                database = db;
            }
            if (db == null)
                return;
            cs = db.rawQuery(
                    "SELECT Numero, Categoria, Fuente FROM ForensicCategoryTable", null);
            HashMap fresh = new HashMap < > (Math.max(16, cs.getCount()));
            while (cs.moveToNext())
            {
                // Several stored numbers can collapse to one key, for example two formats of the
                // same line, so the loop below decides which row wins.
                String key = normalizePhoneNumber(cs.getString(0));
                if (key.isEmpty())
                    continue;
                String cat = cs.getString(1);
                if (cat == null || cat.isEmpty())
                    continue;
                String fuente = cs.getString(2);
                // Rows written before the Fuente column existed have no source, and they are
                // treated as analysis rows.
                if (fuente == null || fuente.isEmpty())
                    fuente = "analisis";
                ForensicCategory fresco = new ForensicCategory(cat, fuente);
                ForensicCategory ya = (ForensicCategory) fresh.get(key);
                // Precedence rule: an analysis row always overwrites an earlier entry for the key,
                // while any other source only fills an empty key. With a user row read first and
                // an analysis row second, the analysis row ends up in the map.
                if (ya != null && !"analisis".equals(fuente))
                    continue;
                fresh.put(key, fresco);
            }
            forensicCategories = fresh;
            // The flag is set only after a complete read. On an exception it stays false, and the
            // next getForensicCategory call triggers another load.
            forensicLoaded = true;
            Log.d("database", "categorias en memoria: " + fresh.size()
                    + " en " + (System.currentTimeMillis() - t0) + " ms");
        }
        catch (Exception e)
        {
            Log.d("database", "ensureForensicCategoriesLoaded: " + e);
        }
        finally
        {
            if (cs != null)
                try
                {
                    cs.close();
                }
                catch (Exception ignored) { }
        }
    }

    /** Sustituye todas las categorías forenses (de análisis y de usuario)
     *  y vuelve a cargarlas en memoria. */
    public final synchronized void replaceForensicCategories(HashMap analisis, HashMap user)
    {
        // With both maps null the table is left untouched. A single null map is treated as empty,
        // so its rows are still deleted.
        if (analisis == null && user == null)
            return;
        SQLiteStatement ins = null;
        try
        {
            database.beginTransactionNonExclusive();
            database.execSQL("DELETE FROM ForensicCategoryTable");
            ins = database.compileStatement("INSERT OR REPLACE INTO ForensicCategoryTable"
                    + " (Numero, Categoria, Fuente, UpdatedAt) VALUES (?, ?, ?, ?)");
            long stamp = System.currentTimeMillis();
            // User rows are inserted before analysis rows. Through the unique index on Numero, an
            // analysis row with the same raw number replaces the user row inside this transaction.
            int n = insertCategoryRows(ins, user, "usuario", stamp);
            n += insertCategoryRows(ins, analisis, "analisis", stamp);
            database.setTransactionSuccessful();
            Log.d("database", "categorias guardadas: " + n);
        }
        catch (Exception e)
        {
            Log.d("database", "replaceCategorias: " + e);
        }
        finally
        {
            if (ins != null)
                try
                {
                    ins.close();
                }
                catch (Exception ignored) { }
            try
            {
                database.endTransaction();
            }
            catch (Exception ignored) { }
        }
        // The flag is cleared so that loadForensicCategories does not return early. The reload
        // runs even if the transaction rolled back, and it reuses the static context.
        forensicLoaded = false;
        loadForensicCategories(context);
    }

    /**
     * Binds each entry of origen to the compiled four-parameter statement and counts the rows it
     * inserted. The caller owns the statement and the transaction.
     */
    public static int insertCategoryRows(SQLiteStatement ins, HashMap origen,
            String fuente, long stamp)
    {
        if (origen == null)
            return 0;
        int n = 0;
        for (Object o : origen.entrySet())
        {
            Map.Entry en = (Map.Entry) o;
            // Keys and values must be Strings. Entries with a null or empty key or category are
            // skipped and not counted.
            if (en.getKey() == null || ((String) en.getKey()).isEmpty()
                    || en.getValue() == null || ((String) en.getValue()).isEmpty())
                continue;
            ins.clearBindings();
            ins.bindString(1, (String) en.getKey());
            ins.bindString(2, (String) en.getValue());
            ins.bindString(3, fuente);
            ins.bindLong(4, stamp);
            ins.executeInsert();
            n++;
        }
        return n;
    }

    /**
     * Returns 0 when the number is empty, when no scores are loaded, when the number matches the
     * not-spam list, or when the lookup throws. Otherwise the result comes from
     * CustomBroadcastReceiver.getSuspiciousScore.
     */
    public static int getSuspiciousScore(Context c, String numero)
    {
        if (numero == null || numero.isEmpty())
            return 0;
        // Loading happens on first use, so the first call can pay for the full table read.
        ensureSuspiciousScoresLoaded(c);
        if (suspiciousScores.isEmpty())
            return 0;
        try
        {
            // The not-spam list overrides any score, even when the number appears in
            // SuspiciousTable.
            if (matchesNotSpamNumber(c, numero))
                return 0;
            return CustomBroadcastReceiver.getSuspiciousScore(c, numero);
        }
        catch (Exception e)
        {
            LogUtils.logException(e, "getSuspiciousScore: ", "database");
        }
        return 0;
    }

    /** Motivo guardado en el registro para la última llamada de este número. */
    public static String getLastReason(String numero)
    {
        // The number is matched exactly as given, with no normalization. A differently formatted
        // copy of the same number finds no reason.
        if (numero == null || numero.isEmpty())
            return null;
        SQLiteDatabase db = database;
        if (db == null)
            return null;
        Cursor cs = null;
        try
        {
            // Rows without a reason are skipped, and the highest _id wins. The result is the
            // newest log row for this number that carries a reason, not necessarily the newest
            // call.
            cs = db.rawQuery("SELECT Reason FROM LogTable WHERE Numero = ? AND Reason IS NOT NULL ORDER BY _id DESC LIMIT 1",
                    new String[] { numero });
            if (cs == null)
                return null;
            if (!cs.moveToFirst())
                return null;
            return cs.getString(0);
        }
        catch (Exception e)
        {
            Log.d("database", "getUltimoMotivo: " + e);
            return null;
        }
        finally
        {
            if (cs != null)
                cs.close();
        }
    }

    /**
     * Unlike the other loaders, this one empties the shared map and refills the same object.
     * Readers running at the same moment can see it partly filled.
     */
    public static void loadNotSpamNumbers()
    {
        Cursor cs = null;
        try
        {
            notSpamNumbers.clear();
            cs = database.query("NotSpamTable", new String[]
            { "Numero" }, null, null, null, null, null);
            while (cs.moveToNext())
            {
                String num = cs.getString(0);
                // Null numbers are skipped because ConcurrentHashMap rejects null keys.
                if (num != null)
                    notSpamNumbers.put(num, 1);
            }
        }
        catch (Exception e)
        {
            Log.d("database", "Exception loadNotSpamNumbers: " + e.toString());
        }
        finally
        {
            if (cs != null)
                cs.close();
        }
    }

    /**
     * True when at least one allowed number is on the sublist, meaning its map value is 1. It
     * reads only the in-memory map.
     */
    public static boolean hasWhiteSublistEntries()
    {
        java.util.Collection values = whiteNumbers.values();
        for (Object o : values)
        {
            if (o != null && ((Integer) o).intValue() == 1)
                return true;
        }
        return false;
    }

    /** ¿Está el número en la blacklist coop? Primero por el índice en memoria y,
     *  si no se puede, recorriendo los coop de la base. */
    public static Boolean isNumberCoop(Context c, String numero)
    {
        // A missing number or context counts as not coop, and so does any match on the not-spam
        // list.
        if (numero == null || c == null)
            return Boolean.FALSE;
        if (matchesNotSpamNumber(c, numero))
            return Boolean.FALSE;
        // The indexed path is tried only while the blacklist map is loaded. If it throws, the
        // method falls through to a full database scan.
        if (!blockedNumbers.isEmpty())
        {
            try
            {
                CustomBroadcastReceiver.rebuildCaches(c);
                return CustomBroadcastReceiver.isInBlockList(c, numero);
            }
            catch (Exception e)
            {
                LogUtils.logException(e, "isNumberCoop indexed path failed: ", "database");
            }
        }
        String[] columns = new String[]
        { "Numero" };
        HashMap coop;
        Cursor cs = null;
        boolean queried = false;
        try
        {
            // Coop may have been stored as the integer 1, the text '1' or the text 'true', and the
            // condition accepts all three.
            cs = database.query("BlockedTable", columns, "(Coop = 1 OR Coop = '1' OR LOWER(Coop) = 'true')", null,
                    null, null, null);
            // The count is divided by the default load factor so the map never rehashes. For
            // example, 300 rows give ceil(400.0) = 400, and fewer than 12 rows give the minimum of
            // 16.
            int capacity = (int) Math.ceil((cs != null ? cs.getCount() : 0) / 0.75);
            coop = new HashMap < > (Math.max(capacity, 16));
            queried = true;
        }
        catch (Exception e)
        {
            Log.d("fitxer", "Exception getMakes: " + e);
            coop = new HashMap < > (0);
        }
        if (queried)
        {
            try
            {
                while (cs.moveToNext())
                {
                    String num = cs.getString(0);
                    // put runs before the null check, so a null number is both stored and logged.
                    // Both log lines only report data problems and do not change the result.
                    if (coop.put(num, 1) != null)
                    {
                        Log.w("GetSpamNumbers",
                                "Duplicado detectado en BD_BLOCKED_TABLE (Coop=1): " + num);
                    }
                    if (num == null || num.trim().isEmpty())
                    {
                        Log.w("GetSpamNumbers",
                                "N\u00famero nulo o vac\u00edo detectado en BD_BLOCKED_TABLE (Coop=1)");
                    }
                }
            }
            catch (Exception e)
            {
                Log.d("fitxer", "Exception getMakes: " + e);
            }
            finally
            {
                if (cs != null)
                    cs.close();
            }
            Log.i("GetSpamNumbers", "Finalizado. Cursor=" + coop.size() + " claves \u00fanicas");
        }
        // Each coop number is compared with format-aware matching instead of an exact key lookup,
        // so the cost grows with the number of coop rows.
        for (Object key : coop.keySet())
        {
            if (VerificationHelper.createInstance(c).arePhoneNumbersEqual(numero, (String) key, false))
                return Boolean.TRUE;
        }
        return Boolean.FALSE;
    }

    /** ¿Está el número en la lista de no spam, tal cual o por coincidencia de formato? */
    public static boolean matchesNotSpamNumber(Context c, String numero)
    {
        // An exact key hit is checked first. Without a context only exact matches count, and with
        // one every stored number is compared through VerificationHelper.
        if (numero == null || notSpamNumbers.isEmpty())
            return false;
        if (notSpamNumbers.containsKey(numero))
            return true;
        if (c == null)
            return false;
        for (Object key : notSpamNumbers.keySet())
        {
            try
            {
                // A failing comparison for one stored number is ignored, and the loop moves on to
                // the next number.
                if (VerificationHelper.createInstance(c).arePhoneNumbersEqual(numero, (String) key, false))
                    return true;
            }
            catch (Exception ignored) { }
        }
        return false;
    }

    /**
     * Returns the ids of the time ranges checked for a blacklisted number
     *  @param numero the telephone number
     */
    public static HashSet getCheckedTimeRanges(String numero)
    {
        // A null number returns an empty set, the same as a number with no ranges.
        if (numero == null)
            return new HashSet < > ();
        String[] columns = new String[]
        { "IDs_TimeRange" };
        String[] args = new String[]
        { numero };
        HashSet ids = new HashSet < > ();
        Cursor cs = null;
        try
        {
            cs = database.query("BlockedTable", columns, "Numero=?", args, null, null, null);
            // Only the first matching row is read. If the number is stored more than once, the
            // other rows' range ids are ignored.
            if (cs != null && cs.moveToFirst())
            {
                String stored = cs.getString(0);
                if (stored != null && !stored.isEmpty())
                {
                    // The ids are a comma-separated list of TimeRangeTable _id values. For
                    // example, "2,5" gives the set {"2","5"}, and empty tokens are dropped by the
                    // tokenizer.
                    StringTokenizer tokenizer = new StringTokenizer(stored, ",");
                    while (tokenizer.hasMoreTokens())
                        ids.add(tokenizer.nextToken());
                }
            }
        }
        catch (Exception e)
        {
            Log.d("database", "Exception getCheckedTimeRanges: " + e.toString());
        }
        finally
        {
            if (cs != null)
                cs.close();
        }
        return ids;
    }

    /**
     *
     * Should the number be blocked right now? Numbers without time ranges are always blocked;
     * otherwise only when the current moment is inside one of their time ranges.
     *  @param numero the telephone number number to check
     */
    public static boolean shouldBlockOnTimeRange(String numero)
    {
        // numero must not be null. The "Desconocido" value used for hidden callers is blocked at
        // any time, without a database lookup.
        if (numero.equals("Desconocido"))
        {
            return true;
        }
        Set time_range_ids = new HashSet < > ();
        try
        {
            time_range_ids = getCheckedTimeRanges(numero);
        }
        catch (Exception e)
        {
            Log.d("fitxer", "Exception getMakes: " + e.toString());
        }
        // A number with no ranges, or one whose lookup failed, falls through to the final true and
        // is blocked at any time.
        if (!time_range_ids.isEmpty())
        {
            for (Object idObject : time_range_ids)
            {
                String id = (String) idObject;
                boolean toBlockTimerRange = false;
                Time ara = new Time();
                ara.setToNow();
                Cursor temps = null;
                try
                {
                    temps = getTimeRangeById(id);
                    // Column index weekDay + 6 maps Time.weekDay 0 to 6 onto Day1 to Day7, which
                    // are columns 6 to 12 of the projection in getTimeRangeById. Sunday (weekDay
                    // 0) reads Day1.
                    if (temps != null && temps.moveToFirst() && temps.getInt(ara.weekDay + 6) == 1)
                    {
                        // Start and end are built on today's date, with only the hour and minute
                        // replaced from the row, so they compare directly with now.
                        Time inici = new Time();
                        Time fin = new Time();
                        inici.setToNow();
                        inici.hour = temps.getInt(2);
                        inici.minute = temps.getInt(3);
                        fin.setToNow();
                        fin.hour = temps.getInt(4);
                        fin.minute = temps.getInt(5);

                        // Both bounds are strict. With a range from 09:00 to 17:00, a call at
                        // 12:30 is blocked, while one at exactly 09:00:00.0 is not. A range that
                        // ends before it starts (23:00 to 07:00) runs across midnight.
                        if (fin.before(inici) ? ara.after(inici) || ara.before(fin) : ara.after(inici) && ara.before(fin))
                        {
                            // estem dins de dia i hora bloquejables
                            toBlockTimerRange = true;

                        }
                    }

                }
                catch (Exception e)
                {
                    Log.d("database", "Exception toBlockOnTimeRange: " + e.toString());
                }
                finally
                {
                    if (temps != null)
                        temps.close();
                }
                if (toBlockTimerRange)
                {
                    return true;
                }

            }
            // Ranges existed but none covered now, so the call is not blocked on time grounds.
            return false;

        }
        return true;
    }

    /**
     * Builds a fresh map and swaps it in, so contactNames is replaced only after a complete read.
     * A failed query leaves the old map in place.
     */
    public static void loadContactNames()
    {
        Cursor cs = null;
        try
        {
            ConcurrentHashMap fresh = new ConcurrentHashMap < > (2000);
            cs = database.query("ContactsTable", new String[]
            { "Number", "Name" }, null, null, null, null, null);

            while (cs.moveToNext())
            {
                String number = cs.getString(0);
                if (number != null)
                {
                    String nom = cs.getString(1);
                    if (nom == null)
                        nom = "";
                    fresh.put(number, nom);
                }
            }
            contactNames = fresh;
        }
        catch (Exception e)
        {
            Log.d("fitxer", "Exception setMakes: " + e.toString());
        }
        finally
        {
            if (cs != null)
                cs.close();
        }
    }

    /** Copia los teléfonos de la agenda a ContactsTable y recarga el mapa de contactos. */
    public static void saveContactsInDB(Context c)
    {
        // The old table is emptied before copying and nothing runs in a transaction, so a failure
        // part way leaves ContactsTable partly filled. The map is reloaded afterwards either way.
        Log.d("contacts", "executed  saveContactsInDB()");
        Cursor cs;
        try
        {
            String[] projection = new String[]
            { "_id", "data1", "display_name" };
            // data1 and display_name are the phone number and display name columns of the contacts
            // Phone content.
            cs = c.getContentResolver()
                    .query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, projection, null, null, null);
        }
        catch (Exception e)
        {
            Log.d("contacts", "error is: " + e.toString());
            cs = null;
        }
        // If the contacts cannot be queried, for example when permission is missing, ContactsTable
        // and the map are left untouched.
        if (cs == null)
            return;
        try
        {
            database.delete("ContactsTable", null, null);
            while (cs.moveToNext())
            {
                ContentValues values = new ContentValues();
                values.put("Number", cs.getString(1));
                values.put("Name", cs.getString(2));
                database.insert("ContactsTable", null, values);
            }
        }
        catch (Exception e)
        {
            Log.d("fitxer", "Exception setMakes: " + e.toString());
        }
        finally
        {
            cs.close();
        }
        loadContactNames();
    }

    public final synchronized void clearCoopBlocked()
    {
        try
        {
            // Removes every coop row. If the delete throws, the method returns before either map
            // is reloaded.
            database.delete("BlockedTable", "Coop=1", null);
        }
        catch (Exception e)
        {
            Log.d("fitxer", "Exception getMakes: " + e.toString());
            return;
        }
        // Both maps are rebuilt so that in-memory lookups match the table right away.
        reloadNumberList(0);
        reloadNumberList(1);
    }

    /** Deja vacía la tabla donde se prepara la nueva lista coop. */
    public final synchronized void clearCoopStaging()
    {
        try
        {
            // The table is created again here, so the method also works if startup could not
            // create it. Emptying it prepares it to receive the next coop list before
            // swapCoopList.
            database.execSQL("CREATE TABLE IF NOT EXISTS BlockedCoopNueva "
                    + "(Numero VARCHAR PRIMARY KEY, Nom VARCHAR, Type INTEGER)");
            database.delete("BlockedCoopNueva", null, null);
        }
        catch (Exception e)
        {
            Log.d("database", "preparaLaListaCoopNueva: " + e);
        }
    }

    public final synchronized void addNotSpamNumber(String number)
    {
        // Blank input is ignored. The number is trimmed before use, so " 600 " and "600" are the
        // same entry.
        if (number == null || number.trim().isEmpty())
            return;
        String clean = number.trim();
        // Skipping numbers already in the map avoids duplicate NotSpamTable rows, but only while
        // the map has been loaded.
        if (notSpamNumbers.containsKey(clean))
            return;
        try
        {
            ContentValues cv = new ContentValues();
            cv.put("Numero", clean);
            database.insert("NotSpamTable", null, cv);
            // The map is updated after the insert call returns without throwing.
            notSpamNumbers.put(clean, 1);
        }
        catch (Exception e)
        {
            Log.d("database", "Exception addNotSpamNumber: " + e.toString());
        }
    }

    /**
     * Records a number as allowed with a reason, turns on the Activat_whitelist preference, and in
     * Whitelist_only mode also makes sure the number is on the sublist.
     */
    public final synchronized void addWhiteNumberWithReason(String number, String reason)
    {
        if (number == null || number.trim().isEmpty())
            return;

        String normalized = number.trim();

        // The timestamp uses the US locale so digits stay ASCII whatever the device language is.
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(new Date());

        try
        {
            ContentValues cv = new ContentValues();
            cv.put("Comment", reason);
            cv.put("CreatedAt", now);
            cv.put("Origin", "notspam");

			if (whiteNumbers.containsKey(normalized))
			{
				// For a number already present, only rows without a comment get the reason, date
				// and origin. Existing comments are kept, and every list the number is in is
				// covered.
				database.update("WhiteTable", cv,
						"Numero = ? AND (Comment IS NULL OR Comment = '')",
						new String[]{ normalized });
			}
			else
			{
				// A new number goes to the general list (Sublist 0), and the map is updated to
				// match.
				cv.put("Numero", normalized);
				cv.put("Nom", "");

				cv.put("Sublist", 0);
				database.insert("WhiteTable", null, cv);
				whiteNumbers.put(normalized, 0);
			}
			Context ctx = context;
			if (ctx != null)
			{
				SharedPreferences p = ctx.getSharedPreferences(PreferencesHelper.getPreferencesName(ctx), Context.MODE_PRIVATE);
				boolean modoNegra = p.getBoolean("Whitelist_only", false);
				boolean activadaOriginal = p.getBoolean("Activat_whitelist", false);

				// Adding a number always turns this preference on when it was off.
				if (!activadaOriginal)
				{
					p.edit().putBoolean("Activat_whitelist", true).apply();
				}
				if (modoNegra)
				{
					Integer yaEnLaSublista = (Integer) whiteNumbers.get(normalized);
					boolean enSublista = yaEnLaSublista != null && yaEnLaSublista == 1;
					// Example: a new number in Whitelist_only mode first gets a general row with
					// map value 0. Because that value is not 1, it also gets a sublist row, and
					// the map ends at 1.
					if (!enSublista)
					{
						ContentValues cvSublist = new ContentValues();
						cvSublist.put("Numero", normalized);
						cvSublist.put("Nom", "");
						cvSublist.put("Comment", reason);
						cvSublist.put("CreatedAt", now);
						cvSublist.put("Origin", "notspam");
						cvSublist.put("Sublist", 1);
						database.insert("WhiteTable", null, cvSublist);
						whiteNumbers.put(normalized, 1);
					}
				}
			}
        }
        catch (Exception e)
        {
            Log.d("database", "Exception addWhiteNumberWithReason: " + e.toString());
        }
    }

	/** Sustituye la lista coop por la preparada en BlockedCoopNueva, todo
	 *  dentro de una sola transacción (o se aplica entera o no se aplica).
	 *  Devuelve cuántos coop quedan, o -1 si falla. */
	public final synchronized long swapCoopList()
	{
		// -1 means the database was unavailable, the swap failed and was rolled back, or the final
		// count could not be read.
		SQLiteDatabase db = database;
		if (db == null || !db.isOpen())
			return -1;
		db.beginTransactionNonExclusive();
		try
		{
			// Old coop rows are deleted, the staged rows are copied in with Coop 1, and the
			// staging table is emptied. All three steps commit together.
			db.delete("BlockedTable", "Coop=1", null);
			db.execSQL("INSERT INTO BlockedTable (Numero, Nom, Type, Coop) "
					+ "SELECT Numero, Nom, Type, 1 FROM BlockedCoopNueva");
			db.delete("BlockedCoopNueva", null, null);
			db.setTransactionSuccessful();
		}
		catch (Exception e)
		{
			Log.d("database", "cambiazoDeLaListaCoop: " + e);
			// The finally block still ends the transaction, which rolls back all three steps, so
			// the old coop list stays in place.
			return -1;
		}
		finally
		{
			try
			{
				db.endTransaction();
			}
			catch (Exception ignored) { }
		}
		// The bulk delete and insert can make the write-ahead log large. The checkpoint folds it
		// into the main file before the map is reloaded.
		checkpointWal(db);
		// Only the blacklist map changes here. The allowed list is not touched by the swap.
		reloadNumberList(0);
		Cursor cs = null;
		try
		{
			// The returned count is read after commit, so it reflects the stored list, including
			// any rows that somehow already had Coop=1.
			cs = db.rawQuery("SELECT COUNT(*) FROM BlockedTable WHERE Coop=1", null);
			if (cs.moveToFirst())
				return cs.getLong(0);
		}
		catch (Exception ignored) { }
		finally
		{
			if (cs != null)
				cs.close();
		}
		return -1;
	}

    /**
     * Updates every BlockedTable row whose number matches exactly, coop rows included. Errors are
     * only logged.
     */
    public static void updateBlockType(int blocktipe, String numero)
    {
        ContentValues newValues = new ContentValues();
        String[] args = new String[]
        { numero };
        newValues.put("Type", blocktipe);
        try
        {
            database.update("BlockedTable", newValues, "Numero= ?", args);
        }
        catch (Exception e)
        {
            Log.d("fitxer", "Exception getMakes: " + e.toString());
        }
    }

    public static Boolean isSuggestedNumber(String number)
    {
        Cursor c = null;
        try
        {
            // Exact string match. Any number of matching rows counts as already suggested.
            c = database.rawQuery("Select * from SuggestedNumbers where Numero = ?", new String[]
            { number });

            if (c.getCount() > 0)
            {
                return true;
            }
            else
            {
                return false;
            }
        }
        catch (Exception e)
        {
            Log.d("fitxer", "Exception getMakes: " + e.toString());
        }
        finally
        {
            if (c != null)
                c.close();
        }
        return false;
    }

    public static Boolean deleteNumber(int blackOrWhite, String numero)
    {
        String[] whereArgs =
        { numero };
        // 0 deletes from the blacklist and 1 from the allowed list. Any other value deletes
        // nothing and returns false.
        if (blackOrWhite == 0)
        {
            try
            {
                // Only rows not marked coop can be deleted here. A coop-only number returns false,
                // and the map is still reloaded.
                int rowsAfectats = database.delete("BlockedTable", "Numero=? AND Coop='0'", whereArgs);
                reloadNumberList(0);
                return rowsAfectats > 0;
            }
            catch (Exception e)
            {
                Log.d("fitxer", "Exception getMakes: " + e.toString());
            }
        }
        if (blackOrWhite == 1)
        {
            try
            {
                // Removes the number from both the general list and the sublist.
                int rowsAfectats = database.delete("WhiteTable", "Numero=?", whereArgs);
                reloadNumberList(1);
                return rowsAfectats > 0;
            }
            catch (Exception e)
            {
                Log.d("fitxer", "Exception getMakes: " + e.toString());
            }
        }
        return false;
    }

    /**
     * Rebuilds the blacklist map for 0 or the allowed-list map for 1, then swaps the static
     * reference.
     */
    public static void reloadNumberList(int blackOrWhite)
    {
        LogUtils.logValue(blackOrWhite, "BlackOrWhite: ", "CustomBroadcastReceiver");
        Cursor cursor = null;
        if (blackOrWhite == 0)
        {
            String[] columns = new String[]
            { "Numero", "Coop" };
            ConcurrentHashMap fresh = new ConcurrentHashMap < > (10000);
            try
            {
                // Rows are ordered by Coop descending, so rows with the higher Coop value are read
                // first. A number stored both ways ends with the value of the last row read,
                // because later puts overwrite earlier ones.
                cursor = database.query("BlockedTable", columns, null, null, null, null, "Coop DESC");
            }
            catch (Exception e)
            {
                Log.d("fitxer", "Exception getMakes: " + e.toString());
            }
            try
            {
                // If the query failed, cursor is null and this throws. The exception is caught,
                // and blockedNumbers keeps its previous map.
                while (cursor.moveToNext())
                {
                    String num = cursor.getString(0);
                    if (num != null) fresh.put(num, cursor.getInt(1));
                }
                blockedNumbers = fresh;
                // The screening indices are rebuilt only when a list's size changes; a reloaded
                // list (a downloaded coop list often keeps its size) marks them stale.
                CustomBroadcastReceiver.blockedCount = -1;
            }
            catch (Exception e)
            {
                Log.d("fitxer", "Exception getMakes: " + e.toString());
            }
            finally
            {
                if (cursor != null)
                    cursor.close();
            }
        }

        if (blackOrWhite == 1)
        {
            String[] columns = new String[]
            { "Numero", "Sublist" };
            try
            {
                cursor = database.query("WhiteTable", columns, null, null, null, null, null);
            }
            catch (Exception e)
            {
                Log.d("fitxer", "Exception getMakes: " + e.toString());
                // Unlike the blacklist branch, a failed query empties the allowed list right away,
                // and the caught exception in the next block leaves it empty.
                whiteNumbers = new ConcurrentHashMap < > (0);
            }
            ConcurrentHashMap fresh = new ConcurrentHashMap < > (200);
            try
            {
                while (cursor.moveToNext())
                {
                    String num = cursor.getString(0);
                    if (num != null)
                    {
                        // Rows from before the Sublist column existed may hold null, and they
                        // count as the general list.
                        Integer sub = cursor.isNull(1) ? 0 : cursor.getInt(1);
                        fresh.put(num, sub);
                    }
                }
                whiteNumbers = fresh;
                CustomBroadcastReceiver.whiteCount = -1;
            }
            catch (Exception e)
            {
                Log.d("fitxer", "Exception getMakes: " + e.toString());
            }
            finally
            {
                if (cursor != null)
                    cursor.close();
                Log.d("CustomBroadcastReceiver", "ha finalitzat d'omplir el hashmap a database");
            }
        }
    }

    /**
     * Returns the cursor with the blacklisted numbers that are not coop
     */
    public static Cursor getNonCoopBlockedCursor()
    {
        // The caller owns the returned cursor and must close it. null means the query failed. Rows
        // are sorted by name.
        String[] columns = new String[]
        { "_id", "Numero", "Nom", "Type", "Coop" };
        try
        {
            Cursor mCursor = database.query("BlockedTable", columns, "Coop = 0", null, null, null, "Nom");
            return mCursor;
        }
        catch (Exception e)
        {
            Log.e("database", "Exception GetNamesNumbersType: " + e.toString());
        }
        return null;
    }

    /**
     *
     * Returns the cursor with the suggested numbers
     */

    public static Cursor getSuggestedNumbersCursor()
    {
        // Newest suggestions come first. The caller must close the cursor, and null means the
        // query failed.
        String[] columns = new String[]
        { "_id", "Numero", "Date" };
        try
        {
            Cursor mCursor = database.query("SuggestedNumbers", columns, null, null, null, null, "Date DESC");
            return mCursor;
        }
        catch (Exception e)
        {
            Log.e("database", "Exception GetSuggestedNumbers: " + e.toString());
        }
        return null;
    }

    /**
     * Returns the ID of a time range
    @param name the name of the time range
     */
    public static String getTimeRangeId(String name)
    {
        String id = null;
        Cursor cs = null;
        try
        {
            String[] columns = new String[]
            { "_id" };
            String[] args = new String[]
            { name };
            // Returns the _id of the first range with this exact name, or null if none exists or
            // the query fails.
            cs = database.query("TimeRangeTable", columns, "TimeRangeName=?", args, null, null, null);
            if (cs != null && cs.moveToFirst())
                id = cs.getString(0);
            return id;
        }
        catch (Exception e)
        {
            Log.d("database", "Exception GetIdTimeRange: " + e.toString());
            return null;
        }
        finally
        {
            if (cs != null)
                cs.close();
        }
    }

    /**
     * Returns the cursor with all the time ranges
     */
    public static Cursor getTimeRangesCursor()
    {

        // Column positions are fixed: 2 to 5 are the hours and minutes and 6 to 12 are Day1 to
        // Day7. shouldBlockOnTimeRange reads them by index, so this order must not change.
        String[] projections =
        {
            "_id",
            "TimeRangeName",
            "TimeFromHour",
            "TimeFromMinute",
            "TimeToHour",
            "TimeToMinute",
            "Day1",
            "Day2",
            "Day3",
            "Day4",
            "Day5",
            "Day6",
            "Day7" };

        try
        {
            Cursor mCursor = database.query("TimeRangeTable", projections, null, null, null, null, null);
            return mCursor;
        }
        catch (Exception e)
        {
            Log.e("database", "Exception GetTimeRange: " + e.toString());
        }

        return null;
    }

    /**
     * Returns the cursor that has a time range
    @param idTime the time range id

     */
    public static Cursor getTimeRangeById(String idTime)
    {
        // Same column order as getTimeRangesCursor. shouldBlockOnTimeRange depends on it to read
        // by index.
        String[] projections =
        {
            "_id",
            "TimeRangeName",
            "TimeFromHour",
            "TimeFromMinute",
            "TimeToHour",
            "TimeToMinute",
            "Day1",
            "Day2",
            "Day3",
            "Day4",
            "Day5",
            "Day6",
            "Day7" };
        try
        {
            // At most one row, since _id is the primary key. The caller must close the cursor, and
            // null means the query failed.
            Cursor mCursor = database.query("TimeRangeTable", projections, "_id = ?", new String[]
            { idTime }, null, null, null);
            return mCursor;
        }
        catch (Exception e)
        {
            Log.e("database", "Exception GetTimeRangeById: " + e.toString());
        }
        return null;
    }
    /**
     * Cursor with the telephone numbers to submit to be shared with other users of the app
        @return Cursor with the numbers to submit to analyze
     */
    public static Cursor getToUploadLogCursor()
    {
        // Rows flagged toUpload=1 by logBlockedCall, with the columns in the order Numero, Date,
        // Blocked, _id. markLogUploaded clears the flag for each row once it has been handled.
        String[] columns = new String[]
        { "Numero", "Date", "Blocked", "_id" };
        try
        {
            Cursor mCursor = database.query("LogTable", columns, "toUpload=1", null, null, null, null);
            return mCursor;
        }
        catch (Exception e)
        {
            Log.e("database", "Exception GetToUploadSPAMNumbers: " + e.toString());
        }
        return null;
    }

    /**
     * Returns the block type of a blacklisted number
      @param numero the telephone number number to check
      @return the stored block type
     */

    public static int getBlockType(String numero)
    {
        String[] columns = new String[]
        { "Type" };
        String[] args = new String[]
        { numero };
        Cursor cs = null;
        try
        {
            int blockType = 0; // default value
            // Hidden callers always get type 1. A number with no BlockedTable row, or a failed
            // lookup, gets 0.
            if ("Desconocido".equals(numero))
                return 1;
            cs = database.query("BlockedTable", columns, "Numero=?", args, null, null, null);
            if (cs != null && cs.moveToFirst())
                blockType = cs.getInt(0);
            return blockType;
        }
        catch (Exception e)
        {
            Log.d("fitxer", "Exception getMakes: " + e.toString());
        }
        finally
        {
            if (cs != null)
                cs.close();
        }
        return 0;
    }
    /**
     * Marks an entry of LogTable like "not to load"
      @param idLog the id of the log entry
     */

    public static void markLogUploaded(long idLog)
    {
        // Clears toUpload for a single row by _id, so getToUploadLogCursor no longer returns it.
        ContentValues newValues = new ContentValues();
        newValues.put("toUpload", 0);
        try
        {
            database.update("LogTable", newValues, "_id=?", new String[]
            { String.valueOf(idLog) });
        }
        catch (Exception e)
        {
            Log.d("fitxer", "Exception getMakes: " + e.toString());
        }
    }

    /** Guarda la llamada en el registro local y, si se ha bloqueado, avisa con una notificación. */
    public static void logBlockedCall(String causaBloqueo,
									  int blackOrWhite, Context c, boolean isHidden, boolean isBlacklisted, String razon)
    {
        // causaBloqueo is the caller's number, or null or "Desconocido" for a hidden caller.
        // blackOrWhite goes to the Type column, isBlacklisted decides both the Blocked column and
        // whether a notification is shown, and isHidden fills both Coop and toUpload.
        Log.d("debug", "enters in SetLog");
        Date fecha = new Date();
        ContentValues insertValues = new ContentValues();
        String uknown = c.getString(R.string.desconocido);
        Cursor nameCursor = null;

        // A hidden caller is logged with the localized unknown label as both number and name.
        if (causaBloqueo == null || "Desconocido".equals(causaBloqueo))
        {
            insertValues.put("Nom", uknown);
            insertValues.put("Numero", uknown);
            insertValues.put("Type", blackOrWhite);
            insertValues.put("Blocked", isBlacklisted);
        }
        else
        {
            // Busca el nombre del número entre los bloqueados no coop.
            try
            {
                // The name is looked up by scanning every non-coop blacklist row with format-aware
                // matching, so coop entries never supply a name.
                nameCursor = getNonCoopBlockedCursor();
                if (nameCursor == null || nameCursor.getCount() <= 0)
                {
                    Log.d("SetLog", "GetNamesNumbers() vacío o null");
                }
                else
                {
                    int idxNumber = nameCursor.getColumnIndexOrThrow("Numero");
                    int idxName = nameCursor.getColumnIndexOrThrow("Nom");

                    while (nameCursor.moveToNext())
                    {
                        String numwla = nameCursor.getString(idxNumber);
                        if (VerificationHelper.createInstance(c).arePhoneNumbersEqual(causaBloqueo, numwla, true))
                        {
                            String nom = nameCursor.getString(idxName);
                            // An entry containing "?" with a blank name is logged under that
                            // stored pattern, so the log shows which entry matched.
                            if (numwla != null && numwla.contains("?") && (nom == null || nom.trim().isEmpty()))
                            {
                                insertValues.put("Nom", numwla);
                            }
                            else
                            {
                                insertValues.put("Nom", nom);
                            }
                            break; // el primer match es el bueno
                        }
                    }
                }
            }
            catch (Exception e)
            {
                Log.e("SetLog", "Fallo GetNamesNumbers(): " + e);
            }
            finally
            {
                if (nameCursor != null)
                    nameCursor.close();
            }

            // With no match, or with a lookup error, the number itself becomes the name.
            if (!insertValues.containsKey("Nom"))
            {
                insertValues.put("Nom", causaBloqueo);
            }
            insertValues.put("Numero", causaBloqueo);
            insertValues.put("Type", blackOrWhite);
            insertValues.put("Blocked", isBlacklisted);
        }
        // Coop and toUpload share the isHidden value, so only those calls appear in
        // getToUploadLogCursor.
        insertValues.put("Coop", isHidden);
        insertValues.put("toUpload", isHidden);
        // The date is formatted as "yyyy-MM-dd HH:mm:ss" text with Latin digits, so the Date
        // column compares as text in that format.
        insertValues.put("Date", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(fecha.getTime()));
		try
		{
			// A null or empty reason leaves the Reason column null, which keeps the row out of
			// getLastReason.
			if (razon != null && !razon.isEmpty())
				insertValues.put("Reason", razon);
			long r = database.insert("LogTable", null, insertValues);
			if (r == -1)
				Log.w("SetLog", "Insert fallido para LOG_TABLE");
		}
		catch (Exception e)
		{
			Log.e("SetLog", "Exception insert SetLog: " + e);
		}

        // The static prefs may be unset when no constructor has run in this process, so they are
        // loaded here and cached.
        SharedPreferences p = prefs;
        if (p == null)
        {
            p = c.getSharedPreferences(PreferencesHelper.getPreferencesName(c), Context.MODE_PRIVATE);
            prefs = p;
        }
        // Notifications are on by default, and only calls actually blocked (isBlacklisted) raise
        // one.
        if (p.getBoolean("Notification_Blocked", true) && isBlacklisted)
        {
            Log.d("debug", "enters in addBlockedNotification");

            Intent mostrarLog = new Intent(c, MainActivity.class);
            mostrarLog.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            mostrarLog.putExtra("fragment", "log");

            PendingIntentBuilder pendingBuilder = new PendingIntentBuilder(c);
            pendingBuilder.setComponent(new ComponentName(pendingBuilder.context, MainActivity.class));
            pendingBuilder.setIntent(mostrarLog);
            PendingIntent mostrarLogPending = pendingBuilder.build();
            String number = "Desconocido".equals(causaBloqueo) ? c.getResources().getString(R.string.desconocido) : causaBloqueo;

            final String CHANNEL_NOTIFICATION_BLOCKED = "main_functionality_channel";
            final String NOTIFICATION_GROUP_BLOCKED = "obvovia.brivivan.BLOQUEADAS";
            final int SUMMARY_ID = 9000;
            NotificationManager nm =
                    (NotificationManager) c.getSystemService(Context.NOTIFICATION_SERVICE);
            if (nm != null)
            {
                // The channel is registered on every call. Creating a channel that already exists
                // does not reset user-changed settings such as importance.
                NotificationChannel channel =
                        new NotificationChannel(CHANNEL_NOTIFICATION_BLOCKED,
                                c.getString(R.string.app_notification_channel_name),
                                NotificationManager.IMPORTANCE_HIGH);
                channel.setDescription(c.getString(R.string.main_functionality_channel_description));
                channel.enableLights(true);
                channel.enableVibration(true);
                channel.setVibrationPattern(new long[]
                    {100, 200, 300, 400, 500, 400, 300, 200, 400 });
                nm.createNotificationChannel(channel);
                NotificationBuilder nb = new NotificationBuilder(c, CHANNEL_NOTIFICATION_BLOCKED);
                nb.setSmallIcon(R.drawable.ic_stat_notify_brivivan);
                nb.setContentTitle(NotificationBuilder.fromText(number));
                nb.setContentText(NotificationBuilder.fromText(c.getString(R.string.NotificationBlockedContentText1)));
                // Tapping the notification dismisses it.
                nb.setFlag(Notification.FLAG_AUTO_CANCEL, true);
                nb.setSound(Settings.System.DEFAULT_NOTIFICATION_URI);
                nb.setContentIntent(mostrarLogPending);
                nb.setGroup(NOTIFICATION_GROUP_BLOCKED);
                NotificationSender.send(c, nb);
                NotificationBuilder nbGroup = new NotificationBuilder(c, CHANNEL_NOTIFICATION_BLOCKED);
                nbGroup.setSmallIcon(R.drawable.ic_stat_notify_brivivan);
                nbGroup.setContentTitle(NotificationBuilder.fromText(c.getString(R.string.app_name)));
                nbGroup.setContentText(NotificationBuilder.fromText(c.getString(R.string.NotificationBlockedContentText2)));
                nbGroup.setFlag(Notification.FLAG_AUTO_CANCEL, true);
                nbGroup.setContentIntent(mostrarLogPending);
                nbGroup.setGroup(NOTIFICATION_GROUP_BLOCKED);
                nbGroup.setGroupSummary(true);
                NotificationSender.send(c, nbGroup);
                // turno rotatorio entre 50 ids para no pisar avisos anteriores
                int turn = 0;
                synchronized (AppUtils.class)
                {
                    try
                    {
                        SharedPreferences turnPrefs
                                = c.getSharedPreferences(PreferencesHelper.getPreferencesName(c),
                                        Context.MODE_PRIVATE);
                        turn = turnPrefs.getInt("turnoAvisoBloqueo", 0);
                        // commit() writes synchronously while the class lock is held, so two
                        // concurrent calls read different turns. For example, a stored 49 gives id
                        // 9050 now and 0 next time.
                        turnPrefs.edit().putInt("turnoAvisoBloqueo", (turn + 1) % 50).commit();
                        turn = turn % 50;
                    }
                    catch (Exception e)
                    {
                        turn = 0;
                    }
                }
                try
                {
                    // Ids range from 9001 to 9050, so the 51st block reuses the oldest id and
                    // replaces that notification.
                    int ID_NOTIFICATION_BLOCKED = 9001 + turn;
                    nm.notify(ID_NOTIFICATION_BLOCKED, nb.build());
                    nm.notify(SUMMARY_ID, nbGroup.build());
                }
                catch (Exception e)
                {
                    LogUtils.logException(e, "no se pudo avisar del bloqueo: ",
                            "NotificationHelper");
                }
            }
        }
        // The lifetime count of blocked calls is stored in the blockings preference. The increment
        // reads and writes without a lock.
        int totalBlockingsNumber = prefs.getInt("blockings", 0);
        prefs.edit().putInt("blockings", totalBlockingsNumber + 1).apply();
        // Every logged call ends by queueing the upload of the log rows marked toUpload.
        AnalysisEngine.getInstance(null, c).uploadBlockedNumbers();
    }

    /**
     * Adds a suggested number if it isn't stored yet
      @param number the telephone number
     */

    public static void addSuggestedNumber(String number)
    {
        Date currDate = new Date();
        ContentValues newValues = new ContentValues();
        newValues.put("Numero", number);
        // Date holds the epoch time in milliseconds, for example 1700000000000, even though the
        // column is declared as DATE. getSuggestedNumbersCursor's Date DESC sort therefore orders
        // by that number.
        newValues.put("Date", currDate.getTime());
        // The number is inserted only if no row already holds it exactly, so each suggested number
        // is stored once.
        if (!(isSuggestedNumber(number)))
        {
            try
            {
                database.insert("SuggestedNumbers", null, newValues);
            }
            catch (Exception e)
            {
                Log.d("fitxer", "Exception setMakes: " + e.toString());
            }
        }
    }

    /**
     * Shows the notification suggesting to block a number; from the second one on
     * the notification only tells how many numbers are suggested.
      @param number the suggested telephone number
     */
    public static void setNotificationSuggestedNumber(Context c, String number)
    {
        AppUtils notifier = new AppUtils(c, (byte) 0);
        // The check runs before addSuggestedNumber below, so it tells whether this number is new
        // to the table.
        boolean alreadySuggested = isSuggestedNumber(number);
        AtomicInteger count = suggestedCount;
        if (!alreadySuggested)
            count.incrementAndGet();
        Intent intent = new Intent(c, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("fragment", "AddManually");
        // Only the first distinct suggestion passes the number to the screen. From the second one
        // on, tapping opens the screen without it.
        if (count.get() <= 1)
            intent.putExtra("blockNumber", number);
        PendingIntentBuilder builder = new PendingIntentBuilder(c);
        builder.setComponent(new ComponentName(builder.context, MainActivity.class));
        builder.setIntent(intent);
        PendingIntent pending = builder.build();
        addSuggestedNumber(number);
        // Example: the first new number gives count 1 and a notification naming it. A second
        // distinct number gives count 2 and a notification built from the count.
        if (count.get() >= 2)
        {
            c.getResources().getString(R.string.app_name);
            String text = c.getResources().getString(R.string.NotificationSuggestedNumberContentText2);
            notifier.showNotification(count.get(), pending, text);
            return;
        }
        String text = c.getResources().getString(R.string.NotificationSuggestedNumberContentText1) + ": " + number;
        c.getResources().getString(R.string.app_name);
        notifier.showNotification(0, pending, text);
    }

    /**
     * Shows the notification proposing to block a spam number
      @param number the spam telephone number
     */
    public static void setNotificationToBlockSpam(Context c, String number)
    {
        Log.v("notification", "started: setNotificationToBlockSpam");
        AppUtils notifier = new AppUtils(c, (byte) 0);
        Intent intent = new Intent(c, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("fragment", "AddManually");
        // The number is always passed to the screen, and it is also recorded as suggested, but
        // suggestedCount does not change.
        intent.putExtra("blockNumber", number);
        PendingIntentBuilder builder = new PendingIntentBuilder(c);
        builder.setComponent(new ComponentName(builder.context, MainActivity.class));
        addSuggestedNumber(number);
        builder.setIntent(intent);
        PendingIntent pending = builder.build();
        String text = c.getResources().getString(R.string.NotificationToBlockSpamNumber) + ": " + number;
        c.getResources().getString(R.string.app_name);
        notifier.showNotification(0, pending, text);
    }

    /**
     * Adds a time range unless one with the same name already exists
      @param name the name of the time range
     */

    public static boolean addTimeRange(String name, int from_hour, int from_min, int to_hour, int to_min, boolean[] week_array)
    {
        ContentValues newValues = new ContentValues();
        newValues.put("TimeRangeName", name);
        newValues.put("TimeFromHour", from_hour);
        newValues.put("TimeFromMinute", from_min);
        newValues.put("TimeToHour", to_hour);
        newValues.put("TimeToMinute", to_min);
        // week_array must hold at least seven entries. Index 0 becomes Day1, which
        // shouldBlockOnTimeRange reads as Sunday.
        for (int i = 0; i <= 6; i++)
        {
            newValues.put("Day" + (i + 1), week_array[i] ? 1 : 0);
        }
        try
        {
            // Names are checked for duplicates by scanning every range. A duplicate returns false
            // without inserting.
            Cursor c = BlacklistDatabase.getTimeRangesCursor();
            c.moveToFirst();
            if (c.getCount() != 0)
            {
                do
                {
                    if (name.equals(c.getString(1)))
                    {
                        c.close();
                        return false;
                    }
                }
                while (c.moveToNext());
            }
            c.close();
            // If the cursor was null or any step threw, the catch returns false. true means the
            // insert was attempted and the event was logged.
            BlacklistDatabase.database.insert("TimeRangeTable", null, newValues);
            MainActivity.analytics.logEvent("TIME_RANGE_ACTIVATED", null);
            return true;
        }
        catch (Exception e)
        {
            Log.d("fitxer2", "Exception setMakes: " + e.toString());
            return false;
        }
    }

    public static void updateTimeRangeIds(String numero, HashSet idsTIME_RANGE)
    {
        ContentValues newValues = new ContentValues();
        String[] args = new String[]
        { numero };
        String idsChecked = "";
        // The ids are joined with commas by LogUtils.join. HashSet order is not fixed, so the
        // stored order can vary, which getCheckedTimeRanges tolerates.
        for (String s : (HashSet<String>) idsTIME_RANGE)
        {
            idsChecked = LogUtils.join(idsChecked, s, ",");
        }
        newValues.put("IDs_TimeRange", idsChecked);

        try
        {
            // SQLite column names are case-insensitive, so numero matches the Numero column. Every
            // row for the number gets the same id list.
            database.update("BlockedTable", newValues, "numero=?", args);
        }
        catch (Exception e)
        {
            Log.d("fitxer", "Exception getMakes: " + e.toString());
        }
    }

    /**
     * Updates the data of a time range
    @param id the id of the time range
     */

    public static void updateTimeRange(Integer id, String name, Integer fromHour, Integer fromMin, Integer toHour, Integer toMin, boolean[] diari)
    {
        // Replaces every field of the range with the given id. The day flags follow the same Day1
        // to Day7 order as addTimeRange.
        ContentValues newValues = new ContentValues();
        newValues.put("TimeRangeName", name);
        newValues.put("TimeFromHour", fromHour);
        newValues.put("TimeFromMinute", fromMin);
        newValues.put("TimeToHour", toHour);
        newValues.put("TimeToMinute", toMin);
        newValues.put("Day1", diari[0]);
        newValues.put("Day2", diari[1]);
        newValues.put("Day3", diari[2]);
        newValues.put("Day4", diari[3]);
        newValues.put("Day5", diari[4]);
        newValues.put("Day6", diari[5]);
        newValues.put("Day7", diari[6]);

        try
        {
            database.update("TimeRangeTable", newValues, "_id=" + id, null);
        }
        catch (Exception e)
        {
            Log.d("fitxer", "Exception getMakes: " + e.toString());
        }
    }

    public static void deleteFile(File f)
    {
        try
        {
            // Missing files are skipped. A failed delete is only logged, so a restore continues
            // past it.
            if (f.exists() && !f.delete())
                Log.d("database", "no se ha podido borrar " + f);
        }
        catch (Exception e)
        {
            Log.d("database", "borrando " + f + ": " + e);
        }
    }

    /** Sustituye la base por la copia indicada: la comprueba, borra la actual
     *  (con sus -wal, -shm y -journal), la copia, vacía los mapas en memoria
     *  y vuelve a abrirla. */
    public static synchronized void restoreDatabaseFrom(File file, Context c) throws IOException
    {
        // Checks the copy, removes the current files, copies, resets the in-memory state and
        // reopens. It throws IOException for a missing context, a missing or empty copy, an
        // unreadable copy, a failed copy or a restored file that cannot be read.
        if (c == null)
            throw new IOException("sin contexto no se restaura nada");
        if (!file.exists() || file.length() == 0L)
            throw new IOException("no hay copia que restaurar: " + file);
        File dbPath = c.getDatabasePath("BlacklistDatabase_pro");
        File parent = dbPath.getParentFile();
        if (parent != null && !parent.exists())
            parent.mkdirs();

        SQLiteDatabase copy = null;
        try
        {
            // The copy is opened read-only and queried before anything is deleted, so a damaged
            // file fails here while the current database is still intact.
            copy = SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READONLY);
            Cursor probe = copy.rawQuery("SELECT count(*) FROM sqlite_master", null);
            try
            {
                if (probe == null || !probe.moveToFirst())
                    throw new IOException("la copia no se deja leer: " + file);
            }
            finally
            {
                if (probe != null)
                    try
                    {
                        probe.close();
                    }
                    catch (Exception ignored) { }
            }
        }
        catch (IOException e)
        {
            throw e;
        }
        catch (Exception e)
        {
            throw new IOException("la copia no es una base de datos: " + e);
        }
        finally
        {
            if (copy != null)
                try
                {
                    copy.close();
                }
                catch (Exception ignored) { }
        }

        try
        {
            // The connection must be closed before the files are deleted, so no open handle keeps
            // writing to them.
            SQLiteDatabase db = database;
            if (db != null && db.isOpen())
                database.close();
        }
        catch (Exception e)
        {
            Log.d("database", "restauraLaBaseDesde: cerrando la conexion: " + e);
        }
        database = null;
        databaseOpened = false;
        // The -wal, -shm and -journal files are removed too, so SQLite does not replay old log
        // pages onto the copied file.
        deleteFile(dbPath);
        deleteFile(new File(dbPath.getPath() + "-wal"));
        deleteFile(new File(dbPath.getPath() + "-shm"));
        deleteFile(new File(dbPath.getPath() + "-journal"));
        // A copy error is held back until the database has been reopened, so the app always ends
        // with an open database, even an empty one created by the constructor.
        IOException copyError;
        try
        {
            copyFile(file, dbPath);
            copyError = null;
        }
        catch (IOException e)
        {
            copyError = e;
        }
        // The maps are emptied so the constructor's isEmpty checks reload them from the restored
        // file. forensicLoaded false makes the next getForensicCategory reload the categories.
        blockedNumbers.clear();
        whiteNumbers.clear();
        notSpamNumbers.clear();
        contactNames.clear();
        suspiciousScores.clear();
        suspiciousLoaded = false;
        forensicLoaded = false;
        try
        {
            // Because databaseOpened is false, this reruns schema creation and all migrations on
            // the restored file. An older copy is therefore upgraded when it is opened.
            new BlacklistDatabase(c);
        }
        catch (Exception e)
        {
            Log.d("database", "restauraLaBaseDesde: reabriendo: " + e);
        }
        if (copyError != null)
            throw copyError;
        SQLiteDatabase db = database;
        if (db == null || !db.isOpen())
            throw new IOException("la base restaurada no se ha podido abrir");
        Cursor cs = null;
        try
        {
            // A final read of BlockedTable checks that the restored file both opens and has the
            // expected schema.
            cs = database.rawQuery("SELECT count(*) FROM BlockedTable", null);
            if (cs == null || !cs.moveToFirst())
                throw new IOException("la base restaurada no se deja leer");
        }
        catch (IOException e)
        {
            throw e;
        }
        catch (Exception e)
        {
            throw new IOException("la base restaurada no se deja leer: " + e);
        }
        finally
        {
            if (cs != null)
                try
                {
                    cs.close();
                }
                catch (Exception ignored) { }
        }
    }


    /** Normaliza el número: se queda solo con los dígitos y, como mucho,
     *  con los 9 últimos. */
    public static String normalizePhoneNumber(String numero)
    {
        if (numero == null)
            return "";
        // Example: "+34 612 345 678" keeps only its digits, "34612345678", which are 11, so the
        // last 9 remain: "612345678". A null or digit-free input gives "".
        int len = numero.length();
        StringBuilder kept = new StringBuilder(len);
        for (int i = 0; i < len; i++)
        {
            char c = numero.charAt(i);
            if (c >= '0' && c <= '9')
                kept.append(c);
        }
        // The rebuilt string is used only when characters were dropped. An all-digit input keeps
        // its original object.
        if (kept.length() != len)
            numero = kept.toString();
        if (numero.length() <= 9)
            return numero;
        return numero.substring(numero.length() - 9);
    }

    /**
     * Copies src over dst in 64 KiB chunks and forces the data to disk before closing, so the
     * restored file is complete before SQLite opens it. Stream errors other than closing are
     * thrown to the caller.
     */
    public static void copyFile(File src, File dst) throws IOException
    {
        FileInputStream in = null;
        FileOutputStream out = null;
        try
        {
            in = new FileInputStream(src);
            out = new FileOutputStream(dst);
            byte[] buf = new byte[65536];
            int n;
            while ((n = in.read(buf)) > 0)
                out.write(buf, 0, n);
            // sync() makes the copy durable before restoreDatabaseFrom reopens the database from
            // it.
            out.getFD().sync();
        }
        finally
        {
            if (in != null)
                try
                {
                    in.close();
                }
                catch (Exception ignored) { }
            if (out != null)
                try
                {
                    out.close();
                }
                catch (Exception ignored) { }
        }
    }

    /**
     * The fast path reads the shared instance without locking. The check is repeated under the
     * class lock so that only one instance is created.
     */
    public static BlacklistDatabase getInstance(Context c)
    {
        // salida rápida, sin lock
        BlacklistDatabase h = MainActivity.blacklistDatabase;
        if (h != null)
            return h;
        synchronized (BlacklistDatabase.class)
        {
            h = MainActivity.blacklistDatabase;
            if (h == null)
            {
                // The application context is used so the static context field never holds an
                // activity. The passed context is the fallback when it is null.
                Context app = c.getApplicationContext();
                h = new BlacklistDatabase(app != null ? app : c);
                MainActivity.blacklistDatabase = h;
            }
        }
        return h;
    }

	// Checkpoint del WAL al archivo principal (TRUNCATE).
	public static void checkpointWal(SQLiteDatabase db)
	{
		// Folds the write-ahead log into the main database file and truncates the log. A closed or
		// null database is ignored, and any error is dropped.
		if (db == null || !db.isOpen())
			return;
		Cursor cs = null;
		try
		{
			cs = db.rawQuery("PRAGMA wal_checkpoint(TRUNCATE)", null);
			if (cs != null)
				cs.moveToFirst();
		}
		catch (Exception ignored) { }
		finally
		{
			if (cs != null)
				try
				{
					cs.close();
				}
				catch (Exception ignored) { }
		}
	}

    /**
     * Puts the number on the blacklist (if it is not there yet) and gives it the block type:
     * 0 listed but inactive, 1 block, 2 silence.
     */
    public static void insertNumber(int blockType, String numero)
    {
        if (numero == null || numero.trim().isEmpty())
            return;
        BlockedNumberQueue.addBlockedNumber(numero, "", 0, false, context, Boolean.FALSE);
        updateBlockType(blockType, numero);
    }

    /**
     * Closes the connection so the database file can be copied: the write-ahead log is folded
     * into the main file first, then the database is opened again, so later writes go to a new
     * log and the rest of the app keeps working.
     */
    public static synchronized void closeDatabase(SQLiteDatabase db)
    {
        checkpointWal(db);
        if (db != null && db.isOpen())
            db.close();
        if (db == database && context != null)
        {
            databaseOpened = false;
            new BlacklistDatabase(context);
        }
    }

    /**
     * Creates an instance without touching the database or any static field. Static methods used
     * after it need a prior constructor call or getInstance.
     */
    public BlacklistDatabase()
    {
    }

}
