/*
 * Draws a five-day chart of high and low temperatures as two polylines with dots and degree
 * labels. The width-and-arrays constructor computes all ten points once. It places five columns at
 * odd multiples of a tenth of the width and fits a shared vertical scale between the highest high
 * and the lowest low. onDraw only reads those points and the arrays, and the other two
 * constructors leave the points unset.
 */
package com.oa.eastfirst.adapter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.View;

import com.ds.greenbrowser.R;

public class TemperatureView extends View {

	private int[] sampleTemps = new int[] { -3, 5, -2, 6, 0, 7, 1, 5, 2, 6 };
	private int[] highTemps = new int[5];
	private int[] lowTemps = new int[5];
	/**
	 * Even indices hold high-temperature points and odd indices hold low ones, two per column from
	 * left to right.
	 */
	private Point[] points = new Point[10];
	private int width;

	public TemperatureView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

	}

	public TemperatureView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public TemperatureView(Context context, int width, int[] highTemps,
			int[] lowTemps) {
		super(context);
		this.width = width;
		this.highTemps = highTemps;
		this.lowTemps = lowTemps;

		// Columns sit at 1, 3, 5, 7 and 9 tenths of the width; with width 1000, x_step is 100 and
		// the columns are at 100, 300, 500, 700 and 900. Both arrays need at least five entries.
		int x_step = this.width / 10;
		int maxHighTemp = findMax(highTemps);
		int minLowTemp = findMin(lowTemps);

		int step;

		// Integer division truncates: with highs {10,12,8,9,11} and lows {2,3,0,1,4}, a max high
		// of 12 and a min low of 0 give step 400/12 = 33. Equal extremes would divide by zero, so
		// step becomes 0, every high sits at y 75 and every low at y 35.
		if (maxHighTemp != minLowTemp) {
			step = 400 / (maxHighTemp - minLowTemp);
		} else {
			step = 0;
		}

		// Both series are measured down from maxHighTemp, so a warmer value gets a smaller y and
		// sits higher. In the example above, high 10 gives y 75 + 33*2 = 141 and low 2 gives y 35
		// + 33*10 = 365.
		points[0] = new Point(x_step, 75 + step * (maxHighTemp - highTemps[0]));
		points[1] = new Point(x_step, 35 + step * (maxHighTemp - lowTemps[0]));

		points[2] = new Point(x_step * 3, 75 + step
				* (maxHighTemp - highTemps[1]));
		points[3] = new Point(x_step * 3, 35 + step
				* (maxHighTemp - lowTemps[1]));

		points[4] = new Point(x_step * 5, 75 + step
				* (maxHighTemp - highTemps[2]));
		points[5] = new Point(x_step * 5, 35 + step
				* (maxHighTemp - lowTemps[2]));

		points[6] = new Point(x_step * 7, 75 + step
				* (maxHighTemp - highTemps[3]));
		points[7] = new Point(x_step * 7, 35 + step
				* (maxHighTemp - lowTemps[3]));

		points[8] = new Point(x_step * 9, 75 + step
				* (maxHighTemp - highTemps[4]));
		points[9] = new Point(x_step * 9, 35 + step
				* (maxHighTemp - lowTemps[4]));

	}

	/**
	 * Scans from the first element; an empty array throws on array[0], and a repeated maximum
	 * simply keeps the same value.
	 */
	private int findMax(int[] array) {
		int max = array[0];
		for (int i = 0; i < array.length; i++) {
			if (max < array[i]) {
				max = array[i];
			}
		}
		return max;
	}

	/**
	 * Mirror of findMax for the smallest value, with the same empty-array behaviour.
	 */
	private int findMin(int[] array) {
		int min = array[0];
		for (int i = 0; i < array.length; i++) {
			if (min > array[i]) {
				min = array[i];
			}
		}
		return min;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		// Paints are created on each draw; the line and label paints share one colour per series.
		Paint highTemptPointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		highTemptPointPaint.setColor(Color.WHITE);

		Paint lowTemptPointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		lowTemptPointPaint.setColor(Color.WHITE);

		Paint highTemptLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		highTemptLinePaint.setARGB(0xff, 0xff, 0xcc, 0);
		highTemptLinePaint.setStrokeWidth(5.0f);

		Paint lowTemptLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		lowTemptLinePaint.setARGB(0xff, 0x00, 0xff, 0xff);
		lowTemptLinePaint.setStrokeWidth(5.0f);

		Paint highTemptTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		highTemptTextPaint.setARGB(0xff, 0xff, 0xcc, 0);
		highTemptTextPaint.setTextSize(40f);

		Paint lowTemptTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		lowTemptTextPaint.setARGB(0xff, 0x00, 0xff, 0xff);
		lowTemptTextPaint.setTextSize(40f);
		
		String DegreeIcon = getContext().getResources().getString(R.string.degree_icon);

		// Lines are drawn first and dots last, so each dot is painted over the line ends that meet
		// it.
		canvas.drawLine(points[0].x, points[0].y, points[2].x, points[2].y,
				highTemptLinePaint);
		canvas.drawLine(points[2].x, points[2].y, points[4].x, points[4].y,
				highTemptLinePaint);
		canvas.drawLine(points[4].x, points[4].y, points[6].x, points[6].y,
				highTemptLinePaint);
		canvas.drawLine(points[6].x, points[6].y, points[8].x, points[8].y,
				highTemptLinePaint);

		canvas.drawLine(points[1].x, points[1].y, points[3].x, points[3].y,
				lowTemptLinePaint);
		canvas.drawLine(points[3].x, points[3].y, points[5].x, points[5].y,
				lowTemptLinePaint);
		canvas.drawLine(points[5].x, points[5].y, points[7].x, points[7].y,
				lowTemptLinePaint);
		canvas.drawLine(points[7].x, points[7].y, points[9].x, points[9].y,
				lowTemptLinePaint);

        // High labels go 20 px left of and 30 px above their point, and low labels go 40 px left
        // of and 55 px below theirs, so highs read above their line and lows below.
        canvas.drawText(
                highTemps[0] + DegreeIcon, points[0].x - 20,
                points[0].y - 30, highTemptTextPaint);
        canvas.drawText(
                highTemps[1] + DegreeIcon, points[2].x - 20,
                points[2].y - 30, highTemptTextPaint);
        canvas.drawText(
                highTemps[2] + DegreeIcon,  points[4].x - 20,
                points[4].y - 30, highTemptTextPaint);
        canvas.drawText(
                highTemps[3] + DegreeIcon, points[6].x - 20,
                points[6].y - 30, highTemptTextPaint);
        canvas.drawText(
                highTemps[4] + DegreeIcon, points[8].x - 20,
                points[8].y - 30, highTemptTextPaint);

        canvas.drawText(
                lowTemps[0] + DegreeIcon, points[1].x - 40,
                points[1].y + 55, lowTemptTextPaint);
        canvas.drawText(
                lowTemps[1] + DegreeIcon, points[3].x - 40,
                points[3].y + 55, lowTemptTextPaint);
        canvas.drawText(
                lowTemps[2] + DegreeIcon, points[5].x - 40,
                points[5].y + 55, lowTemptTextPaint);
        canvas.drawText(
                lowTemps[3] + DegreeIcon, points[7].x - 40,
                points[7].y + 55, lowTemptTextPaint);
        canvas.drawText(
                lowTemps[4] + DegreeIcon, points[9].x - 40,
                points[9].y + 55, lowTemptTextPaint);

		canvas.drawCircle(points[0].x, points[0].y, 5f, highTemptPointPaint);
		canvas.drawCircle(points[1].x, points[1].y, 5f, lowTemptPointPaint);
		canvas.drawCircle(points[2].x, points[2].y, 5f, highTemptPointPaint);
		canvas.drawCircle(points[3].x, points[3].y, 5f, lowTemptPointPaint);
		canvas.drawCircle(points[4].x, points[4].y, 5f, highTemptPointPaint);
		canvas.drawCircle(points[5].x, points[5].y, 5f, lowTemptPointPaint);
		canvas.drawCircle(points[6].x, points[6].y, 5f, highTemptPointPaint);
		canvas.drawCircle(points[7].x, points[7].y, 5f, lowTemptPointPaint);
		canvas.drawCircle(points[8].x, points[8].y, 5f, highTemptPointPaint);
		canvas.drawCircle(points[9].x, points[9].y, 5f, lowTemptPointPaint);

	}

}
