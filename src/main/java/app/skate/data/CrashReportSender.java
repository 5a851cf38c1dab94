/*
 * Serves two unrelated callbacks over one captured owner. As a Task continuation, it logs whether
 * a Crashlytics report was enqueued, deletes the report file on success and returns that outcome
 * as a Boolean. As a Completable source, it treats the owner as a SkaterPresenter and loads
 * competitions for the years firstYear through lastYear. The emitter is handed to the error and
 * completion handlers, and each year's result goes to CompetitionsInYearHandler.
 */
package app.skate.data;

import android.util.Log;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.crashlytics.internal.Logger;
import com.google.firebase.crashlytics.internal.common.CrashlyticsReportWithSessionId;

import app.skating2.CompetitionYearLoader;

import java.io.File;

import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableOnSubscribe;
import io.reactivex.Observable;
import io.reactivex.rxkotlin.SubscribersKt;

public final class CrashReportSender implements CompletableOnSubscribe, Continuation {

    public final Object owner;

    @Override
    public final Object then(Task task) {
        boolean enqueued;
        if (task.isSuccessful()) {
            CrashlyticsReportWithSessionId report = (CrashlyticsReportWithSessionId) task.getResult();
            Logger logger = Logger.getLogger();
            logger.d("Crashlytics report successfully enqueued to DataTransport: " + report.getSessionId());
            File reportFile = report.getReportFile();
            // A file that cannot be deleted only produces a warning; the report still counts as
            // enqueued.
            if (reportFile.delete()) {
                logger.d("Deleted report file: " + reportFile.getPath());
            } else {
                logger.w("Crashlytics could not delete report file: " + reportFile.getPath(), null);
            }
            enqueued = true;
        } else {
            Log.w("FirebaseCrashlytics", "Crashlytics report could not be enqueued to DataTransport", task.getException());
            enqueued = false;
        }

        return enqueued;
    }

    @Override
    public final void subscribe(CompletableEmitter emitter) {
        SkaterPresenter presenter = (SkaterPresenter) this.owner;
        // The range is inclusive: firstYear 2018 and lastYear 2020 give 3 years, and equal years
        // give 1. A count of 0 completes at once without any request.
        int yearCount = presenter.lastYear - presenter.firstYear + 1;
        if (yearCount != 0) {
            CompetitionYearLoader competitionYearLoader = new CompetitionYearLoader(yearCount, presenter.firstYear, presenter.api, presenter.getCompleteSkater().skater.getId());
            SubscribersKt.subscribeBy(Observable.create(competitionYearLoader), new ThrowableHandler(emitter),
                    new CompletableEmitterAction(emitter), new CompetitionsInYearHandler(presenter));
        } else {
            emitter.onComplete();
        }
    }

    public CrashReportSender(Object owner) {
        this.owner = owner;
    }
}
