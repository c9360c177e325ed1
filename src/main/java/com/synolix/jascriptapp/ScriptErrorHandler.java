package com.synolix.jascriptapp;

import org.mozilla.javascript.EcmaError;
import org.mozilla.javascript.EvaluatorException;
import org.mozilla.javascript.JavaScriptException;

/**
 * Handler interface for error related events.
 */
public interface ScriptErrorHandler {

    /**
     * Handler for syntax errors and other warnings reported by Evaluator.
     */
    void onEvaluatorException(EvaluatorException e);

    /**
     * Handler for exceptions thrown by the script.
     */
    void onJavaScriptException(JavaScriptException e);

    /**
     * Handler for any runtime error during script execution.
     */
    void onEcmaError(EcmaError e);
}
