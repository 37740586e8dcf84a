/*
 * Formats log messages under one fixed tag and passes them to the inherited out method, but only
 * while LogConfig.enabled is set. The format overloads put the caller's class name in brackets
 * before the formatted text, while the LogMessage overloads send the message text with no prefix.
 * The write override sends a line to an optional FileLog and, when logging is enabled, to logcat
 * and then to each registered receiver in the order they were added. The receiver list and the
 * file log are static, so they are shared by every instance.
 */
package com.brivono.tokensecurity.log;

import com.brivono.tokensecurity.Log;
import com.brivono.tokensecurity.util.HexUtil;

import java.util.ArrayList;

import static android.util.Log.ERROR;
import static android.util.Log.INFO;
import static android.util.Log.VERBOSE;
import static android.util.Log.WARN;

public class KeyProviderLog extends Log {
    private static final String TAG = "AKeyProvider";

    private static FileLog _fileLog = null;

    public interface LogMessage {
        String getText();
    }

    public static void info(Object object, Object format, Object... args) {
        // The caller's class name goes in the leading [] and args fill the format after it.
        if (LogConfig.enabled) out(INFO, TAG, "[" + object.getClass().getName() + "]" + String.format(format.toString(), args));
    }

    /**
     * The message is appended to a "[%s]" format, so it needs one more %s-style placeholder, which
     * receives the buffer as hex; any other % in it is read as a format directive.
     */
    public static void infoBytes(Object object, String message, byte[] buffer) {
        if (LogConfig.enabled) out(INFO, TAG, String.format("[%s]" + message, object.getClass().getName(), HexUtil.toHex(buffer)));
    }

    public static void warn(Object object, Object format, Object... args) {
        if (LogConfig.enabled) out(WARN, TAG, "[" + object.getClass().getName() + "]" + String.format(format.toString(), args));
    }

    public static void error(Object object, Object format, Object... args) {
        if (LogConfig.enabled) out(ERROR, TAG, "[" + object.getClass().getName() + "]" + String.format(format.toString(), args));
    }

    public static void verbose(Object object, Object format, Object... args) {
        if (LogConfig.enabled) out(VERBOSE, TAG, "[" + object.getClass().getName() + "]" + String.format(format.toString(), args));
    }

    public static void info(Object object, LogMessage message) {
        if (LogConfig.enabled) KeyProviderLog.log(INFO, object, message);
    }

    public static void warn(Object object, LogMessage message) {
        if (LogConfig.enabled) KeyProviderLog.log(WARN, object, message);
    }

    /**
     * The object argument is unused here, and getText runs only after the enabled check, so
     * disabled logging never builds the text.
     */
    public static void log(int priority, Object object, LogMessage message) {
        if (LogConfig.enabled) out(priority, TAG, message.getText());
    }

    @Override
    public void write(int priority, String tag, String text) {
        // The file log gets every line even while logging is disabled; logcat and receivers only
        // get lines while it is enabled.
        if (_fileLog != null) _fileLog.emit(priority, tag, text);
        if (LogConfig.enabled) android.util.Log.println(priority, tag, text);
        if (LogConfig.enabled && !mReceivers.isEmpty()) {
            for (int i = 0; i < mReceivers.size(); i++) mReceivers.get(i).onLog(priority, tag, text);
        }
    }

    public interface LogReceiver {
        void onLog(int priority, String tag, String text);
    }

    static ArrayList<LogReceiver> mReceivers = new ArrayList<LogReceiver>();

    public static void setFileLog(FileLog fileLog) {
        _fileLog = fileLog;
    }

    public static void addLogReceiver(LogReceiver logReceiver) {
        // A receiver already present by equals is not added again, so it is called once per line.
        if (!mReceivers.contains(logReceiver)) mReceivers.add(logReceiver);
    }

    public static void removeLogReceiver(LogReceiver logReceiver) {
        mReceivers.remove(logReceiver);
    }

}
