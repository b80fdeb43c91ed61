// Stand-in for Firebase Realtime Database's DatabaseError, because the realtime database client is
// not served on Maven. The in-memory stand-in never cancels a listener, so none is ever made.
package com.google.firebase.database;

public class DatabaseError {

    private DatabaseError() {
    }
}
