package stubs.server;

import static stubs.server.StubServer.FAIL;
import static stubs.server.StubServer.rec;
import static stubs.server.StubServer.str;
import static stubs.server.StubServer.time;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/** The server stand-in's endpoints for the Shop and Study tabs (products, orders, payment, study centre). */
final class ShopStudyRoutes {
    /** An unpaid order is cancelled after 30 minutes. */
    private static final long PAY_WINDOW = 30 * 60 * 1000L;

    private ShopStudyRoutes() {
    }

    static void install(StubServer s) {
        // orders
        s.on("api-order/order/app/v5/submitOrder", r -> {
            JsonObject me = r.me(), p = s.find("products", "productId", r.s("productId"));
            if (p == null) throw new StubServer.Fail(FAIL, "商品不存在");
            if (s.owns(me, str(p, "productId"))) throw new StubServer.Fail(FAIL, "您已购买该商品");
            long now = System.currentTimeMillis();
            String no = "NO" + now + (s.list("orders").size() + 1);
            boolean free = Double.parseDouble(str(p, "sellPrice")) == 0;
            JsonObject o = rec("orderNo", no, "memberId", str(me, "id"), "productId", str(p, "productId"),
                    "majorId", str(p, "majorId"), "productName", str(p, "productName"), "productSummary", str(p, "summary"),
                    "productImg", str(p, "imageUrl"), "productCount", "1", "productAmountTotal", str(p, "sellPrice"),
                    "discountAmountTotal", "0.00", "orderAmountTotal", str(p, "sellPrice"), "status", 0,
                    "freeFlag", free ? 1 : 0, "protocol", p.get("protocol").getAsInt(), "protocolName", str(p, "protocolName"),
                    "protocolAppUrl", str(p, "protocolAppUrl"), "createdTime", time(now), "createdMillis", now,
                    "expireTime", time(now + PAY_WINDOW), "payTime", "", "payChannel", "", "payChannelName", "", "addressId", "");
            s.add("orders", o);
            return rec("orderNo", no);
        });
        s.on("api-order/order/app/v5/info", r -> order(s, r));
        s.on("api-order/order/app/v5/status", r -> order(s, r));
        s.on("api-order/order/app/v5/updateOrderAddress", r -> {
            JsonObject o = mineOrder(s, r);
            o.addProperty("addressId", r.s("addressId"));
            return new JsonObject();
        });
        // billing services answer unpaid: the order stays unpaid until a payment is confirmed
        s.on("api-order/order/app/v5/startAliPay", r -> {
            JsonObject o = unpaid(s, r);
            // No payment provider is contacted. The Alipay order string is assembled from fixed
            // text plus the order number and amount, and the order stays unpaid.
            return "app_id=stub&method=alipay.trade.app.pay&out_trade_no=" + str(o, "orderNo") + "&total_amount=" + str(o, "orderAmountTotal");
        });
        s.on("api-order/order/app/v5/startWeixinPay", r -> {
            JsonObject o = unpaid(s, r);
            // The WeChat Pay fields are fixed or made up here, and "sign" is a constant rather
            // than a computed signature, so a client can open no real payment with them.
            return rec("appid", "wx0000000000000000", "partnerid", "1900000000", "prepayid", "wx" + str(o, "orderNo"),
                    "package", "Sign=WXPay", "noncestr", Long.toHexString(System.nanoTime()),
                    "timestamp", String.valueOf(System.currentTimeMillis() / 1000), "sign", "STUB");
        });
        s.on("api-order/order/app/v5/zeroOrderOpenCourse", r -> {
            JsonObject o = unpaid(s, r);
            if (o.get("freeFlag").getAsInt() != 1) throw new StubServer.Fail(FAIL, "该订单需要支付");
            paid(s, o, "0", "0元购");
            return new JsonObject();
        });
        // the billing service's notice that the member paid the order with WeChat Pay (only a test sends it)
        s.on("api-order/order/wxPayNotify", r -> {
            // Only status 0 is accepted, so a repeated notice for the same order is refused and
            // adds no second product record.
            JsonObject o = s.find("orders", "orderNo", r.s("orderNo"));
            if (o == null || o.get("status").getAsInt() != 0) throw new StubServer.Fail(FAIL, "订单不存在或已支付");
            paid(s, o, "2", "微信支付");
            return new JsonObject();
        });
        // study centre: courseware and rankings
        s.on("api-shop/learningPackage/app/v5/learningList", r -> {
            r.me();
            return s.where("learningFiles", r, "learningPackageId");
        });
        s.on("api-shop/learningPackage/app/v5/childLearningList", r -> {
            r.me();
            return s.where("learningFiles", r, "childId");
        });
        s.on("api-tiku/listRule/app/v5/getListRuleInfo", r -> StubServer.first(s.where("listRules", r, "type"), rec("id", 0, "type", r.i("type", 0), "comment", "")));
        s.on("api-tiku/dayTimuRecord/app/v5/getRanking", r -> {
            JsonObject me = r.me();
            // questions answered today (1) and in all (2) from the members' handed-in answers of the product's major; study time (3) and progress (4) from their records
            int type = r.i("type", 0);
            JsonObject product = s.find("products", "productId", r.s("productId"));
            List<JsonObject> board = type == 1 || type == 2 ? ExamRoutes.answerBoard(s, product == null ? "" : str(product, "majorId"), type == 1)
                    : new ArrayList<>(s.where("rankings", r, "productId", "type"));
            if (type != 1 && type != 2) board.sort((a, b) -> Double.compare(b.get("point").getAsDouble(), a.get("point").getAsDouble()));
            JsonArray vos = new JsonArray();
            JsonObject self = null;
            for (int i = 0; i < board.size(); i++) {
                JsonObject e = board.get(i).deepCopy();
                e.addProperty("ranking", i + 1);
                vos.add(e);
                if (str(e, "memberId").equals(str(me, "id"))) self = e;
            }
            if (self == null) self = rec("memberId", str(me, "id"), "nickName", str(me, "nickName"), "avatar", str(me, "avatar"),
                    "ranking", 0, "point", 0, "accuracy", 0, "tiNum", 0, "days", "0", "isJoin", 0);
            JsonObject o = rec("chapterId", 0, "joinCount", board.size(), "chapterName", "", "openTime", "", "expireTime", "");
            o.add("rankingVOS", vos);
            o.add("selfRanking", self);
            return o;
        });
    }

