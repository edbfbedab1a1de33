/*
 * Stand-in for WorkManager 2.10's WorkSpec row (the served WorkManager 2.7.1 lacks the later
 * columns): the fields its Room insert binds. Constraints a-i: required network type, network
 * request, charging, device idle, battery not low, storage not low, trigger update delay, trigger
 * max delay, content URI triggers.
 */
package work;

import androidx.work.BackoffPolicy;
import androidx.work.ContentUriTriggers;
import androidx.work.Data;
import androidx.work.NetworkType;
import androidx.work.OutOfQuotaPolicy;
import androidx.work.WorkInfo;

public final class WorkSpec {
    public String id;
    public WorkInfo.State state = WorkInfo.State.ENQUEUED;
    public String workerClassName;
    public String inputMergerClassName;
    public Data input = Data.EMPTY;
    public Data output = Data.EMPTY;
    public long initialDelay;
    public long intervalDuration;
    public long flexDuration;
    public int runAttemptCount;
    public BackoffPolicy backoffPolicy = BackoffPolicy.EXPONENTIAL;
    public long backoffDelay;
    public long lastEnqueueTime;
    public long minimumRetentionDuration;
    public long scheduleRequestedAt;
    public boolean expedited;
    public OutOfQuotaPolicy outOfQuotaPolicy = OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST;
    public int periodCount;
    public int generation;
    public long nextScheduleTimeOverride;
    public int nextScheduleTimeOverrideGeneration;
    public int stopReason;
    public String traceTag;
    public Boolean foregroundFlag;
    public Constraints constraints = new Constraints();

    public static final class Constraints {
        public NetworkType a = NetworkType.NOT_REQUIRED;
        public Object b;
        public boolean c;
        public boolean d;
        public boolean e;
        public boolean f;
        public long g;
        public long h;
        public ContentUriTriggers i = new ContentUriTriggers();
    }
}
