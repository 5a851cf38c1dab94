/*
 * One-call contract, implemented by SkaterPresenter, that returns nothing to the caller.
 */
package app.skate.data;

import app.skating.CompleteSkater;

/**
 * Saves a skater on the device, first loading what it lacks; the caller does not wait for it.
 */
public interface SkaterActions {
    void saveSkater(CompleteSkater completeSkater);
}