    /** The member's order named by orderNo, with its remaining pay time; an expired unpaid order is cancelled. */
    private static JsonObject mineOrder(StubServer s, StubServer.Req r) {
        JsonObject me = r.me();
        for (JsonObject o : s.mine("orders", me)) {
            if (!str(o, "orderNo").equals(r.s("orderNo"))) continue;
            long left = o.get("createdMillis").getAsLong() + PAY_WINDOW - System.currentTimeMillis();
            if (o.get("status").getAsInt() == 0 && left <= 0) o.addProperty("status", 2);
            o.addProperty("remain", String.valueOf(Math.max(0, left / 1000)));
            return o;
        }
        throw new StubServer.Fail(FAIL, "订单不存在");
    }

    /** Marks the order paid and opens its product to the member. */
    private static void paid(StubServer s, JsonObject o, String channel, String channelName) {
        o.addProperty("status", 1);
        o.addProperty("payTime", time(System.currentTimeMillis()));
        o.addProperty("payChannel", channel);
        o.addProperty("payChannelName", channelName);
        JsonObject p = s.find("products", "productId", str(o, "productId"));
        s.add("myProducts", rec("memberId", o.get("memberId").getAsInt(), "majorId", p.get("majorId").getAsInt(),
                "productId", str(p, "productId"), "productName", str(p, "productName"), "courseId", "", "courseName", "",
                "expireFlag", 0, "expireTime", str(p, "expireTime"), "remainDay", "365", "videoType", 1, "newFlag", 1, "freeFlag", o.get("freeFlag").getAsInt()));
    }

    private static JsonObject unpaid(StubServer s, StubServer.Req r) {
        JsonObject o = mineOrder(s, r);
        if (o.get("status").getAsInt() != 0) throw new StubServer.Fail(FAIL, o.get("status").getAsInt() == 1 ? "订单已支付" : "订单已取消");
        return o;
    }

    /** The order as the order screens read it, with its chosen address (id 0 when none). */
    private static JsonObject order(StubServer s, StubServer.Req r) {
        JsonObject o = StubServer.copy(mineOrder(s, r), "createdMillis", "memberId");
        JsonObject a = s.find("addresses", "id", str(o, "addressId"));
        a = a == null ? rec("id", 0) : a;
        o.add("memberAddress", a);
        for (String k : new String[]{"consignee", "mobile", "district", "address"}) o.addProperty(k, str(a, k));
        o.addProperty("payStatus", str(o, "status"));
        o.addProperty("lastMinute", String.valueOf(Long.parseLong(str(o, "remain")) / 60));
        o.addProperty("payRemainingTime", str(o, "remain"));
        return o;
    }
}
