package swiftjni;
// TEMPORARY placeholder until the Setting helper's shadow lands; never committed.
public class ShadowSetting {
	public static String charset() { return null; }
}
