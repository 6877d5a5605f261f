/*
 * Supplies and lays out the buttons of a KeyGroupView from a list of CustomCandEntry items.
 * setData stores the list and scale, tints or swaps some entry drawables, then asks the owner to
 * recount and relayout. The owner's layout then calls getGrid and layoutChild for each cell.
 * getGrid builds an ActionButton per entry, scaling its drawable and applying the owner's key
 * state, codes and animations. layoutChild centers the drawable in the cell and sets bounds and
 * background. Much of the adapter's state is read from the owner: inputState, key foreground and
 * background, and the keyAnimations map.
 */
package app;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.iflytek.common.util.data.ConvertUtils;
import com.iflytek.common.util.log.Logging;
import com.iflytek.inputmethod.common.view.widget.Grid;
import com.iflytek.inputmethod.common.view.widget.GridGroup;
import com.iflytek.inputmethod.common.view.widget.constants.KeyState;
import com.iflytek.inputmethod.common.view.widget.drawable.AbsDrawable;
import com.iflytek.inputmethod.common.view.widget.drawable.MultiColorTextDrawable;
import com.iflytek.inputmethod.common.view.widget.extend.MeasureUtils;
import com.iflytek.inputmethod.common.view.widget.extend.Pair;
import com.iflytek.inputmethod.common.view.widget.interfaces.AttachInterface;
import com.iflytek.inputmethod.common.view.widget.interfaces.BaseAdapter;
import com.iflytek.inputmethod.input.animation.keyboard.KeyAnimations;

import java.util.List;

class KeyGridAdapter extends BaseAdapter {

	/**
	 * The view whose inputState, drawables and animation map this adapter reads; its inputState
	 * must be set before getGrid runs, since getGrid reads it directly and through updateKeyState.
	 */
	final KeyGroupView owner;

	/**
	 * Base scale for entry drawables; the owner's layout refreshes it from inputState before
	 * building cells.
	 */
	private float scale;
	private List<CustomCandEntry> keys;

	KeyGridAdapter(KeyGroupView group) {
		super();
		owner = group;
	}

	public void setData(List<CustomCandEntry> keys, float scale) {
		this.keys = keys;
		this.scale = scale;
		if (owner.getKeyForeground() != null
				&& owner.getKeyForeground() instanceof MultiColorTextDrawable) {
			// Normal-state color of the owner's foreground, used to tint key 3999's drawable.
			int foregroundColor = owner.getKeyForeground().getColor(
					KeyState.NORMAL_SET);
			for (int i = 0; i < keys.size(); i++) {
				CustomCandEntry entry = keys.get(i);
				if (entry != null) {
					if (entry.getKeyId() == 3999) {
						AbsDrawable drawable = entry.getDrawable();
						if (drawable != null) {
							drawable.clearColorFilter();
							// SRC_IN paints foregroundColor wherever the drawable is opaque,
							// keeping its shape.
							drawable.setColorFilter(foregroundColor,
									PorterDuff.Mode.SRC_IN);
						}
					} else if (entry.getKeyId() == 4013
							&& owner.inputState.getGreetingsDrawable() != null) {
						// Key 4013 shows the input state's greetings drawable in place of its own.
						entry.setDrawable(owner.inputState.getGreetingsDrawable());
					}
				}
			}
		}
		// Stores the new count in the owner and requests a relayout, which rebuilds the cells from
		// this list.
		owner.refreshCount();
	}

	public List<CustomCandEntry> getKeys() {
		return keys;
	}

	public void setScale(float scale) {
		this.scale = scale;
	}

	private float computeGreetingsScale(AbsDrawable drawable) {
		float imgH = drawable.getBitmap().getHeight();
		int candHeight = owner.inputState.getCandidateHeight();
		// Target height is the convertDipOrPx value for 22 minus a share of how far candHeight
		// falls below the value for 44; e.g. with values 66 and 132 and candHeight 118, (132 -
		// 118) / 3.5 = 4, so imgMaxH is 62, and a bitmap 124 high gives scale 0.5.
		long imgMaxH = ConvertUtils.convertDipOrPx(owner.mContext, 22)
				- Math.round((ConvertUtils.convertDipOrPx(owner.mContext, 44) - candHeight) / 3.5);
		float scale = (float) imgMaxH / imgH;
		if (Logging.isDebugLogging()) {
			Logging.d("CustomCandArea", "getGreetingsScale = " + scale);
		}
		return scale;
	}

	@Override
	public int getCount() {
		// Zero before the first setData, so layout builds no cells.
		return keys == null ? 0 : keys.size();
	}

