package io.dcloud.H52915761.widgets;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Spaces the items of a linear list or a grid: horizontalSpace pixels between neighbouring
 * columns, verticalSpace pixels between rows (for a horizontal list the two swap roles: items sit
 * side by side, horizontalSpace apart). With includeEdge the same spaces are also kept at the
 * outer edges. The orientation is read from the layout manager unless one is given.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private static final int ORIENTATION_FROM_LAYOUT = -1;

    private final int horizontalSpace;
    private final int verticalSpace;
    private final boolean includeEdge;
    private final int orientation;

    public SpaceItemDecoration(int horizontalSpace, int verticalSpace) {
        this(horizontalSpace, verticalSpace, false, ORIENTATION_FROM_LAYOUT);
    }

    public SpaceItemDecoration(int horizontalSpace, int verticalSpace, boolean includeEdge) {
        this(horizontalSpace, verticalSpace, includeEdge, ORIENTATION_FROM_LAYOUT);
    }

    /**
     * @param orientation RecyclerView.VERTICAL (1) or RecyclerView.HORIZONTAL (0)
     */
    public SpaceItemDecoration(int horizontalSpace, int verticalSpace, int orientation) {
        this(horizontalSpace, verticalSpace, false, orientation);
    }

    public SpaceItemDecoration(int horizontalSpace, int verticalSpace, boolean includeEdge, int orientation) {
        this.horizontalSpace = horizontalSpace;
        this.verticalSpace = verticalSpace;
        this.includeEdge = includeEdge;
        this.orientation = orientation;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        int spanCount = 1;
        int spanIndex = 0;
        int spanSize = 1;
        int line = position;
        int layoutOrientation = RecyclerView.VERTICAL;
        if (manager instanceof GridLayoutManager) {
            GridLayoutManager grid = (GridLayoutManager) manager;
            GridLayoutManager.SpanSizeLookup lookup = grid.getSpanSizeLookup();
            spanCount = grid.getSpanCount();
            spanIndex = lookup.getSpanIndex(position, spanCount);
            spanSize = lookup.getSpanSize(position);
            line = lookup.getSpanGroupIndex(position, spanCount);
            layoutOrientation = grid.getOrientation();
        } else if (manager instanceof LinearLayoutManager) {
            layoutOrientation = ((LinearLayoutManager) manager).getOrientation();
        }
        int useOrientation = orientation == ORIENTATION_FROM_LAYOUT ? layoutOrientation : orientation;

        if (useOrientation == RecyclerView.VERTICAL) {
            // Columns across, lines downwards.
            int[] across = split(horizontalSpace, spanIndex, spanSize, spanCount);
            outRect.left = across[0];
            outRect.right = across[1];
            int[] along = along(verticalSpace, line);
            outRect.top = along[0];
            outRect.bottom = along[1];
        } else {
            // Rows downwards, lines across.
            int[] across = split(verticalSpace, spanIndex, spanSize, spanCount);
            outRect.top = across[0];
            outRect.bottom = across[1];
            int[] along = along(horizontalSpace, line);
            outRect.left = along[0];
            outRect.right = along[1];
        }
    }

    /**
     * Shares the gaps between the spans of one line so that every cell keeps the same width.
     * Returns the start and end offsets of the item.
     */
    private int[] split(int space, int spanIndex, int spanSize, int spanCount) {
        int end = spanIndex + spanSize;
        if (includeEdge) {
            return new int[]{space - spanIndex * space / spanCount, end * space / spanCount};
        }
        return new int[]{spanIndex * space / spanCount, space - end * space / spanCount};
    }

    /**
     * Space before a line (not before the first one unless includeEdge) and, with includeEdge,
     * after every line.
     */
    private int[] along(int space, int line) {
        if (includeEdge) {
            return new int[]{line == 0 ? space : 0, space};
        }
        return new int[]{line == 0 ? 0 : space, 0};
    }
}
