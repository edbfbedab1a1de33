// Stand-in for Firebase Performance's TraceMetric.Builder (instance is the message being built).
package unnamed;

import java.util.Map;
import java.util.List;
public class TraceRecordBuilder {
    public final Object instance = new TraceRecord();

    /**
     * Does nothing here, unlike protobuf, where it copies an already built message so later
     * setters leave that message unchanged.
     */
    public void copyOnWrite() {
    }

    public void setName(String name) {
        ((TraceRecord) instance).name = name;
    }

    public void setStartTime(long startTime) {
        ((TraceRecord) instance).startTime = startTime;
    }

    public void setDuration(long duration) {
        ((TraceRecord) instance).duration = duration;
    }

    public void putCounter(String name, long value) {
        ((TraceRecord) instance).counters.put(name, value);
    }

    public void addSubtrace(TraceRecord subtrace) {
        ((TraceRecord) instance).subtraces.add(subtrace);
    }

    public Object build() {
        return instance;
    }

    public void putAttributes(Map attributes) {
        ((TraceRecord) instance).attributes.putAll(attributes);
    }

    public void addSessions(List records) {
        ((TraceRecord) instance).addAllSessions(records);
    }
}
