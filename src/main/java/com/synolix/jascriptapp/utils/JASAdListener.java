/*
 * Forwards each ad lifecycle callback to one OnAdListener as an integer event code, then calls the
 * base AdListener method. With no listener set, the event goes only to the base class.
 */
package com.synolix.jascriptapp.utils;

import com.google.android.gms.ads.AdListener;

public class JASAdListener extends AdListener{
	/**
	 * These are the event codes passed to OnAdListener. For example, a click arrives as 4 and a
	 * failed load as 2.
	 */
	final int ON_AD_LOADED = 1, ON_AD_FAILED_TO_LOAD = 2, ON_AD_IMPRESSION = 3, ON_AD_CLICKED = 4, ON_AD_OPENED = 5, ON_AD_CLOSED = 6, ON_AD_LEFT_APPLICATION = 7;
	
	// event listener
	OnAdListener adListener;
	
	@Override
	public void onAdClicked(){
		if(adListener != null) adListener.onAdListener(ON_AD_CLICKED);
		super.onAdClicked();
	}
	
	@Override
	public void onAdClosed(){
		if(adListener != null) adListener.onAdListener(ON_AD_CLOSED);
		super.onAdClosed();
	}
	
	@Override
	public void onAdFailedToLoad(int errorCode){
		// Only this event fills the varargs. The listener receives the error code as errorCode[0],
		// while every other event passes an empty array.
		if(adListener != null) adListener.onAdListener(ON_AD_FAILED_TO_LOAD, errorCode);
		super.onAdFailedToLoad(errorCode);
	}
	
	@Override
	public void onAdImpression(){
		if(adListener != null) adListener.onAdListener(ON_AD_IMPRESSION);
		super.onAdImpression();
	}
	
	@Override
	public void onAdLeftApplication(){
		if(adListener != null) adListener.onAdListener(ON_AD_LEFT_APPLICATION);
		super.onAdLeftApplication();
	}
	
	@Override
	public void onAdLoaded(){
		if(adListener != null) adListener.onAdListener(ON_AD_LOADED);
		super.onAdLoaded();
	}
	
	@Override
	public void onAdOpened(){
		if(adListener != null) adListener.onAdListener(ON_AD_OPENED);
		super.onAdOpened();
	}
	
	public void setAdListener(OnAdListener adListener){ this.adListener = adListener; }
	
	interface OnAdListener{
		/**
		 * The interface is package-private, so only classes in this package can implement it.
		 */
		void onAdListener(int event, int... errorCode);
	}
}
