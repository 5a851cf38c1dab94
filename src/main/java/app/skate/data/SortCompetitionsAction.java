/*
 * Sorts the owning use case's skater year list by ascending season, then completes the given
 * emitter.
 */
package app.skate.data;

import java.util.List;

public final class SortCompetitionsAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {

    public final CompleteSkaterUseCase owner;
    public final io.reactivex.CompletableEmitter callback;

    @Override
    public final Object invoke() {
        List competitionsInYears = this.owner.completeSkater.competitionsInYears;
        // A null or single-entry list is left unsorted, but the emitter completes in every case.
        if (competitionsInYears != null && competitionsInYears.size() > 1) {
            kotlin.collections.CollectionsKt.sortWith(competitionsInYears, new CompetitionComparator<>());
        }
        this.callback.onComplete();
        return kotlin.Unit.INSTANCE;
    }

    public SortCompetitionsAction(CompleteSkaterUseCase owner, io.reactivex.CompletableEmitter callback) {
        super(0);
        this.owner = owner;
        this.callback = callback;
    }
}
