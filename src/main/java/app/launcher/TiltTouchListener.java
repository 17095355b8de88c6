package app.launcher;

import android.view.MotionEvent;
import android.view.View;

/**
 * Tilts the view of a {@link TiltController} as a finger drags on it, and springs it back with the
 * finger's velocity on release. first holds where the finger went down, second where it was last,
 * third the previous move and middle the drag distance, all in dp.
 */
public final class TiltTouchListener implements View.OnTouchListener {
    private final TiltController controller;
    private final TouchPoint first;
    private final TouchPoint second;
    private final TouchPoint third;
    private final TouchPoint middle;
    private final float density;

    public TiltTouchListener(TiltController controller, TouchPoint first, TouchPoint second, TouchPoint third, TouchPoint middle, float density) {
        this.controller = controller;
        this.first = first;
        this.second = second;
        this.third = third;
        this.middle = middle;
        this.density = density;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Every event goes to the tracker, down and up included, so the release velocity covers
        // the whole gesture.
        controller.velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                controller.isTouching = true;
                // Raw screen coordinates are used, so the view's own tilt does not move the
                // measured point.
                first.x = event.getRawX() / density;
                first.y = event.getRawY() / density;
                // The last point starts at the down point, so the first move has a previous point
                // to copy.
                second.x = first.x;
                second.y = first.y;
                return true;
            case MotionEvent.ACTION_MOVE:
                third.x = second.x;
                third.y = second.y;
                second.x = event.getRawX() / density;
                second.y = event.getRawY() / density;
                middle.x = second.x - first.x;
                middle.y = second.y - first.y;
                // A drag of 100 dp reaches the clamped angle of pi/4.
                controller.rollOffset = middle.x / 100.0f * 0.7853982f;
                // Screen y grows downward; the minus sign makes an upward drag a positive pitch.
                controller.pitchOffset = -middle.y / 100.0f * 0.7853982f;
                controller.updateTilt();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                controller.isTouching = false;
                // The velocity is in pixels per second, capped at maxFlingVelocity, then turned
                // into dp per second with y flipped as for pitch.
                controller.velocityTracker.computeCurrentVelocity(1000, controller.maxFlingVelocity);
                controller.resetTilt(controller.velocityTracker.getXVelocity() / density,
                        -controller.velocityTracker.getYVelocity() / density);
                controller.velocityTracker.clear();
                return true;
            default:
                return false;
        }
    }
}
