/*
 * Exercises PreviewImageActivity's touch handling by passing hand-built MotionEvents straight to
 * onTouchEvent and reading the ImageView's translation and scale. A one-finger move shifts the
 * image by the finger's offset. Two fingers spreading apart scale it equally in both axes. Lifting
 * the finger resets both scale and translation.
 */
package com.dalrovik.gs2.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ImageView;

import org.robolectric.RuntimeEnvironment;

import com.dalrovik.gs2.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class PreviewImageActivityTest {

    /**
     * Builds one event with a pointer for each row of points. Pointer i gets id i, finger tool
     * type and the coordinates from that row. A shared down time makes successive events one
     * gesture. Pressure, size and precision are 1; meta state, buttons, device, edge flags, source
     * and flags are 0.
     */
    private static MotionEvent event(long down, int action, float[][] points) {
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[points.length];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[points.length];
        for (int i = 0; i < points.length; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = i;
            props[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = points[i][0];
            coords[i].y = points[i][1];
            coords[i].pressure = 1;
            coords[i].size = 1;
        }
        return MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, points.length, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    @Test
    public void imageIsShownAndPinchZoomsAndDragMovesUntilTheFingersLift() {
        // The url names a file that does not exist. The test only checks that the image view is
        // shown, not its contents.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PreviewImageActivity.class)
                .putExtra("url", "file:///nowhere/picture.png");
        ActivityController<PreviewImageActivity> controller = Robolectric.buildActivity(PreviewImageActivity.class, intent).setup();
        PreviewImageActivity activity = controller.get();
        ImageView image = activity.findViewById(R.id.imageloaded);
        assertTrue(image.isShown());

        long down = SystemClock.uptimeMillis();
        // drag with one finger
        activity.onTouchEvent(event(down, MotionEvent.ACTION_DOWN, new float[][]{{100, 100}}));
        // Moving from (100,100) to (130,150) must translate the image by 30 and 50.
        activity.onTouchEvent(event(down, MotionEvent.ACTION_MOVE, new float[][]{{130, 150}}));
        assertEquals(30f, image.getTranslationX(), 0.01f);
        assertEquals(50f, image.getTranslationY(), 0.01f);

        // a second finger comes down and the two spread apart: the image grows
        activity.onTouchEvent(event(down, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT),
                new float[][]{{130, 150}, {330, 150}}));
        // Each step pushes both fingers 40 outward, so after five steps they are 600 apart, three
        // times the starting span. The assertion only requires a scale above 1.5.
        for (int step = 1; step <= 5; step++) {
            activity.onTouchEvent(event(down, MotionEvent.ACTION_MOVE, new float[][]{{130 - 40 * step, 150}, {330 + 40 * step, 150}}));
        }
        assertTrue("scale " + image.getScaleX(), image.getScaleX() > 1.5f);
        assertEquals(image.getScaleX(), image.getScaleY(), 0.001f);

        // lifting the fingers puts the image back
        activity.onTouchEvent(event(down, MotionEvent.ACTION_UP, new float[][]{{530, 150}}));
        assertEquals(1f, image.getScaleX(), 0.001f);
        assertEquals(0f, image.getTranslationX(), 0.001f);
        assertEquals(0f, image.getTranslationY(), 0.001f);
    }
}
