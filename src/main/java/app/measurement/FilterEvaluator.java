/*
 * Base for audience filters: it holds a filter's name, id and match state, and provides static
 * helpers that test one value against a numeric or string filter. Both helpers return three
 * states: true, false, or null when the filter is missing parts, cannot be parsed or has an
 * unsupported type. applyNegation keeps null as null, so an unknown result is never turned into a
 * match. Subclasses provide the filter id and whether the filter is sequential or session scoped.
 */
package app.measurement;

import com.google.android.gms.common.internal.Preconditions;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import measurement.NumberFilter;
import measurement.StringFilter;

public abstract class FilterEvaluator {
    public Boolean matches;
    public Boolean sequenceMatches;
    public Long firstTimestamp;
    public Long lastTimestamp;
    public final String name;
    public final int id;

    public abstract int getFilterId();

    public abstract boolean isSequential();

    public abstract boolean isSessionScoped();

    /**
     * Returns null when the comparison type is absent, is 1 or is unknown, or when a required
     * bound is missing or not numeric. Otherwise it compares with BigDecimal.compareTo, so 1.0 and
     * 1.00 count as equal.
     */
    public static Boolean evaluateNumber(BigDecimal value, NumberFilter filter, double tolerance) {
        Preconditions.checkNotNull(filter);
        boolean hasComparisonType = filter.hasComparisonType();
        Boolean result = null;
        if (hasComparisonType) {
            int comparisonType = filter.getComparisonType();
            boolean matched = true;
            // Type 1 skips this block and reaches the final return null.
            if (comparisonType != 1) {
                if (filter.getComparisonType() == 5) {
                    if (!filter.hasMinComparisonValue() || !filter.hasMaxComparisonValue()) {
                        return null;
                    }
                } else if (!filter.hasComparisonValue()) {
                    return null;
                }
                int type = filter.getComparisonType();
                BigDecimal upperBound;
                BigDecimal lowerBound;
                BigDecimal comparand;
                if (filter.getComparisonType() == 5) {
                    if (!MeasurementUtils.isNumeric(filter.getMinComparisonValue()) || !MeasurementUtils.isNumeric(filter.getMaxComparisonValue())) {
                        return null;
                    }
                    try {
                        // Between uses min as the lower bound and max as the upper bound. If lower
                        // exceeds upper, no value can match.
                        lowerBound = new BigDecimal(filter.getMinComparisonValue());
                        upperBound = new BigDecimal(filter.getMaxComparisonValue());
                        comparand = null;
                    } catch (NumberFormatException e) {
                        return null;
                    }
                } else {
                    if (!MeasurementUtils.isNumeric(filter.getComparisonValue())) {
                        return null;
                    }
                    try {
                        comparand = new BigDecimal(filter.getComparisonValue());
                        lowerBound = null;
                        upperBound = null;
                    } catch (NumberFormatException e) {
                        return null;
                    }
                }
                // Only the bounds that the chosen type needs have been parsed. The other bounds
                // stay null and end in a null result.
                if (type == 5 ? lowerBound != null : comparand != null) {
                    // After the decrement, 1 means less than, 2 greater than, 3 equal and 4
                    // between. Type 2 becomes 1, and so on.
                    if (--type != 1) {
                        if (type != 2) {
                            if (type != 3) {
                                // Between is inclusive at both ends. With bounds 5 and 10, the
                                // values 5 and 10 both match and 10.01 does not.
                                if (type != 4 || lowerBound == null) {
                                    return result;
                                }
                                if (value.compareTo(lowerBound) < 0 || value.compareTo(upperBound) > 0) {
                                    matched = false;
                                }
                            } else {
                                if (comparand == null) {
                                    return result;
                                }
                                // A non-zero tolerance gives an open window of twice the tolerance
                                // on each side. With comparand 10 and tolerance 0.5 the window is
                                // (9, 11), so 9 fails and 10.9 matches. With zero tolerance the
                                // value must equal the comparand exactly.
                                if (tolerance != 0.0
                                        ? value.compareTo(comparand.subtract(new BigDecimal(tolerance)
                                        .multiply(new BigDecimal(2)))) <= 0
                                        || value.compareTo(comparand.add(new BigDecimal(tolerance).multiply(new BigDecimal(2))))
                                        >= 0 : value.compareTo(comparand) != 0) {
                                    matched = false;
                                }
                            }
                            result = matched;
                        } else if (comparand != null) {
                            // Strictly greater than: a value equal to the comparand fails.
                            return value.compareTo(comparand) <= 0 ? false : matched;
                        }
                    } else if (comparand != null) {
                        // Strictly less than: a value equal to the comparand fails.
                        return value.compareTo(comparand) >= 0 ? false : matched;
                    }
                }
                return result;
            }
        }
        return null;
    }

