// Part of the in-memory Realtime Database stand-in (see FirebaseDatabase): a path in its tree.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class DatabaseReference {

    private final FirebaseDatabase database;
    private final String path;

    DatabaseReference(FirebaseDatabase database, String path) {
        this.database = database;
        this.path = path;
    }

    /**
     * Unlike Firebase, this stub accepts keys with '.', '#', '$', '[' or ']'.
     */
    public DatabaseReference child(String segment) {
        return new DatabaseReference(database, path + "/" + segment);
    }

    /** Stores the object's fields as a tree at this path; null removes what is there. */
    public void setValue(Object value) {
        String[] segments = segments();
        synchronized (database) {
            JsonObject node = database.root;
            for (int i = 0; i < segments.length - 1; i++) {
                JsonElement next = node.get(segments[i]);
                if (next == null || !next.isJsonObject()) {
                    next = new JsonObject();
                    node.add(segments[i], next);
                }
                node = next.getAsJsonObject();
            }
            String last = segments[segments.length - 1];
            if (value == null) {
                node.remove(last);
            } else {
                node.add(last, new Gson().toJsonTree(value));
            }
        }
    }

    /** Answers on the main thread once the call has returned, as a network client would. */
    public void addListenerForSingleValueEvent(final ValueEventListener listener) {
        // onCancelled is never called in this stub, unlike Firebase, which reports a failed or
        // denied read through it.
        final DataSnapshot snapshot = new DataSnapshot(read());
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onDataChange(snapshot);
            }
        });
    }

    private JsonElement read() {
        synchronized (database) {
            JsonElement node = database.root;
            for (String segment : segments()) {
                if (node == null || !node.isJsonObject()) {
                    return null;
                }
                node = node.getAsJsonObject().get(segment);
            }
            return node == null ? null : node.deepCopy();
        }
    }

    private String[] segments() {
        return path.replaceAll("^/+|/+$", "").split("/+");
    }
}
