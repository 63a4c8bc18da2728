// Part of the stand-in for the app's server (see AppServer), written for this app: not the real server.
package stubserver;

import java.util.Map;

/**
 * The client/mall account endpoints that the app's Retrofit layer (retrofit/ApiUrl.java) calls,
 * on the same accounts and SMS codes as the api/Login ones. Account answers carry {token, userId,
 * phone, nickname, avatar} in data; the Retrofit layer sends the token back in the Authorization
 * header.
 */
final class MallApi extends Api {

    MallApi(Store store) {
        super(store);
    }

    @Override
    void register(Map<String, Route> routes) {
        routes.put("client/mall/user/login", this::login);
        routes.put("client/mall/user/code-login", this::codeLogin);
        routes.put("client/mall/user/register", this::registerUser);
        routes.put("client/mall/common/send-validation-code", this::sendCode);
        routes.put("client/mall/user/change-password", this::changePassword);
        routes.put("client/mall/user/info", this::info);
        routes.put("client/mall/user/upload-head", this::uploadHead);
    }

    private static Map<String, Object> user(Store.User u) {
        return obj("userId", String.valueOf(u.id), "phone", text(u.phone), "nickname", text(u.nick),
                "avatar", text(u.pic));
    }

    private static String phone(Request r) {
        return r.get("phone", "username", "mobile");
    }

    private Reply login(Request r) {
        String phone = phone(r);
        String password = r.get("password");
        if (phone.isEmpty() || password.isEmpty()) {
            return Reply.fail("账号和密码不能为空");
        }
        Store.User u = store.userByPhone(phone);
        if (u == null) {
            return Reply.fail("该账号未注册");
        }
        if (!password.equals(u.password)) {
            return Reply.fail("密码错误");
        }
        return session(u, "登录成功", user(u));
    }

    private Reply codeLogin(Request r) {
        String phone = phone(r);
        Store.User u = store.userByPhone(phone);
        if (u == null) {
            return Reply.fail("该手机号未注册");
        }
        Reply error = store.useCode(phone, r.get("code"));
        return error != null ? error : session(u, "登录成功", user(u));
    }

    private Reply registerUser(Request r) {
        String phone = phone(r);
        String password = r.get("password");
        if (!phone.matches("1\\d{10}")) {
            return Reply.fail("手机号格式不正确");
        }
        if (password.isEmpty()) {
            return Reply.fail("密码不能为空");
        }
        if (store.userByPhone(phone) != null) {
            return Reply.fail("该手机号已注册");
        }
        Store.User u = store.newUser(phone, password);
        return session(u, "注册成功", user(u));
    }

    private Reply sendCode(Request r) {
        String phone = phone(r);
        if (!phone.matches("1\\d{10}")) {
            return Reply.fail("手机号格式不正确");
        }
        String code = store.sendSmsCode(phone);
        return Reply.ok("验证码已发送：" + code, obj("phone", phone, "code", code));
    }

    private Reply changePassword(Request r) {
        String phone = phone(r);
        String password = r.get("password", "newPassword");
        Store.User u = store.userByPhone(phone);
        if (u == null) {
            return Reply.fail("该手机号未注册");
        }
        if (password.isEmpty()) {
            return Reply.fail("新的密码不能为空");
        }
        Reply error = store.useCode(phone, r.get("code"));
        if (error != null) {
            return error;
        }
        u.password = password;
        return Reply.ok("密码修改成功", user(u));
    }

    private Reply info(Request r) {
        Store.User me = me(r);
        return me == null ? Reply.login() : Reply.ok(user(me));
    }

    private Reply uploadHead(Request r) {
        Store.User me = me(r);
        if (me == null) {
            return Reply.login();
        }
        if (r.fileData == null || r.fileData.length == 0) {
            return Reply.fail("请选择头像图片");
        }
        me.pic = store.saveUpload(r.fileData, r.fileName, r.fileType);
        return Reply.ok("头像上传成功", user(me));
    }
}
