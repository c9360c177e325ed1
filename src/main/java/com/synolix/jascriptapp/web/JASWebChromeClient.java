package com.synolix.jascriptapp.web;

import android.graphics.Bitmap;
import android.os.Message;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.GeolocationPermissions;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebStorage;
import android.webkit.WebView;

import org.mozilla.javascript.Context;

/***
 * This class handles many useful events for the web interface.
 */

public class JASWebChromeClient extends WebChromeClient
{

	/**
	 * Each field is one handler for many events, told apart by the method name string. Void events
	 * go to mactions, and events with a boolean result go to bactions. Null keeps the platform
	 * default.
	 */
	Actions mactions = null; // event callback
	BooleanActions bactions = null; // event callback which returns a boolean

	@Override
	public void onCloseWindow(WebView window)
	{
		super.onCloseWindow(window);

		if(mactions != null)
		{
			mactions.handle("onCloseWindow", new Object[] { window });
		}
	}

	@Override
	public void onConsoleMessage(String message, int lineNumber, String sourceID)
	{
		super.onConsoleMessage(message, lineNumber, sourceID);

		if(mactions != null)
		{
			// This older overload shares the key "onConsoleMessage" with the ConsoleMessage
			// overload. Here the key reaches mactions with three args, and lineNumber is boxed to
			// Integer.
			mactions.handle("onConsoleMessage", new Object[] { message, lineNumber, sourceID });
		}
	}

	@Override
	public boolean onConsoleMessage(ConsoleMessage consoleMessage)
	{
		// With bactions set, super is never called. For every boolean event the handler's result
		// alone is returned.
		if(bactions != null)
		{
			boolean ok = bactions.handle("onConsoleMessage", new Object[] { consoleMessage });

			// Rhino's toBoolean of a Boolean returns its value, so this returns ok.
			return Context.toBoolean(Boolean.valueOf(ok));
		}

		else
		{
			return super.onConsoleMessage(consoleMessage);
		}
	}

