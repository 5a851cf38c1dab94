package app.skate.data;

import android.database.Cursor;
import android.os.Bundle;

import com.google.firebase.perf.config.RemoteConfigManager;

import app.skating2.PersonalRecordsLoader;
import app.skating2.SeasonBestsLoader;
import app.skating2.SpeedSkatingRepository;
import app.skating.Skater;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;

/**
 * One class for several callbacks; what target holds depends on the entry point used, and kind
 * only matters in e().
 */
public final class MetadataCursorReader implements c7.d_2, g2.u.a_2, c5.a_2, l3.a_2, l3.f_2 {

    public final int kind;
    public final Object target;

    @Override
    public final Object apply(Object value) {
        Map metadataByEvent = (Map) this.target;
        Cursor cursor = (Cursor) value;
        w1.b_2 storeEncoding = g2.u.r;
        // Columns are read by position (0 event_id, 1 name, 2 value), matching the column order of
        // the query in EventLoader.
        while (cursor.moveToNext()) {
            long eventId = cursor.getLong(0);
            // The long id is boxed to Long, and lookups in this map rely on Long keys.
            Set metadata = (Set) metadataByEvent.get(eventId);
            if (metadata == null) {
                metadata = new HashSet<>();
                metadataByEvent.put(eventId, metadata);
            }

            String name = cursor.getString(1);
            String metadataValue = cursor.getString(2);
            metadata.add(new g2.u.b_2(name, metadataValue));
        }

        // The result goes into the target map, so null is returned.
        return null;
    }

    @Override
    public final Object c(l3.i_2 task) {
        // The latch is counted down whatever the task outcome, so waiters are released on failure
        // too.
        CountDownLatch latch = (CountDownLatch) this.target;
        ExecutorService executor = e5.p0_2.a;
        latch.countDown();
        return null;
    }

    @Override
    public final void d(Bundle bundle) {
        ((a5.a_2) this.target).a.d(bundle);
    }

    @Override
    public final void e(l7.c.a_2 emitter) {
        switch (this.kind) {
            // Any kind other than 0 loads personal records for the use case.
            default: {
                CompleteSkaterUseCase useCase = (CompleteSkaterUseCase) this.target;
                Skater skater = useCase.completeSkater.skater;
                int id = skater.getId();
                SpeedSkatingRepository repository = useCase.api;
                PersonalRecordsLoader loader = new PersonalRecordsLoader(repository, id);
                new n7.a_2<>(loader).q(new PersonalRecordObserver(useCase, emitter));
                return;
            }
            // Kind 0, used by EventLoader, loads season bests for the presenter.
            case 0: {
                SkaterPresenter presenter = (SkaterPresenter) this.target;
                Skater skater = presenter.getCompleteSkater().skater;
                int id = skater.getId();
                SpeedSkatingRepository repository = presenter.api;
                SeasonBestsLoader loader = new SeasonBestsLoader(repository, id);
                new n7.a_2<>(loader).q(new SeasonBestsHandler(presenter, emitter));
                return;
            }
        }
    }

    /**
     * EventLoader passes kind 2 for cursor reading, where kind is never read.
     */
    public MetadataCursorReader(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void a(Object value) {
        // Forwards the Boolean together with the stored manager.
        RemoteConfigManager.a((RemoteConfigManager) this.target, (Boolean) value);
    }
}
