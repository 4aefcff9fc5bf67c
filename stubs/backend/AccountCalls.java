// Stand-in for the backend's sign-in and account calls: SMS codes (printed, as the SMS gateway would
// send them), phone and WeChat log in, tokens, logout and user info, computed from State.
package backend;

import com.google.gson.JsonObject;

import java.security.SecureRandom;

class AccountCalls {
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final long RESEND_MS = 60_000, CODE_VALID_MS = 10 * 60_000;

    static void register(BackendServer s) {
        State st = s.state;
        s.post("open/authCode", r -> {
            String mobile = r.str("mobile");
            if (mobile == null || !mobile.matches("1\\d{10}")) throw new BackendServer.Refusal(1001, "请输入正确的手机号");
            String[] last = st.smsCodes.get(mobile);
            long wait = last == null ? 0 : Long.parseLong(last[1]) + RESEND_MS - System.currentTimeMillis();
            if (wait > 0) return State.obj("isSend", false, "remain", (wait + 999) / 1000);
            sendCode(st, mobile);
            return State.obj("isSend", true, "remain", RESEND_MS / 1000);
        });
        s.post("login/code", r -> {
            String mobile = r.str("mobile");
            if (!validCode(st, mobile, r.str("code"))) throw new BackendServer.Refusal(1002, "验证码错误或已过期");
            String openid = r.str("tempToken") == null ? null : st.pendingWechat.get(r.str("tempToken"));
            if (r.str("tempToken") != null && openid == null) throw new BackendServer.Refusal(1002, "微信授权已失效，请重新登录");
            st.smsCodes.remove(mobile);
            Long id = st.userByField("mobile", mobile);
            if (id == null) id = st.newUser(mobile);
            if (openid != null) {
                Long other = st.userByField("openid", openid);
                if (other != null && other.longValue() != id) throw new BackendServer.Refusal(1005, "该微信已绑定其他手机号");
                st.user(id).addProperty("openid", openid);
                st.pendingWechat.remove(r.str("tempToken"));
            }
            return login(st, id);
        });
        // WeChat's code exchange is a sign-in service: here the code stands for the WeChat account.
        s.post("login/wechat", r -> {
            String code = r.str("code");
            if (code == null || code.isEmpty()) throw new BackendServer.Refusal(1001, "微信授权失败");
            String openid = "wx-" + code;
            Long id = st.userByField("openid", openid);
            if (id != null) return login(st, id);
            String temp = token();
            st.pendingWechat.put(temp, openid);
            return State.obj("mobileAuth", true, "token", temp);
        });
        s.post("user/auth/wechat", r -> {
            long user = r.user();
            // Unlike WeChat's own code exchange, which accepts each code once and refuses a code
            // it did not issue, any code here, even an empty or reused one, binds the account
            // "wx-" plus that code.
            String openid = "wx-" + r.str("code");
            Long other = st.userByField("openid", openid);
            if (other != null && other != user) throw new BackendServer.Refusal(1005, "该微信已绑定其他账号");
            st.user(user).addProperty("openid", openid);
            return null;
        });
        s.post("user/auth/wechatCancel", r -> {
            st.user(r.user()).remove("openid");
            return null;
        });
        s.post("logout", r -> {
            if (r.token != null) st.tokens.remove(r.token);
            return null;
        });
        s.post("user/info", r -> {
            long user = r.user();
            return st.userView(user, user);
        });
        s.post("open/user/detail", r -> st.userView(r.num("userId"), r.viewer()));
        s.post("open/rcim/user/myRCToken", r -> {
            long user = r.user();
            return State.obj("userId", user, "rcToken", st.rcToken(user));
        });
    }

    /** Sends a new six-digit code to the phone, as the SMS gateway would (printed), and keeps it. */
    static void sendCode(State st, String mobile) {
        String code = String.format("%06d", RANDOM.nextInt(1_000_000));
        st.smsCodes.put(mobile, new String[]{code, String.valueOf(System.currentTimeMillis())});
        System.out.println("SMS to " + mobile + ": " + code);
    }

    /** True when the code is the last one sent to the phone and not older than ten minutes. */
    static boolean validCode(State st, String mobile, String code) {
        String[] sent = mobile == null ? null : st.smsCodes.get(mobile);
        return sent != null && sent[0].equals(code) && Long.parseLong(sent[1]) + CODE_VALID_MS >= System.currentTimeMillis();
    }

    private static JsonObject login(State st, long id) {
        String token = token();
        st.tokens.put(token, id);
        return State.obj("mobileAuth", false, "token", token, "user", st.userView(id, id));
    }

    private static String token() {
        byte[] b = new byte[16];
        RANDOM.nextBytes(b);
        StringBuilder hex = new StringBuilder();
        for (byte x : b) hex.append(String.format("%02x", x));
        return hex.toString();
    }
}
