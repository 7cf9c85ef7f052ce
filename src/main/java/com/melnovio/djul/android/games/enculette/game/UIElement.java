/*
 * Describes one on-screen widget (a line, rectangle, image, text or button). A static factory
 * picks the private constructor, and that constructor fixes the element's Type, which later
 * selects how it is drawn and hit-tested. A screen builds elements through the create methods,
 * calls draw with a Graphics each frame, and passes touch events to
 * updateAndGetIsTouchedUpOnTouchEvent. That method changes the selected flag, which draw then
 * reads to choose a pixmap, a source region or a colour. Kinds ending in TEXT also hold child
 * elements whose stored coordinates are offsets from the parent; drawInnerElements turns them into
 * screen positions and copies the parent's selection just before each child draws.
 */
package com.melnovio.djul.android.games.enculette.game;

import android.graphics.Paint;

import com.melnovio.djul.android.games.enculette.framework.Graphics;
import com.melnovio.djul.android.games.enculette.framework.Input;
import com.melnovio.djul.android.games.enculette.framework.Pixmap;
import com.melnovio.djul.android.games.enculette.framework.Sound;

import java.util.ArrayList;
import java.util.List;

public class UIElement {
    /**
     * x and y (plus x2 and y2 for lines) are the current drawing position. Fields that an
     * element's kind does not use keep their -1 or null defaults, and type alone decides which
     * fields are read. For a child element, its parent's drawInnerElements overwrites these values
     * on every draw.
     */
    private int x = -1;
    private int y = -1;
    private int x2 = -1;
    private int y2 = -1;
    /**
     * These keep the coordinates given at construction. For a child they act as offsets from the
     * parent: a child built at (5, 8) inside a parent drawn at (100, 40) appears at (105, 48).
     * setX and setY never change them.
     */
    private int initX = -1;
    private int initY = -1;
    private int initX2 = -1;
    private int initY2 = -1;
    /**
     * srcX and srcY give the top-left corner of the region cut from the pixmap. srcXSelected and
     * srcYSelected are read only by BUTTON_SRC_MULTI, as the region shown while selected.
     */
    private int srcX = -1;
    private int srcY = -1;
    private int srcXSelected = -1;
    private int srcYSelected = -1;
    private int srcWidth = -1;
    private int srcHeight = -1;
    /**
     * Size on screen for scaled images and rectangles, and the hit area for scaled and rectangle
     * buttons. For text kinds only dstHeight is set, and it is passed to drawTextAndAlign as a
     * size argument.
     */
    private int dstWidth = -1;
    private int dstHeight = -1;
    /**
     * pixmap serves images and BUTTON_SRC_MULTI. The selected/deselected pair is swapped as a
     * whole image by the other image-button kinds.
     */
    private Pixmap pixmap = null;
    private Pixmap pixmapSelected = null;
    private Pixmap pixmapDeselected = null;
    /**
     * Boxed so it can be null. Only button kinds and TEXT_BUTTON set it to false at construction;
     * other kinds stay null until a parent's drawInnerElements or a setSelected call assigns a
     * value.
     */
    private Boolean selected = null;
    private String text = null;
    private Paint.Align align = null;
    /**
     * color is read by TEXT and LINE. Each Selected/Deselected pair is chosen between by the
     * selected flag at draw time.
     */
    private int color = -1;
    private int colorSelected = -1;
    private int colorDeselected = -1;
    private int colorFill = -1;
    private int colorFillSelected = -1;
    private int colorFillDeselected = -1;
    private int colorStroke = -1;
    private int colorStrokeSelected = -1;
    private int colorStrokeDeselected = -1;
    /**
     * Played only when a press is completed inside the bounds, and only while
     * Settings.soundEnabled is true.
     */
    private Sound sound = null;
    private Type type = null;
    /**
     * Starts as an empty list, so the child loops in drawing and selection do nothing for kinds
     * without children. The WithTexts constructors replace it with the caller's list object
     * itself, so later changes to that list show up here.
     */
    private List<UIElement> innerElements = new ArrayList<>();

