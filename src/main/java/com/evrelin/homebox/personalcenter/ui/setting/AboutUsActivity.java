/*
 * About screen: shows the installed version name, starts a version check as soon as the views are
 * found and writes its outcome into the status label, and routes the row clicks. The three
 * document rows all open NewWebViewActivity and differ only in the "type" extra they pass.
 * initView must run before initData, because initData writes into tvVersion, which initView looks
 * up.
 */
package com.evrelin.homebox.personalcenter.ui.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.belvilor.ability.protocol.user.versionupgrade.VersionUpgradeResponse;
import com.evrelin.homebox.R;
import com.evrelin.homebox.base.BaseActivity;
import com.evrelin.homebox.common.util.AppUtils;
import com.evrelin.homebox.common.util.UpDateVersionUtils;
import com.evrelin.homebox.utils.HomeUtils;

public class AboutUsActivity extends BaseActivity implements View.OnClickListener {

    private TextView tvVersion;
    private TextView tvStatus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        initView();
        initData();
    }

    private void initView() {
        ((TextView) findViewById(R.id.tv_maintitle)).setText("");
        tvVersion = findViewById(R.id.activity_about_us_tv_version);
        tvStatus = findViewById(R.id.activity_about_us_tv_status);
        findViewById(R.id.mainback).setOnClickListener(this);
        findViewById(R.id.activity_about_us_lin_update).setOnClickListener(this);
        findViewById(R.id.activity_about_us_lin_score).setOnClickListener(this);
        findViewById(R.id.activity_about_us_lin_protocal).setOnClickListener(this);
        findViewById(R.id.activity_about_us_lin_terms).setOnClickListener(this);
        findViewById(R.id.activity_about_us_lin_contact).setOnClickListener(this);
        // The listener writes one status text when isNewVersion is true and a different one when
        // it is false; the response object passed alongside is not used here.
        UpDateVersionUtils.getInstance().checkVersion(this, HomeUtils.getMarketCode(), new UpDateVersionUtils.HasNewListener() {
            @Override
            public void hasNewVersion(boolean isNewVersion, VersionUpgradeResponse versionUpgradeResponse) {
                tvStatus.setText(isNewVersion ? "去更新" : "无更新");
            }
        });
    }

    private void initData() {
        // Builds the version label by placing a V before the version name, e.g. a version name of
        // 2.1.0 ends the label with V2.1.0.
        tvVersion.setText(String.format("当前版本V%s",AppUtils.getVersionName()));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mainback:
                finish();
                break;
            case R.id.activity_about_us_lin_contact://联系我们
                goToContact();
                break;
            case R.id.activity_about_us_lin_score://立即评分

                break;
            case R.id.activity_about_us_lin_terms://隐私协议
                goToTerms();
                break;
            case R.id.activity_about_us_lin_protocal://用户协议
                goToProtocal();
                break;
            case R.id.activity_about_us_lin_update://检查新版本
                // A manual check passes a null listener, so the status label keeps whatever the
                // first check wrote.
                UpDateVersionUtils.getInstance().checkVersion(this, HomeUtils.getMarketCode(), null);
                break;

        }
    }

    private void goToProtocal() {
        Intent intent = new Intent(AboutUsActivity.this, NewWebViewActivity.class);
        intent.putExtra("type", "SERVICE_AGREEMENT");
        startActivity(intent);
    }

    private void goToTerms() {
        Intent intent = new Intent(AboutUsActivity.this, NewWebViewActivity.class);
        intent.putExtra("type", "PRIVACY_AGREEMENT");
        startActivity(intent);
    }

    private void goToContact() {
        Intent intent = new Intent(AboutUsActivity.this, NewWebViewActivity.class);
        intent.putExtra("type", "CONTACT_US");
        startActivity(intent);
    }
}
