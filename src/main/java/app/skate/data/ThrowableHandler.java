package app.skate.data;

public final class ThrowableHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {

    public final io.reactivex.CompletableEmitter delegate;

    @Override
    public final Object invoke(Object value) {
        // Every throwable goes straight to the wrapped emitter, unless that has already ended.
        Throwable throwable = (Throwable) value;
        this.delegate.tryOnError(throwable);
        return kotlin.Unit.INSTANCE;
    }

    public ThrowableHandler(io.reactivex.CompletableEmitter emitter) {
        super(1);
        this.delegate = emitter;
    }
}
