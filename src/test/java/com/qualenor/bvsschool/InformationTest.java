/*
 * Robolectric tests that drive the information screens for real: the category tiles, the list of
 * entries for one category, the add screen with its file picker and upload, and the admin edit and
 * delete tools. Each test first signs in through Screens, which writes the role into
 * PreferencesManager, because the screens read the role there to decide what to show and allow.
 * Entries are seeded and read back through FirebaseDatabaseHelper via Screens.entry and
 * Screens.entries. Rows are read only after Screens lays out the RecyclerView.
 */
package com.qualenor.bvsschool;

import static com.qualenor.bvsschool.Screens.click;
import static com.qualenor.bvsschool.Screens.entries;
import static com.qualenor.bvsschool.Screens.entry;
import static com.qualenor.bvsschool.Screens.idle;
import static com.qualenor.bvsschool.Screens.next;
import static com.qualenor.bvsschool.Screens.row;
import static com.qualenor.bvsschool.Screens.rows;
import static com.qualenor.bvsschool.Screens.signIn;
import static com.qualenor.bvsschool.Screens.start;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.nbsp.materialfilepicker.FilePickerActivity;
import com.qualenor.bvsschool.Activities.AddInfoActivity;
import com.qualenor.bvsschool.Activities.EditNoticeActivity;
import com.qualenor.bvsschool.Activities.GeneralInfoActivity;
import com.qualenor.bvsschool.Activities.InformationActivity;
import com.qualenor.bvsschool.FirebaseHelper.PreferencesManager;
import com.qualenor.bvsschool.Models.AddInfoModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Date;

/** Information categories and entries: listing, adding with an attachment, opening, editing, deleting. */
@RunWith(RobolectricTestRunner.class)
public class InformationTest {
    /**
     * File value of an entry without an attachment; the list hides Open for it and the edit test
     * expects it to survive an update unchanged.
     */
    private static final String NO_FILE = "No File Selected";

