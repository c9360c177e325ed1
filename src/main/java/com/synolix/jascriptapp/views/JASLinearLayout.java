package com.synolix.jascriptapp.views;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class JASLinearLayout extends LinearLayout
{

	/**
	 * Null leaves plain LinearLayout behaviour.
	 */
	OnDraw draw = null; // callback for drawing
	OnMeasure measure = null; // callback for measuring

	/***
	 * Create a new custom view
	 * @param context
	 */
	public JASLinearLayout(Context context)
	{
		super(context);
	}

	/***
	 * Create a new custom view
	 * @param context
	 * @param set
	 */
	public JASLinearLayout(Context context, AttributeSet set)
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
		// A LinearLayout does not draw itself unless it has a background or setWillNotDraw(false)
		// was called, so without one of these the callback may never run.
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
		// LinearLayout measures its children and sets its own size here, so the callback runs once
		// those sizes are known. width and height are MeasureSpec values.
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
	public void setOnDraw(OnDraw draw)
	{
		this.draw = draw;
	}

	/***
	 * Sets the measuring class to use.
	 * @param measure
	 * <br>Measure the view. Integers width and height contain the allocated view measurements.
	 * <br>Make sure to set measuredWidth and measuredHeight to the outcome of measure().
	 */
	public void setOnMeasure(OnMeasure measure)
	{
		this.measure = measure;
	}

	/***
	 * Callback for drawing the view.
	 */
	public interface OnDraw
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
	public interface OnMeasure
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
