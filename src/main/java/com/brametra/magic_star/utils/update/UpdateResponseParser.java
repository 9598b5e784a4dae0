/*
 * Turns the update server's JSON reply into an UpdateAppBean for the update library. When a check
 * finishes, it shows a toast if no newer version exists. parseJson also posts a MsgEvent on the
 * default EventBus, with code 2 and the id from the reply.
 */
package com.brametra.magic_star.utils.update;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brametra.magic_star.R;
import com.brametra.magic_star.model.event.MsgEvent;
import com.brametra.magic_star.utils.FileSizeUtils;
import com.fork.updatelib.UpdateAppBean;
import com.fork.updatelib.UpdateAppManager;
import com.fork.updatelib.UpdateCallback;
import es.dmoral.toasty.Toasty;
import org.greenrobot.eventbus.EventBus;

public class UpdateResponseParser extends UpdateCallback {

    @Override
    protected UpdateAppBean parseJson(String response) {
        UpdateAppBean result=new UpdateAppBean();
        JSONObject jsonObject;
        try {
            jsonObject = JSON.parseObject(response);
        }catch (Exception e){
            // Text that cannot be parsed yields a bean with only its default fields set.
            return result;
        }
        // getIntValue gives 0 when "id" is absent.
        int id = jsonObject.getIntValue("id");
        EventBus.getDefault().post(new MsgEvent(2, id));
        result.setApkFileUrl(jsonObject.getString("downUrl"));
        result.setConstraint(jsonObject.getBoolean("isForceUpdate"));
        result.setNewVersion(jsonObject.getString("newVersion"));
        result.setUpdate(jsonObject.getBoolean("isNeedUpdate"));
        String description = jsonObject.getString("description");
        // Replaces each literal backslash-n pair with a real line break; for example, the four
        // characters a, backslash, n, b become a, a newline, b.
        result.setUpdateLog(description == null ? null : description.replace("\\n", "\n"));
        String app_size_str = jsonObject.getString("appSize");
        // A missing or non-numeric appSize leaves 0; for example, "1048576" parses to 1048576, but
        // "12MB" stays 0.
        long app_size=0;
        try{
            app_size=Long.parseLong(app_size_str);
        }catch (Exception e){
        }
        result.setTargetSize(FileSizeUtils.formatFileSize(app_size));
        return result;
    }

    @Override
    protected void onCheckFinished(UpdateAppManager updateInfo) {
        super.onCheckFinished(updateInfo);
        // updateInfo.getContext() supplies the Context for the toast, so nothing is shown without it.
        if(updateInfo==null||updateInfo.getContext()==null){
            return;
        }
        // When an update exists, nothing more happens here; only the latest-version case shows the
        // info toast.
        if(updateInfo.isLatestVersion()){//没有升级
            Toasty.info(updateInfo.getContext(),updateInfo.getContext().getString(R.string.no_new_version),0,true).show();
            return;
        }
    }
}
