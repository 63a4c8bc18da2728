// Part of the stand-in for the app's server (see AppServer), written for this app: not the real server.
package stubserver;

import java.util.Map;

/** Accounts and the user's own profile: SMS codes, register, log in, WeChat, phone, password, edits. */
final class AccountApi extends Api {

    AccountApi(Store store) {
        super(store);
    }

    @Override
    void register(Map<String, Route> routes) {
        routes.put("api/login/send", this::sendCode);
        routes.put("api/login/register", this::registerUser);
        routes.put("api/login/login", this::login);
        routes.put("api/login/wx_login", this::wxLogin);
        routes.put("api/login/bind_phone", this::bindPhone);
        routes.put("api/login/tag", this::tags);
        routes.put("api/login/settag", this::setTags);
        routes.put("api/userinfo/retrieve_password", this::retrievePassword);
        routes.put("api/index/myinfo", this::myInfo);
        routes.put("api/userinfo/editnickname", this::editNickname);
        routes.put("api/userinfo/editsex", this::editSex);
        routes.put("api/userinfo/editidcard", this::editIdCard);
        routes.put("api/userinfo/editname", this::editName);
        routes.put("api/userinfo/editheadimg", this::editHeadImg);
        routes.put("api/userinfo/feedback", this::feedback);
    }

    private static String phone(Request r) {
        return r.get("User_phone");
    }

    private static boolean validPhone(String phone) {
        return phone.matches("1\\d{10}");
    }

    private Reply sendCode(Request r) {
        String phone = phone(r);
        if (!validPhone(phone)) {
            return Reply.fail("手机号格式不正确");
        }
        String code = store.sendSmsCode(phone);
        return Reply.ok("验证码已发送：" + code, obj("User_phone", phone, "code", code));
    }

    private Reply registerUser(Request r) {
        String phone = phone(r);
        String password = r.get("User_password");
        if (!validPhone(phone)) {
            return Reply.fail("手机号格式不正确");
        }
        if (password.isEmpty()) {
            return Reply.fail("密码不能为空");
        }
        if (store.userByPhone(phone) != null) {
            return Reply.fail("该手机号已注册");
        }
        Reply error = store.useCode(phone, r.get("code"));
        if (error != null) {
            return error;
        }
        Store.User wechat = r.get("weChatCode").isEmpty() ? null : store.wechatUser(r.get("weChatCode"));
        Store.User u = store.newUser(phone, password);
        if (wechat != null && wechat.phone == null) {
            store.users.remove(wechat);
            u.wxAccount = wechat.wxAccount;
        }
        u.realName = r.get("Real_name");
        u.idCard = r.get("Iden_id");
        store.notify(u.id, "注册成功", "欢迎加入，" + u.nick + "！");
        return session(u, "注册成功", obj("User_id", String.valueOf(u.id)));
    }

    private Reply login(Request r) {
        String phone = phone(r);
        String password = r.get("User_password");
        if (phone.isEmpty() || password.isEmpty()) {
            return Reply.fail("手机号和密码不能为空");
        }
        Store.User u = store.userByPhone(phone);
        if (u == null) {
            return Reply.fail("该手机号未注册");
        }
        if (u.password == null || !u.password.equals(password)) {
            return Reply.fail("密码错误");
        }
        return session(u, "登录成功", obj("User_id", String.valueOf(u.id), "Nick_name", u.nick));
    }

    /**
     * A WeChat code stands for one WeChat account (register and bind_phone link it to a phone). The
     * token comes in the body only, for the app to keep: bind_phone 0 (no phone yet) gives the
     * token that bind_phone takes.
     */
    private Reply wxLogin(Request r) {
        String code = r.get("code");
        if (code.isEmpty()) {
            return Reply.fail("微信授权失败");
        }
        Store.User u = store.wechatUser(code);
        int bound = u.phone == null ? 0 : 1;
        return Reply.ok(bound == 0 ? "请绑定手机号" : "登录成功", obj()).top("bind_phone", bound)
                .top("token", store.newToken(u));
    }

    /**
     * Sets the user's phone after checking the code. For a WeChat user without a phone (its
     * token sent as a parameter), the phone's account takes that WeChat account and answers
     * bind_phone 1 with its token in the body; a phone without an account answers bind_phone 0,
     * for the app to register it.
     */
    private Reply bindPhone(Request r) {
        Store.User me = me(r);
        if (me == null) {
            return Reply.login();
        }
        String phone = phone(r);
        if (!validPhone(phone)) {
            return Reply.fail("手机号格式不正确");
        }
        if (phone.equals(me.phone)) {
            return Reply.fail("新手机号与当前手机号相同");
        }
        Store.User owner = store.userByPhone(phone);
        boolean wechat = me.phone == null;
        if (owner != null && !(wechat && owner.wxAccount == null)) {
            return Reply.fail("该手机号已被其他账号绑定");
        }
        Reply error = store.useCode(phone, r.get("code"));
        if (error != null) {
            return error;
        }
        if (wechat && owner == null) {
            return Reply.ok("该手机号未注册，请先注册", obj("User_phone", phone)).top("bind_phone", 0);
        }
        if (wechat) {
            owner.wxAccount = me.wxAccount;
            store.users.remove(me);
            return Reply.ok("绑定成功", obj("User_phone", phone)).top("bind_phone", 1)
                    .top("token", store.newToken(owner));
        }
        me.phone = phone;
        return Reply.ok("绑定成功", obj("User_phone", phone, "bind_phone", 1));
    }

