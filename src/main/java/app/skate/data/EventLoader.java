/*
 * Groups three callbacks over two captured objects whose types depend on the entry point. handle
 * passes a deferred provider to two listeners. apply reads persisted events up to a batch size,
 * fills any room left with other priorities, then attaches each event's metadata rows. subscribe
 * either saves a PrClass through a repository or, for kind 0, fills in a presenter's skater. It
 * does this by merging loaders for missing personal records, season bests or competition years,
 * and reports the combined result through SaveCompleteObserver.
 */
package app.skate.data;

import android.database.sqlite.SQLiteDatabase;

import com.google.android.datatransport.Priority;
import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.persistence.EventDatabase;
import com.google.android.datatransport.runtime.scheduling.persistence.PersistedEvent;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;

import app.skating2.PersonalRecordsLoader;
import app.skating.CompetitionsInYear;
import app.skating.CompleteSkater;
import app.skating.PrClass;
import app.skating.Season;
import app.skating.SeasonBests;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.ListIterator;
import java.util.Set;

import io.reactivex.Completable;
import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableOnSubscribe;
import io.reactivex.Single;
import kotlin.collections.CollectionsKt;

public final class EventLoader implements CompletableOnSubscribe, EventDatabase.Function, Deferred.DeferredHandler {

    // Selects which of the captured objects' tasks runs in subscribe()
    public final int kind;
    /**
     * Two listeners for handle, the event store for apply, and the repository or presenter for
     * subscribe.
     */
    public final Object first;
    /**
     * Second listener for handle, transport context for apply, and the PrClass or incomplete
     * skater for subscribe.
     */
    public final Object second;

    @Override
    public final void handle(Provider value) {
        Deferred.DeferredHandler firstListener = (Deferred.DeferredHandler) this.first;
        Deferred.DeferredHandler secondListener = (Deferred.DeferredHandler) this.second;
        // The first listener always receives the provider before the second.
        firstListener.handle(value);
        secondListener.handle(value);
    }

    @Override
    public final Object apply(Object value) {
        EventDatabase store = (EventDatabase) this.first;
        TransportContext context = (TransportContext) this.second;
        SQLiteDatabase database = (SQLiteDatabase) value;
        EventDatabase.Config config = store.config;
        // The first query uses the context's own priority and is capped at config.getLoadBatchSize() events.
        List events = store.loadEvents(database, context, config.getLoadBatchSize());
        Priority[] priorities = Priority.values();
        // Position counter for the id list built further down, starting at the first event.
        int index = 0;
        // Walks the priorities in declaration order and skips the one already loaded, so earlier
        // priorities get first claim on the room left. For example, a batch size of 100 with 70
        // events already loaded leaves 30 for the next priority. The loop stops once the list
        // holds 100.
        for (Priority priority : priorities) {
            if (priority != context.getPriority()) {
                int remaining = config.getLoadBatchSize() - events.size();
                if (remaining <= 0) {
                    break;
                }
                events.addAll(store.loadEvents(database, context.withPriority(priority), remaining));
            }
        }

        HashMap metadataByEvent = new HashMap<>();
        // Builds an IN clause from every collected id, comma separated; for example, ids 4, 9 and
        // 12 give event_id IN (4,9,12).
        StringBuilder selection = new StringBuilder("event_id IN (");
        for (; index < events.size(); index++) {
            selection.append(((PersistedEvent) events.get(index)).getId());
            if (index < events.size() - 1) {
                selection.append(',');
            }
        }
        StringBuilder closedSelection = selection.append(')');
        // A MetadataCursorReader of kind 2 reads the cursor into metadataByEvent, mapping each
        // event id to its set of name/value metadata.
        EventDatabase.tryWithCursor(database.query("event_metadata", new String[]{"event_id", "name", "value"},
                closedSelection.toString(), null, null, null, null),
                new MetadataCursorReader(2, metadataByEvent));

        // Rewrites the list in place through the iterator; events without metadata keep their
        // original object.
        ListIterator iterator = events.listIterator();
        while (iterator.hasNext()) {
            PersistedEvent event = (PersistedEvent) iterator.next();
            if (!metadataByEvent.containsKey(event.getId())) {
                continue;
            }
            // Each event with metadata is rebuilt from a builder with every pair added, then
            // replaced by a new PersistedEvent that keeps the same id and context.
            EventInternal.Builder builder = event.getEvent().toBuilder();
            for (EventDatabase.Metadata metadata : (Set<EventDatabase.Metadata>) metadataByEvent.get(event.getId())) {
                builder.addMetadata(metadata.key, metadata.value);
            }
            long eventId = event.getId();
            TransportContext eventContext = event.getTransportContext();
            EventInternal eventInternal = builder.build();
            iterator.set(PersistedEvent.create(eventId, eventContext, eventInternal));
        }
        return events;
    }

