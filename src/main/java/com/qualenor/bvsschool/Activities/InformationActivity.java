/*
 * Shows every information entry of one category, named by the "KEY" extra, and for non-students
 * offers a button that opens AddInfoActivity with the same category. onCreate builds the list and
 * adapter and sets the title. It then asks FirebaseDatabaseHelper.getAllInformations for that
 * category with this activity as listener. OnGetAllInfoCompleted hides the progress bar and moves
 * the results into the list the adapter was built with, or shows the no-data panel when nothing
 * came back.
 */
package com.qualenor.bvsschool.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.qualenor.bvsschool.Adapters.AllInfoAdapter;
import com.qualenor.bvsschool.FirebaseHelper.FirebaseDatabaseHelper;
import com.qualenor.bvsschool.FirebaseHelper.PreferencesManager;
import com.qualenor.bvsschool.Models.AddInfoModel;
import com.qualenor.bvsschool.Models.User;
import com.qualenor.bvsschool.R;

import java.util.ArrayList;

public class InformationActivity extends AppCompatActivity implements FirebaseDatabaseHelper.OnGetAllInfoCompleteListener {
    private RecyclerView rvAllInfo;
    private ArrayList<AddInfoModel> arrayList;
    private AllInfoAdapter allInfoAdapter;
    private LinearLayout llNoData;
    private FloatingActionButton fbAddInfo;
    private String key;
    private ImageView ivBack;
    private TextView tvActivityName;
    private FirebaseDatabaseHelper firebaseDatabaseHelper;
    private ProgressBar pbAllInfo;
    private PreferencesManager preferencesManager;
    private User currentUser;
    private static final String TAG = "TAG";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_information);
        try {
            preferencesManager = new PreferencesManager(this);
            currentUser = preferencesManager.getCurrentUser();
            tvActivityName = findViewById(R.id.tvActivityName);
            key = getIntent().getStringExtra("KEY");
            // A key of "Teacher" gives the heading "Teacher Information"; a missing extra gives
            // "null Information".
            tvActivityName.setText(key + " Information");
            ivBack = findViewById(R.id.ivBack);
            pbAllInfo = findViewById(R.id.pbAllInfo);
            arrayList = new ArrayList<>();
            firebaseDatabaseHelper = new FirebaseDatabaseHelper(this);

            rvAllInfo = findViewById(R.id.rvAllInfo);
            rvAllInfo.setHasFixedSize(true);
            rvAllInfo.setLayoutManager(new LinearLayoutManager(this));
            // Constructed with arrayList, which OnGetAllInfoCompleted later refills before
            // notifying.
            allInfoAdapter = new AllInfoAdapter(arrayList, this);
            rvAllInfo.setAdapter(allInfoAdapter);
            allInfoAdapter.notifyDataSetChanged();
            arrayList.clear();

            llNoData = findViewById(R.id.llNoData);
            fbAddInfo = findViewById(R.id.fbAddInfo);

            // Only "Student" hides the add button; every other type, "Admin" included, sees it.
            if (currentUser.getType().equals("Student")) {
                fbAddInfo.setVisibility(View.GONE);
            } else {
                fbAddInfo.setVisibility(View.VISIBLE);
            }

            fbAddInfo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    Intent intent = new Intent(InformationActivity.this, AddInfoActivity.class);
                    // Passes the category on, so AddInfoActivity writes it as the info type of the
                    // new entry.
                    intent.putExtra("KEY", key);
                    startActivity(intent);
                }
            });
            ivBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });

            // Called last, after the adapter and no-data panel exist, because the callback touches
            // both.
            firebaseDatabaseHelper.getAllInformations(key, this);

        } catch (Exception ex) {
            Log.e(TAG, "onCreate: " + ex.toString());
        }

    }

    @Override
    public void OnGetAllInfoCompleted(ArrayList<AddInfoModel> infoModelArrayList, String message) {
        pbAllInfo.setVisibility(View.GONE);
        try {
            pbAllInfo.setVisibility(View.GONE);
            // An empty result shows the no-data panel and leaves any earlier rows in place.
            if (infoModelArrayList.size() < 1) {
                llNoData.setVisibility(View.VISIBLE);
            } else {
                arrayList.clear();
                // addAll copies the elements before the incoming list is cleared, so the displayed
                // rows survive that clear.
                arrayList.addAll(infoModelArrayList);
                allInfoAdapter.notifyDataSetChanged();
                infoModelArrayList.clear();
                llNoData.setVisibility(View.GONE);
            }
        } catch (Exception ex) {
            Log.e(TAG, "OnGetAllInfoCompleted: " + ex.toString());
        }

    }
}
