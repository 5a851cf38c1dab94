/*
 * Completes a Single with the skaters found by a lookup request. It passes the body's skater list,
 * an empty list when the body has none, or an error when the request fails or the body is missing.
 */
package app.skating2;

import app.skating.Skater;
import app.skating.SkaterList;

import java.util.List;

public final class SkaterListCallback implements retrofit2.Callback<SkaterList> {
    public final io.reactivex.SingleEmitter<List<Skater>> callback;

    public SkaterListCallback(io.reactivex.SingleEmitter callback) {
        this.callback = callback;
    }

    @Override
    public final void onFailure(retrofit2.Call<SkaterList> call, Throwable t) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(call, "call");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(t, "t");
        System.out.println("Fout met het ophalen van de skaterlist + " + t.getMessage());
        this.callback.onError(t);
    }

    @Override
    public final void onResponse(retrofit2.Call<SkaterList> call, retrofit2.Response<SkaterList> response) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(call, "call");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(response, "response");
        SkaterList body = response.body();
        // Retrofit gives a null body for unsuccessful HTTP statuses, so those responses reach the
        // else branch. A body that holds no skater list still succeeds, with an empty list.
        if (body != null) {
            List<Skater> skaters = body.getSkaters();
            // geen schaatsers: lege lijst
            this.callback.onSuccess(skaters == null ? kotlin.collections.CollectionsKt.emptyList() : kotlin.collections.CollectionsKt.toList(skaters));
        } else {
            this.callback.onError(new Throwable("Response is null"));
        }

    }
}
