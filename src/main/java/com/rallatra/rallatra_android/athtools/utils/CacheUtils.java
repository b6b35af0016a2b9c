package com.rallatra.rallatra_android.athtools.utils;

import android.content.Context;

import java.io.File;
import java.nio.file.Files;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;

/**
 * Caches JSON text as files in the app's cache folder, one file per name.
 */
public class CacheUtils {

    /**
     * Writes json as UTF-8 to &lt;cache dir&gt;/name, replacing the file, or appending to it when
     * append is true. A write error is printed and the old content may remain.
     */
    public static void writeJson(Context context, String json, String name, boolean append) {
        File file = new File(context.getCacheDir(), name);
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(file, append), StandardCharsets.UTF_8)) {
            writer.write(json);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The text cached under name, "" when there is none.
     */
    public static String readJson(Context context, String name) {
        try {
            return new String(Files.readAllBytes(new File(context.getCacheDir(), name).toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return "";
        }
    }
}
