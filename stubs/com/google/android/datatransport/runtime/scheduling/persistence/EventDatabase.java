// Stand-in for the parts of DataTransport's SQLiteEventStore that the app's callbacks use (in
// transport-runtime they are private): its load limit, loading a context's stored events, running
// a function on a cursor, and the event metadata entries. It reads a database with the tables
//   transport_contexts (_id, backend_name, priority)
//   events (_id, context_id, transport_name, timestamp_ms, uptime_ms, payload_encoding, payload, code)
//   event_metadata (event_id, name, value)
// where priority is PriorityMapping.toInt of the context's priority.
package com.google.android.datatransport.runtime.scheduling.persistence;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.android.datatransport.Encoding;
import com.google.android.datatransport.runtime.EncodedPayload;
import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.util.PriorityMapping;

import java.util.ArrayList;
import java.util.List;

public final class EventDatabase {
    /** The encoding of payloads stored without one. */
    public static final Encoding PROTOBUF_ENCODING = Encoding.of("proto");

    public final Config config;

    public EventDatabase(Config config) {
        this.config = config;
    }

    /** The context's events in the order they were stored, at most limit of them. */
    public List<PersistedEvent> loadEvents(SQLiteDatabase db, TransportContext context, int limit) {
        List<PersistedEvent> events = new ArrayList<>();
        Cursor cursor = db.rawQuery("SELECT e._id, e.transport_name, e.timestamp_ms, e.uptime_ms, e.payload_encoding, e.payload, e.code"
                        + " FROM events e JOIN transport_contexts c ON e.context_id = c._id"
                        + " WHERE c.backend_name = ? AND c.priority = ? ORDER BY e._id LIMIT ?",
                new String[]{context.getBackendName(), String.valueOf(PriorityMapping.toInt(context.getPriority())), String.valueOf(limit)});
        tryWithCursor(cursor, (Function<Cursor, Object>) rows -> {
            while (rows.moveToNext()) {
                String encoding = rows.getString(4);
                EventInternal.Builder event = EventInternal.builder()
                        .setTransportName(rows.getString(1))
                        .setEventMillis(rows.getLong(2))
                        .setUptimeMillis(rows.getLong(3))
                        .setEncodedPayload(new EncodedPayload(encoding == null ? PROTOBUF_ENCODING : Encoding.of(encoding), rows.getBlob(5)));
                if (!rows.isNull(6)) {
                    event.setCode(rows.getInt(6));
                }
                events.add(PersistedEvent.create(rows.getLong(0), context, event.build()));
            }
            return null;
        });
        return events;
    }

    /** Runs the function on the cursor and closes the cursor, also when the function throws. */
    public static <T> T tryWithCursor(Cursor cursor, Function<Cursor, T> function) {
        try {
            return function.apply(cursor);
        } finally {
            cursor.close();
        }
    }

    public interface Function<T, U> {
        U apply(T value);
    }

    /** One name and value attached to a stored event. */
    public static final class Metadata {
        public final String key;
        public final String value;

        public Metadata(String key, String value) {
            this.key = key;
            this.value = value;
        }
    }

    /** The store's settings: how many events one load returns at most. */
    public static final class Config {
        private final int loadBatchSize;

        public Config(int loadBatchSize) {
            this.loadBatchSize = loadBatchSize;
        }

        public int getLoadBatchSize() {
            return loadBatchSize;
        }
    }
}
