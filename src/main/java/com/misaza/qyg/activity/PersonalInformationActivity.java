/*
 * Shows the signed-in user's profile and lets the user edit it. getPersonalInformation fetches the
 * profile and fills the name, avatar, sex, ID-number and real-name views; it runs in initLogic and
 * again whenever an editor screen started with request code 2 returns. The nickname, ID-number and
 * real-name rows open separate editor screens. The gender row opens a bottom dialog whose choice
 * is posted by editGender. The avatar row opens a camera or gallery picker; the cropped image
 * comes back in onActivityResult and is uploaded by saveHead, which then shows the stored picture.
 */
package com.misaza.qyg.activity;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.misaza.base.ImageLoad.GlideUtils;
import com.misaza.base.Toast.ToastUtil;
import com.misaza.qyg.R;
import com.misaza.qyg.base.BaseActivity;
import com.misaza.qyg.bean.HeadInfo;
import com.misaza.qyg.bean.UserInfo;
import com.misaza.qyg.entity.EventCenter;
import com.misaza.qyg.http.ApiClient;
import com.misaza.qyg.http.ResultListener;
import com.misaza.qyg.http.ReturnResultGET;
import com.misaza.qyg.retrofit.AppConfig;
import com.misaza.qyg.widget.dialog.CommonDialog;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PersonalInformationActivity extends BaseActivity {


    @BindView(R.id.bar)
    View bar;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.toolbar_subtitle)
    TextView toolbarSubtitle;
    @BindView(R.id.img_right)
    ImageView imgRight;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.ll_bound_sex)
    LinearLayout llBoundSex;
    @BindView(R.id.tv_sex)
    TextView tvSex;


    @BindView(R.id.ll_name)
    LinearLayout llName;
    /**
     * Path of the most recently picked image, taken from the cropped file when the picker produced
     * one. It is set in onActivityResult and passed straight to saveHead.
     */
    private String img_path;

    /**
     * Holds the gender dialog so a dialog that is still showing can be closed before a new one is
     * built, and so the row click handlers can close the current one.
     */
    CommonDialog commonDialog;
    @BindView(R.id.img_head)
    ImageView imgHead;
    @BindView(R.id.tv_name)
    TextView tvName;

    @BindView(R.id.tv_id_num)
    TextView tvIdNum;
    @BindView(R.id.tv_real_name)
    TextView tvRealName;


    @BindView(R.id.ll_avatar)
    LinearLayout llAvatar;
    @BindView(R.id.ll_id_num)
    LinearLayout llIdNum;
    @BindView(R.id.ll_real_name)
    LinearLayout llRealName;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_personal_information);
        // Binding has to follow setContentView because the ids are looked up in the inflated
        // layout; the @BindView fields stay null until this call.
        ButterKnife.bind(this);

    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {

    }

    @Override
    protected void initLogic() {
        // The request is asynchronous, so the click listeners below are attached before any
        // profile data arrives, and the views fill in later from the callback.
        getPersonalInformation();



        toolbarTitle.setText("个人信息");

        llName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 2 is shared by all three editor screens. onActivityResult reloads
                // the whole profile for that code and reads no data from the returned intent. The
                // current nickname is passed under the key "nickename" so the editor can show it.
                startActivityForResult(new Intent(PersonalInformationActivity.this, NickNameActivity.class)
                        .putExtra("nickename",tvName.getText().toString()),2);

            }
        });

        llBoundSex.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialogSex();
            }
        });

        llAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toSelectPic();
            }
        });

        llIdNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(getApplication(), IdentityNumberActivity.class),2);
            }
        });

        llRealName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(getApplication(), RealNameActivity.class),2);
            }
        });

    }

    /**
     * A new bottom dialog is built on every tap, after any visible one is dismissed. Each row
     * posts its value through editGender and closes the dialog straight away; the sex label
     * changes only later, when the server reports success.
     */
    private void showDialogSex() {

        if (commonDialog != null && commonDialog.isShowing()) {
            commonDialog.dismiss();
        }

        commonDialog = new CommonDialog.Builder(this)
                .fullWidth()
                .fromBottom()
                .setView(R.layout.dialog_choice_sex)
                .create();

        LinearLayout llMan = (LinearLayout) commonDialog.getView(R.id.ll_man);
        LinearLayout llFemale = (LinearLayout) commonDialog.getView(R.id.ll_female);
        llMan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same literal is sent as the User_sex value and later shown in tvSex, so the
                // label always matches what was posted.
                editGender("男");
                commonDialog.dismiss();
            }
        });
        llFemale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editGender("女");

                commonDialog.dismiss();
            }
        });


        commonDialog.show();


    }

    /**
     * The two checks are independent. Code 2 triggers a reload whatever the resultCode, so backing
     * out of an editor also refreshes the profile. Picker results arrive under
     * PictureConfig.CHOOSE_REQUEST.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if(requestCode == 2){
            getPersonalInformation();
        }
        switch (requestCode) {
            case PictureConfig.CHOOSE_REQUEST:
                // 图片/视频选择结果回调
                List<LocalMedia> images = PictureSelector.obtainMultipleResult(data);

                // The picker runs in single-selection mode, so only the first entry is used. Crop
                // is enabled, so the cropped path is used when the entry reports a crop.
                if (images.size() > 0) {
                    if (images.get(0).isCut()) {
                        img_path = images.get(0).getCutPath();
                    } else {
                        img_path = images.get(0).getPath();
                    }

                    saveHead(img_path);

                }
                break;
        }

    }

    /**
     * Builds a bottom dialog with three rows: tv_cell only closes it, tv_xiangji opens the camera,
     * and tv_xiangce opens the gallery. Both pickers use the same settings (one image, 1:1 crop,
     * circular dimmed layer) and return under CHOOSE_REQUEST, which onActivityResult passes on to
     * saveHead.
     */
    private void toSelectPic() {
        final CommonDialog.Builder builder = new CommonDialog.Builder(this)
                .fullWidth()
                .fromBottom()
                .setView(R.layout.dialog_select_head);

        builder.setOnClickListener(R.id.tv_cell, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                builder.dismiss();

            }
        });


        builder.setOnClickListener(R.id.tv_xiangji, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                builder.dismiss();

                PictureSelector.create(PersonalInformationActivity.this)
                        .openCamera(PictureMimeType.ofImage())
                        .selectionMode(PictureConfig.SINGLE)
                        .withAspectRatio(1, 1)
                        .enableCrop(true)// 是否裁剪
                        .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                        .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                        .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                        .circleDimmedLayer(true)// 是否圆形裁剪
                        .forResult(PictureConfig.CHOOSE_REQUEST);
            }
        });
        builder.setOnClickListener(R.id.tv_xiangce, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                builder.dismiss();

                PictureSelector.create(PersonalInformationActivity.this)
                        .openGallery(PictureMimeType.ofImage())
                        .selectionMode(PictureConfig.SINGLE)
                        .withAspectRatio(1, 1)
                        .enableCrop(true)// 是否裁剪
                        .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                        .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                        .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                        .circleDimmedLayer(true)// 是否圆形裁剪
                        .forResult(PictureConfig.CHOOSE_REQUEST);
            }
        });

        builder.create().show();
    }


    /**
     * The path is turned into a File and uploaded to AppConfig.editAvatar. On success the response
     * body is parsed as HeadInfo, and its user_pic, passed through AppConfig.checkimg, is loaded
     * as a circle into imgHead with the default avatar as placeholder. On failure the server
     * message is toasted and the old avatar stays.
     */
    public void saveHead(String img_path) {

        File img = uriToFile(Uri.parse(img_path), PersonalInformationActivity.this);

        ApiClient.requestNetHandleFile(this, AppConfig.editAvatar, "", img, new ResultListener() {
            @Override
            public void onSuccess(String msg, String info) {
                ToastUtil.toast(info);
                HeadInfo headInfo = JSON.parseObject(msg, HeadInfo.class);

                GlideUtils.loadCircleImage(AppConfig.checkimg(headInfo.getUser_pic()), imgHead, R.mipmap.img_default_avatar);


            }

            @Override
            public void onFailure(String msg) {
                ToastUtil.toast(msg);
            }
        });


    }

    /**
     * Queries the media store's DATA column for the URI and reads the first row. When the query
     * returns no cursor, the URI's own path component is used instead.
     */
    private File uriToFile(Uri uri, Activity activity) {
        String path;
        String[] proj = {MediaStore.Images.Media.DATA};
        Cursor cursor = activity.managedQuery(uri, proj, null, null, null);
        if (cursor == null) {
            path = uri.getPath();
        } else {
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            path = cursor.getString(column_index);
        }

        return new File(path);
    }

    /**
     * Posts {"User_sex": sex} to AppConfig.editGender. On success the server's info text is
     * toasted and tvSex is updated; on failure only the message is toasted and the label keeps its
     * old value.
     */
    private void editGender(final String sex) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("User_sex", sex);
        ApiClient.requestNetHandle(this, AppConfig.editGender, "", map, new ResultListener() {
            @Override
            public void onSuccess(String msg, String info) {
                ToastUtil.toast(info);
                tvSex.setText(sex);
            }

            @Override
            public void onFailure(String msg) {
                ToastUtil.toast(msg);
            }
        });


    }


    /**
     * Sends a GET to AppConfig.personalInformation with no parameters. resultsAnalysisQuietly
     * extracts the payload; a null or empty payload leaves every view unchanged and shows nothing.
     * Otherwise the parsed UserInfo fills the nickname, avatar, sex, ID number and real name.
     */
    private void getPersonalInformation() {
        HashMap<String, Object> map = new HashMap<String, Object>();

        ApiClient.requestNetHandleNGet(this, AppConfig.personalInformation, "", map, new ResultListener() {
            @Override
            public void onSuccess(String msg, String info) {
                String resultJson = ReturnResultGET.resultsAnalysisQuietly(msg);

                if (resultJson != null && !"".equals(resultJson)) {
                    UserInfo userInfo = JSON.parseObject(resultJson, UserInfo.class);
                    if(userInfo != null){
                        tvName.setText(userInfo.getNick_name());

                        GlideUtils.loadCircleImage(AppConfig.checkimg(userInfo.getUser_pic()),imgHead, R.mipmap.img_default_avatar);
                        tvSex.setText(userInfo.getUser_sex());

                        tvIdNum.setText(userInfo.getIden_id());
                        tvRealName.setText(userInfo.getReal_name());

                    }


                }




            }

            @Override
            public void onFailure(String msg) {
                // A failed load only toasts; the views keep whatever the last successful load set.
                ToastUtil.toast(msg);

            }
        });
    }
}
