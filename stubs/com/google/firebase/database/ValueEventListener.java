// Part of the in-memory Realtime Database stand-in (see FirebaseDatabase): a read's answer.
package com.google.firebase.database;

public interface ValueEventListener {

    void onDataChange(DataSnapshot snapshot);

    void onCancelled(DatabaseError error);
}
