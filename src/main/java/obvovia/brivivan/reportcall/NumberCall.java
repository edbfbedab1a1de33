/*
 * Builds a report for one phone call and writes it to the Firebase Realtime Database at
 * NumbersCalling/<lower-case country>/<digits-only number>/<creation time in milliseconds>. The
 * constructor fixes the time key, and sendToServer does the rest in one pass. It looks up the
 * country and user id, finds or derives the database URL and gets the database instance, then
 * creates its repo on first use. It then takes over a warning remembered for the same number and
 * builds a CallNumberToReport. Last, it validates the path and the value and queues the write on
 * the repo's run loop. Two pieces of static state are shared with other code:
 * MainActivity.remoteConfig, and the RecentNumberCache fields, which are read and cleared only
 * under the RecentNumberCache class lock.
 */
package obvovia.brivivan.reportcall;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.firebase.database.DatabaseException;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.TimeZone;

import obvovia.brivivan.MainActivity;

import unnamed.ChildKey;
import unnamed.RunLoopExecutor;
import unnamed.Repo;
import unnamed.RepoCreator;
import unnamed.ArgumentChecker;
import unnamed.WriteTask;
import unnamed.Callback;
import unnamed.UrlParser;
import unnamed.NullChecks;
import unnamed.PhoneNumberFormatter;
import unnamed.ObjectMapper;
import unnamed.Node;
import unnamed.CountryDetector;
import unnamed.Query;
import unnamed.TaskCallbackPair;
import unnamed.PathIterator;
import unnamed.Validation;
import unnamed.ParsedUrl;
import unnamed.DataCollectionHolder;
import unnamed.NodeUtils;
import unnamed.FirebaseAppHolder;
import unnamed.Path;
import unnamed.DatabaseInstance;
import unnamed.RecentNumberCache;
import unnamed.DatabaseComponent;
import unnamed.Serializer;
import unnamed.RemoteConfig;
import unnamed.WakeLockManager;
import unnamed.AppUtils;

public class NumberCall implements Serializable {
    public String country = null, userId = null;
    public Boolean isSpamNumberFeedback = null;
    public String number;
    public Long hangupTime, blockingTime;
    public UseCase useCase;
    public Long time;
    public Context context;


    public NumberCall(Context context, String number, UseCase useCase, Long hangupTime, Long blockingTime, Boolean isSpamNumberFeedback) {
        this.number = number;
        this.hangupTime = hangupTime;
        this.blockingTime = blockingTime;
        this.useCase = useCase;
        // Taken once at construction and later used as the last path key, so two reports for the
        // same number made in the same millisecond go to one location and the later write replaces
        // the earlier.
        this.time= Calendar.getInstance(TimeZone.getTimeZone("UTC")).getTimeInMillis();
        this.context = context;
        this.isSpamNumberFeedback=isSpamNumberFeedback;
    }

