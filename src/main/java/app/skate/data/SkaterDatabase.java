/*
 * Stores each skater as Java-serialized bytes in a single two-column table, and reads the bytes
 * back the same way. loadSkater queries at once, while the other methods wrap the same work in Rx
 * types, so the database is not touched until subscription. saveSkater overwrites by id, so saving
 * the same skater twice keeps a single row.
 */
package app.skate.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;

import app.skating.CompleteSkater;
import app.skating.Skater;
import io.reactivex.Completable;
import io.reactivex.Single;

/**
 * SkaterRepository on SQLite: one row per skater id holding the serialized CompleteSkater. The
 * work runs when a Single or Completable is subscribed, on the subscribing thread.
 */
public final class SkaterDatabase extends SQLiteOpenHelper implements SkaterRepository {

    public SkaterDatabase(Context context) {
        // Schema version 1. onUpgrade does nothing, so raising the version number alone leaves the
        // table and its rows unchanged.
        super(context, "skaters.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // INTEGER PRIMARY KEY makes id the row key, so a second insert with the same id conflicts;
        // saveSkater resolves that conflict by replacing the row.
        db.execSQL("CREATE TABLE skater (id INTEGER PRIMARY KEY, data BLOB NOT NULL)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    @Override
    public CompleteSkater loadSkater(int id) {
        try (Cursor cursor = getReadableDatabase().rawQuery("SELECT data FROM skater WHERE id = ?", new String[]{String.valueOf(id)})) {
            // Only the first row is read; the primary key allows at most one. No row gives null,
            // and a blob that will not deserialize throws IllegalStateException from read.
            return cursor.moveToFirst() ? read(cursor.getBlob(0)) : null;
        }
    }

    @Override
    public Single<List<Skater>> observeAllSkaters() {
        return Single.fromCallable(() -> {
            List<Skater> skaters = new ArrayList<>();
            try (Cursor cursor = getReadableDatabase().rawQuery("SELECT data FROM skater", null)) {
                while (cursor.moveToNext()) {
                    // A row whose skater field is null is left out of the list.
                    Skater skater = read(cursor.getBlob(0)).skater;
                    if (skater != null) {
                        skaters.add(skater);
                    }
                }
            }
            return skaters;
        });
    }

    @Override
    public Single<CompleteSkater> observeSkater(int id) {
        return Single.fromCallable(() -> {
            CompleteSkater completeSkater = loadSkater(id);
            if (completeSkater == null) {
                // Turns loadSkater's null into an error that the subscriber receives.
                throw new NoSuchElementException("No stored skater " + id);
            }
            return completeSkater;
        });
    }

    @Override
    public Completable saveSkater(CompleteSkater completeSkater) {
        return Completable.fromAction(() -> {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
                // The whole object graph is written, so every class it reaches must be
                // Serializable. Otherwise NotSerializableException is thrown inside the
                // Completable.
                out.writeObject(completeSkater);
            }
            ContentValues values = new ContentValues();
            // The id comes from the nested skater, so a CompleteSkater without one throws
            // NullPointerException here, before anything is written.
            values.put("id", completeSkater.skater.getId());
            values.put("data", bytes.toByteArray());
            // CONFLICT_REPLACE deletes any existing row with this id and then inserts the new one.
            getWritableDatabase().insertWithOnConflict("skater", null, values, SQLiteDatabase.CONFLICT_REPLACE);
        });
    }

    @Override
    public Completable deleteSkater(int id) {
        // Deleting an id that is not stored removes nothing and still completes.
        return Completable.fromAction(() -> getWritableDatabase().delete("skater", "id = ?", new String[]{String.valueOf(id)}));
    }

    private static CompleteSkater read(byte[] data) {
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(data))) {
            // The cast assumes saveSkater wrote the row. An object of another type throws
            // ClassCastException, which the catch below does not wrap.
            return (CompleteSkater) in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            throw new IllegalStateException("Unreadable stored skater", e);
        }
    }
}
