/*
 * Orders garbage entries by size, largest first; the engine it is given is not used in the
 * comparison.
 */
package unnamed;

import com.android_x.base_clean.newclean.bean.SecondLevelGarbageInfo;

import java.util.Comparator;

/** Largest cache first. */
public class CacheSizeComparator implements Comparator<SecondLevelGarbageInfo> {
    public final JunkScanEngine engine;

    public CacheSizeComparator(JunkScanEngine engine) {
        this.engine = engine;
    }

    @Override
    public int compare(SecondLevelGarbageInfo a, SecondLevelGarbageInfo b) {
        // The arguments are swapped, so sizes 5 and 9 give a positive result and 9 is placed
        // first.
        return Long.compare(b.getGarbageSize(), a.getGarbageSize());
    }
}
