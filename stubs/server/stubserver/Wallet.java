// Part of the stand-in for the app's REST server: the wallet. Each user keeps a balance (credited by
// red packets), a payment code per channel with its audit, and withdrawals. A submitted code waits
// `code_audit_seconds`, then passes if its image is a file this server holds (and a USDT address
// has the TRC-20 form), else fails with the reason; a withdrawal is checked and lowers the balance.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Handles every path under /withdraw/ for the user whose token the request carries, and replies
 * 401 when there is none; other paths return false so StubServer keeps routing. Each such request
 * first runs audit over that user's payment codes, so a pending code is decided on the first
 * wallet request after code_audit_seconds and not by a timer. A withdrawal is refused with the
 * first failing check: the amount must be positive with at most two decimals, within the balance,
 * at least the configured minimum, and paid to an approved code. It then lowers the balance and
 * appends a pending record whose id is the list size plus one. Detail pages list the user's
 * withdrawals newest id first, with page_index counted from 1.
 */
class Wallet {
    private static final String[] TYPES = {"wechat", "alipay", "usdt"};

    static boolean route(StubServer s, HttpExchange ex, String path) throws IOException {
        if (!path.startsWith("/withdraw/")) return false;
        JsonObject user = s.signedIn(ex);
        if (user == null) {
            StubServer.send(ex, 401, "{\"msg\":\"请先登录\"}");
            return true;
        }
        if (!user.has("payment_codes")) user.add("payment_codes", new JsonObject());
        JsonObject codes = user.getAsJsonObject("payment_codes");
        audit(s, codes);
        if (path.equals("/withdraw/info")) {
            JsonObject info = new JsonObject();
            info.addProperty("balance", balance(user).toPlainString());
            for (String type : TYPES) {
                JsonObject code = codes.has(type) ? codes.getAsJsonObject(type) : new JsonObject();
                info.add(type + "PaymentCode", code.get("code"));
                info.add(type + "PaymentCodeAuditStatus", code.get("status"));
                info.add(type + "PaymentCodeAuditRemark", code.get("remark"));
            }
            info.add("usdtPaymentAddress", codes.has("usdt") ? codes.getAsJsonObject("usdt").get("address") : null);
            JsonObject reply = new JsonObject();
            reply.add("data", info);
            StubServer.send(ex, 200, reply.toString());
        } else if (path.equals("/withdraw/upload_code")) {
            JsonObject body = s.body(ex);
            String type = body.get("payment_type").getAsString();
            String refused = !List.of(TYPES).contains(type) ? "不支持的收款方式"
                    : body.get("payment_code").getAsString().isEmpty() ? "请上传收款码图片"
                    : codes.has(type) && codes.getAsJsonObject(type).get("status").getAsString().equals("pending") ? "收款码审核中" : null;
            if (refused != null) {
                StubServer.send(ex, 400, "{\"msg\":\"" + refused + "\"}");
                return true;
            }
            JsonObject code = new JsonObject();
            code.add("code", body.get("payment_code"));
            code.add("address", body.get("payment_address"));
            code.addProperty("status", "pending");
            code.add("remark", null);
            code.addProperty("submitted_ms", System.currentTimeMillis());
            codes.add(type, code);
            StubServer.send(ex, 200, "{}");
        } else if (path.equals("/withdraw/apply")) {
            apply(s, ex, user, codes);
        } else if (path.equals("/withdraw/detail")) {
            int index = Integer.parseInt(Me.query(ex, "page_index")), size = Integer.parseInt(Me.query(ex, "page_size"));
            List<JsonObject> mine = new ArrayList<>();
            for (JsonElement e : s.data.getAsJsonArray("withdrawals")) {
                if (e.getAsJsonObject().get("uid").equals(user.get("uid"))) mine.add(e.getAsJsonObject());
            }
            mine.sort(Comparator.comparingLong((JsonObject w) -> w.get("id").getAsLong()).reversed());
            JsonArray list = new JsonArray();
            mine.stream().skip((long) (index - 1) * size).limit(size).forEach(list::add);
            JsonObject reply = new JsonObject();
            reply.add("list", list);
            StubServer.send(ex, 200, reply.toString());
        } else {
            return false;
        }
        return true;
    }

    /** Decides each code that has waited its audit time. */
    private static void audit(StubServer s, JsonObject codes) {
        long now = System.currentTimeMillis();
        JsonObject files = s.data.getAsJsonObject("files");
        for (String type : codes.keySet()) {
            JsonObject code = codes.getAsJsonObject(type);
            if (!code.get("status").getAsString().equals("pending")
                    || now - code.get("submitted_ms").getAsLong() < s.data.get("code_audit_seconds").getAsLong() * 1000) continue;
            String url = code.get("code").getAsString(), prefix = s.self + "files/";
            String remark = !(url.startsWith(prefix) && files.has(url.substring(prefix.length()))) ? "收款码图片无效"
                    : type.equals("usdt") && !code.get("address").getAsString().matches("T[1-9A-HJ-NP-Za-km-z]{33}") ? "USDT地址无效" : null;
            code.addProperty("status", remark == null ? "approved" : "rejected");
            code.addProperty("remark", remark);
        }
    }

    private static void apply(StubServer s, HttpExchange ex, JsonObject user, JsonObject codes) throws IOException {
        JsonObject body = s.body(ex);
        String type = body.get("payment_type").getAsString();
        BigDecimal amount = body.get("amount").getAsBigDecimal();
        BigDecimal min = s.data.getAsJsonObject("app_config").get("min_withdraw_amount").getAsBigDecimal();
        String refused = amount.signum() <= 0 || amount.scale() > 2 ? "提现金额无效"
                : amount.compareTo(balance(user)) > 0 ? "余额不足"
                : amount.compareTo(min) < 0 ? "单笔提现金额不能低于" + min + "元"
                : !(codes.has(type) && codes.getAsJsonObject(type).get("status").getAsString().equals("approved")) ? "收款码未通过审核" : null;
        if (refused != null) {
            StubServer.send(ex, 400, "{\"msg\":\"" + refused + "\"}");
            return;
        }
        user.addProperty("balance", balance(user).subtract(amount).setScale(2).toPlainString());
        JsonArray withdrawals = s.data.getAsJsonArray("withdrawals");
        long now = System.currentTimeMillis() / 1000;
        JsonObject withdrawal = new JsonObject();
        withdrawal.addProperty("id", withdrawals.size() + 1);
        withdrawal.add("uid", user.get("uid"));
        withdrawal.addProperty("payment_type", type);
        withdrawal.addProperty("amount", amount.setScale(2).toPlainString());
        withdrawal.addProperty("status", "pending");
        withdrawal.add("remark", null);
        withdrawal.addProperty("created_at", now);
        withdrawal.addProperty("updated_at", now);
        withdrawals.add(withdrawal);
        StubServer.send(ex, 200, "{}");
    }

    private static BigDecimal balance(JsonObject user) {
        return user.has("balance") ? user.get("balance").getAsBigDecimal() : BigDecimal.ZERO.setScale(2);
    }
}
