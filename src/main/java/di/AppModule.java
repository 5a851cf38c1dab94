package di;

import android.app.Application;

/**
 * Holds the application the component was made for.
 */
public class AppModule {
    public final Application application;

    public AppModule(Application application) {
        this.application = application;
    }
}
