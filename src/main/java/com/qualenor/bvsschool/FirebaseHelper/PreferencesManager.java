package com.qualenor.bvsschool.FirebaseHelper;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.qualenor.bvsschool.Models.User;

/**
 * Keeps the signed-in user (as JSON) and the level, subject, term and information type that the
 * user chose, so that every screen reads the same selection.
 */
public class PreferencesManager {
    private static final String PREFS_NAME = "school_prefs";
    private final SharedPreferences prefs;

    public PreferencesManager(Context context) {
        // The one MODE_PRIVATE file "school_prefs" backs every instance, so a value saved through
        // one manager is read by all of them.
        prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public void saveCurrentUser(User user) {
        // apply writes to disk in the background, but a get made right after still sees the new
        // value.
        prefs.edit().putString("user", new Gson().toJson(user)).apply();
    }

    /**
     * Returns null until a user is saved.
     */
    public User getCurrentUser() {
        return new Gson().fromJson(prefs.getString("user", null), User.class);
    }

    public void saveLevel(String level) {
        prefs.edit().putString("level", level).apply();
    }

    public String getLevel() {
        // Like every getter here, this returns null until the value has been saved.
        return prefs.getString("level", null);
    }

    public void saveSubject(String subject) {
        prefs.edit().putString("subject", subject).apply();
    }

    public String getSubject() {
        return prefs.getString("subject", null);
    }

    public void saveTerm(String term) {
        prefs.edit().putString("term", term).apply();
    }

    public String getTerm() {
        return prefs.getString("term", null);
    }

    public void saveInfoType(String infoType) {
        prefs.edit().putString("infoType", infoType).apply();
    }

    public String getInfoType() {
        return prefs.getString("infoType", null);
    }
}
