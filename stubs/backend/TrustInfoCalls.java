// Stand-in for the backend's trust-ticket summary of a seller (user/voucher/myInfo): the seller's
// trust level grants a quota of tickets (seed "trustLevels"); the listings on sale hold tickets at
// their price ("published"), the seller's finished sales are served ("serverd"), the rest of the
// quota is unpublished, and what remains to be served before an upgrade is the quota less the served.
package backend;

import com.google.gson.JsonObject;

import java.math.BigDecimal;

class TrustInfoCalls {
    static void register(BackendServer s) {
        State st = s.state;
        s.post("user/voucher/myInfo", r -> {
            long user = r.user();
            int level = st.user(user).get("trustLevel").getAsInt();
            BigDecimal total = BigDecimal.ZERO, published = BigDecimal.ZERO, served = BigDecimal.ZERO;
            for (JsonObject l : State.list(st.seed.get("trustLevels"))) {
                if (l.get("level").getAsInt() == level) total = l.get("quota").getAsBigDecimal();
            }
            for (JsonObject p : st.products.values()) {
                if (p.get("publishedBy").getAsLong() == user && State.onSale(p)) published = published.add(p.get("price").getAsBigDecimal());
            }
            for (JsonObject o : st.orders) {
                if (o.get("sellerId").getAsLong() == user && o.get("state").getAsString().equals("finish")) served = served.add(o.get("totalFee").getAsBigDecimal());
            }
            return State.obj("level", level, "total", total, "published", published, "serverd", served,
                    "unpublish", total.subtract(published).subtract(served).max(BigDecimal.ZERO),
                    "remain", total.subtract(served).max(BigDecimal.ZERO));
        });
    }
}
