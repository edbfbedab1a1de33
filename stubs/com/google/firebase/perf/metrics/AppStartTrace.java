/* Stands in for an internal class of Firebase Performance (not served) that androidx.room.y_2 kind 12 reports through. */
package com.google.firebase.perf.metrics;

import com.google.firebase.perf.v1.ApplicationProcessState;

import perfdata.TraceRecord;

public class AppStartTrace {
    public final Reporter b = new Reporter();

    public static class Reporter {
        public void c(TraceRecord record, ApplicationProcessState state) {
        }
    }
}
