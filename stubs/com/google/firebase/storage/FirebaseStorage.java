// Stand-in for Firebase Storage (not served here): keeps the uploaded files under the app's
// files dir, in firebase-storage/<path>, and gives their file:// URIs as download URLs.
package com.google.firebase.storage;

import android.content.Context;

import com.google.firebase.FirebaseApp;

import java.io.File;

public class FirebaseStorage {
    private static FirebaseStorage instance;
    final Context context;
    final File root;

    private FirebaseStorage(Context context) {
        this.context = context;
        root = new File(context.getFilesDir(), "firebase-storage");
    }

    public static synchronized FirebaseStorage getInstance() {
        if (instance == null) instance = new FirebaseStorage(FirebaseApp.getInstance().getApplicationContext());
        return instance;
    }

    public StorageReference getReference() {
        return new StorageReference(this, "");
    }
}
