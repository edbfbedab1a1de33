/*
 * Keeps the SQLite database behind number blocking (blocked, whitelisted and not-spam numbers,
 * suggested numbers, time ranges, a call log, contacts, suspicious scores and forensic categories)
 * and mirrors several tables into static in-memory maps for quick checks. The constructor, usually
 * reached through getInstance, creates and migrates the schema once under a class lock, then loads
 * the blocked, white and not-spam maps. Most methods are static and share one database handle, so
 * they expect that constructor, or one of the ensure loaders, to have opened it. Deleting methods
 * rebuild the matching map with reloadListMap, while addWhiteNumberWithReason and addNotSpamNumber
 * update their maps directly. The two replace methods rewrite their table in one transaction and
 * then reload its cache.
 */
package app.ui;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.ContentResolver;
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
import app.logging.Logger2;
import app.notification.NotificationBuilder;
import app.preferences.AppPreferences;
import app.verification.VerificationHelper;
import obvovia.brivivan.CustomBroadcastReceiver;
import obvovia.brivivan.MainActivity;
import obvovia.brivivan.R;

/**
 * Every field is static, so all instances share one handle, one preference object and the same
 * caches. The instance methods lock the object, while the static loaders lock the class, so the
 * two kinds do not exclude each other.
 */
public class BlacklistDatabase {

    /**
     * Written by every construction; getInstance passes the application context.
     * replaceForensicCategories and addWhiteNumberWithReason read it, and it stays null until a
     * constructor with a context has run.
     */
    public static Context appContext;
    /**
     * Filled by the constructor from the default preferences. SetLog opens the named preference
     * file itself when this is still null.
     */
    public static SharedPreferences prefs;
    /** BlockedTable en memoria (Numero -> Coop). */
    public static ConcurrentHashMap<String,Integer> blockedNumbers = new ConcurrentHashMap<>(10000);
    /** Numero -> Score de SuspiciousTable, cargado bajo demanda. */
    public static AbstractMap<String,Integer> suspiciousScores = new ConcurrentHashMap<>(2000);
    /** WhiteTable en memoria (Numero -> Sublist). */
    public static ConcurrentHashMap<String,Integer> whiteNumbers = new ConcurrentHashMap<>(200);
    /** NotSpamTable en memoria. */
    public final static ConcurrentHashMap<String,Integer> notSpamNumbers = new ConcurrentHashMap<>(50);
    /** contacts en memoria (phone -> nombre). */
    public static ConcurrentHashMap<String,String> contactNames = new ConcurrentHashMap<>(2000);



    /**
     * notifySuggestedNumber increments this only for numbers not yet stored in SuggestedNumbers. A
     * value of 2 or more switches that method from a per-number notification to a generic grouped
     * one.
     */
    public static final AtomicInteger suggestionCount = new AtomicInteger();
    /**
     * Shared handle that almost every static method uses directly. The constructor opens it, and
     * the two ensure loaders open the same file when it is still null.
     */
    public static SQLiteDatabase database;

