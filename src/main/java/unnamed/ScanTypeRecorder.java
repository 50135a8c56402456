/*
 * Times scan types by wall clock in concurrent maps: begin stores a start, end stores the elapsed
 * time.
 */
package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Records when each scan type began and how long it took, in milliseconds. */
public final class ScanTypeRecorder {
    public final Map<String, Long> startTimes = new ConcurrentHashMap<>();
    public final Map<String, Long> durations = new ConcurrentHashMap<>();

    public void begin(String type) {
        startTimes.put(type, System.currentTimeMillis());
    }

    public void end(String type) {
        Long start = startTimes.get(type);
        // end without a begin records nothing; begin at 1,000 and end at 1,450 store 450.
        if (start != null) {
            durations.put(type, System.currentTimeMillis() - start);
        }
    }

    public static final class Holder {
        public static final ScanTypeRecorder INSTANCE = new ScanTypeRecorder();
    }
}
