/*
 * Checks that NamedLock instances of one name share a lock object while other names get their own,
 * and that the true flag adds a file lock whose file is the name plus ".lck".
 */
package com.obtarel.efikbible.lib;

import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import androidx.room.concurrent.FileLock;
import app.lock.NamedLock;
import java.io.File;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class NamedLockTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void oneLockPerName() {
        NamedLock first = new NamedLock("lib-test-a", false);
        assertSame(first.lock, new NamedLock("lib-test-a", false).lock);
        assertNotSame(first.lock, new NamedLock("lib-test-b", false).lock);
        // With the false flag no file lock is made.
        assertNull(first.lockFile);
    }

    @Test
    public void lockFileIsNamedAfterTheLock() {
        FileLock lockFile = new NamedLock(new File(folder.getRoot(), "quiz").getPath(), true).lockFile;
        lockFile.lock();
        try {
            assertTrue(new File(folder.getRoot(), "quiz.lck").exists());
        } finally {
            // Unlocking in finally releases the file even when the assertion fails.
            lockFile.unlock();
        }
    }
}
