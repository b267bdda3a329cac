/*
 * Exercises the vector animation model under Robolectric with native graphics, so Path bounds and
 * Region hit tests come from real graphics code rather than shadows. The tests cover MaskParser
 * reading JSON, rectangle and path contents building Paths from keyframed values, trim paths,
 * keyframe animators with interpolators and callbacks, MaskAnimationList, and a zero-bounds layer.
 * Every content is created against the shared `params` and `layer` fields, so calling
 * layer.setProgress drives all of them at once. With span() keyframes and no interpolator,
 * progress p gives start + (end - start) * p.
 */
package com.solmetor.cleaner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Region;
import android.util.JsonReader;

import java.io.StringReader;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VectorModelTest {
    /**
     * Incremented each time the ShapeParams lambda runs; the rectangle test uses it to check that
     * a progress change triggers a callback.
     */
    private int invalidations;
    private final ShapeParams params = () -> invalidations++;
    /**
     * JUnit 4 builds a new test instance per method, so each test gets its own layer and progress
     * never carries over between tests.
     */
    private final BaseShape layer = new ZeroBoundsShape(params, new ShapeMatrix());

    /** One keyframe from start to end over frames 0..10. */
    private static <T> List<Keyframe<T>> span(T start, T end) {
        // singletonList is fixed-size, so a caller can still change the keyframe itself (the
        // animator test sets its interpolator) but cannot add keyframes.
        return Collections.singletonList(new Keyframe<T>().set(0f, 10f, start, end, 0f, 0f, 0f));
    }

    private static RectF bounds(Path path) {
        RectF rect = new RectF();
        path.computeBounds(rect, true);
        return rect;
    }

    /**
     * With no moveTo the segment starts at (0,0), so line(100, 0) has bounds (0, 0, 100, 0), which
     * the path test expects.
     */
    private static Path line(float x, float y) {
        Path path = new Path();
        path.lineTo(x, y);
        return path;
    }

    @Test
    public void parserReadsMaskFieldsAndSkipsUnknownKeys() throws Exception {
        // "s" is a static value whose first element, 5, is what the mask path yields, "o":3 gives
        // the expansion, "e" animates opacity from 0 at frame 0 to 100 at frame 20, and "x" is not
        // read into any asserted field, so parse must skip it, nested object and all.
        JsonReader reader = new JsonReader(new StringReader("{\"nm\":\"m1\",\"x\":{\"k\":[1,2]},\"m\":2,"
                + "\"s\":{\"a\":0,\"k\":[5,6]},\"e\":{\"a\":1,\"k\":[{\"t\":0,\"s\":[0],\"e\":[100]},{\"t\":20}]},\"o\":3}"));
        // parse is called inside the opened object and must stop at its closing brace; endObject
        // then succeeds only if every key, including the skipped one, was consumed.
        reader.beginObject();
        Mask mask = MaskParser.parse(reader, new Composition(0f, 20f));
        reader.endObject();

        assertEquals("m1", mask.name);
        assertEquals(Mask.Type.SUBTRACT, mask.type);
        assertEquals(5f, (Float) mask.maskPath.createAnimation().getValue(), 0f);
        assertEquals(3f, (Float) mask.expansion.createAnimation().getValue(), 0f);
        BaseKeyframeAnimation<?, ?> opacity = mask.opacity.createAnimation();
        // The opacity keyframe runs over frames 0..20, so progress 0.25 gives 0 + 100 * 0.25 = 25,
        // and the duration matches the Composition's 0..20 range.
        opacity.setProgress(0.25f);
        assertEquals(25f, (Float) opacity.getValue(), 1e-4f);
        assertEquals(20f, opacity.getDuration(), 0f);
    }

    @Test
    public void rectangleContentPathFollowsPositionSizeAndRadius() {
        // The center moves from (10,20) to (30,20) while the size stays 40 by 20, so at progress 0
        // the half-extents of 20 and 10 give bounds (-10, 10, 30, 30).
        AnimatablePointValue position = new AnimatablePointValue(span(new PointF(10, 20), new PointF(30, 20)));
        AnimatablePointValue size = new AnimatablePointValue(span(new PointF(40, 20), new PointF(40, 20)));
        Content rect = new RectangleShape("r", position, size, new AnimatableFloatValue(span(50f, 50f)))
                .createContent(params, layer);

        Path path = rect.getPath();
        assertEquals(new RectF(-10, 10, 30, 30), bounds(path));
        Region region = new Region();
        region.setPath(path, new Region(-50, -50, 50, 50));
        assertTrue(region.contains(10, 20));
        assertFalse(region.contains(-9, 11)); // corner rounded with the radius clamped to 10

        // At progress 0.5 the center is (20,20), giving bounds (0, 10, 40, 30); the content must
        // also have run the params callback.
        layer.setProgress(0.5f);
        assertTrue(invalidations > 0);
        assertEquals(new RectF(0, 10, 40, 30), bounds(rect.getPath()));
        // The constructor taking a true flag and no radius yields an empty path.
        assertTrue(new RectangleShape("h", position, size, true).createContent(params, layer).getPath().isEmpty());
    }

    @Test
    public void pathContentRebuildsAfterChangeAndAppliesSimultaneousTrim() {
        ShapeData shape = new ShapeData("outline", span(new ShapeData(line(100, 0)), new ShapeData(line(0, 40))));
        PathContent content = new PathContent(params, layer, shape);
        assertEquals(new RectF(0, 0, 100, 0), bounds(content.getPath()));

        TrimPath trim = new TrimPath(MergeOp.Mode.Simultaneously, new AnimatableFloatValue(span(0f, 0.5f)),
                new AnimatableFloatValue(span(1f, 1f)), new AnimatableFloatValue(span(0f, 0f)));
        TrimPath individual = new TrimPath(MergeOp.Mode.Individually, new AnimatableFloatValue(span(0f, 0f)),
                new AnimatableFloatValue(span(0.1f, 0.1f)), new AnimatableFloatValue(span(0f, 0f)));
        trim.createContent(params, layer);
        // Only the Simultaneously trim had createContent called on the layer; the bounds expected
        // below reflect only its window.
        content.setContents(Arrays.<ContentModel>asList(trim, individual), Collections.<ContentModel>emptyList());

        layer.setProgress(0.5f); // trim start moves to 0.25; the outline holds until its keyframe ends
        // The trim start goes from 0 to 0.5, so at progress 0.5 it is 0.25, and 0.25 of the
        // 100-long segment cuts the path to x 25..100.
        assertEquals(new RectF(25, 0, 100, 0), bounds(content.getPath()));
        assertEquals(Path.FillType.EVEN_ODD, content.getPath().getFillType());

        layer.setProgress(1f);
        // At progress 1 the outline has become line(0, 40), and a trim start of 0.5 keeps its
        // second half, y 20..40.
        assertEquals(new RectF(0, 20, 0, 40), bounds(content.getPath()));
    }

    @Test
    public void keyframeAnimatorsInterpolateAndRejectMissingEnds() {
        List<Keyframe<Integer>> ints = span(0, 100);
        // With t * t, progress 0.5 becomes 0.25, so the value is 0 + 100 * 0.25 = 25.
        ints.get(0).interpolator = t -> t * t;
        KeyframeIntegerAnimator animator = new KeyframeIntegerAnimator(ints);
        animator.setProgress(0.5f);
        assertEquals(25, (int) animator.getValue());
        // A value interpolator replaces the computed result: 0 + 100 + duration 10 (frames 0..10)
        // = 110.
        animator.valueInterpolator = (interpolator, startProgress, start, end, keyframeProgress, progress, duration) ->
                start + end + (int) duration;
        assertEquals(110, (int) animator.getValue());

        ScaleKeyframeAnimation scales = new ScaleKeyframeAnimation(span(new ScaleXY(1, 2), new ScaleXY(3, 6)));
        // Linear progress 0.5 between (1,2) and (3,6) gives (2,4).
        scales.setProgress(0.5f);
        assertEquals(2f, scales.getValue().getScaleX(), 0f);
        assertEquals(4f, scales.getValue().getScaleY(), 0f);
        // The callback's result replaces the interpolated scale, so scale x becomes the end frame,
        // 10.
        scales.valueCallback = (startFrame, endFrame, start, end, keyframeProgress, interpolated, progress) ->
                new ScaleXY(endFrame, progress);
        assertEquals(10f, scales.getValue().getScaleX(), 0f);

        // The constructor and getValue both run inside the lambda, so the exception may come from
        // either one; the keyframe's null end value is what must be rejected.
        assertThrows(IllegalStateException.class,
                () -> new KeyframeIntegerAnimator(span(1, (Integer) null)).getValue());
        assertThrows(IllegalStateException.class,
                () -> new ScaleKeyframeAnimation(span(new ScaleXY(1, 1), null)).getValue());
    }

    @Test
    public void maskAnimationListPairsEachMaskWithItsAnimations() {
        Path first = line(5, 5);
        Path second = line(9, 9);
        MaskConfig a = new MaskConfig(new ShapeData("a", span(new ShapeData(first), new ShapeData(first))).getShape(),
                () -> new KeyframeIntegerAnimator(span(10, 10)));
        MaskConfig b = new MaskConfig(new ShapeData("b", span(new ShapeData(second), new ShapeData(second))).getShape(),
                () -> new KeyframeIntegerAnimator(span(20, 20)));

        // The list keeps the configs' order, and each shape animation returns the very Path
        // instance it was given, as assertSame shows.
        MaskAnimationList list = new MaskAnimationList(Arrays.asList(a, b));
        assertSame(second, list.getShapeAnimations().get(1).getValue());
        assertSame(first, list.getShapeAnimations().get(0).getValue());
        assertEquals(20, (int) list.getOpacityAnimations().get(1).getValue());
        assertEquals(2, list.getOpacityAnimations().size());
        // An empty config list gives an empty animation list rather than an error.
        assertTrue(new MaskAnimationList(Collections.<MaskConfig>emptyList()).getShapeAnimations().isEmpty());
    }

    @Test
    public void zeroBoundsShapeHasEmptyBounds() {
        RectF rect = new RectF(1, 2, 3, 4);
        // clearBounds resets the rect to all zeros whatever it held before.
        layer.clearBounds(rect, new Matrix());
        assertEquals(new RectF(), rect);
    }
}
