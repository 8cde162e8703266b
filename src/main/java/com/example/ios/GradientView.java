/*
 * Draws one line of centred text whose paint shader is replaced on every frame of an endless
 * animator, so a highlight band sweeps across the text. The XML-attribute constructor reads the
 * text, size and colours, starts the animator and prepares the paint. onMeasure stores the size
 * that is used for centring. Detaching from the window cancels the animator.
 */
package com.example.ios;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.renrivia.ziplockscreen.R;

public class GradientView extends View{
	private String text; 
	private int textSize;
	private int width;
	private int height;
	int startColor;
	int endColor;
	private float ascent;
	private ValueAnimator animator;
	private Paint paint;
	Shader shader;
	float offset=0;
	private Drawable drawable;
	private int iconHeight;
	
	private ValueAnimator.AnimatorUpdateListener updateListener=new GradientUpdateListener(this);

	/**
	 * Sets up no text, paint or animator; only the attribute constructor does that.
	 */
	public GradientView(Context context) {
		super(context);
	}

	public GradientView(Context context,AttributeSet attrs) {
		super(context,attrs);
		//get all attributes from xml
		TypedArray ta=context.obtainStyledAttributes(attrs, R.styleable.GradientView);
		text=ta.getString(R.styleable.GradientView_text);
		// When the XML omits them, the defaults are text size 40, a gray start colour and a white
		// end colour.
		textSize=(int) ta.getDimension(R.styleable.GradientView_textSize, 40);
		startColor=ta.getColor(R.styleable.GradientView_startColor, Color.GRAY);
		endColor=ta.getColor(R.styleable.GradientView_endColor, Color.WHITE);
		drawable=context.getResources().getDrawable(R.drawable.arrow);
		iconHeight=drawable.getMinimumHeight();
		ta.recycle();
		//text animation
		animator=ValueAnimator.ofFloat(90,600);
		// The animated value runs from 90 to 600 over 1800 ms and repeats forever, sliding the
		// gradient's right edge across the text.
		animator.setDuration(1800);
		animator.addUpdateListener(updateListener);
		animator.setRepeatCount(ValueAnimator.INFINITE);
		animator.start();
		//prepare default paint
		paint = new Paint();
		paint.setAntiAlias(true);
		paint.setColor(endColor);
		paint.setTextSize(textSize);
		paint.setTextAlign(Paint.Align.CENTER);
		// Ascent is negative, so subtracting half of it in onDraw moves the baseline down and
		// centres the text vertically.
		ascent=paint.ascent();
		setFocusable(true);
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		// Shader is null until the first animator frame, and until then the plain endColor paint
		// is drawn.
		paint.setShader(shader);
		canvas.drawText(text, width/2, height/2-ascent/2-2, paint);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		width=MeasureSpec.getSize(widthMeasureSpec);
		height=MeasureSpec.getSize(heightMeasureSpec);
	}

	@Override
	protected void onDetachedFromWindow() {
		//the endless animation ends with the screen
		animator.cancel();
		super.onDetachedFromWindow();
	}
}
