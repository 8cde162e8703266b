/*
 * On each animator frame, takes the animated value as the gradient's right edge, builds a
 * horizontal gradient spanning 300 units to its left, and requests a redraw that may come from any
 * thread.
 */
package com.example.ios;

import android.animation.ValueAnimator;
import android.graphics.LinearGradient;
import android.graphics.Shader;

class GradientUpdateListener implements ValueAnimator.AnimatorUpdateListener {
	private final GradientView view;

	GradientUpdateListener(GradientView view) {
		this.view=view;
	}
	@Override
	public void onAnimationUpdate(ValueAnimator animation) {
		view.offset =Float.parseFloat(animation.getAnimatedValue().toString());
		// With null positions the eight colours are spread evenly, so the end colour forms a band
		// in the middle of the span, and CLAMP extends the start colour beyond both ends.
		view.shader=new LinearGradient(view.offset-300, 100, view.offset,100, 
                new int[] {
				view.startColor, view.startColor, view.startColor, view.endColor, view.endColor, view.startColor, view.startColor, view.startColor}, null,
                Shader.TileMode.CLAMP);
         view.postInvalidate();
	}

}
