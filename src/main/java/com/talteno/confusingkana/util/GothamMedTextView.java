package com.talteno.confusingkana.util;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView drawn in the rounded Gotham medium face from the app's assets.
 */
public class GothamMedTextView extends TextView {

    public GothamMedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The face is loaded from assets for every view built, and a missing font file makes
        // construction fail.
        setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/GothamRoundedMedium.otf"));
    }
}
