/*
 * Shows a choice question and keeps the user's answer. setParams copies the bundle's strings into
 * fields, and initData, initListener and loadData read them, so it must run first. The picked set
 * is the one state that every path writes: clicks, the server's saved records, an answerlist, and
 * the check broadcast. mark repaints the option views from it. answered stores the set through
 * save and then routes on question: practice shows the analysis, a sub-question asks its group
 * page for the next one, and other pages broadcast jumptonext. The static page method builds these
 * bundles from question JSON and picks the page class.
 */
package com.rallatra.rallatra_android.other.modeltest.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.fastjson.JSON;
import com.rallatra.rallatra_android.R;
import com.rallatra.rallatra_android.athbase.basescreen.BaseFragment;
import com.rallatra.rallatra_android.athmodules.home.beans.QuestionListItemBeans;
import com.rallatra.rallatra_android.athtools.httptools.callback.NewUrlCallback;
import com.rallatra.rallatra_android.athtools.utils.Obtain;
import com.rallatra.rallatra_android.athtools.utils.PhoneInfo;
import com.rallatra.rallatra_android.athtools.utils.QuestionUtils;
import com.rallatra.rallatra_android.athtools.utils.SPUtils;
import com.rallatra.rallatra_android.other.modeltest.activity.AnalyzeActivity;
import com.rallatra.rallatra_android.other.modeltest.beans.StorageBeans;
import com.rallatra.rallatra_android.other.modeltest.db.StorgeDao;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

/**
 * Page of a single-choice question (type 1): the title and options a..j of its bundle, the pick
 * kept as one StorageBeans row per question (updated when the pick changes), and in practice the
 * right answer and the analysis once answered. In a paper a pick moves on to the next page. A
 * bundle that carries answerlist (the analysis screens) shows the submitted answer and the
 * analysis and takes no pick. The page follows the theme, size, redo (check) and exam-start
 * (remaining, remainings) broadcasts and shows the answer saved earlier on the server.
 * MultipleFragment and MeasureFragment are its multiple-choice and two-option forms.
 */
public class OptionFragment extends BaseFragment {

