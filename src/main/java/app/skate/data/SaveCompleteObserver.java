/*
 * Observer for the presenter's combined loads. It ends in a second subscription, this time to the
 * repository store.
 */
package app.skate.data;

import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.rxkotlin.SubscribersKt;

/**
 * Once every load has completed, stores the presenter's skater and then completes the emitter; a
 * failed load or store goes to the emitter, and after a failed load nothing is stored.
 */
public final class SaveCompleteObserver implements CompletableObserver {

    public final SkaterPresenter presenter;
    public final CompletableEmitter emitter;

    public SaveCompleteObserver(SkaterPresenter presenter, CompletableEmitter emitter) {
        this.presenter = presenter;
        this.emitter = emitter;
    }

    @Override
    public final void onSubscribe(Disposable disposable) {
    }

    @Override
    public final void onComplete() {
        // The skater is read only once every load is done, so it includes what the loads wrote.
        // The store's error reaches the emitter through ThrowableHandler, and its completion
        // through CompletableEmitterAction.
        SubscribersKt.subscribeBy(this.presenter.skaterRepository.saveSkater(this.presenter.getCompleteSkater()),
                new ThrowableHandler(this.emitter), new CompletableEmitterAction(this.emitter));
    }

    @Override
    public final void onError(Throwable error) {
        this.emitter.onError(error);
    }
}
