/*
 * Places the children in rows. onMeasure walks the visible children, adds each one's width with
 * margins to a running x, and starts a new row when the next child would pass the available width.
 * onLayout repeats the same walk against the final bounds to position them. Both passes must keep
 * the same wrapping rule, or the measured height will not match the rows that get laid out. The
 * LayoutParams overrides give every child margin params, which both passes cast to and read.
 */
package com.info.lingosmio.TestSeries;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Places its children left to right, each with its margins, and goes on to the next line when a
 * child no longer fits in the width; the sentences of the exercises are built in it word by word.
 */
public class FlowLayout extends ViewGroup {

	public FlowLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		// The content width inside the padding. Under UNSPECIFIED this size sets no limit, so
		// wraps is false and every child stays on one row.
		int maxLineWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
		boolean wraps = widthMode != MeasureSpec.UNSPECIFIED;

		int x = 0;
		int y = 0;
		int lineHeight = 0;
		int widest = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child.getVisibility() == GONE) {
				continue;
			}
			// widthUsed is 0, so each child may measure as wide as the whole content area, not
			// just the room left in its row.
			measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
			LayoutParams lp = (LayoutParams) child.getLayoutParams();
			int childWidth = lp.leftMargin + child.getMeasuredWidth() + lp.rightMargin;
			int childHeight = lp.topMargin + child.getMeasuredHeight() + lp.bottomMargin;
			// The x > 0 test lets a child wider than the line take an empty row alone instead of
			// wrapping before every pass. Example: maxLineWidth 300 and three 120-wide children;
			// the third gives 360 > 300, so it opens row two at x 0.
			if (wraps && x > 0 && x + childWidth > maxLineWidth) {
				y += lineHeight;
				x = 0;
				lineHeight = 0;
			}
			x += childWidth;
			lineHeight = Math.max(lineHeight, childHeight);
			// widest is the longest row, so under AT_MOST the group shrinks to its content.
			widest = Math.max(widest, x);
		}

		int width = widest + getPaddingLeft() + getPaddingRight();
		// y holds only the finished rows, so the last row's height is added here. With no visible
		// children, only the padding remains.
		int height = y + lineHeight + getPaddingTop() + getPaddingBottom();
		setMeasuredDimension(resolveSize(Math.max(width, getSuggestedMinimumWidth()), widthMeasureSpec),
				resolveSize(Math.max(height, getSuggestedMinimumHeight()), heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// The row limit comes from the bounds actually given, which may differ from the measured
		// width.
		int maxRight = r - l - getPaddingRight();
		int x = getPaddingLeft();
		int y = getPaddingTop();
		int lineHeight = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child.getVisibility() == GONE) {
				continue;
			}
			LayoutParams lp = (LayoutParams) child.getLayoutParams();
			int childWidth = lp.leftMargin + child.getMeasuredWidth() + lp.rightMargin;
			int childHeight = lp.topMargin + child.getMeasuredHeight() + lp.bottomMargin;
			// This is the same wrap rule as in onMeasure, offset by the left padding: x above the
			// padding means the row already holds a child.
			if (x > getPaddingLeft() && x + childWidth > maxRight) {
				y += lineHeight;
				x = getPaddingLeft();
				lineHeight = 0;
			}
			int left = x + lp.leftMargin;
			int top = y + lp.topMargin;
			// The child sits inside its margins, while x advances by the width including margins.
			child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
			x += childWidth;
			lineHeight = Math.max(lineHeight, childHeight);
		}
	}

	@Override
	protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
		// Params that fail this check are replaced through generateLayoutParams, so the
		// LayoutParams casts in both passes hold.
		return p instanceof LayoutParams;
	}

	@Override
	protected LayoutParams generateDefaultLayoutParams() {
		return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
	}

	@Override
	public LayoutParams generateLayoutParams(AttributeSet attrs) {
		return new LayoutParams(getContext(), attrs);
	}

	@Override
	protected LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
		if (p instanceof MarginLayoutParams) {
			// Margins are kept from a MarginLayoutParams source; any other source gets zero
			// margins.
			return new LayoutParams((MarginLayoutParams) p);
		}
		return new LayoutParams(p);
	}

	/**
	 * A child's size and margins in the flow.
	 */
	public static class LayoutParams extends MarginLayoutParams {

		public LayoutParams(int width, int height) {
			super(width, height);
		}

		public LayoutParams(Context context, AttributeSet attrs) {
			super(context, attrs);
		}

		public LayoutParams(MarginLayoutParams source) {
			super(source);
		}

		public LayoutParams(ViewGroup.LayoutParams source) {
			super(source);
		}
	}
}
