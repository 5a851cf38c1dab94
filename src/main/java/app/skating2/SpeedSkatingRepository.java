package app.skating2;

public final class SpeedSkatingRepository {
    /**
     * The loaders reach every endpoint through this field.
     */
    public final SpeedSkatingApi api;

    public SpeedSkatingRepository(SpeedSkatingApi speedSkatingAPI) {
        m8.d_2.f("speedSkatingAPI", speedSkatingAPI);
        this.api = speedSkatingAPI;
    }
}
