/*
 * Drives the add screen the way a teacher of SUBJECT would. Each test starts at the files list,
 * taps its add button, picks a post kind by radio button, fills the fields, supplies a file
 * through the system content picker or the material file picker, and presses upload. Results are
 * read back from the saved records, the bytes behind each record's file URI, toasts, notifications
 * and the list row, so a test fails if any step of the upload path stops short.
 */
package com.qualenor.bvsschool;

import static com.qualenor.bvsschool.Screens.SUBJECT;
import static com.qualenor.bvsschool.Screens.app;
import static com.qualenor.bvsschool.Screens.files;
import static com.qualenor.bvsschool.Screens.idle;
import static com.qualenor.bvsschool.Screens.next;
import static com.qualenor.bvsschool.Screens.row;
import static com.qualenor.bvsschool.Screens.signIn;
import static com.qualenor.bvsschool.Screens.start;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.github.lzyzsd.circleprogress.ArcProgress;
import com.nbsp.materialfilepicker.FilePickerActivity;
import com.qualenor.bvsschool.Activities.AddFileActivity;
import com.qualenor.bvsschool.Activities.FilesActivity;
import com.qualenor.bvsschool.Models.FileModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

/** Adding a post of each kind, its upload progress notification, and the refused inputs. */
@RunWith(RobolectricTestRunner.class)
public class AddFileTest {
    private FilesActivity list;
    private AddFileActivity screen;

    @Before
    public void openAddFromTheFilesList() {
        signIn("Teacher", SUBJECT);
        // Granted before the list starts, so the add screen runs with storage access already
        // allowed.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        list = start(FilesActivity.class);
        list.findViewById(R.id.floatingActionButton).performClick();
        // The add screen is the activity launched by the list's button click.
        screen = next(list, AddFileActivity.class);
    }

