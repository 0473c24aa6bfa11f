/*
 * Stand-in for the Firebase Realtime Database SDK's DatabaseError. The in-process tree has no
 * access rules, so it never cancels a listener with one.
 */
package com.google.firebase.database;

public class DatabaseError {
    private final String message;

    /**
     * Firebase has no public constructor.
     */
    public DatabaseError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
