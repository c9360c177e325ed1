package com.synolix.jascriptapp.web;

import android.app.Activity;
import android.text.TextUtils;
import android.webkit.ConsoleMessage;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * @summary WebFuncs acts as a wrapper for the WebView class, providing it with an interface specific to
 * executing/evaluating JavaScript.
 */
public class WebFuncs {


	/**
	 *
	 * Creates a WebFunc instance.
	 *
	 * @param ctx
	 *            The current activity (Cannot be null)
	 * @param input
	 *            The input of the code
	 * @param code
	 *            The code that will be evaluated
	 * @param libraries
	 *            The JavaScript libraries to include
	 * @param fc
	 *            The callback function (can be null if don't want to get
	 *            result, etc)
	 */
	public WebFuncs(Activity ctx, String input, String code, String[] libraries, ActionCallback fc) {
		// No HTML content and no base URL.
		this(ctx, null, input, code, libraries, null, fc);
	}

	/**
	 *
	 * Creates a WebFunc instance.
	 *
	 * @param ctx
	 *            The current activity (Cannot be null)
	 * @param content
	 *            The HTML that would be loaded
	 * @param input
	 *            The input of the code
	 * @param code
	 *            The code that will be evaluated
	 * @param libraries
	 *            The JavaScript libraries to include
	 * @param base
	 *            The base URL for the loaded data
	 * @param fc
	 *            The callback function (can be null if don't want to get
	 *            result, etc)
	 */
	public WebFuncs(Activity ctx, String content, String input, String code, String[] libraries, String base,
			ActionCallback fc) {
		this.ctx = ctx;
		this.input = input;
		this.code = code;
		this.baseUrl = base;
		this.fc = fc;
		// The WebView is built on the UI thread. wb and jsi stay null until WebLoader has run, so
		// getWebView and getJSInterface may return null right after construction.
		ctx.runOnUiThread(new WebLoader(this, ctx, input, libraries, content, base));
	}


	String code, baseUrl, input;
	JSInterface jsi;
	boolean apptheme;
	Activity ctx;
	ActionCallback fc;
	WebView wb;

	/**
	 * Escapes the characters in a {@link String} using escape characters.
	 *
	 * @param input
	 *            the {@link String} escape
	 * @return String with escaped characters
	 */
	public static String escapeString(String input) {
		// Backslashes must go first. Otherwise the backslashes added by the later replacements
		// would be doubled again; for example, a quote would end up as two backslashes and a
		// quote.
		String output = input.replace("\\", "\\\\"); // Order is important!
		output = output.replace("\"", "\\\"");
		// A backtick becomes two backslashes followed by the backtick.
		output = output.replace("`", "\\\\`");
		output = output.replace("\b", "\\b");
		output = output.replace("\f", "\\f");
		output = output.replace("\r", "\\r");
		output = output.replace("\t", "\\t");
		return output;
	}

	private void evaluate() {
		String fin = "";

		// The code is placed after return, so it must be a single expression. For example, 1+2
		// becomes (function(){ return 1+2 })();.
		fin += " (function(){ return ";
		fin += code;
		fin += " })();";
		wb.evaluateJavascript(fin, new ResultCallback(this));
	}

	/**
	 * Runs the code as statements, with inp set from the interface registered as ctx. That
	 * interface exists only when input was non-null. The result is discarded, and a null code does
	 * nothing.
	 */
	final void evaluate2() {
		if (code != null) {
			String fin = "var inp = ctx.getCode(); (function(){  ";
			fin += code;
			fin += "  })();";
			wb.evaluateJavascript(fin, null);
		}
	}

	/**
	 * Must match the variable name used in evaluate2 and CodePutter.
	 */
	public static String getValName() {
		return "inp";
	}

