/*
 * Robolectric tests of the subject list for a level, the term folders it opens and the files
 * screen they lead to, plus the course spinner on MainActivity. Tapping a row must save the choice
 * in PreferencesManager and start the next screen, which is then started through Screens.next.
 * Levels with no subjects and files screens with no posted files must show their no-data views.
 */
package com.qualenor.bvsschool;

import static com.qualenor.bvsschool.Screens.LEVEL;
import static com.qualenor.bvsschool.Screens.app;
import static com.qualenor.bvsschool.Screens.next;
import static com.qualenor.bvsschool.Screens.row;
import static com.qualenor.bvsschool.Screens.rows;
import static com.qualenor.bvsschool.Screens.signIn;
import static com.qualenor.bvsschool.Screens.start;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.qualenor.bvsschool.Activities.FilesActivity;
import com.qualenor.bvsschool.Activities.MainActivity;
import com.qualenor.bvsschool.Activities.SubjectListActivity;
import com.qualenor.bvsschool.Activities.termFoldersActivity;
import com.qualenor.bvsschool.FirebaseHelper.PreferencesManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Subjects of a level, their term folders, and the start's course spinner rows. */
@RunWith(RobolectricTestRunner.class)
public class SubjectsTest {

    private SubjectListActivity subjectsOf(String level) {
        // The level goes under the "level" extra, the same extra the launcher sends.
        return start(SubjectListActivity.class, new Intent(app(), SubjectListActivity.class).putExtra("level", level));
    }

    @Test
    public void subjectListShowsTheLevelsSubjectsAndOpensTheTapped() {
        PreferencesManager prefs = signIn("Student", "");
        SubjectListActivity screen = subjectsOf(LEVEL);
        // LEVEL has three subjects, with Mathematics second; its badge shows the first letter, M.
        assertEquals(3, rows(screen, R.id.RvSubjectList));
        View mathematics = row(screen, R.id.RvSubjectList, 1);
        assertEquals("Mathematics", ((TextView) mathematics.findViewById(R.id.tvCompleteName)).getText().toString());
        assertEquals("M", ((TextView) mathematics.findViewById(R.id.tvSingleWord)).getText().toString());
        assertEquals(View.GONE, screen.findViewById(R.id.tvNoData).getVisibility());

        // The tap saves the subject before starting the term folders, which list three terms.
        mathematics.performClick();
        assertEquals("Mathematics", prefs.getSubject());
        termFoldersActivity terms = next(screen, termFoldersActivity.class);
        assertEquals(3, rows(terms, R.id.rvTermList));
    }

    @Test
    public void termFoldersOfTheLevelOpenTheTappedTermsFiles() {
        PreferencesManager prefs = signIn("Student", "");
        // Level 2's first subject opens term folders whose second row is Second Term.
        SubjectListActivity subjects = subjectsOf("Level 2");
        row(subjects, R.id.RvSubjectList, 0).performClick();
        termFoldersActivity terms = next(subjects, termFoldersActivity.class);
        View second = row(terms, R.id.rvTermList, 1);
        assertEquals("Second Term", ((TextView) second.findViewById(R.id.tvTitle)).getText().toString());

        // Tapping a term saves it in the preferences and opens FilesActivity.
        second.performClick();
        assertEquals("Second Term", prefs.getTerm());
        next(terms, FilesActivity.class);
    }

    @Test
    public void emptyListsShowTheNoDataView() {
        signIn("Student", "");
        // Level 3 has no subjects, so the list is empty, the no-data view shows and the progress
        // bar is hidden.
        SubjectListActivity subjects = subjectsOf("Level 3");
        assertEquals(0, rows(subjects, R.id.RvSubjectList));
        assertEquals(View.VISIBLE, subjects.findViewById(R.id.tvNoData).getVisibility());
        assertEquals(View.GONE, subjects.findViewById(R.id.pbMain).getVisibility());

        // No files were posted for the signed-in level, subject and term, so FilesActivity shows
        // its no-data view.
        FilesActivity files = start(FilesActivity.class);
        assertEquals(View.VISIBLE, files.findViewById(R.id.tvNoData).getVisibility());
    }

    @Test
    public void courseSpinnerRowsShowNameAndLevel() {
        MainActivity start = start(MainActivity.class);
        Spinner subjects = start.findViewById(R.id.spSubject);
        // A parent is needed for inflating rows outside a laid-out spinner.
        FrameLayout parent = new FrameLayout(start);
        // Each row shows the course name followed by its level in parentheses.
        View row = subjects.getAdapter().getView(0, null, parent);
        assertEquals("English(Level 1)", ((TextView) row.findViewById(R.id.tvCourseName)).getText().toString());
        // The first row is passed back as the view to reuse; position 2 must still rewrite its
        // text, giving Science.
        View dropDown = ((android.widget.SpinnerAdapter) subjects.getAdapter()).getDropDownView(2, row, parent);
        assertEquals("Science(Level 1)", ((TextView) dropDown.findViewById(R.id.tvCourseName)).getText().toString());
    }
}
