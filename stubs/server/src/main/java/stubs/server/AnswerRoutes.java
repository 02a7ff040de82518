/*
 * Registers the forum endpoints on a StubServer through install. Each handler reads request fields
 * through r.s and r.i, reads and changes the named lists (forumQuestions, forumComments,
 * forumReplies, forumLikes, forumFollows, forumCollections, forumMessages), and returns JSON or
 * throws StubServer.Fail with a message. Stored records keep one shape. On the way out, question,
 * comment, reply and detail deep-copy them and add the fields the app's beans read, along with the
 * caller's like, follow and collection flags. Answering, replying and liking raise the target's
 * counters and post a forum message through message, which the message endpoints later list, count
 * and mark read, grouped by kind.
 */
package stubs.server;

import static stubs.server.StubServer.rec;
import static stubs.server.StubServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * The server stand-in's endpoints for the Q&A forum: topics, questions, answers (comments), replies, likes, follows,
 * shares, forum messages and the picture upload. Authors are app members, else records of forumAuthors.
 */
final class AnswerRoutes {
    private AnswerRoutes() {
    }

    static void install(StubServer s) {
        // picture upload (OkGo, multipart field "file"): the server keeps the file and answers its address
        s.on("api-base/uploadfile/upload", r -> rec("url", r.s("file")));

        // topics
        s.on("api-forum/topic/app/v5/list", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject t : s.where("forumTopics", r, "isRecommend"))
                if (str(t, "name").contains(r.s("name"))) out.add(t);
            return out;
        });
        s.on("api-forum/topic/app/v5/details", r -> need(s.find("forumTopics", "id", r.s("id")), "话题不存在"));
        s.on("api-forum/topic/app/v5/incrClicks", r -> {
            JsonObject t = need(s.find("forumTopics", "id", r.s("id")), "话题不存在");
            t.addProperty("clicks", t.get("clicks").getAsInt() + 1);
            return new JsonObject();
        });

        // plates (sections) with their sub-plates and categories; questionTotel counts the section's questions
        s.on("api-forum/plate/app/v5/list", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject p : s.list("forumPlates")) {
                JsonObject o = p.deepCopy();
                int n = 0;
                for (JsonObject q : s.list("forumQuestions")) if (inPlate(p, str(q, "plateId"))) n++;
                o.addProperty("questionTotel", String.valueOf(n));
                out.add(o);
            }
            return out;
        });

        // question lists
        s.on("api-forum/question/app/v5/hotOrNewList", r -> {
            List<JsonObject> qs = s.where("forumQuestions", r, "topicId");
            // A type of "2" sorts by publishTime and any other value sorts by likeNum, both newest
            // or largest first.
            sort(qs, "2".equals(r.s("type")) ? "publishTime" : "likeNum");
            return questions(s, r, qs);
        });
        s.on("api-forum/question/app/v5/listByFollow", r -> {
            JsonObject me = r.me();
            List<JsonObject> qs = new ArrayList<>();
            for (JsonObject q : s.list("forumQuestions")) if (follows(s, me, str(q, "memberId"))) qs.add(q);
            sort(qs, "publishTime");
            return questions(s, r, qs);
        });
        s.on("api-forum/question/app/v5/search", r -> {
            List<JsonObject> qs = new ArrayList<>();
            for (JsonObject q : s.list("forumQuestions")) if (str(q, "content").contains(r.s("content"))) qs.add(q);
            sort(qs, "publishTime");
            return questions(s, r, qs);
        });
        // a category (plateId), else all of a sub-plate (parentId)
        s.on("api-forum/question/app/v5/listByPlate", r -> {
            List<JsonObject> qs = new ArrayList<>();
            for (JsonObject q : s.list("forumQuestions"))
                if (set(r.s("plateId")) ? str(q, "plateId").equals(r.s("plateId")) : underPlate(s, r.s("parentId"), str(q, "plateId"))) qs.add(q);
            sort(qs, "2".equals(r.s("type")) ? "publishTime" : "likeNum");
            return questions(s, r, qs);
        });
        s.on("api-forum/hotWord/app/v5/list", r -> {
            JsonObject o = new JsonObject();
            JsonArray words = new JsonArray();
            for (JsonObject w : s.list("forumHotWords")) words.add(w);
            o.add("list", words);
            return o;
        });

        // one question
        s.on("api-forum/question/app/v5/info", r -> {
            JsonObject q = s.find("forumQuestions", "questionId", r.s("questionId"));
            if (q == null) return rec("questionId", 0);
            q.addProperty("watchNum", q.get("watchNum").getAsInt() + 1);
            return question(s, r.meOrNull(), q);
        });
        s.on("api-forum/question/app/v5/publish", r -> {
            JsonObject me = r.me();
            if (r.s("content").trim().isEmpty()) throw new StubServer.Fail(StubServer.FAIL, "请输入问题内容");
            JsonObject q = rec("questionId", s.nextId("forumQuestions", "questionId"), "memberId", str(me, "id"),
                    "content", r.s("content"), "topicId", r.s("topicId"), "topicName", r.s("topicName"),
                    // asked by section: the topic id names the chosen category
                    "plateId", s.find("forumTopics", "id", r.s("topicId")) == null ? r.s("topicId") : "",
                    "publishTime", StubServer.time(System.currentTimeMillis()), "likeNum", 0, "commentNum", 0, "shareNum", 0, "watchNum", 0);
            q.add("images", images(r.s("images")));
            s.add("forumQuestions", q);
            return rec("alertMsg", "", "isShow", "0");
        });

        // answers (comments) and replies
        s.on("api-forum/comment/app/v5/listByQuestion", r -> {
            List<JsonObject> cs = s.where("forumComments", r, "questionId");
            sort(cs, "2".equals(r.s("sortType")) ? "likeNum" : "publishTime");
            JsonObject me = r.meOrNull(), page = s.page(r, cs);
            page.add("list", map(page.getAsJsonArray("list"), c -> comment(s, me, c)));
            return page;
        });
        s.on("api-forum/comment/app/v5/info", r ->
                comment(s, r.meOrNull(), need(s.find("forumComments", "commentId", r.s("commentId")), "回答已删除")));
        s.on("api-forum/comment/app/v5/add", r -> {
            JsonObject me = r.me();
            JsonObject q = need(s.find("forumQuestions", "questionId", r.s("questionId")), "问题已删除");
            if (r.s("content").trim().isEmpty()) throw new StubServer.Fail(StubServer.FAIL, "请输入回答内容");
            JsonObject c = rec("commentId", s.nextId("forumComments", "commentId"), "questionId", str(q, "questionId"),
                    "memberId", str(me, "id"), "content", r.s("content"), "publishTime", StubServer.time(System.currentTimeMillis()),
                    "likeNum", 0, "replyNum", 0, "shareNum", 0);
            c.add("images", images(r.s("images")));
            s.add("forumComments", c);
            q.addProperty("commentNum", q.get("commentNum").getAsInt() + 1);
            message(s, me, str(q, "memberId"), 4, str(q, "questionId"), str(c, "commentId"), "0");
            return new JsonObject();
        });
        s.on("api-forum/comment/app/v5/listReply", r -> {
            JsonObject me = r.meOrNull();
            List<JsonObject> top = new ArrayList<>();
            // Only top-level replies, those with an empty replyId, are paged here; their children
            // are attached by reply with withChildren true.
            for (JsonObject x : s.where("forumReplies", r, "commentId")) if (str(x, "replyId").isEmpty()) top.add(x);
            JsonObject page = s.page(r, top);
            page.add("list", map(page.getAsJsonArray("list"), x -> reply(s, me, x, true)));
            return page;
        });
        s.on("api-forum/comment/app/v5/addReplyComment", r -> {
            JsonObject me = r.me();
            JsonObject c = need(s.find("forumComments", "commentId", r.s("commentId")), "回答已删除");
            String parent = r.s("replyId");
            if (!parent.isEmpty() && s.find("forumReplies", "id", parent) == null) throw new StubServer.Fail(StubServer.FAIL, "回复已删除");
            JsonObject x = rec("id", s.nextId("forumReplies", "id"), "commentId", str(c, "commentId"), "replyId", parent,
                    "memberId", str(me, "id"), "toMemberId", r.s("toMemberId").isEmpty() ? str(c, "memberId") : r.s("toMemberId"),
                    "content", r.s("content"), "publishTime", StubServer.time(System.currentTimeMillis()), "likeNum", 0);
            s.add("forumReplies", x);
            c.addProperty("replyNum", c.get("replyNum").getAsInt() + 1);
            // Message type 5 goes out for a reply to the answer and 6 for a reply to a reply;
            // without toMemberId, the answer's author receives it.
            message(s, me, str(x, "toMemberId"), parent.isEmpty() ? 5 : 6, str(c, "questionId"), str(c, "commentId"), str(x, "id"));
            return detail(s, me, x);
        });

        // like, follow, share, delete, collect
        s.on("api-forum/common/v5/like", r -> {
            JsonObject me = r.me();
            JsonObject target = target(s, r);
            String[] key = likeKey(r);
            JsonObject had = null;
            for (JsonObject l : s.mine("forumLikes", me))
                if (str(l, "kind").equals(key[0]) && str(l, "targetId").equals(key[1])) had = l;
            // Liking twice, or unliking without a record, changes nothing, so likeNum moves by at
            // most one per member and target.
            boolean like = r.i("isLike", 1) == 1;
            if (like && had == null) {
                s.add("forumLikes", rec("memberId", str(me, "id"), "kind", key[0], "targetId", key[1]));
                target.addProperty("likeNum", target.get("likeNum").getAsInt() + 1);
                message(s, me, str(target, "memberId"), key[0].equals("question") ? 1 : key[0].equals("comment") ? 2 : 3, str(target, "questionId"), key[0].equals("question") ? "0" : str(target, "commentId"), "0");
            } else if (!like && had != null) {
                s.remove("forumLikes", had);
                target.addProperty("likeNum", target.get("likeNum").getAsInt() - 1);
            }
            return new JsonObject();
        });
        s.on("api-forum/memberFollow/app/v5/follow", r -> {
            JsonObject me = r.me();
            String followee = r.s("followeeId");
            if (followee.equals(str(me, "id"))) throw new StubServer.Fail(StubServer.FAIL, "不能关注自己");
            JsonObject had = null;
            for (JsonObject f : s.mine("forumFollows", me)) if (str(f, "followeeId").equals(followee)) had = f;
            if (r.i("isFollow", 1) == 1 && had == null) s.add("forumFollows", rec("memberId", str(me, "id"), "followeeId", followee));
            else if (r.i("isFollow", 1) == 0 && had != null) s.remove("forumFollows", had);
            return new JsonObject();
        });
        s.on("api-forum/common/v5/share", r -> {
            JsonObject t = target(s, r);
            t.addProperty("shareNum", t.has("shareNum") ? t.get("shareNum").getAsInt() + 1 : 1);
            return new JsonObject();
        });
        s.on("api-forum/common/v5/del", r -> {
            JsonObject me = r.me();
            // A type of 1 means questions, 2 means answers, and any other value means replies.
            String coll = r.i("type", 1) == 1 ? "forumQuestions" : r.i("type", 1) == 2 ? "forumComments" : "forumReplies";
            String key = coll.equals("forumQuestions") ? "questionId" : coll.equals("forumComments") ? "commentId" : "id";
            JsonObject o = need(s.find(coll, key, r.s("id")), "内容已删除");
            if (!str(o, "memberId").equals(str(me, "id"))) throw new StubServer.Fail(StubServer.FAIL, "只能删除自己发布的内容");
            s.remove(coll, o);
            if (coll.equals("forumComments")) {
                JsonObject q = s.find("forumQuestions", "questionId", str(o, "questionId"));
                if (q != null) q.addProperty("commentNum", q.get("commentNum").getAsInt() - 1);
            } else if (coll.equals("forumReplies")) {
                JsonObject c = s.find("forumComments", "commentId", str(o, "commentId"));
                if (c != null) c.addProperty("replyNum", c.get("replyNum").getAsInt() - 1);
            }
            return new JsonObject();
        });
        s.on("api-forum/comment/app/comment-collection", r -> {
            JsonObject me = r.me();
            String[] key = likeKey(r);
            JsonObject had = null;
            for (JsonObject c : s.mine("forumCollections", me))
                if (str(c, "kind").equals(key[0]) && str(c, "targetId").equals(key[1])) had = c;
            // Each call toggles the collection, unlike like and follow, which take an explicit
            // flag.
            if (had == null) s.add("forumCollections", rec("memberId", str(me, "id"), "kind", key[0], "targetId", key[1]));
            else s.remove("forumCollections", had);
            return new JsonObject();
        });

        // my forum: my questions (type 1), my answers (type 2), my collections (type 3)
        s.on("api-forum/question/app/v5/myForum", r -> {
            JsonObject me = r.me();
            int type = r.i("type", 1);
            if (type == 2) {
                List<JsonObject> cs = s.mine("forumComments", me);
                sort(cs, "publishTime");
                JsonObject page = s.page(r, cs);
                page.add("list", map(page.getAsJsonArray("list"), c -> {
                    JsonObject q = s.find("forumQuestions", "questionId", str(c, "questionId"));
                    JsonObject row = q == null ? rec("questionId", str(c, "questionId")) : question(s, me, q);
                    JsonObject cv = comment(s, me, c);
                    row.add("comment", cv);
                    row.addProperty("commentId", c.get("commentId").getAsInt());
                    row.addProperty("commentContent", str(c, "content"));
                    // qContent must be read before content is overwritten with the answer's text;
                    // the same order holds for qThumbImages and thumbImages.
                    row.addProperty("qContent", str(row, "content"));
                    row.addProperty("content", str(c, "content"));
                    row.add("qThumbImages", row.get("thumbImages"));
                    row.add("thumbImages", cv.get("thumbImages"));
                    row.add("question", question(s, me, q == null ? rec("questionId", 0) : q));
                    return row;
                }));
                return page;
            }
            List<JsonObject> qs = new ArrayList<>();
            for (JsonObject q : s.list("forumQuestions"))
                if (type == 1 ? str(q, "memberId").equals(str(me, "id")) : collected(s, me, "question", str(q, "questionId"))) qs.add(q);
            sort(qs, "publishTime");
            return questions(s, r, qs);
        });

        // forum messages
        s.on("api-forum/message/app/v5/listByMember", r -> {
            List<JsonObject> ms = s.mine("forumMessages", r.me());
            sort(ms, "createTime");
            JsonObject page = s.page(r, ms);
            page.addProperty("total", ms.size());
            page.addProperty("pageNum", page.get("currPage").getAsInt());
            return page;
        });
        s.on("api-forum/message/app/v5/read", r -> {
            for (JsonObject m : s.mine("forumMessages", r.me())) if (str(m, "id").equals(r.s("id"))) m.addProperty("hasRead", 1);
            return new JsonObject();
        });
        // replies (type 1: answers to me), discussions (2: replies) and likes (3) for me, as rows of my Q&A
        s.on("api-forum/question/app/myself-list", r -> {
            JsonObject me = r.me();
            List<JsonObject> ms = new ArrayList<>();
            for (JsonObject m : s.mine("forumMessages", me)) if (kind(m) == r.i("type", 1)) ms.add(m);
            sort(ms, "createTime");
            JsonObject page = s.page(r, ms);
            page.add("list", map(page.getAsJsonArray("list"), m -> {
                JsonObject c = s.find("forumComments", "commentId", str(m, "commentId"));
                JsonObject q = s.find("forumQuestions", "questionId", str(m, "questionId"));
                JsonObject row = c != null ? comment(s, me, c) : question(s, me, q == null ? rec("questionId", 0) : q);
                JsonObject x = s.find("forumReplies", "id", str(m, "commentReplyId"));
                row.addProperty("id", m.get("id").getAsInt());
                row.addProperty("isReaded", m.get("hasRead").getAsInt());
                row.addProperty("likeType", c != null ? 2 : 1);
                row.addProperty("fromAvatar", str(m, "fromMemberAvatar"));
                row.addProperty("fromNickName", str(m, "fromMemberName"));
                row.add("fromMember", member(s, str(m, "fromMemberId")));
                row.addProperty("replyContent", x == null ? "" : str(x, "content"));
                row.addProperty("commentContent", c == null ? "" : str(c, "content"));
                row.addProperty("mainContent", c == null ? str(row, "content") : str(c, "content"));
                row.addProperty("questionTitle", q == null ? "" : str(q, "content"));
                row.addProperty("publishTime", str(m, "createTime"));
                return row;
            }));
            return page;
        });
        s.on("api-forum/question/app/myself-count", r -> {
            int[] unread = new int[4];
            // Slots 1 to 3 are indexed by kind; slot 0 stays unused.
            for (JsonObject m : s.mine("forumMessages", r.me())) if (m.get("hasRead").getAsInt() == 0) unread[kind(m)]++;
            return rec("replyCount", unread[1], "discussCount", unread[2], "likeCount", unread[3], "likeNum", unread[3],
                    "unreadCount", unread[1] + unread[2] + unread[3], "member", member(s, str(r.me(), "id")));
        });
        s.on("api-forum/question/app/as-read", r -> {
            for (JsonObject m : s.mine("forumMessages", r.me()))
                if (r.s("id").isEmpty() ? kind(m) == r.i("type", 1) : str(m, "id").equals(r.s("id"))) m.addProperty("hasRead", 1);
            return new JsonObject();
        });
        s.on("api-forum/message/app/v5/readAll", r -> {
            for (JsonObject m : s.mine("forumMessages", r.me())) m.addProperty("hasRead", 1);
            return new JsonObject();
        });
    }

    // ---------------------------------------------------------------- views in the shape of the app's beans

    interface Map1 {
        JsonObject apply(JsonObject o);
    }

    static JsonArray map(JsonArray a, Map1 f) {
        JsonArray out = new JsonArray();
        for (JsonElement e : a) out.add(f.apply(e.getAsJsonObject()));
        return out;
    }

    static JsonObject questions(StubServer s, StubServer.Req r, List<JsonObject> qs) {
        JsonObject me = r.meOrNull(), page = s.page(r, qs);
        page.add("list", map(page.getAsJsonArray("list"), q -> question(s, me, q)));
        page.addProperty("total", qs.size());
        page.addProperty("pageNum", page.get("currPage").getAsInt());
        return page;
    }

    /** A question as AnswerListBean reads it, with the asking member's like and follow. */
    static JsonObject question(StubServer s, JsonObject me, JsonObject q) {
        JsonObject o = q.deepCopy();
        o.remove("images");
        String author = str(q, "memberId");
        o.addProperty("id", q.get("questionId").getAsInt());
        o.addProperty("commentId", 0);
        o.addProperty("myLike", liked(s, me, "question", str(q, "questionId")) ? 1 : 0);
        o.addProperty("myFollow", follows(s, me, author) ? 1 : 0);
        o.addProperty("myCollection", collected(s, me, "question", str(q, "questionId")) ? 1 : 0);
        o.addProperty("replyNum", q.has("commentNum") ? q.get("commentNum").getAsInt() : 0);
        o.addProperty("title", str(q, "content"));
        o.addProperty("questionTitle", str(q, "content"));
        JsonObject m = member(s, author);
        o.add("fromMember", m);
        o.addProperty("fromAvatar", str(m, "avatar"));
        o.addProperty("fromNickName", str(m, "nickName"));
        o.add("thumbImages", thumbs(q));
        o.add("qThumbImages", thumbs(q));
        o.add("replyMessage", new JsonArray());
        return o;
    }

    /** An answer as CommentListBean reads it, with its first replies. */
    static JsonObject comment(StubServer s, JsonObject me, JsonObject c) {
        JsonObject o = c.deepCopy();
        o.remove("images");
        o.addProperty("fromMemberId", c.get("memberId").getAsInt());
        o.add("fromMember", member(s, str(c, "memberId")));
        JsonObject q = s.find("forumQuestions", "questionId", str(c, "questionId"));
        o.addProperty("title", q == null ? "" : str(q, "content"));
        o.addProperty("myLike", liked(s, me, "comment", str(c, "commentId")) ? 1 : 0);
        o.addProperty("myCollection", collected(s, me, "comment", str(c, "commentId")) ? 1 : 0);
        o.add("thumbImages", thumbs(c));
        JsonArray replies = new JsonArray();
        for (JsonObject x : s.list("forumReplies"))
            if (str(x, "commentId").equals(str(c, "commentId")) && str(x, "replyId").isEmpty() && replies.size() < 2)
                replies.add(reply(s, me, x, false));
        o.add("replyVOS", replies);
        o.add("replyMessage", new JsonArray());
        return o;
    }

    /** A reply as ReplyListBean reads it; withChildren adds the replies to it as commentReplyDetails. */
    static JsonObject reply(StubServer s, JsonObject me, JsonObject x, boolean withChildren) {
        JsonObject o = detail(s, me, x);
        o.addProperty("replyId", str(x, "replyId"));
        o.addProperty("replyContent", str(x, "content"));
        o.addProperty("shareNum", x.has("shareNum") ? x.get("shareNum").getAsInt() : 0);
        JsonArray children = new JsonArray();
        if (withChildren)
            for (JsonObject y : s.list("forumReplies")) if (str(y, "replyId").equals(str(x, "id"))) children.add(detail(s, me, y));
        o.add("commentReplyDetails", children);
        return o;
    }

    /** A reply as CommentReplyDetail reads it. */
    static JsonObject detail(StubServer s, JsonObject me, JsonObject x) {
        JsonObject o = x.deepCopy();
        o.addProperty("commentReplyId", x.get("id").getAsInt());
        o.addProperty("replyId", str(x, "replyId").isEmpty() ? 0 : x.get("replyId").getAsInt());
        o.addProperty("fromMemberId", x.get("memberId").getAsInt());
        o.add("fromMember", member(s, str(x, "memberId")));
        o.add("toMember", member(s, str(x, "toMemberId")));
        o.addProperty("myLike", liked(s, me, "reply", str(x, "id")) ? 1 : 0);
        o.addProperty("myCollection", 0);
        return o;
    }

    /** An author as Member / FromMember / ToMember read it: an app member or a forum author. */
    static JsonObject member(StubServer s, String id) {
        JsonObject m = s.find("members", "id", id);
        if (m == null) m = s.find("forumAuthors", "id", id);
        // An id found in neither list gives an author with id 0.
        if (m == null) m = rec("id", 0, "nickName", "已注销用户", "avatar", "");
        int levelId = m.has("levelId") ? m.get("levelId").getAsInt() : 0;
        return rec("id", m.get("id").getAsInt(), "memberId", m.get("id").getAsInt(), "nickName", str(m, "nickName"),
                "avatar", str(m, "avatar"), "levelId", levelId, "levelName", m.has("levelName") ? str(m, "levelName") : "学员",
                "color", "#FF4036", "isSys", 0, "status", 1, "type", levelId == 0 ? "学员" : "老师", "mobile", "",
                "realName", "", "userName", "", "createdTime", "", "updatedTime", "");
    }

    static JsonArray thumbs(JsonObject o) {
        JsonArray out = new JsonArray();
        if (o.has("images"))
            for (JsonElement e : o.getAsJsonArray("images"))
                out.add(rec("original", e.getAsString(), "thumb", e.getAsString(), "type", 1, "videoId", ""));
        return out;
    }

    static JsonArray images(String joined) {
        JsonArray a = new JsonArray();
        for (String u : joined.split(",")) if (!u.trim().isEmpty()) a.add(u.trim());
        return a;
    }

    // ---------------------------------------------------------------- store

    /** What a like, share or collect names: a reply, else an answer, else a question. */
    static String[] likeKey(StubServer.Req r) {
        if (set(r.s("commentReplyId"))) return new String[]{"reply", r.s("commentReplyId")};
        if (set(r.s("commentId"))) return new String[]{"comment", r.s("commentId")};
        return new String[]{"question", r.s("questionId")};
    }

    static JsonObject target(StubServer s, StubServer.Req r) {
        String[] key = likeKey(r);
        JsonObject t = key[0].equals("reply") ? s.find("forumReplies", "id", key[1])
                : key[0].equals("comment") ? s.find("forumComments", "commentId", key[1]) : s.find("forumQuestions", "questionId", key[1]);
        return need(t, "内容已删除");
    }

    static boolean set(String v) {
        // Both an empty value and "0" count as not given.
        return !v.isEmpty() && !v.equals("0");
    }

    static boolean liked(StubServer s, JsonObject me, String kind, String id) {
        if (me == null) return false;
        for (JsonObject l : s.mine("forumLikes", me)) if (str(l, "kind").equals(kind) && str(l, "targetId").equals(id)) return true;
        return false;
    }

    static boolean collected(StubServer s, JsonObject me, String kind, String id) {
        if (me == null) return false;
        for (JsonObject l : s.mine("forumCollections", me)) if (str(l, "kind").equals(kind) && str(l, "targetId").equals(id)) return true;
        return false;
    }

    static boolean follows(StubServer s, JsonObject me, String memberId) {
        if (me == null) return false;
        for (JsonObject f : s.mine("forumFollows", me)) if (str(f, "followeeId").equals(memberId)) return true;
        return false;
    }

    /** A forum message to a member (1-3 like of a question, answer, reply; 4 answer; 5 reply to an answer, 6 to a reply), unless they act on their own post. */
    static void message(StubServer s, JsonObject from, String to, int type, String questionId, String commentId, String replyId) {
        // No message is sent when members act on their own posts, or when the recipient is not in
        // members, for example a forumAuthors record.
        if (to.equals(str(from, "id")) || s.find("members", "id", to) == null) return;
        s.add("forumMessages", rec("id", s.nextId("forumMessages", "id"), "memberId", to, "type", type,
                "fromMemberId", from.get("id").getAsInt(), "fromMemberName", str(from, "nickName"), "fromMemberAvatar", str(from, "avatar"),
                "fromMemberLevelName", "学员", "fromMemberLevelId", 0, "fromMemberColor", "#FF4036", "toMemberId", to,
                "questionId", questionId, "commentId", commentId, "commentReplyId", replyId, "hasRead", 0, "deleted", "0",
                "createTime", StubServer.time(System.currentTimeMillis()), "updateTime", ""));
    }

    /** Which list of my Q&A a message belongs to: 1 answers to me, 2 discussions (replies), 3 likes. */
    static int kind(JsonObject m) {
        int type = m.get("type").getAsInt();
        // For example, type 2 (like of an answer) gives 3, type 4 gives 1, and types 5 and 6 give
        // 2.
        return type <= 3 ? 3 : type == 4 ? 1 : 2;
    }

    /** Whether a plate id names the section or one of its sub-plates or categories. */
    static boolean inPlate(JsonObject section, String plateId) {
        if (plateId.isEmpty()) return false;
        if (str(section, "id").equals(plateId)) return true;
        // Searches two levels of plateCategoryChilds under the section.
        for (JsonElement c : section.getAsJsonArray("plateCategoryChilds")) {
            if (str(c.getAsJsonObject(), "id").equals(plateId)) return true;
            for (JsonElement g : c.getAsJsonObject().getAsJsonArray("plateCategoryChilds"))
                if (str(g.getAsJsonObject(), "id").equals(plateId)) return true;
        }
        return false;
    }

    /** Whether a plate id is the sub-plate or one of its categories. */
    static boolean underPlate(StubServer s, String subPlate, String plateId) {
        if (!set(subPlate) || plateId.isEmpty()) return false;
        for (JsonObject p : s.list("forumPlates"))
            for (JsonElement c : p.getAsJsonArray("plateCategoryChilds"))
                if (str(c.getAsJsonObject(), "id").equals(subPlate)) {
                    if (subPlate.equals(plateId)) return true;
                    for (JsonElement g : c.getAsJsonObject().getAsJsonArray("plateCategoryChilds"))
                        if (str(g.getAsJsonObject(), "id").equals(plateId)) return true;
                }
        return false;
    }

    /** Newest or most liked first. */
    static void sort(List<JsonObject> l, String key) {
        // likeNum is padded to nine digits so that the string order matches the numeric order: 12
        // becomes "000000012", which sorts above "000000009". Other keys compare as plain strings,
        // and reversed puts the largest first.
        l.sort(Comparator.comparing((JsonObject o) -> key.equals("likeNum") ? String.format("%09d", o.get(key).getAsInt()) : str(o, key)).reversed());
    }

    static JsonObject need(JsonObject o, String msg) {
        if (o == null) throw new StubServer.Fail(StubServer.FAIL, msg);
        return o;
    }
}
