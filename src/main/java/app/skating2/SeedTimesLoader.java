package app.skating2;

import app.skating.Competition;
import z1.s_2;

/**
 * Two constructors fill the same fields with different types; a() casts to Competition and
 * SpeedSkatingRepository, b() to the other pair, so each method only works for its own
 * constructor.
 */
public final class SeedTimesLoader implements
        c7.m_2,
        h2.b_2.a_2
{

    public final Object repository; // SpeedSkatingRepository or f2.l
    public final int skaterId;
    public final Object competition;

    public SeedTimesLoader(int skaterId, Competition competition, SpeedSkatingRepository repository) {
        super();
        this.skaterId = skaterId;
        this.competition = competition;
        this.repository = repository;
    }

    /**
     * internet request
     * antwoord naar emitter
     */
    @Override
    public final void a(n7.a_2.a_3 emitter) {

        SpeedSkatingRepository repository = (SpeedSkatingRepository)this.repository;
        Competition competition = (Competition)this.competition;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(repository, "this$0");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(competition, "$competition");

        // obtain the seedTimes for this competition
        String startDate = competition.getStartDateText();
        // Seed times are requested for the competition's date range, start date text to end date.
        String endDate = competition.getEndDate();

        repository.api.getSeedTimes(skaterId, startDate, endDate).h(
                new SeedTimesCallback(emitter));

    }

    @Override
    public final Object b() {
        f2.l repository = (f2.l) this.repository;
        s_2 competitie = (s_2) this.competition;

        // Passes skaterId plus one, not skaterId itself; b() always returns null.
        repository.d.b(competitie, skaterId + 1);

        return null;
    }

    public SeedTimesLoader(f2.l repository, s_2 competitie, int skaterId) {
        super();
        this.repository = repository;
        this.competition = competitie;
        this.skaterId = skaterId;
    }

}
