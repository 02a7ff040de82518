package stubs.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/** The server stand-in's endpoints for the Home tab (home, search, leaderboards, news). */
final class HomeRoutes {
    private HomeRoutes() {
    }

    static void install(StubServer s) {
        // search: hot words (most clicked first), their clicks, products by keyword
        s.on("api-shop/hotword/app/v5/listAll", r -> {
            List<JsonObject> words = new ArrayList<>(s.list("hotWords"));
            words.sort((a, b) -> b.get("clicks").getAsInt() - a.get("clicks").getAsInt());
            return words;
        });
        s.on("api-shop/hotword/app/v5/click", r -> {
            JsonObject w = s.find("hotWords", "id", r.s("id"));
            if (w == null) throw new StubServer.Fail(StubServer.FAIL, "热词不存在");
            w.addProperty("clicks", w.get("clicks").getAsInt() + 1);
            return new JsonObject();
        });
        s.on("api-shop/product/app/v5/homeSearch", r -> {
            String keyword = r.s("keyword").trim();
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject p : s.where("products", r, "categoryId"))
                if (!keyword.isEmpty() && StubServer.str(p, "productName").contains(keyword)) found.add(p);
            return s.page(r, found);
        });

        // mock exams: the member's registration and reminder marks and hand-in, paged as the list bean reads
        s.on("api-tiku/chapter/app/v5/listMockExam", r -> {
            JsonObject me = r.meOrNull();
            List<JsonObject> exams = new ArrayList<>();
            for (JsonObject e : s.where("mockExams", r, "categoryId", "chapterType")) {
                JsonObject o = e.deepCopy();
                for (String[] mark : new String[][]{{"isRegister", "0"}, {"isReminder", "2"}})
                    o.addProperty(mark[0], me != null && s.mine("mockRegisters", me).stream()
                            .anyMatch(x -> StubServer.str(x, "chapterId").equals(StubServer.str(e, "id")) && StubServer.str(x, "type").equals(mark[1])) ? 1 : 0);
                o.addProperty("isSubmit", me != null && papers(s, StubServer.str(e, "id")).stream().anyMatch(p -> StubServer.str(p, "memberId").equals(StubServer.str(me, "id"))) ? 1 : 0);
                exams.add(o);
            }
            JsonObject page = s.page(r, exams);
            JsonObject o = StubServer.rec("pageNum", page.get("currPage").getAsInt(), "pageSize", page.get("pageSize").getAsInt(),
                    "rowCount", page.get("totalCount").getAsInt(), "pageCount", page.get("totalPage").getAsInt(),
                    "lastPage", page.get("isLastPage").getAsBoolean());
            o.add("list", page.get("list"));
            return o;
        });
        s.on("api-tiku/chapter/app/v5/registerAndRemindMockExam", r -> {
            JsonObject me = r.me(), exam = s.find("mockExams", "id", r.s("chapterId"));
            if (exam == null) throw new StubServer.Fail(StubServer.FAIL, "考试不存在");
            if (r.s("type").equals("0")) {
                if (exam.get("registerStatus").getAsInt() != 1) throw new StubServer.Fail(StubServer.FAIL, "不在报名时间内");
                exam.addProperty("registerMemberNum", exam.get("registerMemberNum").getAsInt() + 1);
            }
            s.add("mockRegisters", StubServer.rec("memberId", me.get("id").getAsInt(), "chapterId", r.s("chapterId"), "type", r.s("type")));
            return new JsonObject();
        });

