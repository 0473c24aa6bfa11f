/*
 * Stand-in for the Firebase Storage SDK's StorageReference: a path in the local store folder
 * firebase-storage/ of the app's files folder. The app's context comes from FirebaseApp.
 */
package com.google.firebase.storage;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import java.io.File;
import java.io.FileNotFoundException;

public class StorageReference {
    private final String path;

    StorageReference(String path) {
        this.path = path;
    }

    public StorageReference child(String pathString) {
        return new StorageReference(path.isEmpty() ? pathString : path + "/" + pathString);
    }

    public UploadTask putFile(Uri uri) {
        return new UploadTask(FirebaseApp.getInstance().getApplicationContext().getContentResolver(), uri, storedFile());
    }

    /**
     * The stored copy's file Uri, or a failure where nothing is stored.
     */
    public Task<Uri> getDownloadUrl() {
        File file = storedFile();
        if (!file.isFile()) {
            return Tasks.forException(new FileNotFoundException("Object does not exist at location: " + path));
        }
        // The real SDK yields an https URL; this stub yields a local file Uri.
        return Tasks.forResult(Uri.fromFile(file));
    }

    private File storedFile() {
        File store = new File(FirebaseApp.getInstance().getApplicationContext().getFilesDir(), "firebase-storage");
        return new File(store, path);
    }
}
