/*
 * Decides Rhino features on each query. When strictMode is set, it forces four strict-checking
 * features. When locationInError is set, it forces location information in errors. Any other
 * feature, or a feature whose flag is off, falls back to AndroidContextFactory's answer.
 */
package com.synolix.jascriptapp;

import com.faendir.rhino_android.AndroidContextFactory;

import java.io.File;

import org.mozilla.javascript.Context;

/**
 * Rhino context factory whose features follow the static RhinoScriptEngine flags, which are read on
 * every query.
 */
class FeatureContextFactory extends AndroidContextFactory {

	public FeatureContextFactory(File cacheDirectory) {
		super(cacheDirectory);
	}

	@Override
	protected boolean hasFeature(Context cx, int featureIndex) {
		if (RhinoScriptEngine.strictMode) {
			switch(featureIndex) {
				case Context.FEATURE_STRICT_MODE:
					return true;
				case Context.FEATURE_STRICT_VARS:
					return true;
				case Context.FEATURE_STRICT_EVAL:
					return true; 
				// With strict mode on, Rhino warnings are also raised as errors.
				case Context.FEATURE_WARNING_AS_ERROR:
					return true;
			}
		}
		if (RhinoScriptEngine.locationInError) {
			switch(featureIndex) {
				case Context.FEATURE_LOCATION_INFORMATION_IN_ERROR:
					return true;
			}
		}
		return super.hasFeature(cx, featureIndex);
    }

}
