/*
 * Lets the user pick interest labels from a list fetched from the server, then sends the picks and
 * opens MainActivity. initLogic calls getTabList, which on success decodes a JSON array into
 * CityNameInfo entries in data and, through addview, builds one CheckBox per name in frgActivity.
 * Checking or unchecking a box updates tagList. Tapping tvTomain sends tagList comma-joined
 * through sendTags and starts MainActivity with inType 1 without waiting for the reply. A separate
 * map, like, fills from fixed radio ids through the group's checked-change listener and is read by
 * show.
 */
package com.misaza.qyg.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.misaza.base.Toast.ToastUtil;
import com.misaza.qyg.R;
import com.misaza.qyg.base.BaseActivity;
import com.misaza.qyg.bean.CityNameInfo;
import com.misaza.qyg.entity.EventCenter;
import com.misaza.qyg.http.ApiClient;
import com.misaza.qyg.http.ResultListener;
import com.misaza.qyg.http.ReturnResultGET;
import com.misaza.qyg.retrofit.AppConfig;
import com.misaza.qyg.utils.DensityUtil;
import com.misaza.qyg.widget.FlowRadioGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ChooseLabelActivity extends BaseActivity {
    @BindView(R.id.tv_tomain)
    TextView tvTomain;
    @BindView(R.id.bar)
    View bar;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_subtitle)
    TextView toolbarSubtitle;
    @BindView(R.id.img_right)
    ImageView imgRight;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.frg_activity)
    FlowRadioGroup frgActivity;

    public String label;
    /**
     * Maps an English key to its display name; only the checked-change listener writes it, entries
     * are never removed, and show reads it.
     */
    private Map<String, String> like = new HashMap<String, String>();
    public List<CityNameInfo> data = new ArrayList<>();
    /**
     * Texts of the checked label boxes in the order they were checked; sendTags sends this list.
     */
    public List<String> tagList=new ArrayList<>();

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_choose_label);
        ButterKnife.bind(this);
    }

    @Override
    protected void initLogic() {
        getTabList();
        initView();
    }

    /**
     * One name per entry of data, in the same order; an empty data list gives an empty list, and
     * addview then adds no buttons.
     */
    public List<String> getLabelNames() {
        List<String> list = new ArrayList<String>();
        for (CityNameInfo cityName : data) {
            list.add(cityName.getTypes_name());

        }
        return list;
    }

    /**
     * Appends one CheckBox per label name to the group; it does not remove buttons added earlier.
     */
    public void addview(FlowRadioGroup frg) {
        int i = 0;
        List<String> list = getLabelNames();
        for (String label : list) {
            CheckBox btn = new CheckBox(this);
            setLabelBtnAttribute(btn, label, i);
            frg.addView(btn);
            // setLabelBtnAttribute gives each button LinearLayout.LayoutParams before it is added,
            // and the cast below depends on that. Margins are 10 px on the left, top and bottom
            // and 200 dp, converted to pixels, on the right.
            ViewGroup.LayoutParams lp = btn.getLayoutParams();
            ((LinearLayout.LayoutParams) lp).setMargins(10, 10, DensityUtil.dp2px(this, 200), 10);
            btn.setLayoutParams(lp);
            i++;
        }
    }

    private void setLabelBtnAttribute(final CheckBox codeBtn, String text, int id) {
        if (null == codeBtn) {
            return;
        }
        // Styles the CheckBox as a button: the transparent button drawable hides the box, and the
        // background selector shows the checked state.
        codeBtn.setBackgroundResource(R.drawable.selector_choice_btn_red_sure_no);
        codeBtn.setTextColor(getResources().getColorStateList(R.drawable.shape_button_font_black_style));
        codeBtn.setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
        codeBtn.setTextSize(14);
        codeBtn.setText(text);
        codeBtn.setPadding(30, 20, 30, 20);
        codeBtn.setGravity(Gravity.CENTER);
        // isChecked already reflects the toggle from this click. Unchecking removes every entry
        // equal to the text through the iterator, which avoids ConcurrentModificationException,
        // and checking appends one entry. For example, check "A", check "B", uncheck "A" leaves
        // [B], which the toast shows.
        codeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String s = codeBtn.getText().toString().trim();
                if (!codeBtn.isChecked()) {
                    Iterator<String> iterator = tagList.iterator();
                    while (iterator.hasNext()) {
                        if (iterator.next().equals(s)) {
                            iterator.remove();
                        }
                    }
                } else {
                    tagList.add(s);
                }
                Toast.makeText(ChooseLabelActivity.this, tagList.toString(), Toast.LENGTH_SHORT).show();
            }
        });
        // Full width and 40 dp high; addview then replaces the margins on these same params.
        codeBtn.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(this, 40)));

    }
    private void getTabList() {
        HashMap<String, Object> params = new HashMap<>();
        ApiClient.requestNetHandleNGet(this, AppConfig.getTagList, "", params, new ResultListener() {
            @Override
            public void onSuccess(String data, String msg) {
                // Nothing is parsed or built when the extracted result is null or empty.
                String resultData = ReturnResultGET.resultsAnalysisQuietly(data);
                if (resultData != null && !"".equals(resultData)) {
                    JsonParser parser = new JsonParser();
                    JsonArray jsonArray = parser.parse(resultData).getAsJsonArray();
                    Gson gson = new Gson();
                    CityNameInfo bean;
                    if (ChooseLabelActivity.this.data.size() > 1) {
                        ChooseLabelActivity.this.data.clear();
                    }
                    // Each array element is decoded by Gson into a CityNameInfo and appended to
                    // data; the buttons are built only after the whole array is read.
                    for (JsonElement element : jsonArray) {
                        bean = gson.fromJson(element, CityNameInfo.class);
                        ChooseLabelActivity.this.data.add(bean);
                    }
                    addview(frgActivity);
                }
            }

            @Override
            public void onFailure(String msg) {
                // On failure the server's message is shown and no buttons are built.
                ToastUtil.toast(msg);
            }
        });

    }

    private void initView() {
        //发送标签
        tvTomain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendTags();
                startActivity(new Intent(ChooseLabelActivity.this, MainActivity.class).putExtra("inType",1));
            }
        });

        // Maps the ids rb1_1 to rb1_12 to key and name pairs in like. A repeated put on the same
        // key overwrites it, so each pair appears at most once, and other ids fall to default and
        // are ignored.
        frgActivity.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener(){
             @Override
             public void onCheckedChanged(RadioGroup group, int checkedId) {
                 switch (checkedId) {
                     case R.id.rb1_1:
                         like.put("music","音乐");
                         break;
                     case R.id.rb1_2:
                         like.put("dance","舞蹈");
                         break;
                     case R.id.rb1_3:
                         like.put("drama","戏曲");
                         break;
                     case R.id.rb1_4:
                         like.put("show","表演");
                         break;
                     case R.id.rb1_5:
                         like.put("calligraphy","书法");
                         break;
                     case R.id.rb1_6:
                         like.put("art","美术");
                         break;
                     case R.id.rb1_7:
                         like.put("scissorCut","剪纸");
                         break;

                     case R.id.rb1_8:
                         like.put("photography","摄影");
                         break;

                     case R.id.rb1_9:
                         like.put("lecture","讲座");
                         break;

                     case R.id.rb1_10:
                         like.put("theoreticalResearch","理论研究");
                         break;
                     case R.id.rb1_11:
                         like.put("concentratedTraining","集中培训");
                         break;
                     case R.id.rb1_12:
                         like.put("volunteerStyle","志愿者风采");
                         break;

                     default:
                         break;
                 }
             }
         });


    }
    private void sendTags() {
                HashMap<String, Object> params = new HashMap<String, Object>();
                // The checked label texts are joined with commas into the single "tags" parameter.
                params.put("tags", TextUtils.join(",", tagList));
                ApiClient.requestNetHandleNGet(this, AppConfig.sendTags, "", params, new ResultListener() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        ToastUtil.toast(msg);
                    }

                    @Override
                    public void onFailure(String msg) {
                        ToastUtil.toast(msg);
                    }
                });
        }

        /**
         * Builds one message from the values in like, each followed by a tab, in HashMap key
         * order, which is not fixed. An empty map gives the fixed no-hobby message instead.
         */
        public void show (View v){
            StringBuilder s = new StringBuilder();
            if (like.size() == 0) {
                ToastUtil.toast("这个人完全没有爱好!");
            } else {
                s.append("这个人的爱好是:");
                for (String key : like.keySet()) {
                    s.append(like.get(key) + "\t");
                }
                ToastUtil.toast(s.toString());
            }
        }

    }
