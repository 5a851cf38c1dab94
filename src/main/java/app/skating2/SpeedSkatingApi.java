/*
 * Retrofit interface for the speed-skating JSON API; each method returns a Call that the loaders
 * enqueue asynchronously.
 */
package app.skating2;

import app.skating.Competition;
import app.skating.CompetitionsInYear;
import app.skating.PrClass;
import app.skating.SeasonBests;
import app.skating.SkaterList;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface SpeedSkatingApi {
    @GET("/api/json/skater_lookup")
    retrofit2.Call<SkaterList> searchSkater(@Query("givenname") String name, @Query("familyname") String familyName, @Query("gender") String gender);

    @GET("/api/json/skater_lookup")
    retrofit2.Call<SkaterList> searchSkaterByName(@Query("givenname") String name, @Query("familyname") String familyName);

    /**
     * Unlike the other paths this one has no leading slash, so Retrofit resolves it relative to
     * the base URL's path.
     */
    @GET("api/json/skater_competitions")
    retrofit2.Call<CompetitionsInYear> getSkaterCompetitions(@Query("skater") int skaterId, @Query("season") Integer season);

    /**
     * start=0 is fixed in the path, and Retrofit appends skater as a further query parameter.
     */
    @GET("/api/json/season_bests?start=0")
    retrofit2.Call<SeasonBests> getSeasonBests(@Query("skater") int skaterId);

    @GET("/api/json/seed_times")
    retrofit2.Call<Competition.CompetitionTimes> getSeedTimes(@Query("skater") int skaterId, @Query("start") String start, @Query("end") String end);

    @GET("/api/json/personal_records")
    retrofit2.Call<PrClass> getPersonalRecords(@Query("skater") int skaterId);
}
