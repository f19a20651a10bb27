/*
 * drawFamilyTree does the work in one pass: it reads the member and relatives from a fresh
 * FamilyDBHelper, places each card in content coordinates through addChild, which keeps places in
 * step with the child views, and records the joining lines. It then shifts everything right so the
 * leftmost item sits at the padding, stores the content size and asks for layout. onMeasure and
 * onLayout only replay places, adding offsetX to centre narrow content, and dispatchDraw paints
 * the lines under the cards. Zooming changes scale, which size() multiplies into every dimension,
 * and rebuilds the tree from selectFamily.
 */
package com.velderex.adapp.familytree.uiac.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velderex.adapp.familytree.db.FamilyDBHelper;
import com.velderex.adapp.familytree.interfaces.OnFamilyClickListener;
import com.velderex.adapp.familytree.model.FamilyBean;
import com.velderex.adapp.model.surname.JiazuHome;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws the family tree around one member: their parents on the top row; their siblings, the
 * member and their spouse on the middle row; their children (with the children's spouses when
 * setShowBottomSpouse(true)) on the bottom row. Every member is a card with the name, joined by
 * lines; the add button beside the centre member reports onAddFamilySelect, a card reports
 * onFamilySelect. The relatives come from the local FamilyDBHelper table. The tree can be
 * dragged, and doEnlarge / doShrinkDown redraw it larger or smaller.
 */
public class NewFamilyTreeView extends ViewGroup {
    private static final float MIN_SCALE = 0.5f;
    private static final float MAX_SCALE = 2.0f;
    private static final float SCALE_STEP = 1.25f;
    private static final int COLOR_MALE = 0xFF3D6FB6;
    private static final int COLOR_FEMALE = 0xFFC2456B;
    private static final int COLOR_SELECT = 0xFFD9A441;
    private static final int COLOR_ADD = 0xFF4C9A52;

    private final float density;
    /**
     * Multiplied into every size by size() and addCard; doEnlarge and doShrinkDown keep it between
     * MIN_SCALE and MAX_SCALE.
     */
    private float scale = 1.0f;
    private FamilyBean selectFamily;
    private JiazuHome jiazuHome;
    private boolean showBottomSpouse = true;
    private OnFamilyClickListener listener;

    /** Each child's place: left, top, right, bottom in content coordinates. */
    private final List<int[]> places = new ArrayList<>();
    /** Line segments x1, y1, x2, y2 in content coordinates. */
    private final List<float[]> lines = new ArrayList<>();
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint titlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * contentWidth and contentHeight bound the whole tree with padding; offsetX is set in
     * onLayout; centreX is the centre member's middle in content coordinates after the shift.
     */
    private int contentWidth, contentHeight, offsetX, centreX;
    /**
     * Set by each drawFamilyTree so the next layout with a known width scrolls the centre member
     * into view once.
     */
    private boolean needCentre;

    private final int touchSlop;
    private float downX, downY, lastX, lastY;
    private boolean dragging;

    public NewFamilyTreeView(Context context) {
        this(context, null);
    }

