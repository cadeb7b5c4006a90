// Stand-in for io.realm.Realm (Realm Java, io.realm:realm-android-library), whose native library
// does not load on the JVM. It keeps the objects of each class as JSON in the file default.realm in
// the app's files folder (where Realm keeps its database), so what was stored survives a restart.
// Objects read back are plain copies.
package io.realm;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class Realm implements Closeable {
    private static final Gson GSON = new Gson();
    private static File file;

    private JsonObject objects;

    public interface Transaction {
        void execute(Realm realm);
    }

    public static synchronized void init(Context context) {
        file = new File(context.getFilesDir(), "default.realm");
    }

    public static Realm getDefaultInstance() {
        if (file == null) {
            throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
        }
        return new Realm();
    }

    private static synchronized JsonObject read() {
        try {
            return file.exists() ? JsonParser.parseString(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)).getAsJsonObject() : new JsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static synchronized void write(JsonObject objects) {
        try {
            Files.write(file.toPath(), objects.toString().getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void executeTransaction(Transaction transaction) {
        synchronized (Realm.class) {
            this.objects = read();
            transaction.execute(this);
            write(this.objects);
            this.objects = null;
        }
    }

    /**
     * Returns the argument itself, not a managed copy, so later changes to it are not stored;
     * outside executeTransaction this fails with a NullPointerException, where Realm throws
     * IllegalStateException.
     */
    public <E extends RealmObject> E copyToRealm(E object) {
        JsonArray stored = this.objects.getAsJsonArray(object.getClass().getName());
        if (stored == null) {
            stored = new JsonArray();
            this.objects.add(object.getClass().getName(), stored);
        }
        stored.add(GSON.toJsonTree(object));
        return object;
    }

    public void delete(Class<? extends RealmObject> type) {
        this.objects.remove(type.getName());
    }

    public void deleteAll() {
        this.objects = new JsonObject();
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> type) {
        return new RealmQuery<>(this, type);
    }

    <E extends RealmObject> E first(Class<E> type) {
        // Reads the file, so objects added in a running transaction are not found, unlike a Realm
        // query there.
        JsonArray stored = read().getAsJsonArray(type.getName());
        JsonElement first = stored == null || stored.isEmpty() ? null : stored.get(0);
        return first == null ? null : GSON.fromJson(first, type);
    }

    public <E extends RealmObject> E copyFromRealm(E object) {
        return object;
    }

    @Override
    public void close() {
    }
}
