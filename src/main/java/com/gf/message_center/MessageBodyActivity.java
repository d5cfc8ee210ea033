package com.gf.message_center;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.gf.app.base.GFBaseActivity;
import com.gf.module_message_center.R;

/**
 * The body of one message of the message centre, opened from the RN message list
 * (GFMessageCenter.openDetail) with the message's group type, id and text.
 */
public class MessageBodyActivity extends GFBaseActivity {
    public static final String EXTRA_TYPE = "type";
    public static final String EXTRA_ID = "id";
    public static final String EXTRA_TEXT = "text";

    public static void startActivity(Activity activity, String type, String id, String text) {
        Intent intent = new Intent(activity, MessageBodyActivity.class);
        intent.putExtra(EXTRA_TYPE, type);
        intent.putExtra(EXTRA_ID, id);
        intent.putExtra(EXTRA_TEXT, text);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.message_body);
        ((TextView) findViewById(R.id.message_body_text)).setText(getIntent().getStringExtra(EXTRA_TEXT));
    }
}
