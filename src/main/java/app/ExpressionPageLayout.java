/*
 * Hosts one expression panel page: a themed background, a vertical stack of a header slot over a
 * content slot, and a night-mode shade drawn over both. For a non-default theme, the plain panel
 * background shows at once while BlurTask blurs it on a worker thread and BackgroundHandler swaps
 * the result in. release() clears attached so that late results are dropped. setHeader and
 * setBottomView swap the views held in the two slots. When the location collector is open, onDraw
 * walks the header, the bottom view and known picture-page views to report their on-screen
 * positions.
 */
package app;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.iflytek.common.util.system.PhoneInfoUtils;
import com.iflytek.inputmethod.common.support.v4.view.ViewPager;
import com.iflytek.inputmethod.depend.config.settings.Settings;
import com.iflytek.inputmethod.depend.datacollect.logutil.RebuildLog;
import com.iflytek.inputmethod.input.view.display.expression.doutu.tabview.bottomtab.BottomTabView;
import com.iflytek.inputmethod.input.view.display.expression.doutu.tabview.center.DoutuContentView;
import com.iflytek.sdk.thread.AsyncExecutor;

public class ExpressionPageLayout extends FrameLayout
{

	private static final String TAG = ExpressionPageLayout.class.getName();
	
    /**
     * True from construction until release(); BackgroundHandler reads it to decide whether a
     * finished blur may still become the background.
     */
    boolean attached;
    
    private Context context;
    
    /**
     * Reused on every draw so that logging the clip bounds allocates no new Rect per frame.
     */
    private Rect clipRect;

    private LinearLayout headerContainer;
    private LinearLayout bottomContainer;

    private View shade;

    /**
     * The views currently placed in the two slots; the setters compare against these by identity
     * to skip redundant work.
     */
    private View header;
    private View bottomView;

