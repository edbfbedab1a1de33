/* Stands in for an internal class of WorkManager (androidx.work.impl.Processor, served but with private members) that androidx.room.y_2 kind 1 reads: its lock (k) and its execution listeners (j). Nothing in the app builds one. */
package androidx.work.impl;

import java.util.ArrayList;

public class d_2 {
    public final Object k = new Object();
    public final ArrayList<Object> j = new ArrayList<>();
}
