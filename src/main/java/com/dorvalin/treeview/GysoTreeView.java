/*
 * Shows the adapter's tree as one child view per node. Views are arranged in columns by depth,
 * with each parent centred vertically on its children, and a connector is drawn from every parent
 * to each child beneath the node views. Any data change rebuilds all views through the adapter's
 * observer and centres the tree again on the next layout. Layout runs measureColumns before
 * placeSubtree, because placement needs every column's width. Dragging past the touch slop pans
 * the view by scrolling.
 */
package com.dorvalin.treeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.dorvalin.treeview.adapter.DrawInfo;
import com.dorvalin.treeview.adapter.TreeViewAdapter;
import com.dorvalin.treeview.adapter.TreeViewHolder;
import com.dorvalin.treeview.line.BaseLine;
import com.dorvalin.treeview.model.NodeModel;
import com.dorvalin.treeview.util.ViewBox;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Lays out the node views of the adapter's tree from left to right (the root on the left, each
 * level in its own column, a parent centred on its children), draws a line from each parent to
 * each child, pans with a drag and can centre the tree in the view.
 */
public class GysoTreeView extends ViewGroup {

    private TreeViewAdapter<?> adapter;
    private final List<TreeViewHolder<?>> holders = new ArrayList<>();
    /**
     * Finds a node's holder during layout and for the parent end of each line. addNodes fills it
     * together with holders.
     */
    private final Map<NodeModel<?>, TreeViewHolder<?>> holderOfNode = new HashMap<>();
    /**
     * Widest measured view at each depth, rebuilt by measureColumns on every layout.
     */
    private final List<Integer> columnWidths = new ArrayList<>();
    /**
     * Bounds of the laid-out tree in the view's own coordinates, used by focusMidLocation.
     */
    private final ViewBox contentBox = new ViewBox();
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path linePath = new Path();
    /**
     * Horizontal space between columns (48 dp) and vertical space between subtrees and around the
     * tree (16 dp), both turned into pixels by the constructor.
     */
    private final int levelGap;
    private final int nodeGap;
    private final int touchSlop;
    /**
     * Set by rebuild so that only the first layout after a data change centres the tree. Later
     * layouts keep the user's scroll position.
     */
    private boolean centreOnLayout;
    private float downX, downY, lastX, lastY;
    private boolean dragging;

    public GysoTreeView(Context context) {
        this(context, null);
    }

    public GysoTreeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GysoTreeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        levelGap = (int) (48 * density);
        nodeGap = (int) (16 * density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(2 * density);
        linePaint.setColor(Color.parseColor("#9AA5B8"));
        setWillNotDraw(false);
    }

    public void setAdapter(TreeViewAdapter<?> adapter) {
        this.adapter = adapter;
        // The view becomes the adapter's observer, so setRootNode and notifyDataSetChange both
        // trigger a full rebuild.
        adapter.setDataSetObserver(this::rebuild);
        rebuild();
    }

    /**
     * Scrolls so that the middle of the tree is in the middle of the view.
     */
    public void focusMidLocation() {
        // With no nodes there is nothing to centre. Example: a tree 600 wide in a 400-wide view
        // scrolls to x = 100. A tree narrower than the view gets a negative scroll, which moves it
        // right into the middle.
        if (holders.isEmpty()) {
            return;
        }
        scrollTo(contentBox.left + contentBox.getWidth() / 2 - getWidth() / 2,
                contentBox.top + contentBox.getHeight() / 2 - getHeight() / 2);
    }

    private void rebuild() {
        // Every change throws away all node views and holders and builds them again; none are
        // reused.
        removeAllViews();
        holders.clear();
        holderOfNode.clear();
        if (adapter != null) {
            addTree(adapter);
        }
        centreOnLayout = true;
        requestLayout();
        invalidate();
    }

    private <T> void addTree(TreeViewAdapter<T> adapter) {
        if (adapter.getRootNode() != null) {
            addNodes(adapter, adapter.getRootNode());
        }
    }

    /**
     * Pre-order traversal: a parent's holder is added before its children's, so in holders each
     * parent comes ahead of its subtree.
     */
    private <T> void addNodes(TreeViewAdapter<T> adapter, NodeModel<T> node) {
        TreeViewHolder<T> holder = adapter.onCreateViewHolder(this, node);
        adapter.onBindViewHolder(holder);
        addView(holder.getView());
        holders.add(holder);
        holderOfNode.put(node, holder);
        for (NodeModel<T> child : node.getChildNodes()) {
            addNodes(adapter, child);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams lp = child.getLayoutParams();
            child.measure(childSpec(lp.width), childSpec(lp.height));
        }
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
    }

