/*
 * Tilts a view in 3D as the device rotates, reading the game rotation vector and turning
 * accumulated pitch and roll into the view's rotationX and rotationY. onSensorChanged adds each
 * angle delta and calls updateTilt. When motion stays below a threshold past a deadline, resetTilt
 * zeroes the state and starts two springs back to zero. Sensor input is ignored until
 * onAnimationEnd sees both springs finished. A touch listener built in the constructor receives
 * this controller.
 */
package app.launcher;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.core.math.MathUtils;
import androidx.dynamicanimation.animation.DynamicAnimation;
import androidx.dynamicanimation.animation.SpringAnimation;
import androidx.dynamicanimation.animation.SpringForce;

import java.util.Arrays;

public final class TiltController implements SensorEventListener, DynamicAnimation.OnAnimationEndListener {
    public static final Companion Companion = new Companion();
    /**
     * Per-event angle deltas from getAngleChange: index 0 is around z, 1 around x, 2 around y.
     */
    public final float[] angleChange;
    public SpringAnimation xAnimator;
    public SpringAnimation yAnimator;
    public final View view;
    public final HapticFeedbackController listener;
    public long lastTimestamp;
    /**
     * Sensor timestamp in nanoseconds after which stillness triggers a reset; -1 means no deadline
     * is armed.
     */
    public long nextResetTime;
    /**
     * The previous event's rotation matrix, used as the reference for the next angle change.
     */
    public final float[] previousRotationMatrix;
    public VelocityTracker velocityTracker;
    /**
     * True from resetTilt until both springs finish; while set, sensor events are dropped.
     */
    public boolean isPaused;
    public boolean isTouching;
    public boolean resetEnabled;
    public float maxFlingVelocity;
    public float pitch;
    public float roll;
    /**
     * Added to pitch and roll in updateTilt before clamping, and zeroed by resetTilt.
     */
    public float pitchOffset;
    public float rollOffset;

    public TiltController(BaseLauncherActivity activity, View view, HapticFeedbackController listener) {
        this.view = view;
        this.listener = listener;

        this.sensorManager = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
        // The game rotation vector is used. onSensorChanged ignores every other type.
        this.rotationSensor = sensorManager.getDefaultSensor(Sensor.TYPE_GAME_ROTATION_VECTOR);
        rotationMatrix = new float[9];
        angleChange = new float[3];
        previousRotationMatrix = new float[9];
        nextResetTime = -1L;
        resetEnabled = true;
        velocityTracker = VelocityTracker.obtain();

        // Both animators share one spring that pulls the rotation back to zero.
        SpringForce spring = new SpringForce(0.0f);
        spring.setDampingRatio(0.3f);
        spring.setStiffness(200.0f);

        SpringAnimation xAnimation = new SpringAnimation(view, DynamicAnimation.ROTATION_X);
        xAnimation.setSpring(spring);
        xAnimation.addEndListener(this);
        // Spring values are bounded to plus or minus 25 degrees of rotation.
        xAnimation.setMinValue(-25.0f);
        xAnimation.setMaxValue(25.0f);
        this.xAnimator = xAnimation;

        SpringAnimation yAnimation = new SpringAnimation(view, DynamicAnimation.ROTATION_Y);
        yAnimation.setSpring(spring);
        yAnimation.addEndListener(this);
        yAnimation.setMinValue(-25.0f);
        yAnimation.setMaxValue(25.0f);
        this.yAnimator = yAnimation;

        TouchPoint firstPoint = new TouchPoint();
        TouchPoint secondPoint = new TouchPoint();
        TouchPoint thirdPoint = new TouchPoint();
        TouchPoint middlePoint = new TouchPoint();

        // Display density and four reusable points are handed to the touch listener.
        float density = activity.getResources().getDisplayMetrics().density;
        ViewConfiguration viewConfiguration = ViewConfiguration.get(activity);
        this.maxFlingVelocity = viewConfiguration.getScaledMaximumFlingVelocity();

        view.setOnTouchListener(new TiltTouchListener(this, firstPoint, secondPoint, thirdPoint, middlePoint, density));
    }

