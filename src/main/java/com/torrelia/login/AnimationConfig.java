/*
 * Collects one float window's settings as plain mutable fields with getters and setters. A new
 * config starts draggable, with no offset, top-start gravity, its own EdgeSnapAnimator and
 * ViewConfig.DEFAULT. The builder writes the settings before the window shows, and the window
 * reads them from the same object.
 */
package com.torrelia.login;

import android.view.Gravity;
import android.view.View;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * One float window's settings, filled by FloatWindow's builder and read by the window that shows
 * it. touchConsumed is the window's own state: true while a drag runs, so the touches go to the
 * drag and not to the views inside.
 */
public class AnimationConfig {

    private String content;
    private boolean cancelable;
    private boolean draggable = true;
    /**
     * Null until setLayoutRes is called, so an unset layout is told apart from any resource id.
     */
    private Integer layoutRes;
    private View layoutView;
    private Function1<View, Unit> invokeView;
    /**
     * Starts at (0, 0), so by default the window sits exactly where the gravity puts it.
     */
    private Pair<Integer, Integer> offset = new Pair<>(0, 0);
    /**
     * START follows the layout direction, so in a right-to-left layout this default means the top
     * right corner.
     */
    private int gravity = Gravity.START | Gravity.TOP;
    private boolean immersive;
    private int animRes;
    /**
     * Each new config gets its own EdgeSnapAnimator instance unless setAnimation replaces it.
     */
    private WindowAnimator windowAnimator = new EdgeSnapAnimator();
    private ViewConfig sidePattern = ViewConfig.DEFAULT;
    private ViewEventsDsl viewEvents;
    private ViewEventListener viewEventListener;
    /**
     * Final, with no setter, so every config built from this class is tied to the current
     * activity.
     */
    private final DisplayScope displayScope = DisplayScope.CURRENT_ACTIVITY;
    private String tag;
    private boolean backDismissible;
    /**
     * False until the window sets it.
     */
    private boolean touchConsumed;

    public void setContent(String content) {
        this.content = content;
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    public boolean isDraggable() {
        return draggable;
    }

    public void setDraggable(boolean draggable) {
        this.draggable = draggable;
    }

    public Integer getLayoutRes() {
        return layoutRes;
    }

    public void setLayoutRes(int layoutRes) {
        this.layoutRes = layoutRes;
    }

    public View getLayoutView() {
        return layoutView;
    }

    /** Told the layout's view once the window shows it. */
    public Function1<View, Unit> getInvokeView() {
        return invokeView;
    }

    public void setInvokeView(Function1<View, Unit> invokeView) {
        this.invokeView = invokeView;
    }

    /** x and y in px, added to where the gravity puts the window. */
    public Pair<Integer, Integer> getOffset() {
        return offset;
    }

    public void setOffset(Pair<Integer, Integer> offset) {
        this.offset = offset;
    }

    public int getGravity() {
        return gravity;
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    /** The window may lie under the status bar. */
    public boolean isImmersive() {
        return immersive;
    }

    public void setImmersive(boolean immersive) {
        this.immersive = immersive;
    }

    public void setAnimRes(int animRes) {
        this.animRes = animRes;
    }

    /** Moves the window in when it shows and out when it is dismissed; null: no animation. */
    public WindowAnimator getWindowAnimator() {
        return windowAnimator;
    }

    public void setAnimation(WindowAnimator animation) {
        this.windowAnimator = animation;
    }

    /** The edge the window keeps to while dragged, or goes to when the drag ends. */
    public ViewConfig getSidePattern() {
        return sidePattern;
    }

    public void setSidePattern(ViewConfig sidePattern) {
        this.sidePattern = sidePattern;
    }

    public ViewEventsDsl getViewEvents() {
        return viewEvents;
    }

    public void setViewEvents(ViewEventsDsl viewEvents) {
        this.viewEvents = viewEvents;
    }

    public ViewEventListener getViewEventListener() {
        return viewEventListener;
    }

    public DisplayScope getDisplayScope() {
        return displayScope;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    /** Back closes the keyboard of a window that took the focus. */
    public boolean isBackDismissible() {
        return backDismissible;
    }

    public boolean isTouchConsumed() {
        return touchConsumed;
    }

    public void setTouchConsumed(boolean touchConsumed) {
        this.touchConsumed = touchConsumed;
    }
}