    /**
     * Set once the schema block has run. Together with an open handle it lets later constructions
     * skip every CREATE and ALTER and go straight to reloading the maps.
     */
    public static volatile boolean tablesReady = false;
    /**
     * Becomes true only after a load into suspiciousScores succeeds, so a failed load is retried
     * on the next ensureSuspiciousScoresLoaded call.
     */
    public static volatile boolean suspiciousLoaded = false;
    /**
     * Schema setup and the one-off migrations run under the class lock. The map reloads run after
     * it, outside the lock, so an instance built later still refreshes the caches from disk.
     */
    public BlacklistDatabase(Context context) {
        Log.d("CustomBroadcastReceiver", "ha entrat al databse constructor complet");
        // Assigns the static field through the instance, so each new instance replaces the context
        // seen by all static users.
        this.appContext = context;
        prefs = AppPreferences.getDefaultPreferences(context);

        // Checking the flag and the handle inside the lock makes concurrent constructors run the
        // schema block once. It runs again only if the handle was never opened or has since been
        // closed.
        synchronized (BlacklistDatabase.class) {
            if (!tablesReady || database == null || !database.isOpen()) {
            try {
                // ensureSuspiciousScoresLoaded and ensureForensicCategoriesLoaded open this same
                // file name when they must open the database themselves.
                database = context.openOrCreateDatabase("BlacklistDatabase_pro", Context.MODE_PRIVATE, null);
                String BLOCKEDTABLE = "CREATE TABLE IF NOT EXISTS " + BD_BLOCKED_TABLE +
                        " (_id INTEGER PRIMARY KEY AUTOINCREMENT" +
                        ", "+ BD_NUMERO_BLOCKED +" VARCHAR" +
                        ", "+ BD_NAME_BLOCKED +" VARCHAR" +
                        ", "+ BD_TYPE_BLOCKED +" INTEGER" +
                        ", "+ BD_ID_TIME_RANGE_BLOCKED +" VARCHAR" +
                        ", "+ BD_COOP_BLOCKED +" BOOLEAN)";
                // Each schema statement sits in its own try, so a failure on one table does not
                // stop the rest of the setup; errors are only logged.
                database.execSQL(BLOCKEDTABLE);
            }
            catch(Exception e)
            { Log.d ("database", "Exception setMakes: " + e.toString()); }

            // Indices sobre Numero y Coop de BlockedTable.
            try {
                // These indexes back the lookups by Numero and the Coop filters used by
                // GetNonCoopBlocked, removeCoopBlocked and isNumberCurrentCooperative.
                database.execSQL("CREATE INDEX IF NOT EXISTS idx_block_numero ON " + BD_BLOCKED_TABLE + " (" + BD_NUMERO_BLOCKED + ")");
                database.execSQL("CREATE INDEX IF NOT EXISTS idx_block_coop   ON " + BD_BLOCKED_TABLE + " (" + BD_COOP_BLOCKED + ")");
            }
            catch(Exception e)
            { Log.d ("database", "CREATE INDEX error: " + e); }

            // SuspiciousTable: puntuación por número.
            try {
                database.execSQL("CREATE TABLE IF NOT EXISTS SuspiciousTable ("
                        + "_id INTEGER PRIMARY KEY AUTOINCREMENT"
                        + ", Numero VARCHAR"
                        + ", Score INTEGER DEFAULT 0"
                        + ", UpdatedAt INTEGER DEFAULT 0)");
                // The unique index on Numero makes the INSERT OR REPLACE in
                // replaceSuspiciousScores overwrite an existing number instead of adding a second
                // row.
                database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS idx_susp_numero ON SuspiciousTable (Numero)");
                // Categorias forenses por número (Categoria + Fuente).
                database.execSQL("CREATE TABLE IF NOT EXISTS ForensicCategoryTable ("
                        + "_id INTEGER PRIMARY KEY AUTOINCREMENT"
                        + ", Numero VARCHAR"
                        + ", Categoria VARCHAR"
                        + ", Fuente VARCHAR"
                        + ", UpdatedAt INTEGER DEFAULT 0)");
                // Same uniqueness for categories. replaceForensicCategories writes the user map
                // first and the analysis map second, so for a number present in both, the second
                // insert replaces the first and one row remains per exact number string.
                database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS idx_fcat_numero ON ForensicCategoryTable (Numero)");
            }
            catch(Exception e)
            { Log.d ("database", "Exception SuspiciousTable: " + e.toString()); }

            // Añade la columna Fuente en tablas creadas sin ella.
            try {
                // On a table that already has Fuente, SQLite rejects the duplicate column and the
                // exception is ignored. On an older table the column is added with NULL values,
                // which the category loader treats as the analysis source.
                database.execSQL("ALTER TABLE " + BD_FORENSIC_CATEGORY_TABLE + " ADD COLUMN " + BD_FORENSIC_SOURCE_COLUMN + " VARCHAR");
            } catch (Exception eMig18) { /* ya existe */ }

            try {
                // Reason is not part of this CREATE. Both fresh and older tables get it from its
                // ALTER further down, and the other ALTERs on this table fail harmlessly on a
                // fresh one.
                database.execSQL("CREATE TABLE IF NOT EXISTS "		+ BD_LOG_TABLE +
                        " (_id INTEGER PRIMARY KEY AUTOINCREMENT" +
                        ", "+ BD_NUMERO_LOG +" VARCHAR" +
                        ", "+ BD_NAME_LOG +" VARCHAR"+
                        ", "+ BD_DATESTR_LOG +" DATETIME" +
                        ", "+ BD_TYPE_LOG +" INTEGER" +
                        ", "+ BD_TO_UPLOAD_LOG +" BOOLEAN DEFAULT 0" +
                        ", "+ BD_COOP_LOG +" BOOLEAN DEFAULT 0" +
                        ", "+ BD_BLOCKED_LOG +" BOOLEAN DEFAULT 0)");
            }
            catch(Exception e)
            { Log.d ("database", "Exception setMakes: " +  e.toString()); }

            // Adds Type to log tables that lack it. On a table that already has it, the ALTER
            // fails with a duplicate-column error that is only logged.
            try
            { database.execSQL("ALTER TABLE " + BD_LOG_TABLE + " ADD COLUMN " + BD_TYPE_LOG + " INTEGER DEFAULT 0"); }
            catch(Exception e)
            {Log.d ("database", "Exception setMakes: " +  e.toString());
                Log.d ("database", "Error en afegir columna type o ke ja existeix");}

            try {
                // Code that reads these columns addresses them by position through the projections
                // in GetTimeRange and queryTimeRangeById, not by the order declared here.
                database.execSQL("CREATE TABLE IF NOT EXISTS "      + BD_TIME_RANGE_TABLE +
                        " (_id INTEGER PRIMARY KEY AUTOINCREMENT" +
                        ", "+ BD_NAME_TIME_RANGE +" VARCHAR" +
                        ", "+ BD_FROM_HOUR_TIME_RANGE +" INTEGER" +
                        ", "+ BD_FROM_MINUTE_TIME_RANGE +" INTEGER" +
                        ", "+ BD_TO_HOUR_TIME_RANGE +" INTEGER" +
                        ", "+ BD_TO_MINUTE_TIME_RANGE +" INTEGER" +
                        ", "+ BD_MONDAY_TIME_RANGE +" INTEGER" +
                        ", "+ BD_TUESDAY_TIME_RANGE +" INTEGER" +
                        ", "+ BD_WEDNESDAY_TIME_RANGE +" INTEGER" +
                        ", "+ BD_THURSDAY_TIME_RANGE +" INTEGER" +
                        ", "+ BD_FRIDAY_TIME_RANGE +" INTEGER" +
                        ", "+ BD_SATURDAY_TIME_RANGE +" INTEGER" +
                        ", "+ BD_SUNDAY_TIME_RANGE +" INTEGER" +")");
            }
            catch(Exception e)
            { Log.d ("database", "Exception setMakes: " +  e.toString()); }

            try
            { database.execSQL("CREATE TABLE IF NOT EXISTS " + BD_WHITELIST_TABLE +
                    " (_id INTEGER PRIMARY KEY AUTOINCREMENT" +
                    ", "+ BD_NUMERO_WHITE +" VARCHAR" +
                    ", "+ BD_NAME_WHITE +" VARCHAR" +
                    ", "+ BD_COMMENT_WHITE +" VARCHAR" +
                    ", "+ BD_CREATED_AT_WHITE +" VARCHAR" +
                    ", "+ BD_ORIGIN_WHITE +" VARCHAR" +
                    ", "+ BD_SUBLIST_WHITE +" INTEGER DEFAULT 0)"); }

            catch(Exception e)
            { Log.d ("database", "Exception setMakes: " + e.toString()); }

            // Whitelist columns that older tables lack. Each ALTER is tried separately, so one
            // column that already exists does not prevent adding the others.
            String[] newWhiteColumns = new String[] {
                    BD_COMMENT_WHITE,
                    BD_CREATED_AT_WHITE,
                    BD_ORIGIN_WHITE
            };
            for (String column : newWhiteColumns) {
                try
                { database.execSQL("ALTER TABLE " + BD_WHITELIST_TABLE + " ADD COLUMN " + column + " VARCHAR"); }
                catch(Exception e) { /* ja existeix */ }
            }

            // The default 0 places every pre-existing row in the main list before the one-off
            // migration below decides otherwise.
            try
            { database.execSQL("ALTER TABLE " + BD_WHITELIST_TABLE + " ADD COLUMN " + BD_SUBLIST_WHITE + " INTEGER DEFAULT 0"); }
            catch(Exception e) { /* ja existeix */ }

            // Migración única: si la lista blanca estaba activada, las filas existentes pasan a la sublista
            // y las de origen 'notspam' se duplican en la lista principal.
            try
            {
                // Runs once per install, guarded by whitelist_sublist_migrated. When
                // Activat_whitelist was on, every row moves to sublist 1 and each 'notspam' row is
                // copied back with sublist 0. For example, rows A ('notspam') and B (another
                // origin) become A/1, B/1 and a new A/0. The preferences then turn Whitelist_only
                // on and Activat_whitelist off.
                SharedPreferences localPrefs = prefs;
                if (!localPrefs.getBoolean("whitelist_sublist_migrated", false)) {
                    if (localPrefs.getBoolean("Activat_whitelist", false)) {
                        // The UPDATE must come first. The INSERT selects rows with Sublist = 1;
                        // before the UPDATE every row is still 0, so nothing would be copied.
                        database.execSQL("UPDATE " + BD_WHITELIST_TABLE + " SET " + BD_SUBLIST_WHITE + "=1");
                        database.execSQL("INSERT INTO " + BD_WHITELIST_TABLE
                                + " (" + BD_NUMERO_WHITE + ", " + BD_NAME_WHITE + ", " + BD_COMMENT_WHITE + ", " + BD_CREATED_AT_WHITE + ", " + BD_ORIGIN_WHITE + ", " + BD_SUBLIST_WHITE + ")"
                                + " SELECT " + BD_NUMERO_WHITE + ", " + BD_NAME_WHITE + ", " + BD_COMMENT_WHITE + ", " + BD_CREATED_AT_WHITE + ", " + BD_ORIGIN_WHITE + ", 0"
                                + " FROM " + BD_WHITELIST_TABLE
                                + " WHERE " + BD_ORIGIN_WHITE + " = 'notspam' AND " + BD_SUBLIST_WHITE + " = 1");
                        localPrefs.edit()
                                .putBoolean("Whitelist_only", true)
                                .putBoolean("Activat_whitelist", false)
                                .apply();
                    }
                    // The flag is written whether or not the old switch was on, so the block never
                    // runs again. An exception before this line leaves it unset, and the next
                    // construction tries again.
                    localPrefs.edit().putBoolean("whitelist_sublist_migrated", true).apply();
                }
            }
            catch(Exception e)
            { Log.d ("database", "Exception migrando sublistas de WhiteTable: " + e.toString()); }


            // addSuggestedNumber stores epoch milliseconds in the DATE column, and
            // GetSuggestedNumbers sorts on those values.
            try
            { database.execSQL("CREATE TABLE IF NOT EXISTS " + BD_SUGGESTED_NUMBERS_TABLE +
                    " (_id INTEGER PRIMARY KEY AUTOINCREMENT" +
                    ", "+ BD_NUMERO_SUGGESTED +" VARCHAR" +
                    ", "+ BD_DATE_SUGGESTED +" DATE" +
                    ", "+ BD_TYPE_SUGGESTED +" INTEGER)"); }

            catch(Exception e)
            { Log.d ("database", "Exception setMakes: " + e.toString()); }

            // if column not BD_COOPERATIVE already exists, catch the exception
            try
            { database.execSQL("ALTER TABLE " + BD_BLOCKED_TABLE + " ADD COLUMN " + BD_COOP_BLOCKED + " BOOLEAN DEFAULT 0"); }
            catch(Exception e)
            { Log.d ("database", "Exception setMakes: " +  e.toString());
                Log.d ("database", "Error en afegir columna Coop o ke ja existeix");}


            // Older log tables get toUpload here. SetLog fills it with the same value it writes to
            // Coop.
            try
            { database.execSQL("ALTER TABLE " + BD_LOG_TABLE + " ADD COLUMN " + BD_TO_UPLOAD_LOG + " BOOLEAN DEFAULT 0"); }
            catch(Exception e)
            {Log.d ("database", "Exception setMakes: " +  e.toString());
                Log.d ("database", "Error en afegir columna toUpload o ke ja existeix");}

            try
            { database.execSQL("ALTER TABLE " + BD_LOG_TABLE + " ADD COLUMN " + BD_BLOCKED_LOG + " BOOLEAN DEFAULT 0"); }
            catch(Exception e)
            {Log.d ("database", "Exception setMakes: " +  e.toString());
                Log.d ("database", "Error en afegir columna Blocked o ke ja existeix");}

            // Reason exists only through this ALTER, so fresh and older tables both gain it here.
            // getLastReason reads it, and SetLog writes it only when a non-empty reason is passed.
            try
            { database.execSQL("ALTER TABLE " + BD_LOG_TABLE + " ADD COLUMN " + BD_REASON_LOG + " TEXT"); }
            catch(Exception e)
            { Log.d("database", "columna Reason ya existe o no se pudo anadir: " + e); }

            try
            { database.execSQL("ALTER TABLE " + BD_LOG_TABLE + " ADD COLUMN " + BD_COOP_LOG + " BOOLEAN DEFAULT 0"); }
            catch(Exception e)
            { Log.d ("database", "Exception setMakes: " +  e.toString());
                Log.d ("database", "Error en afegir columna Coop o ke ja existeix");}


            try
            { database.execSQL("CREATE TABLE IF NOT EXISTS " + BD_LOOKUP_NUMBERS_TABLE +
                    " (_id INTEGER PRIMARY KEY AUTOINCREMENT" +
                    ", "+ BD_NUMERO_LOOKUP +" VARCHAR" +
                    ", "+ BD_DATE_LOOKUP +" DATE" +
                    ", "+ BD_TYPE_LOOKUP +" BOOLEAN)"); }

            catch(Exception e)
            { Log.d ("database", "Exception setMakes: " + e.toString()); }

            // saveContactsInDB2 rewrites this table and loadContacts reads it into contactNames.
            try
            { database.execSQL("CREATE TABLE IF NOT EXISTS " + BD_CONTACTS_TABLE +
                    " (_id INTEGER PRIMARY KEY AUTOINCREMENT" +
                    ", "+ BD_NUMBER_CONTACT +" VARCHAR" +
                    ", "+ BD_NAME_CONTACT +" VARCHAR)"); }

            catch(Exception e)
            { Log.d ("database", "Exception setMakes: " + e.toString()); }

            try
            {
                // NotSpamTable keeps only the number; loadNotSpamNumbers mirrors it into
                // notSpamNumbers.
                database.execSQL("CREATE TABLE IF NOT EXISTS " + BD_NO_SPAM_TABLE +
                        " (_id INTEGER PRIMARY KEY AUTOINCREMENT" +
                        ", "+ BD_NUMERO_NOSPAM_TABLE +" VARCHAR)");
            }

            catch(Exception e) {
                Log.d ("database", "Exception setMakes: " + e.toString());
            }

            // MIGRATION: Mover números de NotSpamTable a WhiteTable con origin='notspam'
            try {
                // One-off copy guarded by notSpamMigratedToWhite. Each non-null NotSpam number not
                // already in WhiteTable (exact string match) is inserted with empty name, comment
                // and date and origin 'notspam'. Sublist takes its default 0, and because this
                // runs after the sublist migration, copied rows land in the main list.
                SharedPreferences p = (SharedPreferences) prefs;
                if (p != null && !p.getBoolean("notSpamMigratedToWhite", false)) {
                    // Copiar todos los números de NotSpamTable a WhiteTable con origin='notspam'
                    String migrateQuery = "INSERT INTO " + BD_WHITELIST_TABLE +
                            " ("+ BD_NUMERO_WHITE + ", " + BD_NAME_WHITE + ", " + BD_COMMENT_WHITE + ", " + BD_CREATED_AT_WHITE + ", " + BD_ORIGIN_WHITE + ")" +
                            " SELECT n." + BD_NUMERO_NOSPAM_TABLE + ", '', '', '', 'notspam' FROM " + BD_NO_SPAM_TABLE + " n" +
                            " WHERE n." + BD_NUMERO_NOSPAM_TABLE + " IS NOT NULL" +
                            " AND NOT EXISTS (SELECT 1 FROM " + BD_WHITELIST_TABLE + " w WHERE w." + BD_NUMERO_WHITE + " = n." + BD_NUMERO_NOSPAM_TABLE + ")";
                    database.execSQL(migrateQuery);
                    // Marcar migración como completada
                    p.edit().putBoolean("notSpamMigratedToWhite", true).apply();
                }
            } catch(Exception e) {
                Log.d("database", "Exception migrando NotSpamTable a WhiteTable: " + e.toString());
            }

                // Set even when single steps failed, because every step catches its own exception.
                // A schema error therefore shows up only in the log.
                tablesReady = true;
                }
        }

        // These loads run on every construction, outside the lock, and each one swaps or updates
        // its own map independently. Contacts are loaded only when the No_contacte preference is
        // on.
        reloadListMap(0);
        reloadListMap(1);
        loadNotSpamNumbers();
        if (prefs.getBoolean("No_contacte", false)) loadContacts();
    }

    
    /**
     * Table names spliced into SQL text. Several tables reuse the same column names (Numero, Nom,
     * Date, Type), so a WHERE written with one table's constant also fits the others.
     */
    public static final String BD_BLOCKED_TABLE 				= "BlockedTable";
    public static final String BD_LOG_TABLE 					= "LogTable";
    public static final String BD_TIME_RANGE_TABLE 				= "TimeRangeTable";
    public static final String BD_CONTACTS_TABLE                = "ContactsTable";
    public static final String BD_WHITELIST_TABLE 				= "WhiteTable";
    public static final String BD_SUGGESTED_NUMBERS_TABLE 		= "SuggestedNumbers";
    public static final String BD_LOOKUP_NUMBERS_TABLE 		    = "LookupNumbers";

