/* Stands in for Flogger's LogData (not served) under the invented name LogRecordData. */
package unnamed;

public interface LogRecordData {
}
