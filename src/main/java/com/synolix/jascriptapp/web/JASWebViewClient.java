package com.synolix.jascriptapp.web;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.view.KeyEvent;
import android.webkit.HttpAuthHandler;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.mozilla.javascript.Context;

/***
 * This class handles many useful events for the web interface.
 */

public class JASWebViewClient extends WebViewClient
{

	/**
	 * Void events share one handler keyed by method name. Each should* hook has its own typed
	 * callback because it must return a value.
	 */
	Actions mactions = null; // event callback

	OverrideKeyEvent oke = null; // event callback which returns a boolean, shouldOverrideKeyEvent
	InterceptRequest ir = null; // event callback which returns a WebResourceResponse, shouldInterceptRequest
	OverrideUrlLoading oul = null; // event callback which returns a boolean, shouldOverrideUrlLoading

	@Override
	public void doUpdateVisitedHistory(WebView view, String url, boolean isReload)
	{
		super.doUpdateVisitedHistory(view, url, isReload);

		if(mactions != null)
		{
			mactions.handle("doUpdateVisitedHistory", new Object[] { view, url, isReload });
		}
	}

	@Override
	public void onFormResubmission(WebView view, Message dontResend, Message resend)
	{
		// The default answers with dontResend before the handler is called.
		super.onFormResubmission(view, dontResend, resend);

		if(mactions != null)
		{
			mactions.handle("onFormResubmission", new Object[] { view, dontResend, resend });
		}
	}

	@Override
	public void onLoadResource(WebView view, String url)
	{
		super.onLoadResource(view, url);

		if(mactions != null)
		{
			mactions.handle("onLoadResource", new Object[] { view, url });
		}
	}

	@Override
	@RequiresApi(api = Build.VERSION_CODES.M)
	public void onPageCommitVisible(WebView view, String url)
	{
		super.onPageCommitVisible(view, url);

		if(mactions != null)
		{
			// Only called on API 23 and later, so a handler must not rely on this event.
			mactions.handle("onPageCommitVisible", new Object[] { view, url });
		}
	}

	@Override
	public void onPageFinished(WebView view, String url)
	{
		super.onPageFinished(view, url);

		if(mactions != null)
		{
			mactions.handle("onPageFinished", new Object[] { view, url });
		}
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon)
	{
		super.onPageStarted(view, url, favicon);

		if(mactions != null)
		{
			mactions.handle("onPageStarted", new Object[] { view, url, favicon });
		}
	}

	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
	{
		super.onReceivedError(view, errorCode, description, failingUrl);

		if(mactions != null)
		{
			mactions.handle("onReceivedError", new Object[] { view, errorCode, description, failingUrl });
		}
	}