	@Override
	public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg)
	{
		if(bactions != null)
		{
			// Returning true means the handler must send resultMsg carrying a new WebView.
			// Returning false refuses the window.
			boolean ok = bactions.handle("onCreateWindow", new Object[] { view, isDialog, isUserGesture, resultMsg });

			return Context.toBoolean(Boolean.valueOf(ok));
		}

		else
		{
			return super.onCreateWindow(view, isDialog, isUserGesture, resultMsg);
		}
	}

	@Override
	public void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota, long estimatedSize, long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater)
	{
		super.onExceededDatabaseQuota(url, databaseIdentifier, currentQuota, estimatedSize, totalUsedQuota, quotaUpdater);

		if(mactions != null)
		{
			// Handlers must match this exact key string. The three quota values arrive boxed as
			// Long.
			mactions.handle("onExceedDatabaseQuota", new Object[] { url, databaseIdentifier, currentQuota, estimatedSize, totalUsedQuota, quotaUpdater });
		}
	}

	@Override
	public void onGeolocationPermissionsHidePrompt()
	{
		super.onGeolocationPermissionsHidePrompt();

		if(mactions != null)
		{
			mactions.handle("onGeolocationPermissionsHidePrompt", new Object[] {});
		}
	}

	@Override
	public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback)
	{
		super.onGeolocationPermissionsShowPrompt(origin, callback);

		if(mactions != null)
		{
			mactions.handle("onGeolocationPermissionsShowPrompt", new Object[] { origin, callback });
		}
	}

	@Override
	public void onHideCustomView()
	{
		super.onHideCustomView();

		if(mactions != null)
		{
			mactions.handle("onHideCustomView", new Object[] {});
		}
	}

	@Override
	public boolean onJsAlert(WebView view, String url, String message, JsResult result)
	{
		if(bactions != null)
		{
			// If the handler returns true, it must call result.confirm() or result.cancel().
			// Otherwise the page stays blocked on the dialog.
			boolean ok = bactions.handle("onJsAlert", new Object[] { view, url, message, result });

			return Context.toBoolean(Boolean.valueOf(ok));
		}

		else
		{
			return super.onJsAlert(view, url, message, result);
		}
	}

	@Override
	public boolean onJsBeforeUnload(WebView view, String url, String message, JsResult result)
	{
		if(bactions != null)
		{
			boolean ok = bactions.handle("onJsBeforeUnload", new Object[] { view, url, message, result });

			return Context.toBoolean(Boolean.valueOf(ok));
		}

		else
		{
			return super.onJsBeforeUnload(view, url, message, result);
		}
	}

	@Override
	public boolean onJsConfirm(WebView view, String url, String message, JsResult result)
	{
		if(bactions != null)
		{
			boolean ok = bactions.handle("onJsConfirm", new Object[] { view, url, message, result });

			return Context.toBoolean(Boolean.valueOf(ok));
		}

		else
		{
			return super.onJsConfirm(view, url, message, result);
		}
	}

	@Override
	public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result)
	{
		if(bactions != null)
		{
			// Returning true means the handler answers through result.confirm(String) or
			// result.cancel().
			boolean ok = bactions.handle("onJsPrompt", new Object[] { view, url, message, defaultValue, result });

			return Context.toBoolean(Boolean.valueOf(ok));
		}

		else
		{
			return super.onJsPrompt(view, url, message, defaultValue, result);
		}
	}

	@Override
	public boolean onJsTimeout()
	{
		if(bactions != null)
		{
			boolean ok = bactions.handle("onJsTimeout", new Object[] {});

			return Context.toBoolean(Boolean.valueOf(ok));
		}

		else
		{
			return super.onJsTimeout();
		}
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress)
	{
		super.onProgressChanged(view, newProgress);

		if(mactions != null)
		{
			mactions.handle("onProgressChanged", new Object[] { view, newProgress });
		}
	}

	@Override
	public void onReachedMaxAppCacheSize(long requiredStorage, long quota, WebStorage.QuotaUpdater quotaUpdater)
	{
		super.onReachedMaxAppCacheSize(requiredStorage, quota, quotaUpdater);

		if(mactions != null)
		{
			mactions.handle("onReachedMaxAppCacheSize", new Object[] { requiredStorage, quota, quotaUpdater });
		}
	}

	@Override
	public void onReceivedIcon(WebView view, Bitmap icon)
	{
		super.onReceivedIcon(view, icon);

		if(mactions != null)
		{
			mactions.handle("onReceivedIcon", new Object[] { view, icon });
		}
	}

	@Override
	public void onReceivedTitle(WebView view, String title)
	{
		super.onReceivedTitle(view, title);

		if(mactions != null)
		{
			mactions.handle("onReceivedTitle", new Object[] { view, title });
		}
	}

	@Override
	public void onReceivedTouchIconUrl(WebView view, String url, boolean precomposed)
	{
		super.onReceivedTouchIconUrl(view, url, precomposed);

		if(mactions != null)
		{
			mactions.handle("onReceivedTouchIconUrl", new Object[] { view, url, precomposed });
		}
	}

	@Override
	public void onRequestFocus(WebView view)
	{
		super.onRequestFocus(view);

		if(mactions != null)
		{
			mactions.handle("onRequestFocus", new Object[] { view });
		}
	}

	@Override
	public void onShowCustomView(View view, int requestedOrientation, CustomViewCallback callback)
	{
		super.onShowCustomView(view, requestedOrientation, callback);

		if(mactions != null)
		{
			// Both onShowCustomView overloads use the same key. This one passes three args, with
			// requestedOrientation boxed to Integer; the other passes two.
			mactions.handle("onShowCustomView", new Object[] { view, requestedOrientation, callback });
		}
	}

	@Override
	public void onShowCustomView(View view, CustomViewCallback callback)
	{
		super.onShowCustomView(view, callback);

		if(mactions != null)
		{
			mactions.handle("onShowCustomView", new Object[] { view, callback });
		}
	}

	/***
	 * Use this method to attach the event you want to apply this JASWebChromeClient event to.
	 * @param actions
	 * <br>Actions for handling the event. You can implement JASWebChromeClient.Actions.
     */
	public void onWebChromeActions(Actions actions)
	{
		// Replaces any earlier handler; null restores default-only behaviour for void events.
		this.mactions = actions;
	}

	/***
	 * Use this method to attach the event you want to apply this JASWebChromeClient event to.
	 * @param actions
	 * <br>Boolean actions for handling the event. You can implement JASWebChromeClient.BooleanActions.
	 */
	public void onWebChromeBooleanActions(BooleanActions actions)
	{
		// Replaces any earlier handler; null makes every boolean event fall back to super.
		this.bactions = actions;
	}

	/***
	 * Action which the WebChromeClient executes. For example: onProgressChanged(). The code in the "handle" method executes; not the real implemented code.
	 */
	public interface Actions
	{
		/***
		 * Action which gets executed.
		 * <br>Note that this action does not have the same code as the one used in the WebChromeClient code.
		 * @param method
		 * <br>Name of the WebChromeClient method caller.<br>
		 * @param args
		 * <br>Arguments for the action.
		 */
		void handle(String method, Object[] args);

	}

	/***
	 * Action which the WebChromeClient executes. For example: onConsoleMessage(). The code in the "handle" method executes; not the real implemented code.
	 */
	public interface BooleanActions
	{
		/***
		 * Action which gets executed.
		 * <br>Note that this action does not have the same code as the one used in the WebChromeClient code.
		 * @param method
		 * <br>Name of the WebChromeClient method caller.<br>
		 * @param args
		 * <br>Arguments for the action.
		 */
		boolean handle(String method, Object[] args);

	}
}
