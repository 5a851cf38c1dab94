/*
 * No-argument callback that completes the wrapped emitter and returns Unit. subscribeBy receives
 * it as the completion action after a store.
 */
package app.skate.data;

import io.reactivex.CompletableEmitter;

public final class CompletableEmitterAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {

    public final CompletableEmitter emitter;

    @Override
    public final Object invoke() {
        this.emitter.onComplete();
        return kotlin.Unit.INSTANCE;
    }

    public CompletableEmitterAction(CompletableEmitter emitter) {
        super(0);
        this.emitter = emitter;
    }
}
