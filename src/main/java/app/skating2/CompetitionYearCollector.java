package app.skating2;

import app.skating.CompetitionsInYear;

import java.util.ArrayList;

/**
 * Emits per-year results newest first, starting at startjaar + aantal - 1, and completes the
 * emitter once total results are counted.
 */
public final class CompetitionYearCollector implements io.reactivex.SingleObserver {
    public final ArrayList<CompetitionsInYear> pending;
    public int completed;
    public int failed;
    public Throwable error;
    public int currentYear;
    public final io.reactivex.ObservableEmitter<CompetitionsInYear> emitter;

    public CompetitionYearCollector(int startjaar, int aantal, io.reactivex.ObservableEmitter emitter) {
        this.total = aantal;
        this.emitter = emitter;
        this.currentYear = (startjaar + aantal) - 1;
        this.pending = new ArrayList<>();
    }

    public final int total;

    /**
     * ontvang de competitions en sla deze lokaal op.
     */
    @Override
    public final void onSuccess(Object t) {
        CompetitionsInYear competitionsInYear = (CompetitionsInYear)t;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(competitionsInYear, "competitionsInYear");

        this.pending.add(competitionsInYear);

        // Sends every year that is now ready: if 2017 arrives while 2018 is outstanding, nothing
        // goes out; once 2018 arrives, 2018 and then 2017 are sent.
        for(boolean r =  this.emit(this.currentYear); r; r = this.emit(this.currentYear)) {
            this.currentYear--;
        }
        sendPastFailedYears();

        if (completed == total) {
            System.out.println("internetApi comp jaar " + competitionsInYear.getSeason());
            if (error != null) {
                emitter.tryOnError(error);
            } else {
                emitter.onComplete();
            }
        }
    }

    /**
     * Once every year has answered, the years still waiting behind a failed one are sent, newest
     * first.
     */
    public final void sendPastFailedYears() {
        if (this.pending.size() + this.failed == this.total) {
            for (; this.completed < this.total; this.currentYear--) {
                this.emit(this.currentYear);
            }
        }
    }

    /**
     * indien de competitions al beschikbaar zijn dan worden deze
     * doorgestuurd.
     */
    public final boolean emit(int year) {
        boolean emitted = false;

        // Entries stay in pending after sending; the decreasing currentYear keeps them from being
        // sent twice.
        for(CompetitionsInYear competitionsInYear : this.pending) {
            if (competitionsInYear.getSeason() == year) {
                // Nothing is sent once the emitter is DISPOSED, but completed still counts the
                // result.
                if (!this.emitter.isDisposed()) {
                    this.emitter.onNext(competitionsInYear);
                }

                this.completed++;
                emitted = true;
            }

        }

        return emitted;
    }

    /**
     * error handler
     */
    @Override
    public final void onError(Throwable e) {
        // A failed year still counts toward total, so completion can still be reached.
        // The other years still go out; the error ends the stream once every year has answered.
        this.completed++;
        this.failed++;
        this.error = e;
        sendPastFailedYears();
        if (this.completed == this.total) {
            this.emitter.tryOnError(e);
        }

    }

    @Override
    public final void onSubscribe(io.reactivex.disposables.Disposable disposable) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(disposable, "disposable");
    }
}
