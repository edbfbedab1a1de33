// Stand-in for Firebase Performance's Counter (not served): a name and its count.
package com.google.firebase.perf.metrics;

import java.util.concurrent.atomic.AtomicLong;

public class Counter {
    public final String a;
    public final AtomicLong b = new AtomicLong();

    public Counter(String name) {
        this.a = name;
    }
}
