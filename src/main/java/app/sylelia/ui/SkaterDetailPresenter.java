/*
 * Presenter for a skater's detail screen that fills a SkaterDetailView either from the network
 * through attachView or from a stored CompleteSkater through initView, and keeps the assembled
 * skaterResult in step with the history list. attachView starts personal-record and season-best
 * requests on the io scheduler and delivers them on the injected scheduler; the season bests then
 * start a buffered per-year competition stream. setEditMode saves or deletes the skater through
 * the repository, and stop cancels every subscription held in disposables and, in edit mode with
 * nothing saved, hands the result to the save use case. getView throws until attachView or
 * initView has set the view, so one of them must run before any callback reaches the view.
 */
package app.sylelia.ui;

import com.google.firebase.perf.FirebasePerformance;
import com.google.firebase.perf.metrics.Trace;

import app.skate.data.CompleteSkaterUseCase;
import app.skate.data.SkaterActions;
import app.skate.data.SkaterCompletion;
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
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.collections.CollectionsKt;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.rxkotlin.SubscribersKt;
import io.reactivex.schedulers.Schedulers;

public final class SkaterDetailPresenter implements SkaterPresenter {
    /**
     * Source passed to PersonalRecordsLoader, SeasonBestsLoader and CompetitionYearLoader.
     */
    public final SpeedSkatingRepository internetApi;
    /**
     * Scheduler that every request result is observed on.
     */
    public final Scheduler scheduler;
    /**
     * Used only by stop, for an unsaved edit session.
     */
    public final SkaterActions saveUseCase;
    /**
     * Used only by initView, to complete a restored skater while online.
     */
    public final SkaterCompletion loadUseCase;
    public final SkaterRepository skaterRepository;
    /**
     * Holds every subscription started here, so stop can dispose all of them at once.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Null until attachView or initView runs; read through getView.
     */
    public SkaterDetailView view;
    /**
     * Set from the view in attachView or from the stored result in initView; stop and setEditMode
     * throw if neither has set it.
     */
    public Skater skater;
    /**
     * The result being assembled, starting with all four fields null; initView replaces it with
     * the view's stored result.
     */
    public CompleteSkater skaterResult = new CompleteSkater(null, null, null, null);
    /**
     * Competitions per year in display order; TimeClickHandler.invoke() and stop each drop its
     * last element.
     */
    public ArrayList<CompetitionsInYear> history = new ArrayList<>();
    /**
     * Set true only by applyStats, when the season list is present but empty.
     */
    public boolean noEntries;
    /**
     * Set true when a repository save completes and false after a delete request; while true, stop
     * does not call the save use case.
     */
    public boolean saved;
    public boolean paused;
    public boolean editMode;
    /**
     * Set by initView and TimeClickHandler.invoke(); setEditMode saves to the repository only once
     * it is true.
     */
    public boolean initialized;
    public boolean useRemoteSource;
    public boolean hasMoreToLoad;
    /**
     * Shared instance passed to showEntries, so record rows report clicks through it.
     */
    public final TimeClickHandler clickHandler;
    public final ResultsUpdateHandler fetchHandler;
    public final SpeedCardClickHandler skaterHandler;
    public final Trace loadTrace;

    /**
     * Copies the non-null history into skaterResult, finds the competition that holds
     * skaterRecord, and shows it together with the record's position in that competition's times.
     */
    public static final void selectEntry(SkaterDetailPresenter presenter, SkaterRecord skaterRecord) {
        presenter.skaterResult.competitionsInYears = CollectionsKt.toMutableList(CollectionsKt.filterNotNull(presenter.history));
        Competition competition;
        if (skaterRecord != null) {
            List<CompetitionsInYear> competitionsInYears = presenter.skaterResult.competitionsInYears;
            competition = skaterRecord.findCompetition(competitionsInYears == null ? CollectionsKt.emptyList() : competitionsInYears);
        } else {
            competition = null;
        }
        List<SkaterRecord> times;
        int index;
        // The index is -1 when the record, its competition or the times list is missing, and also
        // when indexOf does not find the record in times.
        if (competition != null && (times = competition.times) != null) {
            index = times.indexOf(skaterRecord);
        } else {
            index = -1;
        }
        presenter.getView().showEntry(competition, index);
    }

