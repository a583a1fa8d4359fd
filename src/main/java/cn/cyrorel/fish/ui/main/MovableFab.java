/*
 * A floating action button that the user can drag within its parent and still tap. The view
 * registers itself as its own touch listener. A press records the finger position, each move
 * repositions the button inside its parent's margins, and a release that barely moved is turned
 * into a click.
 */
package cn.cyrorel.fish.ui.main;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class MovableFab extends FloatingActionButton implements View.OnTouchListener {

    public float offsetX, offsetY;
    public float downRawX, downRawY;

    /**
     * Distance in raw screen pixels; the release must move less than this on both axes to count as
     * a click.
     */
    public static final float CLICK_SLOP = 10;

    public MovableFab(Context context) {
        super(context);
        setupTouchListener();

    }



    public MovableFab(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupTouchListener();
    }

    public MovableFab(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupTouchListener();
    }

    private void setupTouchListener() {
        setOnTouchListener(this);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The cast requires the button's layout params to carry margins, or every touch throws.
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            downRawX = event.getRawX();
            downRawY = event.getRawY();
            // Keeps the gap between finger and view corner so the button does not jump under the
            // finger while dragging.
            offsetX = v.getX() - downRawX;
            offsetY = v.getY() - downRawY;
            // Consuming the press is what lets this listener receive the following move and
            // release events.
            return true;
        } else if (action == MotionEvent.ACTION_MOVE) {
            int viewWidth = v.getWidth();
            int viewHeight = v.getHeight();

            View viewParent = (View) v.getParent();
            int parentWidth = viewParent.getWidth();
            int parentHeight = viewParent.getHeight();

            float newX = event.getRawX() + offsetX;
            newX = Math.max(lp.leftMargin, newX);
            // Clamps to the margins, e.g. parent 1080, view 168 and right margin 48 allow x up to
            // 864; if the parent is too small, the min step wins.
            newX = Math.min(parentWidth - viewWidth - lp.rightMargin, newX);

            float newY = event.getRawY() + offsetY;
            newY = Math.max(lp.topMargin, newY);
            newY = Math.min(parentHeight - viewHeight - lp.bottomMargin, newY);

            // A zero duration moves the view at once rather than easing it.
            v.animate()
                    .x(newX)
                    .y(newY)
                    .setDuration(0)
                    .start();
            return true;
        } else if (action == MotionEvent.ACTION_UP) {
            // A release close to the press point counts as a click
            float upDiffX = event.getRawX() - downRawX;
            float upDiffY = event.getRawY() - downRawY;
            return Math.abs(upDiffX) < CLICK_SLOP && Math.abs(upDiffY) < CLICK_SLOP ? performClick() : true;
        } else {
            // Actions other than press, move and release go to the button's normal touch handling.
            return super.onTouchEvent(event);
        }
    }
}
