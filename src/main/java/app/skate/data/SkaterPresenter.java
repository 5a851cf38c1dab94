/*
 * Drives a save from an incomplete skater. saveSkater hands the skater to EventLoader on the io
 * scheduler, and the load observers write into completeSkater, which they read through
 * getCompleteSkater. firstYear and lastYear are plain mutable fields that this class never reads.
 */
package app.skate.data;

import app.skating.CompleteSkater;
import app.skating2.SpeedSkatingRepository;
import io.reactivex.Completable;
import io.reactivex.schedulers.Schedulers;

/**
 * Saves a skater: EventLoader loads what the CompleteSkater lacks into completeSkater, and
 * SaveCompleteObserver then stores it. Missing personal records are loaded; if season bests are
 * missing, only they are loaded now; otherwise competition years are compared against seasons
 * and the competitions of the missing years are loaded.
 */
public final class SkaterPresenter implements SkaterActions {
    public final SkaterRepository skaterRepository;
    public final SpeedSkatingRepository api;
    public CompleteSkater completeSkater;
    public int firstYear;
    public int lastYear;

    public SkaterPresenter(SkaterRepository skaterRepository, SpeedSkatingRepository api) {
        this.skaterRepository = skaterRepository;
        this.api = api;
    }

    public final CompleteSkater getCompleteSkater() {
        CompleteSkater completeSkater = this.completeSkater;
        if (completeSkater != null) {
            return completeSkater;
        }
        // Behaves like Kotlin's lateinit: reading before a skater is set throws
        // UninitializedPropertyAccessException naming the property.
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("completeSkater");
        // Never reached, because the call above always throws; it only ends the method for the
        // compiler.
        throw null;
    }

    /**
     * Callers don't wait for the save: it starts here on the io scheduler, and a failure is only
     * printed.
     */
    @Override
    public final void saveSkater(CompleteSkater nonCompleteSkater) {
        // The subscription's Disposable is not kept, so nothing here can cancel the save. Both
        // messages go to standard output, not to the Android log.
        Completable.create(new EventLoader(0, this, nonCompleteSkater)).subscribeOn(Schedulers.io())
                .subscribe(() -> System.out.println("Save skater"), error -> System.out.println(error));
    }
}
