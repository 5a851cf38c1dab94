package app.skating2;

import app.skating.Competition;
import app.skating.SkaterRecord;

import java.util.List;

public final class SeedTimesCallback implements h9.d_2<Competition.CompetitionTimes> {
    public final c7.k_2<List<SkaterRecord>> callback;

    public SeedTimesCallback(n7.a_2.a_3 callback) {
        this.callback = callback;
    }

    /**
     * The failure is passed on, so CompetitionRecordsSubscriber still lowers its pending count.
     */
    @Override
    public final void a(h9.b_2<Competition.CompetitionTimes> call, Throwable t) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(call, "call");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(t, "t");
        System.out.println((Object)"Deze reactive seed time is mislukt! :(");
        ((n7.a_2.a_3)this.callback).a(t);
    }

    @Override
    public final void b(h9.b_2<Competition.CompetitionTimes> call, h9.z_2<Competition.CompetitionTimes> response) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(call, "call");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(response, "response");
        c7.k_2<List<SkaterRecord>> emitter = this.callback;
        Object body = response.b;
        // A body with null times succeeds with an empty list, so the competition is kept; only a
        // missing body becomes an error.
        if (body != null) {
            Competition.CompetitionTimes body2 = (Competition.CompetitionTimes)body;
            List<SkaterRecord> it;
            List copied;
            if (body2 != null && (it = body2.getTimes()) != null) {
                copied = e8.e_2.z(it);
            } else {
                copied = null;
            }

            // geen tijden: lege lijst
            List times = copied == null ? kotlin.collections.CollectionsKt.emptyList() : copied;

            ((n7.a_2.a_3)emitter).b(times);
        } else {
            Throwable error = new Throwable("Response is null");
            ((n7.a_2.a_3)emitter).a(error);
        }

    }
}
