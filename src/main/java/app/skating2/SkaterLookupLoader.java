/*
 * Searches for skaters by a Skater's given and family name, adding gender as a filter only when
 * one is set, and delivers the matching list through SkaterListCallback.
 */
package app.skating2;

import app.skating.Skater;
import app.skating.SkaterList;

public final class SkaterLookupLoader implements io.reactivex.SingleOnSubscribe<java.util.List<Skater>> {
    public final Skater skater;
    public final SpeedSkatingRepository repository;

    public SkaterLookupLoader(Skater skater, SpeedSkatingRepository repository) {
        super();
        this.skater = skater;
        this.repository = repository;
    }

    @Override
    public final void subscribe(io.reactivex.SingleEmitter<java.util.List<Skater>> emitter) {
        // check if gender is null or empty string
        String gender = skater.getGender();
        // Null and empty gender are treated alike: both select the endpoint variant that sends no
        // gender parameter.
        boolean useSearchSkaterByName = gender == null || gender.length() == 0;

        retrofit2.Call<SkaterList> skaterCall = useSearchSkaterByName ?
                repository.api.searchSkaterByName(skater.getGivenName(), skater.getFamilyName()) :
                repository.api.searchSkater(skater.getGivenName(), skater.getFamilyName(), skater.getGender());

        skaterCall.enqueue(new SkaterListCallback(emitter));

    }
}
