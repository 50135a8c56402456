/*
 * Exposes a scope's job, declared non-null, and whether the scope is active.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public interface ScopeState {
    @NotNull
    ScopeJob getJob();

    boolean isActive();
}
