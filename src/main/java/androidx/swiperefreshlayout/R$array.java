/*
 * Gives twelve array resources int ids from 0x7f0c0000 to 0x7f0c000b; code resolves each id
 * through the app's Resources to get the array itself.
 */
package androidx.swiperefreshlayout;

/** Field containing array resource ids.
 */
public final class R$array {
	public static final int appthemes=0x7f0c0002;
	/**
	 * appthemesvalues sorts after appthemes yet has the lower id, 0x7f0c0001 against 0x7f0c0002,
	 * so a field's place in this list says nothing about its id.
	 */
	public static final int appthemesvalues=0x7f0c0001;
	public static final int autosave=0x7f0c0003;
	public static final int autosavevalues=0x7f0c0004;
	public static final int optimizationlevel=0x7f0c0005;
	public static final int orderBy=0x7f0c000a;
	public static final int orderByValues=0x7f0c000b;
	public static final int smodes=0x7f0c0006;
	public static final int snmodes=0x7f0c0007;
	public static final int sortBy=0x7f0c0008;
	public static final int sortByValues=0x7f0c0009;
	public static final int textsizes=0x7f0c0000;
}
