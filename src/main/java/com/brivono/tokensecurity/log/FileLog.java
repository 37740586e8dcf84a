/*
 * Appends text lines to a log file under the external storage directory through a buffered writer.
 * A static instance opened by init takes the static log calls and is closed by release, while
 * separate instances can be built for any file and written through emit, which adds a level letter
 * and tag and can drop tags other than a set filter. Every write, flush and close swallows its
 * exceptions, so a file that fails to open makes later writes do nothing.
 */
package com.brivono.tokensecurity.log;

import android.os.Environment;
import android.util.Log;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;

public class FileLog {
    private static final boolean DEBUG = false;

    private BufferedWriter writer;
    private FileOutputStream stream;
    private String filter;

    private static FileLog instance;


    public static void init() {
        instance = new FileLog("tdr.log");
    }

    public static void log(String msg) {
        // Does nothing before init or after release.
        if (instance != null) instance.writeLine(msg);
    }

    public static void release() {
        if (instance == null) return;
        // Closing the writer also flushes its buffer; lines still buffered reach the file only
        // through flush or this close.
        try {
            instance.writer.close();
        } catch (Exception e) {
        }
        instance = null;
    }

    public FileLog(String fileName) {
        this(new File(Environment.getExternalStorageDirectory().getPath()
                + File.separatorChar + "TdrLogs"
                + File.separatorChar + fileName));
    }

    public FileLog(File file) {
        try {
            // Opened for appending; a missing folder is made first.
            file.getParentFile().mkdirs();
            stream = new FileOutputStream(file, true);
            writer = new BufferedWriter(new OutputStreamWriter(stream));
        } catch (Exception e) {
        }
    }

    public void writeLine(String text) {
        try {
            writer.write(text);
            writer.newLine();
        } catch (Exception e) {
        }
    }

    public void emit(int logLevel, String tag, String text) {
        // A null filter passes every tag, otherwise only an exact match is written; for example
        // Log.ERROR with tag "AKeyProvider" gives "[E][AKeyProvider] text".
        if (filter == null || filter.equals(tag))
            writeLine(String.format("[%s][%s] %s", levelLabel(logLevel), tag, text));
    }

    private void setFilter(String filtText) {
        filter = filtText;
    }

    public void flush() {
        try {
            writer.flush();
        } catch (Exception e) {
        }
    }

    static String levelLabel(int logLevel) {
        String txt;
        switch (logLevel) {
            case Log.VERBOSE: {
                txt = "V";
                break;
            }

            case Log.DEBUG: {
                txt = "D";
                break;
            }

            case Log.INFO: {
                txt = "I";
                break;
            }

            case Log.WARN: {
                txt = "W";
                break;
            }

            case Log.ERROR: {
                txt = "E";
                break;
            }

            case Log.ASSERT: {
                txt = "A";
                break;
            }

            // Any level outside the six Android priorities is labelled as info.
            default: {
                txt = "I";
                break;
            }
        }

        return txt;
    }
}
