/* Stands in for an internal class of WorkManager (the start-stop token of a work run) that androidx.room.y_2 kind 26 passes on. */
package androidx.work.impl;

public class j_2 {
}
