/*
 * Menu of four information categories: General, Teacher, Student and Parent. Each tile saves its
 * category through PreferencesManager.saveInfoType and opens InformationActivity with the same
 * word as the "KEY" extra. InformationActivity reads the extra, while EditNoticeActivity later
 * reads the saved value. The Teacher tile is the only restricted one: students get a toast and
 * nothing is saved or opened.
 */
package com.qualenor.bvsschool.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.qualenor.bvsschool.FirebaseHelper.PreferencesManager;
import com.qualenor.bvsschool.Models.User;
import com.qualenor.bvsschool.R;

public class GeneralInfoActivity extends AppCompatActivity {
    private LinearLayout llGeneral;
    private RelativeLayout llTeacher;
    private LinearLayout llStudent;
    private LinearLayout llParent;
    private ImageView ivBack;
    private PreferencesManager pref;
    private User currentUser;
    private static final String TAG = "TAG";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gi);

        // Listeners are attached in order inside one try, so an exception part way leaves the
        // later tiles without a listener; it is only logged.
        try {
            pref = new PreferencesManager(GeneralInfoActivity.this);

            currentUser = pref.getCurrentUser();
            llGeneral = findViewById(R.id.llGeneral);
            llTeacher = findViewById(R.id.llTeacher);
            llStudent = findViewById(R.id.llStudent);
            llParent = findViewById(R.id.llParent);

            ivBack = findViewById(R.id.ivBack);
            ivBack.setOnClickListener(view -> {
                finish();
            });

        llTeacher.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The type is compared exactly; any type other than "Student", including "Admin",
                // may open the teacher list.
                if (currentUser.getType().equals("Student")){
                    Toast.makeText(GeneralInfoActivity.this, "You Don't Have Access To Open", Toast.LENGTH_SHORT).show();
                }else{
                    Intent intent = new Intent(GeneralInfoActivity.this, InformationActivity.class);
                    intent.putExtra("KEY", "Teacher");
                    // Saved before startActivity so the stored type matches the list being opened.
                    pref.saveInfoType("Teacher");
                    startActivity(intent);
                }


            }
        });
        llGeneral.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pref.saveInfoType("General");
                Intent intent = new Intent(GeneralInfoActivity.this, InformationActivity.class);
                intent.putExtra("KEY", "General");
                startActivity(intent);

            }
        });
        llStudent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pref.saveInfoType("Student");
                Intent intent = new Intent(GeneralInfoActivity.this, InformationActivity.class);
                intent.putExtra("KEY", "Student");
                startActivity(intent);
            }
        });
        llParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pref.saveInfoType("Parent");
                Intent intent = new Intent(GeneralInfoActivity.this, InformationActivity.class);
                intent.putExtra("KEY", "Parent");
                startActivity(intent);
            }
        });
        }catch (Exception ex){
            Log.e(TAG, "onCreate: GI EXC "+ex.toString() );
        }


    }
}
