/*
 * Turns page console messages into an on-screen console. Each message is escaped, wrapped in
 * colored markup by its level and appended to the HTMLView's pageUrl string, which here
 * accumulates console HTML. The whole string is then rendered into titleView. The console bar is
 * revealed, capped at a third of the display height, and scrolled to the newest line.
 */
package com.synolix.jascriptapp;

import android.text.Html;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.ConsoleMessage.MessageLevel;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

class HtmlViewChromeClient extends WebChromeClient {
	private final HTMLView htmlView;
	public HtmlViewChromeClient(HTMLView ht) {
		htmlView = ht;
	}
	@Override
	public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
		// Any console message shows the bar and sets pendingLoad, which the menu reads to choose
		// between Show Console and Hide Console.
		htmlView.pendingLoad = true;
		htmlView.hiddenBar.setVisibility(View.VISIBLE);
		// Escaping first keeps page text from being parsed as markup by Html.fromHtml.
		String message = htmlView.escapeHtml(consoleMessage.message());
		MessageLevel level = consoleMessage.messageLevel();
		if(level == MessageLevel.LOG) {
			// LOG lines carry no line number or color, while other levels get the source line
			// number and a letter code. A level with no match appends nothing but the text is
			// still re-rendered.
			htmlView.pageUrl += message+"<br>";
		} else if(level == MessageLevel.DEBUG) {
			htmlView.pageUrl += "<font color='#34ab56'>" + consoleMessage.lineNumber() + " D: "+" "+message+"</font><br>";
		} else if(level == MessageLevel.ERROR) {
			htmlView.pageUrl += "<font color='red'>"+consoleMessage.lineNumber()+" E: "+" "+message+"</font><br>";
		} else if(level == MessageLevel.WARNING) {
			htmlView.pageUrl += "<font color='#c4566b'>" + consoleMessage.lineNumber() + " W: "+" "+message+"</font><br>";
		} else if(level == MessageLevel.TIP) {
			htmlView.pageUrl += "<font color='#345bb6'>" + consoleMessage.lineNumber() + " T: "+" "+message+"</font><br>";
		}
		htmlView.titleView.setText(Html.fromHtml(htmlView.pageUrl));
		// Cap the console at a third of the display height
		if(htmlView.titleView.getHeight() > htmlView.displayHeight / 3) {
			// Example: with displayHeight 1800, once the text grows past 600 pixels the header is
			// fixed at 600 pixels tall.
			htmlView.headerLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, htmlView.displayHeight / 3));
		} 
		((ScrollView)htmlView.titleView.getParent()).scrollTo(0, htmlView.titleView.getHeight());
		return super.onConsoleMessage(consoleMessage);
	}
	
	@Override
	public void onProgressChanged(WebView view, int progress) {
		super.onProgressChanged(view, progress);
	}

	@Override
	public void onReceivedTitle(WebView view, String title) {
		super.onReceivedTitle(view, title);
	}
}
