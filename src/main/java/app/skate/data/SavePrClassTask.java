/*
 * Holds one set of personal records and its emitter. execute reads and writes through the
 * repository it is given.
 */
package app.skate.data;

import java.util.NoSuchElementException;

import app.skating.CompleteSkater;
import app.skating.PrClass;
import io.reactivex.CompletableEmitter;
import io.reactivex.rxkotlin.SubscribersKt;

/**
 * Stores personal records with the stored skater whose id they carry, then completes the emitter;
 * without such a skater, or when storing fails, the emitter gets the error.
 */
public final class SavePrClassTask {

    public final PrClass prClass;
    public final CompletableEmitter emitter;

    public SavePrClassTask(PrClass prClass, CompletableEmitter emitter) {
        this.prClass = prClass;
        this.emitter = emitter;
    }

    public final void execute(SkaterRepository repository) {
        // With SkaterDatabase this query runs at once on the calling thread, not on subscription.
        CompleteSkater completeSkater = repository.loadSkater(this.prClass.getSkaterId());
        if (completeSkater == null) {
            this.emitter.onError(new NoSuchElementException("No stored skater " + this.prClass.getSkaterId()));
            return;
        }
        // Only the records change. The stored skater's other fields, such as its season bests and
        // competition years, are written back exactly as they were read.
        completeSkater.prClass = this.prClass;
        SubscribersKt.subscribeBy(repository.saveSkater(completeSkater), new ThrowableHandler(this.emitter), new CompletableEmitterAction(this.emitter));
    }
}
