/*
 * Registers the question-bank endpoints. Each chapterReports record holds a handed-in paper or a
 * saved draft, told apart by isSubmit, with an answers array that answersOf keys by tid.
 * question() gives a stored timu the app's shape: it adds the caller's answer and mark, counts
 * taken over all collections and reports, and the first note written by someone else. related()
 * gathers tids by type, and tree() narrows the chapter groups to those tids. marks, answerBoard,
 * dayFigures and progress derive rankings and progress from the same reports.
 */
package stubs.server;

import static stubs.server.StubServer.rec;
import static stubs.server.StubServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

/** The server stand-in's endpoints for the exam area (question bank, practice, reports, notes, collections). */
final class ExamRoutes {
    private ExamRoutes() {
    }

    static void install(StubServer s) {
        // questions of a chapter, answer mode: with the member's answers of the paper not handed in (unanswered without)
        s.on("api-tiku/timu/app/v5/listAnswerModeTimu", r -> {
            JsonObject me = r.meOrNull(), draft = me == null ? null : draft(s, me, r.s("chapterId"));
            Map<String, JsonObject> answered = draft == null ? new HashMap<>() : answersOf(draft);
            JsonArray out = new JsonArray();
            for (JsonObject t : s.where("timus", r, "chapterId")) out.add(question(s, t, me, answered.get(str(t, "tid"))));
            return out;
        });
        s.on("api-tiku/timu/app/v5/getTimuDetail", r -> {
            JsonObject t = s.find("timus", "tid", r.s("tid"));
            if (t == null) throw new StubServer.Fail(StubServer.FAIL, "题目不存在");
            return question(s, t, r.meOrNull(), null);
        });
        // a submitted paper or a saved record: the member's answers and a report
        s.on("api-tiku/chapter/app/v5/submitChapter", r -> {
            JsonObject me = r.me();
            // The id is the number of stored reports plus one, so the first report gets 1.
            int id = s.list("chapterReports").size() + 1;
            JsonObject report = rec("id", id, "memberId", str(me, "id"), "chapterId", r.s("chapterId"),
                    "chapterName", r.s("chapterName"), "chapterType", r.s("chapterType"), "isSubmit", r.i("isSubmit", 0),
                    "accuracy", r.s("accuracy").isEmpty() ? "0" : r.s("accuracy"), "answerTime", r.s("answerTime"),
                    "rightNum", r.i("rightNum", 0), "errorNum", r.i("errorNum", 0), "point", r.s("point"),
                    "isCompleted", r.s("isCompleted"), "submitTime", StubServer.time(System.currentTimeMillis()),
                    "createTime", StubServer.time(System.currentTimeMillis()), "updateTime", StubServer.time(System.currentTimeMillis()));
            report.addProperty("submitTimestamp", String.valueOf(System.currentTimeMillis()));
            JsonArray answers = r.p.has("answers") && r.p.get("answers").isJsonArray() ? r.p.getAsJsonArray("answers") : new JsonArray();
            report.add("answers", answers);
            s.add("chapterReports", report);
            return rec("id", id);
        });
        // the report of one submission
        s.on("api-tiku/chapter/app/v5/getCommonChapterReport", r -> {
            JsonObject report = mineReport(s, r);
            JsonObject o = StubServer.copy(report, "answers", "memberId", "isSubmit");
            Map<String, JsonObject> answered = answersOf(report);
            JsonArray all = new JsonArray();
            for (JsonObject t : s.list("timus"))
                if (str(t, "chapterId").equals(str(report, "chapterId"))) all.add(question(s, t, null, answered.get(str(t, "tid"))));
            o.add("allAnswers", all);
            o.addProperty("tiNum", all.size());
            o.addProperty("sectionName", str(report, "chapterName"));
            return o;
        });
        // the member's submitted papers, newest first (practice records); those of one part (navigation) when one is named
        s.on("api-tiku/chapterRecord/app/v5/getAllMyTimuRecord", r -> {
            java.util.List<JsonObject> records = new java.util.ArrayList<>();
            for (JsonObject rep : s.mine("chapterReports", r.me()))
                if (rep.get("isSubmit").getAsInt() == 1 && (r.i("navigationId", 0) == 0 || str(group(s, str(rep, "chapterId")), "navigationId").equals(r.s("navigationId"))))
                    records.add(0, rec("sectionName", str(rep, "chapterName"), "chapterName", str(rep, "chapterName"),
                            "submitTime", str(rep, "submitTime"), "accuracy", str(rep, "accuracy"), "chapterType", str(rep, "chapterType"),
                            "chapterId", str(rep, "chapterId"), "chapterRecordId", rep.get("id").getAsInt()));
            return s.page(r, records);
        });
        // review of one submission: type 1 all questions, 2 the wrong ones
        s.on("api-tiku/timu/app/v5/listViewModeTimu", r -> {
            JsonObject report = s.find("chapterReports", "id", r.s("chapterRecordId"));
            if (report == null) throw new StubServer.Fail(StubServer.FAIL, "报告不存在");
            Map<String, JsonObject> answered = answersOf(report);
            JsonArray out = new JsonArray();
            for (JsonObject t : s.list("timus")) {
                if (!str(t, "chapterId").equals(str(report, "chapterId"))) continue;
                JsonObject a = answered.get(str(t, "tid"));
                // Type 2 keeps only answers with isRight 0; unanswered questions and right answers
                // are skipped.
                if (r.i("type", 1) == 2 && (a == null || a.get("isRight").getAsInt() != 0)) continue;
                out.add(question(s, t, r.meOrNull(), a));
            }
            return out;
        });
        // collect or un-collect a question
        s.on("api-tiku/timuCollection/app/v5/add", r -> {
            JsonObject me = r.me();
            if (collected(s, me, r.s("tid")) == null)
                s.add("timuCollections", rec("memberId", str(me, "id"), "tid", r.s("tid"), "chapterId", r.s("chapterId"),
                        "status", 1, "createTime", StubServer.time(System.currentTimeMillis())));
            return new JsonObject();
        });
        s.on("api-tiku/timuCollection/app/v5/cancel", r -> {
            JsonObject c = collected(s, r.me(), r.s("tid"));
            if (c != null) c.addProperty("status", 0);
            return new JsonObject();
        });
        // the member's collected / noted / wrong questions of a chapter: type 1 collected, 2 my mistakes, 3 everyone's, 4 notes
        s.on("api-tiku/timu/app/v5/listMyRelatedTimu", r -> {
            JsonObject me = r.me();
            int type = r.i("type", 1);
            JsonArray out = new JsonArray();
            for (JsonObject t : s.where("timus", r, "chapterId"))
                if (related(s, me, type).contains(str(t, "tid"))) out.add(question(s, t, me, null));
            return out;
        });
        s.on("api-tiku/timuCollection/app/v5/getAllMyCollections", r -> s.page(r, tree(s, r, related(s, r.me(), 1))));
        s.on("api-tiku/comment/app/v5/getAllMyComment", r -> s.page(r, tree(s, r, related(s, r.me(), 4))));
        // A type of 1 maps to related type 2 (the member's own mistakes), and any other value maps
        // to 3 (everyone's).
        s.on("api-tiku/wrongTopic/app/v5/selectMyAndAllWrongTopicList", r -> s.page(r, tree(s, r, related(s, r.me(), r.i("type", 1) == 1 ? 2 : 3))));
        // own note on a question: saved or updated
        s.on("api-tiku/comment/app/v5/saveOrUpdate", r -> {
            JsonObject me = r.me();
            JsonObject n = note(s, me, r.s("tid"));
            if (n == null) {
                n = rec("id", s.list("timuNotes").size() + 1, "memberId", str(me, "id"), "tid", r.s("tid"),
                        "fromNickName", str(me, "nickName"), "fromAvatar", str(me, "avatar"), "likeNum", 0, "isClick", 0,
                        "createTime", StubServer.time(System.currentTimeMillis()));
                n.add("likers", new JsonArray());
                s.add("timuNotes", n);
            }
            n.addProperty("content", r.s("content"));
            return StubServer.copy(n, "memberId", "tid", "likers");
        });
        // other students' notes on a question, paged
        s.on("api-tiku/comment/app/v5/getCommentList", r -> {
            JsonObject me = r.meOrNull();
            java.util.List<JsonObject> notes = new java.util.ArrayList<>();
            for (JsonObject n : s.list("timuNotes"))
                if (str(n, "tid").equals(r.s("tid")) && (me == null || !str(n, "memberId").equals(str(me, "id")))) notes.add(noteFor(n, me));
            JsonObject o = s.page(r, notes);
            o.addProperty("total", notes.size());
            o.addProperty("isFirstPage", r.i("page", 1) <= 1);
            o.addProperty("hasNextPage", !o.get("isLastPage").getAsBoolean());
            return o;
        });
        s.on("api-tiku/comment/app/v5/giveLike", r -> {
            JsonObject me = r.me();
            JsonObject n = s.find("timuNotes", "id", r.s("id"));
            if (n == null) throw new StubServer.Fail(StubServer.FAIL, "笔记不存在");
            JsonArray likers = n.getAsJsonArray("likers");
            // Each member is counted once, so likeNum equals the size of likers.
            if (!likers.contains(me.get("id"))) likers.add(me.get("id"));
            n.addProperty("likeNum", likers.size());
            return new JsonObject();
        });
        // courses recommended for a chapter (the old sheet's result)
        s.on("api-tiku/chapter/app/list-course-by-chapterId", r -> {
            JsonObject o = new JsonObject();
            JsonArray list = new JsonArray();
            for (JsonObject c : s.where("chapterCourses", r, "chapterId")) list.add(StubServer.copy(c, "chapterId"));
            o.add("list", list);
            return o;
        });
        // an error report on a question
        s.on("api-tiku/correction/app/save-correction", r -> {
            JsonObject c = StubServer.copy(r.p);
            c.addProperty("memberId", str(r.me(), "id"));
            c.addProperty("createTime", StubServer.time(System.currentTimeMillis()));
            s.add("corrections", c);
            return new JsonObject();
        });
    }

