package app.skate.data;

public final class ThrowableHandler extends m8.e_2 implements l8.l {

    public final c7.b_2 delegate;

    @Override
    public final Object c(Object value) {
        // Every throwable goes straight to the wrapped emitter.
        Throwable throwable = (Throwable) value;
        ((l7.c.a_2) this.delegate).b(throwable);
        return kotlin.Unit.INSTANCE;
    }

    public ThrowableHandler(l7.c.a_2 emitter) {
        super();
        this.delegate = emitter;
    }
}
