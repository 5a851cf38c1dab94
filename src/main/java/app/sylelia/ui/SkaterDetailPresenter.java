package app.sylelia.ui;

import com.google.firebase.perf.metrics.Trace;
import com.google.firebase.perf.session.gauges.GaugeManager;

import app.skate.data.CompleteSkaterUseCase;
import app.skate.data.SkaterActions;
import app.skate.data.SkaterCompletion;
import app.skate.data.SkaterDatabaseRepository;
import app.skate.data.SkaterRealmRepository;
import app.skate.data.SkaterRepository;
import app.skating.Competition;
import app.skating.CompetitionsInYear;
import app.skating.CompleteSkater;
import app.skating.PrClass;
import app.skating.Season;
import app.skating.SeasonBests;
import app.skating.Skater;
import app.skating.SkaterRecord;
import app.skating2.CompetitionYearLoader;
import app.skating2.PersonalRecordsLoader;
import app.skating2.SeasonBestsLoader;
import app.skating2.SpeedSkatingRepository;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.concurrent.TimeUnit;

/**
 * Loads a skater's personal records, season bests and per-year competitions and, in edit mode,
 * saves or deletes the skater. Every subscription goes into disposables, which stop clears.
 */
public final class SkaterDetailPresenter implements SkaterPresenter {
    public final SpeedSkatingRepository internetApi;
    public final c7.j_2 scheduler;
    public final SkaterActions saveUseCase;
    public final SkaterCompletion loadUseCase;
    public final SkaterRepository seasonBestsUseCase;
    public final e7.a_2 disposables = new e7.a_2(0);
    public SkaterDetailView view;
    public Skater skater;
    /**
     * Starts with all four fields null; skater and history are copied into it before each save.
     */
    public CompleteSkater skaterResult = new CompleteSkater(null, null, null, null);
    public ArrayList<CompetitionsInYear> history = new ArrayList<>();
    public boolean noEntries;
    public boolean saved;
    public boolean paused;
    public boolean editMode;
    public boolean initialized;
    public final TimeClickHandler clickHandler;
    public final ResultsUpdateHandler fetchHandler;
    public final SpeedCardClickHandler skaterHandler;
    public final Trace loadTrace;

    /**
     * Refreshes competitionsInYears from history and then shows the competition holding the
     * record. The index is -1 when the record is null, no competition holds it, or that
     * competition has no times.
     */
    public static final void selectEntry(SkaterDetailPresenter presenter, SkaterRecord skaterRecord) {
        presenter.skaterResult.competitionsInYears = e8.e_2.A(e8.e_2.u(presenter.history));
        Competition competition;
        if (skaterRecord != null) {
            List<CompetitionsInYear> competitionsInYears = presenter.skaterResult.competitionsInYears;
            competition = skaterRecord.findCompetition(competitionsInYears == null ? kotlin.collections.CollectionsKt.emptyList() : competitionsInYears);
        } else {
            competition = null;
        }
        List<SkaterRecord> times;
        int index;
        if (competition != null && (times = competition.times) != null) {
            index = times.indexOf(skaterRecord);
        } else {
            index = -1;
        }
        presenter.getView().showEntry(competition, index);
    }

    /**
     * The load trace is started in attachView and stopped by stop or by TimeClickHandler.a.
     */
    public SkaterDetailPresenter(SpeedSkatingRepository speedSkatingRepository, d7.c mainScheduler, SkaterRealmRepository skaterRealmRepository, CompleteSkaterUseCase completeSkaterUseCase, SkaterDatabaseRepository skaterDatabaseRepository, b6.b_2 performance) {
        this.internetApi = speedSkatingRepository;
        this.scheduler = mainScheduler;
        this.saveUseCase = skaterRealmRepository;
        this.loadUseCase = completeSkaterUseCase;
        this.seasonBestsUseCase = skaterDatabaseRepository;
        this.loadTrace = new Trace("Load normal skater total", l6.e_2.E, new a0.b_2(null), c6.a_2.a(), GaugeManager.getInstance());
        this.clickHandler = new TimeClickHandler(this);
        this.fetchHandler = new ResultsUpdateHandler(this);
        this.skaterHandler = new SpeedCardClickHandler(this);
    }