    /** Tids the member has collected (1), got wrong (2), everyone got wrong (3) or noted (4). */
    static java.util.Set<String> related(StubServer s, JsonObject me, int type) {
        java.util.Set<String> tids = new java.util.HashSet<>();
        if (type == 1) for (JsonObject c : s.mine("timuCollections", me)) if (c.get("status").getAsInt() == 1) tids.add(str(c, "tid"));
        if (type == 4) for (JsonObject n : s.mine("timuNotes", me)) tids.add(str(n, "tid"));
        if (type == 2 || type == 3)
            for (JsonObject rep : type == 2 ? s.mine("chapterReports", me) : s.list("chapterReports"))
                for (JsonObject a : answersOf(rep).values()) if (a.get("isRight").getAsInt() == 0) tids.add(str(a, "tid"));
        return tids;
    }

    /** The chapter tree of the request's category narrowed to the chapters holding the given questions, counted. */
    static java.util.List<JsonObject> tree(StubServer s, StubServer.Req r, java.util.Set<String> tids) {
        java.util.List<JsonObject> out = new java.util.ArrayList<>();
        for (JsonObject g : s.list("chapterGroups")) {
            String category = r.s("categoryId");
            // An empty or "0" categoryId keeps every group.
            if (!category.isEmpty() && !category.equals("0") && !str(g, "categoryId").equals(category)) continue;
            JsonObject group = StubServer.copy(g, "chapters");
            JsonArray chapters = new JsonArray();
            int sum = 0;
            if (g.get("chapters").isJsonArray())
                for (JsonElement e : g.getAsJsonArray("chapters")) {
                    int n = 0;
                    for (JsonObject t : s.list("timus"))
                        if (str(t, "chapterId").equals(str(e.getAsJsonObject(), "id")) && tids.contains(str(t, "tid"))) n++;
                    if (n == 0) continue;
                    JsonObject c = e.getAsJsonObject().deepCopy();
                    c.addProperty("total", n);
                    c.addProperty("myTotal", n);
                    chapters.add(c);
                    sum += n;
                }
            if (sum == 0) continue;
            group.add("chapters", chapters);
            group.addProperty("total", sum);
            group.addProperty("myTotal", sum);
            out.add(group);
        }
        return out;
    }

