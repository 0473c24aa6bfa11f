/*
 * Stand-in for the Firebase Storage SDK (com.google.firebase:firebase-storage) and its server, which
 * can't be had here. Objects are files under the app's files folder, in firebase-storage/.
 */
package com.google.firebase.storage;

public class FirebaseStorage {
    private static final FirebaseStorage instance = new FirebaseStorage();

    public static FirebaseStorage getInstance() {
        return instance;
    }

    public StorageReference getReference() {
        return new StorageReference("");
    }
}
