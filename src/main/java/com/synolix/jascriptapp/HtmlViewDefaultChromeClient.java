/*
 * All console handling comes from the superclass, which is bound to the second argument.
 */
package com.synolix.jascriptapp;

class HtmlViewDefaultChromeClient extends HtmlViewChromeClient {
	
	private final HTMLView htmlView;
	HtmlViewDefaultChromeClient(HTMLView ht, HTMLView hs) {
		super(hs);
		htmlView = ht;
	}
}
