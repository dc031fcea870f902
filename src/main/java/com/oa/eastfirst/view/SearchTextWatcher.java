/*
 * Drives the suggestion list from the search input: on each text change the trimmed text goes into
 * the static HtmlParser.token, a non-empty token loads suggestions, and an empty token, or a null
 * input or text, refreshes history instead.
 */
package com.oa.eastfirst.view;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.oa.eastfirst.util.HtmlParser;

class SearchTextWatcher
    implements TextWatcher
{

    @Override
    public void afterTextChanged(Editable editable)
    {
    }

    @Override
    public void beforeTextChanged(CharSequence charsequence, int i, int j, int k)
    {
    }

    @Override
    public void onTextChanged(CharSequence charsequence, int i, int j, int k)
    {
        if(owner.searchInput != null && owner.searchInput.getText() != null)
        {
            // Typing "  news " stores news and loads suggestions for it, while typing only spaces
            // stores an empty token and shows history.
            HtmlParser.token = owner.searchInput.getText().toString().trim();
            if(!TextUtils.isEmpty(HtmlParser.token))
                owner.suggestionAdapter.loadSuggestions(HtmlParser.token);
            else
                owner.suggestionAdapter.refreshHistory();
        } else
        {
            owner.suggestionAdapter.refreshHistory();
        }
    }

    final WebSearchPanel owner;

    SearchTextWatcher(WebSearchPanel websearchpanel)
    {
        owner = websearchpanel;
    }
}
