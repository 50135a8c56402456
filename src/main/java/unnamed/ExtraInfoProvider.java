/*
 * Supplies a Bundle of extra information on request; each implementation decides what goes in it.
 */
package unnamed;

import android.os.Bundle;

public interface ExtraInfoProvider {
    Bundle getExtraInfo();
}
