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

        CompetitionsInYear body = response.body();
        // A response without body becomes an error; no competitions and no completion follow.
        if (body == null) {
            this.callback.onError(new Throwable("Response is null"));
        } else {
            List<Competition> competitions = body.getCompetitions();
            kotlin.jvm.internal.Intrinsics.checkNotNull(competitions);

            for (Competition competition : competitions) {

                // A null entry is reported as an error, which ends the stream: the emitter is then
                // disposed, so the other competitions and the completion are dropped.
                if (competition == null) {
                    this.callback.onError(new NullPointerException("onNext called with null. Null values are generally not allowed in 2.x operators and sources.")); // emit the exception
                    continue;
                }

                // alleen doorsturen zolang de emitter niet disposed is
                if (!this.callback.isDisposed()) {
                    this.callback.onNext(competition);          // stuur de competitie naar de ontvanger
                }
            }

            // alle competities zijn verstuurd
            this.callback.onComplete();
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
        this.callback.onError(t);
    }

    public CompetitionsCallback(io.reactivex.ObservableEmitter callback) {
        this.callback = callback;
    }
}
