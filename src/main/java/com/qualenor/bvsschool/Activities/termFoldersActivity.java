/*
 * Shows the terms for one level in a RecyclerView. It asks FirebaseDatabaseHelper for them and
 * gets them back through the OnGetTermsListCompleteListener callback. The level is not passed as
 * plain text but comes from a SubjectLevelModel sent as JSON in the "SL" intent extra. The adapter
 * holds arrayList itself, so the callback refreshes the list by replacing its contents and
 * notifying the adapter, or shows the no-data text when the result is empty; a progress bar covers
 * the wait between request and callback.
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

import com.google.gson.Gson;
import com.qualenor.bvsschool.Adapters.TermListAdapter;
import com.qualenor.bvsschool.FirebaseHelper.FirebaseDatabaseHelper;
import com.qualenor.bvsschool.FirebaseHelper.PreferencesManager;
import com.qualenor.bvsschool.Models.SubjectLevelModel;
import com.qualenor.bvsschool.Models.TermModel;
import com.qualenor.bvsschool.Models.User;
import com.qualenor.bvsschool.R;

import java.util.ArrayList;

public class termFoldersActivity extends AppCompatActivity implements FirebaseDatabaseHelper.OnGetTermsListCompleteListener {
    private static final String TAG = "TAG";
    private FirebaseDatabaseHelper firebaseDatabaseHelper;
    private ArrayList<TermModel> arrayList;
    private TermListAdapter termListAdapter;
    private RecyclerView rvTermList;
    private ProgressBar pbMain;
    private PreferencesManager prefs;
    private User currentUser;
    String level;
    TextView tvNoData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_term_folders);
        // Everything here is inside one try, so any failure is only logged and the remaining setup
        // steps are skipped.
        try {
            // If the "SL" extra is missing, Gson returns null and getLevel throws, so the catch
            // logs it and no views are set up or loaded.
            level = new Gson().fromJson(getIntent().getStringExtra("SL"), SubjectLevelModel.class).getLevel();
            pbMain = findViewById(R.id.pbMain);
            tvNoData = findViewById(R.id.tvNoData);
            // Must run before getTermsList, which clears arrayList and notifies termListAdapter;
            // both are created here.
            initViews();
            firebaseDatabaseHelper = new FirebaseDatabaseHelper(termFoldersActivity.this);
            prefs = new PreferencesManager(termFoldersActivity.this);
            currentUser = prefs.getCurrentUser();
            getTermsList(level);
        } catch (Exception e) {
            Log.e(TAG, "onCreate: " + e.toString());
        }
    }


    private void getTermsList(String level) {
        try {
            pbMain.setVisibility(View.VISIBLE);
            // The list is emptied and the adapter notified right away, so the screen starts blank;
            // rows are filled only by OnGetTermsListCompleted.
            arrayList.clear();
            Log.e(TAG, "onStart: ");
            firebaseDatabaseHelper.getTermsList(level, termFoldersActivity.this);
            termListAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            Log.e(TAG, "getTermsList: " + e.toString());
        }
    }

    private void initViews() {
        try {
            arrayList = new ArrayList<>();
            rvTermList = findViewById(R.id.rvTermList);
            rvTermList.setHasFixedSize(true);
            rvTermList.setLayoutManager(new LinearLayoutManager(this));
            // The adapter shares this list instance, so changing arrayList and then notifying is
            // how rows are updated.
            termListAdapter = new TermListAdapter(arrayList, termFoldersActivity.this);
            rvTermList.setAdapter(termListAdapter);
            termListAdapter.notifyDataSetChanged();
            arrayList.clear();
        } catch (Exception e) {
            Log.e(TAG, "initViews: " + e.toString());
        }
    }

    @Override
    public void OnGetTermsListCompleted(ArrayList<TermModel> list, String message) {
        // Hidden before the try, so the spinner disappears even if processing the result throws.
        pbMain.setVisibility(View.GONE);
        try {
            // For an empty result arrayList stays cleared from getTermsList and only the no-data
            // text appears.
            if (list.size() < 1) {
                tvNoData.setVisibility(View.VISIBLE);
            } else {
                arrayList.clear();
                arrayList.addAll(list);
                termListAdapter.notifyDataSetChanged();
                // The caller's list is emptied after its items are copied into arrayList, which
                // keeps its own references to them.
                list.clear();
                tvNoData.setVisibility(View.GONE);

            }
        } catch (Exception e) {
            Log.e(TAG, "OnGetTermsListCompleted: " + e.toString());
        }
    }

    /**
     * Takes a View so it can be used as a layout click handler; it only finishes the activity.
     */
    public void sendBAck(View view) {
        finish();
    }


}
