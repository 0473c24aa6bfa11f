/*
 * Stand-in for MaterialFilePicker's picker screen: a list of external storage, starting at its
 * root. A folder opens; a file that matches the filter is chosen and returned with RESULT_OK under
 * "result_file_path". Folders are filtered too only when asked; hidden entries show only when asked.
 */
package com.nbsp.materialfilepicker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;

public class FilePickerActivity extends Activity {
    static final String EXTRA_FILTER = "filter";
    static final String EXTRA_FILTER_DIRECTORIES = "filter_directories";
    static final String EXTRA_HIDDEN_FILES = "hidden_files";
    public static final String RESULT_FILE_PATH = "result_file_path";
    private final List<File> files = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ListView list = new ListView(this);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> choose(files.get(position)));
        setContentView(list);
        open(Environment.getExternalStorageDirectory());
    }

    private void open(File folder) {
        Pattern filter = Pattern.compile(getIntent().getStringExtra(EXTRA_FILTER));
        boolean filterDirectories = getIntent().getBooleanExtra(EXTRA_FILTER_DIRECTORIES, false);
        boolean hiddenFiles = getIntent().getBooleanExtra(EXTRA_HIDDEN_FILES, false);
        setTitle(folder.getPath());
        files.clear();
        adapter.clear();
        File[] children = folder.listFiles();
        if (children == null) {
            return;
        }
        Arrays.sort(children);
        for (File child : children) {
            boolean shown = (child.isDirectory() && !filterDirectories) || filter.matcher(child.getName()).matches();
            if (shown && (hiddenFiles || !child.isHidden())) {
                files.add(child);
                adapter.add(child.isDirectory() ? child.getName() + "/" : child.getName());
            }
        }
    }

    private void choose(File file) {
        if (file.isDirectory()) {
            // Opening a folder replaces the list in place without keeping the folder it came from,
            // so Back leaves the picker from any depth. MaterialFilePicker instead steps back to
            // the parent folder first.
            open(file);
            return;
        }
        setResult(RESULT_OK, new Intent().putExtra(RESULT_FILE_PATH, file.getPath()));
        finish();
    }
}
