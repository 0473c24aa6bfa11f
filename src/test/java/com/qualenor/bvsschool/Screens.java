/*
 * Static helpers shared by the Robolectric tests. signIn puts a user and the level, subject and
 * term selections into PreferencesManager; start and next build activities through their full
 * lifecycle; row and rows read a RecyclerView; post, files, entry and entries write to and read
 * from the database through FirebaseDatabaseHelper. Each helper that can queue work ends with
 * idle, so callbacks, list updates and toasts have run before it returns.
 */
package com.qualenor.bvsschool;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.qualenor.bvsschool.FirebaseHelper.FirebaseDatabaseHelper;
import com.qualenor.bvsschool.FirebaseHelper.PreferencesManager;
import com.qualenor.bvsschool.Models.AddInfoModel;
import com.qualenor.bvsschool.Models.FileModel;
import com.qualenor.bvsschool.Models.User;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

/** Shared steps of the job tests: sign-in, screens, rows, and what the database holds. */
final class Screens {
    /**
     * The same values that signIn saves, so post and files use the level, subject and term that
     * the screens read.
     */
    static final String LEVEL = "Level 1", SUBJECT = "Mathematics", TERM = "First Term";

    private Screens() {
    }

    static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    static void idle() {
        // Runs every task waiting on the main looper, which Robolectric does not run on its own.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Saves the user as the start does, with the level, subject and term that the lists select. */
    static PreferencesManager signIn(String type, String subject) {
        User user = new User();
        user.setUid("u1");
        user.setType(type);
        user.setSubject(subject);
        PreferencesManager prefs = new PreferencesManager(app());
        prefs.saveCurrentUser(user);
        prefs.saveLevel(LEVEL);
        prefs.saveSubject(SUBJECT);
        prefs.saveTerm(TERM);
        return prefs;
    }

    static <T extends Activity> T start(Class<T> screen, Intent intent) {
        // setup() carries the activity through create, start and resume, so its views exist and
        // its listeners are attached.
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        idle();
        return activity;
    }

    static <T extends Activity> T start(Class<T> screen) {
        return start(screen, new Intent(app(), screen));
    }

    /** Asserts that from started screen next, and starts it with the intent it was given. */
    static <T extends Activity> T next(Activity from, Class<T> screen) {
        // If from started nothing, intent is null and the next line throws NullPointerException,
        // which fails the test.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return start(screen, intent);
    }

    static View row(Activity activity, int recyclerId, int position) {
        RecyclerView list = activity.findViewById(recyclerId);
        // Robolectric does not lay out views by itself; a fixed 1080 by 1920 pass makes the layout
        // manager create the rows that fit, and findViewByPosition returns null for any row it did
        // not create.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.getLayoutManager().findViewByPosition(position);
    }

    static int rows(Activity activity, int recyclerId) {
        // Counts the adapter's items, not the laid-out rows, so rows that do not fit on screen
        // still count.
        return ((RecyclerView) activity.findViewById(recyclerId)).getAdapter().getItemCount();
    }

    static void post(String id, String type, String file) {
        FileModel model = new FileModel();
        model.setId(id);
        model.setTitle("Title " + id);
        model.setDes("About " + id);
        model.setType(type);
        new FirebaseDatabaseHelper(app()).uploadDataWithoutFile(file, type, null, model, LEVEL, SUBJECT, TERM, message -> {
        });
        idle();
    }

    static ArrayList<FileModel> files() {
        ArrayList<FileModel> files = new ArrayList<>();
        // The callback appends to the local list; the idle call ensures it has run before the copy
        // is returned.
        new FirebaseDatabaseHelper(app()).getAllFiles(LEVEL, SUBJECT, TERM, (list, message) -> files.addAll(list));
        idle();
        return new ArrayList<>(files);
    }

    static AddInfoModel entry(String type, String id, String file) {
        AddInfoModel model = new AddInfoModel();
        model.setInfoId(id);
        model.setInfoTitle("Notice " + id);
        model.setInfoDesc("Details " + id);
        model.setInfoType(type);
        model.setInfoFile(file);
        // Only a one-digit id gives a two-digit day; id "12" would give a day field of three
        // digits.
        model.setInfoDate("2026-01-0" + id);
        new FirebaseDatabaseHelper(app()).addInformation(model, null, message -> {
        });
        idle();
        return model;
    }

    static ArrayList<AddInfoModel> entries(String type) {
        ArrayList<AddInfoModel> entries = new ArrayList<>();
        new FirebaseDatabaseHelper(app()).getAllInformations(type, (list, message) -> entries.addAll(list));
        idle();
        return new ArrayList<>(entries);
    }

    static void click(View view, int id) {
        view.findViewById(id).performClick();
        // Lets the click's queued work, such as toasts and list updates, finish before the caller
        // asserts.
        idle();
    }
}