    /**
     * Every constructor stores its position twice, in x/y and in initX/initY, so the element can
     * later be placed relative to a parent without losing its offset. Only this line constructor
     * also records x2/y2 with their own init copies.
     */
    private UIElement(int x, int y, int x2, int y2, int color) {
        this.x = x;
        this.y = y;
        this.initX = x;
        this.initY = y;
        this.x2 = x2;
        this.y2 = y2;
        this.initX2 = x2;
        this.initY2 = y2;
        this.color = color;
        type = Type.LINE;
    }

    /**
     * Plain RECT with one fill and one stroke colour. Java tells it apart from the other int-only
     * constructors by its parameter count.
     */
    private UIElement(int x, int y, int dstWidth, int dstHeight, int colorFill, int colorStroke) {
        this.x = x;
        this.y = y;
        this.initX = x;
        this.initY = y;
        this.dstWidth = dstWidth;
        this.dstHeight = dstHeight;
        this.colorFill = colorFill;
        this.colorStroke = colorStroke;
        type = Type.RECT;
    }

    private UIElement(int x, int y, int srcX, int srcY, int srcWidth, int srcHeight, int dstWidth, int dstHeight, Pixmap pixmap) {
        this.x = x;
        this.y = y;
        this.initX = x;
        this.initY = y;
        this.srcX = srcX;
        this.srcY = srcY;
        this.srcWidth = srcWidth;
        this.srcHeight = srcHeight;
        this.dstWidth = dstWidth;
        this.dstHeight = dstHeight;
        this.pixmap = pixmap;
        type = Type.IMG_SRC_SCALED;
    }

    /**
     * Scaled button that swaps between two pixmaps. It both draws and hit-tests at dstWidth by
     * dstHeight, whatever size the source region has.
     */
    private UIElement(int x, int y, int srcX, int srcY, int srcWidth, int srcHeight, int dstWidth, int dstHeight, Pixmap pixmapSelected, Pixmap pixmapDeselected, Sound sound) {
        this.x = x;
        this.y = y;
        this.initX = x;
        this.initY = y;
        this.srcX = srcX;
        this.srcY = srcY;
        this.srcWidth = srcWidth;
        this.srcHeight = srcHeight;
        this.dstWidth = dstWidth;
        this.dstHeight = dstHeight;
        this.pixmapSelected = pixmapSelected;
        this.pixmapDeselected = pixmapDeselected;
        this.sound = sound;
        // Button kinds begin deselected, which keeps the unboxing of selected in draw from meeting
        // null.
        this.selected = false;
        type = Type.BUTTON_SRC_SCALED;
    }

    private UIElement(int x, int y, int srcX, int srcY, int srcWidth, int srcHeight, int dstWidth, int dstHeight, Pixmap pixmapSelected, Pixmap pixmapDeselected, Sound sound, List<UIElement> innerElements) {
        this.x = x;
        this.y = y;
        this.initX = x;
        this.initY = y;
        this.srcX = srcX;
        this.srcY = srcY;
        this.srcWidth = srcWidth;
        this.srcHeight = srcHeight;
        this.dstWidth = dstWidth;
        this.dstHeight = dstHeight;
        this.pixmapSelected = pixmapSelected;
        this.pixmapDeselected = pixmapDeselected;
        this.sound = sound;
        this.innerElements = innerElements;
        this.selected = false;
        type = Type.BUTTON_SRC_SCALED_TEXT;
    }

    /**
     * Uses one pixmap with two source regions: srcX/srcY hold the deselected region and
     * srcXSelected/srcYSelected the selected one. No destination size is stored, so the button
     * draws and hit-tests at srcWidth by srcHeight.
     */
    private UIElement(int x, int y, int srcXDeselected, int srcYDeselected, int srcXSelected, int srcYSelected, int srcWidth, int srcHeight, Pixmap pixmap, Sound sound) {
        this.x = x;
        this.y = y;
        this.initX = x;
        this.initY = y;
        this.srcX = srcXDeselected;
        this.srcY = srcYDeselected;
        this.srcXSelected = srcXSelected;
        this.srcYSelected = srcYSelected;
        this.srcWidth = srcWidth;
        this.srcHeight = srcHeight;
        this.pixmap = pixmap;
        this.sound = sound;
        this.selected = false;
        type = Type.BUTTON_SRC_MULTI;
    }

