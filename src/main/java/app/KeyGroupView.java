/*
 * Shows one row of up to five action buttons built from a candidate list supplied by the input
 * state, and prepares per-key animations from theme styles. notifyInputDataChanged caches the
 * theme, animation host and input state from the ime context and requests the list with this view
 * as listener. onFinish passes the result to updateKeys, which prepares animations, drops key 4013
 * when gesture navigation is on, and hands the rest to the adapter. The adapter calls back into
 * refreshCount, applySettingState, updateKeyState and clearKeyDrawable, and reads inputState and
 * keyAnimations. inputState must be set before updateKeys or a non-empty layout runs.
 */
package app;

import android.content.Context;
import android.util.SparseArray;
import android.widget.ImageView;

import com.iflytek.inputmethod.common.view.widget.Grid;
import com.iflytek.inputmethod.common.view.widget.GridGroup;
import com.iflytek.inputmethod.common.view.widget.drawable.AbsDrawable;
import com.iflytek.inputmethod.common.view.widget.drawable.SwitchDrawable;
import com.iflytek.inputmethod.common.view.widget.extend.MeasureUtils;
import com.iflytek.inputmethod.common.view.widget.interfaces.AttachInterface;
import com.iflytek.inputmethod.depend.config.settings.Settings;
import com.iflytek.inputmethod.input.animation.AnimationObjectManager;
import com.iflytek.inputmethod.input.animation.keyboard.KeyAnimations;
import com.iflytek.inputmethod.input.animation.keyboard.KeyboardAnimationManager;
import com.iflytek.inputmethod.input.animation.keyboard.handler.AbstractAnimationHandler;
import com.iflytek.inputmethod.input.animation.keyboard.handler.AllForegroundAnimationHandler;
import com.iflytek.inputmethod.input.animation.keyboard.handler.ForegroundAnimationHandler;
import com.iflytek.inputmethod.input.animation.keyboard.handler.KeyAnimationHandler;
import com.iflytek.inputmethod.input.animation.keyboard.handler.KeyBackgroundAnimationHandler;
import com.iflytek.inputmethod.service.data.interfaces.ITheme;
import com.iflytek.inputmethod.service.data.interfaces.OnSimpleFinishListener;
import com.iflytek.inputmethod.service.data.module.animation.AnimationStyleData;
import com.iflytek.inputmethod.service.data.module.style.BaseStyleData;

import java.util.ArrayList;
import java.util.List;

public class KeyGroupView extends GridGroup implements OnSimpleFinishListener {

	private KeyGridAdapter adapter;

	/**
	 * -1 means no style; prepareAnimations then skips the matching kind of handler.
	 */
	private int animationStyleId = -1;
	private int allForegroundStyleId = -1;
	/**
	 * Null means no background animations; otherwise the style's id is the theme lookup id.
	 */
	private BaseStyleData backgroundStyle;
	private BaseStyleData foregroundStyle;

	private ITheme theme;
	private AnimationHost animationHost;
	/**
	 * Placeholder button passed to each KeyAnimations and handler at creation, before getGrid
	 * calls setKey with the real button.
	 */
	private ActionButton emptyKey;
	/**
	 * Animations per key id, created lazily; entries are added once and never replaced, so later
	 * style changes do not affect key ids already present.
	 */
	SparseArray<KeyAnimations> keyAnimations;
	/**
	 * Entry count cached by refreshCount; layout reads it in place of the adapter.
	 */
	private int itemCount;
	InputState inputState;

	public KeyGroupView(Context context) {
		super(context);

		// data types this view listens to
		setDataTypes(new int[] { 2097152, 134217728 });
		adapter = new KeyGridAdapter(this);
	}

	public void setAnimationStyleId(int id) {
		animationStyleId = id;
	}

	public void setAllForegroundStyleId(int id) {
		allForegroundStyleId = id;
	}

	public void setBackgroundStyle(BaseStyleData style) {
		backgroundStyle = style;
	}

	public void setForegroundStyle(BaseStyleData style) {
		foregroundStyle = style;
	}

