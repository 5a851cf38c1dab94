/*
 * Single observer for the personal-record load of a skater completion. On success it writes into
 * the use case's skater field before completing, so the store that follows andThen sees the
 * records.
 */
package app.skate.data;

import app.skating.PrClass;
import io.reactivex.CompletableEmitter;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

/**
 * Puts the loaded personal records into the use case's skater and completes the emitter.
 */
public final class PersonalRecordObserver implements SingleObserver<PrClass> {

    public final CompleteSkaterUseCase useCase;
    public final CompletableEmitter emitter;

    public PersonalRecordObserver(CompleteSkaterUseCase useCase, CompletableEmitter emitter) {
        this.useCase = useCase;
        this.emitter = emitter;
    }

    @Override
    public final void onSubscribe(Disposable disposable) {
    }

    @Override
    public final void onSuccess(PrClass prClass) {
        // The use case's completeSkater field must already be set. completeSkater assigns it
        // before it creates the loads.
        this.useCase.completeSkater.prClass = prClass;
        this.emitter.onComplete();
    }

    @Override
    public final void onError(Throwable error) {
        // After another load has failed the emitter is disposed and this error is dropped.
        this.emitter.tryOnError(error);
    }
}