    protected Bundle bundle;
    protected String orders, answer, question, id, type, bigorders;
    /**
     * The TreeSet keeps the letters sorted, so a multiple pick joins in letter order whatever the
     * click order. For example, clicks on C then A save "A,C".
     */
    protected final Set<String> picked = new TreeSet<>();
    /**
     * Holds only the options present in the bundle, in letter order. mark, theme and size all walk
     * this list.
     */
    private final List<TextView> items = new ArrayList<>();
    private View root;
    private TextView option_title, option_answer, option_analysis;
    private LinearLayout option_items, option_panel;
    private Button option_confirm;
    /**
     * When true, pick and answered do nothing. It is set by the remaining broadcast and by an
     * answerlist bundle, and cleared by remainings.
     */
    private boolean locked;
    /**
     * Set in initData. save measures the duration from this moment.
     */
    private long shownAt;

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Each action maps to the same mode or size number that SPUtils stores, so a broadcast
            // and a stored setting render alike.
            switch (intent.getAction()) {
                case "com.leyikao.night":
                    theme(1);
                    break;
                case "com.leyikao.day":
                    theme(2);
                    break;
                case "com.leyikao.eye":
                    theme(3);
                    break;
                case "com.leyikao.small":
                    size(1);
                    break;
                case "com.leyikao.in":
                    size(2);
                    break;
                case "com.leyikao.big":
                    size(3);
                    break;
                // Redo drops the pick and hides the answer panel, but leaves the stored row
                // untouched.
                case "com.leyikao.check":
                    picked.clear();
                    mark();
                    option_panel.setVisibility(View.GONE);
                    break;
                // Only remaining and remainings reach this branch, because the filter registers no
                // other actions.
                default:
                    // remaining: the exam has not started; remainings: it has
                    locked = intent.getAction().equals("com.leyikao.remaining");
            }
        }
    };

    /**
     * A null bigorders marks a question outside a group. loadData's record lookup and save's row
     * both depend on it.
     */
    @Override
    public void setParams(Bundle bundle) {
        super.setParams(bundle);
        this.bundle = bundle;
        orders = bundle.getString("orders");
        answer = bundle.getString("answer");
        question = bundle.getString("question");
        id = bundle.getString("id");
        type = bundle.getString("type");
        bigorders = bundle.getString("bigorders");
    }

    @Override
    public int getLayoutId() {
        return R.layout.option_fragment;
    }

    @Override
    public void initView(View root) {
        this.root = root;
        option_title = root.findViewById(R.id.option_title);
        option_items = root.findViewById(R.id.option_items);
        option_panel = root.findViewById(R.id.option_panel);
        option_answer = root.findViewById(R.id.option_answer);
        option_analysis = root.findViewById(R.id.option_analysis);
        option_confirm = root.findViewById(R.id.option_confirm);
        IntentFilter filter = new IntentFilter();
        // The receiver is registered here and removed in onDestroyView, so each view lifetime
        // holds one registration.
        for (String action : new String[]{"night", "day", "eye", "small", "in", "big", "check", "remaining", "remainings"}) {
            filter.addAction("com.leyikao." + action);
        }
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(receiver, filter);
    }

    @Override
    public void initData() {
        // The title reads, for example, "5. (单选题) " followed by the title text and any title
        // picture.
        option_title.setText(QuestionUtils.getHtmlDetatilInfo(orders + ". (" + label() + ") ", html("title"), option_title));
        // Walks A..J and keeps only the options whose item key exists. The tag holds the capital
        // letter that pick, mark and show compare. For example, a bundle with only itema and itemc
        // yields two views, tagged A and C.
        for (char letter = 'A'; letter <= 'J'; letter++) {
            String key = "item" + Character.toLowerCase(letter);
            if (bundle.getString(key) != null) {
                TextView item = (TextView) getLayoutInflater().inflate(R.layout.item_option, option_items, false);
                item.setTag(String.valueOf(letter));
                item.setText(QuestionUtils.getHtmlDetatilInfo(letter + ". ", html(key), item));
                option_items.addView(item);
                items.add(item);
            }
        }
        // Only multiple pages need confirm, because a single pick answers at once.
        option_confirm.setVisibility(multiple() ? View.VISIBLE : View.GONE);
        // rich_analysis wins when it is non-empty. Otherwise plain analysis is used, and failing
        // that an empty string.
        String analysis = TextUtils.isEmpty(bundle.getString("rich_analysis")) ? bundle.getString("analysis", "") : bundle.getString("rich_analysis");
        option_analysis.setText(QuestionUtils.getHtmlDetatilInfo("", analysis, option_analysis));
        SPUtils spUtils = new SPUtils(getContext());
        // Applies the stored theme and size now, so the page does not wait for a broadcast.
        theme(spUtils.getmode());
        size(spUtils.getSize());
        shownAt = System.currentTimeMillis();
    }

    @Override
    public void initListener() {
        for (TextView item : items) {
            item.setOnClickListener(v -> pick((String) v.getTag()));
        }
        option_confirm.setOnClickListener(v -> answered());
    }

    /**
     * Shows the submitted answer on the analysis screens, else the answer saved on the server:
     * the practice's records in practice ("1"), the paper's unless it is redone, always in a
     * timed exam ("3").
     */
    @Override
    public void loadData() {
        // On an analysis screen the page is locked first, so clicks can't change the shown answer.
        // It then shows the submitted answer and the analysis without any request.
        if (bundle.containsKey("answerlist")) {
            locked = true;
            show(AnalyzeActivity.userAnswer(bundle.getStringArrayList("answerlist"), orders));
            analysis();
            return;
        }
        SPUtils spUtils = new SPUtils(getContext());
        NewUrlCallback callback = new NewUrlCallback() {
            @Override
            public void success(String result) {
                try {
                    JSONObject records = new JSONObject(result).getJSONObject("data").getJSONObject("user_records");
                    // Practice records sit directly under user_records, while paper records are
                    // one level deeper, in records_list.
                    if (!"1".equals(question)) {
                        records = records.getJSONObject("records_list");
                    }
                    // Records are keyed by orders. A sub-question is looked up under its group's
                    // orders and then in that group's item_list. For example, bigorders "4" and
                    // orders "6" read records["4"].item_list["6"].
                    JSONObject record = records.optJSONObject(bigorders == null ? orders : bigorders);
                    if (record != null && bigorders != null) {
                        record = record.getJSONObject("item_list").optJSONObject(orders);
                    }
                    // An empty saved answer means nothing was answered, so the page stays
                    // unpicked.
                    if (record != null && !TextUtils.isEmpty(record.getString("answer"))) {
                        show(record.getString("answer"));
                        // QuestionActivity keeps a paper's records and a practice's groups itself
                        if ("1".equals(question)) {
                            if (bigorders == null) {
                                save();
                            }
                            analysis();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(int code, String msg) {
            }
        };
        TreeMap<String, String> map = new TreeMap<>();
        if ("1".equals(question)) {
            map.put("user_id", spUtils.getUserID());
            map.put("token", spUtils.getUserToken());
            map.put("practice_id", bundle.getString("practice_id"));
            String sign = PhoneInfo.getSign(new String[]{"user_id", "token", "practice_id"}, map);
            Obtain.getPracticeMeta(spUtils.getUserID(), spUtils.getUserToken(), bundle.getString("practice_id"), sign, callback);
        } else if ("3".equals(question) || bundle.getString("redo") == null) {
            map.put("paper_id", bundle.getString("paper_id"));
            String sign = PhoneInfo.getSign(new String[]{"paper_id"}, map);
            Obtain.getPaperMeta(bundle.getString("paper_id"), sign, spUtils.getUserID(), callback);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(receiver);
    }

    /** The kind named after the question number. */
    protected String label() {
        return "单选题";
    }

    /** Whether several options may be picked (then a confirm button ends the answer). */
    protected boolean multiple() {
        return false;
    }

    /**
     * Locked pages ignore clicks. On a multiple page a click toggles the letter: remove returns
     * false when the letter is absent, and then it is added. On a single page the set becomes that
     * one letter and the answer is committed at once.
     */
    private void pick(String letter) {
        if (locked) {
            return;
        }
        if (multiple()) {
            if (!picked.remove(letter)) {
                picked.add(letter);
            }
            mark();
            return;
        }
        picked.clear();
        picked.add(letter);
        mark();
        answered();
    }

    /** Keeps the pick; practice then shows the analysis, a paper moves on. */
    private void answered() {
        // Confirm with nothing picked does nothing, so no empty answer is ever saved.
        if (locked || picked.isEmpty()) {
            return;
        }
        save();
        // Practice shows the analysis in place. A sub-question inside a group asks that group page
        // for the next sub-question, and any other page broadcasts jumptonext for the screen to
        // advance.
        if ("1".equals(question)) {
            analysis();
        } else if (getParentFragment() instanceof UncertaintyFragment) {
            ((UncertaintyFragment) getParentFragment()).next();
        } else {
            LocalBroadcastManager.getInstance(getContext()).sendBroadcast(new Intent("com.leyikao.jumptonext"));
        }
    }

    /** Picks the letters of an answer such as "B" or "A,C". */
    private void show(String answer) {
        picked.clear();
        // Commas are stripped and each remaining character becomes one letter, so "A,C" gives {A,
        // C}. A comma-free "AC" gives the same set.
        for (char letter : answer.replace(",", "").toCharArray()) {
            picked.add(String.valueOf(letter));
        }
        mark();
    }

    private void mark() {
        for (TextView item : items) {
            // Tags and set entries are both one-letter strings, so contains matches by equals.
            item.setSelected(picked.contains(item.getTag()));
        }
    }

    private void analysis() {
        // answer here is the bundle's right answer, not the pick. The user's letters are joined
        // without commas, so {A, C} shows as "AC".
        String text = getString(R.string.option_right_answer, answer);
        if (!picked.isEmpty()) {
            text += "  " + getString(R.string.option_your_answer, TextUtils.join("", picked));
        }
        option_answer.setText(text);
        option_panel.setVisibility(View.VISIBLE);
    }

    /** Stores the pick as "B" or "A,C" in this question's row. */
    private void save() {
        StorgeDao dao = new StorgeDao(getContext());
        // The first row with this question id is reused, so a changed pick overwrites it instead
        // of adding a second row.
        List<StorageBeans> rows = dao.selectQuestion(id);
        StorageBeans beans = rows == null || rows.isEmpty() ? new StorageBeans() : rows.get(0);
        // orders must be an integer string here, or parseInt throws.
        beans.setOrders(Integer.parseInt(orders));
        beans.setQuestion_id(id);
        beans.setType(type);
        beans.setBigorders(bigorders);
        beans.setAnswer(TextUtils.join(",", picked));
        // Whole seconds since initData, truncated: 2.9 s stores 2.
        beans.setDuration((int) ((System.currentTimeMillis() - shownAt) / 1000));
        if (rows == null || rows.isEmpty()) {
            dao.insert(beans);
        } else {
            dao.update(beans);
        }
    }

    /** The bundle's text under key, with its picture (key + "img") as an img tag. */
    private String html(String key) {
        String img = bundle.getString(key + "img");
        // For example, itema "x" with itemaimg "p.png" gives x<img src="p.png"/>. An empty or
        // missing picture adds nothing.
        return bundle.getString(key, "") + (TextUtils.isEmpty(img) ? "" : "<img src=\"" + img + "\"/>");
    }

    /** Mode 1 night, 2 day, 3 eye care (SPUtils.getmode). */
    private void theme(int mode) {
        // Any mode other than 1 or 3 falls back to a white background and the day text colour.
        root.setBackgroundColor(mode == 1 ? getResources().getColor(R.color.them_back) : mode == 3 ? getResources().getColor(R.color.eye) : Color.WHITE);
        int text = getResources().getColor(mode == 1 ? R.color.them_zi : R.color.home_text);
        option_title.setTextColor(text);
        option_answer.setTextColor(text);
        option_analysis.setTextColor(text);
        for (TextView item : items) {
            item.setTextColor(text);
        }
    }

    /** Size 1 small, 2 middle, 3 big (SPUtils.getSize): 14, 16 or 20 sp. */
    private void size(int size) {
        // Any size other than 1 or 3 gets the middle value, 16.
        int sp = size == 1 ? 14 : size == 3 ? 20 : 16;
        option_title.setTextSize(sp);
        option_answer.setTextSize(sp);
        option_analysis.setTextSize(sp);
        for (TextView item : items) {
            item.setTextSize(sp);
        }
    }

    /**
     * The page for a question_list entry (or a group's sub-question) q: a group gets
     * UncertaintyFragment, types 1, 2 and 13, and 3 the choice pages, others the free-text page
     * (AnalyNoSuportFragment when base carries answerlist). Its bundle is base plus what q holds.
     */
    public static BaseFragment page(JSONObject q, Bundle base) throws JSONException {
        // A copy, so that pages built from the same base don't write into each other's bundle.
        Bundle bundle = new Bundle(base);
        String type = q.getString("type");
        bundle.putString("orders", q.getString("orders"));
        bundle.putString("type", type);
        bundle.putString("id", q.getString("id"));
        bundle.putString("question_id", q.getString("id"));
        // Only the first title entry is used. An empty title array leaves title and titleimg
        // unset.
        JSONArray title = q.getJSONArray("title");
        if (title.length() != 0) {
            bundle.putString("title", title.getJSONObject(0).optString("content"));
            bundle.putString("titleimg", title.getJSONObject(0).optString("src"));
        }
        BaseFragment page;
        // A group is recognised by its item_list being a JSON object. Its parsed bean goes to
        // UncertaintyFragment, which builds the sub-question pages itself.
        if (q.opt("item_list") instanceof JSONObject) {
            bundle.putSerializable("questionlist", JSON.parseObject(q.toString(), QuestionListItemBeans.class));
            page = new UncertaintyFragment();
        } else {
            bundle.putString("answer", q.optString("answer"));
            bundle.putString("rich_analysis", q.optString("rich_analysis"));
            bundle.putString("rich_analysis_file", q.optString("rich_analysis_file"));
            JSONArray analysis = q.optJSONArray("analysis");
            if (analysis != null && analysis.length() != 0) {
                bundle.putString("analysis", analysis.getJSONObject(0).optString("content"));
            }
            // Each present item_x array is flattened into one string from all its entries, and the
            // picture of its first entry is stored beside it.
            for (char x = 'a'; x <= 'j'; x++) {
                JSONArray item = q.optJSONArray("item_" + x);
                if (item != null && item.length() != 0) {
                    String text = "";
                    for (int i = 0; i < item.length(); i++) {
                        text += TextUtils.join("", QuestionUtils.getInstence().getOptionInfo(item.getJSONObject(i)));
                    }
                    bundle.putString("item" + x, text);
                    bundle.putString("item" + x + "img", item.getJSONObject(0).optString("src"));
                }
            }
            // The type is checked in order: 1, then 2 or 13, then 3. Anything else gets a
            // free-text page, and the analysis form only when base carries answerlist.
            page = "1".equals(type) ? new OptionFragment() : "2".equals(type) || "13".equals(type) ? new MultipleFragment()
                    : "3".equals(type) ? new MeasureFragment() : base.containsKey("answerlist") ? new AnalyNoSuportFragment() : new NoSuportFragment();
        }
        page.setParams(bundle);
        return page;
    }
}
