package app.skating2;

import app.skating.CompetitionsInYear;

public final class SkaterYearLoader implements io.reactivex.SingleOnSubscribe   {

    public final int year;
    public final int skaterId;
    public final SpeedSkatingRepository repository;

    public SkaterYearLoader(int year, int skaterId , SpeedSkatingRepository repository) {
        this.year = year;
        this.repository = repository;
        this.skaterId = skaterId;

    }

    @Override
    public final void subscribe(io.reactivex.SingleEmitter callback) {

        // maak instantie van CompetitionsInYear
        // zet de jaargang
        // alle competities van dat jaar worden toegevoegd
        SpeedSkatingRepository repo = this.repository;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(repo, "this$0");

        CompetitionsInYear competitionsInYear = new CompetitionsInYear(0);
        final int jaar = this.year;
        final int skaterid = this.skaterId;
        // Season and skater are set before any request, so the result carries them even when the
        // year has no competitions.
        competitionsInYear.setSeason(jaar);
        competitionsInYear.setSkaterId(skaterid);
        SeasonCompetitionsLoader loader = new SeasonCompetitionsLoader(skaterid, jaar, repo);
        io.reactivex.Observable competitions = io.reactivex.Observable.create(loader);

        // Each competition of the season gets a seed times request; callback receives
        // competitionsInYear once all of them have finished.
        competitions.subscribe(new CompetitionsFetchSubscriber(repo, skaterid, competitionsInYear, callback));


    }
}
