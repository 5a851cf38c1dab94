/*
 * Implemented by CompleteSkaterUseCase, whose Completable merges two loads before the store.
 */
package app.skate.data;

import app.skating.CompleteSkater;
import io.reactivex.Completable;

/**
 * Brings a stored skater up to date and stores it again; the work runs when subscribed.
 */
public interface SkaterCompletion {
    Completable completeSkater(CompleteSkater completeSkater);
}