    /**
     * Scaled image that also draws children. It has no sound and no selection of its own, so its
     * children receive a null selected value from drawInnerElements.
     */
    private UIElement(int x, int y, int srcX, int srcY, int srcWidth, int srcHeight, int dstWidth, int dstHeight, Pixmap pixmap, List<UIElement> innerElements) {
        this.x = x;
        this.y = y;
        this.initX = x;
        this.initY = y;
        this.srcX = srcX;
        this.srcY = srcY;
        this.srcWidth = srcWidth;
        this.srcHeight = srcHeight;
        this.dstWidth = dstWidth;
        this.dstHeight = dstHeight;
        this.pixmap = pixmap;
        type = Type.IMG_SRC_SCALED_TEXT;
        this.innerElements = innerElements;
    }

    /**
     * Button drawn as a rectangle whose fill and stroke colours switch with selection. It also
     * hit-tests on dstWidth by dstHeight.
     */
    private UIElement(int x, int y, int dstWidth, int dstHeight, int colorFillSelected, int colorFillDeselected, int colorStrokeSelected, int colorStrokeDeselected, Sound sound) {
        this.x = x;
        this.y = y;
        this.initX = x;
        this.initY = y;
        this.dstWidth = dstWidth;
        this.dstHeight = dstHeight;
        this.colorFillSelected = colorFillSelected;
        this.colorFillDeselected = colorFillDeselected;
        this.colorStrokeSelected = colorStrokeSelected;
        this.colorStrokeDeselected = colorStrokeDeselected;
        this.sound = sound;
        this.selected = false;
        type = Type.BUTTON_RECT;
    }

    private UIElement(int x, int y, int dstWidth, int dstHeight, int colorFillSelected, int colorFillDeselected, int colorStrokeSelected, int colorStrokeDeselected, Sound sound, List<UIElement> innerElements) {
        this.x = x;
        this.y = y;
        this.initX = x;
        this.initY = y;
        this.dstWidth = dstWidth;
        this.dstHeight = dstHeight;
        this.colorFillSelected = colorFillSelected;
        this.colorFillDeselected = colorFillDeselected;
        this.colorStrokeSelected = colorStrokeSelected;
        this.colorStrokeDeselected = colorStrokeDeselected;
        this.sound = sound;
        this.innerElements = innerElements;
        this.selected = false;
        type = Type.BUTTON_RECT_TEXT;
    }

    /**
     * Unscaled image button: both the drawn size and the hit area are srcWidth by srcHeight.
     */
    private UIElement(int x, int y, int srcX, int srcY, int srcWidth, int srcHeight, Pixmap pixmapSelected, Pixmap pixmapDeselected, Sound sound) {
        this.x = x;
        this.y = y;
        this.initX = x;
        this.initY = y;
        this.srcX = srcX;
        this.srcY = srcY;
        this.srcWidth = srcWidth;
        this.srcHeight = srcHeight;
        this.pixmapSelected = pixmapSelected;
        this.pixmapDeselected = pixmapDeselected;
        this.sound = sound;
        this.selected = false;
        type = Type.BUTTON_SRC;
    }

    private UIElement(int x, int y, int srcX, int srcY, int srcWidth, int srcHeight, Pixmap pixmapSelected, Pixmap pixmapDeselected, Sound sound, List<UIElement> innerElements) {
        this.x = x;
        this.y = y;
        this.initX = x;
        this.initY = y;
        this.srcX = srcX;
        this.srcY = srcY;
        this.srcWidth = srcWidth;
        this.srcHeight = srcHeight;
        this.pixmapSelected = pixmapSelected;
        this.pixmapDeselected = pixmapDeselected;
        this.sound = sound;
        this.innerElements = innerElements;
        this.selected = false;
        type = Type.BUTTON_SRC_TEXT;
    }

    private UIElement(int x, int y, int dstWidth, int dstHeight, int colorFill, int colorStroke, List<UIElement> innerElements) {
        this.x = x;
        this.y = y;
        this.initX = x;
        this.initY = y;
        this.dstWidth = dstWidth;
        this.dstHeight = dstHeight;
        this.colorFill = colorFill;
        this.colorStroke = colorStroke;
        this.innerElements = innerElements;
        type = Type.RECT_TEXT;
    }

    /**
     * TEXT leaves selected null and never reads it when drawing.
     */
    private UIElement(int x, int y, int dstHeight, String text, Paint.Align align, int color) {
        this.x = x;
        this.y = y;
        this.initX = x;
        this.initY = y;
        this.dstHeight = dstHeight;
        this.text = text;
        this.align = align;
        this.color = color;
        type = Type.TEXT;
    }

