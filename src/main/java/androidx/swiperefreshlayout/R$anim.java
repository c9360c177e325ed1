/*
 * Gives eight animation resources fixed int ids that share the high half 0x7f04 and run from
 * 0x0000 to 0x0007 in name order.
 */
package androidx.swiperefreshlayout;

/** Field containing anim resource ids.
 *  All values are compile-time constants.
 */
public final class R$anim {
	/**
	 * Callers inline these values, so callers must be recompiled if one changes.
	 */
	public static final int fade_in=0x7f040000;
	public static final int fade_out=0x7f040001;
	public static final int scale_in=0x7f040002;
	public static final int scale_out=0x7f040003;
	public static final int slide_in_from_left=0x7f040004;
	public static final int slide_in_from_right=0x7f040005;
	public static final int slide_out_to_left=0x7f040006;
	public static final int slide_out_to_right=0x7f040007;
}
