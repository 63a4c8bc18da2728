package com.misaza.qyg.retrofit.bean;

/**
 * The data of a client/mall account answer: the session token of a login, the user, and the code
 * a send-validation-code answer carries. Empty fields are left out of toString.
 */
public class ServerData {
    private String token;
    private String userId;
    private String phone;
    private String nickname;
    private String avatar;
    private String code;

    public String getToken() {
        return token;
    }

    public String getCode() {
        return code;
    }

    @Override
    public String toString() {
        StringBuilder text = new StringBuilder();
        String[][] fields = {{"userId", userId}, {"phone", phone}, {"nickname", nickname},
                {"avatar", avatar}, {"code", code}, {"token", token}};
        for (String[] field : fields) {
            if (field[1] != null && !field[1].isEmpty()) {
                text.append(text.length() == 0 ? "" : " ").append(field[0]).append('=').append(field[1]);
            }
        }
        return text.toString();
    }
}
