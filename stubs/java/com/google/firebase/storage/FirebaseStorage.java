// Stand-in for Firebase Storage (not served here): the bucket is the folder storage/ under the one
// that the "stubs.data" system property names (default stubs/data).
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
