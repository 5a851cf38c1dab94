// Stand-in for Play services measurement's scheduler that a MainHandlerHelper builds for itself
// (not served): it belongs to that helper, whose main-thread handler runs what it schedules.
package measurement;

import app.measurement.MainHandlerHelper;

public final class HelperScheduler {
    public final MainHandlerHelper helper;

    public HelperScheduler(MainHandlerHelper helper) {
        this.helper = helper;
    }
}
