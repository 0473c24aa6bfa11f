/*
 * Stand-in for the Firebase Storage SDK's UploadTask. On the main thread, after the caller has added
 * its listeners, it copies the bytes behind the Uri (a file: Uri, or a content: Uri read through the
 * ContentResolver) into the store, reporting progress after each chunk; its task then succeeds, or
 * fails with the error.
 */
package com.google.firebase.storage;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.OpenableColumns;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Unlike the SDK's UploadTask, which is a Task, this offers only complete and progress listeners.
 */
public class UploadTask {
    private static final int CHUNK = 64 * 1024;
    private final TaskCompletionSource<TaskSnapshot> result = new TaskCompletionSource<>();
    private final List<OnProgressListener<TaskSnapshot>> progressListeners = new ArrayList<>();

    UploadTask(ContentResolver resolver, Uri uri, File target) {
        // This copies on the main thread and blocks it, whereas the real SDK uploads in the
        // background.
        new Handler(Looper.getMainLooper()).post(() -> copy(resolver, uri, target));
    }

    public UploadTask addOnCompleteListener(OnCompleteListener<TaskSnapshot> listener) {
        result.getTask().addOnCompleteListener(listener);
        return this;
    }

    public UploadTask addOnProgressListener(OnProgressListener<TaskSnapshot> listener) {
        progressListeners.add(listener);
        return this;
    }

    private void copy(ContentResolver resolver, Uri uri, File target) {
        long total = sizeOf(resolver, uri);
        long transferred = 0;
        target.getParentFile().mkdirs();
        try (InputStream in = "file".equals(uri.getScheme()) ? new FileInputStream(uri.getPath()) : resolver.openInputStream(uri);
             OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[CHUNK];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
                transferred += n;
                for (OnProgressListener<TaskSnapshot> listener : progressListeners) {
                    listener.onProgress(new TaskSnapshot(transferred, total));
                }
            }
        } catch (Exception e) {
            target.delete();
            result.setException(e);
            return;
        }
        result.setResult(new TaskSnapshot(transferred, transferred));
    }

    /**
     * The size in bytes, or -1 where the provider does not tell it.
     */
    private static long sizeOf(ContentResolver resolver, Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return new File(uri.getPath()).length();
        }
        try (Cursor cursor = resolver.query(uri, new String[]{OpenableColumns.SIZE}, null, null, null)) {
            return cursor != null && cursor.moveToFirst() ? cursor.getLong(0) : -1;
        } catch (Exception e) {
            return -1;
        }
    }

    public static class TaskSnapshot {
        private final long bytesTransferred;
        private final long totalByteCount;

        TaskSnapshot(long bytesTransferred, long totalByteCount) {
            this.bytesTransferred = bytesTransferred;
            this.totalByteCount = totalByteCount;
        }

        public long getBytesTransferred() {
            return bytesTransferred;
        }

        public long getTotalByteCount() {
            return totalByteCount;
        }
    }
}
