/*
 * A writer type that must be closed after use, through Closeable.
 */
package unnamed;

import java.io.Closeable;

public interface RandomWriter extends Closeable {
}
