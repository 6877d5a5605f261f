/*
 * Builds, in code, an overlay that lets the user move and resize a rectangular keyboard area by
 * dragging handles on its left, right and bottom edges. buildLayout creates a full-screen
 * transparent frame with two children placed by margins: the tinted adjust area, which holds
 * borders, hints and buttons, and a slightly larger handle container laid over it. onTouch turns
 * handle drags into a new left offset, width and height, clamped to the min/max limits and the
 * root's bounds, and applies them through updateLayout. updateLayout resizes both children,
 * rescales the text and buttons, and recolors borders that sit at a limit. On release, the
 * callback receives the final offset and size; the two buttons report alpha and completion to the
 * same callback.
 */
package app;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.iflytek.common.util.data.ConvertUtils;
import com.iflytek.inputmethod.common.util.ColorThemeUtil;

public class GameKeyboardAdjustLayout implements View.OnTouchListener {
    private FrameLayout rootLayout;
    private RelativeLayout adjustArea;
    private View leftBorder;
    private View rightBorder;
    private View topBorder;
    private View bottomBorder;
    private RelativeLayout handleContainer;
    private LinearLayout buttonBar;
    private TextView completeButton;
    private TextView alphaButton;
    private TextView moveHint;
    private TextView sizeHint;
    private int edgeSize;
    private Context context;
    /**
     * Pixel size limits: drags clamp to them, and updateLayout compares against them to decide the
     * border colors.
     */
    private int minWidth;
    private int minHeight;
    private int maxWidth;
    private int maxHeight;
    /**
     * Receives drag results and button clicks. It is package-private so the click listener classes
     * can reach it.
     */
    KeyboardAdjustCallback listener;
    /**
     * Set by the first ACTION_DOWN on a handle, so downs on other handles are ignored until an up
     * from the active edge or a cancel.
     */
    private boolean dragging;
    /**
     * Raw screen coordinates of the last processed touch. Each move measures its delta from here
     * and then moves the start point forward, so deltas are step by step rather than from the
     * original down.
     */
    private float touchStartX;
    private float touchStartY;
    /**
     * Left margin of the adjust area in pixels. updateLayout stores it, left-edge drags build on
     * it, and it is reported on release.
     */
    private float offsetX;
    /**
     * Intrinsic sizes of the resize drawables. They enlarge the handle container so the handles
     * can straddle the area's edges.
     */
    private int handleWidth;
    private int handleHeight;
    /**
     * Edge whose handle started the current drag; moves and ups from other handles are ignored.
     */
    private ResizeEdge activeEdge;

    /**
     * Limits are stored before buildLayout runs. The view tree is built once here and returned by
     * getView. The adjust area and handle container start at zero size until updateLayout gives
     * them geometry.
     */
    public GameKeyboardAdjustLayout(Context context, KeyboardAdjustCallback callback, int minWidth, int minHeight, int maxWidth, int maxHeight) {
        this.context = context;
        this.edgeSize = ConvertUtils.convertDipOrPx(this.context, 32);
        this.listener = callback;
        this.minWidth = minWidth;
        this.minHeight = minHeight;
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
        this.rootLayout = buildLayout();
    }

