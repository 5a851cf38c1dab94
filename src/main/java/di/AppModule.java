/*
 * Keeps a reference to the application for whatever code needs it; it has no behaviour.
 */
package di;

import com.beldenix.sylelia.ApplicationClass;

/**
 * Holds the application the component was made for.
 */
public final class AppModule {
    public final ApplicationClass application;

    public AppModule(ApplicationClass application) {
        this.application = application;
    }
}
