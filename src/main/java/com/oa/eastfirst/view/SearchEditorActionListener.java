/*
 * Handles editor actions from the search input: action id 4, or a key event with code 66, submits
 * the input text through submitSearch and reports the action as handled, while any other action
 * returns false so the default handling goes on.
 */
package com.oa.eastfirst.view;

import android.view.KeyEvent;
import android.widget.TextView;

class SearchEditorActionListener
    implements android.widget.TextView.OnEditorActionListener
{

    @Override
    public boolean onEditorAction(TextView textview, int i, KeyEvent keyevent)
    {
        boolean flag;
        if(i != 4 && (keyevent == null || keyevent.getKeyCode() != 66))
        {
            flag = false;
        } else
        {
            if(owner.searchInput.getText() != null && !owner.searchInput.getText().equals(""))
            {
                String s = owner.searchInput.getText().toString();
                owner.submitSearch(s);
            }
            flag = true;
        }
        return flag;
    }

    final WebSearchPanel owner;

    SearchEditorActionListener(WebSearchPanel websearchpanel)
    {
        owner = websearchpanel;
    }
}
