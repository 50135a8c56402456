package unnamed;

/** The event loop of one thread. */
public final class ThreadBoundEventLoop extends ThreadEventLoop {
    public final Thread thread;

    public ThreadBoundEventLoop(Thread thread) {
        this.thread = thread;
    }
}