    /**
     * Disposes every subscription and stops the trace first. A save happens only in edit mode when
     * nothing has been saved yet.
     */
    @Override
    public final void stop() {
        this.disposables.d();
        Trace trace = this.loadTrace;
        if (trace != null) {
            trace.stop();
        }
        this.paused = true;
        if (!this.editMode || this.saved) {
            return;
        }
        if (!this.history.isEmpty()) {
            ArrayList<CompetitionsInYear> arrayList = this.history;
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(arrayList, "<this>");
            if (arrayList.isEmpty()) {
                throw new NoSuchElementException("List is empty.");
            }
            // The newest history entry is dropped before saving; an empty history is saved
            // unchanged.
            arrayList.remove(arrayList.size() - 1);
        }
        CompleteSkater completeSkater = this.skaterResult;
        Skater skater = this.skater;
        // skater is set only by attachView or initView; if neither ran, throw null raises a
        // NullPointerException.
        if (skater == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("skater");
            throw null;
        }
        completeSkater.skater = skater;
        completeSkater.competitionsInYears = e8.e_2.A(e8.e_2.u(this.history));
        this.saveUseCase.saveSkater(this.skaterResult);
    }

    /**
     * Always syncs skater and history into skaterResult. Entering edit mode saves only after
     * initView has marked the presenter initialized, and saved becomes true when that save
     * completes.
     */
    @Override
    public final void setEditMode(boolean editDetail) {
        this.editMode = editDetail;
        CompleteSkater completeSkater = this.skaterResult;
        Skater selectedSkater = this.skater;
        if (selectedSkater == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("skater");
            throw null;
        }
        completeSkater.skater = selectedSkater;
        completeSkater.competitionsInYears = e8.e_2.A(e8.e_2.u(this.history));
        if (this.initialized && editDetail) {
            final class SaveErrorAction extends m8.e_2 implements l8.l {
                @Override
                public final Object c(Object obj) {
                    Throwable e10 = (Throwable) obj;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(e10, "it");
                    System.out.println(e10);
                    SkaterDetailPresenter.this.getView().stop();
                    return kotlin.Unit.INSTANCE;
                }
            }
            final class SaveCompleteAction extends m8.e_2 implements l8.a_2 {
                @Override
                public final Object a() {
                    System.out.println((Object) "Save skater");
                    SkaterDetailPresenter.this.saved = true;
                    return kotlin.Unit.INSTANCE;
                }
            }
            this.disposables.b(t7.a_2.a(this.seasonBestsUseCase.saveSkater(this.skaterResult), new SaveErrorAction(), new SaveCompleteAction()));
        }
        // Only leaving edit mode reaches the delete below; it clears saved straight away, without
        // waiting for the delete.
        if (editDetail) {
            return;
        }
        Skater skater = this.skaterResult.skater;
        final class DeleteErrorAction extends m8.e_2 implements l8.l {
            @Override
            public final Object c(Object obj) {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter((Throwable) obj, "it");
                SkaterDetailPresenter.this.getView().stop();
                return kotlin.Unit.INSTANCE;
            }
        }
        // A missing skater sends id 0 to deleteSkater.
        this.disposables.b(t7.a_2.a(this.seasonBestsUseCase.deleteSkater(skater != null ? skater.getId() : 0), new DeleteErrorAction(), SkaterRemovedAction.instance));
        this.saved = false;
    }

