// Stand-in for KSnack's (com.onurkagan.ksnack_lib) slide animations: Up slides a view in from
// below its own height, Down slides it back out; distances are relative to the animated view.
package com.onurkagan.ksnack_lib.Animations;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

public final class Slide {

    private static Animation slide(float fromY, float toY) {
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, fromY,
                Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(300);
        return animation;
    }

    public static final class Up {
        public static Animation getAnimation(View view) {
            return slide(1f, 0f);
        }
    }

    public static final class Down {
        public static Animation getAnimation(View view) {
            return slide(0f, 1f);
        }
    }
}
