/* Stands in for an internal class of WorkManager (androidx.work.impl.model.WorkGenerationalId) under an invented name: a work spec id. */
package model;

public class WorkId {
    public String workSpecId;
}