	/**
	 * Unescapes the characters in a {@link String} using escape characters.
	 *
	 * @param input
	 *            the {@link String} to unescape
	 * @return String with unescaped characters
	 */
	public static String unescapeString(String input) {
		// Escaped backslashes are split out first so that they are not read as part of another escape.
		String[] parts = input.split("\\\\\\\\", -1);
		for (int i = 0; i < parts.length; i++) {
			String output = parts[i];
			output = output.replace("\\\"", "\"");
			output = output.replace("\\\\`", "`");
			output = output.replace("\\b", "\b");
			output = output.replace("\\f", "\f");
			output = output.replace("\\r", "\r");
			output = output.replace("\\u003C", "<");
			output = output.replace("\\n", "\n");
			output = output.replace("\\t", "\t");
			parts[i] = output;
		}
		return TextUtils.join("\\", parts);
	}

	/**
	 *
	 * Destroys the underlying WebView.
	 *
	 */
	public void destroy() {
		// WebView calls are posted to the UI thread.
		ctx.runOnUiThread(new Destroyer(this));
	}

	/**
	 *
	 * Runs the specified JavaScript code with a callback.
	 *
	 * @param code
	 *            the code to run
	 * @param callback
	 *            The callback for the evaluation result. This can be null if no return value is needed.
	 */
	public void evaluateJS(String code, ValueCallback callback) {
		// Silently skipped if the WebView does not exist yet.
		ctx.runOnUiThread(new JsEvaluator(this, code, callback));
	}

	/**
	 *
	 * @return The JSInterface that was created when creating this WebFuncs instance.
	 */
	public JSInterface getJSInterface() {
		return jsi;
	}

	public WebSettings getWebSettings() {
		return wb.getSettings();
	}

	public WebView getWebView() {
		return wb;
	}

	/**
	 *
	 * Loads the given HTML content with the base URL.
	 *
	 * @param content
	 *            the HTML content to load
	 */
	public void loadData(String content) {
		ctx.runOnUiThread(new DataLoader(this, content));
	}

	/**
	 *
	 * Sets the code of the JavaScript interface and assigns it to the input variable.
	 *
	 * @param s
	 *            the new input value
	 */
	public void putData(String s) {
		// Re-binds the global inp. Scripts that copied inp earlier keep the old value.
		ctx.runOnUiThread(new CodePutter(this, s));
	}

	/**
	 * The callback interface for the WebFuncs class. (To receive results, etc)
	 */
	public interface ActionCallback {

		/**
		 * Used to receive the result from a previous operation. For instance values from running {@link WebFuncs}.
		 *
		 * @param result
		 *            the result of the operation, or null when a console message is reported
		 * @param log
		 *            the console message, or null
		 */
		void onReceiveResult(String result, ConsoleMessage log);
	}

	/**
	 * 
	 * The Interface for JavaScript to communicate with an application context.
	 *
	 */
	public static class JSInterface {

		String code;
		final WebFuncs funcs;
		ActionCallback callback;
		String variable;
		String variable2;

		JSInterface(WebFuncs funcs, String code, ActionCallback callback) {
			this.funcs = funcs;
			this.code = code;
			this.callback = callback;
			variable = "";
			variable2 = "";
		}

		/**
		 *
		 * @return The current code to be run in the JavaScript interface.
		 */
		@JavascriptInterface
		public String getCode() {
			return code;
		}

		@JavascriptInterface
		public String getVariable() {
			return variable;
		}

		@JavascriptInterface
		public String getVariable2() {
			return variable2;
		}

		/**
		 *
		 * Passes a result from JavaScript to the callback, if one is set.
		 *
		 * @param result the result to send
		 */
		@JavascriptInterface
		public void sendResult(String result) {
			if (callback != null) {
				callback.onReceiveResult(result, null);
			}
		}

		/**
		 *
		 * Set the code to be used on the JavaScript Interface.
		 *
		 * @param code the new code
		 */
		public void setCode(String code) {
			this.code = code;
		}

		public void setVariable(String s) {
			variable = s;
		}

		public void setVariable2(String s) {
			variable2 = s;
		}

	}
}
