/*
 * Checks how KeyProviderLog routes lines. A line goes to logcat under tag AKeyProvider with the
 * caller's class name in brackets, to each registered receiver, and to an optional FileLog.
 * Nothing is written anywhere while LogConfig.enabled is false. The tests also cover the static
 * FileLog under TdrLogs and LogConfig reading debug_comm from app meta-data. Logging state is
 * static and shared, so the hooks enable logging before each test and undo the file log and
 * receiver afterwards.
 */
package com.brivono.tokensecurity.log;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;
import android.os.Environment;

import com.brivono.tokensecurity.Token;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class KeyProviderLogTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private final List<String> lines = new ArrayList<>();
    /**
     * Records the priority and text of each line it receives. Only disabledWritesNothing registers
     * it.
     */
    private final KeyProviderLog.LogReceiver receiver = (priority, tag, text) -> lines.add(priority + " " + text);

    @Before
    public void enable() {
        LogConfig.enabled = true;
    }

    @After
    public void reset() {
        // KeyProviderLog and LogConfig keep static state between tests, so each test must end with
        // logging off, no file log and this receiver removed.
        LogConfig.enabled = false;
        KeyProviderLog.setFileLog(null);
        KeyProviderLog.removeLogReceiver(receiver);
    }

    @Test
    public void formattedLineReachesLogcat() {
        KeyProviderLog.warn(this, "code %d seed %s", 5, "S1");
        // infoBytes turns the array into hex before formatting, so {0x0a, 0xff} prints as 0aff.
        KeyProviderLog.infoBytes(this, "buf %s", new byte[] {0x0a, (byte) 0xff});
        // With the supplier form and an explicit priority of 6, the text appears exactly as given,
        // without the class prefix.
        KeyProviderLog.log(6, this, () -> "as given");
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("AKeyProvider");
        assertEquals("[" + getClass().getName() + "]code 5 seed S1", logs.get(0).msg);
        // Priority 5 is Android's WARN level.
        assertEquals(5, logs.get(0).type);
        assertEquals("[" + getClass().getName() + "]buf 0aff", logs.get(1).msg);
        assertEquals("as given", logs.get(2).msg);
    }

    @Test
    public void receiversGetEachLineOnceInOrderUntilRemoved() {
        List<String> order = new ArrayList<>();
        KeyProviderLog.LogReceiver first = (p, t, text) -> order.add("first");
        KeyProviderLog.LogReceiver second = (p, t, text) -> order.add("second");
        KeyProviderLog.addLogReceiver(first);
        KeyProviderLog.addLogReceiver(second);
        // Adding first a second time doesn't make it run twice, so order ends up holding one first
        // and then one second.
        KeyProviderLog.addLogReceiver(first);
        KeyProviderLog.info(this, "one");
        KeyProviderLog.removeLogReceiver(first);
        KeyProviderLog.removeLogReceiver(second);
        // Both receivers are removed by now, so this line reaches neither of them.
        KeyProviderLog.info(this, "two");
        assertEquals(List.of("first", "second"), order);
    }

    @Test
    public void disabledWritesNothing() throws Exception {
        File file = tmp.newFile("off.log");
        FileLog fileLog = new FileLog(file);
        KeyProviderLog.setFileLog(fileLog);
        KeyProviderLog.addLogReceiver(receiver);
        // Logging is switched off only after the file log and receiver are registered, so they are
        // in place yet receive nothing.
        LogConfig.enabled = false;
        KeyProviderLog.error(this, "hidden");
        KeyProviderLog.warn(this, () -> "hidden");
        fileLog.flush();
        assertTrue(lines.isEmpty());
        assertTrue(ShadowLog.getLogsForTag("AKeyProvider").isEmpty());
        assertEquals(0, file.length());
    }

    @Test
    public void fileLogHoldsLinesAfterFlush() throws Exception {
        // The logs directory doesn't exist yet, and the test relies on FileLog writing into it
        // anyway.
        File file = new File(tmp.getRoot(), "logs/t.log");
        FileLog fileLog = new FileLog(file);
        KeyProviderLog.setFileLog(fileLog);
        KeyProviderLog.warn(this, "text");
        KeyProviderLog.info(this, () -> "two");
        fileLog.flush();
        // Each file line reads as the level letter, then the tag, then the text. Supplier lines
        // again lack the class prefix.
        assertEquals(List.of("[W][AKeyProvider] [" + getClass().getName() + "]text", "[I][AKeyProvider] two"),
                Files.readAllLines(file.toPath()));
    }

    @Test
    public void staticFileLogWritesOnRelease() throws Exception {
        // The static FileLog writes into TdrLogs under external storage. After release, that
        // directory must hold exactly one file containing the logged line.
        FileLog.init();
        FileLog.log("line");
        FileLog.release();
        File dir = new File(Environment.getExternalStorageDirectory(), "TdrLogs");
        File[] files = dir.listFiles();
        assertEquals(1, files.length);
        assertEquals(List.of("line"), Files.readAllLines(files[0].toPath()));
    }

    @Test
    public void tokenReadsDebugCommFromMetaData() {
        Application app = RuntimeEnvironment.getApplication();
        // While no meta-data exists, the default value comes back.
        assertEquals("none", LogConfig.getMetaValue("debug_comm", "none"));
        Bundle meta = new Bundle();
        meta.putBoolean("debug_comm", true);
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData = meta;
        // Building a Token is expected to load debug_comm from the meta-data into
        // LogConfig.debugComm.
        new Token(app);
        assertTrue(LogConfig.debugComm);
        // A key missing from the meta-data still yields the default value.
        assertEquals("none", LogConfig.getMetaValue("missing", "none"));
    }
}
