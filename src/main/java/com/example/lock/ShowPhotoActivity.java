/*
 * Image browser: an ImageSwitcher shows entries of photoIds, each horizontal swipe moves the index
 * by one, and a row of dots marks the current entry. The start index comes from the "position"
 * extra. Two buttons hand this activity to OpenImageScanListener and WallpaperSaveListener.
 */
package com.example.lock;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;
import android.widget.ViewSwitcher;

public class ShowPhotoActivity extends Activity implements View.OnTouchListener,

		ViewSwitcher.ViewFactory

{

	private ImageSwitcher imageSwitcher;

	private float touchStartX;

	private LinearLayout dotContainer;

	int[] photoIds;

	private Button saveButton;

	private Button pickButton;

	/**
	 * Current position in photoIds; onTouch only changes it within 0 to photoIds.length - 1.
	 */
	int currentIndex;

	private ImageView[] dotViews;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		this.setContentView(R.layout.photoview);

		this.prepareLayout();

		// The layout ids prevButton and nextButton back the save and pick buttons; neither one
		// steps through the images.
		saveButton = (Button) findViewById(R.id.prevButton);

		pickButton = (Button) findViewById(R.id.nextButton);

		pickButton.setOnClickListener(new OpenImageScanListener(
				ShowPhotoActivity.this));

		saveButton.setOnClickListener(new WallpaperSaveListener(
				ShowPhotoActivity.this));

		// the first slot holds no image resource
		photoIds = new int[] {

		0, R.drawable.xiaoge1,
				R.drawable.xiaoge3, R.drawable.xiaoge3, R.drawable.xiaoge3,
				R.drawable.xiaoge3, R.drawable.xiaoge3
		};

		imageSwitcher = (ImageSwitcher) findViewById(R.id.picswitcher);

		// The factory must be set before setImageResource below, because the switcher needs its
		// child views to show an image.
		imageSwitcher.setFactory(this);

		imageSwitcher.setOnTouchListener(this);

		dotContainer = (LinearLayout) this.findViewById(R.id.dotcontainer);

		// 存储小圆点视图的数组初始化（小圆点数组大小和要展示的图片的数量相同）

		dotViews = new ImageView[photoIds.length];

		// One dot is made for each photoIds entry, seven here; with 3 px on each side,
		// neighbouring dots sit 6 px apart.
		for (int i = 0; i < photoIds.length; i++) {
			// 实例化小圆点视图
			ImageView dot = new ImageView(this);
			// 将小圆点视图对象加入数组
			dotViews[i] = dot;
				// 设定小圆点视图的布局参数
			
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					new ViewGroup.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
			// 两个小圆点视图之间的左右间隙为3个像素
			params.leftMargin = 3;
			params.rightMargin = 3;
			// 给每一个小圆点设定默认显示的图片
			dot.setBackgroundResource(R.drawable.point_noraml);
			dotContainer.addView(dot, params);
		}

		// The extra defaults to 0 and is used as an array index as given.
		currentIndex = getIntent().getIntExtra("position", 0);
		imageSwitcher.setImageResource(photoIds[currentIndex]);
		// 设定被选中的小圆点图片

		updateDots(currentIndex);

	}

	/**
	 * Every dot is reset on each call, so exactly one dot is focused when selectedIndex is in
	 * range and none otherwise.
	 */
	private void updateDots(int selectedIndex) {
		for (int i = 0; i < dotViews.length; i++) {
			// 如果当前的i等于外界选择的索引，则将小圆点设置为点击状态的图片
			if (i == selectedIndex) {
				dotViews[i].setBackgroundResource(R.drawable.point_focused);
			} else {
				// 否则将小圆点设置为没有点击状态的图片
				dotViews[i].setBackgroundResource(R.drawable.point_noraml);
			}
		}
	}

	@Override
	public void onDestroy() {

		this.releaseResources();

		super.onDestroy();

	}

	public void releaseResources() {

	}

	public void prepareLayout() {

	}

	public void onEdgeReached() {

	}

	@Override
	public void onPause() {
		super.onPause();
		com.analytics.agent.StatsAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		com.analytics.agent.StatsAgent.onResume(this);
	}

	/**
	 * Only the X positions at press and release are compared: moves in between are ignored, and an
	 * unchanged X does nothing. Returning true consumes ACTION_DOWN, which makes the view deliver
	 * the matching ACTION_UP.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {

		switch (event.getAction()) {

		case MotionEvent.ACTION_DOWN:

			this.touchStartX = event.getX();

			break;

		case MotionEvent.ACTION_UP:

			float touchEndX = event.getX();

			// The finger moved right, so the previous image is shown, for example index 3 becomes
			// 2; at index 0 a toast appears instead.
			if (touchEndX > touchStartX) {

				if (currentIndex > 0) {

					imageSwitcher.setInAnimation(AnimationUtils.loadAnimation(
							getApplication(), R.anim.push_right_in));

					// 指定切换控件左右两边的动画效果，以达到切换控件视图的效果

					imageSwitcher.setOutAnimation(AnimationUtils
							.loadAnimation(getApplication(),
									R.anim.push_right_out));

					currentIndex--;

					// currentIndex is already in range here, so the modulo leaves it unchanged: 2
					// % 7 = 2.
					imageSwitcher.setImageResource(photoIds[currentIndex
							% photoIds.length]);
					updateDots(currentIndex);
				} else {

					this.onEdgeReached();

					Toast.makeText(getApplication(), getResources().getString(R.string.photo_prompt),
							Toast.LENGTH_SHORT).show();

				}

			}

			if (touchEndX < touchStartX) {

				// With seven entries the last valid index is 6, so a left swipe from 6 shows the
				// photo_last toast.
				if (currentIndex < photoIds.length - 1) {

					imageSwitcher.setInAnimation(AnimationUtils.loadAnimation(
							getApplication(), R.anim.push_left_in));

					imageSwitcher.setOutAnimation(AnimationUtils.loadAnimation(
							getApplication(), R.anim.push_left_out));

					currentIndex++;

					imageSwitcher.setImageResource(photoIds[currentIndex]);

					// 与上相对应，更新小圆点图标的切换

					updateDots(currentIndex);

				} else {

					this.onEdgeReached();

					Toast.makeText(getApplication(),
							getResources().getString(R.string.photo_last),
							Toast.LENGTH_SHORT).show();

				}

			}

			break;

		}

		return true;

	}

	/**
	 * ImageSwitcher calls this for each of its two child views; CENTER_CROP fills the view on its
	 * black background and crops whatever overflows.
	 */
	@Override
	public View makeView() {

		ImageView imageView = new ImageView(this);

		imageView.setBackgroundColor(Color.BLACK);

		imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

		imageView.setLayoutParams(new FrameLayout.LayoutParams(

		FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT));

		return imageView;

	}

}
