/*
 * Wraps a Mozilla Rhino runtime for running JavaScript in the app. The factory, optimization level
 * and debugger must be set before initialize(), which runs once: it enters a Rhino context, builds
 * a Global scope exposing the Android context as ctx, and applies the optimization level.
 * evaluate() then runs source through the factory with a ScriptEvaluator, and callFunction()
 * invokes a named function from the scope. The scope and option flags are static, so all instances
 * share them and the latest initialize() replaces the scope.
 */
package com.synolix.jascriptapp;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.mozilla.javascript.ContextFactory;
import org.mozilla.javascript.EcmaError;
import org.mozilla.javascript.EvaluatorException;
import org.mozilla.javascript.Function;
import org.mozilla.javascript.JavaScriptException;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.ScriptableObject;
import org.mozilla.javascript.tools.shell.Global;

public final class RhinoScriptEngine {
    /**
     * Static: set by initialize() and read by callFunction() and getScope(); null until some
     * instance initializes.
     */
    static Scriptable scope;
    private static Context appContext;
    static boolean retainScope;
    static boolean runtimeFlag;
    static boolean optimizeScope;
    static boolean strictMode;
    static boolean locationInError;
    static boolean stopped;
    private static boolean enhancedJavaAccess;
    private static boolean wrapped;
    private Context androidContext;
    /**
     * -1 unless changed; only applied when the factory is not exactly RhinoContextFactory.
     */
    private int optimizationLevel;
    private ScriptErrorHandler errorHandler;
    private boolean initialized;
    private boolean debugEnabled;
    private Object debugFrame;
    DebuggerWindow debuggerWindow;
    String scriptPrefix;
    String scriptSuffix;
    private ContextFactory contextFactory;
    private Object result;
    String scriptSource;
    private org.mozilla.javascript.Context context;
    private Function function;
    Scriptable returnScope;
    Scriptable globalScope;
    List pendingScripts;
    
    public static void setRetainScope(boolean flag) {
        retainScope = flag;
    }
    
    public static void setOptimizeScope(boolean flag) {
        optimizeScope = flag;
    }
    
    /**
     * Looks the name up in the shared scope and calls it with scope as both scope and this;
     * returns null when the name is not a Function or a handled Rhino error is caught. Relies on
     * context and contextFactory set up by initialize().
     */
    public Object callFunction(final String name, final Object[] args) {
        Object result = null;
        this.contextFactory.enterContext();
        try {
            this.result = scope.get(name, scope);
            if (this.result instanceof Function) {
                this.function = (Function)this.result;
                result = this.function.call(this.context, scope, scope, args);
            }
        }
        catch (EcmaError error) {
            if (this.errorHandler != null) {
                this.errorHandler.onEcmaError(error);
            }
            Log.e("EcmaError", error.getMessage());
        }
        catch (EvaluatorException evaluatorException) {
            if (this.errorHandler != null) {
                this.errorHandler.onEvaluatorException(evaluatorException);
            }
            Log.e("EvaluatorException", evaluatorException.getMessage());
        }
        catch (JavaScriptException javaScriptException) {
            if (this.errorHandler != null) {
                this.errorHandler.onJavaScriptException(javaScriptException);
            }
            Log.e("JavascriptException", javaScriptException.getMessage());
        }
        finally {
            // Pairs the enterContext above, so the entry count is restored even when an error or
            // an uncaught exception leaves the try.
            org.mozilla.javascript.Context.exit();
        }
        return result;
    }
    
    /**
     * Returns the script result as a string, or "" when a handled Rhino error occurs, since o
     * keeps its initial value. The source goes to ScriptEvaluator through scriptSource, with a
     * trailing newline, not as an argument. Needs a factory, set directly or by initialize().
     */
    public String evaluate(final String scriptSource, final String sourceName) {
        Object o = "";
        this.scriptSource = scriptSource + "\n";
        final String pkgDeclaration = "var pkg = " + this.androidContext.getPackageName() + ";";
        final String prefix = this.scriptPrefix == null ? "" : this.scriptPrefix;
        // Prepends the pkg declaration only once: with package com.a.b and prefix "x", the prefix
        // becomes "var pkg = com.a.b;x", and later calls see it already starts that way. The name
        // is inserted without quotes.
        if (!prefix.startsWith(pkgDeclaration)) {
            this.scriptPrefix = pkgDeclaration + prefix;
        }
        try {
            o = this.contextFactory.call(new ScriptEvaluator(this, sourceName));
        }
        catch (EcmaError error) {
            if (this.errorHandler != null) {
                this.errorHandler.onEcmaError(error);
            }
            Log.e("EcmaError", error.getMessage());
        }
        catch (EvaluatorException ex) {
            if (this.errorHandler != null) {
                this.errorHandler.onEvaluatorException(ex);
            }
            Log.e("EvaluatorException", ex.getMessage());
        }
        catch (JavaScriptException jsException) {
            if (this.errorHandler != null) {
                this.errorHandler.onJavaScriptException(jsException);
            }
            Log.e("JavascriptException", jsException.getMessage());
        }
        return o.toString();
    }
    
