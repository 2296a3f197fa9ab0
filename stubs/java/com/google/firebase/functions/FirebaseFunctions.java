// Stand-in for Firebase Cloud Functions (not served here): a small working replacement of the
// app's callable functions, over the data folder named by the "stubs.data" setting (see
// HttpsCallableReference).
package com.google.firebase.functions;

public class FirebaseFunctions {
    private static final FirebaseFunctions instance = new FirebaseFunctions();

    public static FirebaseFunctions getInstance() {
        return instance;
    }

    public HttpsCallableReference getHttpsCallable(String name) {
        return new HttpsCallableReference(name);
    }
}
