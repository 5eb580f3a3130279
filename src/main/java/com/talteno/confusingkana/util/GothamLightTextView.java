package com.talteno.confusingkana.util;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView drawn in the rounded Gotham light face from the app's assets.
 */
public class GothamLightTextView extends TextView {

    public GothamLightTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The face is loaded from assets for every view built, and a missing font file makes
        // construction fail.
        setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/GothamRoundedLight.otf"));
    }
}