    /**
     * A null skater stops the view before any request is made. Offline, progress is hidden and
     * shown again and nothing is loaded.
     */
    @Override
    public final void attachView(SkaterDetailView view) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "view");
        this.view = view;
        Trace trace = this.loadTrace;
        if (trace != null) {
            trace.start();
        }
        view.startLoading();
        Skater skater = view.getSkater();
        if (skater == null) {
            view.hideProgress();
            view.stop();
            return;
        }
        this.skater = skater;
        this.skaterResult.skater = skater;
        String category = skater.getCategory();
        if (category == null) {
            category = "";
        }
        // The name field is filled from getCategory, empty when that is null.
        view.setSkaterName(category);
        Skater skater2 = this.skater;
        if (skater2 == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("skater");
            throw null;
        }
        String country = skater2.getCountry();
        view.setSkaterCountry(country != null ? country : "");
        view.bindFetchHandler(this.fetchHandler);
        view.bindSkaterHandler(this.skaterHandler);
        if (!view.isConnected()) {
            view.hideProgress();
            view.showProgress();
            return;
        }
        Skater skater3 = this.skater;
        if (skater3 == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("skater");
            throw null;
        }
        int id = skater3.getId();
        SpeedSkatingRepository speedSkatingRepository = this.internetApi;
        speedSkatingRepository.getClass();
        PersonalRecordsLoader personalRecordsLoader = new PersonalRecordsLoader(speedSkatingRepository, id);
        androidx.activity.result.c personalRecords = new n7.a_2<>(personalRecordsLoader);
        c7.j_2 ioScheduler = u7.a_2.b;
        androidx.activity.result.c personalRecordsOnIo = personalRecords.t(ioScheduler);
        c7.j_2 mainScheduler = this.scheduler;
        final class PersonalRecordsAction extends m8.e_2 implements l8.l {
            @Override
            public final Object c(Object obj) {
                PrClass prClass = (PrClass) obj;
                SkaterDetailPresenter.this.applyEntries(prClass);
                return kotlin.Unit.INSTANCE;
            }
        }
        // Personal-record errors are dropped; results go to applyEntries on the main scheduler.
        this.disposables.b(t7.a_2.b(personalRecordsOnIo.j(mainScheduler), IgnoreErrorAction.instance, new PersonalRecordsAction()));
        Skater skater4 = this.skater;
        if (skater4 == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("skater");
            throw null;
        }
        int id2 = skater4.getId();
        SeasonBestsLoader seasonBestsLoader = new SeasonBestsLoader(speedSkatingRepository, id2);
        final class SeasonBestsAction extends m8.e_2 implements l8.l {
            @Override
            public final Object c(Object obj) {
                SeasonBests seasonBests = (SeasonBests) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(seasonBests, "it");
                SkaterDetailPresenter presenter = SkaterDetailPresenter.this;
                presenter.getClass();
                List<Season> seasons = seasonBests.getSeasons();
                // Seasons are sorted in place with SeasonComparator before they are stored and
                // shown.
                if (seasons != null && seasons.size() > 1) {
                    e8.c.t(seasons, new SeasonComparator<>());
                }
                presenter.skaterResult.seasonBests = seasonBests;
                presenter.applyStats(seasonBests);
                SeasonBests seasonBests2 = presenter.skaterResult.seasonBests;
                kotlin.jvm.internal.Intrinsics.checkNotNull(seasonBests2);
                Iterable iterable = seasonBests2.getSeasons();
                kotlin.jvm.internal.Intrinsics.checkNotNull(iterable);
                ArrayList<Integer> arrayList = new ArrayList<>(e8.b_2.s(iterable, 10));
                for (Season season : (Iterable<Season>) iterable) {
                    Integer startYear = season.getStartYear();
                    kotlin.jvm.internal.Intrinsics.checkNotNull(startYear);
                    arrayList.add(Integer.valueOf(startYear.intValue()));
                }
                if (!arrayList.isEmpty()) {
                    int firstYear = ((Number) e8.e_2.w(arrayList)).intValue();
                    // Example: 2014 and 2018 from the two ends of the list give yearCount 5. A
                    // count of 0 loads nothing.
                    int yearCount = ((Number) e8.e_2.v(arrayList)).intValue() - firstYear + 1;
                    if (yearCount != 0) {
                        Skater selectedSkater = presenter.skater;
                        if (selectedSkater == null) {
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("skater");
                            throw null;
                        }
                        int id3 = selectedSkater.getId();
                        SpeedSkatingRepository speedSkatingRepositoryPr = presenter.internetApi;
                        speedSkatingRepositoryPr.getClass();
                        CompetitionYearLoader competitionYearLoader = new CompetitionYearLoader(yearCount, firstYear, speedSkatingRepositoryPr, id3);
                        m7.c yearsSource = new m7.c<>(competitionYearLoader);
                        c7.j_2 ioScheduler = u7.a_2.b;
                        if (ioScheduler == null) {
                            throw new NullPointerException("scheduler is null");
                        }
                        m7.e_2 yearsOnIo = new m7.e_2<>(yearsSource, ioScheduler);
                        TimeUnit timeUnit = TimeUnit.MILLISECONDS;
                        c7.j_2 computationScheduler = u7.a_2.a;
                        if (timeUnit == null) {
                            throw new NullPointerException("unit is null");
                        }
                        if (computationScheduler == null) {
                            throw new NullPointerException("scheduler is null");
                        }
                        r4.b_2.p("count", Integer.MAX_VALUE);
                        m7.b_2 bufferedYears = new m7.b_2<>(yearsOnIo, timeUnit, computationScheduler);
                        int bufferSize = c7.f_2.a;
                        c7.j_2 mainScheduler = presenter.scheduler;
                        if (mainScheduler == null) {
                            throw new NullPointerException("scheduler is null");
                        }
                        r4.b_2.p("bufferSize", bufferSize);
                        // The per-year results are observed on the main scheduler, and this
                        // subscription is also disposed by stop.
                        k7.e_2 subscription = t7.a_2.c(new m7.d_2<>(bufferedYears, mainScheduler, bufferSize), new ErrorHandler(presenter), new TimeClickHandler(presenter), new ResultsUpdateHandler(presenter));
                        presenter.disposables.b(subscription);
                    }
                }
                return kotlin.Unit.INSTANCE;
            }
        }
        // Season-best errors hide progress and show the error state.
        this.disposables.b(t7.a_2.b(new n7.a_2<>(seasonBestsLoader).t(ioScheduler).j(mainScheduler), new SeasonBestsErrorHandler(view), new SeasonBestsAction()));
    }

    /**
     * Restores an already complete skater from the view; a null result stops the view. The trace
     * is stopped on both exits.
     */
    @Override
    public final void initView(SkaterDetailView view) {
        f6.a_2 logger = b6.b_2.e;
        Trace trace = new Trace("initCompleteSkater", l6.e_2.E, new a0.b_2(null), c6.a_2.a(), GaugeManager.getInstance());
        trace.start();
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "view");
        this.view = view;
        view.startLoading();
        CompleteSkater completeSkater = view.getResult();
        if (completeSkater == null) {
            view.hideProgress();
            view.stop();
            trace.stop();
            return;
        }
        this.skaterResult = completeSkater;
        Skater skater = completeSkater.skater;
        if (skater == null) {
            // A missing skater is replaced by a placeholder so the name and country fields can
            // still be filled.
            skater = new Skater("error", 61);
        }
        this.skater = skater;
        String category = skater.getCategory();
        if (category == null) {
            category = "";
        }
        view.setSkaterName(category);
        Skater skater2 = this.skater;
        if (skater2 == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("skater");
            throw null;
        }
        String country = skater2.getCountry();
        view.setSkaterCountry(country != null ? country : "");
        view.setEditMode(true);
        view.bindFetchHandler(this.fetchHandler);
        view.bindSkaterHandler(this.skaterHandler);
        applyEntries(completeSkater.prClass);
        SeasonBests bests = completeSkater.seasonBests;
        if (bests == null) {
            // A missing SeasonBests is replaced by a new one before applyStats.
            bests = new SeasonBests(0);
        }
        applyStats(bests);
        Collection competitionsInYears = completeSkater.competitionsInYears;
        // A null or empty competition list shows the empty state and leaves history unchanged.
        if (!(competitionsInYears == null || competitionsInYears.isEmpty())) {
            ArrayList<CompetitionsInYear> arrayList = new ArrayList<>();
            List<CompetitionsInYear> competitionsInYears2 = completeSkater.competitionsInYears;
            if (competitionsInYears2 != null && competitionsInYears2.size() > 1) {
                // Sorts the skater's own list in place with ResultComparator before history copies
                // it.
                e8.c.t(competitionsInYears2, new ResultComparator<>());
            }
            Iterable<CompetitionsInYear> competitionsInYears3 = completeSkater.competitionsInYears;
            if (competitionsInYears3 != null) {
                for (CompetitionsInYear next : competitionsInYears3) {
                    arrayList.add(next);
                }
            }
            this.history = arrayList;
            view.showSeasonBests(arrayList);
        } else {
            view.showEmpty();
        }
        // Set before the completion request, so a later setEditMode(true) saves even when offline.
        this.initialized = true;
        if (view.isConnected()) {
            l7.f_2 completion = this.loadUseCase.completeSkater(this.skaterResult);
            c7.j_2 ioScheduler = u7.a_2.b;
            completion.getClass();
            if (ioScheduler == null) {
                throw new NullPointerException("scheduler is null");
            }
            l7.g_2 completionOnIo = new l7.g_2(completion, ioScheduler);
            c7.j_2 mainScheduler = this.scheduler;
            if (mainScheduler == null) {
                throw new NullPointerException("scheduler is null");
            }
            // Completion errors go to CompletionErrorAction; CompleteSkaterHandler stops the view
            // on error and shows saved on completion.
            this.disposables.b(t7.a_2.a(new l7.e_2(completionOnIo, mainScheduler), CompletionErrorAction.instance, new CompleteSkaterHandler(this)));
        }
        trace.stop();
    }

    /**
     * Stores prClass even when null; a null prClass or record list shows kotlin.collections.CollectionsKt.emptyList() in their place.
     */
    public final void applyEntries(PrClass prClass) {
        this.skaterResult.prClass = prClass;
        SkaterDetailView skaterDetailView = getView();
        List<SkaterRecord> records = prClass != null ? prClass.getRecords() : null;
        skaterDetailView.showEntries(records == null ? kotlin.collections.CollectionsKt.emptyList() : records, this.clickHandler);
        getView().hideProgress();
    }

    /**
     * A non-null but empty season list sets noEntries and shows the error instead of the stats; a
     * null list still shows the stats.
     */
    public final void applyStats(SeasonBests skaterStats) {
        this.skaterResult.seasonBests = skaterStats;
        if (skaterStats.getSeasons() != null) {
            List<Season> seasons = skaterStats.getSeasons();
            if (seasons != null && seasons.size() == 0) {
                this.noEntries = true;
                getView().showError();
                return;
            }
        }
        List<Season> seasons2 = skaterStats.getSeasons();
        if (seasons2 != null) {
            // The list cannot be empty here, because the empty case has already returned.
            Season season = seasons2.get(0);
            if (season != null) {
                Integer startYear = season.getStartYear();
                if (startYear != null) {
                    startYear.intValue();
                }
            }
        }
        getView().showStats(skaterStats);
    }

    /**
     * Before attachView or initView sets the view, throw null raises a NullPointerException.
     */
    public final SkaterDetailView getView() {
        SkaterDetailView skaterDetailView = this.view;
        if (skaterDetailView != null) {
            return skaterDetailView;
        }
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("view");
        throw null;
    }
}
