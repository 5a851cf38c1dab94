package app.skating2;

import app.skating.Competition;
import app.skating.SkaterRecord;

import java.util.List;

public final class SeedTimesCallback implements retrofit2.Callback<Competition.CompetitionTimes> {
    public final io.reactivex.SingleEmitter<List<SkaterRecord>> callback;

    public SeedTimesCallback(io.reactivex.SingleEmitter callback) {
        this.callback = callback;
    }

    /**
     * The failure is passed on, so CompetitionRecordsSubscriber still lowers its pending count.
     */
    @Override
    public final void onFailure(retrofit2.Call<Competition.CompetitionTimes> call, Throwable t) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(call, "call");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(t, "t");
        System.out.println((Object)"Deze reactive seed time is mislukt! :(");
        ((io.reactivex.SingleEmitter)this.callback).onError(t);
    }

    @Override
    public final void onResponse(retrofit2.Call<Competition.CompetitionTimes> call, retrofit2.Response<Competition.CompetitionTimes> response) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(call, "call");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(response, "response");
        io.reactivex.SingleEmitter<List<SkaterRecord>> emitter = this.callback;
        Object body = response.body();
        // A body with null times succeeds with an empty list, so the competition is kept; only a
        // missing body becomes an error.
        if (body != null) {
            Competition.CompetitionTimes body2 = (Competition.CompetitionTimes)body;
            List<SkaterRecord> it;
            List copied;
            if (body2 != null && (it = body2.getTimes()) != null) {
                copied = kotlin.collections.CollectionsKt.toList(it);
            } else {
                copied = null;
            }

            // geen tijden: lege lijst
            List times = copied == null ? kotlin.collections.CollectionsKt.emptyList() : copied;

            ((io.reactivex.SingleEmitter)emitter).onSuccess(times);
        } else {
            Throwable error = new Throwable("Response is null");
            ((io.reactivex.SingleEmitter)emitter).onError(error);
        }

    }
}
