/*
 * Scope state that only carries a job fixed at construction and always reports itself inactive.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

/**
 * isActive 恒为 false 的状态对象，只持有一个 job。
 */
public final class InactiveScope implements ScopeState {
    @NotNull
    public final ScopeJob job;

    public InactiveScope(@NotNull ScopeJob job) {
        this.job = job;
    }

    @Override
    @NotNull
    public ScopeJob getJob() {
        return job;
    }

    @NotNull
    @Override
    public String toString() {
        // Falls back to Object's identity-based form: class name plus hash.
        return super.toString();
    }

    @Override
    public boolean isActive() {
        return false;
    }
}
