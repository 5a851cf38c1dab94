// Stand-in for Play services measurement's string filter message (not served): an audience
// filter on a text. Match types: 1 unknown, 2 regex, 3 prefix, 4 suffix, 5 contains, 6 equals,
// 7 in the expression list. A match type or expression given as null is one the filter does not set.
package measurement;

import java.util.Collections;
import java.util.List;

public final class StringFilter {
    private final Integer matchType;
    private final String expression;
    private final boolean caseSensitive;
    private final List<String> expressionList;

    public StringFilter(Integer matchType, String expression, boolean caseSensitive, List<String> expressionList) {
        this.matchType = matchType;
        this.expression = expression;
        this.caseSensitive = caseSensitive;
        this.expressionList = expressionList == null ? Collections.emptyList() : Collections.unmodifiableList(expressionList);
    }

    public boolean hasMatchType() {
        return matchType != null;
    }

    public int getMatchType() {
        return matchType == null ? 1 : matchType;
    }

    public boolean hasExpression() {
        return expression != null;
    }

    public String getExpression() {
        return expression == null ? "" : expression;
    }

    public boolean getCaseSensitive() {
        return caseSensitive;
    }

    public int getExpressionListCount() {
        return expressionList.size();
    }

    public List<String> getExpressionList() {
        return expressionList;
    }
}
