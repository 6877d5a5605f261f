/*
 * Sizes the candidate bar. Above API level 27 its height comes from the screen height minus the
 * system bars; on older levels it is a fixed 60 dp, and it measures to zero in float mode or
 * landscape. Above level 27 each measure also publishes the height and the on-screen position
 * through static fields shared by every instance.
 */
package com.iflytek.inputmethod.input.view.display.impl;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import app.FeatureGate;

import com.iflytek.common.util.data.ConvertUtils;
import com.iflytek.common.util.system.PhoneInfoUtils;
import com.iflytek.inputmethod.depend.input.skin.DisplayUtils;

public class CandidateView extends View{

	private int candidateWidth;
	private int candidateHeight;
	
	private static int candidateViewHeight;//候选区高度
	private static int[] screenLocation=new int[2];
	private boolean lockSizeChange = false;
	private boolean predictMode;
	private int candidateInitHeight;
	private boolean landscape;
	private int statusBarHeight, navigationBarHeight;
	private Context appContext;

	public CandidateView(Context context, AttributeSet attrs, int defStyle){
		super(context, attrs, defStyle);
		if(Build.VERSION.SDK_INT > 27) {
			appContext = context.getApplicationContext();
			landscape = PhoneInfoUtils.isLandscape(context);
			statusBarHeight = DisplayUtils.getStatusBarHeight(appContext);
			navigationBarHeight = DisplayUtils.getNavigationBarHeight(context);
			// statusBarHeight and navigationBarHeight must be assigned before this call, because
			// the height computation reads them.
			candidateInitHeight = getCandiateInitHeight();
		} else {
			candidateInitHeight = ConvertUtils.convertDipOrPx(context, 60);
		}
		candidateWidth = DisplayUtils.getScreenWidth(context);
		candidateHeight = candidateInitHeight;
	}
	
	public CandidateView(Context context, AttributeSet attrs){
		this(context, attrs, 0);
	}

	private int getCandiateInitHeight() {
		int height = 0;
		if(Build.VERSION.SDK_INT <= 27) {
			height = candidateInitHeight;
		} else {
			int realScreenHeight = DisplayUtils.getRealScreenHeight(appContext);
			int visibleScreenHeight = PhoneInfoUtils.getScreenHeight(appContext);
			// A zero real height falls back to the visible height, which makes fullscreen true
			// below.
			if(realScreenHeight == 0) {
				realScreenHeight = visibleScreenHeight;
			}

			// Example: real and visible height 2340 in landscape with an 80 status bar gives 2260;
			// in portrait with a 130 navigation bar it gives 2340 - 80 - 130 = 2130.
			boolean fullscreen = realScreenHeight == visibleScreenHeight;
			if(fullscreen && PhoneInfoUtils.isLandscape(getContext())) {
				height = realScreenHeight - statusBarHeight;
			} else {
				height = realScreenHeight - statusBarHeight - navigationBarHeight;
			}
		}

		return height;
	}

	/**
	 * In predict mode the view shows predictions after a commit rather than decoded candidates.
	 */
	public void setPredictMode(boolean predict){
		if (predictMode != predict) {
			predictMode = predict;
			invalidate();
		}
	}

	public void setLockSizeChange(boolean lock){
		lockSizeChange = lock;
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec){
		// The measure specs are ignored; the size comes from the constructor.
		if(Build.VERSION.SDK_INT > 27) {
			setMeasuredDimension(candidateWidth, candidateHeight);
			candidateViewHeight = candidateHeight;
			getLocationOnScreen(screenLocation);
		} else if(FeatureGate.isFloatMode() || PhoneInfoUtils.isLandscape(getContext())){
			setMeasuredDimension(0, 0);
		}else{
			setMeasuredDimension(candidateWidth, candidateHeight);
		}
	}
	
	public final static int getCandidateViewHeight(){
		return candidateViewHeight;
	}
	
	/**
	 * Returns the shared static array itself, so callers see later updates, and a write by any
	 * caller changes it for all.
	 */
	public static int[] getScreenLocation(){
		return screenLocation;
	}
}
