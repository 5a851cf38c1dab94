/*
 * Contract for storage on the device, implemented by SkaterDatabase. loadSkater answers at once,
 * while the other calls return Rx types whose work waits for a subscriber.
 */
package app.skate.data;

import java.util.List;

import app.skating.CompleteSkater;
import app.skating.Skater;
import io.reactivex.Completable;
import io.reactivex.Single;

/**
 * The skaters kept on the device (favourites and the own skater), each stored whole by its id.
 */
public interface SkaterRepository {
    /** The stored skater with this id, or null. */
    CompleteSkater loadSkater(int id);

    /**
     * Gives the plain Skater part of each stored entry, without its records or competitions.
     */
    Single<List<Skater>> observeAllSkaters();

    /** Fails when no skater with this id is stored. */
    Single<CompleteSkater> observeSkater(int id);

    /** Stores the skater under its id, replacing an earlier copy. */
    Completable saveSkater(CompleteSkater completeSkater);

    Completable deleteSkater(int id);
}
