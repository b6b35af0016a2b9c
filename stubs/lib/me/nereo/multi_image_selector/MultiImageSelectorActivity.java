package me.nereo.multi_image_selector;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.io.File;
import java.util.ArrayList;

/**
 * Stand-in for multi_image_selector's picker: lists the image files in Pictures, DCIM and Download on
 * external storage; a tap returns that file's path in the "select_result" extra (ArrayList of paths).
 */
public class MultiImageSelectorActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArrayList<String> paths = new ArrayList<>();
        // Only the top level of these three folders is scanned, where the library's picker queries
        // MediaStore for all images; one tap returns one path at once.
        for (String dir : new String[]{Environment.DIRECTORY_PICTURES, Environment.DIRECTORY_DCIM, Environment.DIRECTORY_DOWNLOADS}) {
            File[] files = Environment.getExternalStoragePublicDirectory(dir).listFiles();
            for (File file : files == null ? new File[0] : files) {
                if (file.getName().toLowerCase().matches(".*\\.(png|jpg|jpeg|webp|gif)")) {
                    paths.add(file.getAbsolutePath());
                }
            }
        }
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, paths));
        list.setOnItemClickListener((parent, view, position, id) -> {
            ArrayList<String> result = new ArrayList<>();
            result.add(paths.get(position));
            setResult(RESULT_OK, new Intent().putStringArrayListExtra("select_result", result));
            finish();
        });
        setContentView(list);
    }
}
