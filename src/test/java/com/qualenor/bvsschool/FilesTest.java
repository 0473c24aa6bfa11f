/*
 * Checks the files list screen of a level, subject and term against records saved with the post
 * helper: rows, type icons, what a tap opens, renaming, deleting, and the role rules for the add
 * button and row tools. Each test signs in with a role and subject before starting the screen.
 * Changes made in dialogs are checked twice, once in the stored records and once in the refreshed
 * rows.
 */
package com.qualenor.bvsschool;

import static com.qualenor.bvsschool.Screens.SUBJECT;
import static com.qualenor.bvsschool.Screens.click;
import static com.qualenor.bvsschool.Screens.files;
import static com.qualenor.bvsschool.Screens.idle;
import static com.qualenor.bvsschool.Screens.next;
import static com.qualenor.bvsschool.Screens.post;
import static com.qualenor.bvsschool.Screens.row;
import static com.qualenor.bvsschool.Screens.rows;
import static com.qualenor.bvsschool.Screens.signIn;
import static com.qualenor.bvsschool.Screens.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.qualenor.bvsschool.Activities.AddFileActivity;
import com.qualenor.bvsschool.Activities.FilesActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** The files of a level, subject and term: listing, opening, renaming, deleting, and who may. */
@RunWith(RobolectricTestRunner.class)
public class FilesTest {

    private static String title(View row) {
        return ((TextView) row.findViewById(R.id.tvTitle)).getText().toString();
    }

    /**
     * Resource id that the row's type icon was loaded from, which is how the icons are told apart.
     */
    private static int icon(View row) {
        return shadowOf(((ImageView) row.findViewById(R.id.ivpdfReader)).getDrawable()).getCreatedFromResId();
    }

    /**
     * Ids 1 to 5 in this order become rows 0 to 4: text, youtube, jpg, mp4, pdf. Each record gets
     * the title "Title n" and the description "About n", as the assertions read them.
     */
    private static void postOneOfEachType() {
        post("1", "text", "null");
        post("2", "youtube", "https://youtu.be/abc");
        post("3", "jpg", "file:///store/3.jpg");
        post("4", "mp4", "file:///store/4.mp4");
        post("5", "pdf", "file:///store/5.pdf");
    }

    @Test
    public void filesScreenListsTheSavedRecordsWithTheirTypeIcons() {
        signIn("Teacher", SUBJECT);
        postOneOfEachType();
        FilesActivity screen = start(FilesActivity.class);

        assertEquals(SUBJECT, ((TextView) screen.findViewById(R.id.tvSubjectNAme)).getText().toString());
        assertEquals(5, rows(screen, R.id.rvAllFiles));
        assertEquals("Title 1", title(row(screen, R.id.rvAllFiles, 0)));
        assertEquals("About 1", ((TextView) row(screen, R.id.rvAllFiles, 0).findViewById(R.id.tvDesc)).getText().toString());
        // A text row has nothing to open, so its icon is hidden.
        assertEquals(View.GONE, row(screen, R.id.rvAllFiles, 0).findViewById(R.id.ivpdfReader).getVisibility());
        assertEquals(R.drawable.youtube, icon(row(screen, R.id.rvAllFiles, 1)));
        assertEquals(R.drawable.image, icon(row(screen, R.id.rvAllFiles, 2)));
        assertEquals(R.drawable.vid, icon(row(screen, R.id.rvAllFiles, 3)));
        assertEquals(R.drawable.pdficon, icon(row(screen, R.id.rvAllFiles, 4)));
        assertEquals(View.GONE, screen.findViewById(R.id.tvNoData).getVisibility());

        screen.findViewById(R.id.floatingActionButton).performClick();
        next(screen, AddFileActivity.class);
    }

    @Test
    public void recycledRowOfATextEntryShowsTheIconForAnotherType() {
        signIn("Teacher", SUBJECT);
        post("1", "text", "null");
        FilesActivity screen = start(FilesActivity.class);
        View row = row(screen, R.id.rvAllFiles, 0);
        // Posting id 1 again as a pdf changes the record in place, and the same row view must then
        // show the icon it had hidden for the text entry.
        post("1", "pdf", "file:///store/1.pdf");
        assertEquals(row, row(screen, R.id.rvAllFiles, 0));
        assertEquals(View.VISIBLE, row.findViewById(R.id.ivpdfReader).getVisibility());
        assertEquals(R.drawable.pdficon, icon(row));
    }

