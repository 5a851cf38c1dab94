package app.sylelia.ui;

import app.skating.CompetitionsInYear;

import java.util.Comparator;

/**
 * Compares seasons with the arguments swapped, reversing compareValues' order.
 */
public final class ResultComparator<T> implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        return kotlin.comparisons.ComparisonsKt.compareValues(((CompetitionsInYear) obj2).getSeason(), ((CompetitionsInYear) obj).getSeason());
    }
}