    /**
     * Passes the category under the "KEY" extra, the same extra the add button forwards to
     * AddInfoActivity.
     */
    private static InformationActivity informationOf(String type) {
        return start(InformationActivity.class, new Intent(Screens.app(), InformationActivity.class).putExtra("KEY", type));
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * Goes through the window's decor view so that any started activity can be searched by id.
     */
    private static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    /**
     * Sets the text directly, with no key events, which is enough for the screens that read the
     * fields on a button tap.
     */
    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /**
     * Uses the same yyyy-MM-dd pattern that the saved entries carry, so the result can be compared
     * with getInfoDate as a plain string.
     */
    private static String today() {
        return String.valueOf(DateFormat.format("yyyy-MM-dd", new Date()));
    }

    /** As an admin in General, taps a tool of the one entry there and confirms its dialog. */
    private static InformationActivity adminConfirms(int tool) {
        // Stores General as the saved info type as well as passing it in the intent, so both
        // sources agree on the category.
        signIn("Admin", "").saveInfoType("General");
        entry("General", "1", NO_FILE);
        InformationActivity list = informationOf("General");
        // Row 0 is the single entry seeded just above.
        click(row(list, R.id.rvAllInfo, 0), tool);
        // The tool tap opens a SweetAlert confirmation; pressing its confirm button is what
        // triggers the edit or delete.
        ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        // Runs the work queued by the confirmation before the caller asserts on the database or
        // the next screen.
        idle();
        return list;
    }

    @Test
    public void categoryTilesSaveTheTypeAndOpenItsEntriesButTeacherIsRefusedToStudents() {
        // The test signs in as a Teacher first, so all four tiles, including the Teacher tile, are
        // expected to open.
        PreferencesManager prefs = signIn("Teacher", "Physics");
        GeneralInfoActivity tiles = start(GeneralInfoActivity.class);
        int[] ids = {R.id.llGeneral, R.id.llTeacher, R.id.llStudent, R.id.llParent};
        String[] types = {"General", "Teacher", "Student", "Parent"};
        // ids and types are parallel arrays: tile i must store types[i] and open a screen titled
        // "<type> Information".
        for (int i = 0; i < ids.length; i++) {
            tiles.findViewById(ids[i]).performClick();
            assertEquals(types[i], prefs.getInfoType());
            // next takes the intent out of the started-activity queue, so each pass sees only the
            // launch caused by its own tile.
            InformationActivity information = next(tiles, InformationActivity.class);
            assertEquals(types[i] + " Information", text(information, R.id.tvActivityName));
        }

        // As a Student, the Teacher tile must show the refusal toast and start nothing, leaving
        // the queue empty.
        signIn("Student", "");
        tiles = start(GeneralInfoActivity.class);
        tiles.findViewById(R.id.llTeacher).performClick();
        assertEquals("You Don't Have Access To Open", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(tiles).getNextStartedActivity());
    }

    @Test
    public void entriesOfTheTypeAreNumberedWithTheirDate() {
        signIn("Teacher", "Physics");
        // Two General entries and one Parent entry, so the General list must hold exactly two rows
        // and leave out the Parent one.
        entry("General", "1", NO_FILE);
        entry("General", "2", NO_FILE);
        entry("Parent", "3", NO_FILE);
        InformationActivity screen = informationOf("General");

        assertEquals(2, rows(screen, R.id.rvAllInfo));
        View second = row(screen, R.id.rvAllInfo, 1);
        // The row puts a number and a period before the title; for the second General entry both
        // the position and the id give 2.
        assertEquals("2. Notice 2", text(second, R.id.tvTitle));
        assertEquals("Details 2", text(second, R.id.tvDes));
        // Screens.entry builds the date from the id, so id "2" ends in day 02.
        assertEquals("2026-01-02", text(second, R.id.tvDate));
        assertEquals(View.GONE, screen.findViewById(R.id.llNoData).getVisibility());

        // The add button must forward the current category to AddInfoActivity under "KEY".
        screen.findViewById(R.id.fbAddInfo).performClick();
        Intent add = shadowOf(screen).getNextStartedActivity();
        assertEquals(AddInfoActivity.class.getName(), add.getComponent().getClassName());
        assertEquals("General", add.getStringExtra("KEY"));

        // No Student entries were seeded, so that list shows its no-data view.
        assertEquals(View.VISIBLE, informationOf("Student").findViewById(R.id.llNoData).getVisibility());
    }

    @Test
    public void addButtonShowsForNonStudentsAndEntryToolsForAdminsOnly() {
        // Seeded before any sign-in; the three passes below reuse the same entry.
        entry("General", "1", NO_FILE);
        String[] users = {"Student", "Teacher", "Admin"};
        // Expected visibility per role, parallel to users: only Students lose the add button, and
        // only Admins see the row tools.
        int[] addButton = {View.GONE, View.VISIBLE, View.VISIBLE};
        int[] tools = {View.GONE, View.GONE, View.VISIBLE};
        for (int i = 0; i < users.length; i++) {
            signIn(users[i], "Physics");
            InformationActivity screen = informationOf("General");
            // The role is used as the assertion message, so a failure names the role that broke.
            assertEquals(users[i], addButton[i], screen.findViewById(R.id.fbAddInfo).getVisibility());
            assertEquals(users[i], tools[i], row(screen, R.id.rvAllInfo, 0).findViewById(R.id.llAdminTools).getVisibility());
        }
    }

    /** Picks a PDF on the add screen through the file picker. */
    private static File pickPdf(AddInfoActivity screen, byte[] content) throws Exception {
        // Granted before the tap so that a storage permission check in the add screen does not
        // stop the pick.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File pdf = new File(Environment.getExternalStorageDirectory(), "timetable.pdf");
        // Writes the given bytes to the root of external storage, where the picker lists it.
        Files.write(pdf.toPath(), content);
        screen.findViewById(R.id.btnSelectFile).performClick();
        // The select button starts the picker for a result; the captured intent is replayed on a
        // real FilePickerActivity.
        ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        FilePickerActivity picker = start(FilePickerActivity.class, pick.intent);
        ((ListView) ((android.view.ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0)).performItemClick(null, 0, 0);
        // Hands the picker's result code and data back to the add screen, as the system does on
        // return.
        shadowOf(screen).receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // Returned so a caller can delete the file and make the upload fail.
        return pdf;
    }

    @Test
    public void addedEntryKeepsTodaysDateAndItsUploadedAttachmentOpens() throws Exception {
        signIn("Teacher", "Physics");
        InformationActivity list = informationOf("Parent");
        list.findViewById(R.id.fbAddInfo).performClick();
        AddInfoActivity screen = next(list, AddInfoActivity.class);
        type(screen, R.id.etTitle, "Meeting");
        type(screen, R.id.etDesc, "Friday at 5");
        // Distinct bytes, so the stored copy can be compared byte for byte with what was picked.
        byte[] content = "%PDF-1.4 timetable".getBytes();
        pickPdf(screen, content);
        assertEquals("File Selected: timetable.pdf", text(screen, R.id.tvFileName));
        screen.findViewById(R.id.btnUploadFile).performClick();
        idle();

        // A successful upload finishes the add screen.
        assertTrue(screen.isFinishing());
        AddInfoModel saved = entries("Parent").get(0);
        assertEquals("Meeting", saved.getInfoTitle());
        assertEquals("Parent", saved.getInfoType());
        assertEquals(today(), saved.getInfoDate());
        // The saved file value is a URI whose path must hold the same bytes that were picked.
        assertArrayEquals(content, Files.readAllBytes(new File(Uri.parse(saved.getInfoFile()).getPath()).toPath()));

        // The list screen opened before adding still shows the new entry without a restart.
        View row = row(list, R.id.rvAllInfo, 0);
        assertEquals(View.VISIBLE, row.findViewById(R.id.llOpenFile).getVisibility());
        click(row, R.id.llOpenFile);
        // Opening the attachment starts a view intent for the stored URI with the PDF type.
        Intent viewer = shadowOf(list).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, viewer.getAction());
        assertEquals(Uri.parse(saved.getInfoFile()), viewer.getData());
        assertEquals("application/pdf", viewer.getType());
    }

    @Test
    public void entryWithoutAttachmentHidesOpenAndSaysSo() {
        signIn("Student", "");
        entry("General", "1", NO_FILE);
        InformationActivity screen = informationOf("General");
        View row = row(screen, R.id.rvAllInfo, 0);
        // Open is hidden, but performClick still runs its handler, which must toast and start
        // nothing.
        assertEquals(View.GONE, row.findViewById(R.id.llOpenFile).getVisibility());
        click(row, R.id.llOpenFile);
        assertEquals("No Attachment Found", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void failedAttachmentUploadIsShownAndTheAddScreenStaysOpen() throws Exception {
        signIn("Teacher", "Physics");
        AddInfoActivity screen = start(AddInfoActivity.class, new Intent(Screens.app(), AddInfoActivity.class).putExtra("KEY", "General"));
        type(screen, R.id.etTitle, "Meeting");
        type(screen, R.id.etDesc, "Friday at 5");
        // The picked file is deleted before upload, so the upload fails; the ten zero bytes only
        // give it some content.
        pickPdf(screen, new byte[10]).delete();
        screen.findViewById(R.id.btnUploadFile).performClick();
        idle();

        // The failure must appear as a toast starting "Error:", leave the screen open and save no
        // entry.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Error:"));
        assertFalse(screen.isFinishing());
        assertTrue(entries("General").isEmpty());
    }

    @Test
    public void editingAnEntryReplacesItsTitleDescriptionAndDate() {
        // Edit opens EditNoticeActivity filled with the seeded entry's title and description.
        InformationActivity list = adminConfirms(R.id.llEdit);
        EditNoticeActivity screen = next(list, EditNoticeActivity.class);
        assertEquals("Notice 1", text(screen, R.id.etTitle));
        assertEquals("Details 1", text(screen, R.id.etDesc));
        type(screen, R.id.etTitle, "Notice one");
        type(screen, R.id.etDesc, "New details");
        screen.findViewById(R.id.btnUploadFile).performClick();
        idle();

        assertEquals("Notice Updated Successfully", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
        AddInfoModel saved = entries("General").get(0);
        // The update keeps the id and the NO_FILE attachment but replaces the date with today's.
        assertEquals("1", saved.getInfoId());
        assertEquals("Notice one", saved.getInfoTitle());
        assertEquals("New details", saved.getInfoDesc());
        assertEquals(today(), saved.getInfoDate());
        assertEquals(NO_FILE, saved.getInfoFile());
        // The open list refreshes with the new title under the same number.
        assertEquals("1. Notice one", text(row(list, R.id.rvAllInfo, 0), R.id.tvTitle));
    }

    @Test
    public void deletingAnEntryRemovesItAndShowsNoData() {
        // After the confirmed delete, the database is empty, the list has no rows and the no-data
        // view shows.
        InformationActivity list = adminConfirms(R.id.llDelete);

        assertTrue(entries("General").isEmpty());
        assertEquals(0, rows(list, R.id.rvAllInfo));
        assertEquals(View.VISIBLE, list.findViewById(R.id.llNoData).getVisibility());
    }

    @Test
    public void emptyTitleOrDescriptionIsRefusedOnAddAndEdit() {
        PreferencesManager prefs = signIn("Admin", "");
        prefs.saveInfoType("General");
        AddInfoActivity add = start(AddInfoActivity.class, new Intent(Screens.app(), AddInfoActivity.class).putExtra("KEY", "General"));
        // Both fields are empty, so the title is flagged first; the description is checked only
        // once the title is filled.
        add.findViewById(R.id.btnUploadFile).performClick();
        assertEquals("Must Fill Field", ((EditText) add.findViewById(R.id.etTitle)).getError().toString());
        type(add, R.id.etTitle, "Meeting");
        add.findViewById(R.id.btnUploadFile).performClick();
        assertEquals("Must Fill Field", ((EditText) add.findViewById(R.id.etDesc)).getError().toString());
        // Runs any queued work so the check below would see an entry if one had been saved.
        idle();
        assertTrue(entries("General").isEmpty());
        assertFalse(add.isFinishing());

        AddInfoModel old = entry("General", "1", NO_FILE);
        // EditNoticeActivity takes the whole entry as Gson JSON under "AIM".
        EditNoticeActivity edit = start(EditNoticeActivity.class, new Intent(Screens.app(), EditNoticeActivity.class)
                .putExtra("AIM", new com.google.gson.Gson().toJson(old)));
        type(edit, R.id.etDesc, "");
        edit.findViewById(R.id.btnUploadFile).performClick();
        idle();
        assertEquals("Must Fill Field", ((EditText) edit.findViewById(R.id.etDesc)).getError().toString());
        // The refused edit leaves the stored description unchanged.
        assertEquals("Details 1", entries("General").get(0).getInfoDesc());
        assertFalse(edit.isFinishing());
    }
}
