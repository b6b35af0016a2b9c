package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;

/**
 * The course orders and their invoices (OrderListFragment, InvoiceRequestActivity), from seed-orders.json's
 * orders. An order's pdf_url is a path on this backend, which serves the invoice PDF there. An invoice
 * request is kept in its order (key "invoice") and sets the order to status 0 (invoice being made).
 * Both callers read status as an int.
 */
final class Orders {

    private Orders() {
    }

    static void register(Backend backend) {
        JSONArray orders = backend.seed.getJSONArray("orders");
        for (int i = 0; i < orders.size(); i++) {
            JSONObject order = orders.getJSONObject(i);
            if (!order.getString("pdf_url").isEmpty()) {
                backend.files.put(order.getString("pdf_url"), pdf("Invoice " + order.getString("id") + "  " + order.getString("money")));
            }
        }
        backend.route("/api/course/getMyOrder", params -> {
            JSONArray data = new JSONArray();
            for (int i = 0; i < orders.size(); i++) {
                JSONObject order = (JSONObject) orders.getJSONObject(i).clone();
                if (order.getString("user_id").equals(params.get("user_id"))) {
                    order.remove("invoice");
                    if (!order.getString("pdf_url").isEmpty()) {
                        order.put("pdf_url", backend.url() + order.getString("pdf_url"));
                    }
                    data.add(order);
                }
            }
            return reply(0, "获取成功", data);
        });
        backend.route("/api/course/addOrderInvoice", params -> {
            JSONObject order = order(orders, params.get("order_id"), params.get("user_id"));
            if (order == null || order.getIntValue("status") == 0 || order.getIntValue("status") == 1) {
                return reply(1, "该订单不能申请发票", null);
            }
            JSONObject invoice = new JSONObject();
            invoice.putAll(params);
            order.put("invoice", invoice);
            order.put("status", 0);
            return reply(0, "提交成功", null);
        });
    }

    /** The user's order with that id, or null. */
    private static JSONObject order(JSONArray orders, String id, String userId) {
        for (int i = 0; i < orders.size(); i++) {
            JSONObject order = orders.getJSONObject(i);
            if (order.getString("id").equals(id) && order.getString("user_id").equals(userId)) {
                return order;
            }
        }
        return null;
    }

    private static JSONObject reply(int status, String message, Object data) {
        JSONObject reply = Backend.reply("", message, data);
        reply.put("status", status);
        return reply;
    }

    /** A one-page PDF showing text (ASCII), with its cross-reference table. */
    static byte[] pdf(String text) {
        String content = "BT /F1 14 Tf 20 50 Td (" + text + ") Tj ET";
        String[] objects = {"<</Type/Catalog/Pages 2 0 R>>", "<</Type/Pages/Kids[3 0 R]/Count 1>>",
                "<</Type/Page/Parent 2 0 R/MediaBox[0 0 300 100]/Contents 4 0 R/Resources<</Font<</F1 5 0 R>>>>>>",
                "<</Length " + content.length() + ">>stream\n" + content + "\nendstream",
                "<</Type/Font/Subtype/Type1/BaseFont/Helvetica>>"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        StringBuilder xref = new StringBuilder("xref\n0 6\n0000000000 65535 f \n");
        for (int i = 0; i < objects.length; i++) {
            xref.append(String.format("%010d 00000 n \n", pdf.length()));
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int start = pdf.length();
        pdf.append(xref).append("trailer\n<</Size 6/Root 1 0 R>>\nstartxref\n").append(start).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.US_ASCII);
    }
}
