/*
 * Reads and writes the stored chat messages through ORMLite, in one table shared by private and
 * group conversations. Most queries filter on myUserCode, then tell a private conversation from a
 * group by whether GroupId is 0. Single messages and fetched lists are written here, and a fetched
 * list skips server ids already stored. Conversations are paged by row id, unread rows are counted
 * and marked read, and the session and group lists load every matching row and keep only the
 * newest per conversation in memory. A failed query gives an empty list, null or 0.
 */
package britenex.buddha.db;

import android.content.Context;

import britenex.buddha.db.base.BaseDao;
import britenex.buddha.entity.ChatMessageBean;
import britenex.buddha.exception.ExCatch;

import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.UpdateBuilder;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * The chat messages stored for the user myUserCode. A private conversation is keyed by the other
 * user's code in SendCode with GroupId 0; a group's messages carry its GroupId. Pages run oldest
 * first, by row id.
 */
public class ChatMessageDao extends BaseDao<ChatMessageBean> {

    public ChatMessageDao(Context context) {
        super(context, ChatMessageBean.class);
    }

    /**
     * The stored message with the highest server id, or null.
     */
    public ChatMessageBean findLatestMessage() {
        try {
            // Ordering by MsgId descending and taking the first row gives the highest server id.
            // An empty table gives null.
            return getDao().queryBuilder().orderBy("MsgId", false).queryForFirst();
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
        return null;
    }

    /**
     * Stores a new message, or updates it when it has a row already.
     */
    public void saveUserMessage(ChatMessageBean bean) {
        try {
            // A row id above 0 means the bean already has a row. An id of 0 or less creates a new
            // row.
            if (bean.id > 0) {
                getDao().update(bean);
            } else {
                getDao().create(bean);
            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    public void updateMessage(ChatMessageBean bean) {
        // Goes through BaseDao.update, which reports a failure instead of throwing it.
        update(bean);
    }

    /**
     * Stores the fetched messages, skipping a server id that is stored already.
     */
    public void saveChatList(List<ChatMessageBean> list) {
        if (list == null) {
            return;
        }
        try {
            for (ChatMessageBean bean : list) {
                // Each message costs one count query. A MsgId of 0 or less is never looked up and
                // is always stored. Duplicates inside the same list are also skipped, because each
                // earlier message is created before the next one is checked.
                if (bean.MsgId > 0 && getDao().queryBuilder().where().eq("MsgId", bean.MsgId).countOf() > 0) {
                    continue;
                }
                getDao().create(bean);
            }
        } catch (Exception e) {
            // The catch sits outside the loop, so the first failing message stops the rest of the
            // list from being stored.
            ExCatch.catchUpLoad(e);
        }
    }

    public List<ChatMessageBean> listPageBySendCode(int offset, int pageSize, String myUserCode, String sendCode) {
        try {
            QueryBuilder<ChatMessageBean, Integer> builder = getDao().queryBuilder();
            // Ascending row id with offset and limit: offset 40 and pageSize 20 give the 41st to
            // 60th stored messages of the conversation, oldest first.
            builder.orderBy("id", true).offset((long) offset).limit((long) pageSize)
                    .where().eq("myUserCode", myUserCode).and().eq("SendCode", sendCode).and().eq("GroupId", 0);
            return builder.query();
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
        return new ArrayList<>();
    }

    /**
     * The conversation with sendCode, the latest first.
     */
    public List<ChatMessageBean> listBySendCode(String myUserCode, String sendCode) {
        try {
            return getDao().queryBuilder().orderBy("id", false)
                    .where().eq("myUserCode", myUserCode).and().eq("SendCode", sendCode).and().eq("GroupId", 0).query();
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
        return new ArrayList<>();
    }

    public List<ChatMessageBean> queryPage(int offset, int pageSize, String myUserCode, String groupId) {
        try {
            QueryBuilder<ChatMessageBean, Integer> builder = getDao().queryBuilder();
            builder.orderBy("id", true).offset((long) offset).limit((long) pageSize)
                    .where().eq("myUserCode", myUserCode).and().eq("GroupId", Integer.parseInt(groupId));
            return builder.query();
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
        return new ArrayList<>();
    }

    public long countBySendCode(String sendCode) {
        try {
            // Counts every row with this SendCode and GroupId 0, whichever myUserCode stored it.
            return getDao().queryBuilder().where().eq("SendCode", sendCode).and().eq("GroupId", 0).countOf();
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
        return 0;
    }

    public long countByGroupId(String groupId) {
        try {
            return getDao().queryBuilder().where().eq("GroupId", Integer.parseInt(groupId)).countOf();
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
        return 0;
    }

    public long countUnread(String myUserCode) {
        try {
            // Counts unread rows of both private and group conversations, since GroupId is not
            // filtered.
            return getDao().queryBuilder().where().eq("myUserCode", myUserCode).and().eq("isRead", false).countOf();
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
        return 0;
    }

    public long countUnreadBySendCode(String myUserCode, String sendCode) {
        try {
            return getDao().queryBuilder().where().eq("myUserCode", myUserCode).and().eq("SendCode", sendCode)
                    .and().eq("GroupId", 0).and().eq("isRead", false).countOf();
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
        return 0;
    }

    public long countUnreadByGroup(String myUserCode, int groupId) {
        try {
            return getDao().queryBuilder().where().eq("myUserCode", myUserCode).and().eq("GroupId", groupId)
                    .and().eq("isRead", false).countOf();
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
        return 0;
    }

    public void markSendCodeRead(String myUserCode, String sendCode) {
        try {
            UpdateBuilder<ChatMessageBean, Integer> builder = getDao().updateBuilder();
            // Sets isRead on every matching row in one UPDATE, without loading the beans.
            builder.updateColumnValue("isRead", true);
            builder.where().eq("myUserCode", myUserCode).and().eq("SendCode", sendCode).and().eq("GroupId", 0);
            builder.update();
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    public void markGroupRead(String myUserCode, String groupId) {
        try {
            UpdateBuilder<ChatMessageBean, Integer> builder = getDao().updateBuilder();
            builder.updateColumnValue("isRead", true);
            builder.where().eq("myUserCode", myUserCode).and().eq("GroupId", Integer.parseInt(groupId));
            builder.update();
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    public void deleteByGroupId(int groupId) {
        try {
            DeleteBuilder<ChatMessageBean, Integer> builder = getDao().deleteBuilder();
            // Removes the group's rows for every myUserCode, not just for one user.
            builder.where().eq("GroupId", groupId);
            builder.delete();
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
    }

    /**
     * The latest message of each private conversation, the latest conversation first.
     */
    public List<ChatMessageBean> listSessionsPage(int offset, int pageSize, String myUserCode) {
        List<ChatMessageBean> sessions = new ArrayList<>();
        try {
            // All of the user's private rows are loaded newest first, so the first row met for
            // each SendCode is that conversation's latest message.
            List<ChatMessageBean> all = getDao().queryBuilder().orderBy("id", false)
                    .where().eq("myUserCode", myUserCode).and().eq("GroupId", 0).query();
            Set<String> seen = new LinkedHashSet<>();
            for (ChatMessageBean bean : all) {
                // String.valueOf lets a null SendCode group as one conversation instead of
                // failing. Example: rows 9 (A), 8 (B) and 7 (A) give sessions [9, 8].
                if (seen.add(String.valueOf(bean.SendCode))) {
                    sessions.add(bean);
                }
            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
        // Paging is done in memory after the duplicates are dropped. With those two sessions,
        // offset 1 and pageSize 20 give [8], and offset 2 or more gives an empty list.
        if (offset >= sessions.size()) {
            return new ArrayList<>();
        }
        // The subList is copied so the returned list is not a view of the local sessions list.
        return new ArrayList<>(sessions.subList(offset, Math.min(sessions.size(), offset + pageSize)));
    }

    /**
     * The latest message of each group, the latest group first.
     */
    public List<ChatMessageBean> listLatestGroups(String myUserCode) {
        List<ChatMessageBean> groups = new ArrayList<>();
        try {
            List<ChatMessageBean> all = getDao().queryBuilder().orderBy("id", false)
                    .where().eq("myUserCode", myUserCode).and().ne("GroupId", 0).query();
            Set<Integer> seen = new LinkedHashSet<>();
            for (ChatMessageBean bean : all) {
                if (seen.add(bean.GroupId)) {
                    groups.add(bean);
                }
            }
        } catch (Exception e) {
            ExCatch.catchUpLoad(e);
        }
        return groups;
    }
}