	@Override
	public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm)
	{
		// The default cancels the auth request before the handler is called.
		super.onReceivedHttpAuthRequest(view, handler, host, realm);

		if(mactions != null)
		{
			mactions.handle("onReceivedHttpAuthRequest", new Object[] { view, handler, host, realm });
		}
	}

	@Override
	public void onReceivedLoginRequest(WebView view, String realm, String account, String args)
	{
		super.onReceivedLoginRequest(view, realm, account, args);

		if(mactions != null)
		{
			mactions.handle("onReceivedLoginRequest", new Object[] { view, realm, account, args });
		}
	}

	@Override
	public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error)
	{
		// The default cancels the SSL request, and it runs before the handler is called.
		super.onReceivedSslError(view, handler, error);

		if(mactions != null)
		{
			mactions.handle("onReceivedSslError", new Object[] { view, handler, error });
		}
	}

	@Override
	public void onScaleChanged(WebView view, float oldScale, float newScale)
	{
		super.onScaleChanged(view, oldScale, newScale);

		if(mactions != null)
		{
			mactions.handle("onScaleChanged", new Object[] { view, oldScale, newScale });
		}
	}

	@Override
	public void onTooManyRedirects(WebView view, Message cancelMsg, Message continueMsg)
	{
		// The default sends cancelMsg before the handler is called.
		super.onTooManyRedirects(view, cancelMsg, continueMsg);

		if(mactions != null)
		{
			mactions.handle("onTooManyRedirects", new Object[] { view, cancelMsg, continueMsg });
		}
	}

	@Override
	public void onUnhandledKeyEvent(WebView view, KeyEvent event)
	{
		super.onUnhandledKeyEvent(view, event);

		if(mactions != null)
		{
			mactions.handle("onUnhandledKeyEvent", new Object[] { view, event });
		}
	}

	/***
	 * Use this method to attach the event you want to apply this JASWebViewClient event to.
	 * @param actions
	 * <br>Actions for handling the event. You can implement JASWebViewClient.Actions.
     */
	public void onWebViewActions(Actions actions)
	{
		// Replaces any earlier handler; null stops forwarding.
		this.mactions = actions;
	}

	/***
	 * This method sets the shouldOverrideKeyEvent class.
	 * @param oke
	 * <br>OverrideKeyEvent action.
     */
	public void setShouldOverrideKeyEvent(OverrideKeyEvent oke)
	{
		this.oke = oke;
	}

	/***
	 * This method sets the shouldInterceptRequest class.
	 * @param ir
	 * <br>InterceptRequest action.
     */
	public void setShouldInterceptRequest(InterceptRequest ir)
	{
		this.ir = ir;
	}

	/***
	 * This method sets the shouldOverrideUrlLoading action.
	 * @param oul
	 * <br>OverrideUrlLoading action.
     */
	public void setShouldOverrideUrlLoading(OverrideUrlLoading oul)
	{
		this.oul = oul;
	}

	@Override
	public WebResourceResponse shouldInterceptRequest(WebView view, String url)
	{
		// Runs off the UI thread, so ir must not touch views. A null response, from ir or super,
		// lets the WebView load url itself.
		return ir != null ? ir.shouldInterceptRequest(view, url) : super.shouldInterceptRequest(view, url);
	}

	@Override
	public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event)
	{
		if(oke != null)
		{
			// true means the app consumes the key event and the WebView never receives it.
			boolean ok = oke.shouldOverrideKeyEvent(view, event);

			// Same value as ok: toBoolean of a Boolean returns it unchanged.
			return Context.toBoolean(Boolean.valueOf(ok));
		}

		else
		{
			return super.shouldOverrideKeyEvent(view, event);
		}
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url)
	{
		if(oul != null)
		{
			// true stops the WebView from loading url; false lets it load.
			boolean ok = oul.shouldOverrideUrlLoading(view, url);

			return Context.toBoolean(Boolean.valueOf(ok));
		}

		else
		{
			return super.shouldOverrideUrlLoading(view, url);
		}
	}

	/***
	 * Action which the WebViewClient executes. For example: onPageStarted(). The code in the "handle" method executes; not the real implemented code.
	 */
	public interface Actions
	{

		/***
		 * This method handles the method call.
		 * @param method
		 * <br>Method caller name; for example onPageStarted().
		 * @param args
		 * <br>Arguments using the same order as onPageStarted(). For example: onPageStarted(WebView view, String url, Bitmap favicon) will be {view, url, favicon}.
		 */
		void handle(String method, Object[] args);

	}

	/***
	 * The same as shouldInterceptRequest
	 */
	public interface InterceptRequest
	{
		WebResourceResponse shouldInterceptRequest(WebView view, String url);
	}

	/***
	 * The same as shouldOverrideKeyEvent
	 */
	public interface OverrideKeyEvent
	{
		boolean shouldOverrideKeyEvent(WebView view, KeyEvent event);
	}

	/***
	 * The same as shouldOverrideUrlLoading
	 */
	public interface OverrideUrlLoading
	{

		boolean shouldOverrideUrlLoading(WebView view, String url);

	}

}
