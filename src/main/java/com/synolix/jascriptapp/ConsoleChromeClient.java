/*
 * Shows a WebView's JavaScript console output in a TextView. Each message is HTML-escaped, given a
 * level prefix and colour, and appended to the shared console.consoleText buffer. The whole buffer
 * is then re-rendered and the scroller is moved down.
 */
package com.synolix.jascriptapp;

import android.text.Html;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.widget.ScrollView;
import android.widget.TextView;

class ConsoleChromeClient extends WebChromeClient {
   private final JSConsole console;
   private final TextView output;
   private final ScrollView scroller;

   ConsoleChromeClient(JSConsole console, TextView output, ScrollView scroller) {
       this.console = console;
       this.output = output;
       this.scroller = scroller;
   }

   @Override
   public boolean onConsoleMessage(ConsoleMessage msg) {
       // The message is escaped before it is wrapped in tags, so its own text is not read as
       // markup when Html.fromHtml parses the whole buffer.
       String m = console.escapeHtml(msg.message());
       ConsoleMessage.MessageLevel ml = msg.messageLevel();

       if (ml == ConsoleMessage.MessageLevel.LOG) {
           console.consoleText = console.consoleText + m + "<br>";
       } else if (ml == ConsoleMessage.MessageLevel.DEBUG) {
           console.consoleText = console.consoleText + "<font color='#34ab56'>" + msg.lineNumber() + " D: " + " " + m + "</font><br>";
       } else if (ml == ConsoleMessage.MessageLevel.ERROR) {
           console.consoleText = console.consoleText + "<font color='red'>" + msg.lineNumber() + " E: " + " " + m + "</font><br>";
       } else if (ml == ConsoleMessage.MessageLevel.WARNING) {
           console.consoleText = console.consoleText + "<font color='#c4566b'>" + msg.lineNumber() + " W: " + " " + m + "</font><br>";
       } else if (ml == ConsoleMessage.MessageLevel.TIP) {
           console.consoleText = console.consoleText + "<font color='#345bb6'>" + msg.lineNumber() + " T: " + " " + m + "</font><br>";
       }

       // The full accumulated buffer is parsed again on each message, so earlier entries keep
       // their colours.
       output.setText(Html.fromHtml(console.consoleText));
       scroller.scrollTo(0, output.getHeight());
       // Returning true tells WebView that the message was handled here.
       return true;
   }

}
