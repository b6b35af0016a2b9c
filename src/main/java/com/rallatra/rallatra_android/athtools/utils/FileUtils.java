package com.rallatra.rallatra_android.athtools.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.rallatra.rallatra_android.R;

import java.io.File;
import java.util.Locale;

/**
 * Opens a downloaded file in another app that can view it (PDF, Word, Excel, archives).
 */
public class FileUtils {

    /**
     * Starts ACTION_VIEW on file, shared read-only through the FileProvider
     * "&lt;package&gt;.fileprovider" (paths in res/xml/file_paths.xml). The MIME type comes
     * from the extension of path, the item's URL (e.g. ".../notes.pdf" gives application/pdf),
     * or "*&#47;*" when unknown. With no app to open it, a toast says so.
     */
    public static void openFile(Context context, File file, String path) {
        String suffix = PhoneInfo.parseSuffix(path);
        String extension = suffix.isEmpty() ? "" : suffix.substring(1).toLowerCase(Locale.ROOT);
        String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        if (mime == null) {
            mime = "*/*";
        }
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, mime);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, R.string.fileutils_no_viewer, Toast.LENGTH_SHORT).show();
        }
    }
}
