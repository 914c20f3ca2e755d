/*
 * Adds a clear button to an EditText by taking over the end compound drawable slot. The wrapper
 * picks the icon once, then text and focus changes call updateIcon to put it in or take it out,
 * and a touch listener clears the text when a finger lifts over it. The field's focus and touch
 * listeners are replaced by the wrapper's, since a view holds one of each.
 */
package com.talviria.qadx.util;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.widget.EditText;

import androidx.core.content.ContextCompat;

/**
 * Input field helpers.
 */
public class EditTextHelper {

    /**
     * Gives the field a delete icon at its end, shown while it has focus and text; tapping the
     * icon clears the text. The icon is the field's own end drawable, or the system clear icon.
     */
    public static EditTextDeleteIconWrapper getEditTextDeleteIconWrapper(EditText editText) {
        return new EditTextDeleteIconWrapper(editText);
    }

    public static class EditTextDeleteIconWrapper {
        private final EditText mEditText;
        private final Drawable mDeleteIcon;

        @SuppressLint("ClickableViewAccessibility")
        EditTextDeleteIconWrapper(EditText editText) {
            mEditText = editText;
            // Index 2 of the relative drawables is the end slot (start, top, end, bottom).
            Drawable end = editText.getCompoundDrawablesRelative()[2];
            if (end == null) {
                end = ContextCompat.getDrawable(editText.getContext(), android.R.drawable.ic_menu_close_clear_cancel);
            }
            mDeleteIcon = end;
            // A drawable with empty bounds is not drawn, and the touch test below uses the bounds'
            // width, so the intrinsic size is set when none was given.
            if (mDeleteIcon != null && mDeleteIcon.getBounds().isEmpty()) {
                mDeleteIcon.setBounds(0, 0, mDeleteIcon.getIntrinsicWidth(), mDeleteIcon.getIntrinsicHeight());
            }
            editText.addTextChangedListener(new SimpleTextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    updateIcon();
                }
            });
            editText.setOnFocusChangeListener((v, hasFocus) -> updateIcon());
            editText.setOnTouchListener((v, event) -> {
                Drawable shown = mEditText.getCompoundDrawablesRelative()[2];
                if (shown != null && event.getAction() == MotionEvent.ACTION_UP) {
                    // The hit area is a strip as wide as the icon, just inside the end padding:
                    // with width 600, padding 20 and a 48 px icon, a lift at x 532 or more clears
                    // the text.
                    int iconStart = mEditText.getWidth() - mEditText.getPaddingEnd() - shown.getBounds().width();
                    if (event.getX() >= iconStart) {
                        mEditText.setText("");
                        // Returning true consumes the lift; every other event returns false so
                        // cursor placement and selection still work.
                        return true;
                    }
                }
                return false;
            });
            // Sets the icon for text already in the field.
            updateIcon();
        }

        /**
         * Adds rather than replaces, so the icon's own watcher keeps running.
         */
        public void setTextWatcher(TextWatcher watcher) {
            mEditText.addTextChangedListener(watcher);
        }

        private void updateIcon() {
            // The other three drawable slots are passed back unchanged.
            boolean show = mEditText.hasFocus() && mEditText.length() > 0;
            Drawable[] d = mEditText.getCompoundDrawablesRelative();
            mEditText.setCompoundDrawablesRelative(d[0], d[1], show ? mDeleteIcon : null, d[3]);
        }
    }
}
