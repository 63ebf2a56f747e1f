/*
 * Stand-in for RongCloud IMKit 4.x's ConversationFragment (io.rong.imkit.fragment), which no registry
 * here serves: shows the conversation named by the hosting activity's rong://.../conversation/<type>
 * ?targetId=..&title=.. Uri (title, messages, an input box and a send button) from LocalImServer.
 * Its views are built in code, since the stand-in holds no resources.
 */
package io.rong.imkit.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import io.rong.imkit.LocalImServer;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

public class ConversationFragment extends Fragment {

    private LocalImServer.Chat chat;
    private ArrayAdapter<String> adapter;

    public ConversationFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        Uri uri = requireActivity().getIntent().getData();
        Conversation.ConversationType type =
                Conversation.ConversationType.valueOf(uri.getLastPathSegment().toUpperCase(Locale.US));
        String targetId = uri.getQueryParameter("targetId");
        chat = LocalImServer.open(type, targetId, uri.getQueryParameter("title"));

        LinearLayout root = new LinearLayout(requireContext());
        root.setOrientation(LinearLayout.VERTICAL);

        TextView title = new TextView(requireContext());
        title.setId(android.R.id.title);
        title.setPadding(24, 16, 24, 16);
        title.setTextSize(18);
        String name = chat.title;
        if (TextUtils.isEmpty(name)) {
            UserInfo info = LocalImServer.userInfo(targetId);
            name = info != null ? info.getName() : targetId;
        }
        title.setText(name);
        root.addView(title, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        ListView list = new ListView(requireContext());
        list.setId(android.R.id.list);
        adapter = new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1, rows());
        list.setAdapter(adapter);
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        LinearLayout bar = new LinearLayout(requireContext());
        bar.setOrientation(LinearLayout.HORIZONTAL);
        EditText input = new EditText(requireContext());
        input.setId(android.R.id.edit);
        input.setHint("输入消息");
        bar.addView(input, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        Button send = new Button(requireContext());
        send.setId(android.R.id.button1);
        send.setText("发送");
        send.setOnClickListener(v -> {
            String text = input.getText().toString();
            if (TextUtils.isEmpty(text.trim())) {
                return;
            }
            // Sending only appends the text to the in-memory chat and redraws the list from it.
            // Nothing reaches a server and no other user's message arrives, unlike IMKit, which
            // sends through RongCloud's servers.
            LocalImServer.send(chat, text);
            input.setText("");
            adapter.clear();
            adapter.addAll(rows());
        });
        bar.addView(send, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return root;
    }

    /** One line per message: the sender ("我" for this user), the text, and a mark when it was not sent. */
    private List<String> rows() {
        List<String> rows = new ArrayList<>();
        for (LocalImServer.Message m : chat.messages) {
            String sender;
            if (m.senderId == null || m.senderId.equals(LocalImServer.currentUserId())) {
                sender = "我";
            } else {
                UserInfo info = LocalImServer.userInfo(m.senderId);
                sender = info != null ? info.getName() : m.senderId;
            }
            rows.add(sender + "：" + m.text + (m.sent ? "" : "（发送失败）"));
        }
        return rows;
    }
}
