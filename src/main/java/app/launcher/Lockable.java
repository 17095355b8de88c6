/*
 * Locking contract combining acquire and release operations with queries for held, write-locked,
 * closed and current-thread-owner state.
 */
package app.launcher;

public interface Lockable {

    void lock();

    void unlock();

    boolean isLocked();

    boolean tryLock();

    boolean isClosed();

    boolean isWriteLocked();

    boolean isHeldByCurrentThread();
}
