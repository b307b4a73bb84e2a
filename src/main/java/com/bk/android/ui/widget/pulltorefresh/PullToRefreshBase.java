/*
 * Lays out a refreshable view and a loading layout in a vertical LinearLayout, and hides the
 * layout with a negative padding that is measured again on each pass. Touch handling takes over a
 * drag only when the child is at its pull edge. It then scrolls this container by half the finger
 * travel, and moves a private State from PULL_TO_REFRESH to RELEASE_TO_REFRESH once the pull
 * reaches the layout's height. Only setState calls the layout's state methods, while pullTo also
 * passes it the pull fraction. Subclasses build both views in the two factory methods, which run
 * inside this constructor before subclass fields are set.
 */
package com.bk.android.ui.widget.pulltorefresh;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import com.bk.android.ui.widget.pulltorefresh.layout.LoadingLayout;
import com.lion.belle.R;

/**
 * 下拉刷新: the loading layout sits hidden before (PULL_FROM_START) or after (PULL_FROM_END) the
 * refreshable view. Dragging on from the view's edge pulls it into sight; let go after pulling
 * past its height and the view refreshes: the layout stays in sight and the listener is called
 * until onRefreshComplete. Layout attributes: ptrMode, ptrAnimationStyle.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

	public enum Mode {
		PULL_FROM_START, PULL_FROM_END
	}

	public enum Orientation {
		VERTICAL, HORIZONTAL
	}

	public enum AnimationStyle {
		ROTATE, FLIP
	}

	public interface OnRefreshListener<V extends View> {
		void onRefresh(PullToRefreshBase<V> refreshView);
	}

	/**
	 * The usual path is RESET, then PULL_TO_REFRESH and RELEASE_TO_REFRESH back and forth while
	 * dragging, then REFRESHING, then RESET again from onRefreshComplete.
	 */
	private enum State {
		RESET, PULL_TO_REFRESH, RELEASE_TO_REFRESH, REFRESHING
	}

	/** The layout moves half as far as the finger. */
	private static final float FRICTION = 2f;

	private final Mode mode;
	private final T refreshableView;
	private final LoadingLayout loadingLayout;
	private final int touchSlop;
	private State state = State.RESET;
	/**
	 * False by default, so every touch is swallowed while refreshing; when true, touches during a
	 * refresh go to the child and the pull logic is skipped.
	 */
	private boolean scrollingWhileRefreshingEnabled;
	private boolean beingDragged;
	/**
	 * Y of the last ACTION_DOWN; every pull distance is measured from it.
	 */
	private float initialY;
	private OnRefreshListener<T> onRefreshListener;

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PullToRefresh);
		// The attribute's ordinal indexes Mode.values(), and a missing attribute gives 0,
		// PULL_FROM_START; the animation style is read the same way.
		mode = Mode.values()[a.getInt(R.styleable.PullToRefresh_ptrMode, 0)];
		AnimationStyle style = AnimationStyle.values()[a.getInt(R.styleable.PullToRefresh_ptrAnimationStyle, 0)];
		refreshableView = createRefreshableView(context, attrs);
		loadingLayout = createLoadingLayout(context, style, mode, Orientation.VERTICAL, a);
		a.recycle();
		// A height of 0 with weight 1 makes the refreshable view fill whatever the loading layout
		// leaves.
		addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
		// Index 0 puts the layout above the view, and index 1 puts it after the view.
		addView(loadingLayout, mode == Mode.PULL_FROM_START ? 0 : 1,
				new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}

	protected abstract T createRefreshableView(Context context, AttributeSet attrs);

	protected abstract LoadingLayout createLoadingLayout(Context context, AnimationStyle style, Mode mode,
			Orientation scrollDirection, TypedArray attrs);

	public final T getRefreshableView() {
		return refreshableView;
	}

	public void setOnRefreshListener(OnRefreshListener<T> listener) {
		onRefreshListener = listener;
	}

	/** 刷新时列表是否仍可滚动 */
	public void setScrollingWhileRefreshingEnabled(boolean enabled) {
		scrollingWhileRefreshingEnabled = enabled;
	}

	public boolean isRefreshing() {
		return state == State.REFRESHING;
	}

	/** 刷新结束, 收起加载视图 */
	public void onRefreshComplete() {
		// Does nothing unless a refresh is running; otherwise it drops back to RESET and scrolls
		// the layout out of sight.
		if (state == State.REFRESHING) {
			setState(State.RESET);
			scrollTo(0, 0);
		}
	}

	/** Whether the view is at the edge the pull starts from. */
	protected boolean isReadyForPull() {
		// canScrollVertically(-1) is false at the top and (1) is false at the bottom, so a pull
		// only starts at the edge the layout sits on.
		return !refreshableView.canScrollVertically(mode == Mode.PULL_FROM_START ? -1 : 1);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The loading layout is kept out of sight by a negative padding of its own height.
		loadingLayout.measure(getChildMeasureSpec(widthMeasureSpec, 0, LayoutParams.MATCH_PARENT),
				MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		// For example, a 120 px layout gives a top padding of -120 in PULL_FROM_START, which
		// places it just above the visible area.
		int hidden = -loadingLayout.getMeasuredHeight();
		setPadding(0, mode == Mode.PULL_FROM_START ? hidden : 0, 0, mode == Mode.PULL_FROM_END ? hidden : 0);
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		// Returning true takes every touch away from the child during a refresh; returning false
		// leaves the child to scroll.
		if (state == State.REFRESHING) {
			return !scrollingWhileRefreshingEnabled;
		}
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			initialY = event.getY();
			beingDragged = false;
			break;
		case MotionEvent.ACTION_MOVE:
			// A drag starts only after the finger passes the touch slop in the pull direction
			// while the child is at its edge; until then the child keeps the events.
			if (pullDistance(event) > touchSlop && isReadyForPull()) {
				beingDragged = true;
			}
			break;
		default:
			beingDragged = false;
			break;
		}
		return beingDragged;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (state == State.REFRESHING) {
			return !scrollingWhileRefreshingEnabled;
		}
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			initialY = event.getY();
			// Claims the gesture on DOWN only at the pull edge, so the following MOVE events
			// arrive here.
			return isReadyForPull();
		case MotionEvent.ACTION_MOVE:
			beingDragged = true;
			// Movement against the pull direction is clamped to 0; for example, a finger moved 301
			// px pulls round(150.5) = 151 px.
			pullTo(Math.round(Math.max(0, pullDistance(event)) / FRICTION));
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// An UP or CANCEL with no drag in progress is not handled here.
			if (!beingDragged) {
				return false;
			}
			beingDragged = false;
			if (state == State.RELEASE_TO_REFRESH) {
				refresh();
			} else {
				setState(State.RESET);
				scrollTo(0, 0);
			}
			return true;
		default:
			return false;
		}
	}

	private float pullDistance(MotionEvent event) {
		float moved = event.getY() - initialY;
		// In PULL_FROM_END the sign is flipped, so moving the finger up counts as a positive pull.
		return mode == Mode.PULL_FROM_START ? moved : -moved;
	}

	private void pullTo(int distance) {
		// A negative scroll reveals the layout above, and a positive scroll reveals the one below.
		scrollTo(0, mode == Mode.PULL_FROM_START ? -distance : distance);
		int height = loadingLayout.getHeight();
		// Before layout the height is 0, so no fraction is passed on.
		if (height > 0) {
			loadingLayout.pull(distance / (float) height);
		}
		// With a 120 px layout, a pull of 130 px arms the refresh and a pull of 100 px does not;
		// letting go in the second case resets.
		setState(distance >= height ? State.RELEASE_TO_REFRESH : State.PULL_TO_REFRESH);
	}

	private void refresh() {
		setState(State.REFRESHING);
		int height = loadingLayout.getHeight();
		// Keeps the whole layout in sight for as long as the refresh lasts.
		scrollTo(0, mode == Mode.PULL_FROM_START ? -height : height);
		if (onRefreshListener != null) {
			onRefreshListener.onRefresh(this);
		}
	}

	private void setState(State newState) {
		// Repeated calls with the same state, made on every MOVE, do not call the layout's state
		// methods again.
		if (newState == state) {
			return;
		}
		state = newState;
		switch (newState) {
		case PULL_TO_REFRESH:
			loadingLayout.pullToRefresh();
			break;
		case RELEASE_TO_REFRESH:
			loadingLayout.releaseToRefresh();
			break;
		case REFRESHING:
			loadingLayout.refreshing();
			break;
		default:
			loadingLayout.reset();
			break;
		}
	}
}
