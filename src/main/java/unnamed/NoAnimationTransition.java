package unnamed;

/** A transition that does nothing. */
public final class NoAnimationTransition<R> implements Transition<R> {
    @SuppressWarnings("rawtypes")
    public static final NoAnimationTransition INSTANCE = new NoAnimationTransition();
}
