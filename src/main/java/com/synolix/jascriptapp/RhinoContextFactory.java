package com.synolix.jascriptapp;

import org.mozilla.javascript.Callable;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.ContextFactory;
import org.mozilla.javascript.Scriptable;

/**
 * Subclass Rhino context factory so that we can create
 * and initialize a {@link Context} with our custom settings
 */
class RhinoContextFactory extends ContextFactory 
{

	/**
	 * Loading this class installs it as Rhino's global factory. initGlobal accepts only one custom
	 * global factory per process.
	 */
	static 
	{
        ContextFactory.initGlobal(new RhinoContextFactory());
    }
	
	/**
	 * The wrap factory set on the most recently created context
	 */
	private static PassThroughWrapFactory wrapFactory;
	
	public RhinoContextFactory() {}
	
    @Override
	protected Object doTopCall(
			Callable callable, 
			Context cx, 
			Scriptable scope,
            Scriptable thisObj, 
            Object[] args) {
		return super.doTopCall(callable, cx, scope, thisObj, args);
	}
	
	/**
	 * Rhino asks the factory on each feature check, so changes to the static flags apply to later
	 * checks in existing contexts too.
	 */
	@Override
    protected boolean hasFeature(Context cx, int featureIndex) 
	{
		//Enable strict mode when the RhinoScriptEngine.strictMode flag is set
		if (RhinoScriptEngine.strictMode )
		{
			switch (featureIndex) 
			{
			// When strictMode is set, all four strict features are forced on together.
			case Context.FEATURE_STRICT_MODE:
			case Context.FEATURE_WARNING_AS_ERROR:
			case Context.FEATURE_STRICT_EVAL:
			case Context.FEATURE_STRICT_VARS:
				return true;
			}
		}

		//output additional line number information when an exception is thrown
		if (RhinoScriptEngine.locationInError )
		{
			switch (featureIndex) 
			{
			case Context.FEATURE_LOCATION_INFORMATION_IN_ERROR:
				return true;
			}
		}

		// Any feature not forced on above keeps Rhino's default.
		return super.hasFeature(cx, featureIndex);
	}

	/**
	 * Creates and initializes a {@link Context}
	 * @see org.mozilla.javascript.ContextFactory#makeContext()
	 */
	@Override
	protected Context makeContext() 
	{
		Context cx = new Context();
		wrapFactory = new PassThroughWrapFactory();
		cx.setWrapFactory(wrapFactory);
		
		return cx;
	}
}
