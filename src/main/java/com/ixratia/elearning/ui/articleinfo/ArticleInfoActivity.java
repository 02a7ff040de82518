/*
 * Shows the article info layout and has no logic of its own; any behaviour comes from the views
 * declared in that layout.
 */
package com.ixratia.elearning.ui.articleinfo;

import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;

import com.ixratia.elearning.R;

public class ArticleInfoActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_article_info);
    }
}
