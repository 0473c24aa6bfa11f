/*
 * Starts whatever activity the manifest names as the launcher, fills in its sign-in form and
 * checks what it saves in PreferencesManager and which screens its three buttons start; it also
 * checks the first text on the about screen.
 */
package com.qualenor.bvsschool;

import static com.qualenor.bvsschool.Screens.app;
import static com.qualenor.bvsschool.Screens.idle;
import static com.qualenor.bvsschool.Screens.next;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.qualenor.bvsschool.Activities.ActivityInfo;
import com.qualenor.bvsschool.Activities.GeneralInfoActivity;
import com.qualenor.bvsschool.Activities.SubjectListActivity;
import com.qualenor.bvsschool.FirebaseHelper.PreferencesManager;
import com.qualenor.bvsschool.Models.User;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The start: the launcher signs in (stand-in) and opens the app's three areas; the about screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private Activity launcher;

    @Before
    @SuppressWarnings("unchecked")
    public void startLauncher() throws Exception {
        // The launcher is found through the package manager, so the test follows the manifest
        // rather than a fixed class.
        Intent intent = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        // The class name from the intent is loaded by reflection; the cast is unchecked because
        // Class.forName has no type.
        Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        launcher = Robolectric.buildActivity(screen, intent).setup().get();
        idle();
    }

    @Test
    public void signsInAndOpensTheThreeAreas() {
        ((EditText) launcher.findViewById(R.id.etName)).setText("amina");
        ((Spinner) launcher.findViewById(R.id.spRole)).setSelection(1);
        ((Spinner) launcher.findViewById(R.id.spLevel)).setSelection(1);
        // Lets the level selection refill the subject spinner before its count is read: four
        // subjects for Level 2, with Physics at index 3.
        idle();
        Spinner subjects = launcher.findViewById(R.id.spSubject);
        assertEquals(4, subjects.getCount());
        subjects.setSelection(3);
        launcher.findViewById(R.id.btnSubjects).performClick();

        PreferencesManager prefs = new PreferencesManager(app());
        User user = prefs.getCurrentUser();
        // The typed name is saved as the user's uid.
        assertEquals("amina", user.getUid());
        assertEquals("Teacher", user.getType());
        assertEquals("Physics", user.getSubject());
        assertEquals("Level 2", prefs.getLevel());
        Intent subjectList = shadowOf(launcher).getNextStartedActivity();
        assertEquals(SubjectListActivity.class.getName(), subjectList.getComponent().getClassName());
        // The subject list receives the chosen level under the "level" extra.
        assertEquals("Level 2", subjectList.getStringExtra("level"));

        launcher.findViewById(R.id.btnInformation).performClick();
        // next checks the started screen and starts it, which fails if the button starts anything
        // else.
        next(launcher, GeneralInfoActivity.class);
        launcher.findViewById(R.id.btnAbout).performClick();
        next(launcher, ActivityInfo.class);
    }

    @Test
    public void aboutScreenShowsTheAppName() {
        launcher.findViewById(R.id.btnAbout).performClick();
        ActivityInfo about = next(launcher, ActivityInfo.class);
        // The first child of the content frame is the about layout's root; its first child holds
        // the app name.
        ViewGroup layout = (ViewGroup) ((ViewGroup) about.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("School App", ((TextView) layout.getChildAt(0)).getText().toString());
    }
}
