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
        // questions of a chapter, answer mode: unanswered
        s.on("api-tiku/timu/app/v5/listAnswerModeTimu", r -> {
            JsonObject me = r.meOrNull();
            JsonArray out = new JsonArray();
            for (JsonObject t : s.where("timus", r, "chapterId")) out.add(question(s, t, me, null));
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
        // review of one submission: type 1 all questions, 2 the wrong ones
        s.on("api-tiku/timu/app/v5/listViewModeTimu", r -> {
            JsonObject report = s.find("chapterReports", "id", r.s("chapterRecordId"));
            if (report == null) throw new StubServer.Fail(StubServer.FAIL, "报告不存在");
            Map<String, JsonObject> answered = answersOf(report);
            JsonArray out = new JsonArray();
            for (JsonObject t : s.list("timus")) {
                if (!str(t, "chapterId").equals(str(report, "chapterId"))) continue;
                JsonObject a = answered.get(str(t, "tid"));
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
        q.add("images", new JsonArray());
        if (!q.has("timuMasterOption")) q.add("timuMasterOption", new JsonArray());
        JsonObject note = rec("id", 0, "fromAvatar", "", "fromNickName", "", "createTime", "", "likeNum", 0, "isClick", 0, "content", "");
        q.add("timuNote", note);
        q.add("myTimuNote", note.deepCopy());
        return q;
    }

    static Map<String, JsonObject> answersOf(JsonObject report) {
        Map<String, JsonObject> m = new HashMap<>();
        if (report.has("answers"))
            for (JsonElement e : report.getAsJsonArray("answers")) m.put(str(e.getAsJsonObject(), "tid"), e.getAsJsonObject());
        return m;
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
