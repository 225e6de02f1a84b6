/*
 * Stand-in for the maker's native engine libSwiftJni, which cannot be had here: the edit session of a
 * feature data source. Features change their tables only while editing; each operation keeps the
 * rows of the source's tables before and after it, which Back and Repeat restore; SaveEdit and
 * StopEdit(true) write the files, StopEdit(false) restores the rows as last saved.
 */
package swiftjni;

import java.util.Deque;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import mapwork.swift.system.FeatureDataSource;
import swiftjni.ShadowDataSource.Snap;
import swiftjni.ShadowDataSource.Source;

@Implements(value = FeatureDataSource.class, isInAndroidSdk = false)
public class ShadowFeatureDataSource {
	private static Source editing(int source) {
		Source s = Handles.get(source);
		return s != null && s.editing ? s : null;
	}

	@Implementation
	protected static int beginEdit(int source) {
		Source s = Handles.get(source);
		if (s == null || s.editing) {
			return 0;
		}
		s.editing = true;
		s.saved = new Snap(s);
		return 1;
	}

	@Implementation
	protected static void saveEdit(int source) {
		Source s = editing(source);
		if (s != null && s.write()) {
			s.saved = new Snap(s);
		}
	}

	@Implementation
	protected static int stopEdit(int source, int save) {
		Source s = editing(source);
		if (s == null || save == 1 && !s.write()) {
			return 0;
		}
		if (save != 1) {
			s.saved.restore();
		}
		s.editing = false;
		s.before = null;
		s.done.clear();
		s.undone.clear();
		return 1;
	}

	@Implementation
	protected static int isStartEdit(int source) {
		return editing(source) == null ? 0 : 1;
	}

	@Implementation
	protected static void beginEditOperation(int source) {
		Source s = editing(source);
		if (s != null) {
			s.before = new Snap(s);
		}
	}

	@Implementation
	protected static void stopEditOperation(int source) {
		Source s = editing(source);
		if (s != null && s.before != null) {
			s.done.push(new Snap[] { s.before, new Snap(s) });
			s.undone.clear();
			s.before = null;
		}
	}

	@Implementation
	protected static int backEditOperation(int source) {
		Source s = editing(source);
		return s == null ? 0 : step(s.done, s.undone, 0);
	}

	@Implementation
	protected static int repeatEditOperation(int source) {
		Source s = editing(source);
		return s == null ? 0 : step(s.undone, s.done, 1);
	}

	@Implementation
	protected static int getEditOperationCount(int source) {
		Source s = editing(source);
		return s == null ? 0 : s.done.size();
	}

	/** Moves one operation from one stack to the other, restoring the rows before (0) or after (1) it. */
	private static int step(Deque<Snap[]> from, Deque<Snap[]> to, int side) {
		Snap[] operation = from.poll();
		if (operation == null) {
			return 0;
		}
		operation[side].restore();
		to.push(operation);
		return 1;
	}
}
