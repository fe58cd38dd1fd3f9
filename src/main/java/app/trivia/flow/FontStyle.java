/*
 * Defines a fixed set of style tokens as static, field-free singletons, so a style means something
 * only through which constant it is.
 */
package app.trivia.flow;

/**
 * These eleven styles differ only by identity. Compare them by reference.
 */
public final class FontStyle {
    public static final FontStyle TITLE = new FontStyle();
    public static final FontStyle BODY = new FontStyle();
    public static final FontStyle CAPTION = new FontStyle();
    public static final FontStyle LABEL = new FontStyle();
    public static final FontStyle BUTTON = new FontStyle();
    public static final FontStyle HEADING = new FontStyle();
    public static final FontStyle SUBTITLE = new FontStyle();
    public static final FontStyle CAPTION_BOLD = new FontStyle();
    public static final FontStyle MONO = new FontStyle();
    public static final FontStyle ITALIC = new FontStyle();
    public static final FontStyle SMALL = new FontStyle();

    /**
     * The constructor is public, so fresh instances can be made, and such an instance never
     * matches any constant under reference comparison.
     */
    public FontStyle() {
    }
}
