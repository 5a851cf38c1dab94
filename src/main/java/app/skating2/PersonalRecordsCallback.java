/*
 * Bridges a Retrofit personal-records call to an RxJava Single: a non-null body becomes the
 * success value, and a transport failure or a missing body becomes the Single's error.
 */
package app.skating2;

import app.skating.PrClass;

public final class PersonalRecordsCallback implements retrofit2.Callback<PrClass> {
    public final io.reactivex.SingleEmitter<PrClass> callback;

    public PersonalRecordsCallback(io.reactivex.SingleEmitter callback) {
        this.callback = callback;
    }

    @Override
    public final void onFailure(retrofit2.Call<PrClass> call, Throwable t) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(call, "call");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(t, "t");
        System.out.println("Fout met het ophalen van de pr's");
        this.callback.onError(t);
    }

    @Override
    public final void onResponse(retrofit2.Call<PrClass> call, retrofit2.Response<PrClass> response) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(call, "call");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(response, "response");
        // Retrofit leaves body() null for unsuccessful HTTP statuses, so those responses also end
        // as the "Response is null" error.
        PrClass body = response.body();
        if (body != null) {
            this.callback.onSuccess(body);
        } else {
            this.callback.onError(new Throwable("Response is null"));
        }

    }
}
