/*
 * Shows the details of one video inside PlayVideoActivity and handles the actions under it:
 * collect, comment, share, download and appointment. getBundleExtras must supply videoDetailsInfo
 * and newsId before initLogic runs, because initLogic and initData read them at once to fill the
 * texts, set the collect icon and appointment button, and build the related-video and series
 * lists. Collect and appointment are ApiClient GET requests keyed by newsId, the latter behind a
 * CommonDialog confirmation. A download first asks for storage permission and continues in
 * onRequestPermissionsResult once granted, and the downloadFinished flag, shared between download
 * and its listener, picks the start message.
 */
package com.misaza.qyg.activity.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.misaza.base.Toast.ToastUtil;
import com.misaza.qyg.R;
import com.misaza.qyg.activity.PlayVideoActivity;
import com.misaza.qyg.activity.ShareActivity;
import com.misaza.qyg.adapter.CoursesAdapter;
import com.misaza.qyg.adapter.RelatedVideosAdapter;
import com.misaza.qyg.bean.MDInfo;
import com.misaza.qyg.bean.VdetailsInfo;
import com.misaza.qyg.bean.VideoDetailsInfo;
import com.misaza.qyg.entity.EventCenter;
import com.misaza.qyg.http.ApiClient;
import com.misaza.qyg.http.ResultListener;
import com.misaza.qyg.http.ReturnResultGET;
import com.misaza.qyg.retrofit.AppConfig;
import com.misaza.qyg.utils.AndroidDownloadManager;
import com.misaza.qyg.utils.StringUtils;
import com.misaza.qyg.widget.dialog.CommonDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VideoIntroductionFragment extends EaseBaseFragment{
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.scroll)
    ScrollView svView;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.img_comment)
    ImageView imgComment;
    @BindView(R.id.img_collect)
    ImageView imgCollect;
    @BindView(R.id.img_download)
    ImageView imgDownload;
    @BindView(R.id.img_share)
    ImageView imgShare;
    @BindView(R.id.btn_reservation)
    Button btnReservation;
    @BindView(R.id.recyclerView2)
    RecyclerView rvCourses;

    private Integer videoEpisodes;
    private RelatedVideosAdapter adapter;
    Unbinder unbinder;
    private PlayVideoActivity mActivity;
    private VideoDetailsInfo videoDetailsInfo;
    /**
     * Empty until getBundleExtras reads the "newsId" extra. It is the News_id sent with collect
     * and appointment requests and the id passed to ShareActivity.
     */
    private String newsId="";
    /**
     * Replaced in initData by the details' about list. The related-video adapter and its click
     * handler both index this field, so they see the same list.
     */
    private List<MDInfo> datas = new ArrayList<>();
    private List<MDInfo> courseslist = new ArrayList<>();
    /**
     * appointmentStatus 1 marks the video as already booked, and isAppointment decides whether the
     * booking button is shown at all. Either may be null, in which case initView leaves the button
     * as the layout has it.
     */
    private Integer appointmentStatus;//预约状态
    private Integer isAppointment;//预约状态
    /**
     * A value of 0 lets a collect tap send a request. A successful request sets it to 1, as does a
     * value of 1 from the details.
     */
    private Integer favoriteStatus;//点赞状态
    private CoursesAdapter coursesAdapter;
  private CommonDialog commonDialog;
  private CommonDialog appointmentDialog;
  /**
   * Both storage permissions are asked for together under REQUEST_PERMISSION_CODE, the code
   * onRequestPermissionsResult matches.
   */
  private static String[] PERMISSIONS_STORAGE = {
      Manifest.permission.READ_EXTERNAL_STORAGE,
      Manifest.permission.WRITE_EXTERNAL_STORAGE
  };
  private static int REQUEST_PERMISSION_CODE = 1;

  /**
   * Takes the tag of the fragment to leave and the tag of the one to show.
   */
  public interface switchFragment{
        void switchFragment(String from, String to);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_video_introduction, container, false);
        // The Unbinder is kept so the bound view fields can be released later.
        unbinder = ButterKnife.bind(this,view);
        return view;
    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {

    }

    @Override
    protected void initLogic() {
        // Scrolls the page back to its top before the content is filled in.
        svView.smoothScrollTo(0,0);
        // initData must run before the texts below are set, and it also sets the collect icon and
        // the appointment button from the details.
        initData();
        tvTitle.setText(videoDetailsInfo.getDetails().getNews_title());
        tvTime.setText(videoDetailsInfo.getDetails().getNews_time());
        tvContent.setText(videoDetailsInfo.getDetails().getNews_infor());
        //评论
        imgComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Casts the host to PlayVideoActivity at click time, so this fragment must sit in
                // that activity.
                mActivity = (PlayVideoActivity)getActivity();
                mActivity.switchFragment("videoIntroductionFragment","discussFragment");
            }
        });
        //收藏
        imgCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps after a successful collect do nothing, because favoriteStatus is then 1.
                if (favoriteStatus==0){
                    toCollect(newsId,"0");
                }
            }
        });
        //下载
        if (videoDetailsInfo.getDetails().getReport_pic() != null){
            // Videos with a report picture swap the download icon for the appointment button. This
            // runs after initView and overrides its choice: with isAppointment 0 and a report
            // picture, the button still ends up visible.
            imgDownload.setVisibility(View.GONE);
            btnReservation.setVisibility(View.VISIBLE);
        }

        imgDownload.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            downloadPopup();
          }
        });
        //分享
        imgShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ShareActivity receives only the news id.
                startActivity(new Intent(getActivity(), ShareActivity.class).putExtra("newsId", newsId));
            }
        });
        //预约
        btnReservation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
              appointmentPopup();
            }
        });
        //相关视频
        initCollectionVideo();
    }

  private void appointmentPopup() {
    // A dialog still on screen is closed before a new one replaces the field. At most one
    // appointment dialog shows, and the handlers below always act on the newest.
    if (appointmentDialog != null && appointmentDialog.isShowing()) {
      appointmentDialog.dismiss();
    }
    appointmentDialog = new CommonDialog.Builder(getContext())
        .setView(R.layout.base_dialog)
        .fullWidth().center().loadAnimation()
        .setOnClickListener(R.id.rb_sure, new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            // Confirming closes the dialog and sends the appointment request for the current
            // newsId.
            if (appointmentDialog != null && appointmentDialog.isShowing()
            ) {
              appointmentDialog.dismiss();
              toMakeAnAppointment(newsId);
            }
          }
        })
        .setOnClickListener(R.id.rb_cancel, new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            if (appointmentDialog != null && appointmentDialog.isShowing()
            ) {
              appointmentDialog.dismiss();
            }
          }
        }).create();

    // The shared base_dialog layout is filled in after create, so its title and message views are
    // looked up in the dialog.
    TextView content = appointmentDialog.findViewById(R.id.tv_content);
    TextView title = appointmentDialog.findViewById(R.id.tv_title);
    content.setText("是否确认预约");
    title.setText("温馨提示");
    appointmentDialog.show();
  }
  private void downloadPopup() {
    if (commonDialog != null && commonDialog.isShowing()) {
      commonDialog.dismiss();
    }
    commonDialog = new CommonDialog.Builder(getContext())
        .setView(R.layout.base_dialog)
        .fullWidth().center().loadAnimation()
        .setOnClickListener(R.id.rb_sure, new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            if (commonDialog != null && commonDialog.isShowing()
            ) {
              commonDialog.dismiss();
              download();
            }
          }
        })
        .setOnClickListener(R.id.rb_cancel, new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            if (commonDialog != null && commonDialog.isShowing()
            ) {
              commonDialog.dismiss();
            }
          }
        }).create();

    TextView content = commonDialog.findViewById(R.id.tv_content);
    TextView title = commonDialog.findViewById(R.id.tv_title);
    // The size string from the details goes into the message unchanged.
    content.setText("本视频大小为"+videoDetailsInfo.getDetails().getReal_size()+",是否继续下载");
    title.setText("温馨提示");
    commonDialog.show();
  }

  /**
   * Starts false, so the first download in a fragment shows the in-progress message (视频正在下载)
   * rather than the started one. After a success or failure the listener sets it to true. The next
   * download then shows 视频下载开始 and sets it back to false.
   */
  boolean downloadFinished;
  private void download() {
    // Checked only when SDK_INT is above 21. The fragment's own request brings the answer to
    // onRequestPermissionsResult below, which starts the download again once it is granted.
    if (Build.VERSION.SDK_INT > 21 && ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
      //申请WRITE_EXTERNAL_STORAGE权限
      requestPermissions(PERMISSIONS_STORAGE, REQUEST_PERMISSION_CODE);
      return;
    }
    // A blank link skips the download and says that it failed instead of that it started.
    String video_link = videoDetailsInfo.getDetails().getVideo_link();
    if(!StringUtils.isBlank(video_link)){
      if (downloadFinished){
        Toast.makeText(getContext(), "视频下载开始", Toast.LENGTH_SHORT).show();
        downloadFinished = false;
      }else {
        Toast.makeText(getContext(), "视频正在下载", Toast.LENGTH_SHORT).show();

      }
      // Both branches above start the download; only the message differs.
      toDownload(video_link);
    } else {
      Toast.makeText(getContext(), "视频下载失败，请重新下载！", Toast.LENGTH_SHORT).show();
    }
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // Only answers to code 1 are logged, and a granted write permission starts the download
    // that asked for it. The code 123 requests made elsewhere in this class are not.
    if (requestCode == REQUEST_PERMISSION_CODE) {
      // Each requested permission is logged with its result code, 0 for granted and -1 for denied.
      for (int i = 0; i < permissions.length; i++) {
        Log.i("MainActivity", "申请的权限为：" + permissions[i] + ",申请结果：" + grantResults[i]);
      }
      // The write permission is checked again rather than read from grantResults. A denial ends
      // here with no message, so no request loop starts.
      if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
        download();
      }
    }
  }

  private void toDownload(String url) {
    // The context is taken here, while the fragment is attached. The AndroidDownloadManager is
    // built and started on a new thread rather than the calling one.
    Context context = getContext();
    new Thread(() -> new AndroidDownloadManager(context, url)
      .setListener(new AndroidDownloadManager.AndroidDownloadManagerListener() {
        @Override
        public void onPrepare() {
          Log.d("downloadVideo", "onPrepare");
        }

        @Override
        public void onSuccess(String path) {
          // The fragment may have left its screen while the download ran.
          if (getContext() == null) {
            ToastUtil.toast("获取出错");
          } else {
            Toast.makeText(getContext(), "视频已保存到相册", Toast.LENGTH_SHORT).show();
          }
          // The flag is set after either outcome, so the next tap shows the start message.
          downloadFinished = true;
          Log.d("downloadVideo", "onSuccess >>>>" + path);
        }
        @Override
        public void onFailed(Throwable e) {
            // The failure message appears only while the fragment is attached. The log entry and
            // the flag update happen either way.
            if (getContext() != null) {
              Toast.makeText(getContext(), "视频下载失败，请重新下载！", Toast.LENGTH_SHORT).show();
            }
            Log.e("downloadVideo", "onFailed", e);
            downloadFinished = true;


        }
      })
      .download()).start();
  }

  /**
   * 检查 READ_EXTERNAL_STORAGE 权限
   */
  public boolean checkPermissionREAD_EXTERNAL_STORAGE(
      final Context context) {
    // Returns true at once below Android M, where storage permissions are granted at install.
    // Otherwise a missing permission returns false after either the explanation dialog or a direct
    // request, so the caller must try again after the answer. The context must be an Activity for
    // the casts.
    int currentAPIVersion = Build.VERSION.SDK_INT;
    if (currentAPIVersion >= Build.VERSION_CODES.M) {
      if (ContextCompat.checkSelfPermission(context,
          Manifest.permission.READ_EXTERNAL_STORAGE)
          != PackageManager.PERMISSION_GRANTED) {
        if (ActivityCompat.shouldShowRequestPermissionRationale((Activity) context,
            Manifest.permission.READ_EXTERNAL_STORAGE)) {
          showDialog("External storage", context,
              Manifest.permission.READ_EXTERNAL_STORAGE);

        } else {
          ActivityCompat
              .requestPermissions(
                  (Activity) context,
                  new String[] { Manifest.permission.READ_EXTERNAL_STORAGE },
                  123);
        }
        return false;
      } else {
        return true;
      }

    } else {
      return true;
    }
  }

  /**
   * 提示获取权限对话框
   */
  public void showDialog(final String msg, final Context context,
                         final String permission) {
    // The dialog can be cancelled without asking. Only the positive button requests the
    // permission, through the given context cast to an Activity.
    AlertDialog.Builder alertBuilder = new AlertDialog.Builder(context);
    alertBuilder.setCancelable(true);
    alertBuilder.setTitle("Permission necessary");
    alertBuilder.setMessage(msg + " permission is necessary");
    alertBuilder.setPositiveButton(android.R.string.yes,
        new DialogInterface.OnClickListener() {
          public void onClick(DialogInterface dialog, int which) {
            ActivityCompat.requestPermissions((Activity) context,
                new String[] { permission }, 123);
          }
        });
    AlertDialog alert = alertBuilder.create();
    alert.show();
  }

  /**
     * 其他相关课程
     */
    private void getCourses() {
        // Lays the series list out horizontally. initData calls this only when there are at least
        // two courses.
        rvCourses.setVisibility(View.VISIBLE);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvCourses.setLayoutManager(manager);
        coursesAdapter = new CoursesAdapter(courseslist);
        rvCourses.setAdapter(coursesAdapter);
        coursesAdapter.setOnButtonClickListener(new CoursesAdapter.OnClickListeners() {
            @Override
            public void onClicked(int position, MDInfo mdInfo) {
                PlayVideoActivity activity = (PlayVideoActivity) getActivity();
                // The host may be gone by the time an item is tapped, and the play call is then
                // skipped.
                if(activity!=null){
                    activity.playVideo(mdInfo.getVideo_link());
                }
            }
        });
    }

    /**
     * 点赞
     */
    private void toCollect(String courseId,String type) {
        // The collect value is sent as type. On success the icon changes and favoriteStatus
        // becomes 1, so a later tap sends nothing again.
        Map<String, Object> map = new HashMap<>();
        // The course id goes out under News_id and the collect value under collect.
        map.put("News_id", courseId);
        map.put("collect", type);
        ApiClient.requestNetHandleNGet(getActivity(), AppConfig.videoClickCollection, "", map, new ResultListener() {
            @Override
            public void onSuccess(String result, String message) {
                // Only the icon and the status change on success; result and message are not read.
                imgCollect.setImageResource(R.mipmap.img_like2);
                favoriteStatus = 1;
            }

            @Override
            public void onFailure(String msg) {
                ToastUtil.toast(msg);
            }
        });

    }
    /**
     * 预约
     */
    private void toMakeAnAppointment(String courseId) {
        Map<String, Object> map = new HashMap<>();
        map.put("News_id", courseId);
        ApiClient.requestNetHandleNGet(getActivity(), AppConfig.getAppointment, "", map, new ResultListener() {
            @Override
            public void onSuccess(String result, String message) {
                // The reply is handed to ReturnResultGET.resultsAnalysis, and the button's text
                // and color are not changed here.
                ReturnResultGET.resultsAnalysis(result);
            }


            @Override
            public void onFailure(String msg) {
                ToastUtil.toast(msg);
            }
        });
    }

    private void initData() {
        // The statuses are copied from the details before initView, which reads them.
        VdetailsInfo details = videoDetailsInfo.getDetails();
        appointmentStatus = details.getAppointment();
        favoriteStatus = details.getCollect();
        videoEpisodes = details.getIs_multiple();
        isAppointment = details.getIs_appointment();
        datas = videoDetailsInfo.getAbout();
        initView();
        // The series list is shown only for more than one course. With none or one, rvCourses
        // keeps its layout visibility.
        if (videoDetailsInfo.getMore() != null && videoDetailsInfo.getMore().size() > 1) {
            //系列课程
            courseslist = videoDetailsInfo.getMore();
            // Replaces the empty list from the field initializer only in this case.
            getCourses();
        }
    }

    private void initView() {
        // Only the collected state changes the icon; 0 keeps the layout's icon.
        if (favoriteStatus==1) {
            imgCollect.setImageResource(R.mipmap.img_like2);
        }
        if (isAppointment!=null) {
            if (isAppointment==1){
                btnReservation.setVisibility(View.VISIBLE);
            }else {
                btnReservation.setVisibility(View.GONE);
            }
        }
        if (appointmentStatus!=null){
            // A booked video shows 已预约 on an opaque gray background, RGB 192, 192, 192.
            if (appointmentStatus==1){
                btnReservation.setText("已预约");
                btnReservation.setBackgroundColor(Color.argb(255,192,192,192));
            }
        }


    }

    /**
     * 相关视频收藏
     */
    private void initCollectionVideo() {
        // The adapter is built on datas as initData left it.
        adapter = new RelatedVideosAdapter(datas);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickedListener(new RelatedVideosAdapter.OnItemClickedListener() {
            @Override
            public void onClickItem(int position) {
                // The clicked item's id opens a new PlayVideoActivity.
                String NEWSID = String.valueOf(datas.get(position).getNews_id());
                Intent intent = new Intent(getContext(), PlayVideoActivity.class);
                intent.putExtra("newsId",NEWSID);
                // type and address follow the current video's report picture, not the clicked
                // item's. From an appointment video, every related video opens as type 1 with the
                // appointment details address.
                if (videoDetailsInfo.getDetails().getReport_pic() != null) {
                    intent.putExtra("type",1);//预约
                    intent.putExtra("address", AppConfig.participantAppointmentDetails);
                }else{
                    intent.putExtra("type",0);//其他
                    intent.putExtra("address",AppConfig.getVideoDetails);
                }
                PendingIntent pendingIntent = PendingIntent.getActivity(getContext(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // Both extras are read by key, and initLogic depends on videoDetailsInfo being set here.
        videoDetailsInfo = (VideoDetailsInfo) extras.getSerializable("VideoDetailsInfo");
        newsId = extras.getString("newsId");
    }
}
