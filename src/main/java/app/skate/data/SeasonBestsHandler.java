/*
 * Single observer for the season-bests load in the presenter's save. It sets the value on the
 * presenter's skater before completing, so the save that follows stores it.
 */
package app.skate.data;

import app.skating.SeasonBests;
import io.reactivex.CompletableEmitter;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

/**
 * Puts the loaded season bests into the presenter's skater and completes the emitter.
 */
public final class SeasonBestsHandler implements SingleObserver<SeasonBests> {

    public final SkaterPresenter presenter;
    public final CompletableEmitter emitter;

    /**
     * Both fields are final, so one handler serves exactly one load and one emitter.
     */
    public SeasonBestsHandler(SkaterPresenter presenter, CompletableEmitter emitter) {
        this.presenter = presenter;
        this.emitter = emitter;
    }

    @Override
    public final void onSubscribe(Disposable disposable) {
    }

    @Override
    public final void onSuccess(SeasonBests seasonBests) {
        this.presenter.getCompleteSkater().seasonBests = seasonBests;
        this.emitter.onComplete();
    }

    @Override
    public final void onError(Throwable error) {
        // After another load has failed the emitter is disposed and this error is dropped.
        this.emitter.tryOnError(error);
    }
}
