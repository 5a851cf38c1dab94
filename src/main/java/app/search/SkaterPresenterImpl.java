/*
 * Presenter for the skater search screen. attachView must run before search or onSkaterClick,
 * since both reach the view through requireView, which throws while no view is set. search reads
 * the query fields, shows progress and loads matching skaters on an I/O thread, then delivers them
 * on the given scheduler to one of two callbacks that update the view and store the list.
 * onSkaterClick indexes that stored list to open a skater's detail.
 */
package app.search;

import app.analytics.ActionEvent;
import app.analytics.ScreenName;
import app.analytics.Tracker;
import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.rxkotlin.SubscribersKt;
import io.reactivex.schedulers.Schedulers;
import app.skating2.SkaterLookupLoader;
import app.skating2.SpeedSkatingRepository;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import app.skating.Skater;

import java.util.List;

public final class SkaterPresenterImpl implements SkaterPresenter {
    public final Tracker analyticsInterface;
    public final SpeedSkatingRepository internetApi;
    /**
     * Result of the latest successful search; null until one arrives, and replaced by each later
     * success.
     */
    public List<Skater> skaters;
    /**
     * Scheduler on which search results and errors are delivered, so the callbacks touch the view
     * there.
     */
    public final Scheduler scheduler;
    public SkaterView view;
    /**
     * Holds each search subscription so detachView can drop those still pending.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();

    public SkaterPresenterImpl(SpeedSkatingRepository repository, Tracker analyticsInterface, Scheduler scheduler) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(repository, "repository");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(analyticsInterface, "analyticsInterface");
        this.internetApi = repository;
        this.analyticsInterface = analyticsInterface;
        this.scheduler = scheduler;
    }

    /**
     * Returns the attached view, or throws UninitializedPropertyAccessException if attachView has
     * not run.
     */
    public final SkaterView requireView() {
        SkaterView skaterView = this.view;
        if (skaterView != null) {
            return skaterView;
        }
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("view");
        throw null;
    }

    
    @Override // app.search.SkaterPresenter
    public final void attachView(SkaterView skaterView) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(skaterView, "view");
        this.view = skaterView;
        // Each attach records one screen view for the search screen.
        this.analyticsInterface.trackScreen(ScreenName.zoek);
    }

    
    // Drops the pending subscriptions but leaves the group usable for later searches.
    @Override // app.search.SkaterPresenter
    public final void detachView() {
        this.disposables.clear();
    }

    @Override // app.search.SkaterPresenter
    public final void onSkaterClick(int index) {
        List<Skater> list = this.skaters;
        // Before any successful search the list is null and the click does nothing; an index
        // outside the list makes List.get throw.
        Skater skater = list != null ? list.get(index) : null;
        if (skater != null) {
            this.analyticsInterface.trackEvent(ActionEvent.klikNaam, skater.getGivenName() + ' ' + skater.getFamilyName());
            requireView().openSkaterDetail(skater);
        }
    }

    @Override // app.search.SkaterPresenter
    public final void search() {
        // Invalid input shows the empty state and starts no request.
        if (!requireView().isInputValid()) {
            requireView().showEmptyState();
            return;
        }
        // The query travels as a Skater carrying only the given name, family name and gender read
        // from the view.
        Skater newSkater = new Skater(null, 63);
        newSkater.setGivenName(requireView().getFirstNameQuery());
        newSkater.setFamilyName(requireView().getFamilyNameQuery());
        newSkater.setGender(requireView().getGenderQuery());
        requireView().showProgress();
        this.analyticsInterface.trackEvent(ActionEvent.zoekNaam, newSkater.getGivenName() + ' ' + newSkater.getFamilyName());
        // subscribeOn runs the loader on an I/O thread, observeOn moves its outcome onto the
        // injected scheduler, and the disposable is kept so detachView can drop it.
        this.disposables.add(SubscribersKt.subscribeBy(Single.create(new SkaterLookupLoader(newSkater, this.internetApi)).subscribeOn(Schedulers.io()).observeOn(this.scheduler), new ErrorCallback(), new SuccessCallback()));
    }

    public final class ErrorCallback extends Lambda implements Function1 {
        @Override // kotlin.jvm.functions.Function1
        public final Object invoke(Object t) {
            // On any load error the previous list stays in skaters, the empty state is shown and
            // progress hidden.
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter((Throwable) t, "it");
            SkaterPresenterImpl.this.requireView().showEmptyState();
            SkaterPresenterImpl.this.requireView().hideProgress();
            return kotlin.Unit.INSTANCE;
        }

        public ErrorCallback() {
            super(1);
        }
    }

    public final class SuccessCallback extends Lambda implements Function1 {
        @Override // kotlin.jvm.functions.Function1
        public final Object invoke(Object t) {
            List<Skater> list = (List) t;
            // The list is stored before the view updates, so a later row tap indexes the same list
            // that is shown; an empty result shows the empty state instead.
            SkaterPresenterImpl.this.skaters = list;
            if (list.isEmpty()) {
                SkaterPresenterImpl.this.requireView().showEmptyState();
            } else {
                SkaterPresenterImpl.this.requireView().showSkaters(list);
            }
            // Progress is hidden on both paths, after the outcome is shown.
            SkaterPresenterImpl.this.requireView().hideProgress();
            return kotlin.Unit.INSTANCE;
        }

        public SuccessCallback() {
            super(1);
        }
    }
}
