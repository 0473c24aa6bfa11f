package com.qualenor.bvsschool;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.Spinner;

import com.qualenor.bvsschool.Activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SmokeTest {
    @Test
    public void start() {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Spinner s = a.findViewById(R.id.spSubject);
        assertEquals(3, s.getCount());
        a.findViewById(R.id.btnSubjects).performClick();
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals("Level 1", i.getStringExtra("level"));
    }
}
