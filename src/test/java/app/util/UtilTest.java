/*
 * Tests the small value types of app.util: equality, hash and text of Pair and Failure, and
 * SynchronizedLazy's one-time initialisation, both on a single thread and under eight threads
 * racing for the first value.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;

public class UtilTest {

    @Test
    public void pairComparesBothValuesNullSafely() {
        assertEquals(new Pair("a", null), new Pair("a", null));
        assertNotEquals(new Pair("a", null), new Pair("a", "b"));
        assertNotEquals(new Pair(null, "b"), new Pair("a", "b"));
        // A Pair is never equal to a String, even one that reads like its own text.
        assertNotEquals(new Pair("a", "b"), "(a, b)");
        // Both hashes fit 31 times the first hash plus the second, with null counting as 0: 31*1+2
        // is 33 and 31*1+0 is 31.
        assertEquals(33, new Pair(1, 2).hashCode());
        assertEquals(31, new Pair(1, null).hashCode());
        assertEquals("(a, null)", new Pair("a", null).toString());
    }

    @Test
    public void failureComparesItsException() {
        IllegalStateException cause = new IllegalStateException("x");
        assertEquals(new Failure(cause), new Failure(cause));
        // Equality follows the exception object itself, so a second exception of the same type and
        // message does not match.
        assertNotEquals(new Failure(cause), new Failure(new IllegalStateException("x")));
        assertNotEquals(new Failure(cause), null);
        // The hash is simply the exception's own hash.
        assertEquals(cause.hashCode(), new Failure(cause).hashCode());
        assertEquals("Failure(java.lang.IllegalStateException: x)", new Failure(cause).toString());
        // A null exception is refused when the Failure is built, with a message naming
        // "exception".
        NullPointerException missing = assertThrows(NullPointerException.class,
                () -> new Failure(null));
        assertTrue(missing.getMessage().contains("exception"));
    }

    @Test
    public void lazyRunsItsInitializerOnceAndPrintsItsState() {
        AtomicInteger runs = new AtomicInteger();
        SynchronizedLazy lazy = new SynchronizedLazy(() -> "value" + runs.incrementAndGet());
        // toString before the first getValue must not run the initializer, which the run count of
        // 0 confirms.
        assertEquals("Lazy value not initialized yet.", lazy.toString());
        assertEquals(0, runs.get());
        assertEquals("value1", lazy.getValue());
        assertEquals("value1", lazy.getValue());
        assertEquals("value1", lazy.toString());
        assertEquals(1, runs.get());

        // A null initializer is not rejected at construction; the failure comes only when getValue
        // first runs it.
        assertThrows(NullPointerException.class, () -> new SynchronizedLazy(null).getValue());
    }

    @Test
    public void racingThreadsShareOneValue() throws Exception {
        AtomicInteger runs = new AtomicInteger();
        SynchronizedLazy lazy = new SynchronizedLazy(() -> {
            try {
                // The sleep keeps the first run open long enough for the other threads to arrive
                // inside getValue.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            // Each run makes a new array, so any second run would hand out an object that fails
            // the identity check below.
            return new Object[] {runs.incrementAndGet()};
        });
        // All eight threads wait on this latch so they call getValue at nearly the same moment.
        CountDownLatch go = new CountDownLatch(1);
        List<Object> seen = new ArrayList<>();
        List<Thread> threads = new ArrayList<>();
        for (int i = 0; i < 8; i++) {
            Thread thread = new Thread(() -> {
                try {
                    go.await();
                } catch (InterruptedException e) {
                    return;
                }
                Object value = lazy.getValue();
                // seen is a plain ArrayList, so adds from several threads are serialised on it.
                synchronized (seen) {
                    seen.add(value);
                }
            });
            thread.start();
            threads.add(thread);
        }
        go.countDown();
        // Joining every thread makes all their adds visible before the counts are checked.
        for (Thread thread : threads) {
            thread.join();
        }
        assertEquals(1, runs.get());
        assertEquals(8, seen.size());
        for (Object value : seen) {
            // Identity, not equality: all eight threads must hold the very object that the single
            // run created.
            assertTrue(value == seen.get(0));
        }
    }
}