	@Override
	public void layout() {
		super.layout();

		// Cells are rebuilt from scratch on every layout, so the previous grids are dropped first.
		removeAllGridsInLayout();
		if (itemCount > 0) {
			// At most five columns, and only the first that many entries get a cell; e.g. seven
			// entries still give five cells.
			int columns = itemCount < 5 ? itemCount : 5;
			int availWidth = mWidth - mPadding.left - mPadding.right;
			int totalSpanWidth = availWidth - columns * (mChildMargin.left + mChildMargin.right);
			int totalSpanHeight = mHeight - mPadding.top - mPadding.bottom
					- mChildMargin.top - mChildMargin.bottom;
			// Each cell's content is capped at the per-column span width and at a third of the
			// available width.
			int suggestedMaxWidth = Math.min(totalSpanWidth / columns,
					availWidth / 3);

			int x = mX + mPadding.left;
			int y = mY + mPadding.top + mChildMargin.top;
			int maxHeight = mY + mHeight - mPadding.bottom
					- mChildMargin.bottom;
			// E.g. availWidth 302 with five columns gives itemWidth 60 and remain 2, so the cells
			// are 61, 61, 60, 60 and 60 wide, filling all 302 pixels.
			int itemWidth = availWidth / columns;
			int remain = availWidth % columns;

			// Must run before getGrid, which scales each drawable with this value; it reads
			// inputState, which notifyInputDataChanged sets.
			adapter.setScale(inputState.getScale());
			for (int i = 0; i < columns; i++) {
				Grid grid = adapter.getGrid(i, null, this);
				addGridInLayout(grid);
				// the first "remain" cells take one extra pixel each
				if (i < remain) {
					mTmpInvalRect.set(x, y, x + itemWidth + 1, maxHeight);
					x += 1 + itemWidth;
				} else {
					mTmpInvalRect.set(x, y, x + itemWidth, maxHeight);
					x += itemWidth;
				}

				// The cell rect is both input and output, so the adapter receives the rect
				// measured against suggestedMaxWidth and totalSpanHeight.
				MeasureUtils.measurePosition(mTmpInvalRect, suggestedMaxWidth,
						totalSpanHeight, ImageView.ScaleType.CENTER, mTmpInvalRect);
				adapter.layoutChild(i, grid, mTmpInvalRect.left,
						mTmpInvalRect.top, mTmpInvalRect.right,
						mTmpInvalRect.bottom);
			}

		}
	}

	@Override
	public void notifyInputDataChanged(int type, Object arg) {
		// Flag 2097152 binds to the ime context: theme and animation host are cached on the first
		// non-null context, while inputState is refreshed on every such notification.
		if (FlagUtils.hasFlag(type, 2097152)) {
			ImeContext context = ((InputAttachHost) getAttachInterface())
					.getImeContext();
			if (context != null) {
				if (theme == null) {
					theme = ((InputAttachHost) getAttachInterface())
							.getImeContext().getTheme();
				}
				if (animationHost == null) {
					animationHost = ((InputAttachHost) getAttachInterface())
							.getImeContext().getAnimationHost();
				}
				inputState = context.getInputState();
				if (inputState != null) {
					// This view is the OnSimpleFinishListener; onFinish routes the answer into
					// updateKeys.
					inputState.requestCandList(this);
				}
			}
		} else if (FlagUtils.hasFlag(type, 134217728)) {
			// Flag 134217728 clears the foreground of the button with id 4001, if one is found.
			ActionButton view = (ActionButton) findViewById(4001);
			if (view != null) {
				clearKeyDrawable(view);
			}
		}
	}

	@Override
	public void onFinish(Object result) {
		// result must be a CustomCandList or null, because null is ignored by updateKeys.
		updateKeys((CustomCandList) result);
	}

	public void updateKeys(CustomCandList cands) {
		if (cands != null) {
			ArrayList<CustomCandEntry> allKeys = cands.getValidItems();
			// Animations are prepared for every valid entry, including key 4013 even when the loop
			// below filters it out.
			prepareAnimations(allKeys);

			ArrayList<CustomCandEntry> customKeys = new ArrayList<CustomCandEntry>();
			if (allKeys != null && !allKeys.isEmpty()) {
				for (CustomCandEntry cand : allKeys) {
					if (GestureNavigationUtils.isEnabled()
							&& cand.getKeyId() == 4013) {
						continue;
					}
					customKeys.add(cand);
				}
			}

			// Replaces the adapter's data even with an empty list, which gives zero cells after
			// refreshCount.
			adapter.setData(customKeys, inputState.getScale());
		}
	}

