package stubs.server;

import static stubs.server.StubServer.rec;
import static stubs.server.StubServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/** The server stand-in's endpoints for the old answer sheet's screens: question comments, their replies and collections; chapter search; statistics by part. */
final class ExamSheetRoutes {
    private ExamSheetRoutes() {
    }

    static void install(StubServer s) {
        // the comments on a question: sortType 1 newest first, 2 most liked first
        s.on("api-tiku/comment/app/v5/listTimuComment", r -> {
            JsonObject me = r.meOrNull();
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : s.list("timuComments")) if (str(c, "tid").equals(r.s("tid"))) out.add(0, shown(s, c, me));
            if (r.i("sortType", 1) == 2) out.sort((a, b) -> b.get("likeNum").getAsInt() - a.get("likeNum").getAsInt());
            return total(s.page(r, out));
        });
        s.on("api-tiku/comment/app/v5/saveComment", r -> {
            JsonObject me = r.me();
            if (r.s("content").isEmpty()) throw new StubServer.Fail(StubServer.FAIL, "请输入评论内容");
            JsonObject c = by(me, rec("id", s.nextId("timuComments", "id"), "tid", r.s("tid"), "content", r.s("content"), "type", 1));
            s.add("timuComments", c);
            countOn(s, r.s("tid"), 1);
            return new JsonObject();
        });
        s.on("api-tiku/comment/app/v5/replyComment", r -> {
            JsonObject me = r.me(), c = comment(s, r.s("commentId"));
            if (r.s("content").isEmpty()) throw new StubServer.Fail(StubServer.FAIL, "请输入评论内容");
            JsonObject reply = by(me, rec("id", s.nextId("timuCommentReplies", "id"), "commentId", c.get("id").getAsInt(),
                    "content", r.s("content"), "toNickName", r.s("toNickName"), "toMemberId", r.i("toMemberId", 0), "type", 2));
            s.add("timuCommentReplies", reply);
            return new JsonObject();
        });
        // the replies under a comment, oldest first
        s.on("api-tiku/comment/app/v5/listChildComment", r -> total(s.page(r, replies(s, r.s("commentId"), r.meOrNull()))));
        // like (one-way) and collect / un-collect a comment, or a reply when commentReplyId names one
        s.on("api-tiku/comment/app/v5/saveLike", r -> {
            mark(target(s, r).getAsJsonArray("likers"), r.me(), true);
            return new JsonObject();
        });
        s.on("api-tiku/commentCollection/app/v5/saveOrCancel", r -> {
            mark(target(s, r).getAsJsonArray("collectors"), r.me(), r.i("isCollection", 0) == 1);
            return new JsonObject();
        });
        s.on("api-tiku/comment/app/del-comment", r -> {
            JsonObject c = own(comment(s, r.s("commentId")), r.me());
            s.remove("timuComments", c);
            countOn(s, str(c, "tid"), -1);
            return new JsonObject();
        });
        s.on("api-tiku/comment/app/del-reply-comment", r -> {
            s.remove("timuCommentReplies", own(reply(s, r.s("commentReplyId")), r.me()));
            return new JsonObject();
        });
        // the member's collected comments and replies (type 1 a comment, 2 a reply), newest first
        s.on("api-tiku/commentCollection/app/v5/listMyCollection", r -> {
            JsonObject me = r.me();
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : s.list("timuComments")) if (c.getAsJsonArray("collectors").contains(me.get("id"))) out.add(0, shown(s, c, me));
            for (JsonObject c : s.list("timuCommentReplies")) if (c.getAsJsonArray("collectors").contains(me.get("id"))) out.add(0, shown(s, c, me));
            return total(s.page(r, out));
        });
        // a collected comment's replies, and the comment a collected reply answers
        s.on("api-tiku/commentCollection/app/v5/listMyReplyCollection", r -> total(s.page(r, replies(s, r.s("commentId"), r.me()))));
        s.on("api-tiku/commentCollection/app/v5/getMyCollectionDetail", r -> shown(s, comment(s, r.s("commentId")), r.me()));
        // one answer on the answer sheet (in_type 0): kept in the member's record of the paper not handed in, made when there is none
        s.on("api-tiku/timu/app/v5/submitTimuAnswer", r -> {
            JsonObject me = r.me(), draft = ExamRoutes.draft(s, me, r.s("chapterId"));
            if (draft == null) {
                draft = rec("id", s.list("chapterReports").size() + 1, "memberId", str(me, "id"), "chapterId", r.s("chapterId"), "isSubmit", 0);
                draft.add("answers", new JsonArray());
                s.add("chapterReports", draft);
            }
            JsonArray answers = draft.getAsJsonArray("answers");
            answers.remove(ExamRoutes.answersOf(draft).get(r.s("tiId")));
            answers.add(rec("tid", r.s("tiId"), "answer", r.s("answer"), "isRight", r.i("isRight", 0), "tiType", r.i("tiType", 0),
                    "tiOrderNum", r.s("tiOrderNum")));
            return new JsonObject();
        });
        // redo on the answer sheet: clears the member's answers of the paper (chapter) not handed in, which the sheet shows and
        // submitTimuAnswer keeps; handed-in reports keep theirs (the redo answers the same paper again, the records stay).
        // A free paper is redone without logging in: nothing of it is stored then.
        s.on("api-tiku/timu-record/app/clear-answer", r -> {
            JsonObject me = r.meOrNull();
            if (me != null) for (JsonObject rep : s.mine("chapterReports", me))
                if (str(rep, "chapterId").equals(r.s("chapterId")) && rep.get("isSubmit").getAsInt() != 1) rep.add("answers", new JsonArray());
            return new JsonObject();
        });
        // the chapter tree of a category searched by name: a group whose name holds the words, or its chapters that do
        s.on("api-tiku/chapter/app/v5/searchChapter", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject g : s.where("chapterGroups", r, "categoryId")) {
                if (str(g, "name").contains(r.s("name"))) {
                    out.add(g);
                    continue;
                }
                JsonArray found = new JsonArray();
                if (g.get("chapters").isJsonArray())
                    for (JsonElement c : g.getAsJsonArray("chapters")) if (str(c.getAsJsonObject(), "name").contains(r.s("name"))) found.add(c);
                if (found.size() == 0) continue;
                JsonObject o = StubServer.copy(g);
                o.add("chapters", found);
                out.add(o);
            }
            JsonObject o = rec("isLastPage", true);
            o.add("list", out);
            return o;
        });
        // the member's marks in one part (navigation) of a category: right and wrong answers, share of its questions done
        s.on("api-tiku/chapterRecord/app/v5/getStatisticsReport", r -> {
            java.util.Set<String> chapters = new java.util.HashSet<>(), done = new java.util.HashSet<>();
            for (JsonObject g : s.where("chapterGroups", r, "categoryId", "navigationId")) {
                chapters.add(str(g, "id"));
                if (g.get("chapters").isJsonArray()) for (JsonElement c : g.getAsJsonArray("chapters")) chapters.add(str(c.getAsJsonObject(), "id"));
            }
            int right = 0, wrong = 0, total = 0;
            for (JsonObject t : s.list("timus")) if (chapters.contains(str(t, "chapterId"))) total++;
            for (JsonObject rep : s.mine("chapterReports", r.me()))
                for (JsonObject a : ExamRoutes.answersOf(rep).values()) {
                    JsonObject t = s.find("timus", "tid", str(a, "tid"));
                    if (t == null || !chapters.contains(str(t, "chapterId"))) continue;
                    int mark = a.get("isRight").getAsInt();
                    if (mark == 1) right++;
                    else if (mark == 0) wrong++;
                    else continue; // unanswered
                    done.add(str(a, "tid"));
                }
            return rec("rightNum", right, "errorNum", wrong, "schedule", total == 0 ? "0" : String.valueOf((float) done.size() / total));
        });
    }

    /** A comment or reply as the app reads it, with its counts and the member's own marks. */
    static JsonObject shown(StubServer s, JsonObject c, JsonObject me) {
        JsonObject o = StubServer.copy(c, "likers", "collectors");
        JsonArray likers = c.getAsJsonArray("likers"), collectors = c.getAsJsonArray("collectors");
        o.addProperty("likeNum", likers.size());
        o.addProperty("collectionNum", collectors.size());
        o.addProperty("myLike", me != null && likers.contains(me.get("id")) ? 1 : 0);
        o.addProperty("myCollection", me != null && collectors.contains(me.get("id")) ? 1 : 0);
        if (str(c, "type").equals("1")) {
            o.addProperty("commentId", c.get("id").getAsInt());
            o.addProperty("replyNum", replies(s, str(c, "id"), null).size());
        }
        return o;
    }

    static List<JsonObject> replies(StubServer s, String commentId, JsonObject me) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : s.list("timuCommentReplies")) if (str(c, "commentId").equals(commentId)) out.add(shown(s, c, me));
        return out;
    }

    static JsonObject by(JsonObject me, JsonObject c) {
        c.addProperty("fromMemberId", me.get("id").getAsInt());
        c.addProperty("fromNickName", str(me, "nickName"));
        c.addProperty("fromAvatar", str(me, "avatar"));
        c.addProperty("createTime", StubServer.time(System.currentTimeMillis()));
        c.add("likers", new JsonArray());
        c.add("collectors", new JsonArray());
        return c;
    }

    static JsonObject total(JsonObject page) {
        page.add("total", page.get("totalCount"));
        return page;
    }

    static JsonObject target(StubServer s, StubServer.Req r) {
        return r.s("commentReplyId").isEmpty() ? comment(s, r.s("commentId")) : reply(s, r.s("commentReplyId"));
    }

    static void mark(JsonArray members, JsonObject me, boolean on) {
        JsonElement id = me.get("id");
        if (on && !members.contains(id)) members.add(id);
        if (!on) members.remove(id);
    }

    static JsonObject comment(StubServer s, String id) {
        JsonObject c = s.find("timuComments", "id", id);
        if (c == null) throw new StubServer.Fail(StubServer.FAIL, "评论不存在");
        return c;
    }

    static JsonObject reply(StubServer s, String id) {
        JsonObject c = s.find("timuCommentReplies", "id", id);
        if (c == null) throw new StubServer.Fail(StubServer.FAIL, "回复不存在");
        return c;
    }

    static JsonObject own(JsonObject c, JsonObject me) {
        if (!str(c, "fromMemberId").equals(str(me, "id"))) throw new StubServer.Fail(StubServer.FAIL, "只能删除自己的评论");
        return c;
    }

    /** Keeps the question's comment count in step with its comments. */
    static void countOn(StubServer s, String tid, int by) {
        JsonObject t = s.find("timus", "tid", tid);
        if (t != null) t.addProperty("commentNum", Math.max(0, (t.has("commentNum") ? t.get("commentNum").getAsInt() : 0) + by));
    }
}
