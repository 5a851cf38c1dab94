// Stand-in for Play services measurement's flag holders (not served): the flag values that the
// measurement service's configuration hands the app, one field per flag provider in
// app.measurement. A new configuration sets the fields; until then they hold their defaults.
package measurement;

public final class MeasurementFlags {
    public static final MeasurementFlags CURRENT = new MeasurementFlags();

    public volatile boolean boolFlag;
    public volatile long intFlag;
    public volatile long longFlag;
    public volatile String listFlag = "";
    public volatile String configFlag = "";
    public volatile String nestedConfigFlag = "";
}
