/*
 * Fills the chat tab with three lists: one row for the latest system notice, one row for the
 * helper's conversation, and the other conversations from the local ChatMessageDao. Local chats
 * reload on each onResume and on event 74. The notice row is fetched from the server in a separate
 * task, and only while the user is signed in. The two tasks can finish in either order, and each
 * onPostExecute sets the shared empty text from what is visible at that moment. The fragment
 * registers with EventBus in onCreate and unregisters in onDestroy.
 */
package britenex.buddha.fragment;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BaseFragment;
import britenex.buddha.db.ChatMessageDao;
import britenex.buddha.db.DtoSysMessageDao;
import britenex.buddha.entity.ChatMessageBean;
import britenex.buddha.entity.DtoSysMessage;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.fragment.adpter.ChatAdapter;
import britenex.buddha.fragment.adpter.ChatHelpAdapter;
import britenex.buddha.fragment.adpter.ChatSystemAdapter;
import britenex.buddha.interf.OnItemClickListen;
import britenex.buddha.login.activity.LoginActivity;
import britenex.buddha.utils.Common;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The chat tab of MainActivity: the latest system notice (ChatSystemAdapter, opening the notice
 * list), the small helper's conversation (ChatHelpAdapter) and the user's other conversations and
 * groups (ChatAdapter), read from the local chat store. New chat messages (event 74) reload it.
 */
public class ChatNewFragment extends BaseFragment {

    /** The small helper's user code, as HelpHomeActivity opens its chat. */
    private static final String HELPER_CODE = "ZnZyZnp6WkN6R0xX";
    /**
     * Number of conversations read for the first page.
     */
    private static final int PAGE_SIZE = 50;

