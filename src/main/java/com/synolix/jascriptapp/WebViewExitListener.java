/*
 * Exit handler that blanks the WebView and destroys it, then ends the whole process with status 0.
 */
package com.synolix.jascriptapp;

import android.content.DialogInterface;
import android.webkit.WebView;

class WebViewExitListener implements android.content.DialogInterface.OnClickListener {
   private final JSConsole console;
   private final WebView webView;

   WebViewExitListener(JSConsole console, WebView webView) {
       this.console = console;
       this.webView = webView;
   }

   @Override
   public void onClick(final DialogInterface dialog, final int which) {
       // The blank page is loaded before destroy, since the WebView may not be used once
       // destroyed.
       webView.loadUrl("about:blank");
       webView.destroy();
       System.exit(0);

   }
}
