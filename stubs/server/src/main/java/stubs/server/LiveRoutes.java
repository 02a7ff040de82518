package stubs.server;

import com.google.gson.JsonObject;

/** The server stand-in's endpoints for live lessons, courses, players and downloads. */
public final class LiveRoutes {
    private LiveRoutes() {
    }

    static void install(StubServer s) {
        // the live room: a schedule's detail, and the member's enter and leave reports
        s.on("api-play/liveSchedule/app/v5/selectLiveDetails", r -> {
            JsonObject live = schedule(s, r.s("scheduleId"));
            if (live == null) throw new StubServer.Fail(StubServer.FAIL, "直播不存在");
            return shown(s, live, r.meOrNull());
        });
        s.on("api-play/watch/app-watch-live", r -> {
            s.add("liveWatches", StubServer.rec("memberId", StubServer.str(r.me(), "id"), "scheduleId", r.s("id"),
                    "enterTime", StubServer.time(System.currentTimeMillis()), "outTime", ""));
            return new JsonObject();
        });
        s.on("api-play/watch/app-out-watch-live", r -> {
            for (JsonObject w : s.mine("liveWatches", r.me()))
                if (StubServer.str(w, "scheduleId").equals(r.s("id")) && StubServer.str(w, "outTime").isEmpty()) {
                    w.addProperty("outTime", StubServer.time(System.currentTimeMillis()));
                    w.addProperty("playbackSchedule", r.s("playbackSchedule"));
                }
            return new JsonObject();
        });
        // the live room's related courses: the products of the schedule's major
        s.on("api-play/liveSchedule/app/v5/selectProductByChannelIdOrScheduleId", r -> {
            String major = "";
            for (JsonObject l : s.list("liveSchedules")) if (StubServer.str(l, "id").equals(r.s("scheduleId"))) major = StubServer.str(l, "majorId");
            for (JsonObject h : s.list("homeLives"))
                if (h.get("liveSchedule").isJsonObject() && StubServer.str(h.getAsJsonObject("liveSchedule"), "id").equals(r.s("scheduleId")))
                    major = StubServer.str(h, "majorId");
            return products(s, major);
        });
        // the exam purchase gate's courses: the products of the chapter's category
        s.on("api-tiku/product/app/v5/listProductRecommendByChapter", r -> products(s, StubServer.str(ExamRoutes.group(s, r.s("chapterId")), "categoryId")));
        // course detail: its chapters and lessons, bought or not for this member
        s.on("api-shop/course/app/v5/selectDetail", r -> {
            JsonObject c = s.find("courseDetails", "courseId", r.s("courseId"));
            if (c == null) throw new StubServer.Fail(StubServer.FAIL, "课程不存在");
            JsonObject me = r.meOrNull(), o = c.deepCopy();
            boolean buy = s.owns(me, StubServer.str(c, "productId"));
            o.addProperty("buy", buy);
            o.addProperty("memberId", me == null ? 0 : me.get("id").getAsInt());
            for (com.google.gson.JsonElement ch : o.getAsJsonArray("courseChapterList"))
                for (com.google.gson.JsonElement l : ch.getAsJsonObject().getAsJsonArray("childList")) l.getAsJsonObject().addProperty("buy", buy);
            return o;
        });
        // combo detail: its courses, bought and collected or not for this member
        s.on("api-shop/combo/app/v5/selectDetail", r -> {
            JsonObject c = s.find("comboDetails", "id", r.s("comboId"));
            if (c == null) throw new StubServer.Fail(StubServer.FAIL, "套餐不存在");
            JsonObject me = r.meOrNull(), o = c.deepCopy();
            o.addProperty("buy", s.owns(me, StubServer.str(c, "id")));
            JsonObject mark = me == null ? null : comboCollect(s, me, StubServer.str(c, "id"));
            o.addProperty("isCollect", mark == null ? "0" : StubServer.str(mark, "status"));
            return o;
        });
        // a lesson's play start and end, the member's study record
        s.on("api-shop/studyCourse/app/v5/startPlay", r -> {
            s.add("lessonPlays", StubServer.rec("memberId", StubServer.str(r.me(), "id"), "courseId", r.s("courseId"), "childId", r.s("childId"), "spendTime", ""));
            return StubServer.rec("spendTime", "0");
        });
        s.on("api-shop/studyCourse/app/v5/endPlay", r -> {
            for (JsonObject p : s.mine("lessonPlays", r.me()))
                if (StubServer.str(p, "childId").equals(r.s("childId"))) p.addProperty("spendTime", r.s("spendTime"));
            return new JsonObject();
        });
        // live lists: the live types page's live and playback tab
        s.on("api-play/liveSchedule/app/v5/livingOrPlaybackList", r -> {
            java.util.List<JsonObject> shown = new java.util.ArrayList<>();
            for (JsonObject l : s.where("liveSchedules", r, "majorId")) shown.add(shown(s, l, r.meOrNull()));
            return s.page(r, shown);
        });
        // the live types page's recorded lessons tab
        s.on("api-shop/course/app/v5/selectMoreChildAndProductsByMajorIdAndMemberId", r -> s.page(r, s.where("liveLessons", r, "majorId")));
        // a finished download of a lesson, reported by the download centre
        s.on("api-shop/course/app/v5/updateDownloadFlag", r -> {
            s.add("downloadFlags", StubServer.rec("memberId", StubServer.str(r.me(), "id"), "courseId", r.s("courseId"), "childId", r.s("childId")));
            return new JsonObject();
        });
        // lesson collect from the player: one record per member and lesson, "collected" 1 or 0
        s.on("api-shop/collectChild/app/v5/childCollected", r -> {
            JsonObject c = collect(s, r);
            return StubServer.rec("IsCollected", c == null ? "0" : StubServer.str(c, "collected"));
        });
        s.on("api-shop/collectChild/app/v5/save", r -> {
            if (r.s("childId").isEmpty() && !r.s("id").isEmpty()) {
                // a combo's collect: "id" and "status" 1 or 0
                JsonObject mark = comboCollect(s, r.me(), r.s("id"));
                if (mark == null) s.add("comboCollects", mark = StubServer.rec("memberId", StubServer.str(r.me(), "id"), "comboId", r.s("id")));
                mark.addProperty("status", r.s("status"));
                return new JsonObject();
            }
            JsonObject c = collect(s, r);
            if (c == null) s.add("childCollects", c = StubServer.rec("memberId", StubServer.str(r.me(), "id"),
                    "productId", r.s("productId"), "courseId", r.s("courseId"), "chapterId", r.s("chapterId"), "childId", r.s("childId")));
            c.addProperty("collected", "1");
            return new JsonObject();
        });
        s.on("api-shop/collectChild/app/v5/cancel", r -> {
            JsonObject c = collect(s, r);
            if (c != null) c.addProperty("collected", "0");
            return new JsonObject();
        });
    }

