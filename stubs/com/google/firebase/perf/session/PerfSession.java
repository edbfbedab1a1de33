// Stand-in for Firebase Performance's PerfSession (not served); c() builds the session records.
package com.google.firebase.perf.session;

import java.util.List;

import unnamed.SessionRecord;

public class PerfSession {
    public static SessionRecord[] c(List sessions) {
        if (sessions.isEmpty()) return null;
        SessionRecord[] records = new SessionRecord[sessions.size()];
        for (int i = 0; i < records.length; i++) records[i] = new SessionRecord();
        return records;
    }
}