    public NewFamilyTreeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        linePaint.setColor(0xFF8A7F7F);
        linePaint.setStrokeWidth(2 * density);
        titlePaint.setColor(0xFF333333);
        titlePaint.setTextSize(16 * density);
    }

    public void setOnFamilyClickListener(OnFamilyClickListener listener) {
        this.listener = listener;
    }

    public void setShowBottomSpouse(boolean showBottomSpouse) {
        this.showBottomSpouse = showBottomSpouse;
    }

    /** Redraws the tree centred on this member, read again from the local table. */
    public void drawFamilyTree(FamilyBean family, JiazuHome jiazuHome) {
        this.jiazuHome = jiazuHome;
        removeAllViews();
        places.clear();
        lines.clear();
        FamilyDBHelper dbHelper = new FamilyDBHelper(getContext());
        FamilyBean centre = dbHelper.findFamilyById(family.getMemberId());
        if (centre == null) {
            centre = family;
        }
        centre.setSelect(true);
        selectFamily = centre;
        FamilyBean father = dbHelper.findFamilyById(centre.getFatherId());
        FamilyBean mother = dbHelper.findFamilyById(centre.getMotherId());
        FamilyBean spouse = dbHelper.findSpouse(centre);
        List<FamilyBean> siblings = dbHelper.findSiblings(centre);
        List<FamilyBean> children = dbHelper.findChildren(centre);
        List<FamilyBean> childSpouses = new ArrayList<>();
        for (FamilyBean child : children) {
            // A null keeps childSpouses index-aligned with children, and every entry is null when
            // bottom spouses are hidden.
            childSpouses.add(showBottomSpouse ? dbHelper.findSpouse(child) : null);
        }
        dbHelper.closeDB();

        // All sizes in px at the current scale; at density 2 and scale 1, w=152, h=80, gap=32,
        // vgap=80, add=56, pad=32.
        int w = size(76), h = size(40), gap = size(16), vgap = size(40), add = size(28), pad = size(16);
        // With density 2 and a title the band is 56 px, so with the sizes above top0=88, top1=248
        // and top2=408.
        int titleHeight = jiazuHome != null && jiazuHome.name != null ? (int) (28 * density) : 0;
        int top0 = pad + titleHeight, top1 = top0 + h + vgap, top2 = top1 + h + vgap;

        // Middle row: older siblings, the member, the spouse, the add button, younger siblings.
        int x = 0;
        List<Integer> siblingCentres = new ArrayList<>();
        for (FamilyBean sibling : siblings) {
            // siblings comes ordered by ranking, so this pass lays older siblings left to right; a
            // sibling with the same ranking as the member also goes on the left.
            if (sibling.getRanking() <= centre.getRanking()) {
                addCard(sibling, x, top1, w, h);
                siblingCentres.add(x + w / 2);
                x += w + gap;
            }
        }
        // The member's own centre joins siblingCentres, so that list is never empty and the parent
        // bar always reaches the member.
        int centreLeft = x;
        addCard(centre, x, top1, w, h);
        siblingCentres.add(x + w / 2);
        centreX = x + w / 2;
        int coupleX = centreX;
        x += w + gap;
        if (spouse != null) {
            addCard(spouse, x, top1, w, h);
            lines.add(new float[]{centreLeft + w, top1 + h / 2f, x, top1 + h / 2f});
            // coupleX moves to the middle of the gap between member and spouse, where the
            // children's stem hangs from the couple line.
            coupleX = (centreLeft + w + x) / 2;
            x += w + gap;
        }
        addButton(centre, x, top1 + (h - add) / 2, add);
        x += add + gap;
        for (FamilyBean sibling : siblings) {
            if (sibling.getRanking() > centre.getRanking()) {
                addCard(sibling, x, top1, w, h);
                siblingCentres.add(x + w / 2);
                x += w + gap;
            }
        }
        int minX = 0, maxX = x - gap;

        // Top row: the parents above the middle of their children.
        if (father != null || mother != null) {
            // Parents centre over the span of siblingCentres: with the member at 76 and a younger
            // sibling at 532, after spouse and button, mid is 304.
            int mid = (siblingCentres.get(0) + siblingCentres.get(siblingCentres.size() - 1)) / 2;
            int parentsX;
            if (father != null && mother != null) {
                // The pair sits either side of mid with gap between them, so the stem at mid
                // starts in that gap on the line joining them.
                addCard(father, mid - gap / 2 - w, top0, w, h);
                addCard(mother, mid + gap / 2, top0, w, h);
                lines.add(new float[]{mid - gap / 2f, top0 + h / 2f, mid + gap / 2f, top0 + h / 2f});
                parentsX = mid;
                minX = Math.min(minX, mid - gap / 2 - w);
                maxX = Math.max(maxX, mid + gap / 2 + w);
            } else {
                addCard(father != null ? father : mother, mid - w / 2, top0, w, h);
                parentsX = mid;
                minX = Math.min(minX, mid - w / 2);
                maxX = Math.max(maxX, mid + w / 2);
            }
            float barY = top1 - vgap / 2f;
            // With both parents the stem starts on their joining line, with one it starts at the
            // card's bottom edge; it ends at barY, halfway into the vertical gap.
            lines.add(new float[]{parentsX, father != null && mother != null ? top0 + h / 2f : top0 + h, parentsX, barY});
            // The bar runs from the leftmost to the rightmost of the stem and the sibling drops,
            // whichever lies further out.
            lines.add(new float[]{Math.min(parentsX, siblingCentres.get(0)), barY,
                    Math.max(parentsX, siblingCentres.get(siblingCentres.size() - 1)), barY});
            for (int sx : siblingCentres) {
                lines.add(new float[]{sx, barY, sx, top1});
            }
        }

        // Bottom row: the children below the member and their spouse.
        int bottom = top1 + h;
        if (!children.isEmpty()) {
            int rowWidth = 0;
            for (int i = 0; i < children.size(); i++) {
                // A child with a spouse takes two cards and a gap, and gaps separate children:
                // with w=152 and gap=32, one couple and one single child give 336+32+152=520.
                rowWidth += (childSpouses.get(i) != null ? 2 * w + gap : w) + (i > 0 ? gap : 0);
            }
            int cx = coupleX - rowWidth / 2;
            float barY = top2 - vgap / 2f;
            float first = 0, last = 0;
            for (int i = 0; i < children.size(); i++) {
                addCard(children.get(i), cx, top2, w, h);
                float childX = cx + w / 2f;
                lines.add(new float[]{childX, barY, childX, top2});
                if (i == 0) {
                    first = childX;
                }
                last = childX;
                cx += w + gap;
                if (childSpouses.get(i) != null) {
                    addCard(childSpouses.get(i), cx, top2, w, h);
                    lines.add(new float[]{cx - gap, top2 + h / 2f, cx, top2 + h / 2f});
                    cx += w + gap;
                }
            }
            // The stem leaves from the couple line when a spouse exists, otherwise from the bottom
            // of the member's card.
            lines.add(new float[]{coupleX, spouse != null ? top1 + h / 2f : top1 + h, coupleX, barY});
            lines.add(new float[]{Math.min(first, coupleX), barY, Math.max(last, coupleX), barY});
            minX = Math.min(minX, coupleX - rowWidth / 2);
            maxX = Math.max(maxX, coupleX - rowWidth / 2 + rowWidth);
            bottom = top2 + h;
        }

        // Shift everything right of the padding.
        int shift = pad - minX;
        for (int[] place : places) {
            place[0] += shift;
            place[2] += shift;
        }
        for (float[] line : lines) {
            line[0] += shift;
            line[2] += shift;
        }
        centreX += shift;
        contentWidth = maxX - minX + 2 * pad;
        contentHeight = bottom + pad;
        needCentre = true;
        requestLayout();
        invalidate();
    }

    public void doEnlarge() {
        // Steps multiply by 1.25: 1, 1.25, 1.5625, 1.953125, then 2.44 would pass 2 and is
        // refused; the 0.001 allows for float rounding at the limit.
        if (scale * SCALE_STEP <= MAX_SCALE + 0.001f) {
            scale *= SCALE_STEP;
            redraw();
        }
    }

    public void doShrinkDown() {
        // Going down: 0.8, 0.64, 0.512, then 0.4096 falls under 0.5 and is refused.
        if (scale / SCALE_STEP >= MIN_SCALE - 0.001f) {
            scale /= SCALE_STEP;
            redraw();
        }
    }

    /**
     * Clears the children and places together so their indices stay aligned, and drops
     * selectFamily so later zoom calls do nothing.
     */
    public void destroyView() {
        removeAllViews();
        places.clear();
        lines.clear();
        listener = null;
        selectFamily = null;
    }

    private void redraw() {
        if (selectFamily != null) {
            drawFamilyTree(selectFamily, jiazuHome);
        }
    }

    private int size(int dp) {
        return Math.round(dp * density * scale);
    }

    private void addCard(final FamilyBean family, int left, int top, int w, int h) {
        TextView card = new TextView(getContext());
        card.setText(family.getMemberName());
        card.setGravity(Gravity.CENTER);
        card.setSingleLine(true);
        card.setEllipsize(TextUtils.TruncateAt.END);
        card.setPadding(Math.round(4 * density * scale), 0, Math.round(4 * density * scale), 0);
        card.setTextColor(Color.WHITE);
        card.setTextSize(TypedValue.COMPLEX_UNIT_PX, 14 * density * scale);
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(6 * density * scale);
        // Sex 1 is drawn in the male colour; any other value gets the female colour.
        background.setColor(family.getSex() == 1 ? COLOR_MALE : COLOR_FEMALE);
        if (family.isSelect()) {
            background.setStroke((int) (3 * density * scale), COLOR_SELECT);
        }
        card.setBackground(background);
        card.setTag(family);
        card.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onFamilySelect(family);
                }
            }
        });
        addChild(card, left, top, w, h);
    }

    private void addButton(final FamilyBean family, int left, int top, int size) {
        TextView button = new TextView(getContext());
        button.setText("+");
        button.setGravity(Gravity.CENTER);
        button.setTextColor(Color.WHITE);
        button.setTextSize(TypedValue.COMPLEX_UNIT_PX, 18 * density * scale);
        button.setContentDescription("添加");
        GradientDrawable background = new GradientDrawable();
        background.setShape(GradientDrawable.OVAL);
        background.setColor(COLOR_ADD);
        button.setBackground(background);
        button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onAddFamilySelect(family);
                }
            }
        });
        addChild(button, left, top, size, size);
    }

    private void addChild(View view, int left, int top, int w, int h) {
        // Places and child views are appended together, so places.get(i) is the box of
        // getChildAt(i); onMeasure and onLayout depend on that.
        places.add(new int[]{left, top, left + w, top + h});
        addView(view, new LayoutParams(w, h));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        for (int i = 0; i < getChildCount(); i++) {
            int[] place = places.get(i);
            // Each child is measured exactly to its box, so card text and padding cannot change
            // the layout.
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(place[2] - place[0], MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(place[3] - place[1], MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(resolveSize(contentWidth, widthMeasureSpec), resolveSize(contentHeight, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // When the view is wider than the tree, offsetX centres it: a 1080 px view and a 600 px
        // tree give 240; wider trees get 0 and are scrolled instead.
        offsetX = Math.max(0, (getWidth() - contentWidth) / 2);
        for (int i = 0; i < getChildCount(); i++) {
            int[] place = places.get(i);
            getChildAt(i).layout(place[0] + offsetX, place[1], place[2] + offsetX, place[3]);
        }
        if (needCentre && getWidth() > 0) {
            needCentre = false;
            scrollTo(clamp(centreX + offsetX - getWidth() / 2, contentWidth - getWidth()), 0);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        canvas.save();
        // Lines are in content coordinates, so they get the same offsetX as the children; drawn
        // before super.dispatchDraw, they sit under the cards.
        canvas.translate(offsetX, 0);
        for (float[] line : lines) {
            canvas.drawLine(line[0], line[1], line[2], line[3], linePaint);
        }
        canvas.restore();
        if (jiazuHome != null && jiazuHome.name != null) {
            canvas.drawText(jiazuHome.name, 16 * density * scale + offsetX, 16 * density * scale + titlePaint.getTextSize(), titlePaint);
        }
        super.dispatchDraw(canvas);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downX = lastX = ev.getX();
            downY = lastY = ev.getY();
            dragging = false;
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            // Once a move passes touchSlop from the down point on either axis, this returns true
            // and the drag is taken from the cards, so a short tap still reaches them.
            dragging = Math.abs(ev.getX() - downX) > touchSlop || Math.abs(ev.getY() - downY) > touchSlop;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                // lastX still holds the down point from onInterceptTouchEvent, so the first move
                // here scrolls by the whole distance covered during the slop.
                int x = clamp(getScrollX() - (int) (event.getX() - lastX), contentWidth - getWidth());
                // Content moves opposite to the finger, and each axis is clamped to between 0 and
                // content size minus view size.
                int y = clamp(getScrollY() - (int) (event.getY() - lastY), contentHeight - getHeight());
                scrollTo(x, y);
                lastX = event.getX();
                lastY = event.getY();
                return true;
            default:
                dragging = false;
                return true;
        }
    }

    private static int clamp(int value, int max) {
        // A negative max, content smaller than the view, becomes 0 so no scrolling happens:
        // clamp(50, -480) is 0.
        return Math.max(0, Math.min(value, Math.max(0, max)));
    }
}