    /** The latest watch report of the schedule (tests read it): "in" after entering, "out" after leaving, "" if none. */
    public static String watch(StubServer s, String scheduleId) {
        synchronized (s) {
            String state = "";
            for (JsonObject w : s.list("liveWatches"))
                if (StubServer.str(w, "scheduleId").equals(scheduleId)) state = StubServer.str(w, "outTime").isEmpty() ? "in" : "out";
            return state;
        }
    }

    /** Whether some member reported a finished download of that lesson (tests read it). */
    public static boolean downloaded(StubServer s, String childId) {
        synchronized (s) {
            for (JsonObject d : s.list("downloadFlags")) if (StubServer.str(d, "childId").equals(childId)) return true;
            return false;
        }
    }

    /** Whether some member's collect of that lesson is on (tests read it). */
    public static boolean collected(StubServer s, String childId) {
        synchronized (s) {
            for (JsonObject c : s.list("childCollects"))
                if (StubServer.str(c, "childId").equals(childId) && "1".equals(StubServer.str(c, "collected"))) return true;
            return false;
        }
    }

    /** The schedule of that id, from the live lists or the home live card. */
    static JsonObject schedule(StubServer s, String id) {
        for (JsonObject l : s.list("liveSchedules")) if (StubServer.str(l, "id").equals(id)) return l;
        for (JsonObject h : s.list("homeLives"))
            if (h.get("liveSchedule").isJsonObject() && StubServer.str(h.getAsJsonObject("liveSchedule"), "id").equals(id))
                return h.getAsJsonObject("liveSchedule");
        return null;
    }

    /** A schedule as the app reads it: its start time from the seconds remaining, and the member's subscription. */
    static JsonObject shown(StubServer s, JsonObject live, JsonObject me) {
        JsonObject o = live.deepCopy();
        o.addProperty("startTime", StubServer.time(System.currentTimeMillis() + o.get("remain").getAsLong() * 1000));
        o.addProperty("subscribe", me != null && s.mine("subscribes", me).stream().anyMatch(x -> StubServer.str(x, "scheduleId").equals(StubServer.str(o, "id"))));
        return o;
    }

    /** The products of a major (the related courses of a live room or a chapter). */
    private static java.util.List<JsonObject> products(StubServer s, String major) {
        java.util.List<JsonObject> shown = new java.util.ArrayList<>();
        for (JsonObject p : s.list("products")) if (StubServer.str(p, "majorId").equals(major)) shown.add(p);
        return shown;
    }

    private static JsonObject comboCollect(StubServer s, JsonObject me, String comboId) {
        for (JsonObject c : s.mine("comboCollects", me)) if (StubServer.str(c, "comboId").equals(comboId)) return c;
        return null;
    }

    /** Whether some member's collect of that combo is on (tests read it). */
    public static boolean comboCollected(StubServer s, String comboId) {
        synchronized (s) {
            for (JsonObject c : s.list("comboCollects")) if (StubServer.str(c, "comboId").equals(comboId) && "1".equals(StubServer.str(c, "status"))) return true;
            return false;
        }
    }

    private static JsonObject collect(StubServer s, StubServer.Req r) {
        for (JsonObject c : s.mine("childCollects", r.me()))
            if (StubServer.str(c, "childId").equals(r.s("childId"))) return c;
        return null;
    }

}
