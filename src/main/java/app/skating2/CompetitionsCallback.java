package app.skating2;

import app.skating.Competition;
import app.skating.CompetitionsInYear;

import java.util.List;

public final class CompetitionsCallback implements retrofit2.Callback<CompetitionsInYear> {
    /**
     * Each competition goes to this emitter one at a time, followed by completion.
     */
    public final io.reactivex.ObservableEmitter<Competition> callback;

    /**
     * Callback voor retrofit bij succesvol ontvangst van de
     * competities. Deze worden een voor een naar emitter onNext
     * gestuurd, daarna volgt onComplete.
     * @param call De retrofit request.
     * @param response De ontvangen response.
     */
    @Override
    public final void onResponse(retrofit2.Call<CompetitionsInYear> call, retrofit2.Response<CompetitionsInYear> response) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(call, "call");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(response, "response");

        io.reactivex.ObservableEmitter<Competition> emitter = callback;
        Object body = response.body();
        // A response without body becomes an error; no competitions and no completion follow.
        if (body == null) {
            Throwable error = new Throwable("Response is null");
            ((io.reactivex.ObservableEmitter) emitter).onError(error);
        } else {
            List<Competition> competitions = ((CompetitionsInYear) body).getCompetitions();
            kotlin.jvm.internal.Intrinsics.checkNotNull(competitions);

            for (Competition competition : competitions) {

                io.reactivex.ObservableEmitter createEmitter = (io.reactivex.ObservableEmitter)emitter;

                // A null entry is reported as an error, which ends the stream: the emitter is then
                // disposed, so the other competitions and the completion are dropped.
                if (competition == null) {
                    NullPointerException nullError = new NullPointerException("onNext called with null. Null values are generally not allowed in 2.x operators and sources.");
                    createEmitter.onError(nullError);                    // emit the exception
                    continue;
                }

                // alleen doorsturen zolang de emitter niet disposed is
                if (!createEmitter.isDisposed()) {
                    createEmitter.onNext(competition);          // stuur de competitie naar de ontvanger
                }
            }

            // alle competities zijn verstuurd
            ((io.reactivex.ObservableEmitter) emitter).onComplete();
        }

    }

    /**
     * Callback voor retrofit bij niet-succesvol ontvangst van de
     * competities. De fout wordt naar emitter onError gestuurd.
     * @param t De fout.
     */
    @Override
    public final void onFailure(retrofit2.Call<CompetitionsInYear> call, Throwable t) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(call, "call");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(t, "t");
        ((io.reactivex.ObservableEmitter) this.callback).onError(t);
    }

    public CompetitionsCallback(io.reactivex.ObservableEmitter callback) {
        this.callback = callback;
    }
}
