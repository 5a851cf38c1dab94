package app.skate.data;

import android.util.Log;

import app.skating2.CompetitionYearLoader;
import app.skating2.SpeedSkatingRepository;
import app.skating.Skater;

import java.io.File;

/**
 * Serves two unrelated roles: a callback for crash report tasks, and a completable that loads
 * competition years.
 */
public final class CrashReportSender implements c7.d_2, l3.a_2 {

    public final Object owner;

    @Override
    public final Object c(l3.i_2 task) {
        boolean enqueued;
        // On success the local report file is deleted; a failed delete is only logged.
        if (task.k()) {
            e5.a0_2 report = (e5.a0_2) task.h();
            f6.b_2 logger = f6.b_2.o;
            logger.h("Crashlytics report successfully enqueued to DataTransport: " + report.c());
            File reportFile = report.b();
            if (reportFile.delete()) {
                logger.h("Deleted report file: " + reportFile.getPath());
            } else {
                logger.o("Crashlytics could not delete report file: " + reportFile.getPath(), null);
            }
            enqueued = true;
        } else {
            Log.w("FirebaseCrashlytics", "Crashlytics report could not be enqueued to DataTransport", task.g());
            enqueued = false;
        }

        // Reflects only whether enqueueing succeeded, not whether the file was deleted.
        return enqueued;
    }

    @Override
    public final void e(l7.c.a_2 emitter) {
        SkaterPresenter presenter = (SkaterPresenter) this.owner;
        // The range is inclusive: firstYear 2018 and lastYear 2020 give 3.
        int yearCount = presenter.lastYear - presenter.firstYear + 1;
        // A zero count completes the emitter at once without any request.
        if (yearCount != 0) {
            Skater skater = presenter.getCompleteSkater().skater;
            int id = skater.getId();
            int firstYear = presenter.firstYear;
            SpeedSkatingRepository repository = presenter.api;
            CompetitionYearLoader competitionYearLoader = new CompetitionYearLoader(yearCount, firstYear, repository, id);
            // Errors and completion go to the emitter; each loaded year goes to
            // CompetitionsInYearHandler.
            t7.a_2.c(new m7.c<>(competitionYearLoader), new ErrorEmitterFunction(emitter),
                    new CompletableEmitterAction(emitter), new CompetitionsInYearHandler(presenter));
        } else {
            emitter.a();
        }
    }

    public CrashReportSender(Object owner) {
        this.owner = owner;
    }
}
