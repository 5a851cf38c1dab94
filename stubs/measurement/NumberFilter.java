// Stand-in for Play services measurement's number filter message (not served): an audience
// filter on a number. Comparison types: 1 unknown, 2 less than, 3 greater than, 4 equal,
// 5 between min and max. A value given as null is one the filter does not set.
package measurement;

public final class NumberFilter {
    private final Integer comparisonType;
    private final String comparisonValue;
    private final String minComparisonValue;
    private final String maxComparisonValue;

    public NumberFilter(Integer comparisonType, String comparisonValue, String minComparisonValue, String maxComparisonValue) {
        this.comparisonType = comparisonType;
        this.comparisonValue = comparisonValue;
        this.minComparisonValue = minComparisonValue;
        this.maxComparisonValue = maxComparisonValue;
    }

    public boolean hasComparisonType() {
        return comparisonType != null;
    }

    public int getComparisonType() {
        return comparisonType == null ? 1 : comparisonType;
    }

    public boolean hasComparisonValue() {
        return comparisonValue != null;
    }

    public String getComparisonValue() {
        return comparisonValue == null ? "" : comparisonValue;
    }

    public boolean hasMinComparisonValue() {
        return minComparisonValue != null;
    }

    public String getMinComparisonValue() {
        return minComparisonValue == null ? "" : minComparisonValue;
    }

    public boolean hasMaxComparisonValue() {
        return maxComparisonValue != null;
    }

    public String getMaxComparisonValue() {
        return maxComparisonValue == null ? "" : maxComparisonValue;
    }
}