        // weekly and mock exam leaderboards: top entries of the chapter (the newest of the category; a mock exam's own) and the member's own
        s.on("api-tiku/chapterRecord/app/v5/selectZhouKaoRanking", r -> {
            JsonObject me = r.meOrNull(), exam = s.find("mockExams", "id", r.s("chapterId"));
            List<JsonObject> boards = s.where("weekRankings", r, "categoryId", "chapterId");
            if (boards.isEmpty() && exam != null) {
                boards.add(StubServer.rec("chapterId", exam.get("id").getAsInt(), "chapterName", StubServer.str(exam, "name"),
                        "openTime", StubServer.str(exam, "startTime"), "expireTime", StubServer.str(exam, "endTime")));
                boards.get(0).add("rankingVOS", new com.google.gson.JsonArray());
            }
            if (boards.isEmpty()) throw new StubServer.Fail(StubServer.FAIL, "暂无榜单");
            JsonObject board = ranked(s, boards.get(boards.size() - 1));
            JsonObject self = null;
            for (com.google.gson.JsonElement e : board.getAsJsonArray("rankingVOS"))
                if (me != null && StubServer.str(e.getAsJsonObject(), "memberId").equals(StubServer.str(me, "id"))) self = e.getAsJsonObject();
            if (me != null && self == null)
                self = StubServer.rec("memberId", StubServer.str(me, "id"), "nickName", StubServer.str(me, "nickName"), "avatar", StubServer.str(me, "avatar"), "isJoin", 0, "ranking", 0, "point", 0);
            if (self != null) board.add("selfRanking", self);
            board.addProperty("joinCount", board.getAsJsonArray("rankingVOS").size());
            return board;
        });