    /**
     * TEXT_BUTTON starts deselected but has no sound, and neither touch method handles it. Its
     * colour therefore changes only through setSelected or a parent that copies its own selection
     * into it.
     */
    private UIElement(int x, int y, int dstHeight, String text, Paint.Align align, int colorSelected, int colorDeselected) {
        this.x = x;
        this.y = y;
        this.initX = x;
        this.initY = y;
        this.dstHeight = dstHeight;
        this.text = text;
        this.align = align;
        this.selected = false;
        this.colorSelected = colorSelected;
        this.colorDeselected = colorDeselected;
        type = Type.TEXT_BUTTON;
    }

    private UIElement(int x, int y, Pixmap pixmap) {
        this.x = x;
        this.y = y;
        this.initX = x;
        this.initY = y;
        this.pixmap = pixmap;
        type = Type.IMG;
    }

    private UIElement(int x, int y, Pixmap pixmap, List<UIElement> innerElements) {
        this.x = x;
        this.y = y;
        this.initX = x;
        this.initY = y;
        this.pixmap = pixmap;
        this.innerElements = innerElements;
        type = Type.IMG_TEXT;
    }

    /**
     * The factories give each constructor a readable name. createButton is overloaded: the
     * nine-argument form swaps two pixmaps, and the ten-argument form switches between two regions
     * of one pixmap.
     */
    public static UIElement createLine(int x, int y, int x2, int y2, int color) {
        return new UIElement(x, y, x2, y2, color);
    }

    public static UIElement createButtonRect(int x, int y, int dstWidth, int dstHeight, int colorFillSelected, int colorFillDeselected, int colorStrokeSelected, int colorStrokeDeselected, Sound sound) {
        return new UIElement(x, y, dstWidth, dstHeight, colorFillSelected, colorFillDeselected, colorStrokeSelected, colorStrokeDeselected, sound);
    }

    public static UIElement createButtonRectWithTexts(int x, int y, int dstWidth, int dstHeight, int colorFillSelected, int colorFillDeselected, int colorStrokeSelected, int colorStrokeDeselected, Sound sound, List<UIElement> innerElements) {
        return new UIElement(x, y, dstWidth, dstHeight, colorFillSelected, colorFillDeselected, colorStrokeSelected, colorStrokeDeselected, sound, innerElements);
    }

    public static UIElement createRectWithTexts(int x, int y, int dstWidth, int dstHeight, int colorFill, int colorStroke, List<UIElement> innerElements) {
        return new UIElement(x, y, dstWidth, dstHeight, colorFill, colorStroke, innerElements);
    }

    public static UIElement createRect(int x, int y, int dstWidth, int dstHeight, int colorFill, int colorStroke) {
        return new UIElement(x, y, dstWidth, dstHeight, colorFill, colorStroke);
    }

    public static UIElement createImgWithTexts(int x, int y, Pixmap pixmap, List<UIElement> innerElements) {
        return new UIElement(x, y, pixmap, innerElements);
    }

    public static UIElement createImg(int x, int y, Pixmap pixmap) {
        return new UIElement(x, y, pixmap);
    }

    public static UIElement createButton(int x, int y, int srcX, int srcY, int srcWidth, int srcHeight, Pixmap pixmapSelected, Pixmap pixmapDeselected, Sound sound) {
        return new UIElement(x, y, srcX, srcY, srcWidth, srcHeight, pixmapSelected, pixmapDeselected, sound);
    }

    public static UIElement createButton(int x, int y, int srcXDeselected, int srcYDeselected, int srcXSelected, int srcYSelected, int srcWidth, int srcHeight, Pixmap pixmap, Sound sound) {
        return new UIElement(x, y, srcXDeselected, srcYDeselected, srcXSelected, srcYSelected, srcWidth, srcHeight, pixmap, sound);
    }

    public static UIElement createButtonScaled(int x, int y, int srcX, int srcY, int srcWidth, int srcHeight, int dstWidth, int dstHeight, Pixmap pixmapSelected, Pixmap pixmapDeselected, Sound sound) {
        return new UIElement(x, y, srcX, srcY, srcWidth, srcHeight, dstWidth, dstHeight, pixmapSelected, pixmapDeselected, sound);
    }

