/*
 * Builds the three persistence tables in an in-memory SQLite database and runs EventLoader on them
 * for a DEFAULT-priority context with a batch size of 3. The expected result shows the loader
 * reading the context's own events first, then filling the rest of the batch from another priority
 * of the same backend, and attaching each event's metadata rows, with an empty map for an event
 * that has none.
 */
package app.skate.data;

import static org.junit.Assert.assertEquals;

import android.database.sqlite.SQLiteDatabase;

import com.google.android.datatransport.Priority;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.persistence.EventDatabase;
import com.google.android.datatransport.runtime.scheduling.persistence.PersistedEvent;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EventLoaderTest {

    @Test
    public void loadsEventsOfAllPrioritiesUpToTheBatchSizeWithTheirMetadata() {
        // create(null) opens an in-memory database, so nothing persists between runs.
        SQLiteDatabase db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE transport_contexts (_id INTEGER PRIMARY KEY, backend_name TEXT, priority INTEGER)");
        db.execSQL("CREATE TABLE events (_id INTEGER PRIMARY KEY, context_id INTEGER, transport_name TEXT, timestamp_ms INTEGER,"
                + " uptime_ms INTEGER, payload_encoding TEXT, payload BLOB, code INTEGER)");
        db.execSQL("CREATE TABLE event_metadata (event_id INTEGER, name TEXT, value TEXT)");
        // contexts: 1 DEFAULT, 2 VERY_LOW, 3 HIGHEST (PriorityMapping's numbers)
        db.execSQL("INSERT INTO transport_contexts VALUES (1, 'cct', 0), (2, 'cct', 1), (3, 'cct', 2)");
        // Events 1 and 2 belong to context 1, event 3 to context 3, and events 4 and 5 to context
        // 2; event 2 alone carries an encoding and a code.
        db.execSQL("INSERT INTO events VALUES (1, 1, 't', 10, 1, NULL, x'01', NULL), (2, 1, 't', 20, 2, 'json', x'02', 7),"
                + " (3, 3, 't', 30, 3, NULL, x'03', NULL), (4, 2, 't', 40, 4, NULL, x'04', NULL), (5, 2, 't', 50, 5, NULL, x'05', NULL)");
        // Event 3 has metadata too, but it must not appear, since event 3 falls outside the batch.
        db.execSQL("INSERT INTO event_metadata VALUES (1, 'a', 'x'), (1, 'b', 'y'), (4, 'c', 'z'), (3, 'd', 'w')");

        TransportContext context = TransportContext.builder().setBackendName("cct").setPriority(Priority.DEFAULT).build();
        // Config(3) caps the batch at three, which is why event 5, also VERY_LOW, is left out
        // after event 4.
        List<?> events = (List<?>) new EventLoader(0, new EventDatabase(new EventDatabase.Config(3)), context).apply(db);

        // the context's own two events, then one more from the next priority (VERY_LOW); the batch
        // is then full, so HIGHEST is not read
        List<String> loaded = new ArrayList<>();
        for (Object value : events) {
            PersistedEvent event = (PersistedEvent) value;
            loaded.add(event.getId() + " " + event.getTransportContext().getPriority() + " " + event.getEvent().getMetadata());
        }
        assertEquals(List.of("1 DEFAULT {a=x, b=y}", "2 DEFAULT {}", "4 VERY_LOW {c=z}"), loaded);
    }
}
