package app.skating2;

import app.skating.Skater;
import app.skating.SkaterList;

import java.util.List;

public final class SkaterListCallback implements h9.d_2<SkaterList> {
    public final c7.k_2<List<Skater>> callback;

    public SkaterListCallback(n7.a_2.a_3 callback) {
        this.callback = callback;
    }

    /**
     * The cause's message is appended to the printed text before the error goes to callback.
     */
    @Override
    public final void a(h9.b_2<SkaterList> call, Throwable t) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(call, "call");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(t, "t");
        StringBuilder sb = new StringBuilder();
        sb.append("Fout met het ophalen van de skaterlist + ");
        sb.append(t.getMessage());
        String str = sb.toString();
        System.out.println((Object)str);
        ((n7.a_2.a_3)this.callback).a(t);
    }

    @Override
    public final void b(h9.b_2<SkaterList> call, h9.z_2<SkaterList> response) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(call, "call");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(response, "response");
        c7.k_2<List<Skater>> emitter = this.callback;
        Object body = response.b;
        // A body with null skaters succeeds with an empty list, so a lookup without matches is no
        // error; only a missing body fails.
        if (body != null) {
            SkaterList b = (SkaterList)body;
            List<Skater> it;
            List copied;
            if (b != null && (it = b.getSkaters()) != null) {
                copied = e8.e_2.z(it);
            } else {
                copied = null;
            }

            // geen schaatsers: lege lijst
            List skaters = copied == null ? kotlin.collections.CollectionsKt.emptyList() : copied;

            ((n7.a_2.a_3)emitter).b(skaters);
        } else {
            Throwable error = new Throwable("Response is null");
            ((n7.a_2.a_3)emitter).a(error);
        }

    }
}
