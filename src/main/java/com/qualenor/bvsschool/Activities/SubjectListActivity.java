/*
 * Shows the subjects for one level in a RecyclerView. It asks FirebaseDatabaseHelper for them and
 * gets them back through the OnAllSubjectsCompleteListener callback. onCreate reads the level from
 * the launching intent, builds the list and adapter, then starts the request, which shows a
 * progress bar that the callback hides. The adapter holds arrayList itself, so the callback
 * refreshes the screen by replacing that list's contents and notifying the adapter, or shows the
 * no-data text when nothing came back.
 */
package com.qualenor.bvsschool.Activities;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.qualenor.bvsschool.Adapters.SubjectListAdapter;
import com.qualenor.bvsschool.FirebaseHelper.FirebaseDatabaseHelper;
import com.qualenor.bvsschool.FirebaseHelper.PreferencesManager;
import com.qualenor.bvsschool.Models.SubjectModel;
import com.qualenor.bvsschool.Models.User;
import com.qualenor.bvsschool.R;

import java.util.ArrayList;

public class SubjectListActivity extends AppCompatActivity implements FirebaseDatabaseHelper.OnAllSubjectsCompleteListener {
    private static final String TAG = "TAG";
    private FirebaseDatabaseHelper firebaseDatabaseHelper;
    private ArrayList<SubjectModel> arrayList;
    private SubjectListAdapter subjectListAdapter;
    private RecyclerView rvSubjectList;
    private ProgressBar pbMain;
    private PreferencesManager prefs;
    private User currentUser;
    String level;
    TextView tvNoData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subject_list);
        // Any exception during setup is only logged, so a failure part way leaves the screen half
        // built instead of closing it.
        try {
            // If the "level" extra is absent this is null, and null is still passed on to the
            // lookup.
            level = getIntent().getStringExtra("level");
            Log.e(TAG, "onCreate: " + level);
            pbMain = findViewById(R.id.pbMain);
            tvNoData = findViewById(R.id.tvNoData);
            // Must run before getSubjectList, which clears arrayList and notifies
            // subjectListAdapter; both are created in initViews.
            initViews();
            firebaseDatabaseHelper = new FirebaseDatabaseHelper(SubjectListActivity.this);
            prefs = new PreferencesManager(SubjectListActivity.this);
            currentUser = prefs.getCurrentUser();
            getSubjectList(level);
        } catch (Exception e) {
            Log.e(TAG, "onCreate: " + e.toString());
        }
    }

    private void getSubjectList(String level) {
        try {
            pbMain.setVisibility(View.VISIBLE);
            // The list is emptied and the adapter notified here, so the screen starts blank; rows
            // are filled only by OnAllSubjectsCompleted.
            arrayList.clear();
            Log.e(TAG, "onStart: ");
            firebaseDatabaseHelper.getSubjectList(level, SubjectListActivity.this);
            subjectListAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            Log.e(TAG, "getSubjectList: " + e.toString());
        }
    }

    private void initViews() {
        try {
            arrayList = new ArrayList<>();
            rvSubjectList = findViewById(R.id.RvSubjectList);
            rvSubjectList.setHasFixedSize(true);
            rvSubjectList.setLayoutManager(new LinearLayoutManager(this));
            // The adapter keeps this same list instance, so later clear and addAll calls on
            // arrayList change what it shows once it is notified.
            subjectListAdapter = new SubjectListAdapter(arrayList, SubjectListActivity.this);
            rvSubjectList.setAdapter(subjectListAdapter);
            subjectListAdapter.notifyDataSetChanged();
            arrayList.clear();
        } catch (Exception e) {
            Log.e(TAG, "initViews: " + e.toString());
        }
    }

    @Override
    public void OnAllSubjectsCompleted(ArrayList<SubjectModel> list, String message) {
        // Hidden outside the try, so the progress bar goes away even if handling the list throws.
        pbMain.setVisibility(View.GONE);
        try {
            // An empty result leaves arrayList as getSubjectList left it, already cleared, and
            // only shows the no-data text.
            if (list.size() < 1) {
                tvNoData.setVisibility(View.VISIBLE);
            } else {
                arrayList.clear();
                arrayList.addAll(list);
                subjectListAdapter.notifyDataSetChanged();
                // The incoming list is emptied after its items are copied, so the caller's list no
                // longer holds them; arrayList keeps its own references.
                list.clear();
                tvNoData.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            Log.e(TAG, "OnAllSubjectsCompleted: " + e.toString());
        }
    }

    /**
     * Takes a View so it can serve as a click handler set from the layout; it just closes the
     * screen.
     */
    public void sendBAck(View view) {
        finish();
    }
}
