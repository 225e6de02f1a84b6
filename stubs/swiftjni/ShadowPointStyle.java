/*
 * Stand-in for the maker's native engine libSwiftJni, which cannot be had here: a PointStyle keeps its
 * PointSymbol wrappers in order.
 */
package swiftjni;

import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import mapwork.swift.draw2d.PointStyle;
import mapwork.swift.draw2d.PointSymbol;

@Implements(value = PointStyle.class, isInAndroidSdk = false)
public class ShadowPointStyle {
	@Implementation
	protected static int initPointStyle() {
		return Kept.add(new Object[] { Kept.list() });
	}

	private static List<PointSymbol> symbols(int handle) {
		return Kept.list(Kept.of(handle), 0);
	}

	@Implementation
	protected static void addPointSymbol(int handle, PointSymbol symbol) {
		symbols(handle).add(symbol);
	}

	@Implementation
	protected static PointSymbol setPointSymbol(int handle, int symbolIndex, PointSymbol symbol) {
		List<PointSymbol> list = symbols(handle);
		return symbolIndex < 0 || symbolIndex >= list.size() ? null : list.set(symbolIndex, symbol);
	}

	@Implementation
	protected static PointSymbol getPointSymbol(int handle, int symbolIndex) {
		List<PointSymbol> list = symbols(handle);
		return symbolIndex < 0 || symbolIndex >= list.size() ? null : list.get(symbolIndex);
	}

	@Implementation
	protected static int getPointSymbolCount(int handle) {
		return symbols(handle).size();
	}

	@Implementation
	protected static void clear(int handle) {
		symbols(handle).clear();
	}
}
