/*
 * Draws an optional night tint and mask rectangle, then lets a single delegate draw on top and
 * handle touches in this view. Each gesture is bound to the delegate that was current at
 * ACTION_DOWN. Replacing the delegate, or a new DOWN, first sends a synthetic ACTION_CANCEL to the
 * bound delegate and unbinds it, so no delegate is left mid-gesture and the rest of an interrupted
 * gesture is dropped.
 */
package com.iflytek.inputmethod.input.view.display.hcr;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import app.ComplexViewDelegate;

public class ComplexView extends View {

	private boolean nightMode;
	private boolean maskMode;//是否要绘制影音效果

	private Rect maskRect;//影音效果区域
	private Paint paint;

	private ComplexViewDelegate complexViewDelegate;
	/**
	 * Non-null only from a DOWN the delegate accepted until the matching UP or CANCEL, or until
	 * cancelTouch runs.
	 */
	private ComplexViewDelegate touchDelegate;//当前正在处理触屏响应的代理

	public ComplexView(Context context) {
		super(context);
		init();
	}

	public ComplexView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public ComplexView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}
	
	public void init() {
		this.paint = new Paint();
		this.maskRect = new Rect();
	}

	/**
	 * 是否日夜间模式
	 */
	public void setNightMode(boolean nightMode) {
		if(this.nightMode != nightMode) {
			this.nightMode = nightMode;
			invalidate();
		}
	}
	
	public boolean isNightMode() {
		return this.nightMode;
	}

	/**
	 * 设置是否要绘制影音效果
	 */
	public void setMaskMode(boolean maskMode) {
		if(this.maskMode != maskMode) {
			this.maskMode = maskMode;
			invalidate();
		}
	}

	/**
	 * 设置影音效果对应的区域
	 */
	public void setMaskRect(int left, int top, int right, int bottom) {
		// Comparing each edge lets an unchanged rectangle skip the set and the redraw; with the
		// mask off the new rectangle is only stored, and setMaskMode(true) later invalidates to
		// show it.
		if(this.maskRect.left != left ||
				this.maskRect.top != top ||
				this.maskRect.right != right ||
				this.maskRect.bottom != bottom) {
			this.maskRect.set(left, top, right, bottom);

			if(this.maskMode) {
				invalidate();//如果当前需要绘制影音效果，则直接重绘
			}
		}
	}

	/**
	 * 设置代理，目前只支持一个代理
	 */
	public void setComplexViewDelegate(ComplexViewDelegate delegate) {
		if(this.complexViewDelegate != delegate) {
			this.complexViewDelegate = delegate;

			cancelTouch();
		}
	}

	public ComplexViewDelegate getComplexViewDelegate() {
		return this.complexViewDelegate;
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		ComplexViewDelegate target = null;

		final int action = event.getAction();

		if(action == MotionEvent.ACTION_DOWN) {
			//按下时，找一个代理去分配触屏处理，分配完后，剩下的触屏与这个代理绑定，认为从按下到up或cancel中途是这样的。
			//主要是防止多点触碰，或者直接中途换代理，导致某个代理失去了按下与松开状态
			cancelTouch();

			this.touchDelegate = target = this.complexViewDelegate;
			
		} else {
			// The bound delegate is read before it is cleared, so the UP or CANCEL itself is still
			// delivered to that delegate.
			target = this.touchDelegate;

			if(action == MotionEvent.ACTION_CANCEL ||
					action == MotionEvent.ACTION_UP) {
				this.touchDelegate = null;
			}
		}
		
		boolean result = false;
		
		if(target != null) {
			result = target.onTouchEvent(event);
		}

		//没有代理响应按下事件
		if(!result && action == MotionEvent.ACTION_DOWN) {
			// After a refused DOWN, the rest of that gesture finds no bound delegate and every
			// event returns false.
			this.touchDelegate = null;
		}
		
		return result;
	}

	private void cancelTouch() {
		ComplexViewDelegate delegate = this.touchDelegate;
		if(delegate != null) {
			this.touchDelegate = null;

			long now = SystemClock.uptimeMillis();
			// The synthetic event sits at (0, 0) with meta state 0 and is recycled right after
			// dispatch, so a delegate must not keep a reference to it.
			MotionEvent canceEvent = MotionEvent.obtain(now,
					now,
					MotionEvent.ACTION_CANCEL, 0, 0, 0);
			//向之前处理触屏的代理发送cancel事件，避免其停留在按下状态
			delegate.onTouchEvent(canceEvent);
			
			canceEvent.recycle();
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// The night tint covers the whole canvas first, the mask rectangle goes over it, and the
		// delegate draws last on top of both.
		this.paint.setStyle(Paint.Style.FILL_AND_STROKE);

		if(nightMode) {
			this.paint.setColor(0x88222222);
			canvas.drawColor(0x88222222);
		}

		if(this.maskMode && this.maskRect != null) {
			this.paint.setColor(0x64999999);
			canvas.drawRect(this.maskRect, this.paint);
		}

		if(this.complexViewDelegate != null) {
			this.complexViewDelegate.onDraw(canvas);
		}
	}
}
