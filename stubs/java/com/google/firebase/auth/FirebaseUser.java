// Stand-in for Firebase Authentication (a sign-in service, not rebuilt): a signed-in user, of which
// the stand-in has none.
package com.google.firebase.auth;

public abstract class FirebaseUser {
    public abstract String getUid();
}