	@Override
	public Grid getGrid(int index, Grid view, GridGroup parent) {
		ActionButton child;
		// KeyGroupView.layout passes null, so a fresh button is built for each cell on each
		// layout.
		if (view != null) {
			child = (ActionButton) view;
		} else {
			child = new ActionButton(owner.mContext);
			child.setBackground(owner.mKeyBackground);
			// Empty rect placeholder: layoutChild later writes the drawable's measured position
			// into first, and second is set below.
			child.addDrawablePair(new Pair<Rect, AbsDrawable>(new Rect()));

			CellLayoutParams p = new CellLayoutParams();
			p.setGravity(3);
			child.setKeyParams(0, p);
			// its taps go where the keyboard's keys go: the grid root's host
			if (parent.getAttachInterface() instanceof OnGridClickListener) {
				child.setOnGridClickListener((OnGridClickListener) parent.getAttachInterface());
			}
		}

		final CustomCandEntry entry = keys.get(index);
		AbsDrawable drawable = entry.getDrawable();
		if (drawable != null) {
			owner.applySettingState(entry.getKeyCode(), drawable);
			if (entry.isEnabled()) {
				// Enabled entries take on the owner's key foreground through merge.
				drawable.merge(owner.mKeyForeground, false);
			}

			if (entry.getKeyId() == 3999) {
				// Key 3999 is drawn at two thirds of the base scale, e.g. 1.5 becomes 1.0.
				drawable.scale(scale * 3.0f / 4.5f);
			} else if (entry.getKeyId() == 4013
					&& owner.inputState.getGreetingsDrawable() != null) {
				drawable.scale(computeGreetingsScale(owner.inputState.getGreetingsDrawable()));
			} else {
				drawable.scale(scale);
			}
		}

		child.setID(entry.getKeyId());
		// Sets disabled or selected flags from inputState before the drawable and selection below
		// are applied.
		owner.updateKeyState(entry, child);
		Pair pair = child.getDrawablePair();
		// With dimmed key text on, keys 4001 and 4003 get the fixed parsed color added at indexes
		// 0 and 1 of their MultiColorTextDrawable.
		if (ThemeUtils.isDimKeyText()
				&& (entry.getKeyId() == 4001 || entry
				.getKeyId() == 4003)
				&& drawable instanceof MultiColorTextDrawable) {
			((MultiColorTextDrawable) drawable).addColor(0,
					Color.parseColor("#26555555"));
			((MultiColorTextDrawable) drawable).addColor(1,
					Color.parseColor("#26555555"));
		}
		pair.second = drawable;
		// Only ever sets selection, never clears it; it repeats the 4002 and 4000 selection
		// updateKeyState already made.
		if (isSelectedKey(entry)) {
			child.setSelectedState(true);
		}

		CellLayoutParams p2 = child.getKeyParams(0);
		p2.setKeyCode(entry.getKeyCode());
		p2.setExtra(entry.getPluginId());
		// A long-press code adds a second params slot at index 1 and turns off single-cell mode;
		// otherwise only slot 0 carries codes.
		if (entry.hasLongPressCode()) {
			child.setSingleCell(false);
			p2 = new CellLayoutParams(entry.getLongPressCode());
			child.setKeyParams(1, p2);
		} else {
			child.setSingleCell(true);
		}

		// Attaches the animations prepared for this key id and points them at this button through
		// setKey; a key id with none gets null.
		if (owner.keyAnimations != null) {
			KeyAnimations anim = owner.keyAnimations.get(entry.getKeyId());
			if (anim != null) {
				anim.setKey(child);
				child.setKeyAnimations(anim);
			} else {
				child.setKeyAnimations(null);
			}
		}
		return child;
	}

	@Override
	public void layoutChild(int position, Grid child, int l, int t, int r, int b) {
		ActionButton childView = (ActionButton) child;
		Pair<?, ?> pair = childView.getDrawablePair();
		Grid.mTmpInvalRect.set(l, t, r, b);
		// Positions the drawable centered in the cell and writes its rect into pair.first, set up
		// in getGrid.
		MeasureUtils.measurePosition((Rect) pair.first, (Drawable) pair.second,
				ImageView.ScaleType.CENTER, Grid.mTmpInvalRect);
		childView.setBounds(l, t, r, b);

		// Key 4001's foreground is cleared on every layout, when the owner finds an ime context.
		if (childView.getID() == 4001) {
			owner.clearKeyDrawable(childView);
		}

		// Background drawables come from the ime context, applied only when the button is attached
		// to an InputAttachHost with a context.
		AttachInterface interf = childView.getAttachInterface();
		if (interf instanceof InputAttachHost) {
			ImeContext context = ((InputAttachHost) interf).getImeContext();
			if (context != null) {
				DrawableUtils.applyBackground(childView, context.getBackgroundDrawableIds());
			}
		}
	}

	private boolean isSelectedKey(final CustomCandEntry entry) {
		boolean selected = false;
		if (entry.getKeyId() == 4002) {
			if (owner.inputState.hasState(5)) {
				selected = true;
			}
		} else if (entry.getKeyId() == 4000) {
			if (owner.inputState
					.hasState(10)) {
				selected = true;
			}
		}
		return selected;
	}
}
