/*
 * Orders CompetitionsInYear entries by season, lowest first; SortCompetitionsAction uses it to
 * sort a skater's year list.
 */
package app.skate.data;

import app.skating.CompetitionsInYear;

import java.util.Comparator;

public final class CompetitionComparator<T> implements Comparator {
    public CompetitionComparator() {
    }

    @Override
    public final int compare(Object first, Object second) {
        return kotlin.comparisons.ComparisonsKt.compareValues(((CompetitionsInYear) first).getSeason(), ((CompetitionsInYear) second).getSeason());
    }
}
