package app.skating2;

import app.skating.Competition;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

/**
 * Two constructors fill the same fields with different types; subscribe() casts to Competition and
 * SpeedSkatingRepository, execute() to the other pair, so each method only works for its own
 * constructor.
 */
public final class SeedTimesLoader implements
        io.reactivex.SingleOnSubscribe,
        SynchronizationGuard.CriticalSection<Object>
{

    public final Object repository; // SpeedSkatingRepository or WorkScheduler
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
    public final void subscribe(io.reactivex.SingleEmitter emitter) {

        SpeedSkatingRepository repository = (SpeedSkatingRepository)this.repository;
        Competition competition = (Competition)this.competition;

        // obtain the seedTimes for this competition
        String startDate = competition.getStartDateText();
        // Seed times are requested for the competition's date range, start date text to end date.
        String endDate = competition.getEndDate();

        repository.api.getSeedTimes(skaterId, startDate, endDate).enqueue(
                new SeedTimesCallback(emitter));

    }

    @Override
    public final Object execute() {
        WorkScheduler scheduler = (WorkScheduler) this.repository;
        TransportContext context = (TransportContext) this.competition;

        // Passes skaterId plus one, not skaterId itself; execute() always returns null.
        scheduler.schedule(context, skaterId + 1);

        return null;
    }

    public SeedTimesLoader(WorkScheduler scheduler, TransportContext context, int skaterId) {
        super();
        this.repository = scheduler;
        this.competition = context;
        this.skaterId = skaterId;
    }

}
