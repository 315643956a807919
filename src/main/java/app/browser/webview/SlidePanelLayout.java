/*
 * Horizontal scroll view that decides, per gesture, whether ancestor views may take over the
 * touch, and animates a panel between opened and closed states. Each event goes first to an
 * optional listener. DOWN records the raw screen position, and MOVE lets parents intercept only
 * when that recorded X lies in the screen's left fifth. setTwoHead must be called before anim,
 * because anim calls requestLayout on the container that setTwoHead stores. The animation only
 * produces a value between 0 and 1, which the update listener applies.
 */
package app.browser.webview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import app.qrscan.WebViewActivity;
import app.qrscan.util.BaseHorizontalScrollView;
import app.qrscan.utils.ScreenInfo;

public class SlidePanelLayout extends BaseHorizontalScrollView {
    public int parentIndex = -1;

    int slideThreshold = 50;

    protected int headOffset;
    View headView;
    RelativeLayout container;
    public SlidePanelLayout(Context context) {
        super(context);
    }

    public SlidePanelLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public SlidePanelLayout(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet);
    }
    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
    }
    private float downY;
    private float downX;

    private ValueAnimator animator;
    private boolean opened = true; // 界面是否展开


    /**
     * 最外层View布局的触摸事件拦截
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        // Ancestors are blocked from intercepting every event up front; only a MOVE whose press
        // started near the left edge relaxes this below.
        requestDisallowInterceptTouchEvent(true);
        if (touchListener != null) {
            // The listener sees each event before the scroll view handles it, and its return value
            // is ignored, so it cannot consume the event.
            touchListener.onTouch(this, motionEvent);
        }
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // Example: with a screen width of 1080 the cut-off is 216, so a gesture pressed at
                // x=150 may be taken over by the parent.
                if (downX < ScreenInfo.screenWidth * 1.f / 5) {//按下位置在屏幕左侧1/5内时允许父布局拦截
                    requestDisallowInterceptTouchEvent(false);
                } else {
                    requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_DOWN: {
                // downX has to be screen-relative because MOVE compares it with the screen width.
                downY = motionEvent.getRawY();//getRawY是触摸位置相对于屏幕的坐标，getY是相对于按钮的坐标
                downX = motionEvent.getRawX();
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
        }
        return super.dispatchTouchEvent(motionEvent);
    }






    private OnTouchListener touchListener;
	
    public void setOnTouchListenerWebview(OnTouchListener onTouchListener) {
        this.touchListener = onTouchListener;
    }
	public WebViewActivity webViewPage;
    public void setWebViewPage(WebViewActivity webViewPage) {
        this.webViewPage = webViewPage;
    }
	
	
	
    public void setParent(int parent) {
        parentIndex = parent;
    }
    /**
     * 上下布局的布局
     *
     * @param relativeLayout
     * @param headLayout
     */
    public void setTwoHead(RelativeLayout relativeLayout, View headLayout) {
        container = relativeLayout;
        headView = headLayout;
        container.post(new SlidePanelInitRunnable(this));
    }

    /**
     * 最外层View布局的触摸事件拦截后的处理
     */
    @Override
    public boolean onTouchEvent(MotionEvent e) {
        return super.onTouchEvent(e);
    }

    /**
     * 最内层View布局的触摸事件拦截处理
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return super.onInterceptTouchEvent(ev);
    }

    public void anim(boolean open) {
        // 如果当前已经是展开状态，并且要求展开，则不操作。
        if (this.opened == open) {
            return;
        }

        // 如果动画正在播放，则立即结束掉。
        if (animator != null && animator.isRunning()) {
            animator.cancel();
        }

        // The state flips before playback starts, so a repeated call with the same value during
        // the animation returns early.
        this.opened = open;

        float tempMin = 0;
        float tempMax = 1;

        // Opening runs the value from 1 down to 0, and closing runs it from 0 up to 1.
        if (open) {
            tempMin = 1;
            tempMax = 0;
        }

        animator = ValueAnimator.ofFloat(tempMin, tempMax);

        container.requestLayout();// 触发onMeasure

        // 设置更新监听器，只是返回一个插值，针对这个插值自己处理。
        animator.addUpdateListener(new SlideFadeUpdateListener(this));

        // 设置动画时长
        animator.setDuration(120);

        // 播放动画
        animator.start();
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
    }



    @Override
    public boolean canScrollHorizontally(int direction) {
        final int offset = computeHorizontalScrollOffset();
        // range is how far the content can scroll; for example, content 1500 wide in a 1000-wide
        // view gives 500.
        final int range = computeHorizontalScrollRange() - computeHorizontalScrollExtent();
        if (range == 0) return false;
        if (direction < 0) {
            return offset > 0;
        } else {
            // Rightward scrolling is reported only while offset is below range-1, so at offset 499
            // of range 500 this already returns false.
            return offset < range - 1;
        }
    }
}
