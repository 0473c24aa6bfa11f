/*
 * Fills the subject picker from the database whenever a level is picked, and on any of the three
 * buttons writes the form into shared preferences before opening the next screen. The level
 * spinner's listener asks FirebaseDatabaseHelper for Subjects/{level}, and the answer arrives
 * later through OnAllSubjectsCompleted, which replaces the subject spinner's adapter. The click
 * reads the subject spinner at that moment, so a click before the answer arrives saves whatever
 * the spinner still held, possibly a subject of the previous level, or an empty string.
 */
package com.qualenor.bvsschool.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;

import com.qualenor.bvsschool.Adapters.CourseAdapter;
import com.qualenor.bvsschool.FirebaseHelper.FirebaseDatabaseHelper;
import com.qualenor.bvsschool.FirebaseHelper.PreferencesManager;
import com.qualenor.bvsschool.Models.SubjectModel;
import com.qualenor.bvsschool.Models.User;
import com.qualenor.bvsschool.R;

import java.util.ArrayList;

/**
 * The app's start. Its sign-in is a plain stand-in, not a sign-in service: the name entered is the
 * user's uid, saved with the chosen role, subject (from the level's subjects) and level in
 * PreferencesManager before each button opens the subjects, the information or the about screen.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener, FirebaseDatabaseHelper.OnAllSubjectsCompleteListener {
    private static final String TAG = "TAG";
    private EditText etName;
    private Spinner spRole, spLevel, spSubject;
    private FirebaseDatabaseHelper firebaseDatabaseHelper;
    private PreferencesManager prefs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        firebaseDatabaseHelper = new FirebaseDatabaseHelper(this);
        prefs = new PreferencesManager(this);
        etName = findViewById(R.id.etName);
        spRole = findViewById(R.id.spRole);
        spLevel = findViewById(R.id.spLevel);
        spSubject = findViewById(R.id.spSubject);
        spLevel.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // MainActivity.this is passed because inside this anonymous listener a bare this
                // would be the listener, not the activity that implements the callback.
                firebaseDatabaseHelper.getSubjectList(spLevel.getSelectedItem().toString(), MainActivity.this);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        findViewById(R.id.btnSubjects).setOnClickListener(this);
        findViewById(R.id.btnInformation).setOnClickListener(this);
        findViewById(R.id.btnAbout).setOnClickListener(this);
    }

    @Override
    public void OnAllSubjectsCompleted(ArrayList<SubjectModel> list, String message) {
        Log.e(TAG, "OnAllSubjectsCompleted: " + message);
        spSubject.setAdapter(new CourseAdapter(this, list.toArray(new SubjectModel[0])));
    }

    @Override
    public void onClick(View v) {
        // All three buttons share this handler, so the same user and level are saved whichever is
        // pressed, and only then does the switch pick the screen.
        String level = spLevel.getSelectedItem().toString();
        SubjectModel subject = (SubjectModel) spSubject.getSelectedItem();
        User user = new User();
        user.setUid(etName.getText().toString());
        user.setType(spRole.getSelectedItem().toString());
        // The subject spinner has no selection while it is empty, so an empty string is saved
        // instead of calling getName on null.
        user.setSubject(subject == null ? "" : subject.getName());
        prefs.saveCurrentUser(user);
        prefs.saveLevel(level);
        switch (v.getId()) {
            case R.id.btnSubjects:
                startActivity(new Intent(this, SubjectListActivity.class).putExtra("level", level));
                break;
            case R.id.btnInformation:
                startActivity(new Intent(this, GeneralInfoActivity.class));
                break;
            case R.id.btnAbout:
                startActivity(new Intent(this, ActivityInfo.class));
                break;
        }
    }
}