    public static UIElement createImgScaled(int x, int y, int srcX, int srcY, int srcWidth, int srcHeight, int dstWidth, int dstHeight, Pixmap pixmap) {
        return new UIElement(x, y, srcX, srcY, srcWidth, srcHeight, dstWidth, dstHeight, pixmap);
    }

    public static UIElement createButtonWithTexts(int x, int y, int srcX, int srcY, int srcWidth, int srcHeight, Pixmap pixmapSelected, Pixmap pixmapDeselected, Sound sound, List<UIElement> innerElements) {
        return new UIElement(x, y, srcX, srcY, srcWidth, srcHeight, pixmapSelected, pixmapDeselected, sound, innerElements);
    }

    public static UIElement createButtonScaledWithTexts(int x, int y, int srcX, int srcY, int srcWidth, int srcHeight, int dstWidth, int dstHeight, Pixmap pixmapSelected, Pixmap pixmapDeselected, Sound sound, List<UIElement> innerElements) {
        return new UIElement(x, y, srcX, srcY, srcWidth, srcHeight, dstWidth, dstHeight, pixmapSelected, pixmapDeselected, sound, innerElements);
    }

    public static UIElement createImgScaledWithTexts(int x, int y, int srcX, int srcY, int srcWidth, int srcHeight, int dstWidth, int dstHeight, Pixmap pixmap, List<UIElement> innerElements) {
        return new UIElement(x, y, srcX, srcY, srcWidth, srcHeight, dstWidth, dstHeight, pixmap, innerElements);
    }

    public static UIElement createButtonText(int x, int y, int dstHeight, String text, Paint.Align align, int colorSelected, int colorDeselected) {
        return new UIElement(x, y, dstHeight, text, align, colorSelected, colorDeselected);
    }

    public static UIElement createText(int x, int y, int dstHeight, String text, Paint.Align align, int color) {
        return new UIElement(x, y, dstHeight, text, align, color);
    }

    /**
     * Pure hit test that changes no state. Unscaled image buttons test against srcWidth by
     * srcHeight; scaled and rectangle buttons test against dstWidth by dstHeight. Every other
     * kind, including TEXT_BUTTON, gives false.
     */
    public boolean getIsTouchedOnTouchEvent(Input.TouchEvent event) {
        boolean touched = false;
        if (type != null) {
            switch (type) {
                case BUTTON_SRC:
                case BUTTON_SRC_MULTI:
                case BUTTON_SRC_TEXT:
                    if (inBounds(event, x, y, srcWidth, srcHeight)) {
                        touched = true;
                    } else {
                        touched = false;
                    }
                    break;
                case BUTTON_SRC_SCALED:
                case BUTTON_SRC_SCALED_TEXT:
                case BUTTON_RECT:
                case BUTTON_RECT_TEXT:
                    if (inBounds(event, x, y, dstWidth, dstHeight)) {
                        touched = true;
                    } else {
                        touched = false;
                    }
                    break;
            }
        }
        return touched;
    }

    /**
     * Updates selection from one event and returns true only for an event of type 1 inside the
     * bounds. Example: a button at (10, 10) sized 20x20 receives type 0 at (15, 15) and becomes
     * selected; a following type 1 at (40, 15) lies outside, so the button is deselected and false
     * is returned.
     */
    public boolean updateAndGetIsTouchedUpOnTouchEvent(Input.TouchEvent event) {
        boolean touched = false;
        if (type != null) {
            switch (type) {
                case BUTTON_SRC:
                case BUTTON_SRC_MULTI:
                case BUTTON_SRC_TEXT:
                    if (inBounds(event, x, y, srcWidth, srcHeight)) {
                        if (event.type == 0 || event.type == 2) {
                            // The primitive literal resolves to the private boolean overload, so
                            // the whole child tree is selected as well.
                            setSelected(true);
                        } else if (event.type == 1) {
                            touched = true;
                            setSelected(false);
                            // The sound plays only if both the global setting and this element's
                            // sound allow it; the press is reported either way.
                            if (Settings.soundEnabled) {
                                if (sound != null) {
                                    sound.play(Settings.soundVolume);
                                }
                            }
                        }
                    } else {
                        // An event outside the bounds clears selection, so a press that ends
                        // elsewhere is not reported.
                        setSelected(false);
                    }
                    break;
                case BUTTON_SRC_SCALED:
                case BUTTON_SRC_SCALED_TEXT:
                case BUTTON_RECT:
                case BUTTON_RECT_TEXT:
                    if (inBounds(event, x, y, dstWidth, dstHeight)) {
                        if (event.type == 0 || event.type == 2) {
                            setSelected(true);
                        } else if (event.type == 1) {
                            touched = true;
                            setSelected(false);
                            if (Settings.soundEnabled) {
                                if (sound != null) {
                                    sound.play(Settings.soundVolume);
                                }
                            }
                        }
                    } else {
                        setSelected(false);
                    }
                    break;
            }
        }
        return touched;
    }

