/*
 * Stand-in for the Firebase Realtime Database SDK (com.google.firebase:firebase-database) and its
 * server, which can't be had here. One JSON tree, held in memory for the life of the app, starts
 * from the school data in stubs/firebase-database.json. Writes replace or remove a node (empty
 * nodes vanish, as on the server); listeners get snapshots on the main thread: a single-event
 * listener once, a value listener at once and again after every change at, above or under its path.
 */
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.firebase.FirebaseApp;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class FirebaseDatabase {
    private static FirebaseDatabase instance;
    private final Gson gson = new Gson();
    private final FirebaseApp app;
    private final Handler mainThread = new Handler(Looper.getMainLooper());
    private final List<Listener> valueListeners = new ArrayList<>();
    private final JsonObject tree;

    private FirebaseDatabase(FirebaseApp app) {
        this.app = app;
        try (Reader reader = new InputStreamReader(
                FirebaseDatabase.class.getResourceAsStream("/firebase-database.json"), StandardCharsets.UTF_8)) {
            // Each launch starts again from this file; unlike the real server, writes do not
            // outlast the process.
            tree = JsonParser.parseReader(reader).getAsJsonObject();
        } catch (Exception e) {
            throw new IllegalStateException("Cannot read firebase-database.json", e);
        }
    }

    public static synchronized FirebaseDatabase getInstance() {
        FirebaseApp app = FirebaseApp.getInstance();
        if (instance == null || instance.app != app) {
            instance = new FirebaseDatabase(app);
        }
        return instance;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, new ArrayList<>());
    }

    synchronized void listen(List<String> path, ValueEventListener listener, boolean lasting) {
        if (lasting) {
            valueListeners.add(new Listener(path, listener));
        }
        deliver(path, listener);
    }

    /**
     * Replaces the node at path with value, or removes it when value is null.
     */
    synchronized void write(List<String> path, Object value) {
        JsonElement element = value == null ? null : gson.toJsonTree(value);
        List<JsonObject> parents = new ArrayList<>();
        JsonObject node = tree;
        for (String key : path.subList(0, path.size() - 1)) {
            parents.add(node);
            JsonElement child = node.get(key);
            if (child == null || !child.isJsonObject()) {
                if (element == null) {
                    break;
                }
                child = new JsonObject();
                node.add(key, child);
            }
            node = child.getAsJsonObject();
        }
        if (parents.size() == path.size() - 1) {
            if (element == null || element.isJsonNull()) {
                node.remove(path.get(path.size() - 1));
            } else {
                node.add(path.get(path.size() - 1), element);
            }
            // Empty parents vanish, as nodes without children do on the server.
            for (int i = parents.size() - 1; i >= 0 && node.size() == 0; i--) {
                parents.get(i).remove(path.get(i));
                node = parents.get(i);
            }
        }
        for (Listener listener : valueListeners) {
            if (startsWith(path, listener.path) || startsWith(listener.path, path)) {
                // This fires even when the value is unchanged, unlike the SDK, which raises no
                // event then.
                deliver(listener.path, listener.listener);
            }
        }
    }

    private void deliver(List<String> path, ValueEventListener listener) {
        JsonElement node = tree;
        for (String key : path) {
            node = node != null && node.isJsonObject() ? node.getAsJsonObject().get(key) : null;
        }
        DataSnapshot snapshot = new DataSnapshot(gson, node == null ? null : node.deepCopy());
        mainThread.post(() -> listener.onDataChange(snapshot));
    }

    private static boolean startsWith(List<String> path, List<String> prefix) {
        return path.size() >= prefix.size() && path.subList(0, prefix.size()).equals(prefix);
    }

    private static class Listener {
        final List<String> path;
        final ValueEventListener listener;

        Listener(List<String> path, ValueEventListener listener) {
            this.path = path;
            this.listener = listener;
        }
    }
}