    @Override
    public final void subscribe(CompletableEmitter emitter) {
        // Any kind other than 0 saves the PrClass into the stored skater; kind 0 loads the parts of
        // the skater that are missing.
        switch (this.kind) {
            default: {
                SkaterRepository repository = (SkaterRepository) this.first;
                PrClass prClass = (PrClass) this.second;
                // The emitter goes to SavePrClassTask, which is left to end this Completable.
                SavePrClassTask task = new SavePrClassTask(prClass, emitter);
                task.execute(repository);
                return;
            }
            case 0: {
                SkaterPresenter presenter = (SkaterPresenter) this.first;
                CompleteSkater nonCompleteSkater = (CompleteSkater) this.second;
                // The skater is assigned before any loader is built, because the loaders read its
                // id through presenter.getCompleteSkater().
                presenter.completeSkater = nonCompleteSkater;

                // Holds one Completable per missing part; they all run merged at the end.
                ArrayList tasks = new ArrayList<>();
                if (nonCompleteSkater.prClass == null) {
                    PersonalRecordsLoader loader = new PersonalRecordsLoader(presenter.api, presenter.getCompleteSkater().skater.getId());
                    // Personal records load only when prClass is missing. doOnSuccess hands the
                    // result to PersonalRecordSetter before the Single becomes a Completable that
                    // drops the value.
                    tasks.add(Completable.fromSingle(Single.create(loader).doOnSuccess(new ConsumerAdapter(new PersonalRecordSetter(presenter)))));
                }

                Completable completable;
                // Season bests and competition years never load together. When season bests are
                // missing only they are loaded; a year load is considered only when season bests
                // already exist.
                if (nonCompleteSkater.seasonBests == null) {
                    MetadataCursorReader seasonBestsTask = new MetadataCursorReader(0, presenter);
                    completable = Completable.create(seasonBestsTask);
                    tasks.add(completable);
                } else {
                    List<CompetitionsInYear> competitionsInYears = presenter.getCompleteSkater().competitionsInYears;
                    Integer seasonsSize = null;
                    // Counts stay boxed so that a missing list stays null and is not read as zero.
                    Integer competitionYearsSize = competitionsInYears != null
                            ? Integer.valueOf(competitionsInYears.size()) : null;

                    SeasonBests seasonBests = presenter.getCompleteSkater().seasonBests;
                    if (seasonBests != null) {
                        List<Season> seasons = seasonBests.getSeasons();
                        if (seasons != null) {
                            seasonsSize = seasons.size();
                        }
                    }

                    // Work continues only when Intrinsics.areEqual says the two counts, nulls included, do
                    // not match; two nulls never start a year load.
                    if (!kotlin.jvm.internal.Intrinsics.areEqual(competitionYearsSize, seasonsSize)) {
                        SeasonBests loadedSeasonBests = presenter.getCompleteSkater().seasonBests;
                        Iterable seasons = loadedSeasonBests.getSeasons();
                        // Collects each season's start year; toSet drops duplicates and keeps
                        // first-seen order.
                        ArrayList startYears = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(seasons, 10));
                        for (Season season : (Iterable<Season>) seasons) {
                            Integer startYear = season.getStartYear();
                            startYears.add(Integer.valueOf(startYear.intValue()));
                        }
                        Set seasonYears = CollectionsKt.toSet(startYears);

                        // Competitions never loaded count as none loaded.
                        Iterable competitions = competitionsInYears != null ? competitionsInYears : CollectionsKt.emptyList();
                        ArrayList competitionYears = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(competitions, 10));
                        for (CompetitionsInYear competitionsInYear : (Iterable<CompetitionsInYear>) competitions) {
                            competitionYears.add(Integer.valueOf(competitionsInYear.getSeason()));
                        }
                        Collection loadedYears = CollectionsKt.toSet(competitionYears);

                        // Years that have season bests but no loaded competitions yet
                        Collection missingYears;
                        // With nothing loaded, every season year is missing. Otherwise the
                        // difference keeps season order; for example, seasons 2018, 2019 and 2020
                        // with 2019 loaded leave 2018 and 2020.
                        if (loadedYears.isEmpty()) {
                            missingYears = CollectionsKt.toSet(seasonYears);
                        } else {
                            missingYears = new LinkedHashSet<>();
                            for (Object year : seasonYears) {
                                if (!loadedYears.contains(year)) {
                                    missingYears.add(year);
                                }
                            }
                        }

                        // Only the first and last missing years are kept, so the load spans that
                        // whole range. In the example above, 2018 to 2020 reloads three years,
                        // including 2019.
                        presenter.firstYear = ((Number) CollectionsKt.first(missingYears)).intValue();
                        presenter.lastYear = ((Number) CollectionsKt.last(missingYears)).intValue();

                        CrashReportSender yearsTask = new CrashReportSender(presenter);
                        completable = Completable.create(yearsTask);
                        tasks.add(completable);
                    }
                }

                // An empty task list makes merge complete at once. SaveCompleteObserver receives
                // the presenter and the outer emitter and handles the combined outcome.
                Completable.merge(tasks).subscribe(new SaveCompleteObserver(presenter, emitter));
                return;
            }
        }
    }

    /**
     * kind only affects subscribe(): 0 loads skater data, and any other value saves a PrClass.
     */
    public EventLoader(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }
}
