/*
 * Orders seasons by ascending start year; compareValues places a null start year before any
 * non-null one.
 */
package app.sylelia.ui;

import app.skating.Season;

import java.util.Comparator;

public final class SeasonComparator<T> implements Comparator {

    @Override
    public final int compare(Object a, Object b) {
        return kotlin.comparisons.ComparisonsKt.compareValues(((Season) a).getStartYear(), ((Season) b).getStartYear());
    }
}