    /**
     * Send this call to the Firebase database under NumbersCalling/country/number/time
     * when reporting is enabled in the remote config.
     */
    public final void sendToServer() {
        country = CountryDetector.getInstance(context).getCountry();
        userId = CountryDetector.getInstance(context).getUserId();
        // toString lists every declared field through reflection, so this log line shows the
        // country and user id just resolved.
        Log.v("reportNumberCall", this.toString());

        RemoteConfig firebaseRemoteConfig = MainActivity.remoteConfig;
        //initialize remote config if needed
        if (firebaseRemoteConfig==null) {
            firebaseRemoteConfig = RemoteConfig.getInstance();
            MainActivity.remoteConfig = firebaseRemoteConfig;
        }
            // If the country or the number is null, or the remote flag is off, the method returns
            // without sending anything and without throwing.
            if(country!=null&&number!=null&&firebaseRemoteConfig.getBoolean("REPORT_NUMBERCALLS_TO_SERVER")) {
                //Start FirebaseDB
                FirebaseAppHolder firebaseApp=FirebaseAppHolder.getInstance();
                firebaseApp.checkNotDeleted();
                String databaseUrl = firebaseApp.options.databaseUrl;
                // With no configured URL, the URL is derived from the project ID followed by the
                // default-rtdb host suffix; a missing project ID ends the send with a
                // DatabaseException.
                if (databaseUrl == null) {
                    firebaseApp.checkNotDeleted();
                    if (firebaseApp.options.projectId == null) {
                        throw new DatabaseException(
                                "Failed to get FirebaseDatabase instance: Can't determine Firebase "
                                        + "Database URL. Be sure to include a Project ID "
                                        + "in your configuration.");
                    }
                    StringBuilder db_url_sb = new StringBuilder();
                    db_url_sb.append("https://");
                    firebaseApp.checkNotDeleted();
                    db_url_sb.append(firebaseApp.options.projectId);
                    db_url_sb.append("-default-rtdb.firebaseio.com");
                    databaseUrl=db_url_sb.toString();
                }
                DatabaseInstance dbinstance;
                // The component lookup runs under the DatabaseInstance class lock, so concurrent
                // senders resolve the instance one at a time.
                synchronized (DatabaseInstance.class) {
                    if (TextUtils.isEmpty(databaseUrl)) {
                        throw new DatabaseException("Failed to get FirebaseDatabase instance: Specify DatabaseURL within FirebaseApp or from your getInstance() call.");
                    }
                    DatabaseComponent component = (DatabaseComponent) firebaseApp.getComponent(DatabaseComponent.class);
                    NullChecks.checkNotNull(component, "Firebase Database component is not present.");
                    ParsedUrl parsedUrl = UrlParser.parseUrl(databaseUrl);
                    // The URL must name the database root; any path part after the host is
                    // rejected rather than silently dropped.
                    if (!parsedUrl.path.isEmpty()) {
                        throw new DatabaseException("Specified Database URL '" + databaseUrl
                                + "' is invalid. It should point to the root of a Firebase Database but it includes a path: "
                                + parsedUrl.path.toString());
                    }
                    dbinstance = component.get(parsedUrl.repoInfo);
                }

                //convert phoneNumber into a proper format
                String phoneNumberTEL=PhoneNumberFormatter.getInstance(context).formatNumber(number,country).replaceAll("[^a-zA-Z0-9]","");
                //initConnection
                synchronized (dbinstance) {
                    // The repo is created lazily, at most once per instance, under the instance's
                    // own lock so that two concurrent sends cannot build two repos.
                    if (dbinstance.repo == null) {
                        // Dereferencing config throws NullPointerException before createRepo is
                        // reached when the config is null.
                        dbinstance.config.getClass();
                        dbinstance.repo = RepoCreator.createRepo(dbinstance.repoInfo, dbinstance.config);
                    }
                }
                //call the child method
                Validation.validateRootPathString("NumbersCalling/");
                Path ref = new Path("NumbersCalling/");

                Repo repo = dbinstance.repo;

                String oldWarnedNumber = null;
                // take over the warning remembered for this number if it is not older than six hours
                synchronized (RecentNumberCache.class) {
                    String lastCallInternal = RecentNumberCache.lastCalledNumber;
                    if (lastCallInternal != null && number != null) {
                        // 21600000 ms is six hours; an older entry is cleared and its warning is
                        // not used.
                        if (System.currentTimeMillis() - RecentNumberCache.lastCallTime > 21600000L) {
                            RecentNumberCache.lastCalledNumber = null;
                            RecentNumberCache.lastWarnedNumber = null;
                            RecentNumberCache.lastCallTime = 0L;
                        } else {
                            String currentCall = RecentNumberCache.normalizeNumber(number);
                            String lastCall = RecentNumberCache.normalizeNumber(lastCallInternal);
                            // Numbers match when they are equal after normalizeNumber, or when
                            // both are longer than six characters and one ends with the other's
                            // last seven. Example: the cached 34612345678 and the current
                            // 612345678 match, because the current number's last seven characters
                            // are 2345678.
                            if (!currentCall.isEmpty() && !lastCall.isEmpty() && (lastCall.equals(currentCall) || (lastCall.length() > 6 && currentCall.length() > 6 &&
                                    (lastCall.endsWith(currentCall.substring(currentCall.length() - 7)) || currentCall.endsWith(lastCall.substring(lastCall.length() - 7)))))) {
                                // On a match the warning is moved into this report and the cache
                                // is cleared, so a remembered warning is attached to one report
                                // only.
                                oldWarnedNumber = RecentNumberCache.lastWarnedNumber;
                                RecentNumberCache.lastCalledNumber = null;
                                RecentNumberCache.lastWarnedNumber = null;
                                RecentNumberCache.lastCallTime = 0L;
                            }
                        }
                    }
                }
                CallNumberToReport report=new CallNumberToReport(userId,useCase,hangupTime,blockingTime,isSpamNumberFeedback,oldWarnedNumber);
                String countrytoLowerCase= country.toLowerCase();
                if (countrytoLowerCase != null) {
                    // Each segment is checked as a root path string when the parent path is empty
                    // and as a child path string otherwise, and only then appended.
                    if (ref.isEmpty()) {
                        Validation.validateRootPathString(countrytoLowerCase);
                    } else {
                        Validation.validatePathString(countrytoLowerCase);
                    }
                    Path countryPath = ref.child(new Path(countrytoLowerCase));
                    if (phoneNumberTEL != null) {
                        if (countryPath.isEmpty()) {
                            Validation.validateRootPathString(phoneNumberTEL);
                        } else {
                            Validation.validatePathString(phoneNumberTEL);
                        }
                        Path numberPath = countryPath.child(new Path(phoneNumberTEL));
                        String timeStamp=time.toString();

                        if (timeStamp != null) {
                            if (numberPath.isEmpty()) {
                                Validation.validateRootPathString(timeStamp);
                            } else {
                                Validation.validatePathString(timeStamp);
                            }
                            Path timePath = numberPath.child(new Path(timeStamp));
                            Query reference = new Query(repo, timePath);
                            Node priority = WakeLockManager.parsePriority(timePath, null);
                            ChildKey key = timePath.getFront();

                            // A write location whose front key starts with a dot is rejected
                            // before any value is built.
                            if (key != null && key.key.startsWith(".")) {
                                throw new DatabaseException("Invalid write location: " + timePath.toString());
                            }
                            // The serializer collects the path's keys and sums a byte length
                            // before checkValid runs. The sum starts at max(1, key count) and adds
                            // each key's UTF-8 length. Example: NumbersCalling, es, 612345678, 123
                            // gives 4 + 14 + 2 + 9 + 3 = 32.
                            Serializer serializer = new Serializer(0);
                            serializer.parts = new ArrayList();
                            serializer.byteLength = 0;
                            PathIterator pathIterator = new PathIterator(timePath);

                            while (pathIterator.hasNext()) {
                                ChildKey next = (ChildKey) pathIterator.next();
                                serializer.parts.add(next.key);
                            }
                            serializer.byteLength = Math.max(1, serializer.parts.size());

                            for (int i = 0; i < serializer.parts.size(); i++) {
                                int previous = serializer.byteLength;

                                serializer.byteLength = previous + Serializer.utf8Length((CharSequence) serializer.parts.get(i));
                            }

                            serializer.checkValid();
                            serializer.validateObject(report);

                            // The report is converted to a plain object and validated as writable
                            // before it becomes a Node carrying the priority parsed for this path.
                            Object plainValue = ObjectMapper.toPlainObject(report);
                            Validation.validateWritableObject(plainValue);

                            Node node = NodeUtils.nodeFromObject(plainValue, priority);
                            // The callback is tied to the holder's task, but the method returns
                            // right after queuing and never waits on that task, so write failures
                            // do not reach the caller.
                            DataCollectionHolder deferredWriteListener = new DataCollectionHolder();
                            Callback callback = new Callback(deferredWriteListener);
                            TaskCallbackPair pair = new TaskCallbackPair(deferredWriteListener.task, callback);
                            WriteTask writeTask = new WriteTask((byte) 1, reference, node, pair, false);

                            ((RunLoopExecutor) ((AppUtils) repo.ctx.runLoop).context).execute(writeTask);
                            return;
                        }
                    }
                }
                // Reached only when one of the null checks above fails to let the write be queued.
                ArgumentChecker.throwNullArgument("Can't pass null for argument 'pathString' in child()");
            }
        }


    @Override
    public final String toString() {
        String s = "";
        for(Field field : this.getClass().getDeclaredFields()){
            String s1="";
            if(!field.getType().getSimpleName().equals("ArrayList")){
                try {
                    s1 = String.format("%s %s %s: %s%n", Modifier.toString(field.getModifiers()), field.getType().getSimpleName(), field.getName(), String.valueOf(field.get(this)));
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
                s=s+s1;
            }else{
                s = s + String.format("%s %s %s: ArrayList<>%n", Modifier.toString(field.getModifiers()), field.getType().getSimpleName(), field.getName());
            }

        }
        return s;
    }




}
