/*
 * Gives each thread its own lazily created ThreadEventLoop, kept in a ThreadLocal: repeated calls
 * on one thread return the same loop, and different threads never share one.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

/**
 * 事件循环持有者
 * 用于管理每个线程的事件循环实例
 */
public final class EventLoopHolder {
    public static final EventLoopHolder INSTANCE = null;
    public static final ThreadLocal<ThreadEventLoop> threadLocalEventLoop = new ThreadLocal<>();

    /**
     * 获取事件循环实例
     * 
     * @return 事件循环实例，保证非空
     */
    @NotNull
    public static final ThreadEventLoop getEventLoop() {
        ThreadLocal<ThreadEventLoop> threadLocalEventLoop = EventLoopHolder.threadLocalEventLoop;
        ThreadEventLoop eventLoop = threadLocalEventLoop.get();
        // First call on this thread: a loop bound to the current thread is created and stored, so
        // later calls reuse it.
        if (eventLoop == null) {
            ThreadEventLoop eventLoop2 = new ThreadBoundEventLoop(Thread.currentThread());
            threadLocalEventLoop.set(eventLoop2);
            eventLoop = eventLoop2;
        }
        return eventLoop;
    }
}
