/*
 * Holds the app's server URLs as static strings, a helper that turns relative image paths into
 * absolute ones, and a version check. Most URLs spell out the host literally, and only the few
 * built from baseService near the end follow a change to mainUrl. versionDetection sends a GET to
 * newVersionUpdate through ApiClient and may show an update dialog that cannot be dismissed. It
 * then records in the shared static isComplete whether the installed version is current. The
 * result comes back through a listener, so callers can read isComplete only after the reply has
 * been handled.
 */
package com.misaza.qyg.retrofit;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.alibaba.fastjson.JSON;
import com.misaza.base.Toast.ToastUtil;
import com.misaza.base.util.SystemUtil;
import com.misaza.qyg.bean.VersionInfo;
import com.misaza.qyg.http.ApiClient;
import com.misaza.qyg.http.ResultListener;
import com.misaza.qyg.http.ReturnResultGET;

import java.util.HashMap;

public class AppConfig {

    /**
     * baseService is the same string as mainUrl. Constants concatenated from it resolve to mainUrl
     * plus their relative path, e.g. getBannerUrl becomes mainUrl followed by common/listBanner.
     */
    public final static String mainUrl = "http://app-server.example/";
    /**
     * Most fields below are public static but not final, so any code can reassign one at runtime
     * and every later reader sees the new value. The final ones, such as bankInfo and peizhi,
     * cannot change.
     */
    public final static String baseService = mainUrl;
    //获取提交验证码地址
    public static String getPhoneCodeUrl = "http://app-server.example/api/Login/send";
    //获取提交修改验证码地址
    public static String getPhoneCodeUrlModify = "http://app-server.example/api/Userinfo/send";
    //    登录
    public static String toLoginUrl = "http://app-server.example/api/Login/login";
    //    注册
    public static String toRegister = "http://app-server.example/api/Login/register";
    //    注册登录 手机号变更
    public static String bindPhoneNumber = "http://app-server.example/api/Login/bind_phone";
    //    获取中党、义道的接口
    public static String getZD = "http://app-server.example/api/dictionary/listByParentCode";
    //    获取中党、义道其它的接口
    public static String getOneZD = "http://app-server.example/api/dictionary/getByParentAndItem";


    public static String getCityList = "http://app-server.example/api/Config/citys";
    //    获取首页主界面信息
    public static String getHomeIndex = "http://app-server.example/api/index";
    //    获取标签
    public static String getTagList = "http://app-server.example/api/Login/tag";
    //    上传标签的接口
    public static String sendTags = "http://app-server.example/api/Login/settag";
    //    注册登录绑定手机号接口
    public static String WXLoginBindPhone = "http://app-server.example/api/Login/wx_login";
    //    微信登录绑定手机号
    public static String wechatBindingPhoneNumber = "http://app-server.example/api/Login/bind_phone";
    //    刷新登录
    public static String refreshToken = "http://app-server.example/api/frontBase/userThirdLogin/refreshLogin";

    //    获取直播的推拉流地址
    public static String getLiveStreamingAddress = "http://app-server.example/api/Live/apply_for_live";

    //    获取系统通知
    public static String systemInformation = "http://app-server.example/api/Userinfo/system_information";

    //    获取首页信息
    public static String getNewsList = "http://app-server.example/api/Index/information";

    ///*获取新闻的类型二级标签*/
    public static String getSecondaryTagList = "http://app-server.example/api/Config/information_type";


    public static String getNewsDetails = "http://app-server.example/api/Details/information";

    //    获取教学视频
    public static String getTeachingVideo = "http://app-server.example/api/Index/study";

    //    获取教学视频的二级标签
    public static String getTeachingVideoList = "http://app-server.example/api/Config/study_type";


    //信息收藏功能
    public static String informationClickCollection = "http://app-server.example/api/Details/informationcollect";


//    获取视频相关信息

