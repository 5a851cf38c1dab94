package app.skating2;

import app.skating.Skater;
import app.skating.SkaterList;

import java.util.List;

public final class SkaterListCallback implements retrofit2.Callback<SkaterList> {
    public final io.reactivex.SingleEmitter<List<Skater>> callback;

    public SkaterListCallback(io.reactivex.SingleEmitter callback) {
        this.callback = callback;
    }

    /**
     * The cause's message is appended to the printed text before the error goes to callback.
     */
    @Override
    public final void onFailure(retrofit2.Call<SkaterList> call, Throwable t) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(call, "call");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(t, "t");
        StringBuilder sb = new StringBuilder();
        sb.append("Fout met het ophalen van de skaterlist + ");
        sb.append(t.getMessage());
        String str = sb.toString();
        System.out.println((Object)str);
        ((io.reactivex.SingleEmitter)this.callback).onError(t);
    }

    @Override
    public final void onResponse(retrofit2.Call<SkaterList> call, retrofit2.Response<SkaterList> response) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(call, "call");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(response, "response");
        io.reactivex.SingleEmitter<List<Skater>> emitter = this.callback;
        Object body = response.body();
        // A body with null skaters succeeds with an empty list, so a lookup without matches is no
        // error; only a missing body fails.
        if (body != null) {
            SkaterList b = (SkaterList)body;
            List<Skater> it;
            List copied;
            if (b != null && (it = b.getSkaters()) != null) {
                copied = kotlin.collections.CollectionsKt.toList(it);
            } else {
                copied = null;
            }

            // geen schaatsers: lege lijst
            List skaters = copied == null ? kotlin.collections.CollectionsKt.emptyList() : copied;

            ((io.reactivex.SingleEmitter)emitter).onSuccess(skaters);
        } else {
            Throwable error = new Throwable("Response is null");
            ((io.reactivex.SingleEmitter)emitter).onError(error);
        }

    }
}