    public void setOptimizationLevel(final int optimizationLevel) {
        this.optimizationLevel = optimizationLevel;
    }
    
    public void setErrorHandler(final ScriptErrorHandler errorHandler) {
        this.errorHandler = errorHandler;
    }
    
    public void setScriptPrefix(final String scriptPrefix) {
        this.scriptPrefix = scriptPrefix;
    }
    
    /**
     * Unknown option names are ignored; the flags are static and affect every instance.
     */
    public void setOption(final String option, final boolean enabled) {
        if (option.equals("STRICT_MODE")) {
            RhinoScriptEngine.strictMode = enabled;
        }
        else if (option.equals("ENHANCED_JAVA_ACCESS")) {
            RhinoScriptEngine.enhancedJavaAccess = enabled;
        }
        else if (option.equals("LOCATION_IN_ERROR")) {
            RhinoScriptEngine.locationInError = enabled;
        }
    }
    
    public void setContextFactory(final ContextFactory contextFactory) {
        this.contextFactory = contextFactory;
    }
    
    public void setScriptSuffix(final String scriptSuffix) {
        this.scriptSuffix = scriptSuffix;
    }
    
    public void setWrapped(final boolean wrapped) {
        RhinoScriptEngine.wrapped = wrapped;
    }
    
    /**
     * Neither factory is installed here; pass the result to setContextFactory before initialize().
     */
    public ContextFactory createCacheContextFactory() {
        return new FeatureContextFactory(this.androidContext.getCacheDir());
    }
    
    public ContextFactory createInterpretingContextFactory() {
        return new RhinoContextFactory();
    }
    
    /**
     * Also resets the static optimizeScope to true, overriding an earlier setOptimizeScope(false)
     * from any instance.
     */
    public RhinoScriptEngine(final Context androidContext) {
        this.androidContext = androidContext;
        RhinoScriptEngine.appContext = this.androidContext;
        this.scriptPrefix = "";
        this.scriptSuffix = "";
        this.optimizationLevel = -1;
        this.pendingScripts = new ArrayList();
        RhinoScriptEngine.optimizeScope = true;
    }
    
    /**
     * Throws UnsupportedOperationException on a second call, and falls back to the interpreting
     * factory when none was set.
     */
    public void initialize() {
        if (this.initialized) {
            throw new UnsupportedOperationException();
        }
        this.initialized = true;
        if (this.contextFactory == null) {
            this.setContextFactory(this.createInterpretingContextFactory());
        }
        // This context is not exited here, so it stays entered on the calling thread for later
        // use.
        this.context = this.contextFactory.enterContext();
        RhinoScriptEngine.scope = new Global(this.context);
        this.globalScope = RhinoScriptEngine.scope;
        final Object javaToJS = org.mozilla.javascript.Context.javaToJS(this.androidContext, RhinoScriptEngine.scope);
        ScriptableObject.putProperty(RhinoScriptEngine.scope, "ctx", javaToJS);
        // Exact class comparison: a subclass of RhinoContextFactory uses optimizationLevel
        // instead.
        final Class<? extends ContextFactory> factoryClass = this.contextFactory.getClass();
        // the interpreting factory always runs scripts in interpreted mode
        if (factoryClass.equals(RhinoContextFactory.class)) {
            this.context.setOptimizationLevel(-1);
        }
        else {
            this.context.setOptimizationLevel(this.optimizationLevel);
        }
        this.context.setLanguageVersion(200);
        // Only takes effect if enableDebugger() was called before initialize(); calling it later
        // does not change this context.
        if (this.debugEnabled) {
            this.debuggerWindow = new DebuggerWindow(this.androidContext, "Debugger");
            this.debugFrame = new GroupHolder(this);
            final ScriptDebugger dbgr = new ScriptDebugger(this);
            this.context.setDebugger(dbgr, this.debugFrame);
        }
    }
    
    /**
     * May return the scope from another instance's most recent initialize().
     */
    public Scriptable getScope() {
        return RhinoScriptEngine.scope;
    }
    
    public void enableDebugger() {
        this.debugEnabled = true;
    }
}
