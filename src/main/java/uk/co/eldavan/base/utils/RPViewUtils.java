package uk.co.eldavan.base.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.renvolia.framework.utils.image.DrawableExtensionsKt;

import uk.co.eldavan.base.view.DBGlobalKt;

/**
 * View helpers shared by the app: colour parsing and tinting, the animations of the play buttons
 * and the cast button drawable. The animations are built once (at startup) and each view gets its
 * own copy, so one view's animation never drives another's.
 */
public class RPViewUtils {

    // Playing: three bars rising and falling, as on an equaliser.
    private static final float[][] PLAYING_FRAMES = {
            {0.4f, 0.9f, 0.6f}, {0.7f, 0.5f, 1.0f}, {1.0f, 0.3f, 0.7f}, {0.6f, 0.7f, 0.4f}, {0.3f, 1.0f, 0.8f}
    };
    private static final int PLAYING_FRAME_MS = 150;
    // Buffering: three dots, one lit in turn.
    private static final int BUFFER_DOTS = 3;
    private static final int BUFFER_FRAME_MS = 250;
    private static final int ICON_SIZE_DP = 24;

    private static AnimationDrawable playingAnimationDrawable;
    private static AnimationDrawable playBarBufferAnimationDrawable;
    private static Drawable mediaRouterDrawable;

    /**
     * Parses "#RRGGBB" / "#AARRGGBB" or a colour name; an unparsable string gives opaque black.
     */
    public static int parseColor(String color) {
        return DBGlobalKt.stringToColor(color);
    }

    /**
     * Tints the drawable (mutated, so drawables sharing its state are untouched) with the colour.
     */
    public static Drawable colorDrawable(int color, Drawable drawable) {
        return DBGlobalKt.colorDrawable(color, drawable);
    }

    public static ColorDrawable getColorDrawableFromColor(int color) {
        return DrawableExtensionsKt.getColorDrawableFromColor(color);
    }

    /**
     * Whether the point (x, y), in the coordinates of the view's parent, falls inside the view as
     * drawn, translation included.
     */
    public static boolean hitTest(View view, int x, int y) {
        final int tx = (int) (view.getTranslationX() + 0.5f);
        final int ty = (int) (view.getTranslationY() + 0.5f);
        return x >= view.getLeft() + tx && x <= view.getRight() + tx
                && y >= view.getTop() + ty && y <= view.getBottom() + ty;
    }

    /**
     * Draws the drawable into a square bitmap of the given size.
     */
    public static Bitmap drawableToBitmap(Drawable drawable, int size) {
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, size, size);
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Renders a (vector) drawable resource into a bitmap of the given height and width; null when
     * the resource can't be loaded or the size is empty.
     */
    public static Bitmap getBitmapFromVectorDrawable(Context context, int drawableId, int height, int width) {
        Drawable drawable = ContextCompat.getDrawable(context, drawableId);
        if (drawable == null || height <= 0 || width <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    public static void generatePlayingAnimationDrawable(Context context) {
        AnimationDrawable animation = new AnimationDrawable();
        int size = dpToPx(context, ICON_SIZE_DP);
        for (float[] heights : PLAYING_FRAMES) {
            animation.addFrame(bars(size, heights), PLAYING_FRAME_MS);
        }
        animation.setOneShot(false);
        playingAnimationDrawable = animation;
    }

    public static void generatePlayBarBufferAnimationDrawable(Context context) {
        AnimationDrawable animation = new AnimationDrawable();
        int size = dpToPx(context, ICON_SIZE_DP);
        for (int lit = 0; lit < BUFFER_DOTS; lit++) {
            animation.addFrame(dots(size, lit), BUFFER_FRAME_MS);
        }
        animation.setOneShot(false);
        playBarBufferAnimationDrawable = animation;
    }

    /**
     * The cast icon of the media route buttons (the media router's own state drawable: disconnected,
     * connecting, connected).
     */
    public static void generateMediaRouterDrawable(Context context) {
        mediaRouterDrawable = ContextCompat.getDrawable(context, androidx.mediarouter.R.drawable.mr_button_dark);
    }

    public static AnimationDrawable getPlayingAnimationDrawable(Context context) {
        if (playingAnimationDrawable == null) {
            generatePlayingAnimationDrawable(context);
        }
        return copy(playingAnimationDrawable);
    }

    public static AnimationDrawable getPlayBarBufferAnimationDrawable(Context context) {
        if (playBarBufferAnimationDrawable == null) {
            generatePlayBarBufferAnimationDrawable(context);
        }
        return copy(playBarBufferAnimationDrawable);
    }

    public static Drawable getMediaRouteButtonDrawable(Context context) {
        if (mediaRouterDrawable == null) {
            generateMediaRouterDrawable(context);
        }
        Drawable.ConstantState state = mediaRouterDrawable == null ? null : mediaRouterDrawable.getConstantState();
        return state == null ? mediaRouterDrawable : state.newDrawable().mutate();
    }

    private static AnimationDrawable copy(AnimationDrawable animation) {
        return (AnimationDrawable) animation.getConstantState().newDrawable().mutate();
    }

    private static int dpToPx(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    // One frame of the playing animation: white bars of the given fractions of the full height,
    // standing on the bottom edge.
    private static Drawable bars(int size, float[] heights) {
        Drawable[] layers = new Drawable[heights.length];
        int slot = size / heights.length;
        int gap = slot / 4;
        for (int i = 0; i < heights.length; i++) {
            int top = Math.round(size * (1f - heights[i]));
            layers[i] = new InsetDrawable(rect(size), i * slot + gap, top, size - (i + 1) * slot + gap, 0);
        }
        return sized(new LayerDrawable(layers), size);
    }

    // One frame of the buffering animation: white dots, the lit one opaque and the others faint.
    private static Drawable dots(int size, int lit) {
        Drawable[] layers = new Drawable[BUFFER_DOTS];
        int slot = size / BUFFER_DOTS;
        int inset = slot / 4;
        int vertical = (size - (slot - 2 * inset)) / 2;
        for (int i = 0; i < BUFFER_DOTS; i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(i == lit ? Color.WHITE : Color.argb(0x60, 0xFF, 0xFF, 0xFF));
            layers[i] = new InsetDrawable(dot, i * slot + inset, vertical, size - (i + 1) * slot + inset, vertical);
        }
        return sized(new LayerDrawable(layers), size);
    }

    private static GradientDrawable rect(int size) {
        GradientDrawable bar = new GradientDrawable();
        bar.setColor(Color.WHITE);
        bar.setSize(size, size);
        return bar;
    }

    private static Drawable sized(LayerDrawable layers, int size) {
        for (int i = 0; i < layers.getNumberOfLayers(); i++) {
            layers.setLayerSize(i, size, size);
        }
        return layers;
    }
}