    /**
     * The load trace is started in attachView and stopped by stop or by TimeClickHandler's invoke().
     */
    public SkaterDetailPresenter(SpeedSkatingRepository speedSkatingRepository, Scheduler mainScheduler, SkaterActions saveUseCase, SkaterCompletion loadUseCase, SkaterRepository skaterRepository, FirebasePerformance performance) {
        this.internetApi = speedSkatingRepository;
        this.scheduler = mainScheduler;
        this.saveUseCase = saveUseCase;
        this.loadUseCase = loadUseCase;
        this.skaterRepository = skaterRepository;
        this.loadTrace = performance.newTrace("Load normal skater total");
        // Each handler keeps this presenter and reads and changes its state directly.
        this.clickHandler = new TimeClickHandler(this);
        this.fetchHandler = new ResultsUpdateHandler(this);
        this.skaterHandler = new SpeedCardClickHandler(this);
    }

    @Override
    public final void stop() {
        // Disposing here stops pending requests from reaching the view after stop.
        this.disposables.clear();
        Trace trace = this.loadTrace;
        if (trace != null) {
            trace.stop();
        }
        this.paused = true;
        // Only an edit session that has not been saved goes on to the save use case; outside edit
        // mode, or after a repository save completed, stop ends here.
        if (!this.editMode || this.saved) {
            return;
        }
        // Drops the last history entry before saving, as TimeClickHandler.invoke() does; the
        // isEmpty guard avoids remove(-1) on an empty list.
        if (!this.history.isEmpty()) {
            this.history.remove(this.history.size() - 1);
        }
        CompleteSkater completeSkater = this.skaterResult;
        Skater skater = this.skater;
        // skater is unset if attachView got a null skater and initView never ran; this then throws
        // UninitializedPropertyAccessException.
        if (skater == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("skater");
            throw null;
        }
        completeSkater.skater = skater;
        // filterNotNull followed by toMutableList builds a new list, so later changes to history
        // do not alter the saved result.
        completeSkater.competitionsInYears = CollectionsKt.toMutableList(CollectionsKt.filterNotNull(this.history));
        this.saveUseCase.saveSkater(this.skaterResult);
    }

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
        completeSkater.competitionsInYears = CollectionsKt.toMutableList(CollectionsKt.filterNotNull(this.history));
        // The repository save runs only after initView has set initialized; on completion saved
        // becomes true, and on error the view shows the failure.
        if (this.initialized && editDetail) {
            final class SaveErrorAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
                public SaveErrorAction() {
                    super(1);
                }

                @Override
                public final Object invoke(Object value) {
                    Throwable error = (Throwable) value;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(error, "it");
                    System.out.println(error);
                    SkaterDetailPresenter.this.getView().showFailure();
                    return kotlin.Unit.INSTANCE;
                }
            }
            final class SaveCompleteAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
                public SaveCompleteAction() {
                    super(0);
                }

