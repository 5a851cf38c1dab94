/*
 * Completes a Single with a skater's season bests from a Retrofit response: the body on success,
 * or an error when the request fails or arrives without a body.
 */
package app.skating2;

import app.skating.SeasonBests;

public final class SeasonBestsCallback implements retrofit2.Callback<SeasonBests> {
    public final io.reactivex.SingleEmitter<SeasonBests> callback;

    public SeasonBestsCallback(io.reactivex.SingleEmitter callback) {
        this.callback = callback;
    }

    @Override
    public final void onFailure(retrofit2.Call<SeasonBests> call, Throwable t) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(call, "call");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(t, "t");
        System.out.println("Fout met het ophalen van de seizoenen");
        this.callback.onError(t);
    }

    @Override
    public final void onResponse(retrofit2.Call<SeasonBests> call, retrofit2.Response<SeasonBests> response) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(call, "call");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(response, "response");
        // Retrofit leaves body() null when the status is not successful, so such responses also
        // fail the Single with the "Response is null" error.
        SeasonBests body = response.body();
        if (body != null) {
            this.callback.onSuccess(body);
        } else {
            this.callback.onError(new Throwable("Response is null"));
        }

    }
}
