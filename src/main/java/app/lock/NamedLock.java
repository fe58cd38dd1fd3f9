/*
 * Gives each lock name one shared ReentrantLock, kept in a static registry guarded by MONITOR, and
 * can pair it with a FileLock built from the same name. Instances created with equal names hold
 * the same ReentrantLock object, and nothing here removes registry entries.
 */
package app.lock;

import androidx.room.concurrent.FileLock;

import java.util.LinkedHashMap;
import java.util.concurrent.locks.ReentrantLock;

public final class NamedLock {
    public static final Object MONITOR = new Object();
    // One shared ReentrantLock per name, created on first use.
    public static final LinkedHashMap lockRegistry = new LinkedHashMap();
    public final ReentrantLock lock;
    public final FileLock lockFile;

    public NamedLock(String lockName, boolean useLockFile) {
        ReentrantLock lock;
        // The lookup and insert happen together under MONITOR, so two threads creating the first
        // instance for a name cannot each install a different lock.
        synchronized (MONITOR) {
            LinkedHashMap registry = lockRegistry;
            Object existing = registry.get(lockName);
            if (existing == null) {
                existing = new ReentrantLock();
                registry.put(lockName, existing);
            }
            lock = (ReentrantLock) existing;
        }
        this.lock = lock;
        FileLock file = null;
        if (useLockFile) {
            file = new FileLock(lockName);
        }
        this.lockFile = file;
    }
}
