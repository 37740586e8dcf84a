package com.brivono.tokensecurity.log;

import android.os.Environment;
import android.util.Log;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;

public class FileLog {
    private static final boolean DEBUG = false;

    private BufferedWriter writer;
    private FileOutputStream stream;
    private String filter;

    private static FileLog instance;


    public static void init() {
    }

    public static void log(String msg) {
    }

    public static void release() {
    }

    public FileLog(String fileName) {
        // The path is the external storage directory, then TdrLogs, then fileName.
        this(new File(Environment.getExternalStorageDirectory().getPath()
                + File.separatorChar + "TdrLogs"
                + File.separatorChar + fileName));
    }

    public FileLog(File file) {
    }

    public void writeLine(String text) {
    }

    /**
     * For example, priority 5 with tag AKeyProvider gives "[W][AKeyProvider] text".
     */
    public void emit(int logLevel, String tag, String text) {
        // A null filter passes every tag. Otherwise only an exact tag match is written.
        if ((filter == null || filter.equals(tag)))
            writeLine(String.format("[%s][%s] %s", levelLabel(logLevel), tag, text));
    }

    private void setFilter(String filtText) {
        filter = filtText;
    }

    public void flush() {
    }

    /**
     * Maps an android.util.Log priority to one letter. Unknown values fall back to "I".
     */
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

            default: {
                txt = "I";
                break;
            }
        }

        return txt;
    }
}
