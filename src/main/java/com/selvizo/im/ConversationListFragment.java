package com.selvizo.im;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.selvizo.common.router.RouterPath;

/**
 * The IM conversation list page ("消息" in the message tab): RongIM's conversation list.
 */
@Route(path = RouterPath.IM.conversationListFragment)
public class ConversationListFragment extends io.rong.imkit.fragment.ConversationListFragment {
}
