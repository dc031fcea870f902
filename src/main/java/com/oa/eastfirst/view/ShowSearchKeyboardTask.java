/*
 * Posted to the search input by showSearchPanel; it focuses the input, toggles the soft keyboard
 * through InputMethodManager with flags 1 and 2 and shows the cursor, running after the panel's
 * visibility change has been handled.
 */
package com.oa.eastfirst.view;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

class ShowSearchKeyboardTask
    implements Runnable
{

    @Override
    public void run()
    {
        owner.searchInput.requestFocus();
        InputMethodManager inputmethodmanager = (InputMethodManager)owner.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputmethodmanager.toggleSoftInput(1, 2);
        owner.searchInput.setCursorVisible(true);
    }

    final WebSearchPanel owner;

    ShowSearchKeyboardTask(WebSearchPanel websearchpanel)
    {
        owner = websearchpanel;
    }
}
