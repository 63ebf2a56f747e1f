/*
 * Stand-in for RongCloud IMKit 4.x's ConversationListFragment (io.rong.imkit.fragment), which no
 * registry here serves: lists the conversations LocalImServer keeps (name and last message), and a
 * tap opens the conversation through RongIM.startConversation. Its views are built in code, since
 * the stand-in holds no resources; the list is read again each time the page comes back.
 */
package io.rong.imkit.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

import io.rong.imkit.LocalImServer;
import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

public class ConversationListFragment extends Fragment {

    private final List<LocalImServer.Chat> chats = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    public ConversationListFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        ListView list = new ListView(requireContext());
        list.setId(android.R.id.list);
        adapter = new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1, new ArrayList<>());
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> {
            LocalImServer.Chat chat = chats.get(position);
            RongIM.getInstance().startConversation(requireContext(), chat.type, chat.targetId, name(chat), null);
        });
        return list;
    }

    @Override
    public void onResume() {
        super.onResume();
        chats.clear();
        chats.addAll(LocalImServer.chats());
        List<String> rows = new ArrayList<>();
        for (LocalImServer.Chat chat : chats) {
            String row = name(chat);
            if (!chat.messages.isEmpty()) {
                row += "\n" + chat.messages.get(chat.messages.size() - 1).text;
            }
            rows.add(row);
        }
        adapter.clear();
        adapter.addAll(rows);
    }

    /** The kept title, else the target's user info, else its id. */
    private static String name(LocalImServer.Chat chat) {
        if (!TextUtils.isEmpty(chat.title)) {
            return chat.title;
        }
        UserInfo info = LocalImServer.userInfo(chat.targetId);
        return info != null ? info.getName() : chat.targetId;
    }
}
