/*
 * Shows the activity_info layout when the screen is created; it keeps no state and handles no
 * input of its own.
 */
package com.qualenor.bvsschool.Activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.qualenor.bvsschool.R;

public class ActivityInfo extends AppCompatActivity {
    private static final String TAG = "TAG";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info);

    }
}
