// Stand-in for the Facebook SDK (a social sign-in and sharing service, not rebuilt): the results of
// its screens, of which the stand-in has none.
package com.facebook;

public interface CallbackManager {

    class Factory {
        public static CallbackManager create() {
            return new CallbackManager() {
            };
        }
    }
}
