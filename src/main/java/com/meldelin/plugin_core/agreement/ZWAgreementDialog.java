/*
 * Asks the user to accept the agreement in a full-screen dialog with a transparent background. The
 * two text links each open a new WebDialog (type 0 or 1) on top of it, and the accept and refuse
 * buttons forward to the creator's callback and then dismiss. Back presses and outside touches do
 * nothing, so only a button closes it. getXmlTagWithKey reads one manifest meta-data value as a
 * string.
 */
package com.meldelin.plugin_core.agreement;

import android.app.Dialog;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.meldelin.plugin_core.utils.PreferenceUtil;
import com.meldelin.plugin_core.utils.ResourceUtil;

public class ZWAgreementDialog extends Dialog implements View.OnClickListener
{
    private TextView mTvAgreement;
    private TextView mTvPrivacy;
    private TextView mTvAgree;
    private TextView mTvDisagree;

    private Context mContext;
    private ZwAgrementCallback zwAgrementCallback;

    public ZWAgreementDialog(Context context, ZwAgrementCallback zwAgrementCallback)
    {
        // The style is looked up by name at runtime through ResourceUtil rather than through a
        // generated R field.
        super(context, ResourceUtil.getStyleResIDByName(context, "dialogFullScreen"));

        mContext = context;
        this.zwAgrementCallback = zwAgrementCallback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // The layout must contain the four ids looked up below; otherwise findViewById returns
        // null and setOnClickListener throws.
        setContentView(ResourceUtil.getLayoutResIDByName(getContext(), "zw_dialog_layout_privacy_tips1"));
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        mTvAgreement = findViewById(ResourceUtil.getIdResIDByName(getContext(), "tv_user_agreement"));
        mTvPrivacy = findViewById(ResourceUtil.getIdResIDByName(getContext(), "tv_user_privacy"));
        mTvAgree = findViewById(ResourceUtil.getIdResIDByName(getContext(), "tv_agree"));
        mTvDisagree = findViewById(ResourceUtil.getIdResIDByName(getContext(), "tv_disagree"));

        mTvAgreement.setOnClickListener(this);
        mTvPrivacy.setOnClickListener(this);
        mTvAgree.setOnClickListener(this);
        mTvDisagree.setOnClickListener(this);

        setCanceledOnTouchOutside(false);

    }

    @Override
    public void onBackPressed(){
        //弹窗期间屏蔽返回按钮
    }

    @Override
    public void onClick(View view)
    {
        if (view.getId() == mTvAgreement.getId())
        {
            // This dialog stays open beneath the WebDialog, and each tap creates another
            // WebDialog.
            WebDialog webDialog = new WebDialog(mContext,0);
            webDialog.show();
        }
        else if (view.getId() == mTvPrivacy.getId())
        {
            Log.e("xieyi","mTvPrivacy");
            WebDialog webDialog = new WebDialog(mContext,1);
            webDialog.show();
        }
        else if (view.getId() == mTvAgree.getId())
        {
            // The callback runs before the preference write and dismiss. In AgreementManager that
            // callback already stores the same key and shows the next step, so this write repeats
            // the value.
            zwAgrementCallback.onAgree();
            PreferenceUtil.putBoolean(mContext,AgreementManager.getInstance().ZW_REQUEST_AGREEMENT,false);
            dismiss();
        }
        else if (view.getId() == mTvDisagree.getId())
        {
            zwAgrementCallback.onDisAgree();
            dismiss();

        }

    }

    //获取指定名称的配置值
    public static String getXmlTagWithKey(Context context, String keyName)
    {
        // Returns "" when the key is absent or the package lookup fails; any value type becomes
        // text through toString, so an integer 5 gives "5".
        String result = "";
        try {
            ApplicationInfo appInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (appInfo.metaData.get(keyName) != null)
                result = appInfo.metaData.get(keyName).toString();
        } catch (PackageManager.NameNotFoundException e)
        {
            e.printStackTrace();
        }

        Log.d("", "getXmlTagWithKey " + result);

        return result;
    }

}