    /**
     * Creates the tree from the top down. First the root frame, then the adjust area and the
     * handle container as its children; the container is added second so its handles draw above
     * the area. Inside the area go four borders, two hint texts and a two-button bar. Inside the
     * container go three handle images, each tagged with its ResizeEdge.
     */
    private FrameLayout buildLayout() {
        FrameLayout frameLayout = new FrameLayout(context);
        frameLayout.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        frameLayout.setBackgroundColor(Color.TRANSPARENT);

        RelativeLayout adjustAreaLayout = new RelativeLayout(context);
        // Zero width and height keep the area invisible until updateLayout sets a real size.
        FrameLayout.LayoutParams adjustAreaParams = new FrameLayout.LayoutParams(0, 0);
        adjustAreaParams.gravity = Gravity.TOP;
        adjustAreaLayout.setLayoutParams(adjustAreaParams);
        adjustAreaLayout.setBackgroundColor(getColor(R.color.game_keyboard_adjust_bg_layout_bg_color));
        frameLayout.addView(adjustAreaLayout);
        adjustArea = adjustAreaLayout;

        RelativeLayout handleContainerLayout = new RelativeLayout(context);
        FrameLayout.LayoutParams handleContainerParams = new FrameLayout.LayoutParams(0, 0);
        handleContainerParams.gravity = Gravity.TOP;
        handleContainerLayout.setLayoutParams(handleContainerParams);
        frameLayout.addView(handleContainerLayout);
        handleContainer = handleContainerLayout;

        View leftBorderView = new View(context);
        leftBorderView.setBackgroundColor(getColor(R.color.game_keyboard_normal_border_color));
        // Borders are 2 raw pixels thick, not dp. Left and right fill the area's height; top and
        // bottom fill its width.
        RelativeLayout.LayoutParams leftBorderParams = new RelativeLayout.LayoutParams(2, ViewGroup.LayoutParams.MATCH_PARENT);
        leftBorderParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        leftBorderView.setLayoutParams(leftBorderParams);
        adjustAreaLayout.addView(leftBorderView);
        leftBorder = leftBorderView;

        View rightBorderView = new View(context);
        rightBorderView.setBackgroundColor(getColor(R.color.game_keyboard_normal_border_color));
        RelativeLayout.LayoutParams rightBorderParams = new RelativeLayout.LayoutParams(2, ViewGroup.LayoutParams.MATCH_PARENT);
        rightBorderParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        rightBorderView.setLayoutParams(rightBorderParams);
        adjustAreaLayout.addView(rightBorderView);
        rightBorder = rightBorderView;

        View topBorderView = new View(context);
        topBorderView.setBackgroundColor(getColor(R.color.game_keyboard_normal_border_color));
        RelativeLayout.LayoutParams topBorderParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 2);
        topBorderParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        topBorderView.setLayoutParams(topBorderParams);
        adjustAreaLayout.addView(topBorderView);
        topBorder = topBorderView;

