// Stand-in for a Firebase Realtime Database location: a path, split on "/", into the in-memory
// tree of FirebaseDatabase. setValue stores an object's public fields (null removes the node), and
// a single-value listener receives a snapshot of what is stored there.
package com.google.firebase.database;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class DatabaseReference {
    private final List<String> keys = new ArrayList<>();

    DatabaseReference(String path) {
        for (String key : path.split("/")) {
            if (!key.isEmpty()) {
                keys.add(key);
            }
        }
    }

    public DatabaseReference child(String path) {
        DatabaseReference child = new DatabaseReference(path);
        child.keys.addAll(0, keys);
        return child;
    }

    public void setValue(Object value) {
        JsonObject node = FirebaseDatabase.root;
        for (String key : keys.subList(0, keys.size() - 1)) {
            if (!(node.get(key) instanceof JsonObject)) {
                node.add(key, new JsonObject());
            }
            node = node.getAsJsonObject(key);
        }
        String last = keys.get(keys.size() - 1);
        if (value == null) {
            node.remove(last);
        } else {
            node.add(last, new Gson().toJsonTree(value));
        }
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        JsonElement node = FirebaseDatabase.root;
        for (String key : keys) {
            node = node instanceof JsonObject ? ((JsonObject) node).get(key) : null;
        }
        listener.onDataChange(new DataSnapshot(node));
    }
}
