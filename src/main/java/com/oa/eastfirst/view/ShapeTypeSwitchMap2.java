/*
 * Maps each ShapeLoadingView.ShapeType ordinal to a fixed case number: rect 1, circle 2, triangle
 * 3. A switch can then branch on an int, and any other constant stays 0.
 */
package com.oa.eastfirst.view;

class ShapeTypeSwitchMap2 {
    /**
     * Sized from values() when the class loads, so it has one slot per ShapeType constant; each
     * assignment below is guarded so a missing constant leaves its slot 0.
     */
    static final int[] $SwitchMap$com$oa$eastfirst$view$ShapeLoadingView$ShapeType = new int[ShapeLoadingView.ShapeType.values().length];

    static {
        try {
            $SwitchMap$com$oa$eastfirst$view$ShapeLoadingView$ShapeType[ShapeLoadingView.ShapeType.SHAPE_RECT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$oa$eastfirst$view$ShapeLoadingView$ShapeType[ShapeLoadingView.ShapeType.SHAPE_CIRCLE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$oa$eastfirst$view$ShapeLoadingView$ShapeType[ShapeLoadingView.ShapeType.SHAPE_TRIANGLE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
    }
}