    public ExpressionPageLayout(Context context, int w, int h, ExpressionTheme theme)
    {
        super(context);

        /*
         * onDraw has to run so that view locations can be collected
         */
        if (ViewLocationCollector.isOpen())
            setWillNotDraw(false);

        this.context = context;

        this.attached = true;

        clipRect = new Rect();

        BezelLessStrategy strategy = theme.getBezelLessStrategy();

        // The page is taller than requested by the bezel offset, e.g. h = 800 with an offset of 60
        // gives 860, and the content slot's bottom margin below takes the extra 60 back.
        this.setLayoutParams(new LayoutParams(w, h + strategy.getBezelOffset()));

        if(theme != null && !theme.isDefaultTheme())
        {
            Drawable bg = theme.getPanelBackground();
            if (bg != null)
            {
                // Shown immediately so the page is not blank while the blurred copy is being
                // computed.
                this.setBackgroundDrawable(bg);
                if (bg != null)
                {
                    // The handler field is initialised before this constructor body runs, so
                    // BlurTask can already post to it.
                    AsyncExecutor.execute(new BlurTask(this, bg));
                }
            }
        }
        else
        {
            this.setBackgroundColor(Color.parseColor("#D8DDE0"));
        }

        LinearLayout mainView = new LinearLayout(this.context);
        mainView.setOrientation(LinearLayout.VERTICAL);
        this.addView(mainView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        headerContainer = new LinearLayout(this.context);
        // The header slot wraps its content, and the content slot below fills the remaining
        // height.
        mainView.addView(headerContainer, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        bottomContainer = new LinearLayout(this.context);
        FrameLayout.LayoutParams bottomContainerParams=new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

        if (!theme.isDefaultTheme()){
            bottomContainer.setBackgroundDrawable(theme.getContentBackground());
        }
        mainView.addView(bottomContainer, bottomContainerParams);

        if (strategy.isBezelLess())
        {
            // The cast holds because mainView, a LinearLayout, converted the FrameLayout params
            // given at addView into its own params type.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) bottomContainer.getLayoutParams();
            params.bottomMargin += strategy.getBezelOffset();
            bottomContainer.setLayoutParams(params);
        }

        // Motion-event splitting is turned off for the page and for each container it builds.
        PhoneInfoUtils.setMotionEventSplittingEnabled(this, false);
        PhoneInfoUtils.setMotionEventSplittingEnabled(mainView, false);
        PhoneInfoUtils.setMotionEventSplittingEnabled(headerContainer, false);
        PhoneInfoUtils.setMotionEventSplittingEnabled(bottomContainer, false);

        // Added last, so the shade is drawn above the whole page; its color's 0x88 alpha keeps the
        // page visible underneath.
        shade = new ImageView(context);
        shade.setBackgroundColor(0x881F1F1F);
        shade.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        addView(shade);
        
        // The shade's visibility is set only here, from the night-mode setting read at
        // construction.
        if (Settings.isNightModeEnable()) {
            shade.setVisibility(View.VISIBLE);
        } else {
            shade.setVisibility(View.GONE);
        }
    }

    public void setSelect(int index){

    }

    /**
     * Replacing the header removes every earlier child of the header slot; passing the same
     * instance again does nothing.
     */
    public void setHeader(View header)
    {
        if(this.header != header)
        {
            headerContainer.removeAllViews();
            headerContainer.addView(header);
            this.header = header;
        }
    }

    public void showHeader()
    {
        // Visibility is changed only when it differs, which avoids needless relayout requests.
        if(headerContainer.getVisibility() != View.VISIBLE)
        {
            headerContainer.setVisibility(View.VISIBLE);
        }
    }

    public void hideHeader()
    {
        // GONE rather than INVISIBLE, so the content slot takes over the header's height.
        if(headerContainer.getVisibility() != View.GONE)
        {
            headerContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Earlier bottom views are kept as children of the content slot and only hidden, so switching
     * back to one re-shows it without adding it again. Passing null hides the current view and
     * clears the reference.
     */
    public void setBottomView(View bottomView)
    {
        if(this.bottomView != bottomView)
        {
            if(this.bottomView != null)
            {
                this.bottomView.setVisibility(View.GONE);
            }

            if(bottomView != null)
            {
                bottomView.setVisibility(View.VISIBLE);
            }

            this.bottomView = bottomView;

            if(bottomView != null && bottomContainer.indexOfChild(bottomView) == -1)
            {
                // A view may have only one parent and addView throws if it already has one, so the
                // view is detached from any other ViewGroup first.
                if(bottomView.getParent() != null && bottomView.getParent() instanceof ViewGroup)
                {
                    ((ViewGroup)bottomView.getParent()).removeView(bottomView);
                }
                bottomContainer.addView(bottomView);
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        // The clip bounds are captured only for the start and end draw log entries.
        canvas.getClipBounds(clipRect);
        
    	if (RebuildLog.isDebugLogging()) {
            RebuildLog.d(TAG , "View_Draw_Start" , System.nanoTime() , "rect:" + clipRect.toShortString());
    	}
                
        // The start and end timestamps bracket the page's own drawing.
        super.onDraw(canvas);
        
        if (RebuildLog.isDebugLogging()) {
            RebuildLog.d(TAG , "View_Draw_End" , System.nanoTime() , "rect:" + clipRect.toShortString());
    	}

        // Reports are gathered between startCollect and stopCollect, with this page passed as the
        // reference view for every location.
        if (ViewLocationCollector.isOpen()) {
        	ViewLocationCollector.startCollect(this);
            
        	// header
            if (header != null && header instanceof ExpressionTabBar) {
                ((ExpressionTabBar) header).reportTabs(this);
    		}
    		
    		// bottom view
            if (bottomView != null) {
                // The bottom view reports itself if it implements the page callback; otherwise, a
                // callback stored as its tag reports for it.
                if (bottomView instanceof ExpressionPageCallback) {
                    ((ExpressionPageCallback) bottomView).reportLocation(this);
                } else {
                    Object tagObj = bottomView.getTag();
                    if (tagObj != null && tagObj instanceof ExpressionTagCallback) {
                        ((ExpressionTagCallback) tagObj).reportLocation(this);
                    }
                }
            }
            
            View sealView = findViewById(ResourceIds.expression_picture_page_back_btn);
            // The back button is recorded under "back" only while it is actually shown.
            if (sealView != null && sealView.isShown()) {
                ViewLocationCollector.collect("back", sealView, this);
            }
    		
            BottomTabView pictureBottomTab = findViewById(ResourceIds.expression_picture_bottom_tab);
            if (pictureBottomTab != null && pictureBottomTab.isShown()) {
            	pictureBottomTab.reportLocation(this);
            }
            
            DoutuContentView pictureCenterContent = findViewById(ResourceIds.expression_picture_center_content);
            ViewPager pictureViewPager = null;
            if (pictureCenterContent != null) {
            	pictureViewPager = pictureCenterContent.getDoutuViewPager();
            }
            if (pictureViewPager != null) {
                // Only pages currently attached as children of the pager are visited; each one
                // reports through whichever of the three grid adapter types backs its grid.
                for (int i = 0; i < pictureViewPager.getChildCount(); i++) {
                    View pageView = pictureViewPager.getChildAt(i);
                    GridView gridView = pageView.findViewById(ResourceIds.expression_doutu_page_grid_view);
                    if (gridView != null && gridView.isShown() && gridView.getAdapter() != null) {
                    	if (gridView.getAdapter() instanceof DoutuGridAdapter) {
                            ((DoutuGridAdapter) gridView.getAdapter()).reportLocation(gridView, this);
                        } else if (gridView.getAdapter() instanceof EmoticonGridAdapter) {
                            ((EmoticonGridAdapter) gridView.getAdapter()).reportLocation(gridView, this);
                        } else if (gridView.getAdapter() instanceof GifGridAdapter) {
                            ((GifGridAdapter) gridView.getAdapter()).reportLocation(gridView, this);
                        }
                    }
    	}
            }
            
            ViewLocationCollector.stopCollect();
        }
    }

    public void release()
    {
        // Cleared before the bitmap is recycled, so any message the handler receives afterwards
        // takes the recycle branch and does not set a background.
        attached = false;

        if (blurBitmap != null)
        {
            blurBitmap.recycle();
            blurBitmap = null;
        }
    }

    /**
     * Created with the no-argument Handler constructor during field initialisation, which runs
     * after super(context) and before the constructor body, so it is bound to the Looper of the
     * thread that builds the page.
     */
    Handler handler = new BackgroundHandler(this);

    /**
     * Recycled and cleared both by release() and by BackgroundHandler when a message arrives after
     * the page has been released.
     */
    Bitmap blurBitmap;
}
