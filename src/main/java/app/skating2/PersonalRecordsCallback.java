package app.skating2;

import app.skating.PrClass;

public final class PersonalRecordsCallback implements retrofit2.Callback<PrClass> {
    public final io.reactivex.SingleEmitter<PrClass> callback;

    public PersonalRecordsCallback(io.reactivex.SingleEmitter callback) {
        this.callback = callback;
    }

    /**
     * The error is printed and passed to callback unchanged.
     */
    @Override
    public final void onFailure(retrofit2.Call<PrClass> call, Throwable t) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(call, "call");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(t, "t");
        System.out.println((Object)"Fout met het ophalen van de pr's");
        ((io.reactivex.SingleEmitter)this.callback).onError(t);
    }

    /**
     * The whole PrClass body is the single result; a missing body becomes the error "Response is
     * null".
     */
    @Override
    public final void onResponse(retrofit2.Call<PrClass> call, retrofit2.Response<PrClass> response) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(call, "call");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(response, "response");
        io.reactivex.SingleEmitter<PrClass> emitter = this.callback;
        Object body = response.body();
        if (body != null) {
            ((io.reactivex.SingleEmitter)emitter).onSuccess(body);
        } else {
            Throwable error = new Throwable("Response is null");
            ((io.reactivex.SingleEmitter)emitter).onError(error);
        }

    }
}
