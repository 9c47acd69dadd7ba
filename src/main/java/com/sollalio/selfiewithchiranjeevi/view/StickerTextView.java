/*
 * Text sticker whose content is an auto-resizing text view, built on the first getMainView call
 * and cached in tv_main. setText, getText, setColor and setFont all act on that cached view, so
 * getMainView must have run before they do; getText returns null until then. setFont maps a font
 * label to a typeface, and pixelsToSp converts raw pixels to scaled units.
 */
package com.sollalio.selfiewithchiranjeevi.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.sollalio.selfiewithchiranjeevi.utils.Utility;

public class StickerTextView extends TextStickerView {

    /**
     * Created lazily by getMainView and reused afterwards, so every setter works on the same view
     * instance.
     */
    private AutoResizeTextView tv_main;

    public StickerTextView(final Context context) {
        super(context);
    }

    public StickerTextView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public StickerTextView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public View getMainView() {
        // Repeat calls return the cached view instead of building a new one with default styling.
        if (tv_main != null) {
            return tv_main;
        }

        tv_main = new AutoResizeTextView(getContext());
        // Starts very large (300) with a floor of 30; AutoResizeTextView handles the shrinking
        // between the two.
        tv_main.setTextSize(300.0f);
        tv_main.setGravity(Gravity.CENTER);
        tv_main.setMinTextSize(30.0f);
        // Radius 4, zero offset, opaque black, giving an even outline so light text stays readable
        // on any photo.
        tv_main.setShadowLayer(4.0f, 0, 0, 0xFF000000);
        tv_main.setLines(1);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        lp.gravity = Gravity.CENTER;
        tv_main.setLayoutParams(lp);
        // The flip control is hidden for text stickers; the null check covers the case where the
        // parent has not created it yet.
        if (getImageViewFlip() != null) getImageViewFlip().setVisibility(GONE);

        return tv_main;
    }

    public void setText(String text) {

        if (tv_main != null) {
            tv_main.setText(text);
        }
        // Text holding a line break is allowed a second line; text without one keeps the
        // single-line limit set in getMainView.
        if (text.contains("\n")) {
            tv_main.setMaxLines(2);
        }
    }

    public String getText() {

        if (tv_main != null) {

            return tv_main.getText().toString();
        }
        return null;
    }


    /**
     * Takes a packed ARGB colour int, applied to the text only; the shadow stays black.
     */
    public void setColor(final int _color) {

        tv_main.setTextColor(_color);
    }

    public void setFont(String font) {


        // Each check is independent and none returns early, so a label matching no branch leaves
        // the current typeface unchanged. Matching ignores case, so "bold" and "BOLD" both select
        // the bold face.
        if (font.equalsIgnoreCase("Bold")) {

            tv_main.setTypeface(Utility.GetBold(getContext()));
        }

        if (font.equalsIgnoreCase("Bold Italic")) {
            tv_main.setTypeface(Utility.GetBoldItalic(getContext()));
        }

        if (font.equalsIgnoreCase("Italic")) {
            tv_main.setTypeface(Utility.GetItalic(getContext()));
        }

        // "BLACKJAR" and "Black Jar" load the same face, but only the first also requests the bold
        // style.
        if (font.equalsIgnoreCase("BLACKJAR")) {
            tv_main.setTypeface(Utility.GetBLACKJAR(getContext()), Typeface.BOLD);
        }
        if (font.equalsIgnoreCase("Black Jar")) {
            tv_main.setTypeface(Utility.GetBLACKJAR(getContext()));
        }
        if (font.equalsIgnoreCase("BLK CHCRY")) {
            tv_main.setTypeface(Utility.GetBLKCHCRY(getContext()));
        }

        if (font.equalsIgnoreCase("Sans serif")) {
            tv_main.setTypeface(Typeface.SANS_SERIF);
        }

        if (font.equalsIgnoreCase("Monospace")) {
            tv_main.setTypeface(Typeface.MONOSPACE);
        }

        if (font.equalsIgnoreCase("Serif")) {
            tv_main.setTypeface(Typeface.SERIF);
        }

        if (font.equalsIgnoreCase("Normal")) {
            tv_main.setTypeface(Typeface.DEFAULT);
        }
        if (font.equalsIgnoreCase("ShindlerFont")) {
            tv_main.setTypeface(Utility.GetShindlerFont(getContext()));

        }
        if (font.equalsIgnoreCase("Font Style1")) {
            tv_main.setTypeface(Utility.GetFont3(getContext()));

        }

        if (font.equalsIgnoreCase("Font Style2")) {
            tv_main.setTypeface(Utility.GetFont5(getContext()));

        }

        if (font.equalsIgnoreCase("Font Style4")) {
            tv_main.setTypeface(Utility.GetFont8(getContext()));

        }
        if (font.equalsIgnoreCase("Font Style11")) {
            tv_main.setTypeface(Utility.GetFont34(getContext()));

        }
        if (font.equalsIgnoreCase("Font Style12")) {
            tv_main.setTypeface(Utility.GetFont35(getContext()));

        }
        if (font.equalsIgnoreCase("Font Style13")) {
            tv_main.setTypeface(Utility.GetFont36(getContext()));

        }
        if (font.equalsIgnoreCase("Font Style14")) {
            tv_main.setTypeface(Utility.GetFont37(getContext()));

        }
        if (font.equalsIgnoreCase("Font Style15")) {
            tv_main.setTypeface(Utility.GetFont38(getContext()));

        }
        if (font.equalsIgnoreCase("Font Style16")) {
            tv_main.setTypeface(Utility.GetFont39(getContext()));

        }
        if (font.equalsIgnoreCase("Font Style17")) {
            tv_main.setTypeface(Utility.GetFont40(getContext()));

        }
        if (font.equalsIgnoreCase("Font Style18")) {
            tv_main.setTypeface(Utility.GetFont41(getContext()));

        }

        if (font.equalsIgnoreCase("Font Style20")) {
            tv_main.setTypeface(Utility.GetFont43(getContext()));

        }
        if (font.equalsIgnoreCase("Font Style21")) {
            tv_main.setTypeface(Utility.GetFont44(getContext()));

        }

    }


    /**
     * Divides by the display's scaled density, which includes the user's font scale: 60 px at a
     * scaledDensity of 3.0 gives 20 sp.
     */
    public static float pixelsToSp(Context context, float px) {
        float scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
        return px / scaledDensity;
    }


    /**
     * Adds no behaviour; scaling is handled entirely by the parent.
     */
    @Override
    protected void onScaling(final boolean scaleUp) {
        super.onScaling(scaleUp);
    }


}
