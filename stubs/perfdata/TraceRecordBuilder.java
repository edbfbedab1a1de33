/* Stands in for an internal class of Firebase Performance (a trace message builder, not served), named by androidx.room.y_2 kind 12. */
package perfdata;

public class TraceRecordBuilder {
    public Object build() {
        return new TraceRecord();
    }
}
