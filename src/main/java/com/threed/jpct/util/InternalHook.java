/*
 * A render hook that wraps an earlier hook so it can be put back later.
 */
package com.threed.jpct.util;

import com.threed.jpct.IRenderHook;

interface InternalHook extends IRenderHook {
	
	/**
	 * Returns the wrapped hook, which may be null if there was none.
	 */
	public IRenderHook getSuperHook();	

}
