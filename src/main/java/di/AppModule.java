package di;

import com.beldenix.sylelia.ApplicationClass;

public final class AppModule {
    public final ApplicationClass application;

    public AppModule(ApplicationClass application) {
        this.application = application;
    }
}