    //    获取短视频信息
    public static String variousStarsShortVideo = "http://app-server.example/api/Index/short_video";
    //    获取视频详情
    public static String getVideoDetails = "http://app-server.example/api/Details/video";
    //    文章评论
    public static String videoComment = "http://app-server.example/api/Details/video_send_comment";

    //获取能上传的视频分类
    public static String videoCategoryList = "http://app-server.example/api/Config/myvideo";

    //视频分类筛选
    public static String videoClassification = "http://app-server.example/api/Config/video_select";

    //    短视频收藏
    public static String videoClickCollection = "http://app-server.example/api/Details/videocollect";

//获取主播列表的二级标签
    public static String getASmallListOfShortVideos = "http://app-server.example/api/Config/short_video_type";

    //预约的二级标签
    public static String getASmallListOfStudentAppointments = "http://app-server.example/api/Config/subscribe_type";

    //举行的二级标签
    public static String getSecondaryShowList = "http://app-server.example/api/Config/active_type";
    //历史楼事件的二级标签
    public static String getBuildingInfoList = "http://app-server.example/api/Config/famous_type";
    public static String getBSecondaryTagList = "http://app-server.example/api/Config/famous_type_small";
    //名赚火网信息的二级标签
    public static String getInfoList = "http://app-server.example/api/Config/information_big_type";

//    点击搜索查询接口
    public static String search = "http://app-server.example/api/Index/search";

//获取活动
    public static String getEventsAndShows = "http://app-server.example/api/Index/active";

//    获取名人故事
public static String getBNewsList = "http://app-server.example/api/Index/famous";

//获取学生预约

//    获取学生预约信息列表
public static String getStudentAppointment = "http://app-server.example/api/Index/subscribe";
//    获取预约详情
public static String getAppointment = "http://app-server.example/api/Details/appointment";
/*    参与者查看预约详情信息*/
public static String participantAppointmentDetails = "http://app-server.example/api/Details/subscribe_details";

//    直播的相关的接口

//    弹幕接口
public static String getLiveComment = "http://app-server.example/api/Live/look_commont";
//发送弹幕的接口
public static String sendComment = "http://app-server.example/api/Live/add_commont";
//直播的推流接口
public static String liveBroadcast = "http://app-server.example/api/Live/live";

//文章评论的接口
public static String informationComment = "http://app-server.example/api/Details/information_send_comment";

//文章回复评论的接口
public static String replyToComment ="http://app-server.example/api/Details/reply_comment";

//文章回复回复评论的接口
public static String replyToCommentComment ="http://app-server.example/api/Details/person_comment";

//分享
public static String share = "http://app-server.example/api/Details/share";

    //    获取VR的详情接口
    public static String getVRDetails = "http://app-server.example/api/Details/vr";
    //获取vr列表
    public static String Vr = "http://app-server.example/api/Index/vr";

    //未读消息接口
    public static String numberOfUnreadMessages = "http://app-server.example/api/Index/news_num";

//    系统消息为0的接口
    public static String clearNumberOfMessages = "http://app-server.example/api/Index/zero_clear";

    //    个人信息接口
    public static String personalInformation = "http://app-server.example/api/Index/myinfo";

    //用户收藏
    public static String myCollection = "http://app-server.example/api/Userinfo/mycollect";

    //用户预约
    public static String myAppointment = "http://app-server.example/api/Userinfo/mysubscribe";

    //用户视频
    public static String getMyVideo = "http://app-server.example/api/Userinfo/myvideo";

    //历史浏览
    public static String browsingHistory = "http://app-server.example/api/Userinfo/history";

    //获取评论回复
    public static String getMyReview = "http://app-server.example/api/Userinfo/mycomment";

    //回复我的消息
    public static String replyToMyMessage = "http://app-server.example/api/Userinfo/reply";

    //隐私协议
    public static String privacyAgreement = "http://app-server.example/api/Config/privacy";

    //用户协议
    public static String userAgreement = "http://app-server.example/api/Config/agreement";


    //关于我们
    public static String aboutUs = "http://app-server.example/api/Userinfo/about_us";

