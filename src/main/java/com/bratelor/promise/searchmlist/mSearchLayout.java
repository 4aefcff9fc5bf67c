/*
 * A search panel that inflates its own layout, takes typed queries, shows a tappable search
 * history and a row of hot tags, and passes every action to a caller-supplied
 * setSearchCallBackListener. Each constructor runs InitView, which inflates the layout, finds the
 * child views and wires their listeners through setLinstener. The caller then supplies the
 * history, the hot tags and the listener through initData. OldDataList is the in-memory history
 * shared by the search, clear and history-row paths, and keeps the newest query at index 0.
 * Searches from the keyboard, the dual-purpose button and taps on tags or history rows all go
 * through executeSearch_and_NotifyDataSetChanged.
 */
package com.bratelor.promise.searchmlist;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bratelor.promise.R;
import com.bratelor.promise.listener.ZClickListenerWithInternetCheck;
import com.bratelor.promise.util.NoDoubleClickUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class mSearchLayout extends LinearLayout {

    private Button bt_text_search_back;
    LinearLayout localSeachLinearLayout;
    LinearLayout userTagLayout;
    private TextView tvclearolddata;
    private EditText et_searchtext_search;
    private LinearLayout searchview;
    private ImageView ib_searchtext_delete;
    private TextView searchHistoryTitle;
    private setSearchCallBackListener sCBlistener;

    /**
     * History in most-recent-first order; the listener receives this same list object in
     * SaveOldData.
     */
    private ArrayList<String> OldDataList = new ArrayList<>();

    /**
     * One click handler shared by history rows and hot tags; setLinstener creates it during
     * construction, so it exists before initData attaches it to any row.
     */
    private OnClickListener TextViewItemListener;
    /**
     * The literal titles are only initial values, because InitView replaces both with string
     * resources; msearch_hint stays null unless the two-argument constructor reads it.
     */
    private String backtitle = "取消", searchtitle="搜索",msearch_hint;

    private int countOldDataSize=15;

    Context context;


    private void InitView() {

        backtitle = getResources().getString(R.string.search_cancel);
        searchtitle = getResources().getString(R.string.search_verify);

        searchview = (LinearLayout) LayoutInflater.from(context).inflate(
                R.layout.msearchlayout, null);
        this.addView(searchview);
        // 搜索的输入框等一些控件;
        ib_searchtext_delete = (ImageView) searchview
                .findViewById(R.id.ib_searchtext_delete);
        et_searchtext_search = (EditText) searchview
                .findViewById(R.id.et_searchtext_search);

        et_searchtext_search.setHint(msearch_hint);
        bt_text_search_back = (Button) searchview
                .findViewById(R.id.buttonback);

        tvclearolddata = (TextView) searchview
                .findViewById(R.id.tvclearolddata);
        searchHistoryTitle = (TextView) searchview
                .findViewById(R.id.search_history_title);
        // These lookups go through this view rather than searchview, and they find the tag
        // containers only because searchview was added as a child just above.
        localSeachLinearLayout = findViewById(R.id.local_tag_layout);
        userTagLayout = findViewById(R.id.user_tag_layout);

        setLinstener();
    }

    private void SetCallBackListener(setSearchCallBackListener sCBlistener) {
        this.sCBlistener = sCBlistener;
    }

    private void executeSearch_and_NotifyDataSetChanged(String value) {

        // Does nothing when no listener is set yet or the query is empty, so a search made before
        // initData is dropped.
        if (sCBlistener != null && !value.equals("")) {

            // Moves the query to the front with no duplicates, and skips the save when it is
            // already first; for example, history [a, b, c] with query b becomes [a, c] after the
            // remove and [b, a, c] after the insert.
            if (OldDataList.size() <= 0 || !OldDataList.get(0).equals(value)) {
                // 先存储数据
                OldDataList.remove(value);
                OldDataList.add(0, value);
                // Only the stored list changes here; the history rows on screen are rebuilt only
                // when initData calls updateOldSearchData.
                sCBlistener.SaveOldData(OldDataList);
            }
            // 后执行搜索功能
            sCBlistener.Search(value);
        }
    }

    /**
     * 监听事件
     *
     */
    private void setLinstener() {
        ib_searchtext_delete
                .setOnClickListener(new ZClickListenerWithInternetCheck() {

                    @Override
                    public void click(View v) {
                        et_searchtext_search.setText("");
                    }
                });

        et_searchtext_search.addTextChangedListener(new MyTextWatcher());

        et_searchtext_search.setOnEditorActionListener((v, actionId, event) -> {
            // Fires on the keyboard's search action or on an Enter key event; returning true
            // consumes the event, and false lets other editor actions pass through.
            if (actionId == EditorInfo.IME_ACTION_SEARCH
                    || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                // 存储数据并搜索
                String value = et_searchtext_search.getText()
                        .toString().trim();
                executeSearch_and_NotifyDataSetChanged(value);

                return true;
            }

            return false;
        });

        bt_text_search_back.setOnClickListener(new ZClickListenerWithInternetCheck() {

            @Override
            public void click(View v) {
                String value = et_searchtext_search.getText()
                        .toString().trim();

                // The button label doubles as its mode: MyTextWatcher sets it to searchtitle while
                // the field has text and to backtitle when the field is empty, so one button
                // either searches or goes back. Text made only of spaces shows the search label
                // but trims to empty, so the search is ignored.
                if (bt_text_search_back.getText().toString()
                        .equals(searchtitle)) {

                    executeSearch_and_NotifyDataSetChanged(value);

                } else {
                    //取消功能
                    if (sCBlistener != null)
                        sCBlistener.Back();

                }
            }
        });

        tvclearolddata.setOnClickListener(new ZClickListenerWithInternetCheck() {

            @Override
            public void click(View v) {
                // Clearing needs a listener, and without one the local history is left intact; the
                // history rows already on screen are not removed here.
                if (sCBlistener != null) {
                    OldDataList.clear();
                    sCBlistener.ClearOldData();
                }
            }
        });

        TextViewItemListener = new ZClickListenerWithInternetCheck() {

            @Override
            public void click(View v) {

                // Reads the query from the tapped TextView itself, which lets one listener serve
                // every history row and hot tag.
                String value = ((TextView) v).getText().toString();

                executeSearch_and_NotifyDataSetChanged(value);

            }
        };
    }

    /**
     * Rebuilds the history rows from OldDataList, inflating one row per entry in list order, and
     * shows the title and the clear control only when history exists. On an empty list the old
     * rows are not removed here, because initData has already emptied the container before calling
     * this.
     */
    private void updateOldSearchData() {
        if (OldDataList != null && !OldDataList.isEmpty()) {
            tvclearolddata.setVisibility(VISIBLE);
            searchHistoryTitle.setVisibility(VISIBLE);

            localSeachLinearLayout.removeAllViews();
            LayoutInflater inflater = (LayoutInflater) localSeachLinearLayout.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            for (int i = 0; i < OldDataList.size(); i++) {
                String item = OldDataList.get(i);
                ViewGroup tagTvLayout = (ViewGroup) inflater.inflate(R.layout.local_search_item, null);
                TextView view = tagTvLayout.findViewById(R.id.tag_tv);
                ImageButton button = tagTvLayout.findViewById(R.id.remove_button);
                view.setText(item);
                view.setOnClickListener(TextViewItemListener);

                // Each remove button captures its own entry and only reports it through
                // DeleteItem, leaving OldDataList unchanged; NoDoubleClickUtils filters out rapid
                // repeat taps.
                button.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(NoDoubleClickUtils.isDoubleClick())
                        {
                            return;
                        }
                        sCBlistener.DeleteItem(item);
                    }
                });
                localSeachLinearLayout.addView(tagTvLayout);
            }
        } else {
            tvclearolddata.setVisibility(GONE);
            searchHistoryTitle.setVisibility(GONE);
        }
    }

    /**
     * Returns a value in [min, max] by reducing nextInt(max), which needs max > 0, modulo the span
     * size; for example, min 2 and max 5 give temp in 0..4, temp % 4 in 0..3, and a result in
     * 2..5.
     */
    public int MyRandom(int min, int max) {

        Random r = new Random();
        int temp = r.nextInt(max);

        int reb = temp % (max - min + 1) + min;

        return reb;
    }


    /**
     * 自定义TextWatch
     *
     */
    private class MyTextWatcher implements TextWatcher {
        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            // Keeps the clear icon and the dual-purpose button in step with whether the field
            // holds any characters, spaces included.
            if (s.length() > 0) {
                ib_searchtext_delete.setVisibility(View.VISIBLE);
                bt_text_search_back.setText(searchtitle);
            } else {
                ib_searchtext_delete.setVisibility(View.GONE);
                bt_text_search_back.setText(backtitle);
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    /**
     * Replaces all state: it sets the listener, empties both tag containers, copies data into
     * OldDataList, then rebuilds the hot tags and the history. A null data or hotTags leaves that
     * section empty. Call it only after construction, because it relies on the views and the
     * TextViewItemListener that InitView builds.
     */
    public void initData(List<String> data, List<String> hotTags,
                         setSearchCallBackListener listener) {
        SetCallBackListener(listener);

        userTagLayout.removeAllViews();
        localSeachLinearLayout.removeAllViews();

        OldDataList.clear();
        if (data != null)
        OldDataList.addAll(data);
        countOldDataSize =OldDataList.size();

        if (hotTags != null) {
            userTagLayout.removeAllViews();
            LayoutInflater inflater = (LayoutInflater) userTagLayout.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            for (String s : hotTags) {
                View tagTvLayout = inflater.inflate(R.layout.search_tag_tv, null);
                TextView view = tagTvLayout.findViewById(R.id.tag_tv);
                view.setText(s);
                view.setOnClickListener(TextViewItemListener);
                userTagLayout.addView(tagTvLayout);
            }
        }
        updateOldSearchData();
    }

    /**
     * 监听接口
     * <p>
     * 执行搜索、返回或取消、保存旧数据、清空旧数据、删除单项
     */
    public interface setSearchCallBackListener {
        // 搜索执行的功能
        void Search(String value);

        // 点击返回或者取消功能实现;
        void Back();

        // 需要保存的旧数据;
        void SaveOldData(ArrayList<String> value);

        // 清空数据
        void ClearOldData();

        // 需要对单个项目进行删除操作
        void DeleteItem(String item);

    }


    public mSearchLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        // The hint must be read before InitView runs, since InitView applies it to the field;
        // index 1 of the searchmlist attributes holds the hint text.
        TypedArray mTypedArray = context.obtainStyledAttributes(attrs,
                R.styleable.searchmlist);

        // 索引 1 为搜索框提示文字
        msearch_hint = mTypedArray.getString(1);

        mTypedArray.recycle();

        InitView();

    }

    /**
     * No attributes are read here, so the search field gets a null hint.
     */
    public mSearchLayout(Context context) {
        super(context);
        this.context = context;
        InitView();

    }

    public mSearchLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        InitView();
    }

}