    private Reply tags(Request r) {
        return Reply.ok(store.seed.tags);
    }

    private Reply setTags(Request r) {
        Store.User me = me(r);
        if (me == null) {
            return Reply.login();
        }
        me.tags = r.getList("tags");
        return Reply.ok(me.tags.isEmpty() ? "未选择标签" : "标签设置成功：" + String.join(",", me.tags), obj("tags", me.tags));
    }

    /** Sets a new password after checking the SMS code. */
    private Reply retrievePassword(Request r) {
        String phone = phone(r);
        String code = r.get("code");
        String password = r.get("User_password");
        if (code.isEmpty()) {
            return Reply.fail("验证码不能为空");
        }
        if (password.isEmpty()) {
            return Reply.fail("新的密码不能为空");
        }
        Store.User u = store.userByPhone(phone);
        if (u == null) {
            return Reply.fail("该手机号未注册");
        }
        Reply error = store.useCode(phone, code);
        if (error != null) {
            return error;
        }
        u.password = password;
        return Reply.ok("密码修改成功", obj("User_phone", phone));
    }

    static Map<String, Object> userInfo(Store.User u) {
        return obj("User_id", String.valueOf(u.id), "Real_name", text(u.realName), "Iden_id", text(u.idCard),
                "User_phone", text(u.phone), "bind_wx", u.wxAccount == null ? "0" : "1",
                "Nick_name", text(u.nick), "User_pic", text(u.pic), "User_sex", text(u.sex),
                "Sort_id", text(u.sortId));
    }

    /** The user, with is_play of the user's live room (0 without one). */
    private Reply myInfo(Request r) {
        Store.User me = me(r);
        if (me == null) {
            return Reply.login();
        }
        Map<String, Object> info = userInfo(me);
        Store.Live room = store.live(me.id);
        info.put("is_play", room == null ? 0 : room.playing);
        return Reply.ok(info);
    }

    private Reply editNickname(Request r) {
        Store.User me = me(r);
        if (me == null) {
            return Reply.login();
        }
        String nick = r.get("nickname");
        if (nick.isEmpty()) {
            return Reply.fail("昵称不能为空");
        }
        if (nick.length() > 20) {
            return Reply.fail("昵称不能超过20个字");
        }
        me.nick = nick;
        return Reply.ok("昵称修改成功", userInfo(me));
    }

    private Reply editSex(Request r) {
        Store.User me = me(r);
        if (me == null) {
            return Reply.login();
        }
        String sex = r.get("User_sex");
        if (!sex.equals("男") && !sex.equals("女")) {
            return Reply.fail("性别只能是男或女");
        }
        me.sex = sex;
        return Reply.ok("性别修改成功", userInfo(me));
    }

    private Reply editIdCard(Request r) {
        Store.User me = me(r);
        if (me == null) {
            return Reply.login();
        }
        String id = r.get("Iden_id");
        if (id.isEmpty()) {
            return Reply.fail("身份证号不能为空");
        }
        me.idCard = id;
        return Reply.ok("身份证号修改成功", userInfo(me));
    }

    private Reply editName(Request r) {
        Store.User me = me(r);
        if (me == null) {
            return Reply.login();
        }
        String name = r.get("Real_name");
        if (name.isEmpty()) {
            return Reply.fail("姓名不能为空");
        }
        me.realName = name;
        return Reply.ok("实名信息修改成功", userInfo(me));
    }

    private Reply editHeadImg(Request r) {
        Store.User me = me(r);
        if (me == null) {
            return Reply.login();
        }
        if (r.fileData == null || r.fileData.length == 0) {
            return Reply.fail("请选择头像图片");
        }
        me.pic = store.saveUpload(r.fileData, r.fileName, r.fileType);
        return Reply.ok("头像修改成功", null).top("User_pic", me.pic);
    }

    private Reply feedback(Request r) {
        Store.User me = me(r);
        if (me == null) {
            return Reply.login();
        }
        String content = r.get("Message_content");
        if (content.isEmpty()) {
            return Reply.fail("建议内容为空");
        }
        Store.Feedback f = new Store.Feedback();
        f.user = me.id;
        f.content = content;
        f.time = Store.now();
        store.feedback.add(f);
        return Reply.ok("提交成功", obj("Message_content", content));
    }
}