    //意见反馈
    public static String submitASuggestion = "http://app-server.example/api/Userinfo/feedback";

    //新版本更新
    public static String newVersionUpdate = "http://app-server.example/api/Config/revision";

    //上传头像
    public  static String upHead = "http://app-server.example/user/uploadAvatar";

    //绑定手机号码
    public static String upPhone = "http://app-server.example/api/frontBase/user/updatePhone";

    //获取用户信息
    public static String getUserByPhone = "http://app-server.example/api/frontBase/user/getUserByPhone";

    //上传直播封面
    public static String uploadLiveCover = "http://app-server.example/api/Live/liveuploads";

    //    上传短视频
    public static String uploadVideo = "http://app-server.example/api/Userinfo/upload_video";
    //    上传短视频封面
    public static String uploadPictures = "http://app-server.example/api/Userinfo/upload_video_img";

    //    添加标题描述 发布短视频
    public static String addVideo = "http://app-server.example/api/Userinfo/add_video";

    //    修改密码  post
    public static String  up_Password = "http://app-server.example/api/frontBase/user/updatePassword";

    //获取更新的地址
    public static String checkVersion = "http://app-server.example/common/versionUpdate";

    public static String UserInfo = "http://app-server.example/user/getUserInfo";
    //获取忘记密码信息
    public  static String forgetpasswordUrl = "http://app-server.example/user/forgetPwd";

    //上传修改头像
    public static String editAvatar = "http://app-server.example/api/Userinfo/editheadimg";

//    修改实名认证
public static String  identityNumber= "http://app-server.example/api/Userinfo/editidcard";

//    修改昵称
public static String editNickName = "http://app-server.example/api/Userinfo/editnickname";

//    修改量名认证名字
public static String actualName = "http://app-server.example/api/Userinfo/editname";

//    修改性别
public static String editGender = "http://app-server.example/api/Userinfo/editsex";
//    修改密码
public static String changePassword = "http://app-server.example/api/Userinfo/retrieve_password";

public static String deletePersonalRecord = "http://app-server.example/api/Userinfo/history_manage";


//删除信息收藏
public static String uncollect = "http://app-server.example/api/Userinfo/collect_manage";

//获取直播间状态
public static String getLiveStatus = "http://app-server.example/api/Live/live_status";

public static String getUserMessageList = "http://app-server.example/api/frontBase/user/listUserByids";


public static  String upDataNickName = "http://app-server.example/user/updateNickName";

public static String upDataPassword = "http://app-server.example/user/updatePassword";
//  钱包是否存在
public static final String bankInfo = "http://app-server.example/wallet/getAccount";

public static String  addPayPassword = "http://app-server.example/wallet/create";

public static String  addBank = "http://app-server.example/wallet/updateAccount";

public static String  addAliPay = "http://app-server.example/api/frontBase/user/updateAlipay";

public static String  upPassword = "http://app-server.example/wallet/update";
//忘记支付密码
public static String  forgetPassword = "http://app-server.example/wallet/forgetPwd";
//云豆排名
public static String getFunMoneyRank = "http://app-server.example/api/frontBase/userCenter/pageFunMoneyRank";
/*获取系统设置消息*/
public static String getMessageSet = "http://app-server.example/api/redPacket/roomMessage/getAll";
public static String getMGCH = "http://app-server.example/api/frontBase/wordInfo/list";

//获取云豆与秒数
public static final String peizhi = "http://app-server.example/common/getConfig";
//获取验证码
public static final String tuxingCode = "http://app-server.example/common/getCaptcha";
//获取banner广告接口
public static final String getBannerUrl = baseService+"common/listBanner";
/**
 * This is concatenated from baseService when the class loads, so unlike the literal URLs above it
 * tracks mainUrl.
 */
public static  final  String upDataRealName =  baseService+"user/updateRealName";
/**
 * Shared outcome of versionDetection, false by default. It becomes true only when the server's
 * version number is not above the installed one. It becomes false after a failure, an empty reply
 * or an offered update. It is left unchanged when the reply parses to null.
 */
public static boolean isComplete ;
    /**
     * Host prefix for image paths, kept separate from mainUrl. checkimg prepends it to paths that
     * are not already absolute.
     */
    public final static String ImageMainUrl = "http://192.168.1.4:8080/";
    /**
     * Ends in '=' so that appending a code gives a complete query fragment, e.g. QR + "AB12" gives
     * ?inviteCode=AB12.
     */
    public static String QR = "?inviteCode=";
public static String checkimg(String imgUrl) {
        // Null maps to an empty string rather than null, so callers can pass the result on without
        // a null check.
        if (imgUrl == null)
            return "";
        else if (!imgUrl.contains("http://") && !imgUrl.contains("https://"))
            return ImageMainUrl + imgUrl;
        else
            return imgUrl;
    }


/**
 * This URL and the next two are concatenated from baseService when the class loads, so they follow
 * mainUrl.
 */
public static String bannerUrl = baseService+"api/carouselFigure/list";

public static String about = baseService+"api/frontBase/user/aboutOur";

public static final String monthMoney = baseService+"award/getTodayAndMonthAward";

