/*
 * Builds the CompetitionsInYear for one season of one skater. It creates an empty result tagged
 * with the season and the skater, then streams that season's competitions into a
 * CompetitionsFetchSubscriber. That subscriber and its record requests complete this Single.
 */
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
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this.repository, "repository");

        // A new object is made for each subscription and shared by all record subscribers of this
        // year, which add their competitions to it.
        CompetitionsInYear competitionsInYear = new CompetitionsInYear(0);
        competitionsInYear.setSeason(this.year);
        competitionsInYear.setSkaterId(this.skaterId);

        io.reactivex.Observable.create(new SeasonCompetitionsLoader(this.skaterId, this.year, this.repository))
                .subscribe(new CompetitionsFetchSubscriber(this.repository, this.skaterId, competitionsInYear, callback));


    }
}
