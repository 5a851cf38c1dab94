/*
 * Starts one year request per season for a skater and feeds every answer into one shared
 * CompetitionYearCollector, which reorders the answers and pushes them to this Observable's
 * emitter.
 */
package app.skating2;

public final class CompetitionYearLoader implements io.reactivex.ObservableOnSubscribe {
    public final int count;
    public final int startYear;
    public final SpeedSkatingRepository repository;

    public final int skaterId;


    public CompetitionYearLoader(int count, int startYear, SpeedSkatingRepository repository, int skaterId) {
        this.count = count;
        this.startYear = startYear;
        this.repository = repository;
        this.skaterId = skaterId;

    }

    @Override
    public final void subscribe(io.reactivex.ObservableEmitter emitter) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this.repository, "repository");
        CompetitionYearCollector collector = new CompetitionYearCollector(startYear, count, emitter);

        {
            // Both checks run after the collector is built; count must be at least 1 and startYear
            // after 2000, otherwise subscribe throws.
            if (! (count > 0)) {
                throw new IllegalArgumentException("Failed requirement.");
            }
            if (! (startYear > 2000)) {
                throw new IllegalArgumentException("Failed requirement.");
            }
        }
        int index = 0;

        while(index < count) {
            System.out.println(index);

            // Years run newest first: startYear 2018 with count 3 gives 2020, 2019, 2018, matching
            // the collector's starting currentYear of startYear plus count minus 1.
            int year = startYear + (count - 1) - index;
            System.out.println("jaar wat opgezocht gaat worden: " + year);

            io.reactivex.Single.create(new SkaterYearLoader(year, skaterId, this.repository)).subscribe(collector);

            index++;
        }

    }
}