    public static final String BD_NUMERO_BLOCKED 				= "Numero";
    public static final String BD_NAME_BLOCKED 					= "Nom";
    public static final String BD_TYPE_BLOCKED 					= "Type";
    public static final String BD_ID_TIME_RANGE_BLOCKED 		= "IDs_TimeRange";
    public static final String BD_COOP_BLOCKED 			        = "Coop";

    public static final String BD_NAME_TIME_RANGE 				= "TimeRangeName";
    public static final String BD_FROM_HOUR_TIME_RANGE 			= "TimeFromHour";
    public static final String BD_FROM_MINUTE_TIME_RANGE 		= "TimeFromMinute";
    public static final String BD_TO_HOUR_TIME_RANGE 			= "TimeToHour";
    public static final String BD_TO_MINUTE_TIME_RANGE 			= "TimeToMinute";
    /**
     * AddTimeRange also addresses these columns as "Day"+(i+1), so the names must keep that
     * pattern. GetTimeRange lists them in this order, which places Day1 to Day7 at cursor indexes
     * 6 to 12.
     */
    public static final String BD_MONDAY_TIME_RANGE 			= "Day1";
    public static final String BD_TUESDAY_TIME_RANGE 			= "Day2";
    public static final String BD_WEDNESDAY_TIME_RANGE 			= "Day3";
    public static final String BD_THURSDAY_TIME_RANGE 			= "Day4";
    public static final String BD_FRIDAY_TIME_RANGE 			= "Day5";
    public static final String BD_SATURDAY_TIME_RANGE 			= "Day6";
    public static final String BD_SUNDAY_TIME_RANGE 			= "Day7";

    public static final String BD_NUMERO_LOG 					= "Numero";
    public static final String BD_NAME_LOG 						= "Nom";
    public static final String BD_DATESTR_LOG 					= "Date";
    public static final String BD_TYPE_LOG 						= "Type";
    public static final String BD_COOP_LOG 						= "Coop";
    /**
     * Set together with Coop by SetLog; GetToUploadSPAMNumbers selects rows where it is 1.
     */
    public static final String BD_TO_UPLOAD_LOG 				= "toUpload";
    public static final String BD_BLOCKED_LOG 				    = "Blocked";
    public static final String BD_REASON_LOG                     = "Reason";

    public static final String BD_NUMBER_CONTACT 				= "Number";
    public static final String BD_NAME_CONTACT 					= "Name";

    public static final String BD_COMMENT_WHITE                 = "Comment";
    public static final String BD_CREATED_AT_WHITE              = "CreatedAt";
    public static final String BD_ORIGIN_WHITE                  = "Origin";
    public static final String BD_SUBLIST_WHITE                 = "Sublist";
    public static final String BD_NUMERO_WHITE                  = "Numero";
    public static final String BD_NAME_WHITE                    = "Nom";

    public static final String BD_NUMERO_SUGGESTED 				= "Numero";
    public static final String BD_DATE_SUGGESTED 				= "Date";
    public static final String BD_TYPE_SUGGESTED 				= "Type";

    public static final String BD_NUMERO_LOOKUP 				= "Numero";
    public static final String BD_DATE_LOOKUP 					= "Date";
    public static final String BD_TYPE_LOOKUP 					= "isScam";

    // TABLA DE NÚMEROS NO-SPAM
    public static final String BD_NO_SPAM_TABLE                 = "NotSpamTable";
    public static final String BD_NUMERO_NOSPAM_TABLE           = "Numero";

    public static final String BD_SUSPICIOUS_TABLE              = "SuspiciousTable";
    public static final String BD_NUMERO_SUSPICIOUS             = "Numero";
    public static final String BD_SCORE_SUSPICIOUS              = "Score";
    public static final String BD_UPDATED_SUSPICIOUS            = "UpdatedAt";

    public static final String BD_FORENSIC_CATEGORY_TABLE       = "ForensicCategoryTable";
    public static final String BD_NUMERO_FORENSIC               = "Numero";
    public static final String BD_CATEGORY_FORENSIC             = "Categoria";
    public static final String BD_FORENSIC_SOURCE_COLUMN        = "Fuente";
    public static final String BD_UPDATED_FORENSIC              = "UpdatedAt";

    /**
     * Values stored in the Fuente column. When two stored rows normalize to the same number,
     * ensureForensicCategoriesLoaded lets the analysis value replace the user one.
     */
    private static final String FORENSIC_SOURCE_USER            = "usuario";
    private static final String FORENSIC_SOURCE_ANALYSIS        = "analisis";

    /**
     * GetNonCoopBlocked uses this to keep only blocked rows whose Coop is 0.
     */
    public static final String WHERE_CLAUSE_NO_COOPERATIVE     = BD_COOP_BLOCKED + " = 0";

    /**
     * Scans every whitelist entry, so cost grows with the list. An empty map, or one holding only
     * 0 or null values, returns false.
     */
    public static boolean hasSublistEntries() {
        for (Integer sub : whiteNumbers.values()) {
            if (sub != null && sub == 1) return true;
        }
        return false;
    }

