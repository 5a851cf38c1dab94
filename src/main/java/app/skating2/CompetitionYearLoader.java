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
        int jaar = startYear;
        int aantal = count;

        SpeedSkatingRepository repo = this.repository;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(repo, "this$0");
        // One collector is shared by every year, so results reach the emitter newest year first,
        // whatever order the requests finish in.
        CompetitionYearCollector collector = new CompetitionYearCollector(jaar, aantal, emitter);

        {
            // Both checks run before any request: count must be at least 1 and startYear above
            // 2000, else IllegalArgumentException.
            if (! (aantal > 0)) {
                String str = "Failed requirement.";
                throw new IllegalArgumentException(str.toString());
            }
            if (! (jaar > 2000)) {
                String str = "Failed requirement.";
                throw new IllegalArgumentException(str.toString());
            }
        }
        int index = 0;

        while(index < aantal) {
            System.out.println(index);

            // Years are requested newest first: startYear 2015 with count 3 asks 2017, 2016, then
            // 2015.
            int n = jaar + (aantal - 1) - index;
            StringBuilder sb = new StringBuilder();
            sb.append("jaar wat opgezocht gaat worden: ");
            sb.append(n);
            String string = sb.toString();
            System.out.println((Object)string);

            SkaterYearLoader loader = new SkaterYearLoader(n, skaterId , repo);
            io.reactivex.Single competitionsForYear = io.reactivex.Single.create(loader);

            competitionsForYear.subscribe(collector);

            int index2 = index + 1;
            index = index2;
        }

    }
}
