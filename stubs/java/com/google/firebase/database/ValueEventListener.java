// Stand-in for Firebase Realtime Database's ValueEventListener, because the realtime database
// client is not served on Maven.
package com.google.firebase.database;

public interface ValueEventListener {
    void onDataChange(DataSnapshot snapshot);

    void onCancelled(DatabaseError error);
}
