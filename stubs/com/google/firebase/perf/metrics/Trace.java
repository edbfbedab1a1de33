// Stand-in for Firebase Performance's Trace (not served): d name, k start timer, l end timer,
// e counters, h subtraces, g sessions.
package com.google.firebase.perf.metrics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Trace {
    public String d;
    public Timer k = new Timer();
    public Timer l = new Timer();
    public final Map e = new HashMap();
    public final List h = new ArrayList();
    public final List g = new ArrayList();
    private final Map attributes = new HashMap();

    public Map getAttributes() {
        return new HashMap(attributes);
    }

    /** Firebase Performance's Timer: a start time in microseconds; c(end) is the duration to end. */
    public static class Timer {
        public long a;

        public long c(Timer end) {
            return end.a - a;
        }
    }
}