    @Override
    public final void onAnimationEnd(DynamicAnimation animation, boolean canceled, float value, float velocity) {
        // Both animators share this listener, so input resumes only once neither is still running.
        if (!this.yAnimator.isRunning() && !this.xAnimator.isRunning()) {
            this.isPaused = false;
        }
    }

    public final void resetTilt(float startX, float startY) {
        this.roll = 0.0f;
        this.rollOffset = 0.0f;
        this.pitch = 0.0f;
        this.pitchOffset = 0.0f;

        Arrays.fill(previousRotationMatrix, 0.0f);

        // startY feeds the X-rotation spring and startX the Y-rotation spring.
        this.xAnimator.setStartVelocity(startY);
        this.yAnimator.setStartVelocity(startX);
        this.xAnimator.start();
        this.yAnimator.start();

        this.nextResetTime = -1L;
        this.isPaused = true;
    }

    @Override
    public final void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public final void onSensorChanged(SensorEvent event) {
        if (this.isPaused || event == null || event.sensor.getType() != Sensor.TYPE_GAME_ROTATION_VECTOR) {
            return;
        }

        SensorManager.getRotationMatrixFromVector(rotationMatrix, event.values);
        SensorManager.getAngleChange(angleChange, rotationMatrix, previousRotationMatrix);

        System.arraycopy(rotationMatrix, 0, previousRotationMatrix, 0, rotationMatrix.length - 0);

        double sqrtSum = Math.hypot(angleChange[1], angleChange[2]);
        // Speed is the combined x and y angle change in radians per nanosecond since the previous
        // event.
        long deltaTimestamp = Math.abs(event.timestamp - this.lastTimestamp);
        double speed = sqrtSum / deltaTimestamp;

        // The first event only seeds lastTimestamp, and its delta is not applied. If indices 0 and
        // 1 are both zero, the timestamp stays unset and the next event is treated as first again.
        if (this.lastTimestamp == 0) {
            if (angleChange[0] == 0.0f && angleChange[1] == 0.0f) {
                return;
            }
            this.lastTimestamp = event.timestamp;
            return;
        }

        this.lastTimestamp = event.timestamp;

        // Once the device holds still past the deadline, spring the view back.
        if (speed < 2.0E-10) {
            // For example, movement at 1.0e9 ns sets a deadline of 1.1e9, and a still event at
            // 1.2e9 then triggers resetTilt unless resetEnabled is false.
            if (this.nextResetTime != -1 && this.nextResetTime < this.lastTimestamp) {
                if (this.resetEnabled) {
                    resetTilt(0.0f, 0.0f);
                }
            }
            return;
        }

        // Movement pushes the reset deadline 100 ms into the future.
        this.nextResetTime = this.lastTimestamp + 100000000;

        // Deltas are subtracted, so accumulated pitch and roll have the opposite sign to
        // getAngleChange.
        this.pitch -= angleChange[1];
        this.roll -= angleChange[2];

        updateTilt();
    }

    public SensorManager sensorManager;
    public Sensor rotationSensor;
    public final float[] rotationMatrix;

    public final void updateTilt() {
        // The sum is clamped to plus or minus pi/4, and sin(2·angle)·18 maps it to at most 18
        // degrees. For example, pi/8 gives sin(pi/4)·18, about 12.7 degrees.
        float clampedPitch = MathUtils.clamp(this.pitch + this.pitchOffset, -0.7853982f, 0.7853982f);
        this.view.setRotationX((float) (Math.sin(clampedPitch * 2.0d) * 0.1d * 180));

        float clampedRoll = MathUtils.clamp(this.roll + this.rollOffset, -0.7853982f, 0.7853982f);
        this.view.setRotationY((float) (Math.sin(clampedRoll * 2.0d) * 0.1d * 180));
    }

    public static final class Companion {
    }
}
