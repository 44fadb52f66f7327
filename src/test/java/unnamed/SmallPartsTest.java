/*
 * Robolectric unit tests that each drive one small class through its public calls and check the
 * observable result: binding query parameters, token expiry, an activity record, a delayed task on
 * the main looper, factory pools that mark released items, a report's fields, a plugin writing a
 * level, and the first codewords of a mode-switching encoder. The tests share no state of their
 * own. Only the ConfigManager singleton and the main looper outlive a single test.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.IntentFilter;
import android.os.Looper;

import androidx.core.util.Pools;

import org.greenrobot.greendao.DaoException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class SmallPartsTest {

    /**
     * Poolable item for the pool test; the pool flips its verifier to released on release and back
     * on acquire, so throwIfReleased shows which side of the pool the item is on.
     */
    static class Item implements FactoryPools.Poolable {
        final StateVerifier verifier = new StateVerifier();

        @Override
        public StateVerifier getVerifier() {
            return verifier;
        }
    }

    @Test
    public void queryIsBoundToItsOwnerThread() throws Exception {
        // An anonymous subclass is enough here because the test uses only the inherited binding
        // and thread check; the null first argument is never needed, and the array gives the two
        // placeholder slots.
        final AbstractQuery<Object> query = new AbstractQuery<Object>(null, "SELECT * FROM T WHERE A=? AND B=?", new String[2]) {
        };
        // setParameter returns the query itself so calls chain; the test expects the value 5
        // stored as its string "5" and null kept as null.
        assertSame(query, query.setParameter(0, 5).setParameter(1, null));
        assertEquals("5", query.parameters[0]);
        assertNull(query.parameters[1]);
        // Throwables from the other thread cannot reach JUnit directly, so the thread stores what
        // it caught here and join makes it visible before the asserts.
        final AtomicReference<Throwable> thrown = new AtomicReference<>();
        Thread other = new Thread(() -> {
            try {
                query.setParameter(0, 1);
            } catch (Throwable t) {
                thrown.set(t);
            }
        });
        other.start();
        other.join();
        assertTrue(thrown.get() instanceof DaoException);
        // The rejected call on the foreign thread must leave the first binding untouched.
        assertEquals("5", query.parameters[0]);
        // The static helper converts each element the same way setParameter does, keeping null
        // slots null, as with 7L giving "7".
        String[] strings = AbstractQuery.toStringArray(new Object[]{7L, null, "x"});
        assertEquals("7", strings[0]);
        assertNull(strings[1]);
        assertEquals("x", strings[2]);
    }

    @Test
    public void tokenIsValidUntilItsExpiry() {
        CachedToken token = new CachedToken("login");
        // An expiry one minute ahead counts as valid; clearing the expiry makes the token invalid
        // rather than never expiring.
        token.setExpireTime(System.currentTimeMillis() + 60_000);
        assertTrue(token.isValid());
        token.clearExpireTime();
        assertFalse(token.isValid());
    }

    @Test
    public void activityCaseKeepsTypeAndFilters() {
        ActivityCase activityCase = new ActivityCase("com.demo.Main");
        activityCase.setType(2);
        activityCase.addIntentFilter(new IntentFilter("android.intent.action.MAIN"));
        // A null filter is dropped, so only one filter is counted below.
        activityCase.addIntentFilter(null);
        assertEquals(2, activityCase.getType());
        assertEquals(1, activityCase.getIntentFilters().size());
        // Only the prefix is compared because the IntentFilter's default toString includes an
        // identity hash that changes per run.
        assertTrue(activityCase.toString().startsWith("ActivityCase{\n\tname = com.demo.Main\n\tintentFilters = [android.content.IntentFilter"));
    }

    @Test
    public void timedTaskRunsOnTheMainLooperAndRecordsItsTime() {
        final List<Thread> ranOn = new ArrayList<>();
        TimedTask task = new TimedTask(() -> ranOn.add(Thread.currentThread()));
        task.start(1000);
        // Starting again while the first run is pending must not queue a second run, which the
        // single entry below proves.
        task.start(1000);
        // The main looper is paused under Robolectric, so nothing runs until the clock is advanced
        // by the full 1000 ms delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(1, ranOn.size());
        assertSame(Looper.getMainLooper().getThread(), ranOn.get(0));
        assertFalse(task.pending);
        assertTrue(task.getLastTime() > 0);
    }

    @Test
    public void synchronizedPoolReusesAndVerifiesItems() {
        // Capacity 1, so the pool holds at most one idle item and the factory builds every other
        // one.
        Pools.Pool<Item> pool = FactoryPools.createSynchronizedPool(1, Item::new);
        Item first = pool.acquire();
        first.getVerifier().throwIfReleased();
        assertTrue(pool.release(first));
        // Using an item after release must throw IllegalStateException; if nothing is thrown, fail
        // reports it.
        try {
            first.getVerifier().throwIfReleased();
            fail("use after release is not detected");
        } catch (IllegalStateException expected) {
        }
        // The released item is handed out again, and acquiring it clears its released mark.
        assertSame(first, pool.acquire());
        first.getVerifier().throwIfReleased();
        // The pool is now empty, so the factory supplies a new, distinct item.
        Item second = pool.acquire();
        assertNotSame(first, second);
        assertTrue(pool.release(second));
        // The pool already holds the second item, so releasing another one into the full pool
        // gives false.
        assertFalse(pool.release(first));
    }

    @Test
    public void listPoolClearsReleasedLists() {
        Pools.Pool<List<String>> pool = FactoryPools.createListPool();
        List<String> list = pool.acquire();
        list.add("a");
        pool.release(list);
        assertSame(list, pool.acquire());
        // The same list comes back and is empty, so release must clear the list's contents before
        // storing it.
        assertTrue(list.isEmpty());
    }

    @Test
    public void hideDelayReportCarriesItsParameters() {
        HideDelayReport report = new HideDelayReport();
        report.setHideInfo(1500L, "user hide");
        // The report code and the string form of each value are fixed; the param keys are spelt
        // exactly as the report writes them.
        assertEquals(10002, report.code);
        assertEquals("1500", report.params.get("hideDelay"));
        assertEquals("user hide", report.params.get("assitReason"));
    }

    @Test
    public void toggleFunctionSetsTheLevelFromEnable() {
        ToggleFunctionPlugin plugin = new ToggleFunctionPlugin();
        // The test expects "TRUE" in upper case to give level 0 and any other value, here "yes",
        // to give 3.
        plugin.params.put("enable", "TRUE");
        plugin.execute(null, true);
        assertEquals(0, ConfigManager.getInstance().getLevel());
        plugin.params.put("enable", "yes");
        plugin.execute(null, true);
        assertEquals(3, ConfigManager.getInstance().getLevel());
        plugin.params.clear();
        // Level is reset to 0 first, so the 3 below proves a missing enable key writes 3 itself
        // instead of leaving the previous level.
        ConfigManager.getInstance().setLevel(0);
        plugin.execute(null, true);
        assertEquals(3, ConfigManager.getInstance().getLevel());
    }

    /**
     * Runs one step of the encoder on a fresh context so each test can inspect the codewords,
     * position and chosen encoding it leaves.
     */
    private static EncoderContext encode(String message) {
        EncoderContext context = new EncoderContext(message);
        new ModeSwitchingEncoder().encode(context);
        return context;
    }

    @Test
    public void asciiEncoderWritesCodewords() {
        EncoderContext digits = encode("47");
        // Two digits are packed into one codeword, and the position moves past both characters.
        assertEquals("\u00b1", digits.codewords.toString());
        assertEquals(2, digits.pos);
        EncoderContext plain = encode("A");
        assertEquals(String.valueOf((char) 66), plain.codewords.toString());
        assertEquals(1, plain.pos);
        EncoderContext extended = encode("\u00c8");
        // One character above the plain range takes two codewords but advances the position by
        // one, and no new encoding is chosen.
        assertEquals("\u00eb" + (char) 73, extended.codewords.toString());
        assertEquals(1, extended.pos);
        assertEquals(-1, extended.newEncoding);
    }

    @Test
    public void asciiEncoderLatchesToTheModeTheLookAheadPicks() {
        // Sixteen capital letters make the look-ahead switch modes: one latch codeword is written,
        // no input is consumed and newEncoding becomes 1.
        EncoderContext context = encode("ABCDEFGHIJKLMNOP");
        assertEquals(1, context.newEncoding);
        assertEquals("\u00e6", context.codewords.toString());
        assertEquals(0, context.pos);
    }

    /**
     * combineDigits accepts only digit characters; a letter as either argument must raise
     * IllegalArgumentException.
     */
    @Test(expected = IllegalArgumentException.class)
    public void combineDigitsRejectsNonDigits() {
        ModeSwitchingEncoder.combineDigits('4', 'x');
    }
}
