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
        CompetitionsInYear cinyear = (CompetitionsInYear)t;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(cinyear, "competitionsInYear");

        this.pending.add(cinyear);

        // Sends every year that is now ready: if 2017 arrives while 2018 is outstanding, nothing
        // goes out; once 2018 arrives, 2018 and then 2017 are sent.
        for(boolean r =  this.emit(this.currentYear); r; r = this.emit(this.currentYear)) {
            this.currentYear--;
        }

        if (completed == total) {
            String jaar = Integer.toString(cinyear.getSeason());
            StringBuilder sb = new StringBuilder();
            sb.append("internetApi comp jaar ");
            sb.append(jaar);
            String mes = sb.toString();
            System.out.println((Object)mes);
            ((io.reactivex.ObservableEmitter) emitter).onComplete();
        }
    }

    /**
     * indien de competitions al beschikbaar zijn dan worden deze
     * doorgestuurd.
     */
    public final boolean emit(int rj) {
        boolean emitted = false;

        // Entries stay in pending after sending; the decreasing currentYear keeps them from being
        // sent twice.
        for(CompetitionsInYear cc : this.pending) {
            if (cc.getSeason() == rj) {
                io.reactivex.ObservableEmitter createEmitter = (io.reactivex.ObservableEmitter)this.emitter;
                // Nothing is sent once the emitter is DISPOSED, but completed still counts the
                // result.
                if (!createEmitter.isDisposed()) {
                    createEmitter.onNext(cc);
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
        this.completed++;
        io.reactivex.ObservableEmitter createEmitter = (io.reactivex.ObservableEmitter)this.emitter;
        createEmitter.onError(e);
        if (this.completed == this.total) {
            createEmitter.onComplete();
        }

    }

    @Override
    public final void onSubscribe(io.reactivex.disposables.Disposable p0) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(p0, "p0");
    }
}
