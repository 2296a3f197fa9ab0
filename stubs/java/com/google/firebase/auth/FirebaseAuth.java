// Stand-in for Firebase Authentication (a sign-in service, not rebuilt): no user is ever signed in.
package com.google.firebase.auth;

public class FirebaseAuth {
    private static final FirebaseAuth instance = new FirebaseAuth();

    public interface AuthStateListener {
        void onAuthStateChanged(FirebaseAuth auth);
    }

    public static FirebaseAuth getInstance() {
        return instance;
    }

    public FirebaseUser getCurrentUser() {
        return null;
    }

    // Tells the listener the current state once, as the real service does when it is added.
    public void addAuthStateListener(AuthStateListener listener) {
        listener.onAuthStateChanged(this);
    }

    // Listeners are not kept, since the state never changes here.
    public void removeAuthStateListener(AuthStateListener listener) {
    }
}
