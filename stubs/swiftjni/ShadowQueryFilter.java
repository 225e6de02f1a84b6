/*
 * Stand-in for the maker's native engine libSwiftJni, which cannot be had here: parses a query
 * expression, conditions FIELD op value (op = <> != < <= > >=; value a number or 'text') joined by
 * AND and OR (AND binding first), into a test of a table's row; a malformed expression gives 0.
 */
package swiftjni;

import java.util.function.BiPredicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import mapwork.swift.system.QueryFilter;
import swiftjni.ShadowDataSet.Row;
import swiftjni.ShadowDataSet.Table;

@Implements(value = QueryFilter.class, isInAndroidSdk = false)
public class ShadowQueryFilter {
	private static final Pattern CONDITION = Pattern.compile("\\s*(\\w+)\\s*(<>|!=|<=|>=|=|<|>)\\s*"
			+ "(?:'([^']*)'|([-+]?(?:\\d+\\.?\\d*|\\.\\d+)(?:e[-+]?\\d+)?))\\s*(?:(AND|OR)\\b|$)", Pattern.CASE_INSENSITIVE);

	@Implementation
	protected static int analyze(String expression) {
		BiPredicate<Table, Row> any = null, all = null;
		Matcher m = CONDITION.matcher(expression == null ? "" : expression);
		for (int at = 0; m.region(at, m.regionEnd()).lookingAt(); at = m.end()) {
			String text = m.group(3) != null ? m.group(3) : m.group(4);
			BiPredicate<Table, Row> c = condition(m.group(1), m.group(2), text, m.group(4) == null ? null : Double.valueOf(text));
			all = all == null ? c : all.and(c);
			if (!"AND".equalsIgnoreCase(m.group(5))) {
				any = any == null ? all : any.or(all);
				all = null;
			}
			if (m.group(5) == null) {
				return Handles.add(any);
			}
		}
		return 0;
	}

	private static BiPredicate<Table, Row> condition(String field, String op, String text, Double number) {
		return (t, r) -> {
			int i = t.field(field);
			Object v = i < 0 ? null : r.values[i];
			if (v == null) {
				return false;
			}
			int c = number != null && v instanceof Number n ? Double.compare(n.doubleValue(), number) : v.toString().compareTo(text);
			return switch (op) {
			case "=" -> c == 0;
			case "<>", "!=" -> c != 0;
			case "<" -> c < 0;
			case "<=" -> c <= 0;
			case ">" -> c > 0;
			default -> c >= 0;
			};
		};
	}
}