	private void prepareAnimations(List<CustomCandEntry> keys) {
		// Nothing is built until notifyInputDataChanged has cached both animationHost and theme.
		if (animationHost != null && theme != null && keys != null
				&& !keys.isEmpty()) {
			for (CustomCandEntry entry : keys) {
				int keyId = entry.getKeyId();
				// Key ids already in keyAnimations are skipped, so each key's animations are built
				// once.
				if (!hasAnimations(keyId)) {
					KeyAnimations anim = new KeyAnimations(getEmptyKey());
					boolean needAnimations = false;

					// Each of the four style sources follows one pattern: a per-key style creates
					// and loads a handler, a group style for the same id reuses that handler or
					// creates one, and either finding marks the key as needing animations.
					if (animationStyleId != -1) {
						AnimationStyleData style = theme
								.getAnimationStyle(-1, keyId,
										animationStyleId);
						KeyAnimationHandler handler = null;
						if (style != null) {
							handler = new KeyAnimationHandler(
									getEmptyKey());
							AnimationObjectManager manager = style
									.loadAnimation(mContext, handler, keyId,
											0L, false);
							anim.setKeyAnimationHandler(handler);
							// Only this first source stores an AnimationObjectManager on anim;
							// applyGroupAnimation merges group animations into it.
							anim.setAnimationObjectManager(manager);
							needAnimations = true;
						}

						AnimationStyleData groupStyle = theme
								.getGroupAnimationStyle(keyId, animationStyleId);
						if (groupStyle != null) {
							if (handler == null) {
								handler = new KeyAnimationHandler(getEmptyKey());
								anim.setKeyAnimationHandler(handler);
							}
							applyGroupAnimation(mContext, handler, groupStyle,
									anim, keyId);
							needAnimations = true;
						}
					}

					if (allForegroundStyleId != -1) {
						AnimationStyleData style = theme
								.getAnimationStyle(-1, keyId,
										allForegroundStyleId);
						AllForegroundAnimationHandler handler = null;
						if (style != null) {
							handler = new AllForegroundAnimationHandler(
									getEmptyKey());
							style.loadAnimation(mContext, handler, keyId, 0L,
									false);

							anim.setAllForegroundAnimationHandler(handler);
							needAnimations = true;
						}

						AnimationStyleData groupStyle = theme
								.getGroupAnimationStyle(keyId,
										allForegroundStyleId);
						if (groupStyle != null) {
							if (handler == null) {
								handler = new AllForegroundAnimationHandler(
										getEmptyKey());
								anim.setAllForegroundAnimationHandler(handler);
							}
							applyGroupAnimation(mContext, handler, groupStyle,
									anim, keyId);
							needAnimations = true;
						}
					}

					if (backgroundStyle != null) {
						int styleId = backgroundStyle.getStyleID();
						AnimationStyleData style = theme
								.getAnimationStyle(-1, keyId, styleId);
						KeyBackgroundAnimationHandler handler = null;
						if (style != null) {
							handler = new KeyBackgroundAnimationHandler(
									getEmptyKey());
							style.loadAnimation(mContext, handler, keyId, 0L,
									false);

							anim.setKeyBackgroundAnimationHandler(handler);
							needAnimations = true;
						}

						AnimationStyleData groupStyle = theme
								.getGroupAnimationStyle(keyId, styleId);
						if (groupStyle != null) {
							if (handler == null) {
								handler = new KeyBackgroundAnimationHandler(
										getEmptyKey());
								anim.setKeyBackgroundAnimationHandler(handler);
							}
							applyGroupAnimation(mContext, handler, groupStyle,
									anim, keyId);
							needAnimations = true;
						}
					}

					if (foregroundStyle != null
							&& entry.getDrawable() != null) {
						int styleId = foregroundStyle.getStyleID();
						AnimationStyleData style = theme
								.getAnimationStyle(-1, keyId, styleId);
						ForegroundAnimationHandler handler = null;
						if (style != null) {
							handler = new ForegroundAnimationHandler(
									getEmptyKey(),
									entry.getDrawable());
							style.loadAnimation(mContext, handler, keyId, 0L,
									false);

							anim.addForegroundAnimationHandler(handler);
							needAnimations = true;
						}

						AnimationStyleData groupStyle = theme
								.getGroupAnimationStyle(keyId, styleId);
						if (groupStyle != null) {
							if (handler == null) {
								handler = new ForegroundAnimationHandler(
										getEmptyKey(),
										entry.getDrawable());
								anim.addForegroundAnimationHandler(handler);
							}
							applyGroupAnimation(mContext, handler, groupStyle,
									anim, keyId);
							needAnimations = true;
						}
					}

					// Keys without any matching style are not stored, so they are looked up again
					// on the next update.
					if (needAnimations) {
						KeyboardAnimationManager manager = animationHost
								.getAnimationController().getKeyboardAnimationManager();
						if (manager != null) {
							anim.setKeyboardAnimationManager(manager);
						}
						putKeyAnimations(keyId, anim);
					}
				}
			}
		}
	}

	private boolean hasAnimations(int keyId) {
		return keyAnimations != null && keyAnimations.get(keyId) != null;
	}

	private ActionButton getEmptyKey() {
		if (emptyKey == null) {
			emptyKey = new ActionButton(mContext);
		}
		return emptyKey;
	}

