/*
 * Per-cell state stored as the button's tag: the two load listeners and the key of the item shown
 * now.
 */
package app;

import com.iflytek.inputmethod.common.view.widget.drawable.AbsDrawable;
import com.iflytek.inputmethod.service.data.interfaces.OnIdFinishListener;

class CellLoadTag {

	public OnIdFinishListener<AbsDrawable> iconListener;
	public OnIdFinishListener<AbsDrawable> gifListener;
	public String drawableKey;
}
