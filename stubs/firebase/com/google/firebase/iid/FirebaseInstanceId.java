/*
 * Stand-in for firebase-iid's FirebaseInstanceId, compiled with the app. On a device the push
 * token comes from Google Play services, which these machines lack; here getToken() hands out a
 * token made once, on first use, for as long as the app runs.
 */
package com.google.firebase.iid;

import java.util.UUID;

public class FirebaseInstanceId {
    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();
    private final String token = UUID.randomUUID().toString().replace("-", "");

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    public String getToken() {
        return token;
    }
}