	private void putKeyAnimations(int keyId, KeyAnimations anim) {
		if (keyAnimations == null) {
			keyAnimations = new SparseArray<KeyAnimations>();
		}
		keyAnimations.put(keyId, anim);
	}

	private void applyGroupAnimation(Context context,
			AbstractAnimationHandler handler, AnimationStyleData style,
			KeyAnimations anim, int keyId) {
		// Group animations start after the key's grid id times the style's gap, e.g. grid id 3
		// with gap 50 starts at 150; they load with key id -1 and are merged into anim's manager.
		long gridGap = style.getAnimationDelay();
		AnimationObjectManager manager = style.loadAnimation(context,
				handler, -1, style.findGridId(keyId) * gridGap, false);
		if (manager != null) {
			manager.addAnimationObjectsInto(anim.getAnimationObjectManager());
		}
		handler.setVisibleOnAnimationDelay(style.isVisibleOnAnimationDelay());
	}

	/**
	 * Called from the adapter's setData; layout reads the stored count after requestLayout.
	 */
	final void refreshCount() {
		itemCount = adapter.getCount();
		requestLayout();
	}

	/**
	 * For key codes -9988, -34, -21 and -55 the drawable must be a SwitchDrawable, or the cast
	 * throws ClassCastException; other codes leave it unchanged.
	 */
	void applySettingState(int keyCode, AbsDrawable drawable) {
		((InputAttachHost) getAttachInterface()).getImeContext();
		switch (keyCode) {
		case -9988:
			boolean isCurrentEnable = Settings.isTextTranslateOn();
			SwitchDrawable switchDrawable = (SwitchDrawable) drawable;
			if (isCurrentEnable) {
				switchDrawable.setOpenDefalut();
			} else {
				switchDrawable.setCloseDefault();
			}
			break;
		case -34: {
			boolean nightMode = Settings.isNightModeEnable();
			SwitchDrawable nightSwitch = (SwitchDrawable) drawable;
			if (nightMode) {
				nightSwitch.setOpenDefalut();
			} else {
				nightSwitch.setCloseDefault();
			}
			break;
		}
		case -21: {
			boolean traditionalChinese = Settings.isTraditionalChinese();
			SwitchDrawable traditional = (SwitchDrawable) drawable;
			// Unlike -9988 and -34, a true setting here selects the closed default.
			if (traditionalChinese) {
				traditional.setCloseDefault();
			} else {
				traditional.setOpenDefalut();
			}
			break;
		}
		case -55: {
			// Display style 0 selects the closed default; any other value selects the open one.
			boolean defaultDisplayStyle = Settings
					.getInputDisplayStyle() == 0;
			SwitchDrawable displaySwitch = (SwitchDrawable) drawable;
			if (defaultDisplayStyle) {
				displaySwitch.setCloseDefault();
			} else {
				displaySwitch.setOpenDefalut();
			}
			break;
		}

		default:
			break;
		}
	}

	/**
	 * Returns the adapter's list, which is null until updateKeys has run with a non-null list.
	 */
	public List<CustomCandEntry> getKeys() {
		return adapter.getKeys();
	}

	/**
	 * States are checked in priority order: 9 disables every key, 5 selects key 4002, 10 selects
	 * key 4000, and alternate mode selects 4001 and keeps 4002 enabled; under 5, 10 and alternate
	 * mode every other key is disabled, and with none of these all keys are enabled.
	 */
	void updateKeyState(CustomCandEntry entry, ActionButton key) {
		if (inputState.hasState(9)) {
			key.setDisabledState(true);
		} else if (inputState.hasState(5)) {
			if (entry.getKeyId() == 4002) {
				key.setSelectedState(true);
			} else {
				key.setDisabledState(true);
			}
		} else if (inputState
				.hasState(10)) {
			if (entry.getKeyId() == 4000) {
				key.setSelectedState(true);
			} else {
				key.setDisabledState(true);
			}
		} else if (inputState.isAlternateMode()) {
			if (entry.getKeyId() == 4001) {
				key.setSelectedState(true);
			} else {
				if (entry.getKeyId() == 4002) {
					key.setDisabledState(false);
				} else {
					key.setDisabledState(true);
				}
			}
		} else {
			key.setDisabledState(false);
		}
	}

	/**
	 * Removes the button's foreground only when it is attached to an InputAttachHost with a
	 * non-null ime context; a null key is ignored.
	 */
	void clearKeyDrawable(ActionButton key) {
		if (key != null) {
			AttachInterface attach = key.getAttachInterface();
			if (attach != null && attach instanceof InputAttachHost) {
				ImeContext appContext = ((InputAttachHost) attach)
						.getImeContext();
				if (appContext != null) {
					key.setForegroundDrawable(null);
				}
			}
		}
	}
}
