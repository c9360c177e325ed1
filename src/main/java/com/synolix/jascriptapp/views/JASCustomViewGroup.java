package com.synolix.jascriptapp.views;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

/***
 * This class is a custom view made for handling onMeasure and onDraw events.
 */

public class JASCustomViewGroup extends View
{

	/**
	 * Null means the matching event does only the View default.
	 */
	Ondraw draw = null;
	Onmeasure measure = null;

	/***
	 * Create a new custom view group
	 * @param context
     */
	public JASCustomViewGroup(Context context)
	{
		super(context);
	}

	/***
	 * Create a new custom view group
	 * @param context
	 * @param set
	 */
	public JASCustomViewGroup(Context context, AttributeSet set)
	{
		super(context, set);
	}

	/***
	 * Draw the custom view
	 * @param canvas
     */
	@Override
	protected void onDraw(Canvas canvas)
	{
		// The callback draws after the default drawing, so its output covers it.
		super.onDraw(canvas);

		// call callback
		if(draw != null)
		{
			draw.onDraw(canvas);
		}
	}

	/***
	 * Measure the custom view
	 * @param width
	 * <br>The allocated width of the custom view.
     * @param height
     * <br>The allocated height of the custom view.
     */
	@Override
	protected void onMeasure(int width, int height)
	{
		// A measured size is already set by super when the callback runs. The ints are packed
		// MeasureSpec values, not plain pixel sizes; MeasureSpec.getSize() and getMode() unpack
		// them.
		super.onMeasure(width, height);

		// call callback
		if(measure != null)
		{
			measure.onMeasure(width, height);
		}

	}

	/***
	 * Sets the draw class to use.
	 * @param draw
	 * <br>Use a canvas to draw on the view. Variable canvas contains canvas to draw on.
     */
	public void setOnDraw(Ondraw draw)
	{
		this.draw = draw;
	}

	/***
	 * Sets the measuring class to use.
	 * @param measure
	 * <br>Measure the view. Integers width and height contain the allocated view measurements.
	 * <br>Make sure to set measuredWidth and measuredHeight to the outcome of measure().
     */
	public void setOnMeasure(Onmeasure measure)
	{
		// Replaces any earlier callback; null stops the callback.
		this.measure = measure;
	}

	/***
	 * Callback for drawing the view.
	 */
	public interface Ondraw
	{
		/**Draw the view's elements.
		 * @param canvas
		 * <br>Canvas to draw on.
		 */
		void onDraw(Canvas canvas);

	}

	/***
	 * Callback for measuring the view.
	 */
	public interface Onmeasure
	{
		/***
		 * This code measures the view.
		 * @param width
		 * <br>The allocated width of the view.
		 * @param height
		 * <br>The allocated height of the view.
		 */
		void onMeasure(int width, int height);

	}
}
