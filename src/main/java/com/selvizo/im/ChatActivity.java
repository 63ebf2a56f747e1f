/*
 * Shows a chat screen. It reads a target id and a title from the query string of the launching
 * Intent's data Uri, sets the title, and places the IM library's conversation fragment into the
 * layout container.
 */
package com.selvizo.im;

import androidx.fragment.app.FragmentTransaction;

import com.selvizo.common.ui.base.activity.BaseActivity;
import com.selvizo.common.ui.base.view.IBasePresenter;

import io.rong.imkit.fragment.ConversationFragment;

public class ChatActivity extends BaseActivity {

    private String targetId;

    @Override
    protected int getLayoutId() {
        return R.layout.im_activity_chat;
    }

    @Override
    protected IBasePresenter initPresenter() {
        // No presenter is created for this screen.
        return null;
    }

    @Override
    protected void initData() {
        // The Intent must carry a data Uri, because getData() is used without a null check; a
        // missing query parameter yields null.
        targetId = getIntent().getData().getQueryParameter("targetId");
        initTitle(getIntent().getData().getQueryParameter("title"));

        ConversationFragment conversationFragment = new ConversationFragment();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.container, conversationFragment);
        transaction.commit();
    }
}