    static JsonObject note(StubServer s, JsonObject me, String tid) {
        for (JsonObject n : s.mine("timuNotes", me)) if (str(n, "tid").equals(tid)) return n;
        return null;
    }

    static JsonObject noteFor(JsonObject n, JsonObject me) {
        JsonObject o = StubServer.copy(n, "memberId", "tid", "likers");
        o.addProperty("isClick", me != null && n.getAsJsonArray("likers").contains(me.get("id")) ? 1 : 0);
        return o;
    }

    /** A question as the app reads it; with an answer record, the member's answer and mark. */
    static JsonObject question(StubServer s, JsonObject t, JsonObject me, JsonObject answer) {
        JsonObject q = t.deepCopy();
        String tid = str(t, "tid");
        q.addProperty("answer", answer == null ? "" : str(answer, "answer"));
        q.addProperty("isRight", answer == null ? -1 : answer.get("isRight").getAsInt());
        q.addProperty("isCollection", me != null && collected(s, me, tid) != null ? 1 : 0);
        int collectors = 0, done = 0, right = 0;
        for (JsonObject c : s.list("timuCollections")) if (str(c, "tid").equals(tid) && c.get("status").getAsInt() == 1) collectors++;
        for (JsonObject rep : s.list("chapterReports")) {
            JsonObject a = answersOf(rep).get(tid);
            if (a == null) continue;
            done++;
            if (a.get("isRight").getAsInt() == 1) right++;
        }
        q.addProperty("collectedNum", collectors);
        q.addProperty("allAnsweredNum", done);
        q.addProperty("currentCompletedNum", done);
        q.addProperty("currentRightNum", right);
        q.addProperty("errorAnsweredNum", done - right);
        for (String k : new String[]{"chapterName", "sectionName", "stageName", "nodeName", "tiRequirements", "tiAudioUrl",
                "tiVideoUrl", "videoUrl"})
            if (!q.has(k)) q.addProperty(k, "");
        if (!q.has("images")) q.add("images", new JsonArray());
        if (!q.has("timuMasterOption")) q.add("timuMasterOption", new JsonArray());
        JsonObject note = rec("id", 0, "fromAvatar", "", "fromNickName", "", "createTime", "", "likeNum", 0, "isClick", 0, "content", "");
        JsonObject mine = me == null ? null : note(s, me, tid), other = null;
        for (JsonObject n : s.list("timuNotes"))
            if (other == null && str(n, "tid").equals(tid) && n != mine) other = n;
        q.add("timuNote", other == null ? note : noteFor(other, me));
        q.add("myTimuNote", mine == null ? note.deepCopy() : noteFor(mine, me));
        return q;
    }

