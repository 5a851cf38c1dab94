package app.skate.data;

import android.database.sqlite.SQLiteDatabase;

import app.skating2.PersonalRecordsLoader;
import app.skating2.SpeedSkatingRepository;
import app.skating.CompetitionsInYear;
import app.skating.CompleteSkater;
import app.skating.PrClass;
import app.skating.Season;
import app.skating.SeasonBests;
import app.skating.Skater;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.ListIterator;
import java.util.Set;

/**
 * One object serves three callback roles; what first and second hold depends on which entry point
 * is called.
 */
public final class EventLoader implements c7.d_2, g2.u.a_2, v5.a_2.a_3 {

    // Selects which of the captured objects' tasks runs in e()
    public final int kind;
    public final Object first;
    public final Object second;

    @Override
    public final void a(v5.b_2 value) {
        // Both listeners get the same value, first before second.
        v5.a_2.a_3 firstListener = (v5.a_2.a_3) this.first;
        v5.a_2.a_3 secondListener = (v5.a_2.a_3) this.second;
        firstListener.a(value);
        secondListener.a(value);
    }

    @Override
    public final Object apply(Object value) {
        g2.u store = (g2.u) this.first;
        z1.s_2 context = (z1.s_2) this.second;
        SQLiteDatabase database = (SQLiteDatabase) value;
        g2.e_2 config = store.p;
        // The first query uses the context's own priority and is capped at config.c() events.
        ArrayList events = store.x(database, context, config.c());
        w1.d_2[] priorities = w1.d_2.values();
        // index is only used by the selection loop below, so it must start at zero.
        int index = 0;
        for (w1.d_2 priority : priorities) {
            // The priority already queried is skipped, and each further query asks only for the
            // room left. With a limit of 100 and 60 loaded, the next asks for 40; at zero it
            // stops.
            if (priority != context.d()) {
                int remaining = config.c() - events.size();
                if (remaining <= 0) {
                    break;
                }
                events.addAll(store.x(database, context.e(priority), remaining));
            }
        }

        HashMap metadataByEvent = new HashMap<>();
        // Builds a single IN list from all event ids, such as ids 4 and 7 giving "event_id IN
        // (4,7)".
        StringBuilder selection = new StringBuilder("event_id IN (");
        for (; index < events.size(); index++) {
            selection.append(((g2.j_2) events.get(index)).b());
            // A comma goes between ids but not after the last one.
            if (index < events.size() - 1) {
                selection.append(',');
            }
        }
        StringBuilder closedSelection = selection.append(')');
        // The reader groups name and value pairs into metadataByEvent, keyed by boxed event id.
        g2.u.A(database.query("event_metadata", new String[]{"event_id", "name", "value"},
                closedSelection.toString(), null, null, null, null),
                new MetadataCursorReader(2, metadataByEvent));

        ListIterator iterator = events.listIterator();
        while (iterator.hasNext()) {
            g2.j_2 event = (g2.j_2) iterator.next();
            // Events without metadata keep their original object.
            if (!metadataByEvent.containsKey(event.b())) {
                continue;
            }
            z1.h_2.a_2 builder = event.a().i();
            for (g2.u.b_2 metadata : (Set<g2.u.b_2>) metadataByEvent.get(event.b())) {
                builder.a(metadata.a, metadata.b);
            }
            long eventId = event.b();
            z1.s_2 eventContext = event.c();
            z1.h_2 eventInternal = builder.b();
            // Replaced through the iterator, so list order and size stay as loaded; the new event
            // keeps id and context and adds the metadata.
            iterator.set(new g2.b_2(eventId, eventContext, eventInternal));
        }
        return events;
    }

