package com.synolix.jascriptapp.views;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

/***
 * This class is a custom view made for handling onMeasure and onDraw events.
 */

public class JASCustomView extends View
{

	/**
	 * Null leaves only the default drawing.
	 */
	Ondraw draw = null; // callback for drawing
	Onmeasure measure = null; // callback for measuring

	/***
	 * Create a new custom view
	 * @param context
	 */
	public JASCustomView(Context context)
	{
		super(context);
	}

	/***
	 * Create a new custom view
	 * @param context
	 * @param set
	 */
	public JASCustomView(Context context, AttributeSet set)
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
		// Default drawing runs first, so anything the callback draws lands on top of it.
		super.onDraw(canvas);

		// call callback
		if(draw != null)
		{
			draw.onDraw(canvas);
		}
	}

	/**
	 * Measure the custom view
	 * @param width
	 * <br>The allocated width of the custom view.
     * @param height
	 * <br>The allocated height of the custom view.
     */
	@Override
	protected void onMeasure(int width, int height)
	{
		// super records a measured size before the callback runs. width and height are raw
		// MeasureSpec values with the mode bits included, so use MeasureSpec.getSize() to get
		// pixels.
		super.onMeasure(width, height);

		// call callback
		if(measure != null)
		{
			measure.onMeasure(width, height);
		}
	}

	/**
	 * Sets the draw class to use.
	 * @param draw
	 * <br>Use a canvas to draw on the view. Variable canvas contains canvas to draw on.
     */
	public void setOnDraw(Ondraw draw)
	{
		// Replaces any earlier callback; null goes back to default drawing only.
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
		this.measure = measure;
	}

	/***
	 * Callback for drawing the view.
	 */
	public interface Ondraw
	{

		/**
		 * Draw the view's elements.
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