    /**
     * A fixed layout size is measured exactly. MATCH_PARENT and WRAP_CONTENT (negative values) let
     * the child take the size it wants, since the tree may be larger than the view.
     */
    private static int childSpec(int size) {
        return size >= 0 ? MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY)
                : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Cleared first so that an empty tree keeps no bounds from an earlier layout.
        contentBox.clear();
        // The l, t, r and b arguments are not used. Nodes are placed in content coordinates
        // starting at nodeGap, and panning is done by scrolling.
        if (adapter == null || adapter.getRootNode() == null || holders.isEmpty()) {
            return;
        }
        columnWidths.clear();
        measureColumns(adapter.getRootNode(), 0);
        int bottom = placeSubtree(adapter.getRootNode(), 0, nodeGap);
        int right = 0;
        for (TreeViewHolder<?> holder : holders) {
            right = Math.max(right, holder.getView().getRight());
        }
        // bottom already includes a trailing nodeGap. nodeGap is added on the right to match the
        // margin on the left.
        contentBox.setValues(0, 0, right + nodeGap, bottom);
        if (centreOnLayout) {
            centreOnLayout = false;
            focusMidLocation();
        }
    }

    /**
     * Columns are indexed by depth. The list grows by one when a deeper level is first reached,
     * which works because the recursion visits depth d before depth d + 1.
     */
    private void measureColumns(NodeModel<?> node, int depth) {
        if (columnWidths.size() <= depth) {
            columnWidths.add(0);
        }
        int width = holderOfNode.get(node).getView().getMeasuredWidth();
        columnWidths.set(depth, Math.max(columnWidths.get(depth), width));
        for (NodeModel<?> child : node.getChildNodes()) {
            measureColumns(child, depth + 1);
        }
    }

    /**
     * Places the node's subtree starting at top; returns the first free y below it.
     */
    private int placeSubtree(NodeModel<?> node, int depth, int top) {
        View view = holderOfNode.get(node).getView();
        int width = view.getMeasuredWidth();
        int height = view.getMeasuredHeight();
        // Example at density 1: column widths of 100 and 80 put a depth-2 node at 16 + 100 + 48 +
        // 80 + 48 = 292.
        int left = nodeGap;
        for (int i = 0; i < depth; i++) {
            left += columnWidths.get(i) + levelGap;
        }
        int next = top;
        int nodeTop = top;
        if (!node.getChildNodes().isEmpty()) {
            for (NodeModel<?> child : node.getChildNodes()) {
                // Children are placed first, each starting where the previous subtree ended, so
                // the parent can then be centred on them.
                next = placeSubtree(child, depth + 1, next);
            }
            View first = holderOfNode.get(node.getChildNodes().getFirst()).getView();
            View last = holderOfNode.get(node.getChildNodes().getLast()).getView();
            // Centred on the span from the first child's top to the last child's bottom. Two
            // 40-high leaves at 16 and 72 span 16 to 112, so a 40-high parent gets top 44. The
            // parent is never placed above top.
            nodeTop = Math.max(top, (first.getTop() + last.getBottom()) / 2 - height / 2);
        }
        view.layout(left, nodeTop, left + width, nodeTop + height);
        // Returns the larger of the two ends plus the gap, so a parent taller than its children's
        // span does not overlap the next sibling subtree. A lone 40-high leaf at 16 returns 72.
        return Math.max(next, nodeTop + height + nodeGap);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The root has no parent and is skipped. Lines are drawn before super.dispatchDraw so the
        // node views cover the line ends.
        for (TreeViewHolder<?> to : holders) {
            NodeModel<?> parent = to.getNode().parentNode;
            TreeViewHolder<?> from = parent == null ? null : holderOfNode.get(parent);
            if (from == null) {
                continue;
            }
            DrawInfo drawInfo = new DrawInfo(canvas, linePaint, from, to);
            // The adapter may supply a line style for each pair; null selects the default elbow.
            BaseLine line = adapter.onDrawLine(drawInfo);
            if (line != null) {
                line.draw(drawInfo);
            } else {
                drawElbow(drawInfo);
            }
        }
        super.dispatchDraw(canvas);
    }

    /**
     * From the middle of the parent's right edge across half the gap, down or up to the child's
     * middle, then on to the child's left edge.
     */
    private void drawElbow(DrawInfo drawInfo) {
        ViewBox from = ViewBox.getViewBox(drawInfo.getFromHolder().getView());
        ViewBox to = ViewBox.getViewBox(drawInfo.getToHolder().getView());
        float fromY = (from.top + from.bottom) / 2f;
        float toY = (to.top + to.bottom) / 2f;
        // The vertical run sits halfway across the gap: a parent ending at 116 and a child
        // starting at 164 give x = 140.
        float midX = (from.right + to.left) / 2f;
        linePath.reset();
        linePath.moveTo(from.right, fromY);
        linePath.lineTo(midX, fromY);
        linePath.lineTo(midX, toY);
        linePath.lineTo(to.left, toY);
        drawInfo.getCanvas().drawPath(linePath, drawInfo.getPaint());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Takes over the gesture only after the finger has moved more than the touch slop from
        // where it went down. Until then, taps and small moves reach the node views.
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // lastX and lastY are also set here, so the first move after interception scrolls
                // by the whole distance since the down event.
                downX = lastX = ev.getX();
                downY = lastY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.hypot(ev.getX() - downX, ev.getY() - downY) > touchSlop) {
                    dragging = true;
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            // Reached directly when the touch starts on empty space. Returning true asks for the
            // rest of the gesture.
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                // Scrolling by the negative of the finger's movement makes the content follow the
                // finger.
                scrollBy((int) (lastX - event.getX()), (int) (lastY - event.getY()));
                lastX = event.getX();
                lastY = event.getY();
                return true;
            default:
                // Up and cancel end the drag, so the next gesture starts out reaching the
                // children.
                dragging = false;
                return true;
        }
    }
}