        // history roll: the member's place in each past weekly test of the category, newest first, paged; the category's honour-roll page
        s.on("api-tiku/chapterRecord/app/v5/selectExamRankingList", r -> {
            JsonObject me = r.me();
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject board : s.where("weekRankings", r, "categoryId")) {
                JsonObject row = StubServer.rec("chapterId", board.get("chapterId").getAsInt(), "chapterName", StubServer.str(board, "chapterName"),
                        "endTime", StubServer.str(board, "expireTime"), "memberId", StubServer.str(me, "id"), "isJoin", 0, "ranking", 0, "point", 0);
                for (com.google.gson.JsonElement e : ranked(s, board).getAsJsonArray("rankingVOS"))
                    if (StubServer.str(e.getAsJsonObject(), "memberId").equals(StubServer.str(me, "id")))
                        for (String k : new String[]{"isJoin", "ranking", "point"}) row.add(k, e.getAsJsonObject().get(k));
                rows.add(0, row);
            }
            JsonObject page = s.page(r, rows), roll = s.find("honourRolls", "categoryId", r.s("categoryId"));
            JsonObject o = StubServer.rec("pageNum", page.get("currPage").getAsInt(), "pageSize", page.get("pageSize").getAsInt(),
                    "total", page.get("totalCount").getAsInt(), "pages", page.get("totalPage").getAsInt(),
                    "isLastPage", page.get("isLastPage").getAsBoolean(), "url", roll == null ? "" : StubServer.str(roll, "url"));
            o.add("list", page.get("list"));
            return o;
        });

        // news: categories, documents of a category by page view (form fields pageNum, pageSize, categoryId)
        s.on("api-information/info/category/list", r -> s.list("newsCategories"));
        s.on("api-information/info/document/list", r -> {
            List<JsonObject> docs = new ArrayList<>(s.where("newsDocuments", r, "categoryId"));
            docs.sort((a, b) -> b.get("pageView").getAsInt() - a.get("pageView").getAsInt());
            int page = Math.max(1, r.i("pageNum", 1)), size = Math.max(1, r.i("pageSize", 10));
            com.google.gson.JsonArray items = new com.google.gson.JsonArray();
            for (int i = (page - 1) * size; i < Math.min(docs.size(), page * size); i++) items.add(docs.get(i));
            JsonObject o = StubServer.rec("rowCount", docs.size(), "pageNum", page, "pageSize", size, "pageCount", (docs.size() + size - 1) / size);
            o.add("datas", items);
            return o;
        });

        // teacher page: the lecturer, the member's follow of them, their products of the exam category
        s.on("api-shop/product/app/v5/productlistByLecturerId", r -> {
            JsonObject me = r.meOrNull(), l = s.find("lecturers", "id", r.s("lecturerId"));
            if (l == null) throw new StubServer.Fail(StubServer.FAIL, "老师不存在");
            JsonObject o = StubServer.copy(l, "productIds");
            o.addProperty("myFollow", me != null && AnswerRoutes.follows(s, me, StubServer.str(l, "memberId")) ? 1 : 0);
            com.google.gson.JsonArray products = new com.google.gson.JsonArray();
            for (JsonObject p : s.where("products", r, "majorId"))
                if (l.getAsJsonArray("productIds").contains(p.get("productId"))) {
                    JsonObject c = p.deepCopy();
                    c.addProperty("buy", s.owns(me, StubServer.str(p, "productId")) ? 1 : 0);
                    products.add(c);
                }
            o.add("productList", products);
            return o;
        });

        // free lessons: of the category and kind asked (type 3 practice skills; empty or 0 all), paged
        s.on("api-shop/freeVideo/app/v5/list", r -> s.page(r, s.where("freeVideos", r, "majorId", "type")));
        // recommended (trial) courses, paged
        s.on("api-shop/app-course/select-trial", r -> s.page(r, s.list("trialCourses")));
        // chapter practice of a course: its chapter groups
        s.on("api-tiku/chapter/app/v5/listByCourse", r -> {
            JsonObject o = StubServer.rec("isLastPage", true);
            o.add("list", new com.google.gson.Gson().toJsonTree(ExamRoutes.progress(s, r.meOrNull(), s.where("courseChapters", r, "courseId"))));
            return o;
        });

        // free past papers, paged
        s.on("api-tiku/chapter/app/v5/listFreeChapter", r -> {
            JsonObject page = s.page(r, s.list("freeChapters")), o = StubServer.rec("total", page.get("totalCount").getAsInt());
            o.add("list", page.get("list"));
            return o;
        });
    }

    /** The handed-in papers of a chapter (as the exam routes keep them). */
    static List<JsonObject> papers(StubServer s, String chapterId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : s.list("chapterReports"))
            if (StubServer.str(p, "chapterId").equals(chapterId) && StubServer.str(p, "isSubmit").equals("1")) out.add(p);
        return out;
    }

    /** A copy of the board whose entries are its seeded ones and the members' handed-in papers (a member's latest), ranked by points. */
    static JsonObject ranked(StubServer s, JsonObject seed) {
        JsonObject board = seed.deepCopy();
        List<JsonObject> entries = new ArrayList<>();
        for (com.google.gson.JsonElement e : board.getAsJsonArray("rankingVOS")) entries.add(e.getAsJsonObject());
        for (JsonObject p : papers(s, StubServer.str(board, "chapterId"))) {
            JsonObject m = s.find("members", "id", StubServer.str(p, "memberId"));
            entries.removeIf(x -> StubServer.str(x, "memberId").equals(StubServer.str(p, "memberId")));
            entries.add(StubServer.rec("id", StubServer.str(p, "id"), "memberId", StubServer.str(p, "memberId"), "nickName", m == null ? "" : StubServer.str(m, "nickName"),
                    "avatar", m == null ? "" : StubServer.str(m, "avatar"), "chapterId", board.get("chapterId").getAsInt(), "chapterName", StubServer.str(board, "chapterName"),
                    "isJoin", 1, "point", (int) Double.parseDouble("0" + StubServer.str(p, "point")), "days", "0", "remainDay", 0, "expireFlag", 0,
                    "tiNum", p.get("rightNum").getAsInt() + p.get("errorNum").getAsInt(), "accuracy", Double.parseDouble("0" + StubServer.str(p, "accuracy")),
                    "startTime", StubServer.str(board, "openTime"), "endTime", StubServer.str(p, "submitTime")));
        }
        entries.sort((a, b) -> b.get("point").getAsInt() - a.get("point").getAsInt());
        com.google.gson.JsonArray rows = new com.google.gson.JsonArray();
        for (JsonObject e : entries) {
            JsonObject row = e.deepCopy();
            row.addProperty("ranking", rows.size() + 1);
            rows.add(row);
        }
        board.add("rankingVOS", rows);
        return board;
    }
}
