/* Stands in for an internal class of Firebase Performance (not served): the process state a trace is reported with. */
package com.google.firebase.perf.v1;

public enum ApplicationProcessState {
    FOREGROUND_BACKGROUND
}