    /**
     * Dispatches on type and draws nothing when type or g is null. The button branches unbox
     * selected directly, which relies on their constructors having set it to false.
     */
    public void draw(Graphics g) {
        if (type != null && g != null) {
            switch (type) {
                case BUTTON_SRC:
                case BUTTON_SRC_TEXT:
                    g.drawPixmap(selected ? pixmapSelected : pixmapDeselected, x, y, srcX, srcY, srcWidth, srcHeight);
                    drawInnerElements(g);
                    break;
                // BUTTON_SRC_MULTI changes only the source corner, never the pixmap. It draws no
                // children because its constructor takes none.
                case BUTTON_SRC_MULTI:
                    g.drawPixmap(pixmap, x, y, selected ? srcXSelected : srcX, selected ? srcYSelected : srcY, srcWidth, srcHeight);
                    break;
                case BUTTON_SRC_SCALED:
                case BUTTON_SRC_SCALED_TEXT:
                    g.drawPixmapScaled(selected ? pixmapSelected : pixmapDeselected, x, y, srcX, srcY, srcWidth, srcHeight, dstWidth, dstHeight);
                    drawInnerElements(g);
                    break;
                case TEXT:
                    g.drawTextAndAlign(text, x, y, align, dstHeight, color);
                    break;
                case TEXT_BUTTON:
                    g.drawTextAndAlign(text, x, y, align, dstHeight, selected ? colorSelected : colorDeselected);
                    break;
                case IMG:
                    g.drawPixmap(pixmap, x, y);
                    break;
                case IMG_TEXT:
                    g.drawPixmap(pixmap, x, y);
                    drawInnerElements(g);
                    break;
                case IMG_SRC_SCALED:
                    g.drawPixmapScaled(pixmap, x, y, srcX, srcY, srcWidth, srcHeight, dstWidth, dstHeight);
                    break;
                case IMG_SRC_SCALED_TEXT:
                    g.drawPixmapScaled(pixmap, x, y, srcX, srcY, srcWidth, srcHeight, dstWidth, dstHeight);
                    drawInnerElements(g);
                    break;
                // The fill is drawn before the stroke so the outline stays visible on top.
                case RECT:
                    g.drawRect(x, y, dstWidth, dstHeight, colorFill, Paint.Style.FILL);
                    g.drawRect(x, y, dstWidth, dstHeight, colorStroke, Paint.Style.STROKE);
                    break;
                case RECT_TEXT:
                    g.drawRect(x, y, dstWidth, dstHeight, colorFill, Paint.Style.FILL);
                    g.drawRect(x, y, dstWidth, dstHeight, colorStroke, Paint.Style.STROKE);
                    drawInnerElements(g);
                    break;
                case BUTTON_RECT:
                case BUTTON_RECT_TEXT:
                    g.drawRect(x, y, dstWidth, dstHeight, selected ? colorFillSelected : colorFillDeselected, Paint.Style.FILL);
                    g.drawRect(x, y, dstWidth, dstHeight, selected ? colorStrokeSelected : colorStrokeDeselected, Paint.Style.STROKE);
                    drawInnerElements(g);
                    break;
                case LINE:
                    g.drawLine(x, y, x2, y2, color);
                    break;
            }
        }
    }

