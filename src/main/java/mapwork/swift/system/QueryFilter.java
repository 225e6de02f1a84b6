/*
 * Parses a filter expression in native code; CreateQueryFilter returns null when parsing yields a
 * zero handle and otherwise wraps the handle.
 */
package mapwork.swift.system;

public class QueryFilter {
	
	private static native int analyze(String expression);
	
	final int mNative;
	
	protected QueryFilter(int nativeintptr)
	{
		mNative = nativeintptr;
	}
	public static QueryFilter CreateQueryFilter(String expression)
	{
		int native_ptr = QueryFilter.analyze(expression);
		if(native_ptr == 0) return null;
		return new QueryFilter(native_ptr); 
	}
}
