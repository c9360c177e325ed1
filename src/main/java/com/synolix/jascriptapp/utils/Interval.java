/*
 * Runs a repeating callback on one background thread. Ticks are scheduled in milliseconds as soon
 * as the object is built, and stop ends them for good.
 */
package com.synolix.jascriptapp.utils;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public final class Interval{
	public ScheduledExecutorService scheduler = Executors.newScheduledThreadPool(1);
	public IntervalListener inter;
	
	public Interval(long initialDelay, long period){
		// Scheduling starts in the constructor, before any listener can be set. Early ticks pass
		// with no effect until setIntervalListener is called.
		scheduler.scheduleAtFixedRate(new IntervalTask(this), initialDelay, period, TimeUnit.MILLISECONDS);
	}
	
	public void setIntervalListener(IntervalListener listener){ this.inter = listener; }
	public void stop(){ scheduler.shutdownNow(); }
	
	public interface IntervalListener {
		void onInterval();
	}
}