    /** The marks (1 right, 0 wrong) of a handed-in report's answered questions of the category (any with an empty or "0" one). */
    static java.util.List<Integer> marks(StubServer s, JsonObject report, String categoryId) {
        java.util.List<Integer> out = new java.util.ArrayList<>();
        if (report.get("isSubmit").getAsInt() != 1) return out;
        for (JsonObject a : answersOf(report).values()) {
            JsonObject t = s.find("timus", "tid", str(a, "tid"));
            int mark = a.get("isRight").getAsInt();
            // A mark of -1 (unanswered) is left out, and a tid with no timus record is left out
            // too.
            if (t != null && (mark == 0 || mark == 1) && (categoryId.isEmpty() || categoryId.equals("0") || str(t, "categoryId").equals(categoryId))) out.add(mark);
        }
        return out;
    }

    /** The members who handed in answers of the category (today's only, or all), most questions first, then most right: tiNum, accuracy, ranking. */
    static java.util.List<JsonObject> answerBoard(StubServer s, String categoryId, boolean today) {
        String day = StubServer.time(System.currentTimeMillis()).substring(0, 10);
        Map<String, JsonObject> rows = new java.util.LinkedHashMap<>();
        for (JsonObject rep : s.list("chapterReports")) {
            JsonObject m = s.find("members", "id", str(rep, "memberId"));
            java.util.List<Integer> marks = marks(s, rep, categoryId);
            if (m == null || marks.isEmpty() || today && !str(rep, "submitTime").startsWith(day)) continue;
            JsonObject row = rows.computeIfAbsent(str(m, "id"), id -> rec("id", id, "memberId", id, "nickName", str(m, "nickName"),
                    "avatar", str(m, "avatar"), "isJoin", 1, "days", "0", "tiNum", 0, "point", 0));
            row.addProperty("tiNum", row.get("tiNum").getAsInt() + marks.size());
            row.addProperty("point", row.get("point").getAsInt() + marks.stream().mapToInt(Integer::intValue).sum());
        }
        java.util.List<JsonObject> board = new java.util.ArrayList<>(rows.values());
        // Rows with more questions come first, and ties go to more right answers. For example, A
        // (10, 7) and B (10, 9) give B rank 1, and A's accuracy is 7/10 = 0.7.
        board.sort((a, b) -> a.get("tiNum").getAsInt() != b.get("tiNum").getAsInt() ? b.get("tiNum").getAsInt() - a.get("tiNum").getAsInt()
                : b.get("point").getAsInt() - a.get("point").getAsInt());
        for (int i = 0; i < board.size(); i++) {
            JsonObject row = board.get(i);
            row.addProperty("ranking", i + 1);
            row.addProperty("accuracy", row.get("point").getAsDouble() / row.get("tiNum").getAsInt());
        }
        return board;
    }

    /** The member's day record with its figures from the handed-in answers of the category: days answered, today's questions, accuracy and place. */
    static JsonObject dayFigures(StubServer s, StubServer.Req r, JsonObject record) {
        JsonObject me = r.me(), o = record.deepCopy();
        java.util.Set<String> days = new java.util.HashSet<>();
        for (JsonObject rep : s.mine("chapterReports", me)) if (!marks(s, rep, r.s("categoryId")).isEmpty()) days.add(str(rep, "submitTime").substring(0, 10));
        o.addProperty("days", String.valueOf(days.size()));
        o.addProperty("tiNum", 0);
        o.addProperty("accuracy", 0);
        o.addProperty("ranking", 0);
        for (JsonObject row : answerBoard(s, r.s("categoryId"), true))
            if (str(row, "memberId").equals(str(me, "id"))) for (String k : new String[]{"tiNum", "accuracy", "ranking"}) o.add(k, row.get(k));
        return o;
    }