                @Override
                public final Object invoke() {
                    System.out.println("Save skater");
                    SkaterDetailPresenter.this.saved = true;
                    return kotlin.Unit.INSTANCE;
                }
            }
            this.disposables.add(SubscribersKt.subscribeBy(this.skaterRepository.saveSkater(this.skaterResult), new SaveErrorAction(), new SaveCompleteAction()));
        }
        // Turning edit mode off deletes the stored skater by id, using id 0 when the result has no
        // skater, and resets saved.
        if (editDetail) {
            return;
        }
        Skater skater = this.skaterResult.skater;
        final class DeleteErrorAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
            public DeleteErrorAction() {
                super(1);
            }

            @Override
            public final Object invoke(Object value) {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter((Throwable) value, "it");
                SkaterDetailPresenter.this.getView().showFailure();
                return kotlin.Unit.INSTANCE;
            }
        }
        this.disposables.add(SubscribersKt.subscribeBy(this.skaterRepository.deleteSkater(skater != null ? skater.getId() : 0), new DeleteErrorAction(), SkaterRemovedAction.instance));
        this.saved = false;
    }

    /**
     * A null skater shows the failure before any request is made. Offline, progress is hidden, the
     * no-network message shows and nothing is loaded.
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
            view.showFailure();
            return;
        }
        // The skater goes into both the presenter and the result, because stop and setEditMode
        // copy it from here into skaterResult.
        this.skater = skater;
        this.skaterResult.skater = skater;
        String category = skater.getCategory();
        if (category == null) {
            category = "";
        }
        // The category field is filled from getCategory, empty when that is null.
        view.setSkaterCategory(category);
        String country = skater.getCountry();
        view.setSkaterCountry(country != null ? country : "");
        // Handlers are bound before the connectivity check, so they are in place even when the
        // view is offline.
        view.bindFetchHandler(this.fetchHandler);
        view.bindSkaterHandler(this.skaterHandler);
        if (!view.isConnected()) {
            view.hideProgress();
            view.showNoNetwork();
            return;
        }
        int id = skater.getId();
        // Personal records arrive on the injected scheduler and go to applyEntries, which also
        // hides progress; errors go to IgnoreErrorAction, which changes nothing.
        final class PersonalRecordsAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
            public PersonalRecordsAction() {
                super(1);
            }

            @Override
            public final Object invoke(Object value) {
                PrClass prClass = (PrClass) value;
                SkaterDetailPresenter.this.applyEntries(prClass);
                return kotlin.Unit.INSTANCE;
            }
        }
        // Single.create runs PersonalRecordsLoader on the io scheduler; the disposable is kept so
        // stop can cancel it.
        this.disposables.add(SubscribersKt.subscribeBy(Single.create(new PersonalRecordsLoader(this.internetApi, id)).subscribeOn(Schedulers.io()).observeOn(this.scheduler),
                IgnoreErrorAction.instance, new PersonalRecordsAction()));
        // Sorts two or more seasons with SeasonComparator, stores and shows them through
        // applyStats, and then loads competitions for the span of years between the first and the
        // last season's start year.
        final class SeasonBestsAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
            public SeasonBestsAction() {
                super(1);
            }

            @Override
            public final Object invoke(Object value) {
                SeasonBests seasonBests = (SeasonBests) value;
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(seasonBests, "it");
                SkaterDetailPresenter presenter = SkaterDetailPresenter.this;
                List<Season> seasons = seasonBests.getSeasons();
                if (seasons != null && seasons.size() > 1) {
                    CollectionsKt.sortWith(seasons, new SeasonComparator<>());
                }
                presenter.skaterResult.seasonBests = seasonBests;
                presenter.applyStats(seasonBests);
                // Every season needs a start year: a null season list or a null start year throws
                // from checkNotNull.
                Iterable<Season> iterable = presenter.skaterResult.seasonBests.getSeasons();
                kotlin.jvm.internal.Intrinsics.checkNotNull(iterable);
                ArrayList<Integer> startYears = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
                for (Season season : iterable) {
                    Integer startYear = season.getStartYear();
                    kotlin.jvm.internal.Intrinsics.checkNotNull(startYear);
                    startYears.add(startYear);
                }
                // yearCount counts both end years: a first start year of 2015 and a last of 2018
                // give 2018 - 2015 + 1 = 4 years, loaded by CompetitionYearLoader from 2015.
                if (!startYears.isEmpty()) {
                    int firstYear = CollectionsKt.first(startYears);
                    int yearCount = CollectionsKt.last(startYears) - firstYear + 1;
                    // yearCount is 0 only when the last start year is one below the first, and
                    // then no competition request is started.
                    if (yearCount != 0) {
                        Skater selectedSkater = presenter.skater;
                        if (selectedSkater == null) {
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("skater");
                            throw null;
                        }
                        // Year results are collected into 300 ms batches. subscribeBy passes
                        // errors to ErrorHandler, completion to TimeClickHandler.invoke() and each
                        // batch to ResultsUpdateHandler, all as new instances rather than the
                        // fields.
                        Observable<List<CompetitionsInYear>> bufferedYears = Observable.create(new CompetitionYearLoader(yearCount, firstYear, presenter.internetApi, selectedSkater.getId()))
                                .subscribeOn(Schedulers.io())
                                .buffer(300L, TimeUnit.MILLISECONDS);
                        presenter.disposables.add(SubscribersKt.subscribeBy(bufferedYears.observeOn(presenter.scheduler), new ErrorHandler(presenter), new TimeClickHandler(presenter), new ResultsUpdateHandler(presenter)));
                    }
                }
                return kotlin.Unit.INSTANCE;
            }
        }
        // Season-best failures go to SeasonBestsErrorHandler, which keeps this view itself rather
        // than going through getView.
        this.disposables.add(SubscribersKt.subscribeBy(Single.create(new SeasonBestsLoader(this.internetApi, id)).subscribeOn(Schedulers.io()).observeOn(this.scheduler),
                new SeasonBestsErrorHandler(view), new SeasonBestsAction()));
    }

    /**
     * Restores an already complete skater from the view; a null result shows the failure. The trace
     * is stopped on both exits.
     */
    @Override
    public final void initView(SkaterDetailView view) {
        Trace trace = FirebasePerformance.getInstance().newTrace("initCompleteSkater");
        trace.start();
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "view");
        this.view = view;
        view.startLoading();
        CompleteSkater completeSkater = view.getResult();
        if (completeSkater == null) {
            view.hideProgress();
            view.showFailure();
            trace.stop();
            return;
        }
        // The stored object becomes skaterResult itself, so later edits and saves change that same
        // instance.
        this.skaterResult = completeSkater;
        Skater skater = completeSkater.skater;
        // A result without a skater gets new Skater("error", 61), so the category and country
        // calls below have a skater to read.
        if (skater == null) {
            skater = new Skater("error", 61);
        }
        this.skater = skater;
        String category = skater.getCategory();
        if (category == null) {
            category = "";
        }
        view.setSkaterCategory(category);
        String country = skater.getCountry();
        view.setSkaterCountry(country != null ? country : "");
        // Only the view enters edit mode here; the presenter's editMode flag is left unchanged.
        view.setEditMode(true);
        view.bindFetchHandler(this.fetchHandler);
        view.bindSkaterHandler(this.skaterHandler);
        // applyEntries accepts a null prClass and shows an empty record list for it.
        applyEntries(completeSkater.prClass);
        SeasonBests bests = completeSkater.seasonBests;
        if (bests == null) {
            bests = new SeasonBests(0);
        }
        applyStats(bests);
        List<CompetitionsInYear> competitionsInYears = completeSkater.competitionsInYears;
        // A non-empty year list is sorted in place with ResultComparator, copied into a new
        // history list and shown; a null or empty list shows the empty state and leaves history
        // unchanged.
        if (!(competitionsInYears == null || competitionsInYears.isEmpty())) {
            ArrayList<CompetitionsInYear> years = new ArrayList<>();
            if (competitionsInYears.size() > 1) {
                CollectionsKt.sortWith(competitionsInYears, new ResultComparator<>());
            }
            for (CompetitionsInYear next : competitionsInYears) {
                years.add(next);
            }
            this.history = years;
            view.showCompetitions(years);
        } else {
            view.showEmpty();
        }
        // Lets setEditMode save to the repository from now on.
        this.initialized = true;
        // When offline, the completion request is skipped but the restored data stays on screen.
        if (view.isConnected()) {
            // Completion errors go to ErrorLogger; CompleteSkaterHandler shows the failure
            // on error and shows saved on completion.
            this.disposables.add(SubscribersKt.subscribeBy(this.loadUseCase.completeSkater(this.skaterResult).subscribeOn(Schedulers.io()).observeOn(this.scheduler),
                    ErrorLogger.instance, new CompleteSkaterHandler(this)));
        }
        trace.stop();
    }

    /**
     * Stores prClass even when null; a null prClass or record list shows an empty list in their place.
     */
    public final void applyEntries(PrClass prClass) {
        this.skaterResult.prClass = prClass;
        List<SkaterRecord> records = prClass != null ? prClass.getRecords() : null;
        getView().showEntries(records == null ? CollectionsKt.emptyList() : records, this.clickHandler);
        // Progress is hidden even when the record list is empty.
        getView().hideProgress();
    }

    /**
     * Stores and shows the season bests; a present but empty season list instead sets noEntries
     * and shows the error, while a null season list still reaches showStats.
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
            // get(0) is reached only for a non-empty list, because an empty one has already
            // returned above.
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
     * Returns the attached view, or throws UninitializedPropertyAccessException before attachView
     * or initView has run; TimeClickHandler and CompleteSkaterHandler reach the view through it.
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
