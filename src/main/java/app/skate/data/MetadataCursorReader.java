/*
 * Implements several unrelated callbacks over one target. As a cursor function, it groups
 * event_metadata rows by event id. As a task continuation, it counts down a latch, and as an
 * analytics logger it forwards bundles to the proxy's logger. As a success listener, it passes a
 * fetch result to RemoteConfigManager. As a Completable source, it starts a personal record load
 * for a use case or, for kind 0, a season bests load for a presenter.
 */
package app.skate.data;

import android.database.Cursor;
import android.os.Bundle;

import com.google.android.datatransport.runtime.scheduling.persistence.EventDatabase;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.crashlytics.AnalyticsDeferredProxy;
import com.google.firebase.crashlytics.internal.analytics.AnalyticsEventLogger;
import com.google.firebase.perf.config.RemoteConfigManager;

import app.skating2.PersonalRecordsLoader;
import app.skating2.SeasonBestsLoader;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;

import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableOnSubscribe;
import io.reactivex.Single;

/**
 * One class for several callbacks; what target holds depends on the entry point used, and kind
 * only matters in subscribe().
 */
public final class MetadataCursorReader implements CompletableOnSubscribe, EventDatabase.Function, AnalyticsEventLogger, Continuation, OnSuccessListener {

    public final int kind;
    public final Object target;

    @Override
    public final Object apply(Object value) {
        Map metadataByEvent = (Map) this.target;
        Cursor cursor = (Cursor) value;
        // Columns are read by position, so the query must select event_id, name and value in that
        // order, as EventLoader does. Rows with the same id go into one set, which is created at
        // that id's first row.
        while (cursor.moveToNext()) {
            long eventId = cursor.getLong(0);
            Set metadata = (Set) metadataByEvent.get(eventId);
            if (metadata == null) {
                metadata = new HashSet<>();
                metadataByEvent.put(eventId, metadata);
            }

            String name = cursor.getString(1);
            String metadataValue = cursor.getString(2);
            metadata.add(new EventDatabase.Metadata(name, metadataValue));
        }

        // The results go only into the caller's map; nothing is returned.
        return null;
    }

    @Override
    public final Object then(Task task) {
        CountDownLatch latch = (CountDownLatch) this.target;
        // Counts down whatever the task's outcome, so a waiting thread is released on failure as
        // well as on success.
        latch.countDown();
        return null;
    }

    @Override
    public final void logEvent(Bundle bundle) {
        ((AnalyticsDeferredProxy) this.target).analyticsEventLogger.logEvent(bundle);
    }

    @Override
    public final void subscribe(CompletableEmitter emitter) {
        switch (this.kind) {
            default: {
                CompleteSkaterUseCase useCase = (CompleteSkaterUseCase) this.target;
                PersonalRecordsLoader loader = new PersonalRecordsLoader(useCase.api, useCase.completeSkater.skater.getId());
                // PersonalRecordObserver receives both the use case and the emitter, so handling
                // the result and ending this Completable happen there.
                Single.create(loader).subscribe(new PersonalRecordObserver(useCase, emitter));
                return;
            }
            case 0: {
                SkaterPresenter presenter = (SkaterPresenter) this.target;
                SeasonBestsLoader loader = new SeasonBestsLoader(presenter.api, presenter.getCompleteSkater().skater.getId());
                // SeasonBestsHandler likewise gets the presenter and the emitter to deal with the
                // loaded season bests.
                Single.create(loader).subscribe(new SeasonBestsHandler(presenter, emitter));
                return;
            }
        }
    }

    public MetadataCursorReader(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onSuccess(Object value) {
        ((RemoteConfigManager) this.target).onFetchAndActivateSuccess((Boolean) value);
    }
}
