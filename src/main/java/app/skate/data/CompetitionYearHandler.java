/*
 * Merges one loaded CompetitionsInYear into the owning use case's skater. The skater's year list
 * is created on first use. A year with competitions replaces the entry with the same season, or is
 * appended when there is none. A year with no competitions leaves the list as it is.
 */
package app.skate.data;

import app.skating.CompetitionsInYear;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class CompetitionYearHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {

    public final CompleteSkaterUseCase owner;

    @Override
    public final Object invoke(Object value) {
        CompetitionsInYear competitionsInYear = (CompetitionsInYear) value;
        if (owner.completeSkater.competitionsInYears == null) {
            owner.completeSkater.competitionsInYears = new ArrayList<>();
        }

        if (!competitionsInYear.getCompetitions().isEmpty()) {
            List<CompetitionsInYear> years = owner.completeSkater.competitionsInYears;
            // Linear search for the first entry with a matching season. For example, with seasons
            // [2019, 2020], an incoming 2020 gives index 1 and replaces that entry, while 2021
            // ends at -1 and is appended.
            Iterator<CompetitionsInYear> iterator = years.iterator();
            int index = 0;
            while (true) {
                if (!iterator.hasNext()) {
                    index = -1;
                    break;
                }
                if (iterator.next().getSeason() == competitionsInYear.getSeason()) {
                    break;
                }
                index++;
            }

            if (index == -1) {
                years.add(competitionsInYear);
            } else {
                years.set(index, competitionsInYear);
            }

            System.out.println("CompInYearOnNext jaar " + competitionsInYear.getSeason());
        }

        return kotlin.Unit.INSTANCE;
    }

    public CompetitionYearHandler(CompleteSkaterUseCase owner) {
        super(1);
        this.owner = owner;
    }
}
