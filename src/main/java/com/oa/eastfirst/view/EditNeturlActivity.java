/*
 * Both EditTexts start filled from the intent extras. The back button goes to BackClickListener,
 * and the save button goes to EditSaveClickListener, which calls save.
 */
package com.oa.eastfirst.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import com.ds.greenbrowser.R;
import com.oa.eastfirst.base.BaseXINActivity;

/**
 * Edits a page's title and URL (extras "title" and "url"). Saving returns them, edited, as the
 * result with RESULT_OK; going back returns nothing.
 */
public class EditNeturlActivity extends BaseXINActivity {
    EditText titleEdit;
    EditText urlEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_neturl);
        titleEdit = (EditText) findViewById(R.id.edit_title);
        urlEdit = (EditText) findViewById(R.id.edit_url);
        // A missing extra gives null, which setText shows as an empty field.
        titleEdit.setText(getIntent().getStringExtra("title"));
        urlEdit.setText(getIntent().getStringExtra("url"));
        findViewById(R.id.edit_back).setOnClickListener(new BackClickListener(this));
        findViewById(R.id.edit_save).setOnClickListener(new EditSaveClickListener(this));
    }

    /** An empty URL is not saved. */
    void save() {
        // The URL is trimmed, so one made only of spaces counts as empty. The title is trimmed too
        // and may be empty.
        String url = urlEdit.getText().toString().trim();
        if (TextUtils.isEmpty(url)) {
            urlEdit.setError(getString(R.string.edit_url_empty));
            return;
        }
        Intent data = new Intent();
        data.putExtra("title", titleEdit.getText().toString().trim());
        data.putExtra("url", url);
        // The result must be set before finish for the caller to receive it.
        setResult(RESULT_OK, data);
        finish();
    }
}