    private RecyclerView systemRecycler;
    private RecyclerView helpRecycler;
    private TextView emptyText;
    private ChatSystemAdapter systemAdapter;
    private ChatHelpAdapter helpAdapter;
    private ChatAdapter chatAdapter;
    private ChatMessageDao chatMessageDao;
    /**
     * Hold the last started task of each kind so onDestroy can cancel it.
     */
    private AsyncTask chatTask;
    private AsyncTask noticeTask;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate rather than onCreateView, so events may arrive before the views
        // exist. The handler checks chatMessageDao for that case.
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_chat_new, container, false);
        ((TextView) view.findViewById(R.id.chat_new_title)).setText(getString(R.string.chat));
        systemRecycler = (RecyclerView) view.findViewById(R.id.chat_new_system_recycler);
        helpRecycler = (RecyclerView) view.findViewById(R.id.chat_new_help_recycler);
        RecyclerView chatRecycler = (RecyclerView) view.findViewById(R.id.chat_new_recycler);
        emptyText = (TextView) view.findViewById(R.id.chat_new_empty);
        emptyText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the empty text opens login only when signed out; when signed in it does
                // nothing.
                if (!UserInfo.isLogin()) {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                }
            }
        });

        // Set here, so a non-null DAO also means the views below exist.
        chatMessageDao = new ChatMessageDao(getContext());
        // Each adapter gets its own ItemListen, so the same deletion rule applies to a
        // ChatMessageBean tapped in any list.
        systemAdapter = new ChatSystemAdapter(getContext(), new ItemListen());
        helpAdapter = new ChatHelpAdapter(getContext(), new ItemListen());
        chatAdapter = new ChatAdapter(getContext(), new ItemListen());
        systemRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        systemRecycler.setAdapter(systemAdapter);
        helpRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        helpRecycler.setAdapter(helpAdapter);
        chatRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        chatRecycler.setAdapter(chatAdapter);
        // The single-row lists show only once they have a row to show.
        systemRecycler.setVisibility(View.GONE);
        helpRecycler.setVisibility(View.GONE);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        loadChats();
        // Notices need a signed-in user. When signed out the notice row stays as it was, and
        // LoadChatTask shows the login prompt.
        if (UserInfo.isLogin()) {
            noticeTask = new LoadNoticeTask().executeOnExecutor(Executors.newCachedThreadPool());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistered when the fragment ends, so EventBus keeps no reference to it afterwards.
        EventBus.getDefault().unregister(this);
        // Cancelled tasks skip onPostExecute, so late results do not touch a fragment that is
        // gone.
        if (chatTask != null) {
            chatTask.cancel(true);
        }
        if (noticeTask != null) {
            noticeTask.cancel(true);
        }
    }

    /**
     * Delivered on the main thread, so loadChats can start its AsyncTask here. Events that arrive
     * before onCreateView has made the DAO are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventBusMessage message) {
        // 74: new chat messages were stored.
        if (message.getType() == 74 && chatMessageDao != null) {
            loadChats();
        }
    }

    private void loadChats() {
        // Every call starts a new task on a new cached pool; the field keeps only the latest, for
        // cancelling.
        chatTask = new LoadChatTask().executeOnExecutor(Executors.newCachedThreadPool());
    }

    /**
     * A long press that the user confirmed removes that conversation from the local store.
     */
    private class ItemListen implements OnItemClickListen {
        @Override
        public void onItemSelected(int position, Object obj) {
            // Only stored chat messages are deleted, and only for a signed-in user, whose code
            // keys the query.
            if (!(obj instanceof ChatMessageBean) || !UserInfo.isLogin()) {
                return;
            }
            final ChatMessageBean bean = (ChatMessageBean) obj;
            // Deletion runs off the main thread; the shown lists are not reloaded here.
            Executors.newCachedThreadPool().execute(new Runnable() {
                @Override
                public void run() {
                    // A non-zero GroupId marks a group chat, which is deleted as a whole.
                    // Otherwise each message listed for this user and that sender is deleted one
                    // at a time.
                    if (bean.GroupId != 0) {
                        chatMessageDao.deleteByGroupId(bean.GroupId);
                    } else {
                        for (ChatMessageBean item : chatMessageDao.listBySendCode(MainApplication.userInfo.getCode(), bean.getSendCode())) {
                            chatMessageDao.delete(item);
                        }
                    }
                }
            });
        }

        @Override
        public void onItemLongPressed(int position, Object obj) {
        }

        @Override
        public void onItemChildClicked(int position, Object obj) {
        }
    }

    /**
     * Reads the conversations (groups merged in) and the helper's messages from the local store.
     */
    private class LoadChatTask extends AsyncTask<Void, Void, List<ChatMessageBean>> {
        /**
         * Starts empty, not null, so onPostExecute can test its size when there is no helper
         * message or loading failed.
         */
        private List<ChatMessageBean> helpMessages = new ArrayList<>();
        private int helpUnread;

        @Override
        protected List<ChatMessageBean> doInBackground(Void... voids) {
            try {
                // When signed out an empty list comes back, and onPostExecute then shows the login
                // prompt.
                if (!UserInfo.isLogin()) {
                    return new ArrayList<>();
                }
                String myCode = MainApplication.userInfo.getCode();
                List<ChatMessageBean> chats = Common.loadChatMessages(chatMessageDao, Common.FIRST_PAGE_INDEX, PAGE_SIZE);
                // The helper has its own row, so its conversation is not listed again.
                Iterator<ChatMessageBean> iterator = chats.iterator();
                while (iterator.hasNext()) {
                    ChatMessageBean bean = iterator.next();
                    if (bean.GroupId == 0 && HELPER_CODE.equals(bean.getSendCode())) {
                        iterator.remove();
                    }
                }
                List<ChatMessageBean> help = chatMessageDao.listBySendCode(myCode, HELPER_CODE);
                if (help != null && help.size() > 0) {
                    // Latest first; the adapter shows its list's last element.
                    helpMessages = Collections.singletonList(help.get(0));
                    // The DAO's count is narrowed to int.
                    helpUnread = (int) chatMessageDao.countUnreadBySendCode(myCode, HELPER_CODE);
                }
                return chats;
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
            // Any exception gives an empty list, which onPostExecute shows as no conversations.
            return new ArrayList<>();
        }

        @Override
        protected void onPostExecute(List<ChatMessageBean> chats) {
            super.onPostExecute(chats);
            try {
                // getView is null once the fragment's view is gone, and then no views are touched.
                if (chatAdapter == null || getView() == null) {
                    return;
                }
                chatAdapter.refreshData(chats);
                if (helpMessages.size() > 0) {
                    helpAdapter.setUnreadCount(helpUnread);
                    helpAdapter.refreshData(helpMessages);
                    helpRecycler.setVisibility(View.VISIBLE);
                } else {
                    helpRecycler.setVisibility(View.GONE);
                }
                // Order matters: signed out wins and also hides the notice row. Otherwise the
                // no-data text needs all three lists empty, counting the notice row as it stands
                // now.
                if (!UserInfo.isLogin()) {
                    systemRecycler.setVisibility(View.GONE);
                    emptyText.setText(getString(R.string.no_login));
                    emptyText.setVisibility(View.VISIBLE);
                } else if (chats.isEmpty() && helpMessages.isEmpty() && systemRecycler.getVisibility() != View.VISIBLE) {
                    emptyText.setText(getString(R.string.no_data_tip));
                    emptyText.setVisibility(View.VISIBLE);
                } else {
                    emptyText.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }
    }

    /**
     * The latest system notice (from the server, else the stored copy) and the unread notice count.
     */
    private class LoadNoticeTask extends AsyncTask<Void, Void, List<DtoSysMessage>> {
        /**
         * Stays 0 when the count call returns null or anything fails.
         */
        private int unread;

        @Override
        protected List<DtoSysMessage> doInBackground(Void... voids) {
            List<DtoSysMessage> result = null;
            try {
                DataHandle<List<DtoSysMessage>> handle = new DataHandle<List<DtoSysMessage>>(new ArrayList<DtoSysMessage>())
                        .appCallPost(AppCallPost.ListMessageV2(1, 1), new TypeToken<List<DtoSysMessage>>() {
                        }.getType());
                result = handle.getResult();
                // A null or empty server answer falls back to the notices saved in
                // DtoSysMessageDao.
                if (result == null || result.isEmpty()) {
                    result = new DtoSysMessageDao(getContext()).queryAll();
                }
                // The count is fetched even when the list came from the local store. If the first
                // call threw, neither this call nor the fallback runs, and result stays null.
                DataHandle<Integer> countHandle = new DataHandle<Integer>(0)
                        .appCallPost(AppCallPost.GetNotReadNoticeNums(), new TypeToken<Integer>() {
                        }.getType());
                if (countHandle.getResult() != null) {
                    unread = countHandle.getResult();
                }
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
            return result;
        }

        @Override
        protected void onPostExecute(List<DtoSysMessage> result) {
            super.onPostExecute(result);
            try {
                if (systemAdapter == null || getView() == null) {
                    return;
                }
                // A null or empty result leaves the row and the empty text as they were. A notice
                // hides the empty text, since LoadChatTask may have shown it before this task
                // finished.
                if (result != null && result.size() > 0) {
                    systemAdapter.setUnreadCount(unread);
                    systemAdapter.refreshData(result);
                    systemRecycler.setVisibility(View.VISIBLE);
                    emptyText.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                ExCatch.catchUpLoad(e);
            }
        }
    }
}
