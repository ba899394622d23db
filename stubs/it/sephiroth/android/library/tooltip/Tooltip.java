/*
 * Stand-in for it.sephiroth.android.library.tooltip.Tooltip (android-target-tooltip, a UI library
 * the registry does not serve). A tooltip is a popup with the text, at most maxWidth wide, placed
 * on the given side of its anchor after the show delay; per its close policy a touch inside or
 * outside closes it, and a positive timeout closes it by itself. The arrow, overlay, style and
 * floating animation are not drawn: the popup is a plain dark box with light text.
 */
package it.sephiroth.android.library.tooltip;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

public final class Tooltip {

    private Tooltip() {
    }

    public static TooltipView make(Context context, Builder builder) {
        return new Popup(context, builder);
    }

    public interface TooltipView {
        void show();
    }

    public enum Gravity {
        LEFT, RIGHT, TOP, BOTTOM, CENTER
    }

    public static final class AnimationBuilder {
        public static final AnimationBuilder DEFAULT = new AnimationBuilder();
        public static final AnimationBuilder SLOW = new AnimationBuilder();
    }

    public static final class ClosePolicy {

        private boolean inside;
        private boolean outside;

        /**
         * The consume flag is ignored here: the touch interceptor always returns false, so a touch
         * that closes the tooltip is passed on rather than consumed, whereas in the library
         * consume stops that touch there.
         */
        public ClosePolicy insidePolicy(boolean close, boolean consume) {
            inside = close;
            return this;
        }

        public ClosePolicy outsidePolicy(boolean close, boolean consume) {
            outside = close;
            return this;
        }
    }

    public static final class Builder {

        private View anchor;
        private Gravity gravity = Gravity.BOTTOM;
        private ClosePolicy closePolicy = new ClosePolicy();
        private long closeTimeout;
        private long showDelay;
        private CharSequence text;
        private int maxWidth;

        public Builder(int id) {
        }

        public Builder anchor(View view, Gravity gravity) {
            anchor = view;
            this.gravity = gravity;
            return this;
        }

        public Builder closePolicy(ClosePolicy policy, long timeout) {
            closePolicy = policy;
            closeTimeout = timeout;
            return this;
        }

        /**
         * The activation delay is ignored here, so a touch can close the tooltip as soon as it
         * shows, whereas the library ignores touches until this delay has passed.
         */
        public Builder activateDelay(long ms) {
            return this;
        }

        public Builder showDelay(long ms) {
            showDelay = ms;
            return this;
        }

        public Builder text(CharSequence text) {
            this.text = text;
            return this;
        }

        public Builder maxWidth(int maxWidth) {
            this.maxWidth = maxWidth;
            return this;
        }

        public Builder withArrow(boolean show) {
            return this;
        }

        public Builder withOverlay(boolean overlay) {
            return this;
        }

        public Builder fitToScreen(boolean fit) {
            return this;
        }

        public Builder withStyleId(int styleId) {
            return this;
        }

        public Builder floatingAnimation(AnimationBuilder animation) {
            return this;
        }

        public Builder build() {
            return this;
        }
    }

    private static final class Popup implements TooltipView {

        private final Builder builder;
        private final PopupWindow window;
        private final TextView content;

        Popup(Context context, Builder builder) {
            this.builder = builder;
            float density = context.getResources().getDisplayMetrics().density;
            content = new TextView(context);
            content.setText(builder.text);
            content.setTextColor(0xFFFFFFFF);
            content.setBackgroundColor(0xE6212121);
            int pad = Math.round(8 * density);
            content.setPadding(pad, pad, pad, pad);
            if (builder.maxWidth > 0) {
                content.setMaxWidth(builder.maxWidth);
            }
            window = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setOutsideTouchable(builder.closePolicy.outside);
            window.setTouchInterceptor((v, event) -> {
                boolean outside = event.getAction() == MotionEvent.ACTION_OUTSIDE;
                if (event.getAction() == MotionEvent.ACTION_DOWN && builder.closePolicy.inside
                        || outside && builder.closePolicy.outside) {
                    window.dismiss();
                }
                return false;
            });
        }

        @Override
        public void show() {
            View anchor = builder.anchor;
            anchor.postDelayed(() -> {
                if (!anchor.isAttachedToWindow()) {
                    return;
                }
                content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
                int w = content.getMeasuredWidth();
                int h = content.getMeasuredHeight();
                int[] at = new int[2];
                anchor.getLocationInWindow(at);
                int x = at[0] + (anchor.getWidth() - w) / 2;
                int y = at[1] + (anchor.getHeight() - h) / 2;
                switch (builder.gravity) {
                    case TOP: y = at[1] - h; break;
                    case BOTTOM: y = at[1] + anchor.getHeight(); break;
                    case LEFT: x = at[0] - w; break;
                    case RIGHT: x = at[0] + anchor.getWidth(); break;
                    default: break;
                }
                window.showAtLocation(anchor, android.view.Gravity.NO_GRAVITY, x, y);
                if (builder.closeTimeout > 0) {
                    anchor.postDelayed(window::dismiss, builder.closeTimeout);
                }
            }, builder.showDelay);
        }
    }
}
