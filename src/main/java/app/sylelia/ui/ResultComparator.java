package app.sylelia.ui;

import app.skating.CompetitionsInYear;

import java.util.Comparator;

/**
 * Compares seasons with the arguments swapped, reversing compareValues' order.
 */
public final class ResultComparator<T> implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        return kotlin.comparisons.ComparisonsKt.compareValues(((CompetitionsInYear) second).getSeason(), ((CompetitionsInYear) first).getSeason());
    }
}