    /** Checks for a newer version; the outcome reaches isComplete when the answer comes. */
    public static void versionDetection(Context context){
        // No query parameters are sent. The empty map is passed because the ApiClient call takes
        // one.
        HashMap<String,Object> params = new HashMap<>();
        // The outcome arrives through the listener rather than a return value, so isComplete is
        // meaningful only after onSuccess or onFailure has run. The Chinese text is a status label
        // passed along with the URL.
        ApiClient.requestNetHandleNGet(context, AppConfig.newVersionUpdate, "正在检测", params, new ResultListener() {
            @Override
            public void onSuccess(String data, String msg) {
                // resultsAnalysisQuietly pulls the payload out of the raw reply. A null or empty
                // result counts as no version information.
                final String resultJson = ReturnResultGET.resultsAnalysisQuietly(data);

                // A null or empty payload leaves no usable answer, so the check is marked
                // incomplete.
                if (resultJson == null || "".equals(resultJson)){
                    isComplete = false;
                }else {
                    // fastjson maps the JSON fields onto VersionInfo. If the result is null,
                    // neither branch below runs and isComplete keeps its previous value.
                    final VersionInfo versionInfo = JSON.parseObject(resultJson, VersionInfo.class);
                    if (versionInfo != null){
                        // Compares the server's version number with the installed one. For
                        // example, server 12 against installed 11 shows the dialog, while 11
                        // against 11 marks the check complete.
                        if (versionInfo.getApp_no() > SystemUtil.getAppVersionNumber()){
                            // The dialog has only an update button and setCancelable(false), so
                            // the back key and outside taps do not close it. The context must be
                            // able to host a dialog, such as an Activity.
                            new AlertDialog.Builder(context).setTitle("新版本")
                                    .setMessage(versionInfo.getApp_infor())
                                    .setPositiveButton("更新", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // The link text from the reply becomes the data of a
                                            // VIEW intent, so the system opens whichever app
                                            // handles that URI, typically a browser for an http
                                            // link.
                                            String downLink = versionInfo.getApp_link();
                                            Intent intent = new Intent();
                                            Uri content_url = Uri.parse(downLink);
                                            intent.setData(content_url);
                                            intent.setAction(Intent.ACTION_VIEW);
                                            context.startActivity(intent);
                                        }
                                    }).setCancelable(false).show();
                            // An available update leaves isComplete false while the dialog is
                            // still showing.
                            isComplete = false;
                        }else {
                            // An equal or older server version means the installed app is current.
                            isComplete = true;
                        }
                    }
                }
            }
            @Override
            public void onFailure(String msg) {
                // The failure message is shown to the user before the check is marked incomplete.
                ToastUtil.toast(msg);
                isComplete = false;
            }
        });
    }
}