    public FilterEvaluator(String name, int id) {
        this.name = name;
        this.id = id;
    }

    /**
     * Returns null for a null value, a missing or type 1 match type, a missing expression or
     * expression list, or an unknown type. Case-insensitive matching upper-cases both sides with
     * Locale.ENGLISH, except for regular expressions, which use pattern flags instead.
     */
    public static Boolean evaluateString(String value, StringFilter filter, MeasurementLogger logger) {
        Preconditions.checkNotNull(filter);
        Boolean result = null;
        if (value == null) {
            return null;
        }
        if (filter.hasMatchType() && filter.getMatchType() != 1) {
            if (filter.getMatchType() == 7) {
                if (filter.getExpressionListCount() == 0) {
                    return null;
                }
            } else if (!filter.hasExpression()) {
                return null;
            }

            int matchType = filter.getMatchType();
            boolean caseSensitive = filter.getCaseSensitive();
            String expected;
            // Regular expressions keep their original case so that character classes are not
            // changed. Type 7 uses the list and not this single expression.
            if (!caseSensitive && matchType != 2 && matchType != 7) {
                expected = filter.getExpression().toUpperCase(Locale.ENGLISH);
            } else {
                expected = filter.getExpression();
            }

            List expectedList;
            if (filter.getExpressionListCount() == 0) {
                expectedList = null;
            } else {
                expectedList = filter.getExpressionList();
                // The upper-cased copy is unmodifiable and leaves the filter's own list untouched.
                if (!caseSensitive) {
                    ArrayList upperCased = new ArrayList<>(expectedList.size());
                    for (String item : (List<String>) expectedList) {
                        upperCased.add(item.toUpperCase(Locale.ENGLISH));
                    }
                    expectedList = Collections.unmodifiableList(upperCased);
                }
            }

            String regex;
            if (matchType == 2) {
                regex = expected;
            } else {
                regex = null;
            }

            if (matchType == 7 ? expectedList != null && !expectedList.isEmpty() : expected != null) {
                // The value is upper-cased to match the already upper-cased expressions. For
                // example, "abc" with expression "AbC" both become "ABC".
                if (!caseSensitive && matchType != 2) {
                    value = value.toUpperCase(Locale.ENGLISH);
                }
                boolean matched;
                // After the decrement, 1 means regex, 2 prefix, 3 suffix, 4 contains, 5 exact and
                // 6 list membership.
                switch (--matchType) {
                    case 1:
                        {
                            if (regex == null) {
                                return result;
                            }
                            int flags = !caseSensitive ? Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE : 0;
                            try {
                                // matches() requires the whole value to match, not just a
                                // substring.
                                return Pattern.compile(regex, flags).matcher(value).matches();
                            } catch (PatternSyntaxException e) {
                                // An invalid pattern is logged and gives null, not false.
                                logger.warn.logValue("Invalid regular expression in REGEXP audience filter. expression", regex);
                                return result;
                            }
                        }
                    case 2:
                        matched = value.startsWith(expected);
                        break;
                    case 3:
                        matched = value.endsWith(expected);
                        break;
                    case 4:
                        matched = value.contains(expected);
                        break;
                    case 5:
                        matched = value.equals(expected);
                        break;
                    case 6:
                        if (expectedList == null) {
                            return result;
                        }
                        matched = expectedList.contains(value);
                        break;
                    default:
                        return result;
                }
                result = matched;
            }
        }
        return result;
    }

    /**
     * Flips true or false when negate is set and passes null through, so negate=true turns true
     * into false.
     */
    public static Boolean applyNegation(Boolean result, boolean negate) {
        if (result == null) {
            return null;
        }
        return result.booleanValue() != negate;
    }
}