    private void type(int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    private void upload() {
        screen.findViewById(R.id.btnUploadFile).performClick();
        // Idling after the click runs the queued upload and database work, so the assertions that
        // follow see its end state.
        idle();
    }

    private static byte[] bytes(int size) {
        byte[] data = new byte[size];
        // Any fill value works, because the tests only compare the written bytes with the stored
        // copy.
        Arrays.fill(data, (byte) 7);
        return data;
    }

    private static byte[] stored(FileModel record) throws Exception {
        // A stored record's file is a file URI, so its path leads to the uploaded copy on local
        // disk.
        return Files.readAllBytes(new File(Uri.parse(record.getFile()).getPath()).toPath());
    }

    @Test
    public void pdfPostUploadsWithProgressAndShowsInTheList() throws Exception {
        byte[] pdf = bytes(200_000);
        Uri document = Uri.parse("content://com.example.documents/document/notes.pdf");
        shadowOf(app().getContentResolver()).registerInputStreamSupplier(document, () -> new ByteArrayInputStream(pdf));
        // The cursor answers every column and row query the same way, so whatever name and size
        // the screen looks up, it gets notes.pdf and 200000.
        shadowOf(app().getContentResolver()).setCursor(document, new BaseCursor() {
            @Override
            public boolean moveToFirst() {
                return true;
            }

            @Override
            public boolean isNull(int column) {
                return false;
            }

            @Override
            public String getString(int column) {
                return "notes.pdf";
            }

            @Override
            public long getLong(int column) {
                return pdf.length;
            }

            @Override
            public void close() {
            }
        });
        screen.findViewById(R.id.rbPdf).performClick();
        screen.findViewById(R.id.btnSelectFile).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(screen).getNextStartedActivityForResult();
        // The pdf kind asks the system picker for content, and the result carries the registered
        // document URI back to the screen.
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
        shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(document));
        assertEquals("File Selected: notes.pdf", ((TextView) screen.findViewById(R.id.tvFileName)).getText().toString());
        type(R.id.etSubject, "Chapter 1");
        upload();

        // Both progress views read 100 only after the upload has finished.
        assertEquals(100, ((ArcProgress) screen.findViewById(R.id.arc_progress)).getProgress());
        assertEquals(100, ((ProgressBar) screen.findViewById(R.id.pbLogIn)).getProgress());
        assertEquals("File Uploaded Successfully", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
        FileModel record = files().get(0);
        assertEquals("Chapter 1", record.getTitle());
        assertEquals("pdf", record.getType());
        // The stored object is named after the record id plus the picked file's extension.
        assertTrue(record.getFile().endsWith(record.getId() + ".pdf"));
        assertArrayEquals(pdf, stored(record));
        assertEquals("Chapter 1", ((TextView) row(list, R.id.rvAllFiles, 0).findViewById(R.id.tvTitle)).getText().toString());
    }

    @Test
    public void imagePostIsPickedFromStorageAndUploaded() throws Exception {
        // A real file under external storage gives the material file picker something to list for
        // the image kind.
        File folder = new File(Environment.getExternalStorageDirectory(), "DCIM");
        folder.mkdirs();
        byte[] photo = bytes(1000);
        Files.write(new File(folder, "photo.jpg").toPath(), photo);
        screen.findViewById(R.id.rbImage).performClick();
        screen.findViewById(R.id.btnSelectFile).performClick();

        ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        FilePickerActivity picker = start(FilePickerActivity.class, pick.intent);
        // The picker's list is the first child of its content view. The first click enters DCIM,
        // and the second picks photo.jpg and ends the picker with RESULT_OK.
        ListView entries = (ListView) ((android.view.ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("DCIM/", entries.getItemAtPosition(0));
        entries.performItemClick(null, 0, 0);
        assertEquals("photo.jpg", entries.getItemAtPosition(0));
        entries.performItemClick(null, 0, 0);
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        // The picker's result intent is handed to the add screen as its activity result.
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        type(R.id.etSubject, "Class photo");
        upload();

        FileModel record = files().get(0);
        assertEquals("jpg", record.getType());
        assertArrayEquals(photo, stored(record));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void textAndYouTubePostsAreSavedWithTheirLinkOrNull() {
        screen.findViewById(R.id.rbText).performClick();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.llDes).getVisibility());
        type(R.id.etSubject, "Homework");
        type(R.id.etDesc, "Page 12");
        upload();
        // The first upload finishes the add screen, so the list's button is pressed again to open
        // a second one.
        list.findViewById(R.id.floatingActionButton).performClick();
        screen = next(list, AddFileActivity.class);
        screen.findViewById(R.id.rbYouTube).performClick();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.llYouTube).getVisibility());
        type(R.id.etSubject, "Lesson video");
        type(R.id.etLink, "https://youtu.be/xyz");
        upload();

        ArrayList<FileModel> records = files();
        assertEquals(2, records.size());
        // Record order is not assumed: the text record is found by its type, and the other one is
        // the YouTube record.
        FileModel text = records.get(0).getType().equals("text") ? records.get(0) : records.get(1);
        FileModel youtube = records.get(0) == text ? records.get(1) : records.get(0);
        assertEquals("Page 12", text.getDes());
        // A text post has no file, so the literal string "null" is stored as its file.
        assertEquals("null", text.getFile());
        assertEquals("https://youtu.be/xyz", youtube.getFile());
    }

    @Test
    public void uploadPostsAProgressNotificationOnAChannel() {
        screen.findViewById(R.id.rbText).performClick();
        type(R.id.etSubject, "Homework");
        upload();

        // FileUploadNotification uses one notification id for all updates, so the single posted
        // notification carries the last progress, 20 of 100, on the file_upload channel.
        NotificationManager manager = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        assertNotNull(manager.getNotificationChannel("file_upload"));
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("file_upload", notification.getChannelId());
        assertEquals(100, notification.extras.getInt(Notification.EXTRA_PROGRESS_MAX));
        assertEquals(20, notification.extras.getInt(Notification.EXTRA_PROGRESS));
    }

    @Test
    public void missingFileLinkOrTitleIsRefusedOnTheField() {
        screen.findViewById(R.id.rbPdf).performClick();
        type(R.id.etSubject, "Chapter 1");
        upload();
        assertEquals("Must Fill Field", ((TextView) screen.findViewById(R.id.btnSelectFile)).getError().toString());
        assertEquals("Please Select File", ShadowToast.getTextOfLatestToast());

        screen.findViewById(R.id.rbYouTube).performClick();
        upload();
        assertEquals("PLease Add Link", ((EditText) screen.findViewById(R.id.etLink)).getError().toString());

        screen.findViewById(R.id.rbText).performClick();
        type(R.id.etSubject, "");
        upload();
        assertEquals("Must Fill Field", ((EditText) screen.findViewById(R.id.etSubject)).getError().toString());

        // None of the refused attempts saved a record or closed the screen.
        assertTrue(files().isEmpty());
        assertFalse(screen.isFinishing());
    }
}