    /**
     * Each child's position is recomputed from the parent's current x/y plus the child's stored
     * offset just before it draws. A setX/setY on the parent therefore moves its children on the
     * next draw, while a setX on a child is overwritten. x2/y2 get the same offset; for non-line
     * children initX2 is -1 and the result is not read. Copying selected lets children such as
     * TEXT_BUTTON match the parent's state.
     */
    private void drawInnerElements(Graphics g) {
        for (UIElement innerElement : innerElements) {
            innerElement.x = x + innerElement.initX;
            innerElement.y = y + innerElement.initY;
            innerElement.x2 = x + innerElement.initX2;
            innerElement.y2 = y + innerElement.initY2;
            innerElement.selected = selected;
            innerElement.draw(g);
        }
    }

    /**
     * Recursive version used by touch handling, which pushes the state down through every level of
     * children. The public Boolean overload below changes only this element.
     */
    private void setSelected(boolean selected) {
        this.selected = selected;
        for (UIElement innerElement : innerElements) {
            innerElement.setSelected(selected);
        }
    }

    /**
     * The comparisons are strict, so edge pixels miss. For x = 10 and width = 20, event.x values
     * 11 to 29 hit, while 10 and 30 do not.
     */
    private boolean inBounds(Input.TouchEvent event, int x, int y, int width, int height) {
        return (event.x > x && event.x < x + width && event.y > y && event.y < y + height);
    }

    /**
     * Boxed overload reached when callers pass a Boolean or null. It does not touch the children,
     * though a parent's drawInnerElements copies its state into them on the next draw.
     */
    public void setSelected(Boolean selected) {
        this.selected = selected;
    }

    /**
     * Sets the text of the child at that index; a position at or beyond the list size is ignored.
     */
    public void setInnerText(String text, int position) {
        if (innerElements.size() >= position + 1) {
            innerElements.get(position).text = text;
        }
    }

    /**
     * Returns null instead of throwing when the list is null or empty or the position is negative
     * or past the end.
     */
    public UIElement getInnerElement(int position) {
        UIElement innerElement = null;
        if (innerElements != null && innerElements.size() > 0 && position >= 0 && position < innerElements.size()) {
            innerElement = innerElements.get(position);
        }
        return innerElement;
    }

    /**
     * Sets the drawn width of the child at that index, which for a rectangle child changes its
     * on-screen size. Positions at or beyond the list size are ignored.
     */
    public void setInnerWidth(int width, int position) {
        if (innerElements.size() >= position + 1) {
            innerElements.get(position).dstWidth = width;
        }
    }

    /**
     * Changes only the current position, not initX. For an element that is itself a child, the
     * value lasts only until the parent draws again.
     */
    public void setX(int x) {
        this.x = x;
    }

    public void setY(int y) {
        this.y = y;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    /**
     * For unscaled image buttons this changes the hit area as well as the drawn region; scaled
     * kinds still hit-test on dstWidth.
     */
    public void setSrcWidth(int srcWidth) {
        this.srcWidth = srcWidth;
    }

    public void setSrcHeight(int srcHeight) {
        this.srcHeight = srcHeight;
    }

    public void setPixmapSelected(Pixmap pixmapSelected) {
        this.pixmapSelected = pixmapSelected;
    }

    public void setPixmapDeselected(Pixmap pixmapDeselected) {
        this.pixmapDeselected = pixmapDeselected;
    }

    public void setColorFillSelected(int colorFillSelected) {
        this.colorFillSelected = colorFillSelected;
    }

    public void setColorFillDeselected(int colorFillDeselected) {
        this.colorFillDeselected = colorFillDeselected;
    }

    public void setColorStrokeSelected(int colorStrokeSelected) {
        this.colorStrokeSelected = colorStrokeSelected;
    }

    public void setColorStrokeDeselected(int colorStrokeDeselected) {
        this.colorStrokeDeselected = colorStrokeDeselected;
    }

    public void setSound(Sound sound) {
        this.sound = sound;
    }

    public void setText(String text) {
        this.text = text;
    }

    /**
     * The seven kinds beginning with BUTTON_ are the only ones the touch methods handle. Only
     * kinds ending in TEXT receive a child list from their constructor.
     */
    private enum Type {BUTTON_SRC, BUTTON_SRC_MULTI, BUTTON_SRC_SCALED, BUTTON_SRC_SCALED_TEXT, BUTTON_SRC_TEXT, TEXT, TEXT_BUTTON, IMG, IMG_TEXT, IMG_SRC_SCALED, IMG_SRC_SCALED_TEXT, RECT, RECT_TEXT, BUTTON_RECT, BUTTON_RECT_TEXT, LINE}
}
