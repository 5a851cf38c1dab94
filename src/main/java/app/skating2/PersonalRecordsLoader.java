package app.skating2;

public final class PersonalRecordsLoader implements c7.m_2 {
    public final SpeedSkatingRepository repository;
    public final int skaterId;

    @Override
    public final void a(n7.a_2.a_3 emitter) {
        SpeedSkatingRepository repo = repository;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(repo, "this$0");

        repo.api.getPersonalRecords(skaterId).h(
                new PersonalRecordsCallback(emitter));

    }

    public PersonalRecordsLoader(SpeedSkatingRepository repository, int skaterId) {
        this.repository = repository;
        this.skaterId = skaterId;
    }
}
