/*
 * Builds a JSON object string from the extras of the intent that launched this activity, with
 * quoted keys and quoted string values, and hands it to the shared receiver handler as an OPPO
 * notification-opened event. No layout is set, and the activity finishes within onCreate.
 */
package com.norvevel.push.target.oppo;

import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.norvevel.push.model.PushTargetEnum;
import com.norvevel.push.model.ReceiverInfo;
import com.norvevel.push.receiver.PushReceiverHandleManager;

import org.json.JSONObject;

import java.util.Set;

public class OppoLoadActivity extends AppCompatActivity {

    private static final String TAG = "OppoLoadActivity";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        //获取透传内容，拼成 json
        Bundle bundle = intent.getExtras();
        // If the intent has no extras, the key set stays null and no braces are written at all.
        Set<String> keySet = bundle == null ? null : bundle.keySet();
        StringBuffer jsonBuilder = new StringBuffer();
        if (keySet != null) {
            jsonBuilder.append("{");
            for (String key : keySet) {
                // Every value, whatever its type, is stored as its String.valueOf text, so numbers
                // and booleans end up as quoted strings.
                String v = String.valueOf(bundle.get(key));
                jsonBuilder.append(JSONObject.quote(key)).append(":").append(JSONObject.quote(v)).append(",");
            }
            jsonBuilder.append("}");

            //去掉最后一个逗号
            if (!keySet.isEmpty()) {
                int len = jsonBuilder.length();
                // Each entry ends in a comma, so the text ends with ",}". For example, {"a":"1",}
                // becomes {"a":"1"}. An empty key set skips this step and keeps "{}".
                jsonBuilder.replace(len - 2, len, "}");
            }
        }

        ReceiverInfo receiverInfo = new ReceiverInfo();
        receiverInfo.setPushTarget(PushTargetEnum.OPPO);
        receiverInfo.setExtra(jsonBuilder.toString());

        PushReceiverHandleManager.getInstance().onNotificationOpened(this, receiverInfo);

        finish();
    }
}
