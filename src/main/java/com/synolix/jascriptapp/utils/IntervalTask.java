/*
 * Runs on each Interval tick and calls the owner's current listener, skipping the tick if none is
 * set.
 */
package com.synolix.jascriptapp.utils;

class IntervalTask implements Runnable{
	private final Interval interval;
	
	IntervalTask(Interval interval){
		this.interval = interval;
	}
	
	@Override
	public void run(){
		if(interval.inter != null) interval.inter.onInterval();
	}
}