    @Test
    public void tappingAnEntryOpensItsLinkOrAViewerForItsType() {
        signIn("Student", "");
        postOneOfEachType();
        FilesActivity screen = start(FilesActivity.class);

        // The text row starts nothing, and the YouTube row views its link directly. The other
        // three rows get a viewer whose MIME type follows the file extension, as openFile maps it.
        row(screen, R.id.rvAllFiles, 0).performClick();
        assertNull(shadowOf(screen).getNextStartedActivity());
        row(screen, R.id.rvAllFiles, 1).performClick();
        Intent youtube = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, youtube.getAction());
        assertEquals(Uri.parse("https://youtu.be/abc"), youtube.getData());
        String[] types = {"image/jpeg", "video/mp4", "application/pdf"};
        String[] files = {"file:///store/3.jpg", "file:///store/4.mp4", "file:///store/5.pdf"};
        // Rows 2 to 4 pair with the arrays at index i, so row 2 must give the jpg URI and
        // image/jpeg.
        for (int i = 0; i < 3; i++) {
            row(screen, R.id.rvAllFiles, i + 2).performClick();
            Intent viewer = shadowOf(screen).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, viewer.getAction());
            assertEquals(Uri.parse(files[i]), viewer.getData());
            assertEquals(types[i], viewer.getType());
        }
    }

    @Test
    public void renamingAFileChangesItsTitleAndRefreshesTheList() {
        signIn("Admin", "");
        post("1", "pdf", "file:///store/1.pdf");
        FilesActivity screen = start(FilesActivity.class);
        click(row(screen, R.id.rvAllFiles, 0), R.id.llEdit);

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The rename dialog's only view is the name field.
        EditText name = (EditText) shadowOf(dialog).getView();
        name.setText("Algebra notes");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();

        // Only the title changes: the description stays as posted, and the list redraws from the
        // updated record.
        assertEquals("Algebra notes", files().get(0).getTitle());
        assertEquals("About 1", files().get(0).getDes());
        assertEquals(1, rows(screen, R.id.rvAllFiles));
        assertEquals("Algebra notes", title(row(screen, R.id.rvAllFiles, 0)));
    }

    @Test
    public void deletingAFileRemovesTheRecordAndRefreshesTheList() {
        signIn("Admin", "");
        post("1", "pdf", "file:///store/1.pdf");
        post("2", "text", "null");
        FilesActivity screen = start(FilesActivity.class);
        click(row(screen, R.id.rvAllFiles, 0), R.id.llDelete);

        // The SweetAlert dialog's confirm button performs the delete, and idling lets the database
        // change reach the list.
        ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        idle();

        assertEquals(1, files().size());
        // Record 1 was the first row, so record 2 must be the one left.
        assertEquals("2", files().get(0).getId());
        assertEquals(1, rows(screen, R.id.rvAllFiles));
        assertEquals("Title 2", title(row(screen, R.id.rvAllFiles, 0)));
    }

    @Test
    public void addButtonAndToolsShowForAdminsAndTheSubjectsTeacherOnly() {
        // Each user pairs with the expected visibility at the same index. A student never sees the
        // tools, an admin sees them for any subject, and a teacher sees them only for the subject
        // the records belong to.
        String[][] users = {{"Student", SUBJECT}, {"Admin", "History"}, {"Teacher", SUBJECT}, {"Teacher", "History"}};
        int[] shown = {View.GONE, View.VISIBLE, View.VISIBLE, View.GONE};
        post("1", "text", "null");
        for (int i = 0; i < users.length; i++) {
            signIn(users[i][0], users[i][1]);
            FilesActivity screen = start(FilesActivity.class);
            // who labels a failure message with the role and subject being checked.
            String who = users[i][0] + " of " + users[i][1];
            assertEquals(who, shown[i], screen.findViewById(R.id.floatingActionButton).getVisibility());
            assertEquals(who, shown[i], row(screen, R.id.rvAllFiles, 0).findViewById(R.id.llAdminTools).getVisibility());
        }
    }
}