    @Override
    public final void e(l7.c.a_2 emitter) {
        // Any kind other than 0 saves the PrClass through the realm; kind 0 loads the parts of the
        // skater that are missing.
        switch (this.kind) {
            default: {
                SkaterRealmRepository repository = (SkaterRealmRepository) this.first;
                PrClass prClass = (PrClass) this.second;
                SavePrClassTask task = new SavePrClassTask(prClass, emitter);
                repository.realm.L(task);
                return;
            }
            case 0: {
                SkaterPresenter presenter = (SkaterPresenter) this.first;
                CompleteSkater nonCompleteSkater = (CompleteSkater) this.second;
                // Stored first, because the checks below read the skater through
                // presenter.getCompleteSkater().
                presenter.completeSkater = nonCompleteSkater;

                ArrayList tasks = new ArrayList<>();
                // Personal records are fetched only when absent; the result goes to
                // PersonalRecordSetter.
                if (nonCompleteSkater.prClass == null) {
                    Skater skater = presenter.getCompleteSkater().skater;
                    int id = skater.getId();
                    SpeedSkatingRepository repository = presenter.api;
                    PersonalRecordsLoader loader = new PersonalRecordsLoader(repository, id);
                    n7.a_2 single = new n7.a_2<>(loader);
                    PersonalRecordSetter setter = new PersonalRecordSetter(presenter);
                    ConsumerAdapter consumer = new ConsumerAdapter(setter);
                    n7.b_2 singleWithSetter = new n7.b_2<>(single, consumer);
                    tasks.add(new l7.d_2(singleWithSetter));
                }

                l7.c completable;
                // If season bests are missing, only they are loaded now; otherwise competition
                // years are compared against seasons.
                if (nonCompleteSkater.seasonBests == null) {
                    MetadataCursorReader seasonBestsTask = new MetadataCursorReader(0, presenter);
                    completable = new l7.c(seasonBestsTask);
                    tasks.add(completable);
                } else {
                    List<CompetitionsInYear> competitionsInYears = presenter.getCompleteSkater().competitionsInYears;
                    Integer seasonsSize = null;
                    Integer competitionYearsSize = competitionsInYears != null
                            ? Integer.valueOf(competitionsInYears.size()) : null;

                    SeasonBests seasonBests = presenter.getCompleteSkater().seasonBests;
                    if (seasonBests != null) {
                        List<Season> seasons = seasonBests.getSeasons();
                        if (seasons != null) {
                            seasonsSize = seasons.size();
                        }
                    }

                    // Work continues only when m8.d_2.a says the two counts, nulls included, do
                    // not match; two nulls never start a year load.
                    if (!kotlin.jvm.internal.Intrinsics.areEqual(competitionYearsSize, seasonsSize)) {
                        SeasonBests loadedSeasonBests = presenter.getCompleteSkater().seasonBests;
                        Iterable seasons = loadedSeasonBests.getSeasons();
                        ArrayList startYears = new ArrayList<>(e8.b_2.s(seasons, 10));
                        for (Season season : (Iterable<Season>) seasons) {
                            Integer startYear = season.getStartYear();
                            startYears.add(Integer.valueOf(startYear.intValue()));
                        }
                        Set seasonYears = e8.e_2.B(startYears);

                        Iterable competitions = presenter.getCompleteSkater().competitionsInYears;
                        ArrayList competitionYears = new ArrayList<>(e8.b_2.s(competitions, 10));
                        for (CompetitionsInYear competitionsInYear : (Iterable<CompetitionsInYear>) competitions) {
                            competitionYears.add(Integer.valueOf(competitionsInYear.getSeason()));
                        }
                        Collection loadedYears = e8.e_2.B(competitionYears);

                        // Years that have season bests but no loaded competitions yet
                        Collection missingYears;
                        // If no competitions are loaded, every season year counts as missing.
                        if (loadedYears.isEmpty()) {
                            missingYears = e8.e_2.B(seasonYears);
                        } else {
                            missingYears = new LinkedHashSet<>();
                            // Keeps season order. Seasons 2018, 2019 and 2020 with 2019 loaded
                            // leave 2018 and 2020.
                            for (Object year : seasonYears) {
                                if (!loadedYears.contains(year)) {
                                    missingYears.add(year);
                                }
                            }
                        }

                        // These bounds feed CrashReportSender. If they come out as 2018 and 2020,
                        // it requests 3 years, with 2019 included even though it is loaded.
                        presenter.firstYear = ((Number) e8.e_2.w(missingYears)).intValue();
                        presenter.lastYear = ((Number) e8.e_2.v(missingYears)).intValue();

                        CrashReportSender yearsTask = new CrashReportSender(presenter);
                        completable = new l7.c(yearsTask);
                        tasks.add(completable);
                    }
                }

                // All collected tasks run as one group; the observer receives both the presenter
                // and the emitter.
                new l7.b_2(tasks).a(new SaveCompleteObserver(presenter, emitter));
                return;
            }
        }
    }

    /**
     * kind only affects e(): 0 loads skater data, and any other value saves a PrClass.
     */
    public EventLoader(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }
}
