package app.skating2;

import app.skating.Competition;
import app.skating.CompetitionsInYear;
import app.skating.PrClass;
import app.skating.SeasonBests;
import app.skating.SkaterList;
import j9.t_2;

public interface SpeedSkatingApi {
    /**
     * searchSkater and searchSkaterByName share this path; the second omits gender.
     */
    @j9.f_2("/api/json/skater_lookup")
    h9.b_2<SkaterList> searchSkater(@t_2("givenname") String name, @t_2("familyname") String familyName, @t_2("gender") String gender);

    @j9.f_2("/api/json/skater_lookup")
    h9.b_2<SkaterList> searchSkaterByName(@t_2("givenname") String name, @t_2("familyname") String familyName);

    @j9.f_2("api/json/skater_competitions")
    h9.b_2<CompetitionsInYear> getSkaterCompetitions(@t_2("skater") int skaterId, @t_2("season") Integer season);

    /**
     * start=0 is fixed in the path; only skater varies per call.
     */
    @j9.f_2("/api/json/season_bests?start=0")
    h9.b_2<SeasonBests> getSeasonBests(@t_2("skater") int skaterId);

    @j9.f_2("/api/json/seed_times")
    h9.b_2<Competition.CompetitionTimes> getSeedTimes(@t_2("skater") int skaterId, @t_2("start") String start, @t_2("end") String end);

    @j9.f_2("/api/json/personal_records")
    h9.b_2<PrClass> getPersonalRecords(@t_2("skater") int skaterId);
}
