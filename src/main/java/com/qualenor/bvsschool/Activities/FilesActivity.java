/*
 * Lists the files saved for one level, subject and term, all three read from PreferencesManager,
 * and lets permitted users open AddFileActivity. onCreate wires the views and adapter through
 * initViews, decides from the user's type and subject whether the add button shows, then starts
 * the load. FirebaseDatabaseHelper.getAllFiles reports back through OnAllFileDataCompleted, which
 * hides the progress bar and copies the results into the list the adapter was built with.
 */
package com.qualenor.bvsschool.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.qualenor.bvsschool.Adapters.FilesAdapter;
import com.qualenor.bvsschool.FirebaseHelper.FirebaseDatabaseHelper;
import com.qualenor.bvsschool.FirebaseHelper.PreferencesManager;
import com.qualenor.bvsschool.Models.FileModel;
import com.qualenor.bvsschool.Models.User;
import com.qualenor.bvsschool.R;

import java.util.ArrayList;

public class FilesActivity extends AppCompatActivity implements View.OnClickListener, FirebaseDatabaseHelper.OnAllFileDataCompleteListener {
    /**
     * Filled only in OnAllFileDataCompleted, after which notifyDataSetChanged tells the adapter to
     * redraw.
     */
    private ArrayList<FileModel> arrayList;
    private FilesAdapter adapter;
    private RecyclerView rvAllFiles;
    private PreferencesManager pref;
    private User currentUser;
    private FirebaseDatabaseHelper firebaseDatabaseHelper;
    private TextView tvNoData, tvSubjectNAme;
    private ProgressBar pbFiles;
    private static final String TAG = "TAG";
    private FloatingActionButton fbAddFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_files);
        try {
            // Must come first: the lines below use tvSubjectNAme and fbAddFile, which it looks up.
            initViews();
            firebaseDatabaseHelper = new FirebaseDatabaseHelper(this);
            pref = new PreferencesManager(FilesActivity.this);
            currentUser = pref.getCurrentUser();
            tvSubjectNAme.setText(pref.getSubject());
            // Type checks come before the subject test, so a student never sees the button even if
            // the subjects match. Any other type sees it only on a match: a user with subject
            // "Math" viewing "Math" gets the button, viewing "Art" does not.
            if (currentUser.getType().equals("Student")) {
                fbAddFile.setVisibility(View.GONE);
            } else if (currentUser.getType().equals("Admin")) {
                fbAddFile.setVisibility(View.VISIBLE);
            } else if (currentUser.getSubject().equals(pref.getSubject())) {
                fbAddFile.setVisibility(View.VISIBLE);
            } else {
                fbAddFile.setVisibility(View.GONE);
            }

            fbAddFile.setOnClickListener(this);
            getAllFiles();

        } catch (Exception ex) {
            Log.e(TAG, "onCreate: " + ex.toString());
        }


    }

    private void getAllFiles() {
        pbFiles.setVisibility(View.VISIBLE);
        // The progress bar shown above stays visible until the callback hides it.
        firebaseDatabaseHelper.getAllFiles(pref.getLevel(), pref.getSubject(), pref.getTerm(), this);
    }

    private void initViews() {
        try {
            tvSubjectNAme = findViewById(R.id.tvSubjectNAme);
            pbFiles = findViewById(R.id.pbFiles);
            tvNoData = findViewById(R.id.tvNoData);
            fbAddFile = findViewById(R.id.floatingActionButton);
            arrayList = new ArrayList<>();
            rvAllFiles = findViewById(R.id.rvAllFiles);
            rvAllFiles.setHasFixedSize(true);
            rvAllFiles.setLayoutManager(new LinearLayoutManager(FilesActivity.this));
            adapter = new FilesAdapter(arrayList, FilesActivity.this);
            rvAllFiles.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            arrayList.clear();
        } catch (Exception Ex) {
            Log.e(TAG, "initViews: " + Ex.toString());
        }


    }

    @Override
    public void onClick(View view) {
        try {
            // The activity itself is the click listener, so the id check picks out the add button.
            if (view.getId() == R.id.floatingActionButton) {
                startActivity(new Intent(FilesActivity.this, AddFileActivity.class));
            }
        } catch (Exception Ex) {
            Log.e(TAG, "onClick: " + Ex.toString());
        }

    }

    @Override
    public void OnAllFileDataCompleted(ArrayList<FileModel> fileList, String message) {
        pbFiles.setVisibility(View.GONE);
        try {
            // An empty result only shows the no-data label; rows already in the list are left as
            // they were.
            if (fileList.size() < 1) {
                tvNoData.setVisibility(View.VISIBLE);
            } else {
                arrayList.clear();
                // addAll copies the elements, so clearing fileList two lines below does not empty
                // the displayed list.
                arrayList.addAll(fileList);
                adapter.notifyDataSetChanged();
                fileList.clear();
                tvNoData.setVisibility(View.GONE);
            }
        } catch (Exception Ex) {
            Log.e(TAG, "OnAllFileDataCompleted: " + Ex.toString());
        }


    }

    /**
     * Public, with a single View parameter, which is the signature a layout's android:onClick
     * attribute needs.
     */
    public void sendBAck(View view) {
        finish();
    }
}
