/*
 * Turns a raw server response into its payload string by parsing it with fastjson into ServerData
 * and switching on its code. Code 200 with non-null data yields the data's toString. Codes 1 and 0
 * clear the stored token. Any other outcome yields an empty string, with the server message
 * usually shown as a toast. The variants differ only in which cases toast and in the result type.
 */
package com.misaza.qyg.http;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.misaza.base.Toast.ToastUtil;
import com.misaza.qyg.base.Storage;
import com.misaza.qyg.bean.ResultInfo;

public class ReturnResultGET {
    /**
     * Returns "" unless code is 200 and data is non-null, so callers treat an empty result as
     * failure; malformed text makes fastjson throw instead of reaching the else branch.
     */
    public static String resultsAnalysis(String result, Context context) {
        String jsonResult = "";
        ServerData sData = JSON.parseObject(result, ServerData.class);
        if (sData != null) {
            switch (sData.getCode()) {
                case 200:

                    if (sData.getData() != null) {
                        // Data arrives as whatever object fastjson built, so toString renders a
                        // nested JSON object back into JSON text for a second parse by the caller.
                        jsonResult = sData.getData().toString();

                    } else {
                        ToastUtil.toast(sData.getMsg());
                    }
                    break;
                case 1://您已经退出
                    ToastUtil.toast(sData.getMsg());
                    // Clearing the token after the toast means later requests go out without it
                    // until a new one is stored.
                    Storage.clearToken();
                    break;
                case 0://您已经退出
                    ToastUtil.toast(sData.getMsg());
                    Storage.clearToken();
                    break;
                default:
                    ToastUtil.toast(sData.getMsg());
                    break;
            }
        } else {
            ToastUtil.toast("解析异常");
        }
        return jsonResult;
    }
    public static String resultsAnalysis(String result) {
        String jsonResult = "";
        ServerData sData = JSON.parseObject(result, ServerData.class);
        if (sData != null) {
            switch (sData.getCode()) {
                case 200:

                    if (sData.getData() != null) {
                        jsonResult = sData.getData().toString();

                    } else {
                        ToastUtil.toast(sData.getMsg());
                    }
                    break;
                case 1://您已经退出
                    ToastUtil.toast(sData.getMsg());
                    Storage.clearToken();
                    break;
                case 0://您已经退出
                    ToastUtil.toast(sData.getMsg());
                    Storage.clearToken();
                    break;
                default:
                    ToastUtil.toast(sData.getMsg());
                    break;
            }
        } else {
            ToastUtil.toast("解析异常");
        }
        return jsonResult;
    }

    /**
     * Same branching as the methods above, but only an unparsable response raises a toast; server
     * messages are never shown.
     */
    public static String resultsAnalysisQuietly(String result) {
        String jsonResult = "";
        ServerData sData = JSON.parseObject(result, ServerData.class);
        if (sData != null) {
            switch (sData.getCode()) {
                case 200:

                    if (sData.getData() != null) {
                        jsonResult = sData.getData().toString();

                    }
                    break;
                case 1://您已经退出
                    Storage.clearToken();
                    break;
                case 0://您已经退出
                    Storage.clearToken();
                    break;
                default:
                    break;
            }
        } else {
            ToastUtil.toast("解析异常");
        }
        return jsonResult;
    }

    /**
     * Unlike the string variants, code 1 falls to default here and the stored token is left
     * untouched.
     */
    public static ResultInfo resultsAnalysisByS(String result) {
        ResultInfo resultInfo = new ResultInfo();
        ServerData sData = JSON.parseObject(result, ServerData.class);
        if (sData != null) {
            switch (sData.getCode()) {
                case 200:
                    if (sData.getData() != null) {
                        resultInfo.setJson(sData.getData().toString());
                        // The code is copied only on this path, so any other outcome leaves
                        // ResultInfo's code and json at whatever its constructor sets.
                        resultInfo.setCode(sData.getCode());
                    } else {
                        ToastUtil.toast(sData.getMsg());
                    }
                    break;
                case 0://您已经退出
                    ToastUtil.toast(sData.getMsg());
                    break;
                default:
                    ToastUtil.toast(sData.getMsg());
                    break;
            }
        } else {
            ToastUtil.toast("解析异常");
        }

        return resultInfo;
    }

}
