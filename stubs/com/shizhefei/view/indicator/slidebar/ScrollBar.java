// Stand-in for the indicator library's ScrollBar: the mark an Indicator draws at the current tab.
package com.shizhefei.view.indicator.slidebar;

import android.graphics.Canvas;
import android.graphics.Rect;

public interface ScrollBar {

    /** BOTTOM draws under the tab's foot, over the tabs; CENTENT_BACKGROUND draws centred, behind the tabs. */
    enum Gravity {
        BOTTOM, CENTENT_BACKGROUND
    }

    Gravity getGravity();

    /** Draws the bar for the tab occupying the given bounds. */
    void draw(Canvas canvas, Rect tab);
}
