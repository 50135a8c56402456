/*
 * Picks a transition from the Glide data source and whether this resource is the first.
 */
package unnamed;

import com.bumptech.glide.load.DataSource;

public interface TransitionFactory<R> {
    Transition<R> buildTransition(DataSource dataSource, boolean isFirstResource);
}
