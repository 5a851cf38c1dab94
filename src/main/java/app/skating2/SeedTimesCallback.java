/*
 * Turns a Retrofit seed-times response into the SkaterRecord list for one competition and
 * completes a Single with it. Request failures and missing bodies become the Single's error, which
 * CompetitionRecordsSubscriber counts as an answered request without records.
 */
package app.skating2;

import app.skating.Competition;
import app.skating.SkaterRecord;

import java.util.List;

public final class SeedTimesCallback implements retrofit2.Callback<Competition.CompetitionTimes> {
    public final io.reactivex.SingleEmitter<List<SkaterRecord>> callback;

    public SeedTimesCallback(io.reactivex.SingleEmitter callback) {
        this.callback = callback;
    }

    @Override
    public final void onFailure(retrofit2.Call<Competition.CompetitionTimes> call, Throwable t) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(call, "call");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(t, "t");
        System.out.println("Deze reactive seed time is mislukt! :(");
        this.callback.onError(t);
    }

    @Override
    public final void onResponse(retrofit2.Call<Competition.CompetitionTimes> call, retrofit2.Response<Competition.CompetitionTimes> response) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(call, "call");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(response, "response");
        Competition.CompetitionTimes body = response.body();
        // A body without a times list yields an empty list instead of null, so the non-null check
        // in CompetitionRecordsSubscriber.onSuccess holds; otherwise a list built by toList from
        // times is passed on.
        if (body != null) {
            List<SkaterRecord> times = body.getTimes();
            // geen tijden: lege lijst
            this.callback.onSuccess(times == null ? kotlin.collections.CollectionsKt.emptyList() : kotlin.collections.CollectionsKt.toList(times));
        } else {
            this.callback.onError(new Throwable("Response is null"));
        }

    }
}
