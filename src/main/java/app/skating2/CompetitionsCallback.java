package app.skating2;

import app.skating.Competition;
import app.skating.CompetitionsInYear;

import java.util.List;

public final class CompetitionsCallback implements h9.d_2<CompetitionsInYear> {
    /**
     * Each competition goes to this emitter one at a time, followed by completion.
     */
    public final c7.g_2<Competition> callback;

    /**
     * Callback voor retrofit bij succesvol ontvangst van de
     * competities. Deze worden een voor een naar emitter onNext
     * gestuurd, daarna volgt onComplete.
     * @param call De retrofit request.
     * @param response De ontvangen response.
     */
    @Override
    public final void b(h9.b_2<CompetitionsInYear> call, h9.z_2<CompetitionsInYear> response) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(call, "call");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(response, "response");

        c7.g_2<Competition> emitter = callback;
        Object body = response.b;
        // A response without body becomes an error; no competitions and no completion follow.
        if (body == null) {
            Throwable error = new Throwable("Response is null");
            ((m7.c.a_2) emitter).b(error);
        } else {
            List<Competition> competitions = ((CompetitionsInYear) body).getCompetitions();
            kotlin.jvm.internal.Intrinsics.checkNotNull(competitions);

            for (Competition competition : competitions) {

                m7.c.a_2 createEmitter = (m7.c.a_2)emitter;

                // A null entry is reported as an error and skipped; the other competitions are
                // still sent and completion still follows.
                if (competition == null) {
                    NullPointerException nullError = new NullPointerException("onNext called with null. Null values are generally not allowed in 2.x operators and sources.");
                    createEmitter.b(nullError);                    // emit the exception
                    continue;
                }

                // alleen doorsturen zolang de emitter niet disposed is
                if (!((e7.b_2) createEmitter.get() == h7.b_2.DISPOSED)) {
                    createEmitter.m.c(competition);          // stuur de competitie naar de ontvanger
                }
            }

            // alle competities zijn verstuurd
            ((m7.c.a_2) emitter).a();
        }

    }

    /**
     * Callback voor retrofit bij niet-succesvol ontvangst van de
     * competities. De fout wordt naar emitter onError gestuurd.
     * @param t De fout.
     */
    @Override
    public final void a(h9.b_2<CompetitionsInYear> call, Throwable t) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(call, "call");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(t, "t");
        ((m7.c.a_2) this.callback).b(t);
    }

    public CompetitionsCallback(m7.c.a_2 callback) {
        this.callback = callback;
    }
}
