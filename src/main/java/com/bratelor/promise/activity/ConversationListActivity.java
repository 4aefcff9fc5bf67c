/*
 * Sets the chat-list layout and gives its back icon a ConversationListFinishClickListener bound to
 * this activity; no conversations are loaded here.
 */
package com.bratelor.promise.activity;

import android.os.Bundle;

import com.bratelor.promise.R;

/**
 * Chat list screen that the chat kit opens for startConversationList. With the chat stand-in
 * there are no conversations to list, so the list area shows the empty text.
 */
public class ConversationListActivity extends RongBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_conversation_list);
        findViewById(R.id.back_iv).setOnClickListener(new ConversationListFinishClickListener(this));
    }
}