    static Map<String, JsonObject> answersOf(JsonObject report) {
        Map<String, JsonObject> m = new HashMap<>();
        if (report.has("answers"))
            for (JsonElement e : report.getAsJsonArray("answers")) m.put(str(e.getAsJsonObject(), "tid"), e.getAsJsonObject());
        return m;
    }

    /**
     * Copies of the chapter groups with the member's progress, as the app updates it on return from practice: a chapter
     * whose latest record is saved progress counts the questions answered in it, and the most recent such chapter (and
     * its group) is marked last practised; one whose latest record was handed in counts 0; a group counts its chapters.
     */
    static java.util.List<JsonObject> progress(StubServer s, JsonObject me, java.util.List<JsonObject> groups) {
        Map<String, JsonObject> latest = new java.util.LinkedHashMap<>();
        if (me != null) for (JsonObject rep : s.mine("chapterReports", me)) {
            // Removing the key before putting it back moves the chapter to the end of the
            // LinkedHashMap. The chapter touched last by the member's reports therefore ends last,
            // and that order decides last.
            latest.remove(str(rep, "chapterId"));
            latest.put(str(rep, "chapterId"), rep);
        }
        Map<String, Integer> done = new HashMap<>();
        String last = null;
        for (JsonObject rep : latest.values()) {
            if (rep.get("isSubmit").getAsInt() == 1) continue;
            int n = 0;
            for (JsonObject a : answersOf(rep).values()) if (a.get("isRight").getAsInt() != -1) n++;
            done.put(str(rep, "chapterId"), n);
            last = str(rep, "chapterId");
        }
        java.util.List<JsonObject> out = new java.util.ArrayList<>();
        for (JsonObject g : groups) {
            JsonObject group = g.deepCopy();
            boolean hasChapters = group.get("chapters").isJsonArray() && group.getAsJsonArray("chapters").size() > 0;
            // A group without chapters is treated as a chapter itself and takes its own count.
            int sum = hasChapters ? 0 : done.getOrDefault(str(group, "id"), 0);
            boolean marked = !hasChapters && str(group, "id").equals(last);
            if (hasChapters) for (JsonElement e : group.getAsJsonArray("chapters")) {
                JsonObject c = e.getAsJsonObject();
                c.addProperty("myTotal", done.getOrDefault(str(c, "id"), 0));
                c.addProperty("isLastPractice", str(c, "id").equals(last) ? 1 : 0);
                sum += c.get("myTotal").getAsInt();
                marked |= str(c, "id").equals(last);
            }
            group.addProperty("myTotal", sum);
            group.addProperty("isLastPractice", marked ? 1 : 0);
            out.add(group);
        }
        return out;
    }

    /** The chapter group that is the chapter or holds it (an empty record when none does). */
    static JsonObject group(StubServer s, String chapterId) {
        for (JsonObject g : s.list("chapterGroups")) {
            if (str(g, "id").equals(chapterId)) return g;
            if (g.get("chapters").isJsonArray())
                for (JsonElement c : g.getAsJsonArray("chapters")) if (str(c.getAsJsonObject(), "id").equals(chapterId)) return g;
        }
        return new JsonObject();
    }

    /** The member's latest record of the chapter not handed in (the paper being answered), or null. */
    static JsonObject draft(StubServer s, JsonObject me, String chapterId) {
        JsonObject out = null;
        for (JsonObject rep : s.mine("chapterReports", me))
            if (str(rep, "chapterId").equals(chapterId) && rep.get("isSubmit").getAsInt() != 1) out = rep;
        return out;
    }

    static JsonObject mineReport(StubServer s, StubServer.Req r) {
        JsonObject report = s.find("chapterReports", "id", r.s("submitRecordId"));
        if (report == null || !str(report, "memberId").equals(str(r.me(), "id"))) throw new StubServer.Fail(StubServer.FAIL, "报告不存在");
        return report;
    }

    static JsonObject collected(StubServer s, JsonObject me, String tid) {
        for (JsonObject c : s.mine("timuCollections", me)) if (str(c, "tid").equals(tid) && c.get("status").getAsInt() == 1) return c;
        return null;
    }
}