    /** Devuelve el último motivo registrado para un número (o null). */
    public static String getLastReason(String number) {
        // Reads straight from the static handle without opening it, so a call made before the
        // constructor has run returns null.
        if (number == null || number.isEmpty()) return null;
        SQLiteDatabase db = BlacklistDatabase.database;
        if (db == null) return null;
        Cursor c = null;
        try {
            // The newest row wins because _id is AUTOINCREMENT. Rows logged without a reason are
            // skipped, so the result can come from an older entry than the number's last log row.
            c = db.rawQuery("SELECT " + BD_REASON_LOG + " FROM " + BD_LOG_TABLE
                            + " WHERE " + BD_NUMERO_LOG + " = ? AND " + BD_REASON_LOG + " IS NOT NULL"
                            + " ORDER BY _id DESC LIMIT 1",
                            new String[]{ number });
            if (c != null && c.moveToFirst()) return c.getString(0);
        } catch (Exception e) {
            Log.d("database", "getUltimoMotivo: " + e);
        } finally {
            if (c != null) c.close();
        }
        return null;
    }

/**
 * Builds one LogTable row, resolves a display name for it, inserts it, may post a grouped
 * notification, then bumps a counter and refreshes ReportScheduler. The counter and the refresh
 * run on every call, blocked or not. The notification runs only when isBlocked is true and
 * Notification_Blocked is on, which is the default.
 */
public static void SetLog(String from, int Type, Context context, boolean coop, boolean isBlocked, String reason){

    Log.d("debug", "enters in SetLog");

    Date date = new Date();
    ContentValues values = new ContentValues();
    Cursor contactes;
    String fromFinal = from;
    // The literal "Desconocido" marks a caller with no number. That marker and null both get this
    // localized label as both name and number.
    String Desconegut = context.getString(R.string.desconocido);
    if (fromFinal != null && !"Desconocido".equals(fromFinal)){

        contactes = null;
        try {
            // Scans every non-cooperative blocked row with a VerificationHelper comparison, so
            // logging cost grows with the blocklist. Rows come ordered by name, so when several
            // entries match, the alphabetically first name is used.
            contactes = GetNonCoopBlocked();

            if(contactes != null && contactes.getCount() > 0){
                int numeroIndex = contactes.getColumnIndexOrThrow(BD_NUMERO_BLOCKED);
                int nomIndex = contactes.getColumnIndexOrThrow(BD_NAME_BLOCKED);

                while(contactes.moveToNext()){
                    String numero = contactes.getString(numeroIndex);
                    if (VerificationHelper.createInstance(context).arePhoneNumbersEqual(fromFinal, numero, true)){
                        String nombre = contactes.getString(nomIndex);
                        // A stored entry containing "?" with a blank name is logged under the
                        // stored entry text itself, so the log shows that text instead of an empty
                        // name.
                        if (numero != null && numero.contains("?") &&
                                (nombre == null || nombre.trim().isEmpty())){
                            values.put(BD_NAME_LOG, numero);
                        }else{
                            values.put(BD_NAME_LOG, nombre);
                        }
                        break;
                    }
                }
            }else{
                Log.d("SetLog", "GetNamesNumbers() vacío o null");
            }
        } catch (Exception e) {
            Log.e("SetLog", "Fallo GetNamesNumbers(): " + e);
        } finally {
            // Closed in finally, so the cursor is released even when a comparison throws.
            if (contactes != null) contactes.close();
        }
        
        // Si no se encontró nombre, usar el número como nombre
        if (!values.containsKey(BD_NAME_LOG)) {
            values.put(BD_NAME_LOG, fromFinal);
        }
        values.put(BD_NUMERO_LOG, fromFinal);
        values.put(BD_TYPE_LOG, Type);
        values.put(BD_BLOCKED_LOG, isBlocked);
    }
    else{
        values.put(BD_NAME_LOG, Desconegut);
        values.put(BD_NUMERO_LOG, Desconegut);
        values.put(BD_TYPE_LOG, Type);
        values.put(BD_BLOCKED_LOG, isBlocked);
    }
    // The coop flag goes into both Coop and toUpload, so only cooperative entries are later picked
    // up by GetToUploadSPAMNumbers.
    values.put(BD_COOP_LOG, coop);
    values.put(BD_TO_UPLOAD_LOG, coop);
    // Locale.US keeps the digits ASCII, and the fixed year-first layout makes text order match
    // time order.
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
    values.put(BD_DATESTR_LOG, sdf.format(date.getTime()));
    // Guardar motivo si viene informado.
    if (reason != null && !reason.isEmpty()) {
        values.put(BD_REASON_LOG, reason);
    }

    // insert returns -1 instead of throwing on an error. Either way the failure is only logged,
    // and the notification, counter and refresh below still run.
    try{
        long id = database.insert(BD_LOG_TABLE, null, values);
        if(id == -1){
            Log.w("SetLog", "Insert fallido para LOG_TABLE");
        }
    }
    catch(Exception e){
        Log.e("SetLog", "Exception insert SetLog: " + e);
    }

    // Covers SetLog being called before any constructor has set the static prefs.
    if(prefs == null){
        prefs =  context.getSharedPreferences(AppPreferences.getPreferencesName(context), Context.MODE_PRIVATE);
    }

    if(prefs.getBoolean("Notification_Blocked",true) && isBlocked) {
        Log.d("debug", "enters in addBlockedNotification");

        // Tapping the notification brings MainActivity forward, and the extra selects its log
        // fragment.
        Intent intent = new Intent(context, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("fragment", "log");

        com.google.common.base.k stackBuilder = new com.google.common.base.k(context);
        stackBuilder.b(new ComponentName((Context) stackBuilder.c, MainActivity.class));
        stackBuilder.a(intent);
        PendingIntent pendingIntent = stackBuilder.c();


         // For the no-number marker the notification title shows the localized label rather than
         // the literal marker.
         if ("Desconocido".equals(fromFinal)) {
            fromFinal = context.getResources().getString(R.string.desconocido);
        }

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (notificationManager != null) {

            // NotificationManager accepts creating a channel that already exists and keeps the
            // settings already on it, so this can run on every blocked call.
            NotificationChannel channel = new NotificationChannel("main_functionality_channel", context.getString(R.string.app_notification_channel_name), NotificationManager.IMPORTANCE_HIGH);
            channel.setDescription(context.getString(R.string.main_functionality_channel_description));
            channel.enableLights(true);
            channel.enableVibration(true);
            channel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
            notificationManager.createNotificationChannel(channel);

            NotificationBuilder blockedNotification = new NotificationBuilder(context, "main_functionality_channel");
            blockedNotification.notification.icon = R.drawable.ic_stat_notify_brivivan;
            blockedNotification.contentTitle = NotificationBuilder.limitCharSequenceLength(fromFinal);
            blockedNotification.contentText =  NotificationBuilder.limitCharSequenceLength(context.getString(R.string.NotificationBlockedContentText1));
                blockedNotification.setFlag(16, true);
            blockedNotification.setSound(Settings.System.DEFAULT_NOTIFICATION_URI);

            blockedNotification.contentIntent = pendingIntent;
            // The shared group key, together with the summary built below, bundles all
            // blocked-call notifications under one summary.
            blockedNotification.groupKey = "obvovia.brivivan.BLOQUEADAS";
            com.bumptech.glide.e_2.i(context, blockedNotification);

            NotificationBuilder blockedNotificationSummary = new NotificationBuilder(context, "main_functionality_channel");
            blockedNotificationSummary.notification.icon = R.drawable.ic_stat_notify_brivivan;
            blockedNotificationSummary.contentTitle = NotificationBuilder.limitCharSequenceLength(context.getString(R.string.app_name));
            blockedNotificationSummary.contentText =  NotificationBuilder.limitCharSequenceLength(context.getString(R.string.NotificationBlockedContentText2));
            blockedNotificationSummary.setFlag(16, true);
            blockedNotificationSummary.contentIntent = pendingIntent;
            blockedNotificationSummary.groupKey = "obvovia.brivivan.BLOQUEADAS";
            blockedNotificationSummary.groupSummary = true;
            com.bumptech.glide.e_2.i(context, blockedNotificationSummary);

                // Rotating ID. A stored turn t gives id 9001 + t and saves (t + 1) % 50 as the
                // next turn, so IDs cycle through 9001 to 9050 and the 51st blocked call replaces
                // the oldest notification. For example, t = 49 yields 9050 and stores 0. Any
                // failure falls back to 9001, and the summary keeps the fixed id 9000.
                int notificationId = 0;
                try {
                    synchronized (NotificationHelper.class) {
                        SharedPreferences p = context.getSharedPreferences(AppPreferences.getPreferencesName(context), Context.MODE_PRIVATE);
                        int turno = p.getInt("turnoAvisoBloqueo", 0);
                        int proximo = (turno + 1) % 50;
                        // commit() writes synchronously inside the lock, so two concurrent callers
                        // read different turns.
                        p.edit().putInt("turnoAvisoBloqueo", proximo).commit();
                        notificationId = turno % 50;
                    }
                } catch (Exception e) { notificationId = 0; }
                notificationId += 9001;
                try {
                    // The child is posted before the summary, so the group already has a member
                    // when the summary appears.
                    notificationManager.notify(notificationId, blockedNotification.build());
                    notificationManager.notify(9000, blockedNotificationSummary.build());
                } catch (Exception e) {
                    Logger2.logThrowable(e, "no se pudo avisar del bloqueo: ", "NotificationHelper");
                }

        }

    }

    // Counts every SetLog call, including calls that did not block.
    int blockings = prefs.getInt("blockings", 0) + 1;
    prefs.edit().putInt("blockings", blockings).apply();

    ReportScheduler.getInstance(null, context).refresh();
}


    /**
     * The caller must close the cursor, which is null on failure. Dates are epoch milliseconds
     * written by addSuggestedNumber, so DESC puts the most recent first.
     */
    public static Cursor GetSuggestedNumbers()
    {
        Cursor suggestions;
        String[] column = new String[]{"_id", BD_NUMERO_SUGGESTED, BD_DATE_SUGGESTED};
        String order = BD_DATE_SUGGESTED + " DESC";
        try
        {suggestions= database.query(BD_SUGGESTED_NUMBERS_TABLE, column, null, null, null, null, order);}
        catch (Exception e)
        { Log.e ("database", "Exception GetSuggestedNumbers: " + e.toString());
          suggestions = null;
        }

        return suggestions;
    }

    /**
     * Returns false when the name is already taken (case-sensitive exact match) or when any step
     * inside the try throws. The Calendar array must hold at least seven entries, with index 0
     * mapping to Day1.
     */
    public static boolean AddTimeRange (String Name, int From_hour,int From_minute,int To_hour,int To_MINUTE, boolean Calendar[])
    {
        ContentValues values = new ContentValues();

        values.put(BD_NAME_TIME_RANGE, Name);
        values.put(BD_FROM_HOUR_TIME_RANGE, From_hour);
        values.put(BD_FROM_MINUTE_TIME_RANGE, From_minute);
        values.put(BD_TO_HOUR_TIME_RANGE, To_hour);
        values.put(BD_TO_MINUTE_TIME_RANGE, To_MINUTE);

        // This loop runs before the try, so a Calendar array shorter than seven throws straight to
        // the caller.
        for (int i=0;i<=6;i++)
        {if (Calendar[i])  values.put("Day"+(i+1), 1);
        else values.put("Day"+(i+1), 0);}


        try
        {
            Cursor cursor2 = GetTimeRange();
            // moveToFirst runs before the count check so the do-while starts on the first row.
            // Column 1 of GetTimeRange's projection is the name.
            cursor2.moveToFirst();
            if (cursor2.getCount() != 0) { //if database not empty
                do {
                    if (Name.equals(cursor2.getString(1)))
                    {//nom not available
                        cursor2.close();
                        return false;
                    }
                } while (cursor2.moveToNext());
            }
            cursor2.close();

            database.insert(BD_TIME_RANGE_TABLE, null, values);
            MainActivity.analytics.logEvent(null, "TIME_RANGE_ACTIVATED");
            return true;

        }
        catch(Exception e)
        { Logger2.logException(e, new StringBuilder().append("Exception setMakes: "), "fitxer2"); }
        return false; //nom no valid
    }

    /**
     * Devuelve la instancia única, creándola con el contexto de aplicación si hace falta.
     */
    public static BlacklistDatabase getInstance(Context appContext) {
        // Double-checked creation around MainActivity.blacklistDatabase. The unlocked read returns
        // an existing instance, and the locked recheck stops two threads from both constructing.
        // The application context is preferred, so the static appContext does not hold an
        // activity.
        BlacklistDatabase cached = MainActivity.blacklistDatabase;
        if (cached != null) return cached;
        synchronized (BlacklistDatabase.class) {
            if (MainActivity.blacklistDatabase == null) {
                Context ctx = appContext.getApplicationContext();
                MainActivity.blacklistDatabase = new BlacklistDatabase(ctx != null ? ctx : appContext);
            }
            return MainActivity.blacklistDatabase;
        }
    }


    public static Boolean isSuggestedNumber(String From)
    {
        Cursor cursor2 = null;

        try
        {

            // Exact string match on the stored number. Any exception counts as not suggested.
            cursor2 = database.rawQuery( "Select * from " + BD_SUGGESTED_NUMBERS_TABLE + " where "+ BD_NUMERO_SUGGESTED + " = ?", new String[] {From} );
            if (cursor2.getCount() <= 0)
            {cursor2.close();
                return false;}
            cursor2.close();
            return true;
        }
        catch(Exception e)
        { Log.d("fitxer", "Exception getMakes: " + e.toString());
            return false;}
        finally { if (cursor2 != null) cursor2.close(); }
    }

    /**
     * suggestionCount rises only for numbers not yet stored. The check must run before
     * addSuggestedNumber stores the number, or no number would ever count as new. With count 1 the
     * method passes 0 to showNotification, names the number and pre-fills blockNumber. From count
     * 2 on it passes the count with the generic line; for example, the second new number passes 2.
     */
    public static void notifySuggestedNumber (Context context, String number)
    {
        String firstLine = context.getResources().getString(R.string.NotificationSuggestedNumberContentText1) + ": " + number;
        String secondLine = context.getResources().getString(R.string.NotificationSuggestedNumberContentText2);

        NotificationHelper notificationHelper = new NotificationHelper(context);

        boolean wasAlreadyAnnouncedSuggested = isSuggestedNumber(number);
        if (!wasAlreadyAnnouncedSuggested)
        {  BlacklistDatabase.suggestionCount.incrementAndGet();
        }

        Intent intent = new Intent(context, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("fragment", "AddManually");
        // Only while a single suggestion is pending does the intent carry the number. Later
        // suggestions open the manual-add fragment without one.
        if (BlacklistDatabase.suggestionCount.get() <= 1) intent.putExtra("blockNumber", number);

        com.google.common.base.k stackBuilder = new com.google.common.base.k(context);
        stackBuilder.b(new ComponentName((Context) stackBuilder.c, MainActivity.class));

        stackBuilder.a(intent);

        PendingIntent resultPendingIntent =
                stackBuilder.c();

        addSuggestedNumber(number);


        if (BlacklistDatabase.suggestionCount.get() >= 2)
        { notificationHelper.showNotification(BlacklistDatabase.suggestionCount.get(), resultPendingIntent, secondLine);}
        else
        {
            String appName = context.getResources().getString(R.string.app_name);
            notificationHelper.showNotification(0, resultPendingIntent, firstLine);
        }

    }

     /**
      * Always names the number, pre-fills blockNumber and passes 0 to showNotification. The number
      * is stored as suggested, but suggestionCount is left unchanged.
      */
     public static void notifyBlockSpam (Context context, String toBlock)
    {
        Log.v("notification", "started: setNotificationToBlockSpam");
        String dispayMessage = context.getResources().getString(R.string.NotificationToBlockSpamNumber ) + ": " + toBlock;
        NotificationHelper notificationHelper = new NotificationHelper(context);

        Intent intent = new Intent(context, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("fragment", "AddManually");

        intent.putExtra("blockNumber",toBlock);

        com.google.common.base.k stackBuilder = new com.google.common.base.k(context);
        stackBuilder.b(new ComponentName((Context) stackBuilder.c, MainActivity.class));

        addSuggestedNumber(toBlock);

        stackBuilder.a(intent);
        PendingIntent resultPendingIntent =
                stackBuilder.c();

        String appName = context.getResources().getString(R.string.app_name);
        notificationHelper.showNotification(0, resultPendingIntent, dispayMessage);


    }

    /**
     * Reads the comma-separated IDs_TimeRange value of the first blocked row with exactly this
     * number; for example, "3,7" yields {"3", "7"}. A missing row, a null or empty value, or a
     * query error yields an empty set, which isInActiveTimeRange treats as always active.
     */
    public static HashSet getTimeRangeIds (String NumberAndType)
    {
        if (NumberAndType == null) return new HashSet<String>();
        HashSet<String> values = new HashSet<>();

        String refTimeRange;
        String[] columna_IDTimeRange =  new String[]{BD_ID_TIME_RANGE_BLOCKED};
        refTimeRange = "";
        String[] args = new String[] {NumberAndType};

        Cursor cursor = null;
        try
        {
            cursor = database.query( BD_BLOCKED_TABLE, columna_IDTimeRange, BD_NUMERO_BLOCKED + "=?", args, null, null, null);

            if(cursor != null && cursor.moveToFirst()) {refTimeRange = cursor.getString(0); }

            if (refTimeRange != null && !refTimeRange.isEmpty())
            {StringTokenizer parts = new StringTokenizer(refTimeRange, ",");

                while (parts.hasMoreTokens()) {
                    values.add(parts.nextToken());}
            }
        }
        catch(Exception e)
        { Log.d("database", "Exception getCheckedTimeRanges: " + e.toString()); }
        finally {  if (cursor != null) cursor.close();}

    return values;
    }

    /**
     * Writes the string built from the IDs to every blocked row with this number; SQLite column
     * names are case-insensitive, so "numero" matches Numero. An empty set stores "", which
     * getTimeRangeIds reads back as no ranges. Set order does not matter because the reader
     * rebuilds a set.
     */
    public static void setTimeRangeIds (String NumberAndType, HashSet ID)
    {
        String refTimeRange = "";
        ContentValues values = new ContentValues();
        String[] args = new String[] {NumberAndType};

        for (String blockitem : (HashSet<String>)ID )
        {  refTimeRange = android.support.v4.media.session.a_2.m(refTimeRange,blockitem, ",");
        }

        values.put(BD_ID_TIME_RANGE_BLOCKED, refTimeRange);
        try
        { database.update(BD_BLOCKED_TABLE,values,"numero=?",args); }
        catch(Exception e)
        { Logger2.logException(e, new StringBuilder().append("Exception getMakes: "), "fitxer"); }

    }

    /**
     * Not-spam status overrides everything else. When the blocked map has entries, the answer
     * comes from CustomBroadcastReceiver's coop index. If that path throws, or the map is empty,
     * the method scans cooperative rows in the database and compares each with VerificationHelper.
     */
    public static Boolean isNumberCurrentCooperative(Context context, String number) {
        if (number == null || context == null) return false;
        if (isNotSpam(context,number)) return false;
        if (!blockedNumbers.isEmpty()) {
            try {
                CustomBroadcastReceiver.buildCoopIndex(context);
                return CustomBroadcastReceiver.isCoopIndexed(context, number);
            } catch (Exception e) {
                Logger2.logThrowable(e, "isNumberCoop indexed path failed: ", "database");
            }
        }

        Cursor coopRows = null;
        try {
            // The filter accepts Coop stored as the number 1, the text '1' or any casing of
            // 'true'.
            String coopWhere = "(" + BD_COOP_BLOCKED + " = 1 OR "
                    + BD_COOP_BLOCKED + " = '1' OR LOWER(" + BD_COOP_BLOCKED + ") = 'true')";
            coopRows = database.query(BD_BLOCKED_TABLE, new String[]{BD_NUMERO_BLOCKED},
                                      coopWhere, null, null, null, null);
        } catch (Exception e) {
            Log.d("fitxer", "Exception getMakes: " + e);
        }

        HashMap<String, Integer> coopNumbers = new HashMap<String,Integer>();
        
        if (coopRows != null) {
              // Sizes the map for the row count at the default 0.75 load factor to avoid
              // rehashing; for example, 300 rows give 400 buckets, and small results use the
              // minimum of 16.
              int capacity = (int) Math.ceil((coopRows.getCount()) / 0.75);
             coopNumbers = new HashMap<String,Integer>(Math.max(capacity, 16));
            try {
                while (coopRows.moveToNext()) {
                    String numero = coopRows.getString(0);
                    // Duplicate or blank numbers are only logged; the map keeps one key each.
                    Integer anterior = coopNumbers.put(numero, 1);
                    if (anterior != null) {
                        Log.w("GetSpamNumbers", "Duplicado detectado en BD_BLOCKED_TABLE (Coop=1): " + numero);
                    }
                    if (numero == null || numero.trim().isEmpty()) {
                        Log.w("GetSpamNumbers", "Número nulo o vacío detectado en BD_BLOCKED_TABLE (Coop=1)");
                    }
                }
            } catch (Exception e) { Log.d("fitxer", "Exception getMakes: " + e);
            }
            finally {
                coopRows.close();
            }
            Log.i("GetSpamNumbers", "Finalizado. Cursor=" + coopNumbers.size() + " claves únicas");
        }
        // Linear scan with the loose comparison that returns on the first match. A failed query
        // leaves the map empty, so the result is false.
        for(String blockedNumber: coopNumbers.keySet()) {
            boolean blockedNumberMatch =
                    VerificationHelper.createInstance(context)
                            .arePhoneNumbersEqual(number, blockedNumber, false);

            if (blockedNumberMatch) return true;

        }
        return false;
    }


    /**
     * Builds a fresh map and then swaps the reference, so readers see either the old map or the
     * complete new one. On failure, both the map and suspiciousLoaded keep their previous values.
     * The static database must already be open.
     */
    public final synchronized void loadSuspiciousScores() {
        Cursor c = null;
        try {
            c = database.rawQuery("SELECT " + BD_NUMERO_SUSPICIOUS + ", " + BD_SCORE_SUSPICIOUS + " FROM " + BD_SUSPICIOUS_TABLE, null);
            HashMap<String,Integer> m = new HashMap<>(Math.max(16, c.getCount()));
            while (c.moveToNext()) {
                m.put(c.getString(0), c.getInt(1));
            }
            suspiciousScores = m;
            suspiciousLoaded = true;
        } catch (Exception e) { Log.d("database", "loadSuspiciousMap: " + e); }
        finally { try { if (c != null) c.close(); } catch (Exception ig) {} }
    }

    /** Deja solo los dígitos del número y se queda con los 9 últimos. */
    public static String normalizeNumber(String number) {
        // Null yields "", as does a string with no digits, and callers treat "" as no lookup key.
        // Example: "+1 (234) 567-8901" keeps "12345678901" and returns its last nine digits,
        // "345678901". Inputs of nine digits or fewer are returned whole.
        if (number == null) return "";
        int len = number.length();
        StringBuilder sb = new StringBuilder(len);
        for (int i = 0; i < len; i++) {
            char ch = number.charAt(i);
            if (ch >= '0' && ch <= '9') sb.append(ch);
        }
        // When every character was a digit, the input string is reused instead of the builder's
        // copy.
        String digits = (sb.length() == len) ? number : sb.toString();
        return digits.length() <= 9 ? digits : digits.substring(digits.length() - 9);
    }

    /**
     * Binds number, category, source and time to the four placeholders in that order, so the
     * statement must list its columns as Numero, Categoria, Fuente, UpdatedAt. Entries with a null
     * or empty key or value are skipped, and a null map returns 0. The count includes rows that
     * replaced earlier ones.
     */
    public static int insertCategories(SQLiteStatement st, Map<String,String> categories,
                                        String source, long now) {
        if (categories == null) return 0;
        int inserted = 0;
        for (Map.Entry<String,String> e : categories.entrySet()) {
            if (e.getKey() == null || e.getKey().isEmpty()
                    || e.getValue() == null || e.getValue().isEmpty()) continue;
            // Clearing before each row keeps no value from the previous entry.
            st.clearBindings();
            st.bindString(1, e.getKey());
            st.bindString(2, e.getValue());
            st.bindString(3, source);
            st.bindLong(4, now);
            st.executeInsert();
            inserted++;
        }
        return inserted;
    }

    /**
     * Tries an exact key hit first, then a loose comparison against every stored number. Without a
     * context only exact matches count. An exception from a single comparison is ignored, so one
     * bad entry does not stop the scan.
     */
    public static boolean isNotSpam(Context context, String number) {
        if (number == null || notSpamNumbers.isEmpty()) return false;
        if (notSpamNumbers.containsKey(number)) return true;
        if (context == null) return false;
        for (String safe : notSpamNumbers.keySet()) {
            try {
                if (VerificationHelper.createInstance(context).arePhoneNumbersEqual(number, safe, false)) return true;
            } catch (Exception ignored) {}
        }
        return false;
    }

    /**
     * The cached map acts only as a gate here: an empty score table returns 0 without further
     * work. Not-spam numbers always score 0. Any other number's score comes from
     * CustomBroadcastReceiver.incomingNumber, and an exception there also gives 0.
     */
    public static int getSuspiciousScore(Context context, String number) {
        if (number == null || number.isEmpty()) return 0;
        ensureSuspiciousScoresLoaded(context);
        if (suspiciousScores.isEmpty()) return 0;
        try {
            if (isNotSpam(context, number)) return 0;
            return CustomBroadcastReceiver.incomingNumber(context, number);
        } catch (Exception e) { Logger2.logThrowable(e, "getSuspiciousScore: ", "database"); }
        return 0;
    }

    // =====================================================================
    // Categorias forenses cacheadas en memoria
    // =====================================================================
    /** Numero → categoria (forensic). */
    public static AbstractMap<String,StringPair> forensicCategories = new ConcurrentHashMap<>(64);
    /**
     * replaceForensicCategories clears this to force a reload. While it is false,
     * getForensicCategory returns null and starts a background load.
     */
    public static volatile boolean forensicLoaded = false;

    /**
     * If both maps are null, the table is left untouched. Otherwise it is cleared and refilled in
     * one transaction, user entries first and analysis entries second, so the unique index leaves
     * the analysis row for a number in both. Example: user {A: x} and analysis {A: y} store A with
     * y and source analisis. Any exception rolls back to the old rows, and the cache is reloaded
     * either way.
     */
    public final synchronized void replaceForensicCategories(HashMap<String,String> analysis,
                                                        HashMap<String,String> user) {
        if (analysis == null && user == null) {
            return;
        }
        SQLiteStatement st = null;
        try {
            database.beginTransactionNonExclusive();
            database.execSQL("DELETE FROM " + BD_FORENSIC_CATEGORY_TABLE);
            st = database.compileStatement("INSERT OR REPLACE INTO " + BD_FORENSIC_CATEGORY_TABLE
                    + " (" + BD_NUMERO_FORENSIC + ", " + BD_CATEGORY_FORENSIC + ", " + BD_FORENSIC_SOURCE_COLUMN + ", " + BD_UPDATED_FORENSIC + ")"
                    + " VALUES (?, ?, ?, ?)");
            long now = System.currentTimeMillis();
            int n = insertCategories(st, user, FORENSIC_SOURCE_USER, now)
                    + insertCategories(st, analysis, FORENSIC_SOURCE_ANALYSIS, now);
            // Without this mark, endTransaction rolls back, so the DELETE and all inserts are
            // undone when any insert throws.
            database.setTransactionSuccessful();
            Log.d("database", "categorias guardadas: " + n);
        } catch (Exception e) {
            Log.d("database", "replaceCategorias: " + e);
        } finally {
            try { if (st != null) st.close(); } catch (Exception ig) {}
            try { database.endTransaction(); } catch (Exception ig) {}
        }
        // The flag is cleared first so ensureForensicCategoriesLoaded does not return early with
        // the old map.
        forensicLoaded = false;
        ensureForensicCategoriesLoaded(appContext);
    }

    /**
     * Same delete-and-refill transaction as for categories: a null score becomes 0 and empty
     * numbers are skipped. A null map throws inside the transaction after the DELETE, so
     * everything rolls back and the old rows stay. loadSuspiciousScores then rebuilds the map
     * either way.
     */
    public final synchronized void replaceSuspiciousScores(HashMap<String,Integer> scores) {
        SQLiteStatement st = null;
        try {
            database.beginTransactionNonExclusive();
            database.execSQL("DELETE FROM " + BD_SUSPICIOUS_TABLE);
            st = database.compileStatement("INSERT OR REPLACE INTO " + BD_SUSPICIOUS_TABLE
                    + " (" + BD_NUMERO_SUSPICIOUS + ", " + BD_SCORE_SUSPICIOUS + ", " + BD_UPDATED_SUSPICIOUS + ") VALUES (?, ?, ?)");
            long now = System.currentTimeMillis();
            for (Map.Entry<String,Integer> e : scores.entrySet()) {
                if (e.getKey() == null || e.getKey().isEmpty()) { continue; }
                st.clearBindings();
                st.bindString(1, e.getKey());
                st.bindLong(2, e.getValue() == null ? 0 : e.getValue());
                st.bindLong(3, now);
                st.executeInsert();
            }
            database.setTransactionSuccessful();
        } catch (Exception e) {
            Log.d("database", "replaceSuspiciousNumbers: " + e);
        } finally {
            try { if (st != null) st.close(); } catch (Exception ig) {}
            try { database.endTransaction(); } catch (Exception ig) {}
        }
        loadSuspiciousScores();
    }

    /**
     * Never blocks. Until the categories are loaded it starts a StartupTask thread and returns
     * null, and each call made while the flag is still false starts its own thread. Once loaded,
     * the key is the normalized last nine digits, so "+1 234 567 8901" and "2345678901" find the
     * same entry.
     */
    public static StringPair getForensicCategory(Context context, String number) {
        if (!forensicLoaded) {
            if (context != null && !forensicLoaded) {
                // Carga las categorias en segundo plano.
                Context app = context.getApplicationContext();
                new Thread(new StartupTask(app, 5), "bs-forensic-cat").start();
            }
            return null; // categorias aún no cargadas
        }
        if (forensicCategories.isEmpty()) {
            return null;
        }
        String n = normalizeNumber(number);
        if (n.isEmpty()) return null;
        return forensicCategories.get(n);
    }

    /** Carga perezosa de suspiciousScores. */
    public static synchronized void ensureSuspiciousScoresLoaded(Context context) {
        // The class lock makes concurrent first calls load once, and later calls return at once.
        // The method opens the database file itself if no constructor has run. If the table is
        // missing, the query throws, the flag stays false and the next call retries.
        if (suspiciousLoaded) return;
        Cursor c = null;
        try {
            SQLiteDatabase db = database;
            if (db == null && context != null) {
                db = context.openOrCreateDatabase("BlacklistDatabase_pro", Context.MODE_PRIVATE, null);
                database = db;
            }
            if (db == null) { return; }
            c = db.rawQuery("SELECT " + BD_NUMERO_SUSPICIOUS + ", " + BD_SCORE_SUSPICIOUS + " FROM " + BD_SUSPICIOUS_TABLE, null);
            HashMap<String,Integer> m = new HashMap<>(Math.max(16, c.getCount()));
            while (c.moveToNext()) {
                m.put(c.getString(0), c.getInt(1));
            }
            suspiciousScores = m;
            suspiciousLoaded = true;
        } catch (Exception e) {
            Log.d("database", "ensureSuspiciousMapLoaded: " + e);
        } finally {
            try { if (c != null) c.close(); } catch (Exception ignored) {}
        }
    }

    // =====================================================================
    // Carga perezosa de categorias forenses
    // =====================================================================
    public static synchronized void ensureForensicCategoriesLoaded(Context context) {
        // Keys are normalized numbers, so several stored rows can collapse into one key. A row
        // with source analisis, or with no source, replaces whatever was there; a user row is kept
        // only when the key is still empty. Example: "+1 234 567 8901" (usuario) and "2345678901"
        // (analisis) both map to "345678901", and the analysis category wins in either row order.
        if (forensicLoaded) return;
        long t0 = System.currentTimeMillis();
        Cursor c = null;
        try {
            SQLiteDatabase db = database;
            if (db == null && context != null) {
                db = context.openOrCreateDatabase("BlacklistDatabase_pro", Context.MODE_PRIVATE, null);
                database = db;
            }
            if (db == null) { return; }
            c = db.rawQuery("SELECT " + BD_NUMERO_FORENSIC + ", " + BD_CATEGORY_FORENSIC + ", " + BD_FORENSIC_SOURCE_COLUMN + " FROM " + BD_FORENSIC_CATEGORY_TABLE, null);
            HashMap<String,StringPair> m = new HashMap<>(Math.max(16, c.getCount()));
            while (c.moveToNext()) {
                String n = normalizeNumber(c.getString(0));
                if (n.isEmpty()) continue;
                String category = c.getString(1);
                if (category == null || category.isEmpty()) continue;
                String src = c.getString(2);
                // Rows with a NULL or empty Fuente, such as those left when the ALTER added the
                // column, count as analysis.
                if (src == null || src.isEmpty()) src = FORENSIC_SOURCE_ANALYSIS;
                StringPair cat = new StringPair(category, src);
                StringPair previous = m.get(n);
                if (previous == null || FORENSIC_SOURCE_ANALYSIS.equals(src)) {
                    m.put(n, cat);
                }
            }
            forensicCategories = m;
            forensicLoaded = true;
            Log.d("database", "categorias en memoria: " + forensicCategories.size() + " en " + (System.currentTimeMillis() - t0) + " ms");
        } catch (Exception e) {
            Log.d("database", "ensureForensicCategoriesLoaded: " + e);
        } finally {
            try { if (c != null) c.close(); } catch (Exception ignored) {}
        }
    }

    /**
     * Builds a new map and swaps it in, so readers never see a half-filled map. Null numbers are
     * skipped and null names become "". On failure contactNames keeps its old content.
     */
    public static void loadContacts()
    {
        String[] columns = new String[]{
                BD_NUMBER_CONTACT, BD_NAME_CONTACT
        };
        ConcurrentHashMap<String,String> map = new ConcurrentHashMap<>(2000);
        Cursor c = null;
        try {
            c = database.query(BD_CONTACTS_TABLE, columns, null, null, null, null, null);
            while (c.moveToNext()) {
                String number = c.getString(0);
                if (number != null) {
                    String name = c.getString(1);
                    map.put(number, name == null ? "" : name);
                }
            }
            contactNames = map;
        } catch (Exception e) { Log.d("fitxer", "Exception setMakes: " + e.toString()); }
        finally { if (c != null) c.close(); }
    }

    public static void loadNotSpamNumbers() {
        // This map is final, so it is updated in place rather than swapped. New entries are added
        // before stale ones are removed, so numbers kept across a reload stay visible throughout.
        HashMap<String,Integer> fresh = new HashMap<>();
        Cursor c = null;
        // An empty table leaves fresh empty, so the retainAll below clears the map. A failure
        // before putAll leaves the map as it was.
        try {
            c = database.query(BD_NO_SPAM_TABLE, new String[]{BD_NUMERO_NOSPAM_TABLE}, null, null, null, null, null);
            while (c.moveToNext()) {
                String num = c.getString(0);
                if (num != null) fresh.put(num, 1);
            }
            notSpamNumbers.putAll(fresh);
            notSpamNumbers.keySet().retainAll(fresh.keySet());
        } catch (Exception e) { Log.d("database", "Exception loadNotSpamNumbers: " + e.toString()); }
        finally { if (c != null) c.close(); }
    }


    /**
     * Replaces ContactsTable with one row per phone entry from the contacts provider, then reloads
     * contactNames. If the provider query throws, for example without the contacts permission, or
     * returns null, the table is left as it was. The delete and the inserts run without a
     * transaction, so an exception midway stops the copy at that row.
     */
    public static void saveContactsInDB2 (Context context)
    {
        Cursor contactsMakes = null;
        Cursor phoneCursor;
        Log.d("contacts", "executed  saveContactsInDB()");
        final String[] PROJECTION = new String[] {ContactsContract.Contacts._ID, ContactsContract.CommonDataKinds.Phone.NUMBER, ContactsContract.Contacts.DISPLAY_NAME};

        try {
            ContentResolver cr = context.getContentResolver();
            phoneCursor = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, PROJECTION,null,null,null);
            contactsMakes = phoneCursor;
        }
        catch (Exception e){Logger2.logException(e, new StringBuilder().append("error is: "), "contacts");}

        if (contactsMakes != null)
        {
            try {
                database.delete(BD_CONTACTS_TABLE, null, null);
                while (contactsMakes.moveToNext()) {

                    ContentValues values = new ContentValues();
                    // Indexes follow PROJECTION: 1 is the phone number and 2 the display name.
                    // Index 0, the contact ID, is not stored.
                    values.put(BD_NUMBER_CONTACT, contactsMakes.getString(1));
                    values.put(BD_NAME_CONTACT, contactsMakes.getString(2));
                    database.insert(BD_CONTACTS_TABLE, null, values);

                }
            }
            catch(Exception e) { Log.d ("fitxer", "Exception setMakes: " + e.toString());}
            finally {if (contactsMakes != null) contactsMakes.close();}

            loadContacts();
        }

    }

    /**
     * Sets Type on every blocked row whose number matches exactly; getBlockType reads it back.
     */
    public static void updateBlockedType (int type, String NumberAndType)
    {
            ContentValues values = new ContentValues();
            String[] args = new String[] {NumberAndType};

            values.put(BD_TYPE_BLOCKED, type);

            try
            { database.update(BD_BLOCKED_TABLE,values,BD_NUMERO_BLOCKED + "= ?",args); }
            catch(Exception e)
            { Logger2.logException(e, new StringBuilder().append("Exception getMakes: "), "fitxer"); }
    }

    /**
     * Stores the time as epoch milliseconds and inserts only when the exact number is absent. The
     * check and the insert are separate statements, with no unique index behind them.
     */
    public static void addSuggestedNumber(String number)
    {
        Date date = new Date();
        ContentValues values = new ContentValues();

        values.put(BD_NUMERO_SUGGESTED, number);
        values.put(BD_DATE_SUGGESTED, date.getTime());
        if (!isSuggestedNumber(number))
        {
            try
            { database.insert(BD_SUGGESTED_NUMBERS_TABLE, null, values); }
            catch(Exception e)
            { Logger2.logException(e, new StringBuilder().append("Exception setMakes: "), "fitxer"); }
        }
    }

    /**
     * Deletes only the cooperative row for the number and keeps any Coop 0 row, then rebuilds
     * blockedNumbers; the rebuild is skipped if the delete throws.
     */
    public static void removeCoopBlocked(String numberAndType)
    {
        String[] args = new String[] {numberAndType};
        try
        {database.delete(BD_BLOCKED_TABLE, BD_NUMERO_BLOCKED + "=? AND "+ BD_COOP_BLOCKED +"='1'", args);
        reloadListMap(0);}
        catch(Exception e)
        { Logger2.logException(e, new StringBuilder().append("Exception getMakes: "), "fitxer"); }

    }

    /**
     * List 0 removes non-cooperative blocked rows, and list 1 removes every whitelist row for the
     * number in both sublists; any other value returns false. The result is true when at least one
     * row was removed, and the matching map is rebuilt before returning. An exception in the
     * list-0 branch falls through to the final false.
     */
    public static Boolean deleteNumber(int list,String numberAndType)
    {
        String[] args = new String[] {numberAndType};
        int deletedRows =0;

        if (list == 0) {
            try {
                deletedRows = database.delete(BD_BLOCKED_TABLE, BD_NUMERO_BLOCKED + "=? AND "+ BD_COOP_BLOCKED +"='0'", args);
                reloadListMap(0);
                return deletedRows > 0;
            } catch (Exception e) {
                Logger2.logException(e, new StringBuilder().append("Exception getMakes: "), "fitxer");
            }

        }
        if (list == 1)
        { try
        {deletedRows = database.delete(BD_WHITELIST_TABLE, BD_NUMERO_WHITE + "=?", args);
        reloadListMap(1);
        return deletedRows > 0;}
        catch(Exception e)
        { Logger2.logException(e, new StringBuilder().append("Exception getMakes: "), "fitxer"); }

        }

        return false;

    }

    /**
     * The caller must close the cursor, which is null on failure. Ordering by name is why SetLog
     * picks the alphabetically first matching entry.
     */
    public static Cursor GetNonCoopBlocked() {
        String order = BD_NAME_BLOCKED;
        Cursor spamMakes = null;
        
        String[] columns = new String[]{"_id", BD_NUMERO_BLOCKED, BD_NAME_BLOCKED, BD_TYPE_BLOCKED, BD_COOP_BLOCKED};
        
        try {
            spamMakes = database.query(BD_BLOCKED_TABLE, columns, WHERE_CLAUSE_NO_COOPERATIVE, null, null, null, order);
        }
        catch (Exception e) 
        { 
            Log.e("database", "Exception GetNamesNumbersType: " + e.toString());
            spamMakes = null; 
        }
        
        return spamMakes;
    }

    /**
     * Builds a new map from the table and swaps it in. List-0 rows are ordered Coop DESC, so when
     * a number has both a cooperative and a non-cooperative row, the later 0 overwrites the 1. If
     * the list-0 query throws, blockedNumbers keeps its previous content.
     */
    public static void reloadListMap(int list)
    {
        android.support.v4.media.session.a_2.t(list, "BlackOrWhite: ", "CustomBroadcastReceiver");
        if (list == 0) {
            // Numero -> Coop
            Cursor c = null;
            try {
                String[] cols = new String[]{BD_NUMERO_BLOCKED, BD_COOP_BLOCKED};
                c = database.query(BD_BLOCKED_TABLE, cols, null, null, null, null, BD_COOP_BLOCKED + " DESC");
            } catch (Exception e) {
                Logger2.logException(e, new StringBuilder().append("Exception getMakes: "), "fitxer");
            }
            ConcurrentHashMap<String,Integer> m = new ConcurrentHashMap<>(10000);
            try {
                while (c.moveToNext()) {
                    String num = c.getString(0);
                    if (num != null) m.put(num, c.getInt(1));
                }
                blockedNumbers = m;
            } catch (Exception e) { Log.d("fitxer", "Exception getMakes: " + e.toString()); }
            finally { if (c != null) c.close(); }
        }
        if (list == 1) {
            // Numero -> Sublist (0 si es null); si la consulta falla queda un mapa vacío.
            Cursor c = null;
            try {
                String[] cols = new String[]{BD_NUMERO_WHITE, BD_SUBLIST_WHITE};
                c = database.query(BD_WHITELIST_TABLE, cols, null, null, null, null, null);
            } catch (Exception e) {
                Log.d("fitxer", "Exception getMakes: " + e.toString());
                whiteNumbers = new ConcurrentHashMap<>(0);
            }
            ConcurrentHashMap<String,Integer> w = new ConcurrentHashMap<>(200);
            try {
                while (c.moveToNext()) {
                    String num = c.getString(0);
                    // A NULL Sublist counts as main list 0. A number present in both sublists ends
                    // up with whichever row the query returns last.
                    if (num != null) w.put(num, c.isNull(1) ? 0 : c.getInt(1));
                }
                whiteNumbers = w;
            } catch (Exception e) { Log.d("fitxer", "Exception getMakes: " + e.toString()); }
            finally { if (c != null) c.close(); Log.d("CustomBroadcastReceiver", "ha finalitzat d'omplir el hashmap a database");}
        }
    }


    /**
     * The no-number marker and a number with no ranges both count as active. Otherwise the result
     * is true once a range is marked for today's day column and the current time lies strictly
     * between today's start and end. A range ID with no row leaves that ID inactive.
     */
    public static boolean isInActiveTimeRange(String numberAndType)
    {
        if (numberAndType.equals("Desconocido")) return true;

        Set cursor;
        Cursor refCursor = null;
        boolean BoolValue =true;
        Time actual = new Time();


        try {
            cursor = getTimeRangeIds(numberAndType);
        }
        catch (Exception e){ Logger2.logException(e, new StringBuilder().append("Exception getMakes: "), "fitxer"); cursor = new HashSet<String>();}
        //verification time range
        if (!cursor.isEmpty())
        {

            //each loop is for an ID of time range
            for (Object thisID : cursor) {
                // Reset for each range, so a range that cannot be read or is not marked for today
                // does not inherit the previous range's result.
                BoolValue = false;
                actual.setToNow();
                int todayTime=-1;

                try {

                    refCursor = queryTimeRangeById((String) thisID);

                    if (refCursor != null && refCursor.moveToFirst()) {
                        //Obtain Time Range Values
                        Time from = new Time();
                        Time to = new Time();
                        //Get todayday info (0 to 6)
                        todayTime = actual.weekDay;
                        // weekDay runs from 0 to 6, and the day columns sit at indexes 6 to 12 of
                        // queryTimeRangeById's projection; for example, weekDay 3 reads index 9,
                        // the Day4 column.
                        todayTime += 6; //because time range table starts with _id columna
                        //check todayday and starttime and endtime
                        if (refCursor.getInt(todayTime) == 1) {
                            // Both bounds start as now and then take the stored hour and minute,
                            // so they refer to today's date.
                            from.setToNow();
                            to.setToNow();
                            from.hour = refCursor.getInt(2);
                            from.minute = refCursor.getInt(3);
                            to.hour = refCursor.getInt(4);
                            to.minute = refCursor.getInt(5);

                            if (actual.after(from) && (actual.before(to))) //now is inside this time range
                            { BoolValue = true; }
                            else {BoolValue = false;} //if exit time actual from timerange will not be blocked
                        }
                        else //if time range not active this day, ignore
                        {BoolValue = false;}

                    }
                } catch (Exception e) {
                    Log.d("database", "Exception toBlockOnTimeRange: " + e.toString());
                }
                finally {  if (refCursor != null) refCursor.close(); }
                //break if finds a time range where ll is OK
                if (BoolValue){break;}
            }

        }
        return BoolValue;
    }

    /**
     * Returns number, date and blocked flag for log rows with toUpload = 1, which SetLog sets only
     * for cooperative entries. The caller must close the cursor, which is null on failure.
     */
    public static Cursor GetToUploadSPAMNumbers()
    {
        Cursor spamMakes = null;
        String[] columns = new String[]{BD_NUMERO_LOG, BD_DATESTR_LOG, BD_BLOCKED_LOG};
        try
        {spamMakes = database.query(BD_LOG_TABLE, columns,BD_TO_UPLOAD_LOG +"=1", null, null, null, null);}
        catch (Exception e)
        { Log.e ("database", "Exception GetToUploadSPAMNumbers: " + e.toString()); }
        return spamMakes;

    }

    public static Cursor GetTimeRange()
    {
        Cursor spamMakes = null;
        // The projection order fixes the indexes other code relies on: 0 is _id, 1 the name, 2 to
        // 5 the start and end hour and minute, and 6 to 12 Day1 to Day7.
        String[] columns = new String[]{"_id", BD_NAME_TIME_RANGE, BD_FROM_HOUR_TIME_RANGE, BD_FROM_MINUTE_TIME_RANGE, BD_TO_HOUR_TIME_RANGE, BD_TO_MINUTE_TIME_RANGE, BD_MONDAY_TIME_RANGE, BD_TUESDAY_TIME_RANGE, BD_WEDNESDAY_TIME_RANGE, BD_THURSDAY_TIME_RANGE, BD_FRIDAY_TIME_RANGE, BD_SATURDAY_TIME_RANGE, BD_SUNDAY_TIME_RANGE};
        try
        {spamMakes = database.query(BD_TIME_RANGE_TABLE, columns, null, null, null, null, null);}
        catch (Exception e)
        { Log.e ("database", "Exception GetTimeRange: " + e.toString()); }
        // The caller must close the cursor, which is null on failure.
        return spamMakes;
    }

    /**
     * Uses the same projection as GetTimeRange, which isInActiveTimeRange depends on when it reads
     * columns by index. Returns null on failure and an empty cursor for an unknown ID.
     */
    public static Cursor queryTimeRangeById(String idTR) {
        String[] columns = new String[]{"_id", BD_NAME_TIME_RANGE, BD_FROM_HOUR_TIME_RANGE, BD_FROM_MINUTE_TIME_RANGE, BD_TO_HOUR_TIME_RANGE, BD_TO_MINUTE_TIME_RANGE, BD_MONDAY_TIME_RANGE, BD_TUESDAY_TIME_RANGE, BD_WEDNESDAY_TIME_RANGE, BD_THURSDAY_TIME_RANGE, BD_FRIDAY_TIME_RANGE, BD_SATURDAY_TIME_RANGE, BD_SUNDAY_TIME_RANGE};
        try
        {
            return database.query(BD_TIME_RANGE_TABLE, columns, "_id = ?", new String[]{idTR}, null, null, null);
        }
        catch (Exception e)
        { Log.e ("database", "Exception GetTimeRangeById: " + e.toString()); }
        return null;
    }

        //RANGOS DE HORA
    public static String getTimeRangeId(String nombre)
    {
        String[] columns = new String[]{"_id"};
        String[] args = new String[]{nombre};

        Cursor c = null;
        try{
            String nombreTR = "TimeRangeName=?";
            c = database.query(BD_TIME_RANGE_TABLE, columns, nombreTR, args, null, null, null);
            String id = null;
            if(c != null && c.moveToFirst()){
                id = c.getString(0);
            }
            return id;
        }
        catch(Exception e){ Log.d("database", "Exception GetIdTimeRange: "+ e.toString()); }
        finally {  if (c != null) c.close(); }
        return null;
    }

    // GET_SPAM_NUMBER
    public static int getBlockType(String NumberAndType)
    {
        // The no-number marker always yields 1. A number with no blocked row, or a failed query,
        // yields 0; with several rows, the first one's Type is returned.
        String[] columns = new String[]{BD_TYPE_BLOCKED};
        String[] args = new String[] {NumberAndType};
        Cursor cursor = null;
        try
        {
            if ("Desconocido".equals(NumberAndType)) return 1;
            String numero= "Numero=?";
            cursor = database.query(BD_BLOCKED_TABLE, columns, numero, args, null, null, null);

            if(cursor != null && cursor.moveToFirst()) {
                return cursor.getInt(0);
            }
        }
        catch (Exception e)
        { Log.d("fitxer", "Exception getMakes: " + e.toString()); }
        finally {  if (cursor != null) cursor.close(); }
        return 0;
    }

    /**
     * ContentValues writes booleans as 1 or 0, which matches what AddTimeRange stores and what
     * isInActiveTimeRange compares with 1. The row is chosen by the id appended to the WHERE text.
     * Unlike AddTimeRange, this method does not check for a duplicate name.
     */
    public static void updateTimeRange (Integer id, String Name, Integer From_hour, Integer From_minute, Integer To_hour, Integer To_MINUTE, boolean calendar[])
    {
        ContentValues values = new ContentValues();
        values.put(BD_NAME_TIME_RANGE, Name);
        values.put(BD_FROM_HOUR_TIME_RANGE, From_hour);
        values.put(BD_FROM_MINUTE_TIME_RANGE, From_minute);
        values.put(BD_TO_HOUR_TIME_RANGE, To_hour);
        values.put(BD_TO_MINUTE_TIME_RANGE, To_MINUTE);
        values.put(BD_MONDAY_TIME_RANGE, calendar[0]);
        values.put(BD_TUESDAY_TIME_RANGE, calendar[1]);
        values.put(BD_WEDNESDAY_TIME_RANGE, calendar[2]);
        values.put(BD_THURSDAY_TIME_RANGE, calendar[3]);
        values.put(BD_FRIDAY_TIME_RANGE, calendar[4]);
        values.put(BD_SATURDAY_TIME_RANGE, calendar[5]);
        values.put(BD_SUNDAY_TIME_RANGE, calendar[6]);

        try
        {database.update(BD_TIME_RANGE_TABLE,values,"_id=" + id,null);}
        catch(Exception e)
        { Logger2.logException(e, new StringBuilder().append("Exception getMakes: "), "fitxer"); }

    }

    /**
     * Stores the trimmed number. An exact hit in notSpamNumbers skips the insert, so repeated
     * calls add no duplicate rows, and the map is updated only after the insert call returns.
     * WhiteTable is not touched here.
     */
    public static void addNotSpamNumber(String numero)
    {
        if (numero == null || numero.trim().isEmpty()) return;
        String normalized = numero.trim();
        if (notSpamNumbers.containsKey(normalized)) return;
        try {
            ContentValues values = new ContentValues();
            values.put(BD_NUMERO_NOSPAM_TABLE, normalized);
            database.insert(BD_NO_SPAM_TABLE, null, values);
            notSpamNumbers.put(normalized, 1);
        } catch(Exception e) { Logger2.logException(e, new StringBuilder().append("Exception addNotSpamNumber: "), "database"); }
    }

    /**
     * An existing number only gets comment, date and origin filled, and only where its comment was
     * empty; a new number gets a main-list row. The method then turns Activat_whitelist on and, in
     * Whitelist_only mode, adds a sublist-1 copy unless the map already shows 1. Example: a new
     * number with Whitelist_only on ends with rows /0 and /1 and map value 1, the layout the
     * migration produces.
     */
    public static void addWhiteNumberWithReason(String numero, String comentario) {
        if (numero == null || numero.trim().isEmpty()) return;
        String normalized = numero.trim();
        String fecha = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(new Date());
        try {
            ContentValues values = new ContentValues();
            values.put(BD_COMMENT_WHITE, comentario);
            values.put(BD_CREATED_AT_WHITE, fecha);
            values.put(BD_ORIGIN_WHITE, "notspam");

            if (whiteNumbers.containsKey(normalized)) {
                // Ya existía: se rellena el motivo si estaba vacío, sin tocar el nombre que ya tuviera.
                database.update(BD_WHITELIST_TABLE, values,
                        BD_NUMERO_WHITE + " = ? AND (" + BD_COMMENT_WHITE + " IS NULL OR " + BD_COMMENT_WHITE + " = '')",
                        new String[]{normalized});
            } else {
                values.put(BD_NUMERO_WHITE, normalized);
                values.put(BD_NAME_WHITE, "");
                values.put(BD_SUBLIST_WHITE, 0);
                database.insert(BD_WHITELIST_TABLE, null, values);
                whiteNumbers.put(normalized, 0);
            }

            // Activa la lista blanca; en modo "solo lista blanca" el número se añade también a la sublista.
            if (appContext != null) {
                // Reads the named preference file on each call instead of using the static prefs
                // field.
                SharedPreferences localPrefs = appContext.getSharedPreferences(AppPreferences.getPreferencesName(appContext), Context.MODE_PRIVATE);
                boolean sublistActive = localPrefs.getBoolean("Whitelist_only", false);
                if (!localPrefs.getBoolean("Activat_whitelist", false)) {
                    localPrefs.edit().putBoolean("Activat_whitelist", true).apply();
                }
                if (sublistActive) {
                    Integer currentSublist = whiteNumbers.get(normalized);
                    if (currentSublist == null || currentSublist != 1) {
                        ContentValues sublistValues = new ContentValues();
                        sublistValues.put(BD_NUMERO_WHITE, normalized);
                        sublistValues.put(BD_NAME_WHITE, "");
                        sublistValues.put(BD_COMMENT_WHITE, comentario);
                        sublistValues.put(BD_CREATED_AT_WHITE, fecha);
                        sublistValues.put(BD_ORIGIN_WHITE, "notspam");
                        sublistValues.put(BD_SUBLIST_WHITE, 1);
                        database.insert(BD_WHITELIST_TABLE, null, sublistValues);
                        whiteNumbers.put(normalized, 1);
                    }
                }
            }
        } catch(Exception e) {
            Logger2.logException(e, new StringBuilder().append("Exception addWhiteNumberWithReason: "), "database");
        }
    }

    /**
     * Leaves all static state as it is: no table is created and no map is loaded.
     */
    public BlacklistDatabase() {}
}
