/*
 * Shows a paged, filterable list of exam announcements and reloads it whenever a filter changes.
 * initData takes the filter values from the launching intent, or from stored preferences when no
 * group extra is given. It then requests page 0 and loads the dictionary of exam types, years,
 * provinces and categories. The dictionary fills both the picker lists and the id-to-name maps,
 * and a picked name is turned back into an id through those maps. Every filter change clears the
 * shared result list, resets the page to 0 and calls getArticleList again. Each response appends
 * to that list, which the adapter displays.
 */
package com.rallatra.rallatra_android.athmodules.mine.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.rallatra.rallatra_android.R;
import com.rallatra.rallatra_android.athbase.basescreen.BaseActivity;
import com.rallatra.rallatra_android.athmodules.HomeActivity;
import com.rallatra.rallatra_android.athmodules.mine.adapter.ExamNoticeAdapter;
import com.rallatra.rallatra_android.athmodules.mine.beans.ExamNoticeBean;
import com.rallatra.rallatra_android.athmodules.mine.beans.ExamSelectBean;
import com.rallatra.rallatra_android.athmodules.mine.utils.picker.DataPickerDialog;
import com.rallatra.rallatra_android.athmodules.mine.view.AreaYearChoosePop;
import com.rallatra.rallatra_android.athtools.httptools.callback.NewUrlCallback;
import com.rallatra.rallatra_android.athtools.utils.DialogUtils;
import com.rallatra.rallatra_android.athtools.utils.Obtain;
import com.rallatra.rallatra_android.athtools.utils.PhoneInfo;
import com.rallatra.rallatra_android.athtools.utils.SPUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class ExamNoticeActivity extends BaseActivity implements View.OnClickListener, OnRefreshListener, OnLoadmoreListener {
    private TextView title_bar_name;
    private RecyclerView exam_notice;
    private RelativeLayout return_parent;
    private RelativeLayout null_eva;
    private RelativeLayout exam_type_select;
    private RelativeLayout exam_year_select;
    private RelativeLayout province_select;
    private SmartRefreshLayout refreshLayout_story;
    private DialogUtils dialogUtils;
    /**
     * The adapter is built around this same list instance, so adding to it or clearing it and then
     * calling notifyDataSetChanged is how the screen gets updated.
     */
    private ArrayList<ExamNoticeBean.DataBean.ArticleListBean> examNoticeList;
    private ExamNoticeAdapter examNoticeAdapter;
    private List<String> exam_type_list;
    private List<String> exam_year_list;
    private List<String> category_list;
    private RelativeLayout select;
    private TextView category_tv;
    private TextView exam_year_tv;
    private TextView province_tv;
    private SPUtils spUtils;

    /**
     * Maps a province id, as a string, to its display name. getAttrFieldDict fills it, and the
     * picker callback looks up the id for a chosen name.
     */
    public Map<String, String> provinceMap = new HashMap<String, String>();
    //科目类型
    public Map<String, String> examTypeMap = new HashMap<String, String>();

    public Map<String, String> examYearMap = new HashMap<String, String>();

    public Map<String, String> categoryMap = new HashMap<String, String>();

    private String pid;

    private String city_id;
    private String exam_type;// 科目类型
    private String province_id;
    private String exam_year;
    /**
     * Zero-based page index sent to the server as a string. Load-more raises it before requesting,
     * and a failed request lowers it again.
     */
    private int page = 0;

    /**
     * Starts at "0" so the first request carries a category value before the user picks one.
     */
    private String category_id = "0";//类别
    private String group;
    /**
     * Set before each picker opens and read again when a value is picked, so the callback knows
     * which filter to update.
     */
    private int selectflag = 1;//1:省份;2:年份；3：类别
    /**
     * Starts as an empty string rather than null, so the equals call in the category case of
     * showDataDialog cannot fail before the first pick.
     */
    private String currentCategory = "";
    /**
     * Null until the user picks a province; showDataDialog checks it with isEmpty to decide where
     * the initial selection comes from.
     */
    private String currentProvince;
    private String currentYear;

    private AreaYearChoosePop areaYearChoosePop;
    private LinearLayout iv_search;

    @Override
    public int getViewId() {
        return R.layout.activity_exam_notice;
    }

    @Override
    public void initData() {
        spUtils = new SPUtils(this);
        title_bar_name.setText("公告");
        pid = getIntent().getStringExtra("pid");
        city_id = getIntent().getStringExtra("city_id");
        exam_type = getIntent().getStringExtra("exam_type");
        province_id = getIntent().getStringExtra("province_id");
        exam_year = getIntent().getStringExtra("exam_year");
        group = getIntent().getStringExtra("group");
        // When the intent carries a group, initExamData is skipped and pid, city_id, exam_type,
        // province_id and exam_year keep their intent values, which may be null.
        if (TextUtils.isEmpty(group)) {
            initExamData();
        }

        // The list and adapter must exist before getArticleList, because its callback appends to
        // the list and notifies the adapter.
        examNoticeList = new ArrayList<ExamNoticeBean.DataBean.ArticleListBean>();
        examNoticeAdapter = new ExamNoticeAdapter(this, examNoticeList);
        exam_notice.setLayoutManager(new LinearLayoutManager(this));
        exam_notice.setAdapter(examNoticeAdapter);
        getArticleList();

        refreshLayout_story.setOnLoadmoreListener(this);
        refreshLayout_story.setOnRefreshListener(this);
        // Until this dictionary request succeeds, the picker lists stay null and showDataDialog
        // returns without opening.
        getAttrFieldDict();
    }

    @Override
    public void initListener() {
        return_parent.setOnClickListener(this);
        province_select.setOnClickListener(this);
        exam_year_select.setOnClickListener(this);
        exam_type_select.setOnClickListener(this);
        iv_search.setOnClickListener(this);
    }

    @Override
    public void initView() {
        title_bar_name = findViewById(R.id.title_name);
        refreshLayout_story = findViewById(R.id.refreshLayout_story);
        exam_notice = findViewById(R.id.exam_notice);
        return_parent = findViewById(R.id.back_parent);
        null_eva = findViewById(R.id.null_eva);
        select = findViewById(R.id.select);
        province_select = findViewById(R.id.province_select);
        exam_year_select = findViewById(R.id.exam_year_select);
        exam_type_select = findViewById(R.id.exam_type_select);
        category_tv = findViewById(R.id.exam_type_tv);
        exam_year_tv = findViewById(R.id.exam_year_tv);
        province_tv = findViewById(R.id.province_tv);
        iv_search = findViewById(R.id.iv_search);

        areaYearChoosePop = new AreaYearChoosePop(this);
        areaYearChoosePop.setChooseClickListener(new AreaYearChoosePop.ChooseClickListener() {
            @Override
            public void onClick(String category_id, String exam_year, String province_id) {
                // The popup hands back ids directly, so no map lookup is needed here, unlike the
                // picker path.
                ExamNoticeActivity.this.category_id = category_id;
                ExamNoticeActivity.this.province_id = province_id;
                ExamNoticeActivity.this.exam_year = exam_year;
                // The adapter is not notified here; the old rows stay on screen until the new page
                // 0 response calls notifyDataSetChanged.
                examNoticeList.clear();
                ExamNoticeActivity.this.page = 0;
                getArticleList();
            }
        });
    }

    @Override
    public void loadData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_parent:
                finish();
                break;
            case R.id.exam_type_select:
                selectflag = 3;
                showDataDialog(category_list);
                break;
            case R.id.exam_year_select:
                selectflag = 2;
                showDataDialog(exam_year_list);
                break;
            case R.id.province_select:
                selectflag = 1;
                // province_list is declared further down and stays null until the dictionary
                // loads.
                showDataDialog(province_list);
                break;
            case R.id.iv_search:
                areaYearChoosePop.showPop(v);
                break;
        }
    }


    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        // If this request fails, the error callback lowers the page again, so the next load-more
        // asks for the same page. For example, going from page 2 to 3 and failing leaves the page
        // at 2.
        page = page + 1;
        getArticleList();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Clearing and notifying at once removes the stale rows before the reload arrives.
        examNoticeList.clear();
        examNoticeAdapter.notifyDataSetChanged();
        page = 0;
        getArticleList();
    }

    private void getArticleList() {
        // A progress dialog is shown for every request and dismissed in every callback branch.
        dialogUtils = new DialogUtils(ExamNoticeActivity.this, R.style.CustomDialog);
        dialogUtils.show();
        // The sign is computed from exam_type alone; the TreeMap keeps the keys in sorted order
        // for PhoneInfo.getSign.
        Map<String, String> map = new TreeMap<>();
        map.put("exam_type", exam_type);
        String sign = PhoneInfo.getSign(new String[]{"exam_type"}, map);
        // The page goes out as a string, along with the current province, city, pid, year and
        // category filters.
        Obtain.getArticleList(exam_type, sign, String.valueOf(page), province_id, city_id, pid, exam_year, category_id, new NewUrlCallback() {
            @Override
            public void success(String result) {
                try {
                    ExamNoticeBean examNoticeBean = JSON.parseObject(result, ExamNoticeBean.class);
                    // Rows are added only when the status is 0. Any other status adds nothing but
                    // still updates the empty view below.
                    if (examNoticeBean.getStatus() == 0) {
                        examNoticeList.addAll(examNoticeBean.getData().getArticle_list());
                    }
                    // The check uses the accumulated list, so a load-more that returns nothing
                    // keeps the earlier rows and hides the empty view. A refresh whose reply has a
                    // non-zero status leaves the list at size 0 and shows it.
                    if (examNoticeList.size() == 0) {
                        null_eva.setVisibility(View.VISIBLE);
                    } else {
                        null_eva.setVisibility(View.GONE);
                    }
                    examNoticeAdapter.notifyDataSetChanged();

                    refreshLayout_story.finishRefresh();
                    refreshLayout_story.finishLoadmore();
                    if (dialogUtils != null) {
                        dialogUtils.dismiss();
                    }
                } catch (Exception e) {
                    // Even when parsing fails, the refresh and load-more indicators are finished
                    // and the dialog is closed, so the screen does not stay stuck in loading.
                    e.printStackTrace();
                    refreshLayout_story.finishRefresh();
                    refreshLayout_story.finishLoadmore();
                    if (dialogUtils != null) {
                        dialogUtils.dismiss();
                    }
                }
            }

            @Override
            public void error(int err_code, String err_msg) {
                // The page is lowered only above 0, so a failed first page stays at 0 instead of
                // going negative.
                if (page > 0) {
                    page = page - 1;
                }
                refreshLayout_story.finishRefresh();
                refreshLayout_story.finishLoadmore();
                if (dialogUtils != null) {
                    dialogUtils.dismiss();
                }
            }
        });
    }

    private void initExamData() {
        // pid and city_id default to "0" only when empty, but exam_type and province_id are always
        // replaced by the stored preferences.
        if (TextUtils.isEmpty(pid)) {
            pid = "0";
        }
        exam_type = spUtils.getExamType();
        province_id = spUtils.getProvince();
        if (TextUtils.isEmpty(city_id)) {
            city_id = "0";
        }
        // The default year is the current calendar year as a string. It is written straight to
        // exam_year_tv, so the views must already be bound.
        exam_year = String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
        exam_year_tv.setText(exam_year);
    }

    private List<String> province_list;

    private void getAttrFieldDict() {
        Obtain.getAttrFieldDict(new NewUrlCallback() {
            @Override
            public void success(String result) {
                try {
                    ExamSelectBean examSelectBean = JSON.parseObject(result, ExamSelectBean.class);

                    // These locals hide the fields named exam_type and exam_year, which is why the
                    // field is reached through ExamNoticeActivity.this below.
                    List<ExamSelectBean.DataBean.ExamTypeBean> exam_type = examSelectBean.getData().getExam_type();
                    List<ExamSelectBean.DataBean.ExamYearBean> exam_year = examSelectBean.getData().getExam_year();
                    List<ExamSelectBean.DataBean.ProvinceBean> province = examSelectBean.getData().getProvince();
                    List<ExamSelectBean.DataBean.Category> category = examSelectBean.getData().getCategory();
                    // The popup gets the whole dictionary plus the current province id and year,
                    // so it can preselect them.
                    areaYearChoosePop.init(examSelectBean, province_id, ExamNoticeActivity.this.exam_year);

                    exam_type_list = new ArrayList<String>();
                    exam_year_list = new ArrayList<String>();
                    province_list = new ArrayList<String>();
                    category_list = new ArrayList<String>();
                    // Each name is added to the list in server order and stored under its id. The
                    // picker position therefore matches the list position, and the name can be
                    // mapped back to an id.
                    for (int i = 0; i < exam_type.size(); i++) {
                        examTypeMap.put(String.valueOf(exam_type.get(i).getId()), exam_type.get(i).getName());
                        exam_type_list.add(exam_type.get(i).getName());
                    }

                    for (int i = 0; i < exam_year.size(); i++) {
                        examYearMap.put(String.valueOf(exam_year.get(i).getId()), exam_year.get(i).getName());
                        exam_year_list.add(exam_year.get(i).getName());
                    }

                    for (int i = 0; i < province.size(); i++) {
                        provinceMap.put(String.valueOf(province.get(i).getId()), province.get(i).getName());
                        province_list.add(province.get(i).getName());
                    }

                    for (int i = 0; i < category.size(); i++) {
                        categoryMap.put(String.valueOf(category.get(i).getId()), category.get(i).getName());
                        category_list.add(category.get(i).getName());
                    }


                    // The province label is the name stored under the saved province id. If that
                    // id is not in the map, the label is set to null.
                    category_tv.setText("全部类别");
                    province_tv.setText(provinceMap.get(spUtils.getProvince()));
                } catch (Exception e) {
                    // If parsing fails, the province label is taken from HomeActivity.examMap
                    // instead.
                    province_tv.setText(HomeActivity.examMap.get(spUtils.getProvince()));
                    e.printStackTrace();
                }
            }

            // Errors are ignored, so the picker lists stay null and the filter buttons do nothing.
            @Override
            public void error(int err_code, String err_msg) {

            }
        });
    }

    private void showDataDialog(List<String> list) {
        if (list == null) {
            return;
        }
        // Selection stays at 0, the first item, whenever no entry matches.
        int selection = 0;
        switch (selectflag) {
            case 1:
                // Before the first pick, the initial selection is the saved province's name;
                // afterwards it is the last picked name.
                if (TextUtils.isEmpty(currentProvince)) {
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i).equals(provinceMap.get(spUtils.getProvince()))) {
                            selection = i;
                            break;
                        }
                    }
                } else {
                    for (int i = 0; i < list.size(); i++) {
                        if (currentProvince.equals(list.get(i))) {
                            selection = i;
                            break;
                        }
                    }
                }
                break;
            case 2:
                if (TextUtils.isEmpty(currentYear)) {
                    for (int i = 0; i < list.size(); i++) {
                        // Before any year is picked, exam_year holds the intent value or the
                        // calendar year and is compared with the display names. After a pick,
                        // exam_year holds an id, but currentYear is then set, so that branch is
                        // used instead.
                        if (exam_year.equals(list.get(i))) {
                            selection = i;
                            break;
                        }
                    }
                } else {
                    for (int i = 0; i < list.size(); i++) {
                        if (currentYear.equals(list.get(i))) {
                            selection = i;
                            break;
                        }
                    }
                }
                break;
            case 3:
                // currentCategory starts empty, so the first opening selects index 0 unless some
                // name is an empty string.
                for (int i = 0; i < list.size(); i++) {
                    if (currentCategory.equals(list.get(i))) {
                        selection = i;
                        break;
                    }
                }
                break;
        }
        new DataPickerDialog.Builder(this)
                .setData(list)
                .setSelection(selection)
                .setTitle("取消")
                .setOnDataSelectedListener(new DataPickerDialog.OnDataSelectedListener() {
                    @Override
                    public void onDataSelected(String selected, int position) {
                        // selectflag is read when the value is chosen, not when the dialog was
                        // built, so it reflects the button that opened this dialog.
                        if (selectflag == 1) {
                            currentProvince = selected;
                            province_tv.setText(selected);
                            // The chosen name is turned back into a province id through
                            // provinceMap, using PhoneInfo.getKey.
                            province_id = PhoneInfo.getKey(provinceMap, selected);
                        }
                        if (selectflag == 2) {
                            currentYear = selected;
                            exam_year_tv.setText(selected);
                            exam_year = PhoneInfo.getKey(examYearMap, selected);
                        }
                        if (selectflag == 3) {
                            currentCategory = selected;
                            category_tv.setText(selected);
                            category_id = PhoneInfo.getKey(categoryMap, selected);
                        }

                        // Any pick restarts from the first page with the new filter, dropping
                        // earlier pages.
                        examNoticeList.clear();
                        page = 0;
                        getArticleList();

                    }

                    @Override
                    public void onCancel() {

                    }
                })
                .create()
                .show();
    }
}
