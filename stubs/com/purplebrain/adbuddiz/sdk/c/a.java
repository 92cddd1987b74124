// Stand-in for the ad SDK: the thin progress bar drawn over an ad, filled to the fraction progress.
package com.purplebrain.adbuddiz.sdk.c;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

public class a extends View {
	public Double progress = 0.0;
	private final Paint paint = new Paint();

	public a(Context context) {
		super(context);
		paint.setColor(Color.GRAY);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.drawRect(0, 0, (float) (getWidth() * Math.min(1.0, progress)), getHeight(), paint);
	}
}
