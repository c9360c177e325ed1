/*
 * Speaks the stored text with the shared Utils.tts engine when the engine calls back after
 * initialising.
 */
package com.synolix.jascriptapp;

import android.speech.tts.TextToSpeech;

class TtsInitListener implements TextToSpeech.OnInitListener {

	private final String text;

	TtsInitListener(String text) {
		this.text = text;
	}

	@Override
	public void onInit(int status) {
		Utils.tts.speak(text, 0, null);
	}
}