        View bottomBorderView = new View(context);
        bottomBorderView.setBackgroundColor(getColor(R.color.game_keyboard_normal_border_color));
        RelativeLayout.LayoutParams bottomBorderParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 2);
        bottomBorderParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        bottomBorderView.setLayoutParams(bottomBorderParams);
        adjustAreaLayout.addView(bottomBorderView);
        bottomBorder = bottomBorderView;

        Drawable horizontalResizeDrawable = context.getResources().getDrawable(R.drawable.float_keyboard_resize_hor);
        // handleWidth comes from the horizontal drawable. updateLayout adds it to the container
        // width and subtracts half of it from the container's left margin, which centers the left
        // and right handles on the area's side edges.
        handleWidth = horizontalResizeDrawable.getIntrinsicWidth();

        ImageView leftHandle = new ImageView(context);
        leftHandle.setImageDrawable(horizontalResizeDrawable);
        // onTouch reads this tag to learn which edge is being dragged; a view without a ResizeEdge
        // tag is rejected there.
        leftHandle.setTag(ResizeEdge.LEFT);
        leftHandle.setOnTouchListener(this);
        RelativeLayout.LayoutParams leftHandleParams = new RelativeLayout.LayoutParams(
                handleWidth,
                horizontalResizeDrawable.getIntrinsicHeight()
        );
        leftHandleParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        leftHandleParams.addRule(RelativeLayout.CENTER_VERTICAL);
        leftHandle.setLayoutParams(leftHandleParams);
        handleContainerLayout.addView(leftHandle);

        ImageView rightHandle = new ImageView(context);
        rightHandle.setImageDrawable(horizontalResizeDrawable);
        rightHandle.setTag(ResizeEdge.RIGHT);
        rightHandle.setOnTouchListener(this);
        RelativeLayout.LayoutParams rightHandleParams = new RelativeLayout.LayoutParams(
                handleWidth,
                horizontalResizeDrawable.getIntrinsicHeight()
        );
        rightHandleParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        rightHandleParams.addRule(RelativeLayout.CENTER_VERTICAL);
        rightHandle.setLayoutParams(rightHandleParams);
        handleContainerLayout.addView(rightHandle);

        ImageView bottomHandle = new ImageView(context);
        Drawable verticalResizeDrawable = context.getResources().getDrawable(R.drawable.float_keyboard_resize_ver);
        // handleHeight makes the container taller than the area by half a handle. The bottom
        // handle, aligned to the container's bottom, then centers on the area's bottom edge.
        handleHeight = verticalResizeDrawable.getIntrinsicHeight();
        bottomHandle.setImageDrawable(verticalResizeDrawable);
        bottomHandle.setTag(ResizeEdge.BOTTOM);
        bottomHandle.setOnTouchListener(this);
        RelativeLayout.LayoutParams bottomHandleParams = new RelativeLayout.LayoutParams(
                verticalResizeDrawable.getIntrinsicWidth(),
                verticalResizeDrawable.getIntrinsicHeight()
        );
        bottomHandleParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        bottomHandleParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        bottomHandle.setLayoutParams(bottomHandleParams);
        handleContainerLayout.addView(bottomHandle);

        TextView moveHintText = new TextView(context);
        // The id lets the size hint be placed below this text with a BELOW rule.
        moveHintText.setId(ResourceIds.float_keyboard_adjust_hint1);
        RelativeLayout.LayoutParams moveHintParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        moveHintParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        // These starting margins and sizes are raw pixels. updateLayout overwrites them with
        // values scaled to the area's current size.
        moveHintParams.topMargin = 200;
        moveHintText.setLayoutParams(moveHintParams);
        moveHintText.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        moveHintText.setText(dst.game_keyboard_move_hint);
        moveHintText.setTextColor(Color.WHITE);
        moveHintText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15.0f);
        adjustAreaLayout.addView(moveHintText);
        moveHint = moveHintText;

        TextView sizeHintText = new TextView(context);
        RelativeLayout.LayoutParams sizeHintParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        sizeHintParams.addRule(RelativeLayout.BELOW, ResourceIds.float_keyboard_adjust_hint1);
        sizeHintParams.topMargin = 10;
        sizeHintText.setLayoutParams(sizeHintParams);
        sizeHintText.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        sizeHintText.setText(dst.game_keyboard_size_adjust_hint);
        sizeHintText.setTextColor(Color.WHITE);
        sizeHintText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15.0f);
        adjustAreaLayout.addView(sizeHintText);
        sizeHint = sizeHintText;

        // The bar is added to the area after both buttons are in it. It sits centered at the
        // bottom, below the hints.
        LinearLayout buttonBarLayout = new LinearLayout(context);
        buttonBarLayout.setOrientation(LinearLayout.HORIZONTAL);
        RelativeLayout.LayoutParams buttonBarParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        buttonBarParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        buttonBarParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        buttonBarParams.bottomMargin = 180;
        buttonBarLayout.setLayoutParams(buttonBarParams);
        buttonBar = buttonBarLayout;

        TextView alphaButtonView = new TextView(context);
        LinearLayout.LayoutParams alphaButtonParams = new LinearLayout.LayoutParams(320, 120);
        // This right margin is the gap between the alpha button and the complete button beside it.
        alphaButtonParams.rightMargin = 90;
        alphaButtonView.setLayoutParams(alphaButtonParams);
        alphaButtonView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15.0f);
        alphaButtonView.setBackgroundResource(R.drawable.setting_round_rect_bn_bg);
        alphaButtonView.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        alphaButtonView.setText(dst.game_keyboard_adjust_alpha);
        // The resource color is passed through the theme color helper, which chooses the final
        // text color.
        alphaButtonView.setTextColor(ColorThemeUtil.getThemeColor(context, 
                context.getResources().getColor(R.color.game_keyboard_complete_button_text_color)));
        alphaButtonView.setOnClickListener(new AdjustAlphaClickListener(this));
        buttonBarLayout.addView(alphaButtonView);
        alphaButton = alphaButtonView;

        TextView completeButtonView = new TextView(context);
        LinearLayout.LayoutParams completeButtonParams = new LinearLayout.LayoutParams(320, 120);
        completeButtonView.setLayoutParams(completeButtonParams);
        completeButtonView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15.0f);
        completeButtonView.setBackgroundResource(R.drawable.setting_round_rect_bn_bg);
        completeButtonView.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        completeButtonView.setText(dst.game_keyboard_adjust_complete);
        completeButtonView.setTextColor(ColorThemeUtil.getThemeColor(context,
                context.getResources().getColor(R.color.game_keyboard_complete_button_text_color)));
        completeButtonView.setOnClickListener(new AdjustCompleteClickListener(this));
        buttonBarLayout.addView(completeButtonView);
        completeButton = completeButtonView;

        adjustAreaLayout.addView(buttonBarLayout);
        return frameLayout;
    }

    /**
     * Handles touches on the three handle views. ACTION_DOWN starts a drag if none is active and
     * records the edge and raw position. ACTION_MOVE on the active edge computes a new size from
     * the step delta, clamps it and applies it with updateLayout. ACTION_UP or ACTION_OUTSIDE on
     * the active edge ends the drag and reports the current offset and size. It returns true only
     * for a down that starts a drag and for an applied move.
     */
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        boolean handled = false;
        // Touches from any view without a ResizeEdge tag are not consumed.
        if (!(view.getTag() instanceof ResizeEdge)) {
            return false;
        }
        ResizeEdge edge = (ResizeEdge) view.getTag();
        // Filled during moves by getLocationInWindow with the area's x and y in the window.
        int[] location = new int[2];
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A second down while dragging is not consumed. dragging is cleared only by an up
                // or outside event from the active edge, or by a cancel.
                if (!dragging) {
                    dragging = true;
                    activeEdge = edge;
                    touchStartX = event.getRawX();
                    touchStartY = event.getRawY();
                    handled = true;
                    break;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_OUTSIDE:
                // The reported width and height come from the layout params, which hold the last
                // size set by updateLayout rather than a measured size. The event is still
                // returned as unhandled.
                if (edge == activeEdge) {
                    dragging = false;
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) adjustArea.getLayoutParams();
                    listener.onAdjustFinished((int) offsetX, layoutParams.width, layoutParams.height, true);
                    break;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Moves from a handle other than the one that started the drag are not consumed.
                if (edge != activeEdge) {
                    handled = false;
                    break;
                } else {
                    adjustArea.getLocationInWindow(location);
                    float areaHeight = adjustArea.getHeight();
                    float areaWidth = adjustArea.getWidth();
                    float currentX = event.getRawX();
                    float currentY = event.getRawY();
                    float newWidth;
                    float newHeight;
                    // The left edge keeps the right edge fixed: width shrinks by the delta while
                    // offsetX grows by it. Example: width 600, offsetX 100, minWidth 400; a 50 px
                    // move right gives width 550 and offsetX 150, and a 250 px move would give
                    // 350, so it clamps to 400 and offsetX becomes 300, leaving the right edge at
                    // 700. If the new left would reach window x 0, the old offset is added to the
                    // width and offsetX becomes 0.
                    if (edge == ResizeEdge.LEFT) {
                        if (location[0] - (touchStartX - currentX) <= 0.0f) {
                            newWidth = offsetX + areaWidth;
                            offsetX = 0.0f;
                        } else if (areaWidth - (currentX - touchStartX) <= minWidth) {
                            newWidth = minWidth;
                            offsetX += areaWidth - newWidth;
                        } else if (areaWidth - (currentX - touchStartX) >= maxWidth) {
                            newWidth = maxWidth;
                            offsetX -= maxWidth - areaWidth;
                        } else {
                            offsetX += currentX - touchStartX;
                            newWidth = areaWidth - (currentX - touchStartX);
                        }
                        newHeight = areaHeight;
                        touchStartX = currentX;
                    } else if (edge == ResizeEdge.RIGHT) {
                        // The right edge keeps offsetX. If the new right side would pass the
                        // root's width, the width becomes exactly the space from the area's window
                        // x to the root's right side. Example: width 600 at x 100 in a 1080-wide
                        // root, moved 500 right, gives 980. Otherwise the width plus the delta is
                        // clamped to the range from minWidth to maxWidth.
                        if (currentX - touchStartX + areaWidth + location[0] > rootLayout.getWidth()) {
                            newWidth = rootLayout.getWidth() - location[0];
                        } else {
                            newWidth = (currentX - touchStartX) + areaWidth <= minWidth ? minWidth : (currentX - touchStartX) + areaWidth >= maxWidth ? maxWidth : (currentX - touchStartX) + areaWidth;
                        }
                        newHeight = areaHeight;
                        touchStartX = currentX;
                    } else if (edge == ResizeEdge.BOTTOM) {
                        // The bottom edge grows the height by the vertical delta, clamped to the
                        // range from minHeight to maxHeight. Example: height 500 with max 800,
                        // dragged 400 down, gives 800. If the new bottom would reach the root's
                        // bottom, the height becomes the root's full height.
                        if ((currentY - touchStartY) + areaHeight + location[1] >= rootLayout.getHeight()) {
                            newHeight = rootLayout.getHeight();
                        } else {
                            newHeight = ((currentY - touchStartY) + areaHeight <= minHeight) ? minHeight : ((currentY - touchStartY) + areaHeight >= maxHeight) ? maxHeight : (currentY - touchStartY) + areaHeight;
                        }
                        newWidth = areaWidth;
                        touchStartY = currentY;
                    } else {
                        newWidth = areaWidth;
                        newHeight = areaHeight;
                    }
                    // Drags always pass 0 as the vertical offset, so the area stays pinned to the
                    // root's top.
                    updateLayout(offsetX, 0.0f, newWidth, newHeight);
                    handled = true;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                // Cancel clears dragging but keeps activeEdge and reports nothing to the listener.
                dragging = false;
                break;
        }
        return handled;
    }

    /**
     * Applies a position and size to both overlay children and rescales their contents. onTouch
     * calls it on every applied move, and outside callers can use it to set the first geometry. It
     * stores xOffset as offsetX, which later left-edge drags build on.
     */
    public void updateLayout(float xOffset, float yOffset, float width, float height) {
        offsetX = xOffset;
        // The container is the area widened by handleWidth, taller by half of handleHeight, and
        // shifted left by half of handleWidth. Example: handleWidth 40, xOffset 100 and width 600
        // give a container 640 wide starting at x 80.
        FrameLayout.LayoutParams handleParams = (FrameLayout.LayoutParams) handleContainer.getLayoutParams();
        handleParams.width = Math.round(handleWidth + width);
        handleParams.height = Math.round((handleHeight / 2.0f) + height);
        handleParams.leftMargin = Math.round(xOffset - (handleWidth / 2.0f));
        handleParams.topMargin = Math.round(yOffset);
        handleContainer.setLayoutParams(handleParams);

        FrameLayout.LayoutParams areaParams = (FrameLayout.LayoutParams) adjustArea.getLayoutParams();
        areaParams.width = Math.round(width);
        areaParams.height = Math.round(height);
        areaParams.leftMargin = Math.round(xOffset);
        areaParams.topMargin = Math.round(yOffset);
        adjustArea.setLayoutParams(areaParams);

        // The scale is the size measured against 885 by 675, using the tighter axis so the content
        // fits both ways. Example: 600 by 540 gives min(0.678, 0.8), about 0.678, so the text
        // becomes about 25 px.
        float ratio = Math.min(width / 885.0f, height / 675.0f);

        // These text sizes are raw pixels.
        moveHint.setTextSize(TypedValue.COMPLEX_UNIT_PX, ratio * 37.0f);
        RelativeLayout.LayoutParams moveHintParams = (RelativeLayout.LayoutParams) moveHint.getLayoutParams();
        moveHintParams.height = Math.round(ratio * 50.0f);
        moveHintParams.bottomMargin = Math.round(ratio * 11.0f);
        // The two hints' scaled heights are added up here; together with the button height they
        // make the content height used below.
        int moveHintHeight = 0 + moveHintParams.height;

        sizeHint.setTextSize(TypedValue.COMPLEX_UNIT_PX, ratio * 37.0f);
        RelativeLayout.LayoutParams sizeHintParams = (RelativeLayout.LayoutParams) sizeHint.getLayoutParams();
        sizeHintParams.height = Math.round(ratio * 50.0f);
        // The size hint's margins are zeroed so it sits directly under the move hint.
        sizeHintParams.topMargin = 0;
        sizeHintParams.bottomMargin = 0;
        int hintsHeight = moveHintHeight + sizeHintParams.height;

        alphaButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, ratio * 37.0f);
        LinearLayout.LayoutParams alphaButtonParams = (LinearLayout.LayoutParams) alphaButton.getLayoutParams();
        alphaButtonParams.width = Math.round(ratio * 290.0f);
        alphaButtonParams.height = Math.round(ratio * 101.0f);
        alphaButtonParams.rightMargin = Math.round(ratio * 82.0f);

        completeButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, ratio * 37.0f);
        LinearLayout.LayoutParams completeButtonParams = (LinearLayout.LayoutParams) completeButton.getLayoutParams();
        completeButtonParams.width = Math.round(ratio * 290.0f);
        completeButtonParams.height = Math.round(ratio * 101.0f);
        int contentHeight = completeButtonParams.height + hintsHeight;
        // The height left over after the content is divided by 463 and shared out: 152 parts below
        // the buttons and 159 above the first hint. Example: at ratio 1 with height 675, the
        // content is 50+50+101=201, the factor is 474/463, about 1.024, the bottom margin is 156
        // and the top margin 163.
        float remainingHeight = (height - contentHeight) / 463.0f;
        ((RelativeLayout.LayoutParams) buttonBar.getLayoutParams()).bottomMargin = Math.round(152.0f * remainingHeight);
        moveHintParams.topMargin = Math.round(159.0f * remainingHeight);
        // Borders switch to the min/max color when the size is at a limit. The upper test allows 1
        // px of slack, so a height of 799.4 with maxHeight 800 counts as max. Height colors the
        // top and bottom borders; width colors the left and right.
        if (height >= maxHeight - 1 || height <= minHeight) {
            topBorder.setBackgroundColor(getColor(R.color.game_keyboard_min_max_border_color));
            bottomBorder.setBackgroundColor(getColor(R.color.game_keyboard_min_max_border_color));
        } else {
            topBorder.setBackgroundColor(getColor(R.color.game_keyboard_normal_border_color));
            bottomBorder.setBackgroundColor(getColor(R.color.game_keyboard_normal_border_color));
        }
        if (width >= maxWidth - 1 || width <= minWidth) {
            leftBorder.setBackgroundColor(getColor(R.color.game_keyboard_min_max_border_color));
            rightBorder.setBackgroundColor(getColor(R.color.game_keyboard_min_max_border_color));
        } else {
            leftBorder.setBackgroundColor(getColor(R.color.game_keyboard_normal_border_color));
            rightBorder.setBackgroundColor(getColor(R.color.game_keyboard_normal_border_color));
        }
    }

    private int getColor(int colorRes) {
        return context.getResources().getColor(colorRes);
    }

    /**
     * Returns the root frame built in the constructor, the same instance on every call.
     */
    public View getView() {
        return rootLayout;
    }
}
