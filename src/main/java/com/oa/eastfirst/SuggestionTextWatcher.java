/*
 * Updates FeedbackActivity's wordCountText with the whole text's length after every change; the
 * other two callbacks are left empty.
 */
package com.oa.eastfirst;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Shows how many characters the suggestion holds as the user types.
 */
class SuggestionTextWatcher implements TextWatcher {
    final FeedbackActivity activity;

    SuggestionTextWatcher(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Counts UTF-16 chars of the whole text, so a paste or delete shows at once, and a
        // character outside the BMP, such as many emoji, counts as 2.
        activity.wordCountText.setText(String.valueOf(s.length()));
    }
}
