/*
 * Stand-in for the maker's native engine libSwiftJni, which cannot be had here: a cursor is the rows
 * a search found and the position of the next one; each step gives a new feature of that row.
 */
package swiftjni;

import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import mapwork.swift.system.Feature;
import mapwork.swift.system.FeatureCursor;
import swiftjni.ShadowDataSet.Row;
import swiftjni.ShadowDataSet.Table;

@Implements(value = FeatureCursor.class, isInAndroidSdk = false)
public class ShadowFeatureCursor {
	static final class State {
		final Table table;
		final List<Row> rows;
		int next;

		State(Table table, List<Row> rows) {
			this.table = table;
			this.rows = rows;
		}
	}

	@Implementation
	protected static void moveFirst(int cursor) {
		State c = Handles.get(cursor);
		if (c != null) {
			c.next = 0;
		}
	}

	@Implementation
	protected static Feature moveNext(int cursor) {
		State c = Handles.get(cursor);
		return c == null || c.next >= c.rows.size() ? null
				: Handles.wrap(Feature.class, new ShadowFeature.State(c.table, c.rows.get(c.next++)));
	}
}
