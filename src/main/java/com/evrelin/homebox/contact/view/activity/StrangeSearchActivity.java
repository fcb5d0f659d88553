/*
 * Provides a search screen. As the user types, the text is copied into a tappable search row that
 * shows only while the input is non-empty, and any earlier not-found message is hidden. Tapping
 * the row passes that copied text to the presenter's startSearch, which can report back through
 * showNoSearch to hide the row and show the not-found message. The clear icon empties the input,
 * which hides the row through the same text watcher, and cancel closes the screen.
 */
package com.evrelin.homebox.contact.view.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvilor.base.utils.StringUtil;
import com.evrelin.homebox.R;
import com.evrelin.homebox.base.BaseActivity;
import com.evrelin.homebox.contact.presenter.IStrangeSearchPresenter;
import com.evrelin.homebox.contact.presenter.implement.StrangeSearchPresenter;
import com.evrelin.homebox.contact.view.viewcallback.IStrangerSearchView;

public class StrangeSearchActivity extends BaseActivity implements IStrangerSearchView, View.OnClickListener {

    private final String TAG = "StrangeSearch_TAG";
    private EditText etInput;
    private ImageView ivClear;
    private TextView tvCancel;

    private TextView tvInput;
    private TextView tvNoExist;
    private LinearLayout linSearch;

    private IStrangeSearchPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_strange_search);

        initView();
        initData();
        initListener();
    }

    private void initData() {
        presenter = new StrangeSearchPresenter(this, this);
    }

    private void initListener() {
        tvCancel.setOnClickListener(this);
        ivClear.setOnClickListener(this);
        linSearch.setOnClickListener(this);

        etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only afterTextChanged reacts, once per edit with the final text. This includes
                // the setText("") from the clear icon.
                textChange(s.toString());
            }
        });
    }

    private void textChange(String input) {
        // The visibility checks skip calls that would not change anything.
        if (tvNoExist.getVisibility() != View.GONE) {
            tvNoExist.setVisibility(View.GONE);
        }
        // Example: typing "a" shows the row with "a". Deleting back to empty hides the row but
        // leaves "a" in tvInput.
        if (!StringUtil.isEmpty(input)) {
            //输入框内包含名称，显示搜索按钮
            if (linSearch.getVisibility() != View.VISIBLE) {
                linSearch.setVisibility(View.VISIBLE);
            }
            tvInput.setText(input);
        } else {
            if (linSearch.getVisibility() != View.GONE) {
                linSearch.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_strange_search_iv_clear:
                etInput.setText("");
                break;
            case R.id.activity_strange_search_lin_search:
                // The query is read from tvInput, the copy made in textChange, not directly from
                // etInput.
                presenter.startSearch(tvInput.getText().toString());
                break;
            case R.id.activity_strange_search_tv_cancel:
                finish();
                break;
        }
    }

    @Override
    public void showNoSearch() {
        linSearch.setVisibility(View.GONE);
        tvNoExist.setVisibility(View.VISIBLE);
    }

    private void initView() {
        etInput = findViewById(R.id.activity_strange_search_et_input);
        ivClear = findViewById(R.id.activity_strange_search_iv_clear);
        tvCancel = findViewById(R.id.activity_strange_search_tv_cancel);
        tvInput = findViewById(R.id.activity_strange_search_tv_input);
        tvNoExist = findViewById(R.id.activity_strange_search_tv_no_exist);
        linSearch = findViewById(R.id.activity_strange_search_lin_search);
    }
}
