package com.bratelor.promise.dialog;

import android.view.MotionEvent;
import android.view.View;

// Swallows every touch so the seek bar can't be dragged by the user.
public final class StartServerTouchConsumer implements View.OnTouchListener {
    /**
     * Holds no state, so one shared instance serves every seek bar.
     */
    public static final StartServerTouchConsumer INSTANCE = new StartServerTouchConsumer();

    private StartServerTouchConsumer() {

    }


    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // Returning true consumes the event before the seek bar's own handling sees it.
        return true;
    }
}
