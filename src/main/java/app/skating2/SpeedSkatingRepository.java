/*
 * Wraps the SpeedSkatingApi whose calls the loaders reach through the api field; a null API is
 * rejected.
 */
package app.skating2;

public final class SpeedSkatingRepository {
    public final SpeedSkatingApi api;

    public SpeedSkatingRepository(SpeedSkatingApi speedSkatingAPI) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(speedSkatingAPI, "speedSkatingAPI");
        this.api = speedSkatingAPI;
    }
}
